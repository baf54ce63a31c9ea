/*
 * Binds Channel items into card rows, each with a 1-based index, a name, a live badge or start
 * time, and a logo loaded by Glide from a URL or a base64 data URI. One selected channel, matched
 * by object identity, is drawn with a gold stroke on a dark card. A tap on a row that is not
 * Upcoming, or a call to setSelectedUrl, changes that selection and rebinds every row.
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
import com.dordaren.top10live.databinding.ItemChannelBinding

class TvChannelAdapter(
    private var channels: List<Channel>,
    private val onItemClick: (Channel) -> Unit
) : RecyclerView.Adapter<TvChannelAdapter.ViewHolder>() {

    /**
     * Compared with ===, so after updateData the highlight shows only if the new list holds this
     * same instance.
     */
    private var selectedChannel: Channel? = null

    class ViewHolder(val binding: ItemChannelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = channels[position]

        holder.binding.txtIndex.text = "${position + 1}."
        holder.binding.txtChannelName.text = channel.name
        
        // Handle Status, Time and Dimming
        if (channel.status?.equals("Live", ignoreCase = true) == true) {
            holder.binding.txtLiveBadge.visibility = View.VISIBLE
            holder.binding.txtStartTime.visibility = View.GONE
            holder.binding.root.alpha = 1.0f
        } else if (channel.status?.equals("Upcoming", ignoreCase = true) == true) {
            holder.binding.txtLiveBadge.visibility = View.GONE
            holder.binding.txtStartTime.visibility = View.VISIBLE
            holder.binding.txtStartTime.text = channel.startTime
            holder.binding.root.alpha = 0.6f // Dimmed for Upcoming
        } else {
            // Any other status, null included, lands here. Every branch sets both views and alpha
            // because recycled holders keep the last row's state.
            holder.binding.txtLiveBadge.visibility = View.GONE
            holder.binding.txtStartTime.visibility = View.GONE
            holder.binding.root.alpha = 1.0f
        }

        if (selectedChannel != null && channel === selectedChannel) {
            holder.binding.root.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#FFD700")))
            holder.binding.root.setCardBackgroundColor(Color.parseColor("#0D0D0D"))
            holder.binding.txtChannelName.setTextColor(Color.WHITE)
            holder.binding.txtIndex.setTextColor(Color.WHITE)
        } else {
            // Resets the selected styling on a recycled holder that last showed the selected row.
            holder.binding.root.setStrokeColor(ColorStateList.valueOf(Color.TRANSPARENT))
            holder.binding.root.setCardBackgroundColor(Color.WHITE)
            holder.binding.txtChannelName.setTextColor(Color.BLACK)
            holder.binding.txtIndex.setTextColor(Color.parseColor("#808080"))
        }

        // Logo Logic (Supports both URLs and Base64 data URIs)
        val logoData = channel.logo
        // For a data URI, substringAfter(",") keeps the payload; with no comma it keeps the whole
        // string. A decode failure is caught and shows the launcher icon.
        if (logoData.startsWith("data:image")) {
            try {
                val base64String = logoData.substringAfter(",")
                val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
                Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load(imageBytes)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.binding.imgLogo)
            } catch (e: Exception) {
                holder.binding.imgLogo.setImageResource(R.mipmap.ic_launcher)
            }
        } else {
            // A URL that fails to load also falls back to the launcher icon through error().
            Glide.with(holder.itemView.context)
                .load(logoData)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.binding.imgLogo)
        }

        // CLICK ACTION: Ignore if Upcoming
        holder.itemView.setOnClickListener {
            // A null status counts as clickable; only Upcoming rows are ignored.
            if (channel.status?.equals("Upcoming", ignoreCase = true) != true) {
                selectedChannel = channel
                // Rebinds all rows so the previously selected card loses its highlight.
                notifyDataSetChanged()
                onItemClick(channel)
            }
        }

        // A focused row shows the gold stroke; on losing focus the stroke is kept only if this
        // row's channel is the selected one.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                holder.binding.root.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#FFD700")))
            } else if (channel !== selectedChannel) {
                holder.binding.root.setStrokeColor(ColorStateList.valueOf(Color.TRANSPARENT))
            }
        }
    }

    fun updateData(newChannels: List<Channel>) {
        channels = newChannels
        notifyDataSetChanged()
    }

    // Finds the exact channel by matching BOTH the URL and the Name, falling back to the URL alone
    fun setSelectedUrl(url: String, name: String? = null) {
        // With a null name, the first search matches only channels whose name is null; otherwise
        // the first URL match wins.
        val targetChannel = channels.find { it.url == url && it.name == name }
            ?: channels.find { it.url == url }
            
        // When nothing matches or the channel is already selected, the selection stays and no
        // rebind happens.
        if (targetChannel != null && targetChannel !== selectedChannel) {
            selectedChannel = targetChannel
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = channels.size
}
