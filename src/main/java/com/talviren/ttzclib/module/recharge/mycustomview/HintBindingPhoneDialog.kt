/*
 * A phone-number InputDialog made through getInstance: confirm posts the number and, on code 200,
 * passes the server message and closes; cancel reports to the callback.
 */
package com.talviren.ttzclib.module.recharge.mycustomview

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.http.subscribeCode200
import com.talviren.ttzclib.module.recharge.api.RechargeApi

/** Asks to bind a phone number before the first withdrawal; it may be skipped. */
class HintBindingPhoneDialog : InputDialog("手机号码", InputType.TYPE_CLASS_PHONE) {
    interface BindingPhoneSuccessCallBack {
        fun successCallBack(msg: String?)
        fun cancelCallBack()
    }

    private lateinit var callBack: BindingPhoneSuccessCallBack

    /**
     * Replaces the base's plain Cancel so that the callback learns of it; the positive button
     * stays the base's.
     */
    override fun build(builder: AlertDialog.Builder, input: EditText): AlertDialog.Builder =
        builder.setTitle("绑定手机号码").setView(input).setNegativeButton("取消") { _, _ -> callBack.cancelCallBack() }

    override fun sure(text: String) {
        // A non-200 answer toasts the server message and leaves the dialog open for another try.
        HttpHelper.create(RechargeApi::class.java).bindPhone(text).subscribeCode200 { callBack.successCallBack(it); dismiss() }
    }

    companion object {
        @JvmStatic
        fun getInstance(callBack: BindingPhoneSuccessCallBack) = HintBindingPhoneDialog().apply { this.callBack = callBack }
    }
}
