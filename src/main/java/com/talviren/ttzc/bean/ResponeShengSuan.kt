/*
 * Shape of the shengsuan answer: groups, each holding its own list of id, title and icon items.
 */
package com.talviren.ttzc.bean

data class ResponeShengSuan(val dataList: List<DataListBean>) {
    data class DataListBean(val list: List<ListBean>) {
        data class ListBean(val id: Int, val title: String?, val icon: String?)
    }
}
