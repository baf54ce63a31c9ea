/*
 * Drives the phone screen and the favorites screen together against ScreenTest's mock host, with
 * three channels, News, Music and Film. Stars clicked on the phone's cards are saved through
 * FavoriteManager, so a newly built screen shows them. A favorite tapped on the favorites screen
 * comes back to the phone screen as a new intent and starts its stream. Rows are found by the
 * start of their text.
 */
package com.dordaren.top10live

import android.view.View
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest : ScreenTest() {
    private fun openPhone() = Robolectric.buildActivity(MobileMainActivity::class.java).setup().also { controller ->
        val grid = controller.get().view<RecyclerView>(R.id.rvChannels)
        // Waits for all three cards to be bound, so star() can find each row.
        waitUntil("channels") { grid.adapter!!.itemCount == 3 }
    }

    private fun star(grid: RecyclerView, name: String) = row(grid, name).findViewById<ImageView>(R.id.ivFavorite)
    /**
     * A star counts as on when its drawable came from the framework's big star-on resource.
     */
    private fun ImageView.isOn() = shadowOf(drawable).createdFromResId == android.R.drawable.btn_star_big_on

    @Test
    fun starsMarkFavoritesThatOutliveTheScreen() {
        answers["/live/tv_db.json"] = "[${channel("News", "News")},${channel("Music", "Music")},${channel("Film", "Movies")}]"
        val grid = openPhone().get().view<RecyclerView>(R.id.rvChannels)
        star(grid, "News").performClick()
        star(grid, "Film").performClick()
        // This second screen shares no views with the first, so its lit stars can only come from
        // the saved favorites.
        val again = openPhone().get().view<RecyclerView>(R.id.rvChannels)
        assertEquals(listOf(true, false, true), listOf("News", "Music", "Film").map { star(again, it).isOn() })
        star(again, "Film").performClick()
        assertEquals(false, star(again, "Film").isOn())
    }

    @Test
    fun favoritesScreenListsPlaysAndEmpties() {
        answers["/live/tv_db.json"] = "[${channel("News", "News")},${channel("Music", "Music")},${channel("Film", "Movies")}]"
        val phone = openPhone()
        val grid = phone.get().view<RecyclerView>(R.id.rvChannels)
        star(grid, "Music").performClick()
        star(grid, "Film").performClick()
        phone.get().view<View>(R.id.ivFavoriteList).performClick()
        val opened = shadowOf(phone.get()).nextStartedActivity
        val favoritesScreen = Robolectric.buildActivity(FavoriteActivity::class.java, opened).setup()
        val favorites = favoritesScreen.get()
        val list = favorites.view<RecyclerView>(R.id.rvFavorites)
        assertEquals(listOf("Music LIVE", "Film LIVE"), rows(list))
        assertEquals(View.GONE, favorites.view<View>(R.id.txtNoFavorites).visibility)

        row(list, "Film").performClick()
        assertTrue(favorites.isFinishing)
        favoritesScreen.pause().stop().destroy()
        // The started intent carries PLAY_URL and the other extras; newIntent hands it to the
        // phone screen that is already open, as CLEAR_TOP with SINGLE_TOP would.
        phone.newIntent(shadowOf(favorites).nextStartedActivity)
        val player = phone.get().view<PlayerView>(R.id.mainPlayerView).player!!
        assertEquals(url("/s/Film.m3u8"), player.currentMediaItem!!.localConfiguration!!.uri.toString())

        val empty = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val emptyList = empty.view<RecyclerView>(R.id.rvFavorites)
        // Started with no intent and with Music and Film still saved, this screen lists both;
        // clicking their stars removes each from the favorites.
        star(emptyList, "Music").performClick()
        star(emptyList, "Film").performClick()
        // The list is read in onResume, so a newly built screen shows the empty text once both
        // stars are cleared.
        val reopenedScreen = Robolectric.buildActivity(FavoriteActivity::class.java).setup()
        val reopened = reopenedScreen.get()
        assertEquals(View.VISIBLE, reopened.view<View>(R.id.txtNoFavorites).visibility)
        reopened.view<View>(R.id.btnBack).performClick()
        assertTrue(reopened.isFinishing)
        reopenedScreen.pause().stop().destroy()
    }
}
