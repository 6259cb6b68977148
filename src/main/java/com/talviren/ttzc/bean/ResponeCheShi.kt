/*
 * Shape that Gson fills from the cheshi and cheshi01 answers: items with an id, a title and an
 * icon.
 */
package com.talviren.ttzc.bean

data class ResponeCheShi(val dataList: List<DataListBean>) {
    data class DataListBean(val id: Int, val title: String?, val icon: String?)
}
