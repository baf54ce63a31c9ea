/*
 * Keeps the favorite channels across restarts as a Gson list in the app's SharedPreferences. A
 * channel is the same favorite when its url and name match, as the channel merge counts it.
 */
package com.dordaren.top10live

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FavoriteManager(context: Context) {
    private val prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getFavorites(): List<Channel> {
        val json = prefs.getString("channels", null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<Channel>>() {}.type)
    }

    fun isFavorite(channel: Channel) = getFavorites().any { it.isSameAs(channel) }

    fun toggleFavorite(channel: Channel) {
        val favorites = getFavorites().toMutableList()
        if (!favorites.removeAll { it.isSameAs(channel) }) {
            favorites.add(channel)
        }
        prefs.edit().putString("channels", gson.toJson(favorites)).apply()
    }

    private fun Channel.isSameAs(other: Channel) = url == other.url && name == other.name
}
