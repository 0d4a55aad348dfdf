package com.galnovo.anytospoofer.dialog.inapp

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseDialogFragment
import com.galnovo.anytospoofer.base.BaseDialogFragment.DialogParams
import com.galnovo.anytospoofer.databinding.DialogRetentionBinding
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.net.base.onSuccess
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.viewmodel.PayViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class RetentionDialog : BaseDialogFragment<DialogRetentionBinding>() {

    companion object {
        private const val TAG = "RetentionDialogTag"
        private const val KEY_SHOW_TIME = "key_retention_dialog_show_time"
        private const val EXPIRE_SECONDS = 60 * 5
        private const val CAN_SHOW_DELAY_TIME = 60 * 60 * 6

        fun canShow(): Boolean {
            val currentTime = System.currentTimeMillis()
            val showTime = SettingsStore.mmkv.decodeLong(KEY_SHOW_TIME, 0)
            // Zero is the decode default, meaning no stamp was ever stored, so the first call
            // always allows showing.
            if (showTime == 0L) {
                return true
            }
            // Both stamps are cut to whole seconds before subtracting. CAN_SHOW_DELAY_TIME is
            // 21600 s (6 h), so a dialog paused at 10:00:00 can show again only after 16:00:00;
            // exactly 6 h is not enough.
            val diffTime = currentTime / 1000 - showTime / 1000
            return diffTime > CAN_SHOW_DELAY_TIME
        }
    }

    private val payScene = MutableLiveData<String>()
    private val payViewModel by viewModels<PayViewModel> { PayViewModel.Factory }
    private var firstProduct: ProductDetails? = null
    private var secondProduct: ProductDetails? = null
    private var firstSubscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
    private var secondSubscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails? = null
    private var lastSubmitTime: Long = 0L

    override fun createDialogParams(): DialogParams {
        val width = resources.displayMetrics.widthPixels * 0.86f
        return DialogParams().apply {
            isCancelable = true
            isCanceledOnTouchOutside = true
            this.width = width.toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun createBinding(): DialogRetentionBinding {
        return DialogRetentionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setUpView()
        setUpEvents()
        loadVipPackage()
    }

    private fun setUpView() {
        // Missing arguments give an empty scene, which matches no branch and leaves the layout's
        // default icon and text.
        val scene = arguments?.getString("scene") ?: ""

        payScene.value = scene
        when (scene) {
            /**
             * MainActivity 底部的会员banner
             */
            "main_bottom_sub_banner_enter" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_fire_b)
                binding.tv1.text = getString(R.string.retention_main_banner)
            }

            /**
             * MainActivity 底部的会员banner - v3 版本
             */
            "main_bottom_sub_banner_enter_v3" -> {
                binding.tv1.text = getString(R.string.retention_main_banner)
            }

            /**
             * 地图页面底部广告按钮
             */
            "location_middle_ad" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_fire_b)
                binding.tv1.text = getString(R.string.retention_location_ad)
            }

            /**
             * 导航页面底部广告按钮
             */
            "useVoiceFunction", "AutoWalkActivity", "JoystickActivity",
            "HistoryActivity", "AutoWalkBWActivity", "RoutePlanActivity",
            -> {
                binding.ivIcon.setImageResource(R.drawable.ic_fire_b)
                binding.tv1.text = getString(R.string.retention_feature)
            }


            /**
             * 开屏页面底部广告按钮
             */
            "page_complete", "start_load_ad" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_fire_b)
                binding.tv1.text = getString(R.string.retention_splash)
            }

            /**
             * VPN底部广告
             */
            "VPNMainActivity" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_fire_b)
                binding.tv1.text = getString(R.string.retention_vpn)
            }

            /**
             * VPN底部广告 V3
             */
            "VPNMainActivity_v3" -> {
                binding.tv1.text = getString(R.string.retention_vpn)
            }

            /**
             * VPN页面断开提示断开
             */
            "VPN_COMPLETE_DISCONNECT" -> {
                // 字符串颜色位于8-12间
                val text = getString(R.string.retention_vpn_disconnect)
                val colorString = SpannableString(text)
                // setSpan throws if the translated text is shorter than 12 characters, so every
                // locale of this string must keep the highlighted word at these offsets.
                colorString.setSpan(ForegroundColorSpan(Color.RED), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tv1.text = colorString
            }

            /**
             * VPN页面断开提示拦截
             */
            "VPN_BLOCK_DISCONNECT" -> {
                // 字符串颜色位于8-10间
                val text = getString(R.string.retention_vpn_block)
                val colorString = SpannableString(text)
                // Same rule: the translated text must be at least 10 characters long with the
                // highlight at offsets 8 to 10.
                colorString.setSpan(ForegroundColorSpan(Color.RED), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tv1.text = colorString
            }
        }
    }

    private fun setUpEvents() {
        binding.tvBuy.setOnClickListener {
            lifecycleScope.launch {
                // Refresh once before giving up, since the login state may just be stale.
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

                if (!payViewModel.billingClient.isReady()) {
                    ToastUtils.showShort(R.string.billing_not_ready)
                    // Reconnecting does not retry the purchase; the user has to tap again once
                    // billing is ready.
                    payViewModel.connectBilling()
                    return@launch
                }

                // A purchase is only launched with the second product and its offer; the first
                // product is used only for display pricing.
                if (secondSubscriptionOfferDetails == null) {
                    ToastUtils.showShort(R.string.request_failed)
                    return@launch
                }
                payViewModel.billingClient.launchSubscriptionPurchase(
                    requireActivity(),
                    secondProduct!!,
                    secondSubscriptionOfferDetails!!.offerToken,
                )
                val bundle = bundleOf("scene" to payScene.value, "rentention" to "1")
                // Firebase gets every tap; only EventTracker is throttled below.
                Firebase.analytics.logEvent("submit_subscription", bundle)
                val currentTime = System.currentTimeMillis()
                // Report to the event tracker at most once per second
                if (currentTime - lastSubmitTime > 1000L) {
                    lastSubmitTime = System.currentTimeMillis()
                    EventTracker.logEvent("submit_subscription", bundle)
                }
            }
        }

        binding.root.setOnClickListener {
            dismiss()
        }

        // Without this empty listener the click would pass to the root and dismiss the dialog.
        binding.background.setOnClickListener {
            // Consume clicks so they don't reach the root and dismiss the dialog
        }
    }

    private fun loadVipPackage() {
        payViewModel.getVipPackage()
            .onSuccess { handleVipPackageData(it.list) }
            .launchIn(lifecycleScope)
    }

    private var isFirstHandleBillingResult: Boolean = true

    override fun handleBillingResult(result: BillingResult, purchaseList: MutableList<Purchase>?) {
        // 如果不是第一次处理这个结果，那么就忽略这个结果
        if (!isFirstHandleBillingResult) return
        isFirstHandleBillingResult = false
        super.handleBillingResult(result, purchaseList)
    }

    private suspend fun handleVipPackageData(vipPackages: List<VipPackageOriginal>?) {
        if (vipPackages != null) {
            LogUtils.t(TAG).i("${vipPackages}")
            for (vipPackage in vipPackages) {
                if (vipPackage.googleProductId == payViewModel.FIRST_PRODUCT_ID) {
                    firstProduct = payViewModel.billingClient.productList.firstOrNull()
                    firstSubscriptionOfferDetails = firstProduct?.subscriptionOfferDetails?.firstOrNull {
                        // getOrElse avoids an exception on an empty phase list; offers without a
                        // displayable first-phase price are skipped.
                        !it.pricingPhases.pricingPhaseList.getOrElse(0) { null }?.formattedPrice.isNullOrEmpty()
                    }

                    if (firstSubscriptionOfferDetails != null) {
                        setupUIWithProductDetails(
                            firstProduct!!,
                            getBillingPeriod(firstProduct!!),
                            getSubscriptionOfferDetails(firstProduct, firstSubscriptionOfferDetails)?.getPrice(),
                        )
                    }
                }
                if (vipPackage.googleProductId == payViewModel.SECOND_PRODUCT_ID) {
                    secondProduct = payViewModel.billingClient.productList.firstOrNull()
                    // Prefer the offer tied to this package, falling back to the product's first
                    // offer.
                    secondSubscriptionOfferDetails = payViewModel.getPkgSubscriptionOfferDetails(secondProduct, vipPackage)
                        ?: secondProduct?.subscriptionOfferDetails?.firstOrNull()
                }
            }
        }
    }

    private fun setupUIWithProductDetails(product: ProductDetails, billingPeriod: Period?, price: String?) {
        // Requires firstProduct, secondProduct and their offers to be set before this runs; the
        // first parameter is not read here.
        val priceAmountMicros = getOfferPriceDetails(secondProduct!!, secondSubscriptionOfferDetails).priceAmountMicros
        val priceAmount = priceAmountMicros / 1_000_000.0
        val originPriceAmountMicros = getOfferPriceDetails(firstProduct!!, firstSubscriptionOfferDetails).priceAmountMicros
        // The reference price is twice the first product's price. Example: first at 4_990_000
        // micros gives 9.98; second at 5_990_000 micros gives 5.99; ratio 0.600 rounds to 60,
        // shown as "40%".
        val originPrice = 2 * originPriceAmountMicros / 1_000_000.0
        // A null billingPeriod stringifies to "null", so it matches neither "12" nor "1": no
        // discount is set and the plural string is used.
        if (billingPeriod?.periodCount.toString() == "12") {
            val ratio = priceAmount / originPrice
            binding.tvDiscount.text = "${100 - (ratio * 100).roundToInt()}%"
        }

        val pkgString = when (payScene.value) {
            "useVoiceFunction",
                -> {
                if (billingPeriod?.periodCount.toString() == "1") {
                    "${formatOfferToken(
                        getString(R.string.retention_pkg_period, billingPeriod?.periodCount.toString(), if (billingPeriod?.periodCount.toString() == "1") "" else "s"),
                    )} ${price ?: ""}"
                } else {
                    "${formatOfferToken(
                        getString(R.string.retention_pkg_periods, billingPeriod?.periodCount.toString(), if (billingPeriod?.periodCount.toString() == "1") "" else "s"),
                    )} ${price ?: ""}"

                }
            }

            else -> {
                if (billingPeriod?.periodCount.toString() == "1") {
                    "${formatOfferToken(
                        getString(R.string.retention_pkg_period, billingPeriod?.periodCount.toString(), if (billingPeriod?.periodCount.toString() == "1") "" else "s"),
                    )}"
                } else {
                    "${formatOfferToken(
                        getString(R.string.retention_pkg_periods, billingPeriod?.periodCount.toString(), if (billingPeriod?.periodCount.toString() == "1") "" else "s"),
                    )}"
                }
            }
        }
        binding.tvPkg.text = pkgString
    }

    /**
     * The stamp is rewritten on every pause, so the 6-hour wait in canShow counts from the last
     * time the dialog left the foreground, not from when it first appeared.
     */
    override fun onPause() {
        super.onPause()
        val currentTime = System.currentTimeMillis()
        SettingsStore.mmkv.encode(KEY_SHOW_TIME, currentTime)
    }
}
