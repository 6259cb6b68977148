/*
 * Envelope of each ttzclib answer: a code, where 200 counts as success in BaseObserver, a message,
 * and the payload.
 */
package com.talviren.ttzclib.entity.http

class HttpRootResult<T>(val code: Int, val msg: String?, val data: T)
