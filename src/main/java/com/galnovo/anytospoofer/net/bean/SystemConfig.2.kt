package com.galnovo.anytospoofer.net.bean

import com.galnovo.anytospoofer.util.CipherHelper
import com.google.gson.Gson

/**
 * Returns null on any decryption or JSON parse failure, after printing the stack trace.
 */
fun SystemConfigBean.decrypt(): SystemConfig? {
    try {
        val decryptConfig = CipherHelper.decrypt("REPLACE_WITH_KEY", ciphertext)
        val config = Gson().fromJson(decryptConfig, SystemConfig::class.java)
        return config
    }catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
