/*
 * Applies a LANGUAGE through LanguageUtils as a Locale built from its language and country.
 * applyLanguage restores the saved choice, and changeLanguage applies a new one and then saves it.
 * Both catch and log any Throwable.
 */
package com.galnovo.anytospoofer.manager

import android.util.Log
import com.blankj.utilcode.util.LanguageUtils
import com.galnovo.anytospoofer.constant.LANGUAGE
import com.galnovo.anytospoofer.util.SettingsStore
import java.util.Locale

object LanguageUtil {
    const val LOG_TAG = "MyLanguageUtil"

    fun applyLanguage() {
        try {
            // If no language is saved, nothing is applied.
            val language = SettingsStore.language ?: return
            LanguageUtils.applyLanguage(
                Locale(language.language, language.country),
                false
            )
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "applyLanguage: ", t)
        }
    }

    // change or set locale
    fun changeLanguage(language: LANGUAGE) {
        try {
            LanguageUtils.applyLanguage(
                Locale(language.language, language.country),
                false
            )
            // Save the language preference
            SettingsStore.language = language
        } catch (t: Throwable) {
            Log.e(LOG_TAG, "更换语言失败：" + t.localizedMessage)
        }
    }
}
