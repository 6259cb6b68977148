/*
 * Drives the withdrawal flow of DrawMoneyActivity against ServerTest's server. Each test sets the
 * account flags and the card list, opens the screen through its start entry, and then steps
 * through toasts, dialogs and follow-up screens. A reply must be put into answers before the tap
 * that sends the matching request. The form body that was sent is then read back from requests.
 * Dialogs are found as the newest fragment of the activity's support fragment manager, so shown
 * only sees the most recent dialog.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyActivity;
import com.talviren.ttzclib.module.recharge.activity.DrawMoneyPassWordActivity;
import com.talviren.ttzclib.module.recharge.mycustomview.DrawMoneyMessageDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.HintBindingPhoneDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.InputDrawMoneyPwdDialog;
import com.talviren.ttzclib.module.usercenter.activity.WithdrawalRecordActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class WithdrawalTest extends ServerTest {
    /**
     * This is one card with id 1 and bankId 2. Withdrawal requests made after picking it are
     * expected to carry exactly these two ids.
     */
    private static final String CARD = "{'id':1,'bankId':2,'bankName':'建设银行','cardNo':'6222','username':'张三'}";
    private DrawMoneyActivity activity;

    /**
     * For example, answer(200, "ok", "null") gives {'code':200,'msg':'ok','data':null}, and
     * ServerTest turns the quotes into double quotes when it replies.
     */
    private static String answer(int code, String msg, String data) {
        return "{'code':" + code + ",'msg':'" + msg + "','data':" + data + "}";
    }

    /**
     * bankList is spliced between the brackets, so "" gives an empty card list and CARD gives a
     * one-card list. The two bank types are always the same.
     */
    private static String info(String bankList) {
        return answer(200, "ok", "{'truename':'张三','bankList':[" + bankList
                + "],'bankType':[{'id':1,'name':'工商银行'},{'id':2,'name':'建设银行'}]}");
    }

    /** Opens the screen as the library's entry does, with the given account state and card list. */
    private void open(boolean passwordSet, boolean phoneBound, String bankList) throws Exception {
        // Both flags are set on every open, so the account state never depends on what an earlier
        // test left behind.
        UserAccountSupport.INSTANCE.setSetWithdrawalPwd(passwordSet);
        UserAccountSupport.INSTANCE.setBindingPhone(phoneBound);
        // The card-info answer must be in place before the screen asks for it while opening.
        answers.put("bankcard/info", info(bankList));
        Activity host = Robolectric.setupActivity(Activity.class);
        DrawMoneyActivity.start(host);
        activity = Robolectric.buildActivity(DrawMoneyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The test treats the add-card link turning visible as the sign that the card-info reply
        // has been handled.
        await(() -> activity.findViewById(R.id.tv_add_drawmoney_way).getVisibility() == View.VISIBLE);
    }

    /**
     * After the tap, the main looper runs once, so the toasts and dialogs posted by the click are
     * present when the caller checks them.
     */
    private void next(String amount) {
        ((EditText) activity.findViewById(R.id.et_draw_money)).setText(amount);
        activity.findViewById(R.id.draw_money_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pending main-looper work runs first, so a dialog fragment that was just committed is added.
     * If there is no fragment, get throws. If the newest fragment is not a DialogFragment, the
     * cast throws.
     */
    private AlertDialog shown(Class<? extends DialogFragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        var last = (DialogFragment) fragments.get(fragments.size() - 1);
        assertTrue(type.isInstance(last) && last.getDialog().isShowing());
        return (AlertDialog) last.getDialog();
    }

    /**
     * The positive button is clicked, so the dialog's own check of et_input runs as it would on a
     * real tap.
     */
    private static void enter(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The first list row is CARD in every test that calls this, and the amount is always 100.
     */
    private void pickCardAndAskWithdrawal() {
        ListView cards = activity.findViewById(R.id.lv_bank_card_info);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        next("100");
    }

    @Test
    public void withoutPasswordThePasswordScreenComesFirstAndSetsIt() throws Exception {
        open(false, false, "");
        answers.put("user/drawpwd", answer(200, "设置成功", "null"));
        // Without a withdrawal password, opening the screen already starts the password screen for
        // a result with request code 200.
        IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, forResult.requestCode);
        assertEquals(DrawMoneyPassWordActivity.class.getName(), forResult.intent.getComponent().getClassName());
        var screen = Robolectric.buildActivity(DrawMoneyPassWordActivity.class, forResult.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("1234");
        ((EditText) screen.findViewById(R.id.et_input_again)).setText("4321");
        // The two entries differ, so the mismatch toast appears and no request is sent.
        screen.findViewById(R.id.btn_sure).performClick();
        assertEquals("两次输入的密码不一致", getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_input_again)).setText("1234");
        screen.findViewById(R.id.btn_sure).performClick();
        // The password screen finishes only after the user/drawpwd reply lands, so this wait also
        // covers the network round trip.
        await(screen::isFinishing);
        assertEquals("pwd=1234", requests.get("user/drawpwd").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(UserAccountSupport.INSTANCE.isSetWithdrawalPwd());
        // Robolectric does not pass results between activities that were built separately, so the
        // result is handed over by hand. The withdrawal screen must stay open after it.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cardsShowAndNextChecksAmountThenCardThenChoice() throws Exception {
        open(true, true, "");
        // A blank amount is refused first. A valid amount with no cards is then refused for the
        // missing card.
        next(" ");
        assertEquals("请填写您要提款的金额", getTextOfLatestToast());
        next("100");
        assertEquals("请添加提款方式", getTextOfLatestToast());
        // Opening again builds a fresh activity that shows one card; the first activity is simply
        // left open.
        open(true, true, CARD);
        ListView cards = activity.findViewById(R.id.lv_bank_card_info);
        // A row reads as the bank name, two spaces, then the card number.
        assertEquals("建设银行  6222", ((TextView) cards.getChildAt(0)).getText().toString());
        next("100");
        assertEquals("请选择一张银行卡", getTextOfLatestToast());
    }

    @Test
    public void addedCardIsListedAfterTheReload() throws Exception {
        open(true, true, "");
        activity.findViewById(R.id.tv_add_drawmoney_way).performClick();
        var dialog = shown(DrawMoneyMessageDialog.class);
        // An empty card number is refused with a toast, and no request is sent.
        enter(dialog, "");
        assertEquals("请输入卡号", getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.sp_bank_type)).setSelection(1);
        answers.put("bankcard/add", answer(200, "添加成功", "null"));
        // Both answers must be set before the confirming tap, because the add reply is followed by
        // a reload of the card info that must already return CARD.
        answers.put("bankcard/info", info(CARD));
        enter(dialog, "6222");
        ListView cards = activity.findViewById(R.id.lv_bank_card_info);
        // The list shows one row only after that reload has been handled.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        assertEquals("bankId=2&cardNo=6222", requests.get("bankcard/add").getBody().readUtf8());
        assertEquals("添加成功", getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phonePromptOnceThenPasswordGoesToDrawMoney() throws Exception {
        open(true, false, CARD);
        // This is a code-400 reply whose msg the test expects to see as a toast, with the screen
        // staying open.
        answers.put("draw/money", answer(400, "余额不足", "null"));
        pickCardAndAskWithdrawal();
        // Cancelling the phone prompt leads straight to the password dialog.
        shown(HintBindingPhoneDialog.class).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        var password = shown(InputDrawMoneyPwdDialog.class);
        // An empty password is refused with a toast before any request.
        enter(password, "");
        assertEquals("请输入提款密码", getTextOfLatestToast());
        enter(password, "1234");
        await(() -> "余额不足".equals(getTextOfLatestToast()));
        // The form fields come in the order balance, pwd, id and bankId, and id and bankId are
        // taken from CARD.
        assertEquals("balance=100&pwd=1234&id=1&bankId=2", requests.get("draw/money").getBody().readUtf8());
        assertFalse(activity.isFinishing());
        // A second attempt skips the phone prompt and goes straight to the password dialog, so the
        // prompt appears only once per screen.
        next("100");
        shown(InputDrawMoneyPwdDialog.class);
    }

    @Test
    public void boundPhoneLeadsToThePasswordDialog() throws Exception {
        open(true, false, CARD);
        answers.put("user/bindphone", answer(200, "绑定成功", "null"));
        pickCardAndAskWithdrawal();
        var phone = shown(HintBindingPhoneDialog.class);
        enter(phone, "");
        assertEquals("请输入手机号码", getTextOfLatestToast());
        enter(phone, "13800000000");
        // The phone counts as bound only after user/bindphone answers, so the test waits for the
        // flag. The toast that follows is the screen's own text, not the server's msg.
        await(UserAccountSupport.INSTANCE::isBindingPhone);
        assertEquals("phone=13800000000", requests.get("user/bindphone").getBody().readUtf8());
        assertEquals("成功绑定手机号码", getTextOfLatestToast());
        shown(InputDrawMoneyPwdDialog.class);
    }

    @Test
    public void successfulWithdrawalOpensTheRecords() throws Exception {
        open(true, true, CARD);
        answers.put("draw/money", answer(200, "提款申请已提交", "null"));
        // Record time is sent as a fixed string, so the expected row text below does not depend on
        // the clock.
        answers.put("draw/record", answer(200, "ok", "[{'money':'100','bankName':'建设银行','cardNo':'6222','time':'2026-12-16 10:00'}]"));
        pickCardAndAskWithdrawal();
        enter(shown(InputDrawMoneyPwdDialog.class), "1234");
        // A successful withdrawal finishes the screen and starts WithdrawalRecordActivity.
        await(activity::isFinishing);
        var intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawalRecordActivity.class.getName(), intent.getComponent().getClassName());
        var records = Robolectric.buildActivity(WithdrawalRecordActivity.class, intent).setup().get();
        ListView list = records.findViewById(R.id.lv_record);
        await(() -> list.getAdapter() != null);
        // The adapter's items are the finished row strings: money, two spaces, bank name, a space,
        // card number, two spaces, then the time.
        assertEquals("100  建设银行 6222  2026-12-16 10:00", list.getAdapter().getItem(0));
    }
}
