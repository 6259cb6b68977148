/*
 * A WebActivity started through enterActivity, which packs the title and URL into the "title" and
 * "link" extras that WebActivity reads.
 */
package com.talviren.ttzc.activity;

import android.content.Context;
import android.content.Intent;

public class Web2Activity extends WebActivity {

    public static void enterActivity(Context context, String title, String url) {
        context.startActivity(new Intent(context, Web2Activity.class).putExtra("title", title).putExtra("link", url));
    }
}
