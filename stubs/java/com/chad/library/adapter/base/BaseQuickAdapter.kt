// Stand-in for BaseRecyclerViewAdapterHelper, which no registry here serves: binds one row per item
// through convert, reports row clicks, asks once for more when the last row shows, and shows
// footer views after the rows.
package com.chad.library.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.support.v7.widget.RecyclerView

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, data: List<T>?) :
    RecyclerView.Adapter<BaseViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    }

    interface RequestLoadMoreListener {
        fun onLoadMoreRequested()
    }

    private var mData: MutableList<T> = data as? MutableList<T> ?: ArrayList(data.orEmpty())
    private var footerLayout: LinearLayout? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var loadMoreListener: RequestLoadMoreListener? = null
    private var loadMoreDone = false

    protected abstract fun convert(helper: K, item: T)

    fun getData(): MutableList<T> = mData

    fun setNewData(data: List<T>?) {
        mData = data as? MutableList<T> ?: ArrayList(data.orEmpty())
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<T>) {
        mData.addAll(newData)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnLoadMoreListener(listener: RequestLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun loadMoreEnd() {
        loadMoreDone = true
    }

    fun addFooterView(footer: View) {
        val layout = footerLayout ?: LinearLayout(footer.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            footerLayout = this
        }
        layout.addView(footer)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mData.size + if (footerLayout == null) 0 else 1

    override fun getItemViewType(position: Int) = if (position < mData.size) 0 else FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == FOOTER) return BaseViewHolder(footerLayout!!)
        val holder = BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(this, it, holder.adapterPosition) }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (position >= mData.size) return
        convert(holder as K, mData[position])
        val listener = loadMoreListener
        if (position == mData.size - 1 && listener != null && !loadMoreDone) {
            // This flag is never cleared in this stub, so a list asks for more only once. In the
            // library, loadMoreComplete lets it ask again when the last row shows next time.
            loadMoreDone = true
            holder.itemView.post { listener.onLoadMoreRequested() }
        }
    }

    private companion object {
        const val FOOTER = 0x111
    }
}
