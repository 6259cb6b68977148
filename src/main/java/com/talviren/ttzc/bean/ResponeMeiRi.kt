/*
 * Shape of the meiri answer: a list of title and icon entries, without ids.
 */
package com.talviren.ttzc.bean

data class ResponeMeiRi(val dataList: List<DataListBean>) {
    data class DataListBean(val title: String?, val icon: String?)
}
