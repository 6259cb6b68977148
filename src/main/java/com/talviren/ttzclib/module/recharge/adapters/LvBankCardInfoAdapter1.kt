/*
 * Adapter over the saved cards that highlights at most one row. setIndex stores a position and
 * asks the list to redraw, and getView recolours every row it returns, so recycled rows lose stale
 * marks.
 */
package com.talviren.ttzclib.module.recharge.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList

/** A row per card (bank name and card number); the row given to setIndex is marked. */
class LvBankCardInfoAdapter1(private val list: List<DrawMoneyOfBankList.BankListBean>) : BaseAdapter() {
    /**
     * -1 matches no position, so nothing is marked before setIndex is called.
     */
    private var chosen = -1

    fun setIndex(index: Int) {
        chosen = index
        notifyDataSetChanged()
    }

    override fun getCount() = list.size

    override fun getItem(position: Int) = list[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView as? TextView ?: TextView(parent.context).apply { setPadding(32, 32, 32, 32) }
        // A null bankName or cardNo prints as the word null.
        row.text = "${list[position].bankName}  ${list[position].cardNo}"
        // 0 is transparent; an index beyond the list marks nothing.
        row.setBackgroundColor(if (position == chosen) 0xFFFFCC80.toInt() else 0)
        return row
    }
}
