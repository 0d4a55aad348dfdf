/*
 * Generic envelope pairing a response header with a typed content payload.
 */
package com.galnovo.anytospoofer.net.base

import java.io.Serializable

data class BaseJson<T>(
    val header: Header,
    val content: T
): Serializable
