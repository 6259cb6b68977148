/*
 * Builds its form in code: two masked fields and a confirm button stacked vertically. The button
 * checks the input locally first, then posts the password through RechargeApi. Only a code-200
 * answer marks the account flag, returns RESULT_OK and closes the screen; a non-200 answer or a
 * failed call leaves it open with a toast.
 */
package com.talviren.ttzclib.module.recharge.activity

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ttzclib.R
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.http.subscribeCode200
import com.talviren.ttzclib.module.account.UserAccountSupport
import com.talviren.ttzclib.module.recharge.api.RechargeApi

/** Sets the withdrawal password; returns RESULT_OK once the server has taken it. */
class DrawMoneyPassWordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pwd = passwordField(R.id.et_input, "提款密码")
        val again = passwordField(R.id.et_input_again, "再次输入提款密码")
        val sure = Button(this).apply { id = R.id.btn_sure; text = "确定" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pwd)
            addView(again)
            addView(sure)
        })
        sure.setOnClickListener {
            val password = pwd.text.toString()
            // The password is not trimmed, so "   " fails as blank, but " a" and "a" count as
            // different. Only after both checks is a request sent, and every such tap sends a new
            // one.
            when {
                password.isBlank() -> ToastUtils.showToast("请输入提款密码")
                password != again.text.toString() -> ToastUtils.showToast("两次输入的密码不一致")
                else -> HttpHelper.create(RechargeApi::class.java).setDrawMoneyPassword(password).subscribeCode200 {
                    ToastUtils.showToast(it)
                    UserAccountSupport.isSetWithdrawalPwd = true
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * The password variation masks the typed text; the id lets the framework save and restore the
     * field's contents.
     */
    private fun passwordField(viewId: Int, hint: String) = EditText(this).apply {
        id = viewId
        this.hint = hint
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
