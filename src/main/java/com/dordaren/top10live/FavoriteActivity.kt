/*
 * Shows the favorite channels as grid cards. A tap hands the channel to the phone screen, which
 * plays it through its intent handling, and closes this screen.
 */
package com.dordaren.top10live

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.dordaren.top10live.databinding.ActivityFavoriteBinding

class FavoriteActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFavoriteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.rvFavorites.layoutManager = GridLayoutManager(this, 3)
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so stars toggled here or elsewhere show.
        val favorites = FavoriteManager(this).getFavorites()
        binding.rvFavorites.adapter = ChannelAdapter(favorites) { channel ->
            startActivity(
                Intent(this, MobileMainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("PLAY_URL", channel.url)
                    .putExtra("PLAY_NAME", channel.name)
                    .putExtra("REFERER", channel.referer)
                    .putExtra("ORIGIN", channel.origin)
            )
            finish()
        }
        binding.txtNoFavorites.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
    }
}
