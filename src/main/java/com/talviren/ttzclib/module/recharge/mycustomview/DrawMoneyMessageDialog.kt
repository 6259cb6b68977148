/*
 * A card-number InputDialog that adds a spinner of bank types and a holder line. Make it through
 * getInstance, which sets the name and the callback, and put a List of BankTypeBean under
 * "bankTypeBeans" in its arguments before showing it; "username" is optional. On confirm it posts
 * the chosen type's id with the number, and a code-200 answer reaches the callback and closes the
 * dialog.
 */
package com.talviren.ttzclib.module.recharge.mycustomview

import android.app.AlertDialog
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList.BankTypeBean
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.http.subscribeCode200
import com.talviren.ttzclib.module.recharge.api.RechargeApi

/** Adds a withdrawal method: a bank type of the "bankTypeBeans" argument, a card number and the holder. */
class DrawMoneyMessageDialog : InputDialog("卡号", InputType.TYPE_CLASS_NUMBER) {
    interface AddSuccessCallBack {
        fun success(msg: String?)
    }

    /**
     * Fallback holder name from getInstance, shown only when the "username" argument is absent.
     */
    private var truename = ""
    /**
     * Set only by getInstance; without it, a successful answer throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callBack: AddSuccessCallBack
    private lateinit var types: List<BankTypeBean>
    private lateinit var bankType: Spinner

    @Suppress("UNCHECKED_CAST")
    override fun build(builder: AlertDialog.Builder, input: EditText): AlertDialog.Builder {
        // A missing bundle or entry throws here; the cast is unchecked, so a list of another
        // element type fails only when an element is read.
        types = arguments!!.getSerializable("bankTypeBeans") as List<BankTypeBean>
        bankType = Spinner(context).apply {
            id = R.id.sp_bank_type
            // Spinner positions follow the order of types, which sure relies on to map the
            // selection back to an id.
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, types.map { it.name })
        }
        val holder = TextView(context).apply { text = "持卡人：" + (arguments!!.getString("username") ?: truename) }
        return builder.setTitle("添加提款方式").setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(bankType)
            addView(holder)
            addView(input)
        })
    }

    override fun sure(text: String) {
        // With no types the spinner has no selection, so the position is -1 and the lookup throws.
        HttpHelper.create(RechargeApi::class.java).addBankCard(types[bankType.selectedItemPosition].id, text)
            .subscribeCode200 { callBack.success(it); dismiss() }
    }

    companion object {
        @JvmStatic
        fun getInstance(truename: String, callBack: AddSuccessCallBack) =
            DrawMoneyMessageDialog().apply { this.truename = truename; this.callBack = callBack }
    }
}
