/*
 * A separate type over ShengSuanAdapter with the same ListBean binding; it changes no behaviour.
 */
package com.talviren.ttzc.adapter;

import com.talviren.ttzc.bean.ResponeShengSuan.DataListBean.ListBean;

import java.util.List;

public class MingLiAdapter extends ShengSuanAdapter {

    public MingLiAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }
}
