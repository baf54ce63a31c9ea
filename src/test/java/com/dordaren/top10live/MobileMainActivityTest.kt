/*
 * Tests the phone screen end to end under Robolectric, with ScreenTest's mock host answering the
 * channel list, the index of extra lists, the message and the ad settings. Each test opens the
 * screen, usually waits for the grid to fill, then acts on views and checks what the player, the
 * window, the audio manager, the recorded requests or the Firebase presence list show. The default
 * list holds four channels, but the All view shows three: Cup's Event category is counted on its
 * own and kept out of All, as "All (6)" beside "Event (1)" shows.
 */
package com.dordaren.top10live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.startapp.sdk.ads.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class MobileMainActivityTest : ScreenTest() {
    /**
     * Extra JSON fields appended inside a channel object, giving the Sports channel a referer and
     * an origin that its stream request must carry.
     */
    private val headers = ""","referer":"http://ref.example/","origin":"http://origin.example""""

    private fun start(): ActivityController<MobileMainActivity> {
        // putIfAbsent keeps any list a test set before calling start; otherwise Cup, News, the
        // upcoming Soon at 20:00 and Sports with its headers.
        answers.putIfAbsent("/live/tv_db.json", "[${channel("Cup", "Event")},${channel("News", "News")}," +
            "${channel("Soon", "Sports", "Upcoming", extra = ",\"startTime\":\"20:00\"")},${channel("Sports", "Sports", extra = headers)}]")
        return Robolectric.buildActivity(MobileMainActivity::class.java).setup()
    }

    private fun open() = start().get()

    private fun MobileMainActivity.grid() = view<RecyclerView>(R.id.rvChannels)
    private fun MobileMainActivity.playing() = view<PlayerView>(R.id.mainPlayerView).player?.currentMediaItem?.localConfiguration?.uri?.toString()
    /**
     * Any bound card counts as loaded; the adapter itself must already be set, since it is read
     * with !!.
     */
    private fun MobileMainActivity.loaded() = waitUntil("channels") { grid().adapter!!.itemCount > 0 }
    /**
     * True when the card's stroke is gold, the mark the grid puts on the card that is playing.
     */
    private fun View.isGold() = (this as MaterialCardView).strokeColorStateList!!.defaultColor == Color.parseColor("#FFD700")

    @Test
    fun loadsBothListsMergedWithoutRepeats() {
        answers["/live/tv_db.json"] = "[${channel("News", "News")},${channel("Cup", "Event")}]"
        // The index names two more files; the one marked off "yes" is never shown, since Hidden
        // never reaches the grid.
        answers["/live/yash.json"] = """[{"url":"${url("/more.json")}","off":"no"},{"url":"${url("/off.json")}","off":"yes"}]"""
        answers["/more.json"] = "[${channel("News", "News")},${channel("Movie", "Movies", "Upcoming", extra = ",\"startTime\":\"20:00\"")}]"
        answers["/off.json"] = "[${channel("Hidden", "News")}]"
        val grid = open().grid()
        // Two cards only: News comes once though both files list it, and Cup stays out of All
        // under Event.
        waitUntil("both lists") { grid.adapter!!.itemCount == 2 }
        assertEquals(listOf("News LIVE", "Movie 20:00"), rows(grid))
        assertEquals(1f, row(grid, "News").alpha)
        // An upcoming card shows its startTime in place of LIVE and is drawn at 0.6 alpha.
        assertEquals(0.6f, row(grid, "Movie").alpha)
    }

    @Test
    fun categoriesCountAndFilter() {
        answers["/live/tv_db.json"] = pastThePool()
        val activity = open().apply { loaded() }
        val categories = activity.view<RecyclerView>(R.id.rvCategories)
        // Seven channels: All counts the six News and Sports ones, Event counts Cup alone, and
        // each category counts its own.
        assertEquals(listOf("All (6)", "Event (1)", "News (3)", "Sports (3)"), rows(categories))
        val all = (1..3).flatMap { listOf("News $it LIVE", "Sports $it LIVE") }
        // Six cards laid out, more than the pool keeps: a filter sends some past it.
        assertEquals(all, rows(activity.grid()))
        // Event narrows six cards to the single Cup card, and All then rebinds six, more than the
        // recycled pool keeps.
        row(categories, "Event").performClick()
        assertEquals(listOf("Cup LIVE"), rows(activity.grid()))
        row(categories, "All").performClick()
        assertEquals(all, rows(activity.grid()))
    }

    @Test
    fun searchFiltersWithinTheCategoryAndCloses() {
        val activity = open().apply { loaded() }
        activity.view<View>(R.id.ivSearchToggle).performClick()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.searchBarContainer).visibility)
        // Matching ignores case and stays within the chosen category: "SPO" finds Sports, while
        // Cup, whose name matches "cup", is outside All and gives no card.
        activity.view<EditText>(R.id.etSearch).setText("SPO")
        assertEquals(listOf("Sports LIVE"), rows(activity.grid()))
        activity.view<EditText>(R.id.etSearch).setText("cup")
        assertEquals(emptyList<String>(), rows(activity.grid()))
        activity.view<View>(R.id.ivSearchClose).performClick()
        assertEquals(View.GONE, activity.view<View>(R.id.searchBarContainer).visibility)
        assertEquals("", activity.view<EditText>(R.id.etSearch).text.toString())
        // Closing the search brings back all three cards of the default All view.
        assertEquals(3, activity.grid().adapter!!.itemCount)
    }

    @Test
    fun autoplaysThenPlaysATappedCardWithItsHeaders() {
        val activity = open().apply { loaded() }
        // With no tap, the first card in All, News, starts playing once the list arrives.
        assertEquals(url("/s/News.m3u8"), activity.playing())
        row(activity.grid(), "Sports").performClick()
        assertEquals(url("/s/Sports.m3u8"), activity.playing())
        assertTrue(row(activity.grid(), "Sports").isGold())
        assertFalse(row(activity.grid(), "News").isGold())
        // The request is read from the server's record: it carries the Sports channel's referer
        // and origin, and a User-Agent naming Chrome/120.
        waitUntil("the stream request") { requestTo("/s/Sports.m3u8") != null }
        val request = requestTo("/s/Sports.m3u8")!!
        assertEquals("http://ref.example/", request.getHeader("Referer"))
        assertEquals("http://origin.example", request.getHeader("Origin"))
        assertTrue(request.getHeader("User-Agent")!!.contains("Chrome/120"))
        // No answer is set for the stream's path, so the mock answers 404, the player fails and
        // the screen shows its error toast.
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Playback Error") == true }
    }

    @Test
    fun leavingBeforeTheListArrivesStartsNoPlayer() {
        // The helper holds the list back, closes the screen, then releases the list; null means
        // the late list gave the player no media item.
        assertEquals(null, playingAfterLeavingBeforeTheList { start() })
    }

    @Test
    fun upcomingCardsIgnoreTapsAndAnEmptyUrlToasts() {
        // Blank's url is empty through link = "".
        answers["/live/tv_db.json"] = "[${channel("News", "News")},${channel("Soon", "Sports", "Upcoming")},${channel("Blank", "News", link = "")}]"
        val activity = open().apply { loaded() }
        // A tap on an upcoming card changes nothing, so News keeps playing.
        row(activity.grid(), "Soon").performClick()
        assertEquals(url("/s/News.m3u8"), activity.playing())
        row(activity.grid(), "Blank").performClick()
        assertEquals("URL not available", ShadowToast.getTextOfLatestToast())
        assertEquals(url("/s/News.m3u8"), activity.playing())
    }

    @Test
    fun muteAndFullscreenControls() {
        val activity = open().apply { loaded() }
        val playerView = activity.view<PlayerView>(R.id.mainPlayerView)
        val mute = playerView.findViewById<ImageButton>(R.id.btnMute)
        // Mute sets the player's volume to 0 and shows the silent icon; a second tap brings the
        // volume back to 1.
        mute.performClick()
        assertEquals(0f, playerView.player!!.volume)
        assertEquals(android.R.drawable.ic_lock_silent_mode, shadowOf(mute.drawable).createdFromResId)
        mute.performClick()
        assertEquals(1f, playerView.player!!.volume)

        val fullscreen = playerView.findViewById<ImageButton>(R.id.btnFullscreen)
        // Fullscreen asks for landscape and hides the header, the categories, the grid and the
        // banner, leaving the player.
        fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        for (id in listOf(R.id.headerSection, R.id.rvCategories, R.id.rvChannels, R.id.bannerContainer)) {
            assertEquals(View.GONE, activity.view<View>(id).visibility)
        }
        assertEquals(R.drawable.ic_fullscreen_exit, shadowOf(fullscreen.drawable).createdFromResId)
        fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.rvChannels).visibility)
    }

    @Test
    fun fullscreenDragsSetBrightnessAndVolume() {
        val activity = open().apply { loaded() }
        val playerView = activity.view<PlayerView>(R.id.mainPlayerView)
        playerView.findViewById<ImageButton>(R.id.btnFullscreen).performClick()
        // Waits for layout at the new size, since the expected values divide by the view's height.
        waitUntil("the fullscreen layout") { playerView.height > 0 }
        fun drag(x: Float) {
            val down = SystemClock.uptimeMillis()
            playerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 300f, 0))
            // Two moves of 50 px: the value follows the finger's 100 px from where it went down.
            for (y in listOf(250f, 200f)) playerView.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // A drag near the left edge sets brightness from 0.5 upward: with a height of 1000, the
        // 100 px climb gives 0.5 + 0.1 = 0.6, shown as "60%".
        drag(10f)
        val overlay = activity.view<View>(R.id.gestureOverlay)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(0.5f + 100f / playerView.height, activity.window.attributes.screenBrightness, 0.001f)
        val brightness = (activity.window.attributes.screenBrightness * 100).toInt()
        assertEquals("$brightness%", activity.view<TextView>(R.id.gestureText).text)
        val audio = activity.getSystemService(AudioManager::class.java)
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Near the right edge the same drag moves the music volume by the truncated share of its
        // maximum: with a height of 1000 and a max of 15, 0.1 × 15 = 1.5 gives one step.
        drag(playerView.width - 10f)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        assertEquals(volume + (100f / playerView.height * max).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(activity.view<TextView>(R.id.gestureText).text.endsWith("%"))
        assertEquals(android.R.drawable.ic_lock_silent_mode_off, shadowOf(activity.view<android.widget.ImageView>(R.id.gestureIcon).drawable).createdFromResId)
        // After 1.1 s of looper time with no touch the overlay is gone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun backLeavesFullscreenThenClosesSearchThenLeaves() {
        val controller = start()
        val activity = controller.get().apply { loaded() }
        activity.view<PlayerView>(R.id.mainPlayerView).findViewById<ImageButton>(R.id.btnFullscreen).performClick()
        // Back steps out one layer at a time: fullscreen first, then the open search bar, and only
        // then does the screen finish.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.rvChannels).visibility)
        activity.view<View>(R.id.ivSearchToggle).performClick()
        activity.onBackPressed()
        assertEquals(View.GONE, activity.view<View>(R.id.searchBarContainer).visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // The controller runs the screen's teardown before the test ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun leavingWhilePlayingEntersPictureInPictureWithOnlyThePlayer() {
        // One minute of 8 kHz mono 16-bit audio: 8000 samples a second for 60 seconds, two bytes
        // each.
        val samples = 8000 * 60
        // A 44-byte WAV header, then sample bytes left at zero by allocate; the server sends them
        // at 64 KiB a second.
        media["/tone.wav"] = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size is the file length minus 8: 36 header bytes after it, plus the data.
            put("RIFF".toByteArray()).putInt(36 + 2 * samples).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            // Sample rate 8000, byte rate 8000 × 2 = 16000, block align 2, 16 bits a sample, then
            // the data chunk's length.
            putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(2 * samples)
        }.array()
        answers["/live/tv_db.json"] = "[${channel("Tone", "Music", link = url("/tone.wav"))}]"
        val controller = Robolectric.buildActivity(MobileMainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil("the tone") { activity.playing() == url("/tone.wav") }
        // The user leaves at the moment the stream plays.
        activity.view<PlayerView>(R.id.mainPlayerView).player!!.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The guard stops further leave hints once picture-in-picture is on.
                if (isPlaying && !activity.isInPictureInPictureMode) controller.userLeaving()
            }
        })
        waitUntil("picture-in-picture") { activity.isInPictureInPictureMode }

        // Calling the callback directly drives the screen's change: entering hides everything but
        // the player and turns off its controls, and leaving brings both back.
        activity.onPictureInPictureModeChanged(true, Configuration())
        for (id in listOf(R.id.headerSection, R.id.msgBarContainer, R.id.rvCategories, R.id.rvChannels, R.id.bannerContainer)) {
            assertEquals(View.GONE, activity.view<View>(id).visibility)
        }
        assertFalse(activity.view<PlayerView>(R.id.mainPlayerView).useController)
        activity.onPictureInPictureModeChanged(false, Configuration())
        assertEquals(View.VISIBLE, activity.view<View>(R.id.rvChannels).visibility)
        assertTrue(activity.view<PlayerView>(R.id.mainPlayerView).useController)
    }

    @Test
    fun messageBarShowsOnlyWhenOn() {
        // With off set to "no" the bar shows the text; ScreenTest's default sets off to "yes".
        answers["/live/msg.json"] = """{"msg":"Hello viewers","off":"no"}"""
        val activity = open()
        waitUntil("the message") { activity.view<View>(R.id.msgBarContainer).visibility == View.VISIBLE }
        assertEquals("Hello viewers", activity.view<TextView>(R.id.txtScrollMessage).text)
    }

    @Test
    fun messageBarHidesWhenTheCallFails() {
        // DROP cuts the connection after the request, and holding the path lets the test make the
        // bar visible first, so the later GONE comes from the failed call.
        answers["/live/msg.json"] = DROP
        held.add("/live/msg.json")
        val activity = open()
        activity.view<View>(R.id.msgBarContainer).visibility = View.VISIBLE
        release()
        waitUntil("the failed call") { activity.view<View>(R.id.msgBarContainer).visibility == View.GONE }
    }

    @Test
    fun adsShowTheBannerAndRewardsLetPicksAndExitThrough() {
        // With the mobile ad flag on, the banner container gains one Banner.
        answers["/live/ad.json"] = """{"mobile_ad":"yes","mobile_reward":"yes"}"""
        val controller = start()
        val activity = controller.get().apply { loaded() }
        val banner = activity.view<android.view.ViewGroup>(R.id.bannerContainer)
        waitUntil("the banner") { banner.childCount == 1 }
        assertTrue(banner.getChildAt(0) is Banner)
        // With rewards on, a tap still plays the chosen channel and back still finishes the
        // screen.
        row(activity.grid(), "Sports").performClick()
        assertEquals(url("/s/Sports.m3u8"), activity.playing())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun onlineCountIsThePresencesCountUntilTheScreenCloses() {
        val controller = start()
        val count = controller.get().view<TextView>(R.id.txtOnlineCount)
        // The text is the prefix and the child count under presences; this screen's own entry
        // makes it at least 1.
        val before = count.text.removePrefix("● Online: ").toString().toInt()
        assertTrue(before >= 1)
        val presences = FirebaseDatabase.getInstance().getReference("presences")
        // The count is checked with no wait, so the listener's update must already have landed.
        presences.push().setValue(true)
        assertEquals("● Online: ${before + 1}", count.text)
        // Closed, the screen takes its presence away and stops listening.
        controller.pause().stop().destroy()
        var now = 0L
        presences.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { now = snapshot.childrenCount }
            override fun onCancelled(error: DatabaseError) {}
        })
        // The screen's entry is removed and the test's push remains: before + 1 − 1 = before.
        assertEquals(before.toLong(), now)
        presences.push().setValue(true)
        assertEquals("● Online: ${before + 1}", count.text)
    }

    @Test
    fun intentExtrasPlayAStreamAtStartAndOnANewIntent() {
        // At start the screen reads STREAM_URL, CHANNEL_NAME, REFERER and ORIGIN; the empty list
        // adds no channel that could autoplay instead.
        val intent = Intent().putExtra("STREAM_URL", url("/s/given.m3u8")).putExtra("CHANNEL_NAME", "Given")
            .putExtra("REFERER", "http://ref.example/").putExtra("ORIGIN", "http://origin.example")
        answers["/live/tv_db.json"] = "[]"
        val controller = Robolectric.buildActivity(MobileMainActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals(url("/s/given.m3u8"), activity.playing())
        waitUntil("the stream request") { requestTo("/s/given.m3u8") != null }
        assertEquals("http://origin.example", requestTo("/s/given.m3u8")!!.getHeader("Origin"))
        // A new intent uses the PLAY_URL and PLAY_NAME keys, the ones FavoriteActivity sends, and
        // replaces the stream.
        controller.newIntent(Intent().putExtra("PLAY_URL", url("/s/next.m3u8")).putExtra("PLAY_NAME", "Next"))
        assertEquals(url("/s/next.m3u8"), activity.playing())
    }
}
