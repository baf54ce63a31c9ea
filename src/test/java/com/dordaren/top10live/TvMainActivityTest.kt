/*
 * Drives TvMainActivity under Robolectric and checks its channel rows, category and search
 * filters, playback, sidebar timing, message bar, ad banner and watermark animation. Each test
 * puts response bodies into answers before start() builds the activity. start() adds the default
 * channel list only if a test has not already set one, then waits until the channel adapter has
 * rows. The small helpers read the list, the URI now playing and card stroke colors, and idle()
 * moves the main looper's clock so timed hides and animations run.
 */
package com.dordaren.top10live

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.startapp.sdk.ads.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TvMainActivityTest : ScreenTest() {
    /**
     * The stroke color a channel card gets when it is picked or focused.
     */
    private val gold = Color.parseColor("#FFD700")

    private fun start(): ActivityController<TvMainActivity> {
        // putIfAbsent keeps a list a test has already put. Radio's rtmp link is expected to be
        // dropped, so Sports becomes row 3. Sports carries referer and origin fields, which later
        // come back as request headers.
        answers.putIfAbsent("/live/tv_db.json", "[${channel("Cup", "Event")},${channel("News", "News")}," +
            "${channel("Radio", "Music", link = "rtmp://radio.example/live")},${channel("Sports", "Sports", extra = ""","referer":"http://ref.example/","origin":"http://origin.example"""")}]")
        val controller = Robolectric.buildActivity(TvMainActivity::class.java).setup()
        // setup() returns before the channel list has loaded, so callers would otherwise see an
        // empty adapter.
        waitUntil("channels") { controller.get().list().adapter!!.itemCount > 0 }
        return controller
    }

    private fun open() = start().get()

    private fun TvMainActivity.list() = view<RecyclerView>(R.id.rvChannels)
    /**
     * Null when there is no player or no current media item, which is what the leaving-early test
     * expects.
     */
    private fun TvMainActivity.playing() = view<PlayerView>(R.id.mainPlayerView).player?.currentMediaItem?.localConfiguration?.uri?.toString()
    /**
     * The cast assumes every channel row is a MaterialCardView with a stroke color list.
     */
    private fun View.stroke() = (this as MaterialCardView).strokeColorStateList!!.defaultColor
    /**
     * Runs every main-looper task that falls due within the given span of simulated time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun keepsOnlyHttpChannelsAsNumberedRows() {
        // The extra list is reached through a URL in this answer. Merged with the default list, it
        // repeats News and adds Film. The expected four rows show News once and show Film's
        // startTime in place of LIVE.
        answers["/live/yash.json"] = """[{"url":"${url("/more.json")}","off":"no"}]"""
        answers["/more.json"] = "[${channel("News", "News")},${channel("Film", "Movies", "Upcoming", extra = ",\"startTime\":\"21:00\"")}]"
        val activity = open()
        waitUntil("the second list") { activity.list().adapter!!.itemCount == 4 }
        assertEquals(listOf("1. Cup LIVE", "2. News LIVE", "3. Sports LIVE", "4. Film 21:00"), rows(activity.list()))
        assertEquals(View.GONE, activity.view<View>(R.id.txtOnlineCount).visibility)
    }

    @Test
    fun categoriesCountEveryChannelAndFilter() {
        answers["/live/tv_db.json"] = pastThePool()
        val activity = open()
        val categories = activity.view<RecyclerView>(R.id.rvCategories)
        // Each category label counts its channels, and All counts every channel.
        assertEquals(listOf("All (7)", "Event (1)", "News (3)", "Sports (3)"), rows(categories))
        // Seven rows laid out, more than the pool keeps: a filter sends some past it.
        assertEquals(7, rows(activity.list()).size)
        row(categories, "Sports").performClick()
        assertEquals(listOf("1. Sports 1 LIVE", "2. Sports 2 LIVE", "3. Sports 3 LIVE"), rows(activity.list()))
        row(categories, "All").performClick()
        assertEquals(7, rows(activity.list()).size)
    }

    @Test
    fun searchFieldFiltersByName() {
        val activity = open()
        activity.view<EditText>(R.id.etSearch).setText("new")
        assertEquals(listOf("1. News LIVE"), rows(activity.list()))
    }

    @Test
    fun autoplaysTheFirstChannelAndPlaysAPickWithItsHeaders() {
        val activity = open()
        assertEquals(url("/s/Cup.m3u8"), activity.playing())
        // Row 3 is Sports because the rtmp Radio channel was dropped.
        row(activity.list(), "3. Sports").performClick()
        assertEquals(url("/s/Sports.m3u8"), activity.playing())
        assertEquals(gold, row(activity.list(), "3. Sports").stroke())
        assertEquals(Color.TRANSPARENT, row(activity.list(), "1. Cup").stroke())
        // The stream request can arrive after playing() already reports the new URI, so the header
        // checks wait for it.
        waitUntil("the stream request") { requestTo("/s/Sports.m3u8") != null }
        assertEquals("http://ref.example/", requestTo("/s/Sports.m3u8")!!.getHeader("Referer"))
        assertEquals("http://origin.example", requestTo("/s/Sports.m3u8")!!.getHeader("Origin"))
        // Playback of the served stream ends in an error that the activity reports as a toast
        // beginning with "Error".
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast()?.startsWith("Error") == true }

        val news = row(activity.list(), "2. News")
        // Focus is simulated by calling the row's listener directly. Focus gives the gold stroke,
        // and blur returns it to transparent.
        news.onFocusChangeListener.onFocusChange(news, true)
        assertEquals(gold, news.stroke())
        news.onFocusChangeListener.onFocusChange(news, false)
        assertEquals(Color.TRANSPARENT, news.stroke())
    }

    @Test
    fun leavingBeforeTheListArrivesStartsNoPlayer() {
        answers["/live/tv_db.json"] = "[${channel("News", "News")}]"
        assertEquals(null, playingAfterLeavingBeforeTheList { Robolectric.buildActivity(TvMainActivity::class.java).setup() })
    }

    @Test
    fun sidebarHidesAfterThirtySecondsAndKeysBringItBack() {
        val controller = start()
        val activity = controller.get()
        val sidebar = activity.view<View>(R.id.sidebarSection)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        // The key press at the start restarts the hide timer. At 29 s the sidebar is still shown
        // and by 30.5 s it is gone, so the delay falls between the two.
        idle(29_000)
        assertEquals(View.VISIBLE, sidebar.visibility)
        idle(1_500)
        assertEquals(View.GONE, sidebar.visibility)
        // With the sidebar hidden, the player section's weight grows from 7 to 10.
        assertEquals(10f, (activity.view<View>(R.id.playerSection).layoutParams as LinearLayout.LayoutParams).weight)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(View.VISIBLE, sidebar.visibility)
        assertEquals(7f, (activity.view<View>(R.id.playerSection).layoutParams as LinearLayout.LayoutParams).weight)
        // The first BACK only hides the sidebar. Only a BACK while it is already hidden finishes
        // the activity.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.GONE, sidebar.visibility)
        assertTrue(!activity.isFinishing)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun messageBarShowsTheMessage() {
        answers["/live/msg.json"] = """{"msg":"Hello TV","off":"no"}"""
        val activity = open()
        waitUntil("the message") { activity.view<View>(R.id.msgBarContainer).visibility == View.VISIBLE }
        assertEquals("Hello TV", activity.view<TextView>(R.id.txtScrollMessage).text)
    }

    @Test
    fun bannerShowsForTenSecondsAndOnEachPick() {
        answers["/live/ad.json"] = """{"tv_ad":"yes","tv_reward":"yes"}"""
        val controller = start()
        val activity = controller.get()
        val ads = activity.view<ViewGroup>(R.id.tvAdContainer)
        waitUntil("the banner") { ads.visibility == View.VISIBLE }
        assertTrue(ads.getChildAt(0) is Banner)
        // 10.5 s is past the banner's ten-second display.
        idle(10_500)
        assertEquals(View.GONE, ads.visibility)
        row(activity.list(), "2. News").performClick()
        assertEquals(View.VISIBLE, ads.visibility)
        assertEquals(url("/s/News.m3u8"), activity.playing())
        // As in the sidebar test, the first BACK does not finish the activity, so two are sent.
        repeat(2) { activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun watermarkGetsAMovingGradient() {
        val watermark = open().view<TextView>(R.id.txtWatermark)
        val shader = watermark.paint.shader as LinearGradient
        // The animation has shifted the gradient along the text (Robolectric's start-up runs its clock past it).
        val shift = Matrix()
        assertTrue(shader.getLocalMatrix(shift))
        // After the animation the gradient's x translation equals the full measured width of the
        // text.
        assertEquals(watermark.paint.measureText(watermark.text.toString()), FloatArray(9).also { shift.getValues(it) }[Matrix.MTRANS_X])
    }
}
