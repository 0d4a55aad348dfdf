package app.event

import com.galnovo.anytospoofer.Resources
import com.galnovo.anytospoofer.constant.LANGUAGE

/** Maps a language to its display resource id. */
fun LANGUAGE.toStringResId(): Int = when (this) {
    // There is no else branch, so adding a LANGUAGE value stops compiling until it is mapped here.
    LANGUAGE.ENGLISH -> Resources.Style.english
    LANGUAGE.ARABIC -> Resources.Style.arabic
    LANGUAGE.GERMAN -> Resources.Style.german
    LANGUAGE.ESPANOL -> Resources.Style.espanol
    LANGUAGE.FRENCH -> Resources.Style.french
    LANGUAGE.ITALIAN -> Resources.Style.italian
    LANGUAGE.KOREA -> Resources.Style.korea
    LANGUAGE.DUTCH -> Resources.Style.dutch
    LANGUAGE.PORTUGUESE -> Resources.Style.portuguese
    LANGUAGE.THAI -> Resources.Style.thai
    LANGUAGE.TURKISH -> Resources.Style.turkish
    LANGUAGE.TRADITIONAL_CHINESE -> Resources.Style.traditionalChinese
}
