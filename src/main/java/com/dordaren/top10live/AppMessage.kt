/*
 * Carries the message text and an off string parsed from msg.json.
 */
package com.dordaren.top10live

data class AppMessage(
    val msg: String,
    val off: String
)
