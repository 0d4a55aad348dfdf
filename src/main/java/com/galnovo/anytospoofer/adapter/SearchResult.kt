/*
 * Parcelable search result holding a place id and two display lines for one row.
 */
package com.galnovo.anytospoofer.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResult(
    val placeId: String,
    val primaryText: String,
    val secondaryText: String
) : Parcelable
