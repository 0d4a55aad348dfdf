package com.galnovo.anytospoofer.constant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The app's languages: the locale's [language] and [country] codes, and the name shown in the list. */
@Parcelize
enum class LANGUAGE(val language: String, val country: String, val description: String) : Parcelable {
    ENGLISH("en", "US", "English"),
    ARABIC("ar", "SA", "العربية"),
    GERMAN("de", "DE", "Deutsch"),
    ESPANOL("es", "ES", "Español"),
    FRENCH("fr", "FR", "Français"),
    ITALIAN("it", "IT", "Italiano"),
    KOREA("ko", "KR", "한국어"),
    DUTCH("nl", "NL", "Nederlands"),
    PORTUGUESE("pt", "PT", "Português"),
    THAI("th", "TH", "ไทย"),
    TURKISH("tr", "TR", "Türkçe"),
    TRADITIONAL_CHINESE("zh", "TW", "繁體中文")
}
