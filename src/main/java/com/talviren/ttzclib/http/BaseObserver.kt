/*
 * Unwraps HttpRootResult answers: only code 200 passes its data to the subclass, other codes are
 * dropped unless onSuccessNext is overridden, and an error toasts its message. subscribeCode200
 * builds such an observer for calls without a payload and hands the code handling to a lambda.
 */
package com.talviren.ttzclib.http

import com.talviren.commonlib.http.RxSchedulers
import com.talviren.commonlib.utils.ToastUtils
import com.talviren.ttzclib.entity.http.HttpRootResult
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Hands the data of a code-200 answer to onHandlerSuccess; a failed request shows a toast. */
abstract class BaseObserver<T> : Observer<HttpRootResult<T>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(value: HttpRootResult<T>) = onSuccessNext(value)

    /**
     * Open so that subscribeCode200 can replace the code check; the default drops any code but 200
     * without a word.
     */
    open fun onSuccessNext(value: HttpRootResult<T>) {
        if (value.code == 200) onHandlerSuccess(value.data)
    }

    abstract fun onHandlerSuccess(value: T)

    /**
     * Covers network and parsing failures; the stream then ends without onHandlerSuccess.
     */
    override fun onError(e: Throwable) = ToastUtils.showToast(e.message)

    override fun onComplete() {}
}

/** Runs the request on the io thread; the message of a code-200 answer goes to [ok], any other is shown. */
fun Observable<HttpRootResult<Any>>.subscribeCode200(ok: (String?) -> Unit) =
    compose(RxSchedulers.io_main()).subscribe(object : BaseObserver<Any>() {
        // Not reached, because the override below never calls the default onSuccessNext.
        override fun onHandlerSuccess(value: Any) {}

        // For code 200 with msg "saved", ok receives "saved"; for code 500 the msg is toasted and
        // ok does not run.
        override fun onSuccessNext(value: HttpRootResult<Any>) =
            if (value.code == 200) ok(value.msg) else ToastUtils.showToast(value.msg)
    })
