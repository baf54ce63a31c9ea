/*
 * Inflates four layouts through their generated bindings with an AppCompat activity's inflater and
 * checks that one named view in each comes back non-null.
 */
package com.dordaren.top10live

import android.view.LayoutInflater
import com.dordaren.top10live.databinding.ActivityMainBinding
import com.dordaren.top10live.databinding.ActivityPlayerBinding
import com.dordaren.top10live.databinding.ActivitySplashBinding
import com.dordaren.top10live.databinding.CustomControlsBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun unusedBindingsInflateTheirLayouts() {
        // An activity's themed inflater, as a screen would use.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get())
        // An inflate call that cannot build its layout throws, so reaching each assert already
        // shows the layout inflates; the assert adds that the named view is present.
        assertNotNull(ActivityMainBinding.inflate(inflater).rvChannels)
        assertNotNull(ActivityPlayerBinding.inflate(inflater).playerView)
        assertNotNull(ActivitySplashBinding.inflate(inflater).splashProgress)
        assertNotNull(CustomControlsBinding.inflate(inflater).exoProgress)
    }
}
