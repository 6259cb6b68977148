/*
 * Robolectric tests of the launcher and the screens it opens. From ServerTest they use the answers
 * map, filled with JSON text under keys named like the RetroFactory paths before an activity
 * starts, the requests map and server that are read afterwards, and await, which is given a
 * condition to wait for. Each click that should open a screen is checked through the next started
 * Intent. Fragment commits and banner timers are driven by idling the main looper.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talviren.ttzc.activity.Web2Activity;
import com.talviren.ttzc.activity.WebActivity;
import com.talviren.ttzc.adapter.CheShiAdapter;
import com.talviren.ttzc.bean.ResponeCheShi;
import com.talviren.ttzc.fourth.TuKu06Activity;
import com.talviren.ttzc.fragement.ShengSuanFourth_fragment;
import com.talviren.ttzc.fragement.ShengSuanOne_fragment;
import com.talviren.ttzc.fragement.ShengSuanTwo_fragment;
import com.talviren.ttzc.one.MeiRiActivity;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The launcher's three tabs: home, list and gallery, and the screens they open. */
public class MainActivityTest extends ServerTest {
    /**
     * Indexed in step with the three shengsuan groups below: ids 11, 22 and 33 are expected in
     * these lists in this order.
     */
    private static final List<Integer> LISTS = Arrays.asList(R.id.recy_jiankan, R.id.recy_zhuanjia, R.id.recy_mingli);

    /**
     * Registers both home answers, starts the launcher and waits until the daily text is filled
     * and all three lists have adapters.
     */
    private MainActivity openHome() throws Exception {
        // Single-quoted JSON with one daily entry, whose title and icon the daily test reads back.
        answers.put("meiri", "{'dataList':[{'title':'今日一卦','icon':'http://localhost:8089/m.png'}]}");
        // Three groups of one item each; the ids let the link test tell the lists apart.
        answers.put("shengsuan", "{'dataList':[{'list':[{'id':11,'title':'养生'}]},"
                + "{'list':[{'id':22,'title':'专家'}]},{'list':[{'id':33,'title':'命理'}]}]}");
        var activity = Robolectric.setupActivity(MainActivity.class);
        TextView daily = activity.findViewById(R.id.tv_one);
        await(() -> daily.length() > 0 && LISTS.stream().allMatch(id -> ((RecyclerView) activity.findViewById(id)).getAdapter() != null));
        return activity;
    }

    /**
     * No answers are registered; only the fragment in fl_content is checked.
     */
    @Test
    public void launcherOpensHomeAndTabBarSwitchesTabs() {
        var activity = Robolectric.setupActivity(MainActivity.class);
        // There is no idle before this first check; after each later click the looper is idled,
        // since commit() only schedules the swap.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ShengSuanOne_fragment);
        activity.findViewById(R.id.rb_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ShengSuanTwo_fragment);
        activity.findViewById(R.id.rb_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ShengSuanFourth_fragment);
    }

    /**
     * Five titles rotate every 3000 ms; the sixth expected entry checks that the rotation wraps
     * back to the first.
     */
    @Test
    public void bannerShowsTheFiveTitlesInTurn() {
        var activity = Robolectric.setupActivity(MainActivity.class);
        Banner banner = activity.findViewById(R.id.banner);
        TextView title = (TextView) banner.getChildAt(1);
        for (String expected : new String[]{"诸葛神算", "铁口直断", "刘伯温妙算", "求签算命", "吉凶占卜", "诸葛神算"}) {
            assertEquals(expected, title.getText().toString());
            // Advances the main looper's clock by one interval without any real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
    }

    @Test
    public void dailyItemShowsEntryZeroAndOpensMeiRi() throws Exception {
        var activity = openHome();
        assertEquals("今日一卦", ((TextView) activity.findViewById(R.id.tv_one)).getText().toString());
        // Tapping rel_one must start MeiRiActivity with the same title and icon URL as extras.
        activity.findViewById(R.id.rel_one).performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeiRiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("今日一卦", intent.getStringExtra("title"));
        assertEquals("http://localhost:8089/m.png", intent.getStringExtra("img"));
    }

    /**
     * Starts MeiRiActivity directly with the extras that the daily item sends.
     */
    @Test
    public void meiRiShowsItsTitleAndClosesOnTap() {
        var intent = new Intent().putExtra("title", "今日一卦").putExtra("img", "http://localhost:8089/m.png");
        var activity = Robolectric.buildActivity(MeiRiActivity.class, intent).setup().get();
        assertEquals("今日一卦", ((TextView) activity.findViewById(R.id.tv_one)).getText().toString());
        activity.findViewById(R.id.rel_one).performClick();
        // isFinishing turns true once finish() runs, which is how a tap-to-close is observed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachListOpensWebActivityWithItsLink() throws Exception {
        var activity = openHome();
        // Expected extras for each list: the title, the id as a string, and the link.
        String[][] expected = {
                {"健康养生", "11", "http://api.newsportal.example/app/news.html?no=11"},
                {"专家资讯", "22", "http://api.newsportal.example/app/authorNews.html?no=22"},
                {"命理资讯", "33", "http://api.newsportal.example/app/news.html?no=33"}};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = activity.findViewById(LISTS.get(i));
            // Row 0 is the single item of each group.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // getNextStartedActivity consumes intents in order, so each pass of the loop sees only
            // its own tap.
            var intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(expected[i][0], intent.getStringExtra("title"));
            assertEquals(expected[i][1], intent.getStringExtra("id"));
            assertEquals(expected[i][2], intent.getStringExtra("link"));
        }
    }

    /**
     * Needs no answers: the title and link behind tv_zhan01 are checked directly on the started
     * Intent.
     */
    @Test
    public void zhanLinkOpensWeb2ActivityWithItsPage() {
        var activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tv_zhan01).performClick();
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Web2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("结婚择日", intent.getStringExtra("title"));
        assertEquals("http://aliyun.zhanxingfang.com/zxf/web_free/jhzr.php", intent.getStringExtra("link"));
    }

    /**
     * Starts WebActivity with both extras and reads back the title and the URL that the shadow
     * WebView recorded as loaded.
     */
    @Test
    public void webActivityShowsTitleAndLoadsLink() {
        var intent = new Intent().putExtra("title", "健康养生").putExtra("link", "http://localhost:8089/page.html");
        var activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("健康养生", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://localhost:8089/page.html", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void failedRequestShowsToastAndDismissesLoadingDialog() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // No answers are registered here; the wait ends once two requests are recorded and every
        // shown dialog is closed.
        await(() -> requests.size() == 2 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("服务器走丢了，请稍等一下,正在加紧修复中!", getTextOfLatestToast());
        // noneMatch is true on an empty list, so this check proves that a dialog was shown and
        // then closed, rather than never shown.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
    }


    /**
     * Builds a cheshi answer with ids from through to, inclusive, each titled with its id; for
     * example, (21, 23) yields three items.
     */
    private static String cheShi(int from, int to) {
        StringJoiner items = new StringJoiner(",", "{'dataList':[", "]}");
        for (int id = from; id <= to; id++) items.add("{'id':" + id + ",'title':'内容" + id + "'}");
        return items.toString();
    }

    /**
     * Reads the ids the CheShiAdapter holds, in order, including items added by loading more.
     */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (ResponeCheShi.DataListBean item : ((CheShiAdapter) list.getAdapter()).getData()) ids.add(item.getId());
        return ids;
    }

    /**
     * Switches to the list tab, runs the pending fragment commit and waits until recy_cheshi has
     * an adapter.
     */
    private RecyclerView openList(MainActivity activity) throws Exception {
        activity.findViewById(R.id.rb_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recy_cheshi);
        await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listShowsTheFirstAnswerAndOpensWebActivity() throws Exception {
        answers.put("cheshi", cheShi(1, 20));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = openList(activity);
        assertEquals(20, list.getAdapter().getItemCount());
        // Row 1 holds id 2, so the id extra must be "2".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        // The title extra differs from the row's own title, which cheShi sets per id.
        assertEquals("内容详情", intent.getStringExtra("title"));
        assertEquals("http://api.sample-host.example/app/test.html?no=2", intent.getStringExtra("link"));
    }

    @Test
    public void loadMoreAfterAFullListMergesShowsFooterAndAsksNoMore() throws Exception {
        answers.put("cheshi", cheShi(1, 20));
        answers.put("cheshi01", cheShi(21, 23));
        RecyclerView list = openList(Robolectric.setupActivity(MainActivity.class));
        // Nothing has asked for cheshi01 before the list is scrolled.
        assertNull(requests.get("cheshi01"));
        // Scrolling to the last of the 20 rows triggers the second request.
        list.scrollToPosition(19);
        // 23 items plus one footer row make 24.
        await(() -> list.getAdapter().getItemCount() == 24);
        // The request count is noted here, so the final assert shows that no further load followed
        // the footer.
        int requestCount = server.getRequestCount();
        assertEquals(ids(list), IntStream.rangeClosed(1, 23).boxed().collect(Collectors.toList()));
        list.scrollToPosition(23);
        await(() -> list.findViewHolderForAdapterPosition(23) != null);
        // The footer's first child holds the end-of-list text.
        TextView footer = (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(23).itemView).getChildAt(0);
        assertEquals("没有更多数据了", footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(requestCount, server.getRequestCount());
    }

    @Test
    public void loadMoreAfterAShortListKeepsOnlyTheSecondAnswer() throws Exception {
        answers.put("cheshi", cheShi(1, 3));
        answers.put("cheshi01", cheShi(21, 22));
        RecyclerView list = openList(Robolectric.setupActivity(MainActivity.class));
        // Three items still lead to a cheshi01 request without any scroll, and its two items
        // replace the first three rather than follow them.
        await(() -> requests.containsKey("cheshi01") && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(21, 22), ids(list));
    }


    @Test
    public void eachPictureOpensItsOwnGallery() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Listed in gallery order; index i must open the TuKu screen numbered i + 1.
        int[] pictures = {R.id.img_one, R.id.img_two, R.id.img_third, R.id.img_fourth, R.id.img_fifth, R.id.img_sex,
                R.id.img_seven, R.id.img_eight, R.id.img_nine, R.id.img_ten, R.id.img_eleven, R.id.img_twelve};
        for (int i = 0; i < pictures.length; i++) {
            activity.findViewById(pictures[i]).performClick();
            // %02d pads the number: i = 0 gives TuKu01Activity and i = 11 gives TuKu12Activity.
            assertEquals(String.format("com.talviren.ttzc.fourth.TuKu%02dActivity", i + 1),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void galleryScreenShowsItsPictureAndClosesOnTap() {
        // setupActivity uses the no-argument constructor, which fixes tuku06.
        TuKu06Activity activity = Robolectric.setupActivity(TuKu06Activity.class);
        ImageView picture = activity.findViewById(R.id.img_tuku);
        // The drawable must come from the resource that TuKu06Activity's constructor passes.
        assertEquals(R.mipmap.tuku06, shadowOf(picture.getDrawable()).getCreatedFromResId());
        picture.performClick();
        assertTrue(activity.isFinishing());
    }
}
