/*
 * Swaps three fragments in one frame from a RadioGroup: the position of the checked button among
 * the group's children picks the fragment, which replaces whatever the frame held.
 */
package com.talviren.ttzc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.talviren.ttzc.base.BaseActivity;
import com.talviren.ttzc.fragement.ShengSuanFourth_fragment;
import com.talviren.ttzc.fragement.ShengSuanOne_fragment;
import com.talviren.ttzc.fragement.ShengSuanTwo_fragment;

/**
 * Hosts the home, list and gallery tabs; the tab bar swaps them in the content frame.
 */
public class MainActivity extends BaseActivity {
    /**
     * Made once per activity, in the same order as the buttons inside rg_tab; for example,
     * checking the second child shows ShengSuanTwo_fragment.
     */
    private final Fragment[] tabs = {new ShengSuanOne_fragment(), new ShengSuanTwo_fragment(), new ShengSuanFourth_fragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup rg_tab = findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, tabs[group.indexOfChild(group.findViewById(checkedId))]).commit());
        // Checking a button fires the listener above, so this puts the first fragment in the frame
        // on launch.
        rg_tab.check(R.id.rb_home);
    }
}
