/*
 * App-side base screen that adds nothing to the commonlib BaseActivity and its lifecycle binding.
 */
package com.talviren.ttzc.base;

public class BaseActivity extends com.talviren.commonlib.base.BaseActivity {
}
