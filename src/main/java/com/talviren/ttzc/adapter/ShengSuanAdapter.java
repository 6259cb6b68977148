/*
 * Binds the ListBean items of one ResponeShengSuan group: the title into tv_title and the icon
 * URL, through Glide, into img_icon. MingLiAdapter and ZhuanJiaAdapter reuse it as it is.
 */
package com.talviren.ttzc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talviren.commonlib.utils.GlideApp;
import com.talviren.ttzc.R;
import com.talviren.ttzc.bean.ResponeShengSuan.DataListBean.ListBean;

import java.util.List;

public class ShengSuanAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public ShengSuanAdapter(int layoutResId, List<ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Loading into the ImageView of a recycled row cancels its earlier Glide load, so a late
        // icon does not land in the wrong row; zhanwei fills the gap.
        GlideApp.with(helper.itemView).load(item.getIcon()).placeholder(R.mipmap.zhanwei).into((ImageView) helper.getView(R.id.img_icon));
    }
}
