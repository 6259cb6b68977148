/*
 * Shows a short toast through CommonLib.context, which App.onCreate must set before the first
 * call, or the lateinit read throws.
 */
package com.talviren.commonlib.utils

import android.widget.Toast
import com.talviren.commonlib.base.CommonLib

object ToastUtils {
    fun showToast(msg: String?) = Toast.makeText(CommonLib.context, msg, Toast.LENGTH_SHORT).show()
}
