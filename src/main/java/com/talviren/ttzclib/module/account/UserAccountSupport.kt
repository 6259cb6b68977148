/*
 * In-memory account flags that start false in every process; DrawMoneyPassWordActivity sets the
 * withdrawal one.
 */
package com.talviren.ttzclib.module.account

object UserAccountSupport {
    var isBindingPhone = false
    var isSetWithdrawalPwd = false
}
