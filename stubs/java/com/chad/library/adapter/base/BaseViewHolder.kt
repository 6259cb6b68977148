// Stand-in for BaseRecyclerViewAdapterHelper: a row's views for BaseQuickAdapter.convert.
package com.chad.library.adapter.base

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A missing id throws here, whereas the library's getView gives null.
     */
    fun <V : View> getView(viewId: Int): V = itemView.findViewById<V>(viewId)!!

    fun setText(viewId: Int, text: CharSequence?) = apply { getView<TextView>(viewId).text = text }
}
