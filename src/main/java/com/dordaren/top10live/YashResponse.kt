/*
 * Holds a url string and a string named off.
 */
package com.dordaren.top10live

data class YashResponse(
    val url: String,
    val off: String
)
