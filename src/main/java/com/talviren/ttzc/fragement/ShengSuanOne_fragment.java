/*
 * Builds a home screen from a fixed image carousel, a daily item and three news lists, each filled
 * by its own network request. onCreateView inflates the layout once, caches it, and runs
 * initBanner, initMeiRi, initJianKang, initZhuanJia and initMingLi in that order. The three list
 * loaders each request ShengSuan separately and take sections 0, 1 and 2 of its data list. A
 * successful response binds an adapter and click listeners that start WebActivity or MeiRiActivity
 * with extras, while a failure shows a toast. onStart and onStop resume and pause the carousel.
 */
package com.talviren.ttzc.fragement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.commonlib.utils.GlideApp;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.Web2Activity;
import com.talviren.ttzc.activity.WebActivity;
import com.talviren.ttzc.adapter.MingLiAdapter;
import com.talviren.ttzc.adapter.ShengSuanAdapter;
import com.talviren.ttzc.adapter.ZhuanJiaAdapter;
import com.talviren.ttzc.bean.ResponeMeiRi;
import com.talviren.ttzc.bean.ResponeShengSuan;
import com.talviren.ttzc.https.BaseObserver;
import com.talviren.ttzc.https.DialogUtil;
import com.talviren.ttzc.https.HttpConnect;
import com.talviren.ttzc.https.RetroFactory;
import com.talviren.ttzc.one.MeiRiActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class ShengSuanOne_fragment extends Fragment implements OnBannerListener, View.OnClickListener {

    /**
     * Cached root view. It makes the inflation and all five loaders run only on the first
     * onCreateView of this fragment instance.
     */
    private View rootView;

    //新增个视图
    private View loadView;
    private View notDataView;
    private View noMoreDataView;

    /**
     * Created with no arguments, so it is bound to the looper of the thread that constructs the
     * fragment. onCreateView posts runnableUi to it.
     */
    Handler mHandler = new Handler();

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {

        }
    };

    private RecyclerView recy_jiankan,recy_zhuanjia,recy_mingli;

    private TextView tv_one,tv_zhan01,tv_zhan02,tv_zhan03;

    private Banner banner;

    /**
     * These are parallel lists: caption i labels image i, so entries must be added in pairs and
     * both lists must keep the same length.
     */
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;

    private ShengSuanAdapter shengSuanAdapter;

    private ZhuanJiaAdapter zhuanJiaAdapter;

    private MingLiAdapter mingLiAdapter;

    /**
     * Rows of sections 0, 1 and 2 of the ShengSuan response. Each list is replaced, together with
     * a new adapter, on every successful load.
     */
    private List<ResponeShengSuan.DataListBean.ListBean> jianKangList;
    private List<ResponeShengSuan.DataListBean.ListBean> zhuanJiaList;
    private List<ResponeShengSuan.DataListBean.ListBean> mingLiList;

    /**
     * The latest daily response. The rel_one click handler reads this field at click time rather
     * than keeping its own copy.
     */
    private ResponeMeiRi dataBean;
    private ImageView im_name;

    private RelativeLayout rel_one;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Guarding here means the three requests and the daily request are sent once, not on every
        // view recreation.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_shengsuanone, container, false);

            banner = rootView.findViewById(R.id.banner);

            recy_jiankan = rootView.findViewById(R.id.recy_jiankan);
            recy_zhuanjia = rootView.findViewById(R.id.recy_zhuanjia);
            recy_mingli = rootView.findViewById(R.id.recy_mingli);
            im_name = rootView.findViewById(R.id.im_name);
            tv_one = rootView.findViewById(R.id.tv_one);
            rel_one = rootView.findViewById(R.id.rel_one);
            //展星坊
            tv_zhan01 = rootView.findViewById(R.id.tv_zhan01);
            tv_zhan02 = rootView.findViewById(R.id.tv_zhan02);
            tv_zhan03 = rootView.findViewById(R.id.tv_zhan03);
            tv_zhan01.setOnClickListener(this);
            tv_zhan02.setOnClickListener(this);
            tv_zhan03.setOnClickListener(this);
   
            // A RecyclerView shows no rows until it has a layout manager. All three lists use a
            // vertical LinearLayoutManager.
            recy_jiankan.setLayoutManager(new LinearLayoutManager(getActivity()));

            recy_zhuanjia.setLayoutManager(new LinearLayoutManager(getActivity()));
            recy_mingli.setLayoutManager(new LinearLayoutManager(getActivity()));

            notDataView = getLayoutInflater().inflate(R.layout.empty_layout, null, false);
            //初始化轮播图
            initBanner();
            //每日一卦
            initMeiRi();
            //健康养生
            initJianKang();
            //专家
            initZhuanJia();
            //命理
            initMingLi();

        }

        // The runnable is queued on mHandler every time onCreateView runs, including when the
        // cached view is reused.
        mHandler.post(runnableUi);
        // The cached view may still sit in its old parent. Removing it first avoids the
        // IllegalStateException that adding a view with a parent throws.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Fills the carousel with five fixed slides and configures the banner. Every setter has to run
     * before the start() call at the end of the chain.
     */
    private void initBanner() {

        list_path = new ArrayList<>();
        Log.e("--------------", "-------list_path-----" + list_path);
        list_title = new ArrayList<>();
        Log.e("--------------", "-------list_title-----" + list_title);

        // Slides appear in the order they are added. Each path string reaches
        // MyLoader.displayImage as its Object argument.
        list_path.add("http://www.sheup.cc/template/250155/zhuge.gif");
        list_title.add("诸葛神算");
        list_path.add("https://decode8.com/wp-content/uploads/2017/04/fortuneteller.jpg");
        list_title.add("铁口直断");
        list_path.add("https://img.soundofhope.org/2018/10/-58.gif");
        list_title.add("刘伯温妙算");
        list_path.add("http://www.liaotuo.org/uploadfile/2016/0112/20160112022657630.jpg");
        list_title.add("求签算命");
        list_path.add("http://cdn.clm02.com/ezvivi.com/217734/217734_1.jpg");
        list_title.add("吉凶占卜");

        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(list_title);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6)
                //设置点击事件
                .setOnBannerListener(this)
                //必须最后调用的方法，启动轮播图。
                .start();
    }

    /**
     * Receives the position of the tapped slide and only logs it; no screen is opened.
     */
    @Override
    public void OnBannerClick(int position) {
        Log.i("tag", "你点了第" + position + "张轮播图");
    }

    //点击事件
    @Override
    public void onClick(View v) {

        // Each of the three text views opens Web2Activity with a fixed page title and page
        // address. Other ids do nothing.
        switch (v.getId()) {

            case R.id.tv_zhan01:
                Web2Activity.enterActivity(getActivity(),"结婚择日","http://aliyun.zhanxingfang.com/zxf/web_free/jhzr.php");
                break;

            case  R.id.tv_zhan02:
                Web2Activity.enterActivity(getActivity(),"手机号算命","http://aliyun.zhanxingfang.com/zxf/web_free/mobile.php");
                break;

            case R.id.tv_zhan03:
                Web2Activity.enterActivity(getActivity(),"车牌占卜","http://aliyun.zhanxingfang.com/zxf/web_free/car.php");
                break;

        }

    }

    //Glide 加载图片简单用法
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner passes each entry of list_path as an Object. The String cast holds
            // because initBanner adds only strings; any other type would throw ClassCastException
            // here.
            GlideApp.with(context).load((String) path).into(imageView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the slide timer when the fragment becomes visible. It is paired with
        // stopAutoPlay in onStop, so slides do not advance while the fragment is not started.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    //每日一卦
    public void initMeiRi(){


        Observable<ResponeMeiRi> observable = RetroFactory.getInstance().MeiRi();
        // Each request builds its own loading dialog via DialogUtil, so the four loaders started
        // from onCreateView each create a separate one.
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeMeiRi>(getActivity(), DialogUtil.createLoadingDialog(getActivity())) {
            @Override
            protected void onHandleSuccess(ResponeMeiRi data) {
                Log.e("--------------", "-------ResponeMeiRi-----" + data);
                // Only a non-null response is bound. The response must also carry at least one
                // entry, because only entry 0 is read.
                if (data != null) {
                    dataBean = data;
                    // The zhanwei placeholder stays in im_name until the icon finishes loading.
                    GlideApp.with(getActivity()).load(dataBean.getDataList().get(0).getIcon()).placeholder(R.mipmap.zhanwei).into(im_name);
                    tv_one.setText(dataBean.getDataList().get(0).getTitle());
                    // The row gets its listener only after a successful load, so tapping it
                    // earlier does nothing.
                    rel_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), MeiRiActivity.class);
                            // Passes the title and icon of entry 0 under the keys "title" and
                            // "img". These keys must match what MeiRiActivity reads.
                            intent.putExtra("title", dataBean.getDataList().get(0).getTitle());
                            intent.putExtra("img", dataBean.getDataList().get(0).getIcon());

                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // The toast appears first, then super.onError runs BaseObserver's own error
                // handling. The section stays unbound.
                Toast.makeText(getActivity(), "服务器走丢了，请稍等一下,正在加紧修复中!", Toast.LENGTH_SHORT).show();
                super.onError(e);
            }
        });
    }

    //健康养生
    public void initJianKang(){


        Observable<ResponeShengSuan> observable = RetroFactory.getInstance().ShengSuan();
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeShengSuan>(getActivity(), DialogUtil.createLoadingDialog(getActivity())) {
            @Override
            protected void onHandleSuccess(ResponeShengSuan data) {
                Log.e("--------------", "-------ResponeShengSuan-----" + data);
                if (data != null) {

                    // Section 0 is the health list, so at least one section is needed here.
                    jianKangList = data.getDataList().get(0).getList();

                    // The adapter receives the list returned by the response and draws each row
                    // with adapter_shengsuan.
                    shengSuanAdapter = new ShengSuanAdapter(R.layout.adapter_shengsuan, jianKangList);

                    recy_jiankan.setAdapter(shengSuanAdapter);

                    shengSuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);

                            // The id is read from the adapter's current data at the tapped
                            // position. It is turned into a string by concatenation and also
                            // appended as the no query value. For example, id 42 yields the extra
                            // "42" and a link ending in no=42.
                            String id = shengSuanAdapter.getData().get(position).getId() + "";
                            String title = "健康养生";
                            String link = "http://api.newsportal.example/app/news.html?no=" + shengSuanAdapter.getData().get(position).getId();

                            intent.putExtra("id", id);
                            intent.putExtra("title", title);
                            intent.putExtra("link", link);

                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(), "服务器走丢了，请稍等一下,正在加紧修复中!", Toast.LENGTH_SHORT).show();
                super.onError(e);
            }
        });
    }

    //专家资讯
    public void initZhuanJia(){


        Observable<ResponeShengSuan> observable = RetroFactory.getInstance().ShengSuan();
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeShengSuan>(getActivity(), DialogUtil.createLoadingDialog(getActivity())) {
            @Override
            protected void onHandleSuccess(ResponeShengSuan data) {
                Log.e("--------------", "-------ResponeShengSuan-----" + data);
                if (data != null) {

                    // Section 1 is the expert list, so the response needs at least two sections.
                    zhuanJiaList = data.getDataList().get(1).getList();

                    // Unlike the other two lists, this one draws its rows with adapter_zhuanjia.
                    zhuanJiaAdapter = new ZhuanJiaAdapter(R.layout.adapter_zhuanjia, zhuanJiaList);

                    recy_zhuanjia.setAdapter(zhuanJiaAdapter);

                    zhuanJiaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);

                            String id = zhuanJiaAdapter.getData().get(position).getId() + "";
                            String title = "专家资讯";
                            // The expert list is the only one that links to the authorNews page;
                            // the other two use the news page.
                            String link = "http://api.newsportal.example/app/authorNews.html?no=" + zhuanJiaAdapter.getData().get(position).getId();

                            intent.putExtra("id", id);
                            intent.putExtra("title", title);
                            intent.putExtra("link", link);

                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(), "服务器走丢了，请稍等一下,正在加紧修复中!", Toast.LENGTH_SHORT).show();
                super.onError(e);
            }
        });
    }


    //命理资讯
    public void initMingLi(){


        Observable<ResponeShengSuan> observable = RetroFactory.getInstance().ShengSuan();
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeShengSuan>(getActivity(), DialogUtil.createLoadingDialog(getActivity())) {
            @Override
            protected void onHandleSuccess(ResponeShengSuan data) {
                Log.e("--------------", "-------ResponeShengSuan-----" + data);
                if (data != null) {

                    // Section 2 is the fortune list, so three sections are needed. It reuses the
                    // adapter_shengsuan row layout with MingLiAdapter.
                    mingLiList = data.getDataList().get(2).getList();
                    mingLiAdapter = new MingLiAdapter(R.layout.adapter_shengsuan, mingLiList);

                    recy_mingli.setAdapter(mingLiAdapter);

                    mingLiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Intent intent = new Intent(getActivity(), WebActivity.class);

                            String id = mingLiAdapter.getData().get(position).getId() + "";
                            String title = "命理资讯";
                            // This builds the same news page link as the health list, with the
                            // same id-to-no mapping; only the title 命理资讯 differs.
                            String link = "http://api.newsportal.example/app/news.html?no=" + mingLiAdapter.getData().get(position).getId();

                            intent.putExtra("id", id);
                            intent.putExtra("title", title);
                            intent.putExtra("link", link);

                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public void onError(Throwable e) {
                // On failure, this section behaves the same as the other loaders: a toast, then
                // BaseObserver's error handling.
                Toast.makeText(getActivity(), "服务器走丢了，请稍等一下,正在加紧修复中!", Toast.LENGTH_SHORT).show();
                super.onError(e);
            }
        });
    }


}
