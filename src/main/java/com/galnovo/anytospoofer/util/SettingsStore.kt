package com.galnovo.anytospoofer.util

import com.galnovo.anytospoofer.constant.LANGUAGE
import com.galnovo.anytospoofer.manager.UnlockRecord
import com.galnovo.anytospoofer.net.bean.SystemConfig
import com.galnovo.anytospoofer.net.bean.other.BatteryOptimizeRecord
import com.galnovo.anytospoofer.net.bean.other.GoodReviewRecord
import com.galnovo.anytospoofer.net.bean.other.InterAdRecord
import com.galnovo.anytospoofer.net.bean.other.InterstitialAdConfig
import com.galnovo.anytospoofer.net.bean.other.MapConfigure
import com.galnovo.anytospoofer.net.bean.other.RetentionDialogRecord
import com.galnovo.anytospoofer.net.bean.user.UserInfo
import com.tencent.mmkv.MMKV

/**
 * Every value lives in the default MMKV instance under a fixed string key. Renaming a key leaves
 * earlier stored values unreachable, and getters return their defaults until a setter writes the
 * key.
 */
object SettingsStore {
    private val store: MMKV = MMKV.defaultMMKV()

    val isHasShowGuidePage: Boolean
        get() = store.decodeBool("hasShowGuidePage", false)

    fun setHasShowGuidePage(value: Boolean) {
        store.encode("hasShowGuidePage", value)
    }

    var language: LANGUAGE?
        get() {
            // Null until a language has been stored.
            return store.decodeParcelable("language", LANGUAGE::class.java)
        }
        set(value) {
            store.encode("language", value)
        }

    /**
     * The key is spelled "androidID", the same as in setAndroidId. Empty when unset.
     */
    val androidId: String?
        get() = store.decodeString("androidID", "")

    fun isAgreeEnter(): Boolean {
        return store.decodeBool("agreeEnter", false)
    }


    fun setAgreeEnter(isAgreeEnter: Boolean) {
        store.encode("agreeEnter", isAgreeEnter)
    }




    /**
     * The !! relies on decodeString returning the given default when "userPrivacy" is unset.
     * setUserPrivacy replaces the default.
     */
    val userPrivacyUrl: String
        get() = store.decodeString("userPrivacy", "https://location.example/h5/Privacy.html")!!
    val userAgreeUrl: String
        get() = store.decodeString("userAgree", "https://location.example/h5/Useragreement.html")!!


    var batteryOptimizeRecord: BatteryOptimizeRecord
        get() {
            val default = BatteryOptimizeRecord()
            // A fresh record comes back both as the decode default and through the elvis fallback,
            // so callers never get null.
            return store.decodeParcelable("batteryOptimizeRecord", BatteryOptimizeRecord::class.java, default)?:BatteryOptimizeRecord()
        }
        set(value) {
            store.encode("batteryOptimizeRecord", value)
        }

    val feedbackUrl: String
        get() = store.decodeString("feedbackUrl", "https://feedback.example/index/feedback/index.html")!!

    /**
     * The elvis repeats the default so the non-null property type holds even if decode yields
     * null.
     */
    var surveyUrl: String
        get() = store.decodeString("surveyUrl", "https://survey.example/form") ?: "https://survey.example/form"
        set(value) {
            store.encode("surveyUrl", value)
        }

    var isSurveyEnabled: Boolean
        get() = store.decodeBool("surveyEnabled", false)
        set(value) {
            store.encode("surveyEnabled", value)
        }

    /**
     * Defaults to 10 until setJoystickSpeed stores a value.
     */
    val joystickSpeed: Int
        get() = store.decodeInt("joystickSpeed", 10)

    fun setJoystickSpeed(value: Int) {
        store.encode("joystickSpeed", value)
    }




    val isShowNativeAdOnLaunch: Boolean
        get() = store.decodeBool("showNativeAdOnLaunch", false)

    val newInterAdConfig: InterstitialAdConfig
        get() = store.decodeParcelable(
            "newInterAdConfig",
            InterstitialAdConfig::class.java,
            InterstitialAdConfig()
        ) ?: InterstitialAdConfig()


    fun setShowNativeAdOnLaunch(value: Boolean) {
        store.encode("showNativeAdOnLaunch", value)
    }

    var systemConfig: SystemConfig
        get() = store.decodeParcelable("systemConfig", SystemConfig::class.java, SystemConfig()) ?: SystemConfig()
        set(value) {
            store.encode("systemConfig", value)
        }


    val clickDistance: Int
        get() = store.decodeInt("clickDistance", 10)

    fun setClickDistance(value: Int) {
        store.encode("clickDistance", value)
    }

    var googleAdId: String
        get() = store.decodeString("googleAdId", "") ?: ""
        set(value) {
            store.encode("googleAdId", value)
        }


    /**
     * Defaults are 1 for the day limit and 30 and 120 for the two intervals. The interval keys
     * carry "_1" and "_2" suffixes, unlike the property names.
     */
    val interAdDayLimit: Long
        get() {
            return store.decodeLong("interAdDayLimit", 1)
        }

    val interAdTimeInterval1: Long
        get() {
            return store.decodeLong("interAdTimeInterval_1", 30)
        }

    val interAdTimeInterval2: Long
        get() {
            return store.decodeLong("interAdTimeInterval_2", 120)
        }


  val interAdRecord: InterAdRecord
        get() {
            val default = InterAdRecord()
            return store.decodeParcelable("interAdRecord", InterAdRecord::class.java, default)?:InterAdRecord()
        }

    fun setInterAdRecord(value: InterAdRecord) {
        store.encode("interAdRecord", value)
    }


    val goodReviewRecord: GoodReviewRecord
        get() {
            val default = GoodReviewRecord()
            // Unlike most records here, this has no elvis fallback. The !! relies on
            // decodeParcelable returning the default when the key is unset.
            return store.decodeParcelable("goodReviewRecord", GoodReviewRecord::class.java, default)!!
        }


    val mapConfigure: MapConfigure
        get() {
            val default = MapConfigure()
            // Same !! reliance on the default as goodReviewRecord.
            return store.decodeParcelable("mapConfigure", MapConfigure::class.java, default)!!
        }

    fun setMapConfigure(value: MapConfigure) {
        store.encode("mapConfigure", value)
    }


    fun setGoodReviewRecord(value: GoodReviewRecord) {
        store.encode("goodReviewRecord", value)
    }


    fun setInterAdDayLimit(limit: Long) {
        store.encode("interAdDayLimit", limit)
    }


    fun setInterAdTimeInterval1(limit: Long) {
        store.encode("interAdTimeInterval_1", limit)
    }


    fun setInterAdTimeInterval2(limit: Long) {
        store.encode("interAdTimeInterval_2", limit)
    }

    val userInfo: UserInfo
        get() {
            val default = UserInfo()
            // Same !! reliance on the default as goodReviewRecord.
            return store.decodeParcelable("userInfo", UserInfo::class.java, default)!!
        }

    fun setUserInfo(value: UserInfo) {
        store.encode("userInfo", value)
    }

    fun setAndroidId(localId: String?) {
        store.encode("androidID", localId)
    }


    fun setCustomDeviceUuid(value: String?) {
        store.encode("customDeviceUUID", value)
    }

    fun getCustomDeviceUuid(): String? {
        // Empty when no custom UUID has been stored.
        return store.decodeString("customDeviceUUID", "")
    }


     fun setUserAgreeUrl(value: String) {
        store.encode("userAgree", value)
    }

   fun setUserPrivacy(value: String) {
        store.encode("userPrivacy", value)
    }

   fun setFeedbackUrl(value: String) {
        store.encode("feedbackUrl", value)
    }

    fun setMonetizationModel(value: String) {
        store.encode("monetizationModel", value)
    }

    fun getMonetizationModel(): String {
        // Defaults to "membership" until setMonetizationModel writes a value.
        return store.decodeString("monetizationModel", "membership") ?: "membership"
    }

    fun setNewInterAdConfig(value: InterstitialAdConfig) {
        store.encode("newInterAdConfig", value)
    }

    fun setRegularVipPageParam(value: String) {
        store.encode("regularVipPageParam", value)
    }

    fun getRegularVipPageParam(): String {
        // All three VIP page params default to "A".
        return store.decodeString("regularVipPageParam", "A") ?: "A"
    }

    fun setWelcomeVipPageParam(value: String) {
        store.encode("welcomeVipPageParam", value)
    }

    fun getWelcomeVipPageParam(): String {
        return store.decodeString("welcomeVipPageParam", "A") ?: "A"
    }

    fun setRetentionVipPageParam(value: String) {
        store.encode("retentionVipPageParam", value)
    }

    fun getRetentionVipPageParam(): String {
        return store.decodeString("retentionVipPageParam", "A") ?: "A"
    }

    fun setWelcomeVipPageSwitch(value: Boolean) {
        store.encode("welcomeVipPageSwitch", value)
    }

    fun isWelcomeVipPageSwitch(): Boolean {
        return store.decodeBool("welcomeVipPageSwitch", false)
    }

    /**
     * Starts at 0. Callers increment it by reading and then writing back.
     */
    var searchUseCount: Int
        get() = store.decodeInt("searchUseCount", 0)
        set(value) {
            store.encode("searchUseCount", value)
        }

    fun setRetentionDialogSwitch(value: Boolean) {
        store.encode("retentionDialogSwitch", value)
    }

    fun isRetentionDialogSwitch(): Boolean {
        return store.decodeBool("retentionDialogSwitch", false)
    }

    fun setRetentionDialogDailyLimit(limit: Long) {
        store.encode("retentionDialogDailyLimit", limit)
    }

    fun getRetentionDialogDailyLimit(): Long {
        // Allows 3 per day unless setRetentionDialogDailyLimit overrides it.
        return store.decodeLong("retentionDialogDailyLimit", 3L)
    }

    fun getRetentionDialogRecord(): RetentionDialogRecord {
        val default = RetentionDialogRecord()
        return store.decodeParcelable(
            "retentionDialogRecord",
            RetentionDialogRecord::class.java,
            default
        ) ?: RetentionDialogRecord()
    }

    fun setRetentionDialogRecord(value: RetentionDialogRecord) {
        store.encode("retentionDialogRecord", value)
    }

    val unlockRecord: UnlockRecord
        get() {
            val default = UnlockRecord()
            return store.decodeParcelable("unlockRecord", UnlockRecord::class.java, default)
                ?: UnlockRecord()
        }


    fun setUnlockRecord(value: UnlockRecord) {
        store.encode("unlockRecord", value)
    }
}
