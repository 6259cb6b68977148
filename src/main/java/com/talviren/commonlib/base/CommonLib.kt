/*
 * Process-wide holder for the application context, the app name and the base URL, all filled at
 * startup by App.
 */
package com.talviren.commonlib.base

import android.content.Context

object CommonLib {
    lateinit var context: Context
    val MODEL = Model()

    class Model {
        @JvmField var appName = ""
        @JvmField var baseUrl = ""
    }
}
