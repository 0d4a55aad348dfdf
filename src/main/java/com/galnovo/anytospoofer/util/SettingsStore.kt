/*
 * Persists app settings and records as typed properties over the default MMKV instance. Each
 * getter decodes one key with a default, and each setter encodes the value back under the same
 * key. Some keys differ from their property names, such as "androidID", "agreeEnter",
 * "customDeviceUUID" and "interAdTimeInterval_1". Renaming a key string loses any value stored
 * under the old one. Parcelable properties fall back to a freshly built default object when
 * nothing is stored.
 */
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

object SettingsStore {
    /**
     * A getter, so MMKV.defaultMMKV() is called on every access. MMKV must be initialized before
     * any property here is touched. mmkv exposes the same instance for direct reads and writes.
     */
    private val store: MMKV get() = MMKV.defaultMMKV()
    val mmkv: MMKV get() = store

    var hasShowGuidePage: Boolean
        get() = store.decodeBool("hasShowGuidePage", false)
        set(value) {
        store.encode("hasShowGuidePage", value)
    }

    var language: LANGUAGE?
        get() {
            // No default is given, so this is null until a language has been stored.
            return store.decodeParcelable("language", LANGUAGE::class.java)
        }
        set(value) {
            store.encode("language", value)
        }

    /**
     * The default is an empty string, so an unset id reads as "" rather than null.
     */
    var androidId: String?
        get() = store.decodeString("androidID", "")
        set(localId) {
        store.encode("androidID", localId)
    }

    var isAgreeEnter: Boolean
        get() {
        return store.decodeBool("agreeEnter", false)
    }
        set(isAgreeEnter) {
        store.encode("agreeEnter", isAgreeEnter)
    }




    var userPrivacyUrl: String
        get() = store.decodeString("userPrivacy", "https://location.example/h5/Privacy.html")!!
        set(value) {
        store.encode("userPrivacy", value)
    }
    var userAgreeUrl: String
        get() = store.decodeString("userAgree", "https://location.example/h5/Useragreement.html")!!
        set(value) {
        store.encode("userAgree", value)
    }


    var batteryOptimizeRecord: BatteryOptimizeRecord
        get() {
            val default = BatteryOptimizeRecord()
            // The default object is passed to decode and also rebuilt by the elvis, so a null
            // decode still yields a fresh record.
            return store.decodeParcelable("batteryOptimizeRecord", BatteryOptimizeRecord::class.java, default)?:BatteryOptimizeRecord()
        }
        set(value) {
            store.encode("batteryOptimizeRecord", value)
        }

    var feedbackUrl: String
        get() = store.decodeString("feedbackUrl", "https://feedback.example/index/feedback/index.html")!!
        set(value) {
        store.encode("feedbackUrl", value)
    }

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
     * Defaults to 10 until a value is stored.
     */
    var joystickSpeed: Int
        get() = store.decodeInt("joystickSpeed", 10)
        set(value) {
        store.encode("joystickSpeed", value)
    }




    var isShowNativeAdOnLaunch: Boolean
        get() = store.decodeBool("showNativeAdOnLaunch", false)
        set(value) {
        store.encode("showNativeAdOnLaunch", value)
    }

    var newInterAdConfig: InterstitialAdConfig
        get() = store.decodeParcelable(
            "newInterAdConfig",
            InterstitialAdConfig::class.java,
            InterstitialAdConfig()
        ) ?: InterstitialAdConfig()
        set(value) {
        store.encode("newInterAdConfig", value)
    }

    var systemConfig: SystemConfig
        get() = store.decodeParcelable("systemConfig", SystemConfig::class.java, SystemConfig()) ?: SystemConfig()
        set(value) {
            store.encode("systemConfig", value)
        }


    /**
     * Reads 10 until another distance is stored.
     */
    var clickDistance: Int
        get() = store.decodeInt("clickDistance", 10)
        set(value) {
        store.encode("clickDistance", value)
    }

    var googleAdId: String
        get() = store.decodeString("googleAdId", "") ?: ""
        set(value) {
            store.encode("googleAdId", value)
        }


    var interAdDayLimit: Long
        get() {
            // Defaults to 1 until a stored limit replaces it; the two interval properties below
            // default to 30 and 120.
            return store.decodeLong("interAdDayLimit", 1)
        }
        set(limit) {
        store.encode("interAdDayLimit", limit)
    }

    var interAdTimeInterval1: Long
        get() {
            return store.decodeLong("interAdTimeInterval_1", 30)
        }
        set(limit) {
        store.encode("interAdTimeInterval_1", limit)
    }

    var interAdTimeInterval2: Long
        get() {
            return store.decodeLong("interAdTimeInterval_2", 120)
        }
        set(limit) {
        store.encode("interAdTimeInterval_2", limit)
    }


  var interAdRecord: InterAdRecord
        get() {
            val default = InterAdRecord()
            return store.decodeParcelable("interAdRecord", InterAdRecord::class.java, default)?:InterAdRecord()
        }
        set(value) {
        store.encode("interAdRecord", value)
    }


    var goodReviewRecord: GoodReviewRecord
        set(value) {
        store.encode("goodReviewRecord", value)
    }
        get() {
            val default = GoodReviewRecord()
            // Unlike the records above there is no elvis fallback; a null result from decode fails
            // the non-null assertion. mapConfigure and userInfo below do the same.
            return store.decodeParcelable("goodReviewRecord", GoodReviewRecord::class.java, default)!!
        }


    var mapConfigure: MapConfigure
        get() {
            val default = MapConfigure()
            return store.decodeParcelable("mapConfigure", MapConfigure::class.java, default)!!
        }
        set(value) {
        store.encode("mapConfigure", value)
    }

    var userInfo: UserInfo
        get() {
            val default = UserInfo()
            return store.decodeParcelable("userInfo", UserInfo::class.java, default)!!
        }
        set(value) {
        store.encode("userInfo", value)
    }

    var customDeviceUuid: String?
        set(value) {
        store.encode("customDeviceUUID", value)
    }
        get() {
        // The empty default makes an unset id read as "" rather than null.
        return store.decodeString("customDeviceUUID", "")
    }

    var monetizationModel: String
        set(value) {
        store.encode("monetizationModel", value)
    }
        get() {
        // Defaults to "membership" until a value is stored.
        return store.decodeString("monetizationModel", "membership") ?: "membership"
    }

    var regularVipPageParam: String
        set(value) {
        store.encode("regularVipPageParam", value)
    }
        get() {
        // The regular, welcome and retention page params each default to "A" until set.
        return store.decodeString("regularVipPageParam", "A") ?: "A"
    }

    var welcomeVipPageParam: String
        set(value) {
        store.encode("welcomeVipPageParam", value)
    }
        get() {
        return store.decodeString("welcomeVipPageParam", "A") ?: "A"
    }

    var retentionVipPageParam: String
        set(value) {
        store.encode("retentionVipPageParam", value)
    }
        get() {
        return store.decodeString("retentionVipPageParam", "A") ?: "A"
    }

    var isWelcomeVipPageSwitch: Boolean
        set(value) {
        store.encode("welcomeVipPageSwitch", value)
    }
        get() {
        return store.decodeBool("welcomeVipPageSwitch", false)
    }

    var searchUseCount: Int
        get() = store.decodeInt("searchUseCount", 0)
        set(value) {
            store.encode("searchUseCount", value)
        }

    var isRetentionDialogSwitch: Boolean
        set(value) {
        store.encode("retentionDialogSwitch", value)
    }
        get() {
        return store.decodeBool("retentionDialogSwitch", false)
    }

    var retentionDialogDailyLimit: Long
        set(limit) {
        store.encode("retentionDialogDailyLimit", limit)
    }
        get() {
        // Allows 3 per day unless a stored limit overrides it.
        return store.decodeLong("retentionDialogDailyLimit", 3L)
    }

    var retentionDialogRecord: RetentionDialogRecord
        get() {
        val default = RetentionDialogRecord()
        // As with the other records, decode failure or absence falls back to a new
        // RetentionDialogRecord.
        return store.decodeParcelable(
            "retentionDialogRecord",
            RetentionDialogRecord::class.java,
            default
        ) ?: RetentionDialogRecord()
    }
        set(value) {
        store.encode("retentionDialogRecord", value)
    }

    var unlockRecord: UnlockRecord
        get() {
            val default = UnlockRecord()
            // The unlock record likewise falls back to a fresh UnlockRecord when nothing is
            // stored.
            return store.decodeParcelable("unlockRecord", UnlockRecord::class.java, default)
                ?: UnlockRecord()
        }
        set(value) {
        store.encode("unlockRecord", value)
    }
}
