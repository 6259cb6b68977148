/*
 * Builds a back label and a list in code, then fetches the records once in onCreate and shows each
 * one as a line of text. The call runs on io, answers on main and is cut off at DESTROY, so an
 * answer that comes after the screen is gone is dropped. Errors toast through BaseObserver, and a
 * non-200 answer leaves the list empty.
 */
package com.talviren.ttzclib.module.usercenter.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.talviren.commonlib.base.BaseActivity
import com.talviren.commonlib.http.RxSchedulers
import com.talviren.ttzclib.R
import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.http.BaseObserver
import com.talviren.ttzclib.http.HttpHelper
import com.talviren.ttzclib.module.recharge.api.RechargeApi
import com.trello.rxlifecycle2.android.ActivityEvent

/** The withdrawal records: amount, bank, card and time of each. */
class WithdrawalRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val records = ListView(this).apply { id = R.id.lv_record }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@WithdrawalRecordActivity).apply {
                text = "< 提款记录"
                setPadding(32, 32, 32, 32)
                setOnClickListener { finish() }
            })
            addView(records)
        })
        HttpHelper.create(RechargeApi::class.java).getDrawRecord()
            .compose(RxSchedulers.io_main())
            .compose(bindUntilEvent<HttpRootResult<List<Map<String, String>>>>(ActivityEvent.DESTROY))
            .subscribe(object : BaseObserver<List<Map<String, String>>>() {
                override fun onHandlerSuccess(value: List<Map<String, String>>) {
                    // For example, {money=100, bankName=B, cardNo=1234, time=t} becomes "100  B
                    // 1234  t"; a missing key prints null.
                    records.adapter = ArrayAdapter(this@WithdrawalRecordActivity, android.R.layout.simple_list_item_1,
                        value.map { "${it["money"]}  ${it["bankName"]} ${it["cardNo"]}  ${it["time"]}" })
                }
            })
    }
}
