/*
 * Hands out Retrofit instances on the base URL; both clients are built once with the object and
 * shared, so their connection pools are reused across services.
 */
package com.talviren.ttzclib.http

import com.talviren.commonlib.base.CommonLib
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit on the app's base URL: create() on a client that retries failed connections, getNoRetryRetrofit() on one that does not. */
object HttpHelper {
    private val retryClient = OkHttpClient.Builder().retryOnConnectionFailure(true).build()
    private val noRetryClient = OkHttpClient.Builder().retryOnConnectionFailure(false).build()

    /**
     * Builds a fresh Retrofit on every call; no service is cached.
     */
    fun <T> create(service: Class<T>): T = retrofit(retryClient).create(service)

    fun getNoRetryRetrofit(): Retrofit = retrofit(noRetryClient)

    /**
     * The base URL is read at each build, so a value set in App.onCreate is seen; Gson decodes
     * bodies, and the RxJava2 adapter lets interfaces return Observable.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(CommonLib.MODEL.baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
