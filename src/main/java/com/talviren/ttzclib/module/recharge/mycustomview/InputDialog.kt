/*
 * Builds an AlertDialog with one input field and hands its trimmed text to the subclass, which
 * adds the title and layout in build and decides in sure when to dismiss.
 */
package com.talviren.ttzclib.module.recharge.mycustomview

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.widget.EditText
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ttzclib.R

/** A dialog whose OK button hands the text of its input field to [sure]; a blank field asks for [hint] instead. */
abstract class InputDialog(private val hint: String, private val inputType: Int) : DialogFragment() {

    /** Titles the dialog and places the input field. */
    protected abstract fun build(builder: AlertDialog.Builder, input: EditText): AlertDialog.Builder

    /**
     * Receives only trimmed, non-empty text.
     */
    protected abstract fun sure(text: String)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { id = R.id.et_input; hint = this@InputDialog.hint; inputType = this@InputDialog.inputType }
        // No positive listener is set here, because a builder listener would dismiss the dialog on
        // every click; the real one is set on show, so the dialog stays open until sure dismisses
        // it.
        val builder = AlertDialog.Builder(requireContext()).setPositiveButton("确定", null).setNegativeButton("取消", null)
        return build(builder, input).create().apply {
            // The buttons exist only once the dialog is shown, hence the show listener.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    // For example, "  123 " becomes "123"; "   " becomes empty, and the toast asks
                    // for hint.
                    val text = input.text.toString().trim()
                    if (text.isEmpty()) ToastUtils.showToast("请输入$hint") else sure(text)
                }
            }
        }
    }
}
