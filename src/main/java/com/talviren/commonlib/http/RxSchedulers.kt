/*
 * Supplies a transformer that subscribes upstream on the io scheduler and delivers items on the
 * Android main thread; each call builds a fresh one typed to its stream.
 */
package com.talviren.commonlib.http

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    fun <T> io_main() = ObservableTransformer<T, T> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
