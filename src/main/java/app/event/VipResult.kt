/*
 * Results of a VIP purchase attempt: success, or failure when connecting to Google Play, loading
 * packages, or querying product details.
 */
package app.event

import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal

/**
 * Because the class is sealed, a when over it can cover all four cases without an else branch.
 */
sealed class VipResult {

    /**
     * 购买成功
     */
    data object Success : VipResult()

    /**
     * 连接谷歌服务失败
     */
    data object GooglePlayConnectFail : VipResult()

    /**
     * 获取套餐信息失败
     */
    data object LoadVipPackageFail : VipResult()

    /**
     * 获取套餐明细失败
     */
    data class QueryProductDetailFail(val list: List<VipPackageOriginal>) : VipResult()
}
