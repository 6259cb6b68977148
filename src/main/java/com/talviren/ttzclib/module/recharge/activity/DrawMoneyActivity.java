/*
 * Withdrawal screen: it loads the user's cards and bank types, lets the user pick a card and enter
 * an amount, and then submits the withdrawal with a password. Each onStart reloads the card list,
 * so the list, truename, bankTypeBeans and the add link are refreshed whenever the screen returns
 * to the foreground. When no withdrawal password is set, the password screen is opened with
 * request code 200, and onActivityResult either closes this screen or reloads the list. Pressing
 * Next checks the password flag, the amount, that cards exist and that one is selected. It may
 * then show the phone-binding dialog once before the password dialog that sends the request.
 */
package com.talviren.ttzclib.module.recharge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.talviren.commonlib.base.BaseActivity;
import com.talviren.commonlib.base.CommonLib;
import com.talviren.commonlib.http.RxSchedulers;
import com.talviren.commonlib.utils.ToastUtils;
import com.talviren.ttzclib.R;
import com.talviren.ttzclib.entity.http.HttpRootResult;
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList;
import com.talviren.ttzclib.http.BaseObserver;
import com.talviren.ttzclib.http.HttpHelper;
import com.talviren.ttzclib.module.account.UserAccountSupport;
import com.talviren.ttzclib.module.recharge.adapters.LvBankCardInfoAdapter1;
import com.talviren.ttzclib.module.recharge.api.RechargeApi;
import com.talviren.ttzclib.module.recharge.mycustomview.DrawMoneyMessageDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.HintBindingPhoneDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.InputDrawMoneyPwdDialog;
import com.talviren.ttzclib.module.recharge.mycustomview.ListViewInScrollView;
import com.talviren.ttzclib.module.usercenter.activity.WithdrawalRecordActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 提款界面
 *
 * */
public class DrawMoneyActivity extends BaseActivity {

    //账户ListView
    @BindView(R.id.lv_bank_card_info)
    ListViewInScrollView lv_bank_card_info;

    //提款金额
    @BindView(R.id.et_draw_money)
    EditText et_draw_money;

    //下一步
    @BindView(R.id.draw_money_btn_next)
    Button draw_money_btn_next;

    /**
     * Set to the app name from CommonLib in initView.
     */
    @BindView(R.id.tv_title_007)
    TextView tvTitle;

    /**
     * Made visible only after a card-list response arrives with a non-null body.
     */
    @BindView(R.id.tv_add_drawmoney_way)
    TextView addWay;

    /**
     * Last card-list response body; onClick uses it to prefill the username from its first card.
     */
    private DrawMoneyOfBankList drawMoneyOfBankList;
    /**
     * The card the user tapped. It stays null until a row is tapped, and Next refuses to continue
     * while it is null.
     */
    private DrawMoneyOfBankList.BankListBean bankListBean;
    /**
     * Cleared and refilled in place from each response. Its size is 0 until data arrives, which
     * onClick treats as still loading.
     */
    private List<DrawMoneyOfBankList.BankTypeBean> bankTypeBeans = new ArrayList<>();

    //是否已经展示过绑定手机号码对话框
    private boolean isShowBindingPhone = false;

    /**
     * Taken from the response and passed to the add-card dialog; it is empty until the response
     * arrives.
     */
    private String truename = "";

    /**
     * Starts true, so before the list loads the card check passes and the null bankListBean check
     * stops Next instead. It becomes false when a response has no cards.
     */
    private boolean isAddCard = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money);
        ButterKnife.bind(this);
        if(!isHaveDrawMoneyPassword()){
           // Request code 200 is handled in onActivityResult.
           startActivityForResult(new Intent(this,DrawMoneyPassWordActivity.class),200);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the card list is requested again each time this activity
        // becomes visible.
        initView();
    }

    /*
    * 初始化控件
    * */
    private void initView() {
        tvTitle.setText(CommonLib.INSTANCE.getMODEL().appName);

        // The cursor stays hidden until the amount field is tapped, which turns it on in onClick.
        et_draw_money.setCursorVisible(false);
        setBankCardInfoLv();
    }

    //根据网络请求的数据设置银行卡信息
    private void setBankCardInfoLv() {
        // The request runs through the io_main scheduler transform and is bound to DESTROY, so the
        // callbacks stop once the activity is destroyed.
        HttpHelper.INSTANCE
                .create(RechargeApi.class)
                .getAddBankCardInfo()
                .compose(RxSchedulers.INSTANCE.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<DrawMoneyOfBankList>() {
                    @Override
                    public void onHandlerSuccess(DrawMoneyOfBankList value) {

                    }

                    @Override
                    public void onSuccessNext(@NotNull HttpRootResult<DrawMoneyOfBankList> value) {
                        // The data is read here from the whole root result, and onHandlerSuccess
                        // is left empty.
                        super.onSuccessNext(value);
                        drawMoneyOfBankList = value.getData();
                        if(drawMoneyOfBankList != null){
                            List<DrawMoneyOfBankList.BankListBean> bankListBeans = drawMoneyOfBankList.getBankList();
                            bankTypeBeans.clear();
                            bankTypeBeans.addAll(drawMoneyOfBankList.getBankType());
                            truename = drawMoneyOfBankList.getTruename();
                            setBankCardInfoList(bankListBeans);
                            addWay.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //银行卡信息ListView设置数据
    private void setBankCardInfoList(List<DrawMoneyOfBankList.BankListBean> bankListBeans) {

        // With no cards, the list view's adapter is left as it is and only isAddCard changes.
        if(bankListBeans == null || bankListBeans.size() == 0){
            isAddCard = false;
            return;
        }

        isAddCard = true;
        final LvBankCardInfoAdapter1 adapter = new LvBankCardInfoAdapter1(bankListBeans);
        lv_bank_card_info.setAdapter(adapter);
        lv_bank_card_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setIndex marks the chosen row in the adapter, and bankListBean keeps the card
                // whose ids the withdrawal request sends.
                adapter.setIndex(position);
                bankListBean = adapter.getItem(position);
            }
        });
    }

    @OnClick({
            R.id.tv_add_drawmoney_way,
            R.id.et_draw_money,
            R.id.draw_money_btn_next,
            R.id.iv_back_title_007
    })
    public void onClick(View view){
        int i = view.getId();
        if (i == R.id.tv_add_drawmoney_way) {
            // Also true when the response carried an empty bank-type list.
            if(bankTypeBeans.size() == 0){
                ToastUtils.INSTANCE.showToast("数据请求中，请稍后");
                return;
            }

            DrawMoneyMessageDialog dialog = DrawMoneyMessageDialog.getInstance(truename, new DrawMoneyMessageDialog.AddSuccessCallBack() {
                @Override
                public void success(String msg) {
                    ToastUtils.INSTANCE.showToast(msg);
                    // Reloads the list after a card is added so the new card can be selected.
                    setBankCardInfoLv();
                }
            });
            Bundle bundle = new Bundle();
            // The cast succeeds because the field is an ArrayList, which implements Serializable.
            bundle.putSerializable("bankTypeBeans", (Serializable) bankTypeBeans);

            // The username is prefilled only when at least one card exists, taken from the first
            // card.
            if(drawMoneyOfBankList != null && drawMoneyOfBankList.getBankList() != null &&
                    drawMoneyOfBankList.getBankList().size() > 0){
                bundle.putString("username",drawMoneyOfBankList.getBankList().get(0).getUsername());
            }
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(),"");
        } else if (i == R.id.et_draw_money) {
            et_draw_money.setCursorVisible(true);
        } else if (i == R.id.iv_back_title_007) {
            finish();
        } else if (i == R.id.draw_money_btn_next) {
            // Checks run in order: password set, amount not blank, cards available, card selected,
            // phone binding. The first failure shows a toast and stops.
            if(isHaveDrawMoneyPassword()){

                String balance = et_draw_money.getText().toString();
                //判断是否填写金额
                if (TextUtils.isEmpty(balance.trim())) {
                    ToastUtils.INSTANCE.showToast("请填写您要提款的金额");
                    return;
                }

                if(!isAddCard){
                    ToastUtils.INSTANCE.showToast("请添加提款方式");
                    return;
                }

                if(bankListBean == null){
                    ToastUtils.INSTANCE.showToast("请选择一张银行卡");
                    return;
                }

                //判断是否绑定手机号码
                if(!UserAccountSupport.INSTANCE.isBindingPhone() && !isShowBindingPhone){
                    isShowBindingPhone = true;
                    HintBindingPhoneDialog hp = HintBindingPhoneDialog.getInstance(new HintBindingPhoneDialog.BindingPhoneSuccessCallBack() {
                        @Override
                        public void successCallBack(String msg) {
                            ToastUtils.INSTANCE.showToast("成功绑定手机号码");
                            UserAccountSupport.INSTANCE.setBindingPhone(true);
                            showInputPassWord(balance);
                        }

                        @Override
                        public void cancelCallBack() {
                            showInputPassWord(balance);
                        }
                    });
                    hp.show(getSupportFragmentManager(),"");
                }else{
                    showInputPassWord(balance);
                }
            }else{
               startActivityForResult(new Intent(this,DrawMoneyPassWordActivity.class),200);
            }
        }

    }

    /**
     * Sends the amount exactly as typed; only the blank check is done here. Uses
     * getNoRetryRetrofit, unlike the card-list request.
     */
    private void showInputPassWord(final String balance) {

        // Sends the request only after the password is confirmed, using the card ids of
        // bankListBean at that moment.
        InputDrawMoneyPwdDialog dp = InputDrawMoneyPwdDialog.getInstance(new InputDrawMoneyPwdDialog.ClickSureCallBack() {
            @Override
            public void clickSureCallBack(String pwd) {
                //请求提款
              HttpHelper.INSTANCE.getNoRetryRetrofit()
                        .create(RechargeApi.class)
                        .drawMoney(balance,pwd,bankListBean.getId(),bankListBean.getBankId())
                        .compose(RxSchedulers.INSTANCE.io_main())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onHandlerSuccess(Object value) {

                            }

                            @Override
                            public void onSuccessNext(@NotNull HttpRootResult<Object> value) {
                                super.onSuccessNext(value);
                                // The server message is shown for every result, but only code 200
                                // opens the withdrawal records and closes this screen.
                                ToastUtils.INSTANCE.showToast(value.getMsg());
                                if(value.getCode() == 200){
                                    startActivity(new Intent(DrawMoneyActivity.this, WithdrawalRecordActivity.class));
                                    finish();
                                }
                            }
                        });

            }
        });
        Bundle bundle = new Bundle();
        // The amount is handed to the password dialog through its arguments.
        bundle.putString("balance",balance);
        dp.setArguments(bundle);
        dp.show(getSupportFragmentManager(),"");
    }

    //是否存在提款密码
    private boolean isHaveDrawMoneyPassword(){
        return UserAccountSupport.INSTANCE.isSetWithdrawalPwd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user leaves the password screen without setting one, the flag is still false and
        // this screen closes; otherwise the card list is reloaded.
        if(requestCode == 200){
            if(!isHaveDrawMoneyPassword()){
                finish();
            }
            setBankCardInfoLv();
        }
    }

    /**
     *  打开提款界面
     * */
    public static void start(Context context){
        // Opens the screen without extras; everything it shows is loaded by its own requests.
        context.startActivity(new Intent(context,DrawMoneyActivity.class));
    }
}
