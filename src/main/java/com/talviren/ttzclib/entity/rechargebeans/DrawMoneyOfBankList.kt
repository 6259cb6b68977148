/*
 * Answer of bankcard/info: the holder name, the saved cards and the bank types. BankTypeBean is
 * Serializable so the types can be put in a Bundle for DrawMoneyMessageDialog.
 */
package com.talviren.ttzclib.entity.rechargebeans

import java.io.Serializable

class DrawMoneyOfBankList(val truename: String?, val bankList: List<BankListBean>?, val bankType: List<BankTypeBean>) {
    class BankListBean(val id: String, val bankId: String, val bankName: String?, val cardNo: String?, val username: String?)
    class BankTypeBean(val id: String, val name: String?) : Serializable
}
