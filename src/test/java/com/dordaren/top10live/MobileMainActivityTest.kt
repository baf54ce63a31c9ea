package com.dordaren.top10live

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileMainActivityTest : ScreenTest() {
    private fun open() = Robolectric.buildActivity(MobileMainActivity::class.java).setup().get()

    @Test
    fun loadsBothListsMergedWithoutRepeats() {
        answers["/live/tv_db.json"] = "[${channel("News", "News")},${channel("Cup", "Event")}]"
        answers["/live/yash.json"] = """[{"url":"${url("/more.json")}","off":"no"},{"url":"${url("/off.json")}","off":"yes"}]"""
        answers["/more.json"] = "[${channel("News", "News")},${channel("Movie", "Movies", "Upcoming", extra = ",\"startTime\":\"20:00\"")}]"
        answers["/off.json"] = "[${channel("Hidden", "News")}]"
        val activity = open()
        val grid = activity.view<RecyclerView>(R.id.rvChannels)
        waitUntil("both lists") { grid.adapter!!.itemCount == 2 }
        assertEquals(listOf("News LIVE", "Movie 20:00"), rows(grid))
    }
}
