/*
 * Drives Google Play purchases for VIP access and ties them to the app's backend. Purchase results
 * from BillingClientWrapper reach observers through purchaseState. Three flows each upload the
 * purchase token through PayRepository, require the server's is_use flag to be 1, and then refresh
 * VIP status through UserRepository: a fresh payment in onPaySuccess, a background sweep in
 * checkUnKnowledgePurchaseThenHandle, and a user-started restore in tryRestoreVip. The billing
 * connection opens when the ViewModel is built and closes in onCleared.
 */
package com.galnovo.anytospoofer.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.event.PayResult
import com.blankj.utilcode.util.ToastUtils
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.repository.PayRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.BillingClientWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

class PayViewModel(application: Application) :
AndroidViewModel(application) {
    private val tag = "PayViewModel"
    /**
     * Public, and every query and acknowledgement in this class goes through this one wrapper,
     * whose connection lives as long as the ViewModel.
     */
    val billingClient = BillingClientWrapper(applicationContext = application)
    val purchaseState: Flow<PayResult>
    /**
     * Holds the wrapper's own channel reference, so results the wrapper sends on it are what
     * purchaseState delivers.
     */
    private val stateChannel: Channel<PayResult>

    init {
        stateChannel = billingClient.stateChannel
        // With receiveAsFlow, each PayResult reaches only one collector, so two observers would
        // each see a share of the results rather than all of them.
        purchaseState = stateChannel.receiveAsFlow()
        // The connection starts here, so isReady may still be false when the first query arrives,
        // which is why queryProductDetail and tryRestoreVip check it.
        billingClient.startConnection()
        // The result is ignored here, and viewModelScope cancels this refresh if the ViewModel is
        // cleared first.
        viewModelScope.launch {
            UserRepository.refreshUserVipInfo()
        }
    }

    /**
     * Picks one purchase that is PURCHASED but not yet acknowledged, subscriptions before in-app
     * items. If both kinds exist, only the subscription is handled on this call and the in-app one
     * waits for the next call. Each step stops at the first failure and only logs, never toasts.
     */
    suspend fun checkUnKnowledgePurchaseThenHandle() {
        withContext(Dispatchers.IO) {
            val subUnACKPurchase =
                billingClient.querySubscriptionPurchases().purchasesList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            val inappUnACKPurchase =
                billingClient.queryInAppPurchases().purchasesList.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }

            val purchase: Purchase
            val payType: String

            // Example: an empty subscription list and an in-app list holding one acknowledged and
            // one unacknowledged PURCHASED item gives the unacknowledged in-app item, with payType
            // "inapp".
            if (subUnACKPurchase != null) {
                purchase = subUnACKPurchase
                payType = "subs"
            } else if (inappUnACKPurchase != null) {
                purchase = inappUnACKPurchase
                payType = "inapp"
            } else {
                Log.d(tag, "检查订阅：没有未Acknowledge的交易需要处理")
                return@withContext
            }
            Log.d(tag, "检查订阅：发现未Acknowledge的交易，开始处理...")
            //检查Token
            Log.d(tag, "类型：$payType,详情：${purchase.originalJson}")
            // The first value after Loading is the upload's result.
            val uploadPurchaseResult = PayRepository.uploadPurchase(purchase, payType).first { it !is ApiResult.Loading }
            if (uploadPurchaseResult is ApiResult.Error) {
                Log.e(
                    tag,
                    "检查订阅：上传令牌失败:${uploadPurchaseResult.exception.localizedMessage}"
                )
                return@withContext
            }
            // Any is_use other than 1, such as 0, ends the flow before acknowledgement, so Play
            // never sees this purchase confirmed.
            if (uploadPurchaseResult is ApiResult.Success && uploadPurchaseResult.data.is_use != 1) {
                Log.e(tag, "检查订阅：令牌不存在")
                return@withContext

            }
            // Acknowledging only after the server accepted the token leaves a purchase the backend
            // rejected unacknowledged, and Google Play refunds purchases that stay unacknowledged.
            val acknowledgePurchaseResult = billingClient.acknowledgePurchase(purchase)
            if (acknowledgePurchaseResult.responseCode != BillingResponseCode.OK) {
                Log.e(tag, "检查订阅：本地【Acknowledge】交易失败")
                return@withContext
            }

            // The refresh comes last so VIP state reflects the server's record of the token it
            // just accepted.
            val refreshUserVipInfoResult = UserRepository.refreshUserVipInfo()
            if (refreshUserVipInfoResult is ApiResult.Error) {
                Log.e(
                    tag,
                    "检查订阅：更新VIP失败，${refreshUserVipInfoResult.exception.localizedMessage}"
                )
                return@withContext
            }
            if (refreshUserVipInfoResult is ApiResult.Success) {
                Log.d(tag, "检查订阅：更新VIP信息成功,vipInfo:${refreshUserVipInfoResult.data}")
            }
        }
    }

    fun isBillingReady(): Boolean = billingClient.isReady()

    /**
     * Follows the same upload, verify, acknowledge and refresh order as the background check, for
     * a purchase just reported by the billing flow, but shows each failure as a toast. It has no
     * IO switch, so it runs on the caller's dispatcher.
     */
    suspend fun onPaySuccess(purchase: Purchase, payType: String) {
        Log.d(tag, "订阅流程：支付成功")
        val uploadPurchaseResult = PayRepository.uploadPurchase(purchase, payType).first { it !is ApiResult.Loading }
        if (uploadPurchaseResult is ApiResult.Error) {
            Log.e(tag, "订阅流程：上传令牌失败," + uploadPurchaseResult.exception.localizedMessage)
            ToastUtils.showShort(uploadPurchaseResult.exception.message)
            return
        }
        if (uploadPurchaseResult is ApiResult.Success && uploadPurchaseResult.data.is_use != 1) {
            Log.e(tag, "订阅流程：令牌不存在")
            ToastUtils.showShort("Purchase Token not exist")
            return

        }
        val acknowledgePurchaseResult = billingClient.acknowledgePurchase(purchase)
        if (acknowledgePurchaseResult.responseCode != BillingResponseCode.OK) {
            Log.e(tag, "订阅流程：本地【Acknowledge】交易失败")
            ToastUtils.showShort("AcknowledgePurchase failed:${acknowledgePurchaseResult.debugMessage}")
            return
        }
        val refreshUserVipInfoResult = UserRepository.refreshUserVipInfo()
        // A refresh error does not return, but nothing follows, so only the toast differs; the
        // purchase stays acknowledged either way.
        if (refreshUserVipInfoResult is ApiResult.Error) {
            Log.e(tag, "订阅流程：更新VIP失败，" + refreshUserVipInfoResult.exception)
            ToastUtils.showShort(refreshUserVipInfoResult.exception.message)
        }
        if (refreshUserVipInfoResult is ApiResult.Success) {
            Log.d(tag, "订阅流程：开通VIP成功")
            ToastUtils.showShort(R.string.vip_activated)
        }

    }

    /**
     * Returns null when the connection is not ready or the response code is not OK, so null means
     * there is nothing to show. isSubs chooses subscriptions (the default) or in-app products.
     */
    suspend fun queryProductDetail(
        productIdList: List<String>,
        isSubs: Boolean = true
    ): List<ProductDetails>? =
        withContext(Dispatchers.IO) {
            // Billing service not connected: notify and try to reconnect
            if (!billingClient.isReady()) {
                ToastUtils.showShort(R.string.billing_not_ready)
                // The reconnect is not awaited, so this call still returns null and the caller
                // must query again later.
                billingClient.reconnect()
                null
            } else {
                val subsProductDetailResult = billingClient.queryProductDetail(
                    productIdList,
                    isSubs
                )
                val responseCode = subsProductDetailResult.billingResult.responseCode
                if (responseCode == BillingResponseCode.OK) {
                    Log.d(tag, "查询product详情成功")
                    subsProductDetailResult.productDetailsList
                } else {
                    Log.e(
                        tag,
                        "查询product详情失败，code:$responseCode,mgs:${subsProductDetailResult.billingResult.debugMessage}"
                    )
                    ToastUtils.showShort("Query Product Detail failed,code:$responseCode,mgs:${subsProductDetailResult.billingResult.debugMessage}")
                    null
                }
            }
        }

    fun connectBilling() {
        billingClient.reconnect()
    }

    /**
     * Tries a silent login first, then stops early when the user is already VIP or billing is not
     * ready. Otherwise it uploads the first owned purchase, subscriptions before in-app, and
     * refreshes VIP. Only upload and refresh run here; acknowledgement happens in
     * checkUnKnowledgePurchaseThenHandle, which picks up PURCHASED items still unacknowledged.
     */
    suspend fun tryRestoreVip() {
        withContext(Dispatchers.IO) {
            if (!UserRepository.isLoggedIn()) {
                //如果没登录，就尝试登陆下
                UserRepository.refreshUserBaseInfo()
                // isLoggedIn is read again after these two calls to see whether they logged the
                // user in.
                UserRepository.refreshUserVipInfo()
                if (!UserRepository.isLoggedIn()) {
                    //登录失败
                    ToastUtils.showShort(R.string.login_failed)
                    return@withContext
                }

            }
            if (UserRepository.isVip()) {
                Log.d(tag, "恢复订阅：已经是VIP，无需继续")
                ToastUtils.showShort(R.string.already_vip)
                return@withContext
            }
            if (!billingClient.isReady()) {
                Log.e(tag, "恢复订阅：Billing Service not ready。")
                ToastUtils.showShort(R.string.billing_not_ready)
                return@withContext
            }
            // Unlike the background check, there is no state filter here: the first entry of each
            // list is taken as it is.
            val subsPurchase =
                billingClient.querySubscriptionPurchases().purchasesList.firstOrNull()
            val inappPurchase = billingClient.queryInAppPurchases().purchasesList.firstOrNull()
            var payType: String
            val purchase: Purchase
            // Example: no subscription and one in-app purchase gives "inapp"; with both present,
            // "subs" wins.
            if (subsPurchase == null && inappPurchase == null) {
                Log.e(tag, "恢复订阅：Empty purchaseList")
                ToastUtils.showShort(R.string.no_purchase_found)
                return@withContext
            } else if (subsPurchase != null) {
                purchase = subsPurchase
                payType = "subs"
            } else if (inappPurchase != null) {
                purchase = inappPurchase
                payType = "inapp"
            } else {
                return@withContext
            }
//                purchaseList可能有多个订阅，需要逐个上传令牌给后台，这里就不搞那么麻烦了，只用第一个吧
            val uploadPurchaseResult = PayRepository.uploadPurchase(purchase, payType).first { it !is ApiResult.Loading }
            if (uploadPurchaseResult is ApiResult.Error) {
                Log.e(tag, "恢复订阅：上传令牌失败," + uploadPurchaseResult.exception)
                ToastUtils.showShort(uploadPurchaseResult.exception.localizedMessage)
                return@withContext
            }
            if (uploadPurchaseResult is ApiResult.Success && uploadPurchaseResult.data.is_use != 1) {
                Log.e(tag, "恢复订阅：令牌不存在")
                ToastUtils.showShort("Purchase Token not exist")
                return@withContext

            }

//                    更新VIP信息
            val refreshUserVipInfoResult = UserRepository.refreshUserVipInfo()
            if (refreshUserVipInfoResult is ApiResult.Error) {
                Log.e(
                    tag,
                    "恢复订阅：更新VIP失败，" + refreshUserVipInfoResult.exception.localizedMessage
                )
                ToastUtils.showShort(refreshUserVipInfoResult.exception.message)
            }
            if (refreshUserVipInfoResult is ApiResult.Success) {
                Log.d(tag, "恢复订阅：成功")
                ToastUtils.showShort(R.string.restore_success)
            }

        }

    }

    /**
     * Ends the billing connection opened in init, since the ViewModel and its wrapper are not used
     * after clearing.
     */
    override fun onCleared() {
        billingClient.disconnect()
    }

    companion object {
        /**
         * Builds PayViewModel for ViewModelProvider from CreationExtras. checkNotNull throws
         * IllegalStateException when the provider did not supply APPLICATION_KEY.
         */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val application = checkNotNull(this[APPLICATION_KEY])
                PayViewModel(application)
            }
        }
    }
}
