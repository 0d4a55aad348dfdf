/*
 * Runs the VIP purchase screen: it reads the entry scene from the launching intent, sets up a
 * rights pager that turns by itself and a package list, and reacts to billing events from
 * PayViewModel. Loading normally starts with the ServiceConnected event, which calls
 * loadVipPackage; fetched packages pass through onVipPackageDataReady into vipPackages and the
 * adapter. loadState records which step failed, so the refresh button retries only that step.
 * vipPackages is the shared list read by the free-trial switch, the item click listener and the
 * button text. Leaving goes through handleExit, which can show an ad-unlock or retention dialog,
 * each at most once per screen, before finishing.
 */
package com.galnovo.anytospoofer.ui.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.event.PayResult
import app.event.VipResult
import app.ext.setSingleClickListener
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.adapter.VipPackageAdapter
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.databinding.ActivityPayBinding
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.dialog.inapp.RetentionDialog
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.net.base.onFailure
import com.galnovo.anytospoofer.net.base.onSuccess
import com.galnovo.anytospoofer.net.bean.other.addShowTimes
import com.galnovo.anytospoofer.net.bean.other.canShowToday
import com.galnovo.anytospoofer.net.bean.pay.VipPackageInternal
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import com.galnovo.anytospoofer.net.bean.pay.generateVipPackageInternals
import com.galnovo.anytospoofer.repository.PayRepository
import com.galnovo.anytospoofer.repository.UserRepository
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.common.WebActivity
import com.galnovo.anytospoofer.util.SettingsStore
import com.galnovo.anytospoofer.viewmodel.PayViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PayActivity : BaseActivity<ActivityPayBinding>() {

    companion object {
        const val EXTRA_PAY_SCENE = "pay_scene"
        const val EXTRA_IS_FIRST_UNLOCK_OF_TODAY = "is_first_unlock_of_today"

        /**
         * Puts the scene in the intent, and readIntentExtras reads it back with
         * getSerializableExtra and a cast, so the two must stay in step. firstUnlockOfToday
         * defaults to false, which keeps the ad-unlock dialog from showing on exit.
         */
        fun launch(
            context: Context,
            payScene: PayScene,
            firstUnlockOfToday: Boolean = false
        ) {
            Intent(context, PayActivity::class.java).apply {
                putExtra(EXTRA_PAY_SCENE, payScene)
                putExtra(EXTRA_IS_FIRST_UNLOCK_OF_TODAY, firstUnlockOfToday)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Set by readIntentExtras as the first step of initView; the analytics call, the exit paths
     * and the retention dialog all read it afterwards.
     */
    lateinit var payScene: PayScene

    /**
     * Stays null until the first updateLoadState call; a refresh click while it is null falls to
     * the branch that only logs.
     */
    private var loadState: VipResult? = null

    private var firstUnlockOfToday: Boolean = false

    /**
     * Both flags are checked in checkBeforeExit so that repeated close presses move on to the next
     * exit step instead of showing the same dialog again.
     */
    private var retentionShown = false

    private var adUnlockShown = false

    /**
     * Replaced as a whole on each successful load and handed to the adapter; the isSelected flags
     * on its items mark the current package.
     */
    val vipPackages = mutableListOf<VipPackageInternal>()

    val payViewModel by viewModels<PayViewModel> {
        PayViewModel.Factory
    }

    val vipPackageAdapter by lazy {
        VipPackageAdapter()
    }

    /**
     * Updated by the pager callback with the page that was last selected.
     */
    var currentPage : Int = 0

    var lastActionTime: Long = 0L

    /**
     * Nothing here fetches packages directly: they load once the billing subscription receives
     * ServiceConnected.
     */
    override fun initView(savedInstanceState: Bundle?) {
        readIntentExtras()
        setUpStatusBar()
        setUpVipRightsViewPage()
        setUpRcyVipPackage()
        subscribeBillingEvents()
        setUpEvents()
        // Sets the paint flags to the underline flag alone, so the three text links draw
        // underlined.
        binding.tvTermsOfUse.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvCancelAnytime.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        Firebase.analytics.logEvent(
            "visit_vip_page", bundleOf("scene" to payScene.value)
        )
    }

    private fun readIntentExtras() {
        @Suppress("DEPRECATION")
        payScene = intent.getSerializableExtra(EXTRA_PAY_SCENE) as PayScene
        firstUnlockOfToday = intent.getBooleanExtra(EXTRA_IS_FIRST_UNLOCK_OF_TODAY, false)
    }

    private fun setUpEvents() {
        binding.ivClose.setOnClickListener {
            handleExit()
        }

        binding.tvRestore.setSingleClickListener {
            lifecycleScope.launch {
                payViewModel.tryRestoreVip()
            }
        }

        // Each failure retries from where it stopped. A connect failure reconnects, a fetch
        // failure refetches, and a product detail failure reuses the package list already fetched,
        // without a new request.
        binding.tvRefresh.setOnClickListener {
            Log.d(simpleName, "失败原因：${loadState}")
            when (val tempLoadState = loadState) {
                VipResult.GooglePlayConnectFail -> payViewModel.connectBilling()
                VipResult.LoadVipPackageFail -> loadVipPackage()
                is VipResult.QueryProductDetailFail -> lifecycleScope.launch {
                    onVipPackageDataReady(tempLoadState.list)
                }
                else -> Log.d(simpleName, "其他情况不做处理")
            }
        }

        binding.tvSubscribe.setSingleClickListener {
            lifecycleScope.launch {
                purchaseSelectedVip()
            }
        }

        binding.tvTermsOfUse.setOnClickListener {
            WebActivity.start(
                this,
                getString(R.string.licenseAgreement),
                "https://location.example/h5/Useragreement.html"
            )
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            WebActivity.start(
                this,
                getString(R.string.privacyPolicy),
                "https://location.example/h5/Privacy.html"
            )
        }
    }

    private fun setUpStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    /**
     * Refresh becomes visible for every failure and is hidden only on Success; each failure also
     * logs one analytics event naming its reason.
     */
    fun updateLoadState(loadState: VipResult) {
        this.loadState = loadState
        when (loadState) {
            VipResult.Success -> {
                binding.tvRefresh.visibility = View.GONE
            }
            VipResult.GooglePlayConnectFail -> {
                binding.tvRefresh.visibility = View.VISIBLE
                Firebase.analytics.logEvent("ShowVipPackageFailed", bundleOf("Reason" to "Google Play Connected Fail"))
            }
            VipResult.LoadVipPackageFail -> {
                binding.tvRefresh.visibility = View.VISIBLE
                Firebase.analytics.logEvent("ShowVipPackageFailed", bundleOf("Reason" to "Load Vip Package Fail"))
            }
            is VipResult.QueryProductDetailFail -> {
                binding.tvRefresh.visibility = View.VISIBLE
                Firebase.analytics.logEvent("ShowVipPackageFailed", bundleOf("Reason" to "Query Product Detail Fail"))
            }
        }
    }

    override fun createBinding(): ActivityPayBinding {
        return ActivityPayBinding.inflate(layoutInflater)
    }

    /**
     * Order of checks: a VIP user simply finishes. Otherwise the ad-unlock dialog comes first if
     * this is today's first unlock, unlocks remain and it has not been shown. The retention dialog
     * follows only once no unlocks remain. Example: remaining count 2, dialog already shown, scene
     * FromNotificationGetPro and retention allowed: the second branch fails on the count, so the
     * last branch shows retention. Showing a dialog does not finish the screen.
     */
    fun checkBeforeExit() = lifecycleScope.launch {
        if (UserRepository.isVip()) {
            /* 如果已经成功订阅VIP了，则直接退出，不继续检查挽留弹窗等 */
            finish()
        } else {
            val adUnlockRemainCounts = UnlockManager.checkRewardAdUnlockTimes()
            if (firstUnlockOfToday
                && adUnlockRemainCounts > 0
                && adUnlockShown.not()
            ) {
                showAdUnlockDialog(adUnlockRemainCounts)
                // Marked after showing, so the next close press skips this branch.
                adUnlockShown = true
            } else if (shouldShowRetentionDialog() && adUnlockRemainCounts <= 0) {
                /*放在广告解锁弹窗后了，所以需要解锁广告次数为0，该弹窗才显示*/
                showRetentionDialog()
                retentionShown = true
                // Records this showing in the record that canShowToday checks.
                SettingsStore.retentionDialogRecord.addShowTimes()
            } else {
                if (payScene == PayScene.FromNotificationGetPro && shouldShowRetentionDialog()) {
                    showRetentionDialog()
                    retentionShown = true
                    SettingsStore.retentionDialogRecord.addShowTimes()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * All three conditions must hold: not shown on this screen yet, the switch is on, and today's
     * record still allows it.
     */
    private fun shouldShowRetentionDialog() =
        !retentionShown
                && SettingsStore.isRetentionDialogSwitch
                && SettingsStore.retentionDialogRecord.canShowToday()

    /**
     * Called on ServiceConnected and from refresh. The result flow is collected in lifecycleScope;
     * a failure sets LoadVipPackageFail, and a success hands the list on to onVipPackageDataReady.
     */
    fun loadVipPackage() {
        PayRepository.fetchVipPackages(
            "1",
            SettingsStore.regularVipPageParam
        ).onFailure {
            updateLoadState(VipResult.LoadVipPackageFail)
        }.onSuccess {
            onVipPackageDataReady(it.list)
        }.launchIn(lifecycleScope)
    }

    /**
     * 处理返回路径，确定退出行为
     */
    private fun handleExit() {
        // Coming from the launch page, closing goes straight to MainActivity and skips every
        // dialog check.
        if (payScene == PayScene.FromLaunchPage) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else
            checkBeforeExit()
    }

    @SuppressLint("NotifyDataSetChanged")
    suspend fun onVipPackageDataReady(original: List<VipPackageOriginal>) {
        val newVipPackages = generateVipPackageInternals(original, payViewModel.billingClient)
        if (newVipPackages.isEmpty()) {
            updateLoadState(VipResult.QueryProductDetailFail(original))
        } else {
            updateLoadState(VipResult.Success)
            /*获取完毕后刷新Adapter*/
            vipPackages.clear()
            vipPackages.addAll(newVipPackages)
            vipPackageAdapter.setItems(vipPackages)
            binding.clSwitch.visibility =
                if (vipPackages.any { packageInternal -> packageInternal is VipPackageInternal.SubsWithFreeTrial }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Reset before the new listener is attached, so this reset does not run the new
            // listener.
            binding.freeTrialSwitch.isChecked = false
            // Only the first free-trial package is used. Checking selects it alone with the trial
            // on. Unchecking while it is still selected keeps it selected with the trial off;
            // unchecking while another package is selected changes nothing here.
            binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
                val freeTrialSubs : VipPackageInternal.SubsWithFreeTrial =
                    vipPackages.filterIsInstance<VipPackageInternal.SubsWithFreeTrial>().firstOrNull() ?: return@setOnCheckedChangeListener
                if (isChecked) {
                    binding.tvLabelSwitch.setText(R.string.freeTrial)
                    binding.clNoNeedToPayNow.visibility = View.VISIBLE
                    binding.tvSubscribe.text = freeTrialSubs.vipPackageDetail2.subscribeBtnText
                    binding.tvAutoRenew.visibility = View.VISIBLE
                    vipPackages.forEach {
                        it.isSelected = false
                    }
                    freeTrialSubs.isSelected = true
                    freeTrialSubs.selectFreeTrial = true
                    vipPackageAdapter.notifyDataSetChanged()
                } else if (freeTrialSubs.isSelected && !isChecked) {
                    binding.tvLabelSwitch.setText(R.string.enableSwitchFree)
                    binding.clNoNeedToPayNow.visibility = View.INVISIBLE
                    binding.tvSubscribe.text = freeTrialSubs.vipPackageDetail1.subscribeBtnText
                    binding.tvAutoRenew.visibility = View.VISIBLE
                    vipPackages.forEach { it.isSelected = false }
                    freeTrialSubs.isSelected = true
                    freeTrialSubs.selectFreeTrial = false
                    vipPackageAdapter.notifyDataSetChanged()
                }
            }

            /*同时需要根据当前的选中的套餐更新按钮上的金额*/
            vipPackages.firstOrNull{ it.isSelected }?.let {
                when (it) {
                    is VipPackageInternal.BasePlan -> {
                        binding.tvSubscribe.text = it.subscribeBtnText
                    }
                    is VipPackageInternal.PermanentVip -> {
                        binding.tvSubscribe.text = it.subscribeBtnText
                    }
                    is VipPackageInternal.PromotionOffer -> {
                        binding.tvSubscribe.text = it.subscribeBtnText
                    }
                    is VipPackageInternal.SubsWithFreeTrial -> {
                        binding.tvSubscribe.text = it.baseInfo.subscribeBtnText
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        handleExit()
    }

    private fun setUpRcyVipPackage() {
        binding.rcyVip.adapter = vipPackageAdapter
        // Clicking the selected item does nothing. Otherwise the button text and auto-renew note
        // follow the clicked type, a free-trial package picked from the list has its trial turned
        // off, and the switch is unchecked before the adapter moves the selection.
        vipPackageAdapter.setItemClickListener(itemClick@{ item, position ->
            val currentSelectedPosition = vipPackages.indexOfFirst { it.isSelected }

            //当前选中项和点击项相同，则不处理
            if (currentSelectedPosition == position) return@itemClick

            val freeTrialSubs = vipPackages.filterIsInstance<VipPackageInternal.SubsWithFreeTrial>().firstOrNull()

            when (item) {
                is VipPackageInternal.BasePlan -> {
                    binding.tvSubscribe.text = item.subscribeBtnText
                    binding.tvAutoRenew.visibility = View.VISIBLE
                }
                is VipPackageInternal.PromotionOffer -> {
                    binding.tvSubscribe.text = item.subscribeBtnText
                    binding.tvAutoRenew.visibility = View.VISIBLE
                }
                is VipPackageInternal.SubsWithFreeTrial -> {
                    item.selectFreeTrial = false
                    binding.tvSubscribe.text = item.baseInfo.subscribeBtnText
                    binding.tvAutoRenew.visibility = View.VISIBLE
                }
                is VipPackageInternal.PermanentVip -> {
                    binding.tvSubscribe.text = item.subscribeBtnText
                    // INVISIBLE rather than GONE keeps the note's layout space for the one-time
                    // package.
                    binding.tvAutoRenew.visibility = View.INVISIBLE
                }
            }
            if (freeTrialSubs != null) {
                binding.freeTrialSwitch.isChecked = false
            }

            vipPackageAdapter.setSelectedPosition(position)
        })
        // Stops the adapter's timers when the screen is destroyed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                vipPackageAdapter.cancelAllTimers()
            }
        })
    }

    private fun setUpVipRightsViewPage() {
        binding.viewPage2.apply {
            adapter = VipRightsPagerAdapter(this@PayActivity)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    // Assumes the indicator's child index matches the page index; each child gets
                    // the active or inactive drawable.
                    binding.llIndicator.children.forEachIndexed { index, view ->
                        view.setBackgroundResource(if (index == position) R.drawable.indicator_true else R.drawable.indicator_false)
                    }
                }
            })
        }
        lifecycleScope.launch {
            // The VIP rights pages turn by themselves only while the page is resumed. The block restarts each
            // time the page resumes.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                autoScrollVipRights(
                    this@PayActivity
                )
            }
        }
    }

    /**
     * Passes the remaining unlock count to the dialog; its result is handled in lifecycleScope
     * with this screen.
     */
    fun showAdUnlockDialog(adUnlockRemainCounts: Int) {
        AdUnlockDialog(adUnlockRemainCounts, true) { unlocked ->
            lifecycleScope.launch {
                handleAdUnlockResult(unlocked, this@PayActivity)
            }
        }.showDialog(supportFragmentManager)
    }

    fun showRetentionDialog() {
        // The tag is the class's simple name, the same name subscribeBillingEvents searches for to
        // detect that the dialog is showing.
        RetentionDialog(payScene)
            .showSafely(supportFragmentManager, RetentionDialog::class.simpleName)
    }

    fun subscribeBillingEvents() {
        // Events arriving while the retention dialog is added are skipped. On success the purchase
        // goes to the view model and is logged before the screen closes, and from the launch page
        // MainActivity is opened first.
        payViewModel.purchaseState.onEach { billingEvent ->
            /* 挽留弹窗显示期间，不处理其他支付页面的BillingEvent */
            if ((supportFragmentManager.findFragmentByTag(RetentionDialog::class.java.simpleName) as? RetentionDialog)?.isAdded == true) {
                Log.d(simpleName, "当前正在展示挽留弹窗，不应处理其他支付页面的BillingEvent")
                return@onEach
            }
            when (billingEvent) {
                is PayResult.ServiceConnected -> {
                    // 连接谷歌Play成功后加载价格信息
                    loadVipPackage()
                    // Runs after the package load has started, on each successful connection.
                    payViewModel.checkUnKnowledgePurchaseThenHandle()
                }

                is PayResult.ServiceDisconnected -> {
                    ToastUtils.showShort(R.string.serviceDisconnect)
                }

                is PayResult.ServiceConnectFailed -> {
                    ToastUtils.showShort(billingEvent.billingResult.debugMessage)
                    // Shows refresh, whose retry for this state reconnects billing.
                    updateLoadState(VipResult.GooglePlayConnectFail)
                }

                is PayResult.PayCancel -> {
                    Log.d(simpleName, "取消支付")
                }

                is PayResult.PayPending -> {
                    Log.d(simpleName, "支付中")
                    ToastUtils.showShort("Not bought yet!")
                }

                is PayResult.PaySuccess -> {
                    payViewModel.onPaySuccess(billingEvent.purchase, billingEvent.productType)
                    Firebase.analytics.logEvent("subscription_success", bundleOf("scene" to payScene.value))
                    /*回到MainActivity*/
                    if (payScene == PayScene.FromLaunchPage) {
                        startActivity(Intent(this@PayActivity, MainActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                }
                is PayResult.PayError -> {
                    Log.d(simpleName, "支付失败：${billingEvent.billingResult.debugMessage}")
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }
}
