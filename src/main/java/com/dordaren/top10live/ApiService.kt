/*
 * Declares the Retrofit GET endpoints for channel lists, an app message, ad settings and an
 * online-user text. Each returns an unexecuted Call resolved against the base URL, except
 * getChannelsFromUrl, which takes its address at call time.
 */
package com.dordaren.top10live

import com.google.gson.JsonElement
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {
    @GET("yash.json")
    fun getYash(): Call<JsonElement>

    @GET("tv_db.json")
    fun getChannels(): Call<List<Channel>>

    @GET
    fun getChannelsFromUrl(@Url url: String): Call<List<Channel>>

    @GET("msg.json")
    fun getAppMessage(): Call<AppMessage?>

    @GET("ad.json")
    fun getAdSettings(): Call<AdSettings>

    @GET("online_users.txt")
    fun getOnlineUsers(): Call<ResponseBody>
}
