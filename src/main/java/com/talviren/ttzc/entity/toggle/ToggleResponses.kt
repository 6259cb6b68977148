/*
 * Data-class shapes for decoded answers, matched to JSON by field name; nested types mirror nested
 * objects, and equality and copy come from the data class.
 */
package com.talviren.ttzc.entity.toggle

data class FirstToggleResponse(val status: Int, val url: String?)

data class SecondToggleResponse(val results: List<Result>) {
    data class Result(val objectId: String?, val url: String?, val show: String?)
}

data class BaiduAddress(val address: String?, val content: Content?, val status: Int) {
    data class Content(val address: String?)
}

data class ShareData(val title: String?, val url: String?)
