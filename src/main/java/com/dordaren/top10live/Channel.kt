/*
 * One stream entry; referer, origin, status and startTime are optional and default to null.
 */
package com.dordaren.top10live

data class Channel(
    val name: String,
    val logo: String,
    val url: String,
    val category: String,
    val referer: String? = null,
    val origin: String? = null,
    val status: String? = null,
    val startTime: String? = null
)
