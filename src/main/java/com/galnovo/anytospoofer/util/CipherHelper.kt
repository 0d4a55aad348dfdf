package com.galnovo.anytospoofer.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CipherHelper {
    /**
     * AES (ECB, PKCS5 padding) over Base64 text; the key's UTF-8 bytes are the AES key, so it is
     * 16, 24 or 32 characters long.
     */
    fun decrypt(key: String, cipherText: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
