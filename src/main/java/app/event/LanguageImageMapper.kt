/*
 * Maps each LANGUAGE value to a drawable resource id, so a language can be shown as an image.
 */
package app.event

import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.constant.LANGUAGE

/** Maps a language to its display resource id. */
fun LANGUAGE.toImageResId(): Int = when (this) {
    // Because this when is used as an expression with no else branch, it must cover every LANGUAGE
    // value, so adding a new constant requires a mapping here.
    LANGUAGE.ENGLISH -> R.drawable.english
    LANGUAGE.ARABIC -> R.drawable.arabic
    LANGUAGE.GERMAN -> R.drawable.german
    LANGUAGE.ESPANOL -> R.drawable.espanol
    LANGUAGE.FRENCH -> R.drawable.french
    LANGUAGE.ITALIAN -> R.drawable.italian
    LANGUAGE.KOREA -> R.drawable.korea
    LANGUAGE.DUTCH -> R.drawable.dutch
    LANGUAGE.PORTUGUESE -> R.drawable.portuguese
    LANGUAGE.THAI -> R.drawable.thai
    LANGUAGE.TURKISH -> R.drawable.turkish
    LANGUAGE.TRADITIONAL_CHINESE -> R.drawable.traditional_chinese
}
