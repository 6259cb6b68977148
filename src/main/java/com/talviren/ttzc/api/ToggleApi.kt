/*
 * Declares a Retrofit service in which each method sends a GET to a fixed absolute URL, so the
 * client's base URL is ignored, and emits the parsed response through an RxJava Observable.
 */
package com.talviren.ttzc.api

import com.talviren.ttzc.entity.toggle.BaiduAddress
import com.talviren.ttzc.entity.toggle.FirstToggleResponse
import com.talviren.ttzc.entity.toggle.SecondToggleResponse
import com.talviren.ttzc.entity.toggle.ShareData

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ToggleApi {

    @GET("http://toggle.example/api/forward/YOUR_FORWARD_KEY")
    fun getFirstToggleData(): Observable<FirstToggleResponse>

    /**
     * Both headers go with every call, and Retrofit URL-encodes the json argument into the where
     * query parameter.
     */
    @Headers("X-Bmob-Application-Id: YOUR_BMOB_APPLICATION_ID", "X-Bmob-REST-API-Key:YOUR_BMOB_REST_API_KEY")
    @GET("https://api.bmob.cn/1/classes/Erchong")
    fun getSecondToggleData(@Query("where") json: String): Observable<SecondToggleResponse>


    /**
     * The ip argument is appended as an extra query parameter after the fixed ones.
     */
    @GET("http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK&coor=bd09ll")
    fun getIpAddress(@Query("ip") ip: String): Observable<BaiduAddress>

    /**
     * The raw ResponseBody is returned unparsed, so callers must read and close it themselves, as
     * with getIp.
     */
    @GET("http://time.beijing-time.org/time.asp")
    fun getServerTime(): Observable<ResponseBody>

    @GET("http://share.example/Home/Outs/index/mchid/YOUR_MERCHANT_ID.html")
    fun getShareData(): Observable<ShareData>

    @GET("http://pv.sohu.com/cityjson?ie=utf-8")
    fun getIp(): Observable<ResponseBody>



}
