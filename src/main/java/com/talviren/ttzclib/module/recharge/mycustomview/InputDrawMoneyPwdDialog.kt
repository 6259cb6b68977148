/*
 * A masked-password InputDialog made through getInstance; confirm hands the trimmed password to
 * the callback and closes at once, with no server call of its own.
 */
package com.talviren.ttzclib.module.recharge.mycustomview

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText

/** Shows the "balance" argument and hands the withdrawal password to the callback. */
class InputDrawMoneyPwdDialog : InputDialog("提款密码", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
    interface ClickSureCallBack {
        fun clickSureCallBack(pwd: String)
    }

    private lateinit var callBack: ClickSureCallBack

    /**
     * Without arguments or a "balance" entry, the title ends in the word null.
     */
    override fun build(builder: AlertDialog.Builder, input: EditText): AlertDialog.Builder =
        builder.setTitle("提款金额：" + arguments?.getString("balance")).setView(input)

    override fun sure(text: String) {
        callBack.clickSureCallBack(text)
        dismiss()
    }

    companion object {
        @JvmStatic
        fun getInstance(callBack: ClickSureCallBack) = InputDrawMoneyPwdDialog().apply { this.callBack = callBack }
    }
}
