package com.galnovo.anytospoofer.net.base

import com.galnovo.anytospoofer.util.AppInfoHelper
import com.galnovo.anytospoofer.util.SettingsStore
import java.util.TreeMap
import java.util.UUID

/**
 * A request body: form fields kept in key order. putSign goes last, after every field.
 */
class BodyMap : TreeMap<String, String>() {

    /**
     * Adds who is asking (this device and the stored uid) and then the sign over all fields.
     */
    fun putSign() {
        put("device_id", deviceId())
        put("uid", SettingsStore.userInfo.uid)
        remove("sign")
        put("sign", sign(this, SettingsStore.userInfo.token))
    }

    companion object {
        /**
         * MD5 of "k1=v1&k2=v2…&key=TOKEN" over the fields in key order; the token is the one the
         * server handed out for this uid (empty before the first registration).
         */
        fun sign(fields: Map<String, String>, token: String): String {
            val text = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + token
            return AppInfoHelper.md5Hex(text.toByteArray())
        }

        /** A random id made on first use and kept in the store, so the server knows the device again. */
        private fun deviceId(): String {
            val stored = SettingsStore.customDeviceUuid
            if (!stored.isNullOrEmpty()) return stored
            return UUID.randomUUID().toString().also { SettingsStore.customDeviceUuid = it }
        }
    }
}
