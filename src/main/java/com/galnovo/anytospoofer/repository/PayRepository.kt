/*
 * Builds signed request bodies for two backend calls: fetching the VIP package list and reporting
 * a completed Google Play purchase. Each method fills a fresh BodyMap and calls putSign after
 * every field is added. It then hands the apiService call to requestAsFlow and returns the
 * resulting Flow of ApiResult.
 */
package com.galnovo.anytospoofer.repository

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.AppUtils
import com.galnovo.anytospoofer.net.base.BodyMap
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.base.requestAsFlow
import com.galnovo.anytospoofer.net.bean.ResultList
import com.galnovo.anytospoofer.net.bean.pay.GooglePayBean
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.flow.Flow
import network.RetrofitManager
import org.json.JSONObject

object PayRepository {

    /**
     * 获取VIP套餐列表
     */
    fun fetchVipPackages(
        pageType: String,
        pageParam: String
    ): Flow<ApiResult<ResultList<VipPackageOriginal>>> {
        // pageType and pageParam are sent unchanged as vip_type and vip_value.
        val bodyMap = BodyMap()
        bodyMap.put("vip_type", pageType)
        bodyMap.put("vip_value", pageParam)
        bodyMap.putSign()
        return requestAsFlow {
            RetrofitManager.apiService.getVipPackage(bodyMap)
        }
    }

    /**
     * 上传支付结果
     */
    fun uploadPurchase(
        purchase: Purchase,
        productType: String
    ): Flow<ApiResult<GooglePayBean>> {
        val bodyMap = BodyMap()
        // vip_id is always sent empty. Order id, time and token come straight from the Purchase,
        // while product_id is read from its original JSON. There, optString yields an empty string
        // if productId is absent, and a malformed string makes the JSONObject constructor throw
        // JSONException.
        bodyMap.put("uid", UserRepository.getUid())
        bodyMap.put("vip_id", "")
        bodyMap.put("order_id", purchase.orderId.toString())
        val json = JSONObject(purchase.originalJson)
        bodyMap.put("product_id", json.optString("productId"))
        bodyMap.put("purchase_time", purchase.purchaseTime.toString())
        bodyMap.put("purchase_token", purchase.purchaseToken)
        bodyMap.put("package_name", AppUtils.getAppPackageName())
        bodyMap.put("adid", SettingsStore.googleAdId)
        // ua
        val ua = System.getProperty("http.agent") ?: ""
        bodyMap.put("device_ua", ua)
        // Maps the Play product type to package_type. SUBS sends 0, INAPP sends 1, and any other
        // value leaves package_type out of the body.
        if (productType == BillingClient.ProductType.SUBS) {
            bodyMap.put("package_type", "0")
        } else if (productType == BillingClient.ProductType.INAPP) {
            bodyMap.put("package_type", "1")
        }
        // Signing comes after the optional package_type, so every field above is in the map when
        // putSign runs.
        bodyMap.putSign()
        return requestAsFlow {
            RetrofitManager.apiService.handlePurchase(bodyMap)
        }
    }


}
