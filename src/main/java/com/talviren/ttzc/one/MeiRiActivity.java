/*
 * Shows an image and a title taken from the launching Intent, with a tap on rel_one closing the
 * screen. initView must run before initData, because initData writes into the views that initView
 * looks up.
 */
package com.talviren.ttzc.one;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talviren.commonlib.utils.GlideApp;
import com.talviren.ttzc.R;
import com.talviren.ttzc.base.BaseActivity;

public class MeiRiActivity extends BaseActivity {
    private RelativeLayout rel_one;
    private ImageView img_tupian;
    private TextView tv_one;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meiri);
        initView();
        initData();
    }

    public void initView(){
        rel_one= findViewById(R.id.rel_one);
        rel_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this layout is the only way out that the screen itself provides.
                finish();
            }
        });
        img_tupian=findViewById(R.id.img_tupian);
        tv_one=findViewById(R.id.tv_one);
    }
    public void  initData(){
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        String img=intent.getStringExtra("img");
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null reference. The placeholder image is shown while the load is in progress.
        GlideApp.with(this).load(img+"").placeholder(R.mipmap.zhanwei).into(img_tupian);
        tv_one.setText(title);
    }
}
