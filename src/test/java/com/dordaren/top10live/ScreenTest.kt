/*
 * What the screen tests share: an API host served by MockWebServer with the setting pointed at it,
 * the host's start, and a wait that runs the main looper until a condition holds.
 */
package com.dordaren.top10live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

abstract class ScreenTest {
    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    /** Path to body; a path left out answers 404. */
    val answers = mutableMapOf<String, String>()
    /** Path to bytes, for media, sent at 64 KiB a second as a stream would come. */
    val media = mutableMapOf<String, ByteArray>()
    /** An answer that drops the connection. */
    val DROP = "(drop)"
    /** Paths whose answers wait until [release]. */
    val held = mutableSetOf<String>()
    private val gate = CountDownLatch(1)

    fun release() = gate.countDown()

    fun url(path: String) = server.url(path).toString()

    fun channel(name: String, category: String, status: String? = "Live", link: String = url("/s/$name.m3u8"), extra: String = "") =
        """{"name":"$name","logo":"","url":"$link","category":"$category","status":${status?.let { "\"$it\"" }}$extra}"""

    /** Cup (Event), then News 1, Sports 1 .. News 3, Sports 3: more cards than RecyclerView's pool of 5 keeps. */
    fun pastThePool() = "[${channel("Cup", "Event")},${(1..3).joinToString(",") { "${channel("News $it", "News")},${channel("Sports $it", "Sports")}" }}]"

    @Before
    fun startHost() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                media[request.path]?.let { return MockResponse().setBody(Buffer().write(it)).throttleBody(65536, 1, TimeUnit.SECONDS) }
                val body = answers[request.path] ?: return MockResponse().setResponseCode(404)
                if (request.path in held) gate.await(10, TimeUnit.SECONDS)
                if (body == DROP) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                return MockResponse().setBody(body)
            }
        }
        server.start()
        System.setProperty("top10live.api", url("/live/"))
        answers["/live/msg.json"] = """{"msg":"Welcome","off":"yes"}"""
        answers["/live/ad.json"] = """{"mobile_ad":"no","tv_ad":"no","mobile_reward":"no","tv_reward":"no"}"""
        answers["/live/yash.json"] = "[]"
        Host.start()
    }

    @After
    fun stopHost() {
        server.shutdown()
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(500) {
            looper.idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what; requests: ${requests.map { it.path }}")
    }

    /** Opens a screen and closes it while its channel list is held back; what it plays once the list has come. */
    fun playingAfterLeavingBeforeTheList(open: () -> ActivityController<out Activity>): String? {
        held.add("/live/tv_db.json")
        val controller = open()
        controller.pause().stop().destroy()
        release()
        waitUntil("the list") { requestTo("/live/yash.json") != null }
        return controller.get().view<PlayerView>(R.id.mainPlayerView).player?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    fun requestTo(path: String) = requests.firstOrNull { it.path == path }

    /** The texts of a list's rows, each row's shown TextViews joined by spaces. */
    fun rows(list: RecyclerView): List<String> = shown(list).map { texts(it).joinToString(" ") }

    /** The row whose text starts with [text]. */
    fun row(list: RecyclerView, text: String): View = shown(list).first { texts(it).joinToString(" ").startsWith(text) }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)
}

/** A list's rows, all laid out on a tall page. */
fun shown(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The texts of a view's shown TextViews, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
