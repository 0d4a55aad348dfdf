/*
 * Pairs one language with its mutable selection flag for a row.
 */
package com.galnovo.anytospoofer.adapter

import com.galnovo.anytospoofer.constant.LANGUAGE

data class LanguageItem(
    val language: LANGUAGE,
    var isSelected: Boolean = false,
)
