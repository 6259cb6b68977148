/*
 * Retrofit interface of the withdrawal calls, each path relative to the base URL and each answer
 * wrapped in HttpRootResult. POST calls send form-encoded fields, as @Field requires
 * @FormUrlEncoded. The Any-typed calls go through subscribeCode200, which reads only code and msg.
 */
package com.talviren.ttzclib.module.recharge.api

import com.talviren.ttzclib.entity.http.HttpRootResult
import com.talviren.ttzclib.entity.rechargebeans.DrawMoneyOfBankList
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RechargeApi {
    @GET("bankcard/info")
    fun getAddBankCardInfo(): Observable<HttpRootResult<DrawMoneyOfBankList>>

    @FormUrlEncoded
    @POST("bankcard/add")
    fun addBankCard(@Field("bankId") bankId: String, @Field("cardNo") cardNo: String): Observable<HttpRootResult<Any>>

    @FormUrlEncoded
    @POST("user/bindphone")
    fun bindPhone(@Field("phone") phone: String): Observable<HttpRootResult<Any>>

    @FormUrlEncoded
    @POST("user/drawpwd")
    fun setDrawMoneyPassword(@Field("pwd") pwd: String): Observable<HttpRootResult<Any>>

    @FormUrlEncoded
    @POST("draw/money")
    fun drawMoney(
        @Field("balance") balance: String, @Field("pwd") pwd: String,
        @Field("id") id: String, @Field("bankId") bankId: String
    ): Observable<HttpRootResult<Any>>

    /**
     * Each record is a flat string map; WithdrawalRecordActivity reads its money, bankName, cardNo
     * and time keys.
     */
    @GET("draw/record")
    fun getDrawRecord(): Observable<HttpRootResult<List<Map<String, String>>>>
}
