/*
 * Keeps the app's remote settings in step with Firebase Remote Config and copies them into
 * SettingsStore. fetchConfig starts a fetchAndActivate whose callback runs on a new single-thread
 * executor, and it also registers a ConfigUpdateListener for realtime changes. On success, both
 * paths call applyRemoteConfig and then post the outcome to fetchResult. The object's init block
 * sets the one-hour minimum fetch interval the first time the object is touched, so it runs before
 * fetchConfig can start a fetch. logConfig reads the same keys for debugging and changes nothing.
 */
package com.galnovo.anytospoofer.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galnovo.anytospoofer.net.bean.other.InterstitialAdConfig
import com.galnovo.anytospoofer.util.SettingsStore
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import java.util.concurrent.Executors

/**
 * 描述 Firebase 远程配置相关仓库
 */
object FirebaseRepository {

    const val TAG = "FirebaseRepository"


    /**
     * Starts false. It becomes true only after a fetch or realtime activation succeeds and its
     * values have been copied into SettingsStore, and it becomes false when a task fails. It is
     * written with postValue because the callbacks run on executor or Task threads, not the main
     * thread.
     */
    val fetchResult = MutableLiveData(false)

    /**
     * Handles realtime pushes. Pushed values arrive fetched but not yet active, so onUpdate calls
     * activate() before anything reads them through getString or getBoolean.
     */
    private class ConfigUpdateListener : com.google.firebase.remoteconfig.ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            Log.d(TAG, "以下字段有更新：${configUpdate.updatedKeys}")
            val task = Firebase.remoteConfig.activate()
            task.addOnCompleteListener {
                onFetchCompleteTask(it)
            }
        }

        // A realtime error is only logged, and fetchResult keeps its last value.
        override fun onError(error: FirebaseRemoteConfigException) {
            Log.e(TAG, "远程配置获取失败,code:${error.code},msg:${error.message}")
        }

        // Applies the values with isUpdate true to mark a background update. applyRemoteConfig
        // runs before the post, so observers of fetchResult already see the new SettingsStore
        // values.
        private fun onFetchCompleteTask(it: Task<Boolean>) {
            if (it.isSuccessful) {
                applyRemoteConfig(true)
                fetchResult.postValue(it.isSuccessful)
            } else {
                fetchResult.postValue(it.isSuccessful)
                Log.e(TAG, "远程配置获取失败")
            }
        }
    }

    /**
     * Runs on first access to the object, so the interval is requested before fetchConfig fetches.
     * With 3600 seconds, a fetchAndActivate within an hour of the last successful fetch is served
     * from cached values.
     */
    init {
        Log.d(TAG, "FirebaseRepository init")
        val configSettings =
            remoteConfigSettings { this.minimumFetchIntervalInSeconds = 3600 }//最小拉取间隔1小时
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * Checks only whether the task succeeded. A fetchAndActivate that activated nothing new still
     * counts as success, so it reapplies the cached values to SettingsStore.
     */
    private val onFetchComplete: (Task<*>) -> Unit = {
        if (it.isSuccessful) {
            applyRemoteConfig(false)
            fetchResult.postValue(it.isSuccessful)
        } else {
            Log.e(TAG, "远程配置获取失败")
            fetchResult.postValue(it.isSuccessful)
        }
    }


    /**
     *  从Firebase获取远程配置并缓存
     */
    fun fetchConfig() {
        // Task callbacks run on this executor, off the main thread, which is why onFetchComplete
        // uses postValue rather than setting fetchResult directly.
        val callbackExecutor = Executors.newSingleThreadExecutor()
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener(callbackExecutor, onFetchComplete)
        Firebase.remoteConfig.addOnConfigUpdateListener(ConfigUpdateListener())
    }

    /**
     * Logs the currently active values of the keys that applyRemoteConfig stores, in one debug
     * message. isUpdate only appears in the text.
     */
    fun logConfig(isUpdate: Boolean) {
        val remoteConfig = Firebase.remoteConfig
        val outString = """ 
              获取Firebase RemoteConfig 成功，isUpdate？:${isUpdate}
              调查问卷链接：${remoteConfig.getString("survey_url")}
              调查问卷是否开启：${remoteConfig.getBoolean("survey_enabled")}
              常规VIP页-页面参数：${remoteConfig.getString("regular_vip_page_param")}
              引导VIP页-页面参数：${remoteConfig.getString("welcome_vip_page_param")}
              引导VIP页-开关：${remoteConfig.getBoolean("welcomeVipPageSwitch")}
              挽留支付弹窗-页面参数：${remoteConfig.getString("retention_vip_page_param")}
              挽留支付弹窗-开关：${remoteConfig.getBoolean("retention_switch")}
              挽留支付弹窗-每日上限：${remoteConfig.getLong("retention_day_limit")}
              插页广告-每日上限：${remoteConfig.getLong("interAdDayLimit")}
              插页广告-首次间隔时长(单位秒)：${remoteConfig.getLong("interAdTimeInterval_1")}
              插页广告-后续间隔时长(单位秒)：${remoteConfig.getLong("interAdTimeInterval_2")}
              变现模式：${remoteConfig.getString("monetizationModel")}
              新插页广告配置：${remoteConfig.getString("InterstitialAdConfig")}
              第二张引导页后面是否增加全屏原生广告：${remoteConfig.getBoolean("showNativeAdOnLaunch")}
              """.trimIndent()

        Log.d(TAG, outString)
    }

    /**
     *  解析远程配置并应用
     *  @param isUpdate 是否是后台更新，true-后台更新
     */
    private fun applyRemoteConfig(isUpdate: Boolean = false) {
        // All reads share one try block, so an exception stops at that key. Fields written before
        // it keep their new values, and fields after it keep their old ones.
        try {
            val remoteConfig = Firebase.remoteConfig
            SettingsStore.surveyUrl = remoteConfig.getString("survey_url")
            SettingsStore.isSurveyEnabled = remoteConfig.getBoolean("survey_enabled")
            SettingsStore.isWelcomeVipPageSwitch = remoteConfig.getBoolean("welcomeVipPageSwitch")
            SettingsStore.regularVipPageParam = remoteConfig.getString("regular_vip_page_param")
            SettingsStore.welcomeVipPageParam = remoteConfig.getString("welcome_vip_page_param")
            SettingsStore.retentionVipPageParam = remoteConfig.getString("retention_vip_page_param")
            SettingsStore.isRetentionDialogSwitch = remoteConfig.getBoolean("retention_switch")
            SettingsStore.retentionDialogDailyLimit = remoteConfig.getLong("retention_day_limit")
            SettingsStore.interAdDayLimit = remoteConfig.getLong("interAdDayLimit")
            SettingsStore.interAdTimeInterval1 = remoteConfig.getLong("interAdTimeInterval_1")
            SettingsStore.interAdTimeInterval2 = remoteConfig.getLong("interAdTimeInterval_2")
            var monetizationModel = remoteConfig.getString("monetizationModel")
            // An unset or empty value falls back to membership, so this path never stores an empty
            // monetization model.
            if (monetizationModel.isEmpty()) {
                monetizationModel = "membership" // 默认值
            }
            SettingsStore.monetizationModel = monetizationModel
            val newInterAdConfigJson = remoteConfig.getString("InterstitialAdConfig")
            // Malformed JSON throws here and is caught below, which leaves isShowNativeAdOnLaunch
            // unchanged. An empty string makes Gson return null, and that null is stored as it is.
            val newInterAdConfig = Gson().fromJson(newInterAdConfigJson, InterstitialAdConfig::class.java)
            SettingsStore.newInterAdConfig = newInterAdConfig
            SettingsStore.isShowNativeAdOnLaunch = remoteConfig.getBoolean("showNativeAdOnLaunch")
        }catch (e:Exception){
            e.printStackTrace()
            Log.e(TAG , "解析远程配置失败:" + e.localizedMessage)
        }

    }

}
