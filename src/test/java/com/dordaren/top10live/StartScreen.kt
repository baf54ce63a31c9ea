/*
 * The README's start, not a test: opens the launcher's screen (phone) or the leanback launcher's
 * screen (TV) under Robolectric, as Android would, against the API host named by top10live.api,
 * waits for the data, and prints what the screen then shows.
 */
package com.dordaren.top10live

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartScreen {
    @Test
    fun phone() = show { getLaunchIntentForPackage(it) }

    @Test
    fun tv() = show { getLeanbackLaunchIntentForPackage(it) }

    /**
     * The launch intent is looked up through the given PackageManager function, and the activity
     * it names is built with that same intent, as a launcher would start it.
     */
    private fun show(launchIntent: android.content.pm.PackageManager.(String) -> Intent?) {
        Host.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.launchIntent(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // As long as a person would wait for the lists, the message and the first stream.
        run(300)
        val player = activity.findViewById<PlayerView>(R.id.mainPlayerView).player
        // Read 100 rounds before printing, so the print can tell a moving stream from a stuck one.
        reached = player?.currentPosition ?: 0
        run(100)
        println("== ${activity.javaClass.simpleName}")
        print(activity.window.decorView.findViewById(android.R.id.content), "")
    }

    /** The player's position a second before the screen is printed. */
    private var reached = 0L

    private fun run(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // id > 0 leaves out View.NO_ID, so views without an id print with an empty name.
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        when {
            // An empty field prints its hint inside the brackets.
            view is EditText -> println("$indent$name: [${view.text.ifEmpty { view.hint }}]")
            view is TextView -> if (view.text.isNotEmpty()) println("$indent$name: ${view.text}")
            view is PlayerView -> {
                val player = view.player
                // A player prints its uri, then its error message or else its position, marked
                // moving when past the earlier reading.
                val state = player?.currentMediaItem?.let { "${it.localConfiguration?.uri} " + (player.playerError?.let { "error: ${it.message}" }
                    ?: "at ${player.currentPosition} ms, ${if (player.currentPosition > reached) "moving" else "still"} (at $reached ms a second before)") }
                println("$indent$name: ${state ?: "no stream"}")
            }
            view is RecyclerView -> {
                // Rows are laid out on a 1080 by 20000 page first, so every item prints, not only
                // those a real screen would fit.
                val rows = shown(view)
                println("$indent$name: ${view.adapter?.itemCount ?: 0} items")
                for (row in rows) {
                    // A gold stroke marks the card that is playing.
                    val selected = (row as? MaterialCardView)?.strokeColorStateList?.defaultColor == Color.parseColor("#FFD700")
                    println("$indent  - ${texts(row).joinToString(" | ")}${if (selected) "  <- playing" else ""}")
                }
            }
            view is ViewGroup -> for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
            // Leaf views print their class and size only when the class name does not start with
            // "android", so androidx views are left out as well.
            !view.javaClass.name.startsWith("android") -> println("$indent$name: ${view.javaClass.simpleName} ${view.width}x${view.height}")
        }
    }
}
