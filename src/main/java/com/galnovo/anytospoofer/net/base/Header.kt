/*
 * Response message and integer status carried in each BaseJson envelope.
 */
package com.galnovo.anytospoofer.net.base

import java.io.Serializable

data class Header(
    val msg: String,
    val status: Int
): Serializable
