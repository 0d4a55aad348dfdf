/*
 * Wraps a list of results, defaulting to an empty mutable list.
 */
package com.galnovo.anytospoofer.net.bean

data class ResultList<T>(val list:List<T> = mutableListOf())
