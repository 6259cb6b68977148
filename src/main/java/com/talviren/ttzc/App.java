/*
 * Fills CommonLib when the process starts: the context first, then the app name and base URL from
 * string resources, which HttpHelper reads whenever it builds Retrofit.
 */
package com.talviren.ttzc;

import android.app.Application;

import com.talviren.commonlib.base.CommonLib;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CommonLib.INSTANCE.setContext(this);
        CommonLib.INSTANCE.getMODEL().appName = getString(R.string.app_name);
        CommonLib.INSTANCE.getMODEL().baseUrl = getString(R.string.base_url);
    }
}
