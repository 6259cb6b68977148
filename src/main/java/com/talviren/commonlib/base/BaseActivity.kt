/*
 * Base of every screen: an RxAppCompatActivity, so screens can bind their streams to lifecycle
 * events.
 */
package com.talviren.commonlib.base

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

open class BaseActivity : RxAppCompatActivity()
