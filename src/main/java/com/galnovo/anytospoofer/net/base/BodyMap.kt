package com.galnovo.anytospoofer.net.base

import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.util.AppInfoHelper
import com.galnovo.anytospoofer.util.DeviceUtils
import com.galnovo.anytospoofer.util.SettingsStore
import java.util.TreeMap

/**
 * A request body: form fields kept in key order. putSign goes last, after every field.
 */
class BodyMap : TreeMap<String, String>() {

    /**
     * Adds who is asking (this device and the stored uid), then the sign: the MD5 of
     * "k1=v1&k2=v2…&key=TOKEN" over the fields in key order, where the token is the one the server
     * handed out for this uid (empty before the first registration).
     */
    fun putSign() {
        put("device_id", DeviceUtils.getDeviceId(FakeGpsApp.instance))
        put("uid", SettingsStore.userInfo.uid)
        remove("sign")
        val text = entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + SettingsStore.userInfo.token
        put("sign", AppInfoHelper.md5Hex(text.toByteArray()))
    }
}
