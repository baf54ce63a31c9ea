/*
 * Binds channels into grid cards with a favorite star, live and upcoming labels, a highlighted
 * selection and Glide-loaded logos. Each bind reads the channel's status for the labels, the
 * shared selectedChannel for the highlight, and a FavoriteManager built from the first parent
 * context for the star. A tap on a playable card stores the selection, redraws all cards and
 * reports the channel to the host. setSelectedUrl moves the highlight from outside, and updateData
 * replaces the whole list.
 */
package com.dordaren.top10live

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dordaren.top10live.databinding.ItemChannelGridBinding

class ChannelAdapter(
    private var channels: List<Channel>,
    private val onItemClick: (Channel) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    /**
     * Created on the first onCreateViewHolder, so it stays null until a row is created; until then
     * updateFavoriteUI shows every channel as not favorite.
     */
    private var favoriteManager: FavoriteManager? = null
    /**
     * Compared by reference, so after updateData a list holding new but equal objects shows no
     * highlight until setSelectedUrl matches again.
     */
    private var selectedChannel: Channel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChannelGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (favoriteManager == null) {
            favoriteManager = FavoriteManager(parent.context)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]
        holder.binding.txtChannelName.text = channel.name

        // Favorite Heart/Star state update
        updateFavoriteUI(holder, channel)

        // Favorite Toggle
        holder.binding.ivFavorite.setOnClickListener {
            // Only this row's star is redrawn right away; other rows pick up the change on their
            // next bind.
            favoriteManager?.toggleFavorite(channel)
            updateFavoriteUI(holder, channel)
        }

        // Handle Live / Upcoming label overlay
        if (channel.status?.equals("Live", ignoreCase = true) == true) {
            holder.binding.txtLiveBadge.visibility = View.VISIBLE
            holder.binding.txtStartTime.visibility = View.GONE
            holder.binding.root.alpha = 1.0f
        } else if (channel.status?.equals("Upcoming", ignoreCase = true) == true) {
            holder.binding.txtLiveBadge.visibility = View.GONE
            holder.binding.txtStartTime.visibility = View.VISIBLE
            holder.binding.txtStartTime.text = channel.startTime
            holder.binding.root.alpha = 0.6f
        } else {
            holder.binding.txtLiveBadge.visibility = View.GONE
            holder.binding.txtStartTime.visibility = View.GONE
            holder.binding.root.alpha = 1.0f
        }

        // Highlight selected channel
        if (selectedChannel != null && channel === selectedChannel) {
            holder.binding.root.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#FFD700")))
            holder.binding.root.setCardBackgroundColor(Color.parseColor("#33FFD700"))
        } else {
            holder.binding.root.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#33FFFFFF")))
            holder.binding.root.setCardBackgroundColor(Color.WHITE)
        }

        val logoUrl = channel.logo
        // Data-URI logos are decoded from the Base64 text after the first comma and loaded as
        // bytes; a decode failure shows the launcher icon instead.
        if (logoUrl.startsWith("data:image")) {
            try {
                val base64String = logoUrl.substringAfter(",")
                val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
                Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load(decodedBytes)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.binding.imgLogo)
            } catch (e: Exception) {
                holder.binding.imgLogo.setImageResource(R.mipmap.ic_launcher)
            }
        } else {
            // Any other logo string goes to Glide, which shows the launcher icon while loading and
            // on error.
            Glide.with(holder.itemView.context)
                .load(logoUrl)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.binding.imgLogo)
        }

        holder.itemView.setOnClickListener {
            if (channel.status?.equals("Upcoming", ignoreCase = true) == true) {
                // Upcoming channels cannot be played yet
                return@setOnClickListener
            }
            selectedChannel = channel
            // A full redraw is needed so the card that was highlighted before also loses its
            // stroke.
            notifyDataSetChanged()
            onItemClick(channel)
        }
    }

    private fun updateFavoriteUI(holder: ViewHolder, channel: Channel) {
        val isFav = favoriteManager?.isFavorite(channel) == true
        if (isFav) {
            holder.binding.ivFavorite.setImageResource(android.R.drawable.btn_star_big_on)
            holder.binding.ivFavorite.imageTintList = ColorStateList.valueOf(Color.parseColor("#FF4081"))
        } else {
            holder.binding.ivFavorite.setImageResource(android.R.drawable.btn_star_big_off)
            holder.binding.ivFavorite.imageTintList = ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
        }
    }

    override fun getItemCount() = channels.size

    fun updateData(newChannels: List<Channel>) {
        channels = newChannels
        notifyDataSetChanged()
    }

    /**
     * Example: two entries share a URL but have different names; passing the second name picks
     * that entry, while a null or unknown name falls back to the first URL match. Nothing changes
     * if no URL matches or the match is already selected.
     */
    fun setSelectedUrl(url: String, name: String? = null) {
        // Try match name and url first, then fallback to url only
        val newSelected = channels.find { it.url == url && it.name == name }
            ?: channels.find { it.url == url }

        if (newSelected != null && newSelected !== selectedChannel) {
            selectedChannel = newSelected
            notifyDataSetChanged()
        }
    }

    class ViewHolder(val binding: ItemChannelGridBinding) : RecyclerView.ViewHolder(binding.root)
}
