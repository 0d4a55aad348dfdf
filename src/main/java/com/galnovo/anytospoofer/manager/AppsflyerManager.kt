/*
 * Sets up the AppsFlyer SDK and a PurchaseClient that watches Google Play purchases and
 * subscriptions. initialize must run once with the application context. It registers an
 * attribution listener whose callbacks do nothing, starts the SDK, then builds the purchase
 * client. The client adds no extra data to events, and its validation callbacks only write to the
 * log.
 */
package com.galnovo.anytospoofer.manager

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.InAppPurchaseEvent
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.api.SubscriptionPurchaseEvent
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult

object AppsflyerManager {

    private const val TAG = "AppsflyerManager"

    /**
     * Null until initialize runs. Calling initialize again replaces it with a new client.
     */
    var purchaseClient: PurchaseClient? = null

    /**
     * 初始化AppsFlyer和PurchaseClient
     *
     * @param applicationContext App的全局context
     */
    fun initialize(applicationContext: Context) {
        // Every attribution and conversion callback is empty, so that data is received and
        // dropped.
        val conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {}
            override fun onConversionDataFail(error: String?) {}
            override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {}

            override fun onAttributionFailure(error: String?) {}
        }
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // init must come before start. start then begins tracking with the SDK state that init
        // configured.
        appsFlyerLib.init(
            "YOUR_APPSFLYER_DEV_KEY",
            conversionListener,
            applicationContext
        )
        appsFlyerLib.start(applicationContext)

        // Both auto-log flags are on, so in-app purchases and subscriptions are sent without extra
        // calls from the app.
        purchaseClient = PurchaseClient.Builder(applicationContext, Store.GOOGLE)
            .autoLogInApps(true)
            .logSubscriptions(true)
            .setSubscriptionPurchaseEventDataSource(object :
                PurchaseClient.SubscriptionPurchaseEventDataSource {
                // Returning an empty map adds no custom parameters to the subscription event; each
                // purchase is only logged.
                override fun onNewPurchases(purchases: MutableList<SubscriptionPurchaseEvent>): Map<String, Any> {
                    Log.d(TAG, "AF订阅事件数据源监听器，开发人员可向有效负载添加额外参数。")

                    purchases.forEach {
                        Log.d(TAG, "订阅事件详情：" + it.toJsonMap())
                    }
                    return HashMap()
                }

            })
            .setInAppPurchaseEventDataSource(object :
                PurchaseClient.InAppPurchaseEventDataSource {
                // Works like the subscription source: logs each in-app event and adds nothing to
                // its payload.
                override fun onNewPurchases(purchases: MutableList<InAppPurchaseEvent>): Map<String, Any> {
                    Log.d(TAG, "AF购买事件数据源监听器，开发人员可向有效负载添加额外参数。")

                    purchases.forEach {
                        Log.d(TAG, "IAP事件详情：" + it.toJsonMap())
                    }
                    return HashMap()
                }

            })
            .setInAppValidationResultListener(object :
                PurchaseClient.InAppPurchaseValidationResultListener {
                // The map may be null, in which case nothing is logged. Each entry logs the
                // purchase on success or failureData otherwise.
                override fun onResponse(map: MutableMap<String, InAppPurchaseValidationResult>?) {
                    Log.d(TAG, "AF-IAP验证监听器:onResponse")
                    map?.entries?.forEach { entry: Map.Entry<String, InAppPurchaseValidationResult> ->
                        if (entry.value.success) {
                            Log.d(TAG, "AF 应用内购买验证成功：" + entry.value.productPurchase)
                        } else {
                            Log.d(TAG, "AF 应用内购买验证失败：" + entry.value.failureData)
                        }
                    }

                }

                // Only logs; nothing is retried and the app is not told about the failure.
                override fun onFailure(message: String, throwable: Throwable?) {
                    Log.d(TAG, "AF-IAP验证监听器:onFailure:$message")
                    throwable?.printStackTrace()
                }

            })
            .setSubscriptionValidationResultListener(object :
                PurchaseClient.SubscriptionPurchaseValidationResultListener {
                override fun onResponse(map: MutableMap<String, SubscriptionValidationResult>?) {
                    Log.d(TAG, "AF-订阅验证监听器:onResponse")
                    map?.entries?.forEach { entry: Map.Entry<String, SubscriptionValidationResult> ->
                        if (entry.value.success) {
                            Log.d(TAG, "AF 订阅验证成功：" + entry.value.subscriptionPurchase)
                        } else {
                            Log.d(TAG, "AF 订阅验证失败：" + entry.value.failureData)
                        }
                    }
                }

                override fun onFailure(message: String, throwable: Throwable?) {
                    Log.d(TAG, "AF-订阅验证监听器:onFailure:$message")
                    throwable?.printStackTrace()
                }
            })
            .build()
        // Observation starts only after build, once every listener above is attached.
        purchaseClient?.startObservingTransactions()

    }
}
