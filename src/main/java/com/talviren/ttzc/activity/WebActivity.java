/*
 * Opens one page in an in-app WebView under a title bar whose back label finishes the screen.
 */
package com.talviren.ttzc.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.base.BaseActivity;

/** Shows the "title" extra and loads the "link" extra in a WebView. */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView tv_title = findViewById(R.id.tv_title);
        // A missing extra passes null, which leaves the title empty.
        tv_title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        WebView web_view = findViewById(R.id.web_view);
        // JavaScript is off by default in a WebView, so pages that build themselves with scripts
        // need this.
        web_view.getSettings().setJavaScriptEnabled(true);
        // With a client set, link taps load inside this WebView instead of being handed to another
        // app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("link"));
    }
}
