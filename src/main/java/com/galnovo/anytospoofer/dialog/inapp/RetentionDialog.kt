/*
 * A full-screen retention offer that shows two subscription plans from the server and buys the
 * second one through Google Play Billing. initView strikes through the first price, starts
 * collecting the purchase-state flow, then wires the buttons. Plans load only after the billing
 * service reports it is connected. The server list is matched against the queried ProductDetails,
 * and the matches are kept in fields that the Continue button reads later. Purchase results arrive
 * on the same flow, and a success closes the host activity.
 */
package com.galnovo.anytospoofer.dialog.inapp

import android.graphics.Paint
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.util.Log
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.DialogRetentionBinding
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import com.galnovo.anytospoofer.repository.PayRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.viewmodel.PayViewModel
import app.event.PayResult
import app.ext.applyTextGradient
import app.ext.setSingleClickListener
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * payScene is sent as the "scene" analytics parameter in both the submit and the success events.
 */
class RetentionDialog(
    private val payScene: PayScene,
) : BaseDialogFragment<DialogRetentionBinding>() {

    companion object {
        private const val TAG = "RetentionDialogTag"
    }

    /**
     * These are filled by onVipPackageDataReady. The first pair only feeds the display, and the
     * second pair is what Continue buys. Both stay null until plans load, so Continue does nothing
     * before then.
     */
    private var firstProductDetails: ProductDetails? = null
    private var secondProductDetails: ProductDetails? = null

    private var firstOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
    private var secondOfferDetails: ProductDetails.SubscriptionOfferDetails? = null

    private var countdownMillis = 0L
    /**
     * Time of the last EventTracker report. It starts at 0, so the first tap always passes the
     * one-second check.
     */
    private var lastSubmitTime: Long = 0L

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            immersive = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The plan list is not requested here. It loads when subscribeLiveData sees ServiceConnected.
     */
    override fun initView() {
        applyStrikeThrough()

        subscribeLiveData()

        setUpEvents()
    }

    private val payViewModel by viewModels<PayViewModel> { PayViewModel.Factory }

    /**
     * Errors are logged and successes are passed on. Collection is tied to lifecycleScope, so each
     * call starts a new collection that ends with the dialog.
     */
    private fun loadVipPackage() {
        PayRepository.fetchVipPackages("3", SettingsStore.retentionVipPageParam)
            .onEach {
                if (it is ApiResult.Error) {
                    it.exception.printStackTrace()
                    Log.e(TAG, "获取VIP套餐失败：${it.exception.localizedMessage}")
                }
            }
            .onEach {
                if (it is ApiResult.Success) {
                    onVipPackageDataReady(it.data.list)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Expects at least two server entries in display order: index 0 fills the first card, and
     * index 1 fills the second card and the Continue text. With fewer entries, the indexing
     * throws. Duplicate product ids are removed before the query, so two plans of one product
     * share one ProductDetails.
     */
    private suspend fun onVipPackageDataReady(vipPackageBean: List<VipPackageOriginal>) {
        val productIdList = vipPackageBean.map { it.productId }.distinct()
        val productDetails = payViewModel.queryProductDetail(productIdList)

        // Null or empty details leave the cards unfilled and the offer fields null, so Continue
        // stays inert.
        if (productDetails.isNullOrEmpty()) {
            return
        }
        firstProductDetails = productDetails.firstOrNull({ it.productId == vipPackageBean[0].productId })
        secondProductDetails = productDetails.firstOrNull({ it.productId == vipPackageBean[1].productId })

        // Only the base plan without an offer is used
        firstOfferDetails = firstProductDetails?.subscriptionOfferDetails?.firstOrNull {
            // A match needs both the server's basePlanId and a null or empty offerId. If nothing
            // matches, that card stays unfilled.
            it.basePlanId == vipPackageBean[0].basePlanId && it.offerId.isNullOrEmpty()
        }
        secondOfferDetails = secondProductDetails?.subscriptionOfferDetails?.firstOrNull {
            it.basePlanId == vipPackageBean[1].basePlanId && it.offerId.isNullOrEmpty()
        }

        firstOfferDetails?.let { offerDetails ->
            binding.tvMainText1.text = vipPackageBean[0].mainText
            binding.tvBottomText1.text = vipPackageBean[0].bottomText
            // The last pricing phase is the price that applies after any earlier phases.
            binding.tvPrice1.text = offerDetails.pricingPhases.pricingPhaseList.last().formattedPrice
        }

        secondOfferDetails?.let { offerDetails ->
            binding.tvMainText2.text = vipPackageBean[1].mainText
            binding.tvBottomText2.text = vipPackageBean[1].bottomText
            binding.tvContinue.text = vipPackageBean[1].subBtnText
            binding.tvPrice2.text = offerDetails.pricingPhases.pricingPhaseList.last().formattedPrice
            binding.tvPrice2.applyTextGradient(
                requireContext().getColor(R.color.gradient_start),
                requireContext().getColor(R.color.gradient_end)
            )

            binding.tvMark.text = vipPackageBean[1].cornerText
            binding.tvMark.applyTextGradient(
                requireContext().getColor(R.color.gradient_start),
                requireContext().getColor(R.color.gradient_end)
            )
        }
    }

    private fun setUpEvents() {
        // Close finishes the whole host activity, while Decline only dismisses the dialog.
        binding.ivClose.setOnClickListener { requireActivity().finish() }
        binding.tvContinue.setSingleClickListener {
            lifecycleScope.launch {
                // A missing login gets one refresh of user and VIP info before giving up with a
                // toast.
                if (!UserRepository.isLoggedIn()) {
                    UserRepository.refreshUserBaseInfo()
                    UserRepository.refreshUserVipInfo()

                    if (!UserRepository.isLoggedIn()) {
                        ToastUtils.showShort(R.string.request_failed)
                        return@launch
                    }
                }

                if (UserRepository.isFreeUser()) {
                    ToastUtils.showShort(R.string.free_user_tip)
                    return@launch
                }

                // When billing is not ready, a reconnect starts and this tap ends, so the user
                // must tap again. A later ServiceConnected also reloads the plans.
                if (!payViewModel.billingClient.isReady()) {
                    ToastUtils.showShort(R.string.billing_not_ready)
                    payViewModel.connectBilling()
                    return@launch
                }

                val productDetails = secondProductDetails ?: return@launch
                val offerDetails = secondOfferDetails ?: return@launch
                payViewModel.billingClient.launchSubscriptionPurchase(
                    requireActivity(),
                    productDetails,
                    offerDetails.offerToken,
                )
                // Firebase logs an event on every tap that reaches the purchase flow, right after
                // the flow is launched and not after it completes.
                val bundle = bundleOf("scene" to payScene.value, "rentention" to "1")
                Firebase.analytics.logEvent("submit_subscription", bundle)
                // For example, taps at 5000, 5600 and 6200 ms report at 5000 and 6200. The tap at
                // 5600 is only 600 ms later, so it is skipped.
                val currentTime = System.currentTimeMillis()
                // Report to the event tracker at most once per second
                if (currentTime - lastSubmitTime > 1000L) {
                    lastSubmitTime = System.currentTimeMillis()
                    EventTracker.sendEventWithParams("submit_subscription", bundle)
                }
            }
        }
        binding.tvDecline.setOnClickListener { dismiss() }

    }

    /**
     * Strikes through the first plan's price, which is shown next to the purchasable second plan.
     */
    fun applyStrikeThrough() {
        binding.tvPrice1.paintFlags = binding.tvPrice1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }


    fun subscribeLiveData() {

        // On PaySuccess the purchase goes to the view model, a success event is logged with the
        // same parameters, and the host activity finishes. A pending purchase shows a toast.
        // Cancel, error and connection-loss results only log or do nothing.
        payViewModel.purchaseState.onEach { state ->
            when (state) {
                is PayResult.ServiceConnected -> {
                    // 从服务器获取VIP套餐信息
                    loadVipPackage()
                }

                is PayResult.ServiceConnectFailed,
                is PayResult.ServiceDisconnected -> {
                }

                is PayResult.PayCancel -> {
                    Log.d(TAG, "支付取消")
                }

                is PayResult.PayPending -> {
                    Log.d(TAG, "支付pending")
                    ToastUtils.showShort("Not bought yet!")
                }

                is PayResult.PaySuccess -> {
                    Log.d(TAG, "支付成功")
                    payViewModel.onPaySuccess(state.purchase, state.productType)
                    bundleOf(
                        "scene" to payScene.value,
                        "rentention" to "1"
                    ).let {
                        Firebase.analytics
                            .logEvent("subscription_success", it)
                    }
                    requireActivity().finish()
                }

                is PayResult.PayError -> {
                    Log.d(TAG, "支付失败：${state.billingResult.debugMessage}")
                }

            }
        }.launchIn(lifecycleScope)
    }


    override fun createBinding(): DialogRetentionBinding {
        return DialogRetentionBinding.inflate(layoutInflater)
    }


}
