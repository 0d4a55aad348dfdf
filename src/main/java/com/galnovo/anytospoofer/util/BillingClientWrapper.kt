/*
 * Wraps the Google Play BillingClient so callers can connect, query purchases and product details,
 * acknowledge purchases and launch purchase flows, while connection and purchase outcomes come
 * back as PayResult events on stateChannel. startConnection must run first, because it creates the
 * client that every other method uses. The class registers itself as both the connection listener
 * and the purchase listener, so the callbacks at the end of the class turn library results into
 * channel events. The launch methods record a product type, and onPurchasesUpdated later reads it
 * to tag successful payments.
 */
package com.galnovo.anytospoofer.util

import android.app.Activity
import android.content.Context
import android.util.Log
import app.event.PayResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import androidx.annotation.UiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Google Play支持公共类
 */
class BillingClientWrapper(private val applicationContext: Context) : BillingClientStateListener,
    PurchasesUpdatedListener {

    /**
     * Assigned only in startConnection, so calling isReady, reconnect, disconnect or any query
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Uses the default rendezvous capacity, so trySend hands over an event only if a receiver is
     * already waiting; otherwise that event is dropped. After disconnect cancels the channel,
     * trySend returns a failed result instead of throwing.
     */
    internal val stateChannel = Channel<PayResult>()

    /**
     * Set by the launch methods and read in onPurchasesUpdated, so a PaySuccess carries the type
     * of the most recent launch; it stays "subs" until a launch changes it.
     */
    private var productType: String = "subs"

    /**
     * 启动连接
     */
    fun startConnection() {
        Log.d(TAG, "BillingClient 开始初始化BillingClient监听器")
        // A new client is built on every call, with this object as its PurchasesUpdatedListener,
        // so purchase results from flows launched through it arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this@BillingClientWrapper)
            .enablePendingPurchases()
            .build()

        if (!isReady()) {
            // The outcome arrives later through onBillingSetupFinished or
            // onBillingServiceDisconnected, not as a return value.
            billingClient.startConnection(this)
        } else {
            Log.d(TAG, "BillingClient 已准备好,无需重复连接")
        }
    }

    /**
     * 尝试重连
     */
    fun reconnect() {
        if (!isReady()) {
            // Reuses the current client and listener; if the client is already ready, nothing
            // happens and nothing is logged.
            billingClient.startConnection(this)
            Log.d(TAG, "尝试重新连接BillingClient")
        }
    }

    /**
     * 断开连接并关闭状态通道
     */
    fun disconnect() {
        billingClient.endConnection()
        // Cancelling makes any later trySend from the callbacks fail quietly, so a wrapper cannot
        // be reused after this call.
        stateChannel.cancel()

        Log.d(TAG, "BillingClient:断开连接")
    }

    /**
     * 判断BillingClient是否可用
     *
     * @return true,可用;false,不可用
     */
    fun isReady(): Boolean {
        return billingClient.isReady
    }

    //------------------start查询收据-----------------------------

    /**
     * 查询已经购买的订阅产品数据
     */
    suspend fun querySubscriptionPurchases(): PurchasesResult {
        // Returns only "subs" purchases; queryInAppPurchases below does the same for "inapp". The
        // suspending extension waits for the library callback.
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()

        return billingClient.queryPurchasesAsync(queryPurchaseParams)
    }

    /**
     * 查询已经购买的内置产品数据
     */
    suspend fun queryInAppPurchases(): PurchasesResult {
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp")
            .build()

        return billingClient.queryPurchasesAsync(queryPurchaseParams)
    }

    //------------------end查询收据-------------------------------

    //------------------start查询商品-------------------------------

    /**
     * 查询商品信息
     *
     * @productIdList 内购产品id列表
     * @isSubs true,订阅商品；false,内置商品
     */
    suspend fun queryProductDetail(
        productIdList: List<String>,
        isSubs: Boolean = true
    ): ProductDetailsResult = withContext(Dispatchers.IO) {

        Log.d(TAG, "查询productId列表：$productIdList")

        // Shadows the productType field, so a query never changes the type recorded for launched
        // purchases.
        val productType: String = if (isSubs) "subs" else "inapp"

        // Each id becomes one Product with the same type. For example, ["a","b"] with isSubs=false
        // builds two "inapp" products that are sent in a single query.
        val productList = productIdList.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(productType)
                .build()
        }

        val queryProductParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetails(queryProductParams)
    }

    //------------------end查询商品-------------------------------

    //------------------start确认购买凭证token-------------------------------

    /**
     * 确认购买的凭证token
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Only the purchase token is sent; the caller decides which purchases need acknowledging
        // and reads the response code from the returned BillingResult.
        val ackPurchaseResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
        return ackPurchaseResult
    }

    //------------------end确认购买凭证token-------------------------------

    //------------------start启动支付-------------------------------
    /**
     * 启动支付订阅商品
     *
     * @activity 用于启动支付弹窗
     * @productDetail 产品详情信息
     * @offerToken 产品订阅者实际价格信息
     */
    @UiThread
    fun launchSubscriptionPurchase(
        activity: Activity,
        productDetail: ProductDetails,
        offerToken: String
    ) {
        //设置商品
        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetail)
                .setOfferToken(offerToken)
                .build()

        //设置buildFlow
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

        // Recorded before the flow starts so that onPurchasesUpdated can tag the resulting
        // PaySuccess as "subs".
        this.productType = "subs"

        //启动购买弹窗
        billingClient.launchBillingFlow(
            activity,
            billingFlowParams
        )
    }

    /**
     * 支付内置商品
     */
    @UiThread
    fun launchInAppPurchase(
        activity: Activity,
        productDetail: ProductDetails
    ) {
        //设置商品
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetail)
            .build()

        //设置buildFlow
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()

        // Unlike the subscription launch, no offer token is set here; "inapp" is recorded for
        // tagging the result.
        this.productType = "inapp"

        //启动购买弹窗
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }


    /**
     * 订阅用户更换等级，进行升级、降级
     */
    @UiThread
    fun launchSubscriptionUpdate(
        activity: Activity,
        productDetail: ProductDetails,
        oldPurchaseToken: String,
        newOfferToken: String,
        prorationMode: Int = 5
    ) {
        // 产品信息
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetail)
                    .setOfferToken(newOfferToken)
                    .build()
            )

        //订阅更新，替换具体订阅等级
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                        .setSubscriptionReplacementMode(prorationMode)
                        .build()
                )
                .build()

        // productType is not updated here, so a PaySuccess from this flow is tagged with the type
        // left by the previous launch.
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    //------------------end启动支付-------------------------------

    /**
     * 连接断开
     */
    override fun onBillingServiceDisconnected() {
        Log.e(
            TAG,
            "BillingClient 连接断开了，需要重新连接。isConnected:${isReady()}"
        )
        // Only reports the disconnect; reconnecting is left to whoever receives the event, for
        // example by calling reconnect.
        stateChannel.trySend(PayResult.ServiceDisconnected)
    }

    /**
     * 连接结果
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is treated as a successful connection, and any other code is wrapped in
        // ServiceConnectFailed so the receiver can inspect it.
        if (billingResult.responseCode == 0) {
            //连接服务成功
            Log.d(TAG, "BillingClient 连接结果：$billingResult")
            stateChannel.trySend(PayResult.ServiceConnected)
        } else {
            //连接失败
            Log.e(TAG, "BillingClient 连接结果：$billingResult")
            stateChannel.trySend(PayResult.ServiceConnectFailed(billingResult))
        }
    }

    /**
     * 购买结果监听
     * @param billingResult 用户购买结果
     * @param purchaseList  购买凭证或已购买凭证
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>?
    ) {
        // The top-level result decides the event kind: 0 means one event per listed purchase, 1
        // means a single PayCancel, and any other code means a single PayError.
        when (billingResult.responseCode) {
            // 成功
            0 -> {
                // A null list sends nothing. Each purchase is handled separately, so states [1, 2]
                // send PaySuccess and then PayPending; purchases in any other state send no event.
                purchaseList?.forEach {
                    when (it.purchaseState) {
                        // 已支付
                        1 -> {
                            Log.d(TAG, "用户支付成功,purchase:${it}")
                            stateChannel.trySend(PayResult.PaySuccess(it, productType))
                        }
                        // 待处理
                        2, 4 -> {
                            Log.d(TAG, "待处理的交易,用户实际未支付成功，purchase:${it}")
                            stateChannel.trySend(PayResult.PayPending(it))
                        }
                    }
                }
            }
            // 用户取消
            1 -> {
                Log.d(
                    TAG,
                    "用户取消购买,billingResult:$billingResult,purchases:$purchaseList"
                )
                stateChannel.trySend(PayResult.PayCancel)
            }
            else -> {
                Log.d(
                    TAG,
                    "onPurchaseUpdated,购买失败,billingResult:$billingResult,purchases:$purchaseList"
                )
                // Every code other than 0 and 1 ends here, carrying the full BillingResult so the
                // receiver can inspect its code and message.
                stateChannel.trySend(PayResult.PayError(billingResult))
            }
        }
    }

    companion object {
        private const val TAG = "BillingClientWrapper"
    }
}
