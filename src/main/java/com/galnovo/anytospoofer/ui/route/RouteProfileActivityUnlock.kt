/*
 * Decides what happens when a route profile is chosen, based on the current unlock state.
 * Depending on that state it starts the route at once, starts it and deducts a free or ad quota,
 * shows an ad-unlock dialog, plays a rewarded ad first, or opens the pay page. Starting a route
 * saves it to history, begins the mock along it, logs success, shows a toast and closes the
 * activity. Those steps run in the activity's lifecycleScope.
 */
package com.galnovo.anytospoofer.ui.route

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.ad.RewardAdManager
import com.galnovo.anytospoofer.constant.PayScene
import com.galnovo.anytospoofer.db.MyDataBase
import com.galnovo.anytospoofer.dialog.inapp.AdUnlockDialog
import com.galnovo.anytospoofer.manager.EventTracker
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.manager.UnlockManager
import com.galnovo.anytospoofer.ui.pay.PayActivity
import app.event.MapEvent
import app.event.RouteProfile
import app.event.UnlockState
import app.event.toEntity
import kotlinx.coroutines.launch

internal suspend fun RouteProfileActivity.handleUnlockState(profile: RouteProfile) {
    when (val unlockState = UnlockManager.getUnlockType()) {

        // 1. 【VIP 用户】→ 直接使用
        UnlockState.AlreadyVip,
        -> {

            startMockRoute(profile = profile)

        }

        // 3. 【免费试用】→ 消耗一次免费额度
        UnlockState.UnlockByFreeTrial -> {

            // startMockRoute only launches a coroutine, so the free count is consumed without
            // waiting for the route to be saved or started.
            startMockRoute(profile)

            UnlockManager.consumeFreeCount()
        }

        // 4. 【激励广告解锁次数】→ 消耗一次解锁广告额度
        UnlockState.UnlockByWatchAd -> {

            startMockRoute(profile)

            UnlockManager.consumeLocalRewardAdCount()

        }

        is UnlockState.NeedAdUnlock -> {

            // This branch never starts the route: a finished ad only adjusts the counts, so the
            // user must pick the route again afterwards.
            AdUnlockDialog(
                remainTimes = unlockState.remainTimes,
                onAdFinish = { reward ->

                    lifecycleScope.launch {

                        // On reward, one ad-unlock allowance is consumed and today's unlock count
                        // is increased, in that order.
                        if (reward) {

                            //广告播放成功，扣除广告额度
                            UnlockManager.consumeRewardAdUnlockCount()

                            // 看广告解锁成功 → 今日解锁次数 +1
                            UnlockManager.addRewardAdUnlockCount()

                            ToastUtils.showShort(R.string.ad_unlock_success)
                        } else {
                            ToastUtils.showShort(R.string.ad_unlock_failed)
                        }
                    }
                }
            ).showDialog(supportFragmentManager)
        }

        // 5. 【无限制（看广告）】→ 播放激励广告
        is UnlockState.UnlimitedAdUnlock -> {
            // The route starts only from onSuccess; onFailed just shows a toast.
            RewardAdManager.showExistingOrLoadAd(
                this,
                onFailed = {
                    lifecycleScope.launch {

                        // 播放广告失败
                        ToastUtils.showShort(R.string.ad_play_failed)

                    }
                },
                onSuccess = {
                    lifecycleScope.launch {

                        startMockRoute(profile)
                    }
                }
            )

        }

        // 6. 【付费解锁】→ 打开支付页
        UnlockState.FirstUnlockOfToday,
        UnlockState.NeedVipUnlock,
        -> {

            // Both states only open the payment page for the MultiLocation scene; no route starts
            // here.
            PayActivity.launch(
                context = this,
                payScene = PayScene.MultiLocation,
            )

        }

    }
}

private fun RouteProfileActivity.startMockRoute(profile: RouteProfile) {
    lifecycleScope.launch {

        // 保存到数据库
        MyDataBase.getInstance().routeHistoryDao().insert(profile.toEntity())

        // 启动模拟导航
        FakeGpsManager.startMock(MapEvent.Route(profile))

        // 使用事件
        EventTracker.sendEvent("Route_success")
        Firebase.analytics.logEvent(
            "Route_success",
            bundleOf("scene" to "from_input")
        )

        ToastUtils.showShort(R.string.route_mock_started)

        // finish runs last, after the insert and the mock start have run in order within the same
        // coroutine.
        finish()
    }
}
