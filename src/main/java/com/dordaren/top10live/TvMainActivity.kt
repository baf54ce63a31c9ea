/*
 * Runs a full-screen TV playback screen with a channel sidebar beside an ExoPlayer view. Channels
 * come from a main API list plus further lists named by a second "Yash" endpoint, and they are
 * merged without duplicates into allChannels. That list feeds a category bar and a searchable
 * channel list. Picking a channel builds a fresh player with that channel's request headers,
 * sometimes after a rewarded ad, and every refilter re-highlights the playing entry. A main-thread
 * handler collapses the sidebar after 30 seconds without key input. Remote ad flags decide whether
 * the self-hiding banner and rewarded ads ever appear.
 */
package com.dordaren.top10live

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.dordaren.top10live.databinding.ActivityTvMainBinding
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit delivers callbacks on the Android main thread, so the network callbacks below can touch
 * allChannels and the views directly.
 */
class TvMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTvMainBinding
    private var player: ExoPlayer? = null
    private var gradientAnimator: ValueAnimator? = null
    
    private var triedWithHeaders = false

    // এড এবং রিওয়ার্ড স্টেট
    private var isAdEnabled = false
    /**
     * Both flags stay false until fetchAdSettings succeeds, so a failed or slow settings call
     * means no banner and no rewarded ad.
     */
    private var isRewardEnabled = false
    
    // Category Adapter instance
    private var categoryAdapter: CategoryAdapter? = null
    
    /**
     * All loaded channels; category and text filtering work on this list locally.
     */
    private val allChannels = mutableListOf<Channel>()
    /**
     * "All" is a sentinel that turns off the category test in filterChannels; any other value must
     * equal a channel's category exactly, case included.
     */
    private var currentSelectedCategory: String = "All"
    
    // অটো হাইড হ্যান্ডলার
    private val hideHandler = Handler(Looper.getMainLooper())
    /**
     * Posted only through startHideTimer, so at most one collapse is pending at a time.
     */
    private val hideRunnable = Runnable { hideSidebar() }
    /**
     * Delay in milliseconds of key inactivity before the sidebar collapses.
     */
    private val HIDE_DELAY = 30000L // ৩০ সেকেন্ড

    // অ্যাড হাইড করার জন্য হ্যান্ডলার
    private val adHandler = Handler(Looper.getMainLooper())
    /**
     * This only hides the container; the Banner stays attached until the next showTvBannerAd
     * removes it.
     */
    private val adHideRunnable = Runnable { binding.tvAdContainer.visibility = View.GONE }

    // StartApp SDK objects
    private val startAppAd = StartAppAd(this)

    /**
     * Null until the first successful playStream; updateUIWithChannels treats null as "nothing
     * playing yet" and autoplays the first channel.
     */
    private var currentPlayingUrl: String? = null
    private var currentPlayingName: String? = null
    private lateinit var channelAdapter: TvChannelAdapter
    /**
     * Sent on every API request through the OkHttp interceptor and on every stream request through
     * the data source factories.
     */
    private val chromeUserAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
    
    /**
     * Lazily created API service.
     */
    private val apiService: ApiService by lazy {
        // Built on first use, which is fetchAdSettings during onCreate; every call on it is
        // asynchronous through enqueue.
        Retrofit.Builder()
            .baseUrl(System.getProperty("top10live.api", "https://streams.example/live/"))
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // স্ক্রিন সবসময় অন রাখার জন্য
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // binding must exist before hideSystemUI, setupAdapters and any callback, because all of
        // them reach views through it.
        binding = ActivityTvMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Online User Count সবসময় হাইড করে রাখা
        binding.txtOnlineCount.visibility = View.GONE
        
        hideSystemUI()
        // channelAdapter is lateinit and is used by filterChannels, so the adapters must be set up
        // before fetchChannels can deliver data.
        setupAdapters()
        setupSearch()
        // Puts an idle player on the view right away; the first playStream releases and replaces
        // it.
        initializePlayer()
        
        // এড সেটিংস ফেচ করা
        fetchAdSettings()
        
        fetchChannels()
        startWatermarkGradientAnimation()
        fetchAppMessage()

        // প্রথমবার রিওয়ার্ড অ্যাড লোড করা
        loadStartAppRewardAd()
    }

    /**
     * Preloads one rewarded video; startAppAd.isReady later tells whether it can be shown. A shown
     * ad is spent, so this is called again after each use.
     */
    internal fun loadStartAppRewardAd() {
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO)
    }

    private fun fetchAdSettings() {
        apiService.getAdSettings().enqueue(object : Callback<AdSettings> {
            override fun onResponse(call: Call<AdSettings>, response: Response<AdSettings>) {
                if (response.isSuccessful && response.body() != null) {
                    val settings = response.body()!!
                    // Only the exact string "yes" enables a feature; any other value, or null,
                    // leaves it off.
                    isAdEnabled = settings.tvAd == "yes"
                    isRewardEnabled = settings.tvReward == "yes"
                    
                    if (isAdEnabled) {
                        showTvBannerAd()
                    }
                }
            }
            // Failure leaves both flags at their default false.
            override fun onFailure(call: Call<AdSettings>, t: Throwable) {
            }
        })
    }

    /**
     * Each call replaces any earlier banner and restarts the 10-second window. For example, calls
     * at t=0 s and t=6 s cancel the first hide, so the container hides at t=16 s.
     */
    private fun showTvBannerAd() {
        if (!isAdEnabled) return
        
        // আগের ভিউ হাইডিং টাইমার স্টপ করা
        adHandler.removeCallbacks(adHideRunnable)
        
        // অ্যাড কন্টেইনারে বানার ভিউ দেখানো
        binding.tvAdContainer.removeAllViews()
        val bannerView = Banner(this)
        binding.tvAdContainer.addView(bannerView)
        binding.tvAdContainer.visibility = View.VISIBLE
        
        // ১০ সেকেন্ড পর অ্যাড ভিউ আড়াল করার টাইমার
        adHandler.postDelayed(adHideRunnable, 10000)
    }

    private fun fetchAppMessage() {
        apiService.getAppMessage().enqueue(object : Callback<AppMessage?> {
            override fun onResponse(call: Call<AppMessage?>, response: Response<AppMessage?>) {
                if (response.isSuccessful && response.body() != null) {
                    val msg = response.body()!!
                    // Only the exact value "no" shows the bar; any other value hides it.
                    if (msg.off == "no") {
                        binding.msgBarContainer.visibility = View.VISIBLE
                        binding.txtScrollMessage.text = msg.msg
                        // If the TextView uses marquee ellipsizing, selection is what makes the
                        // text scroll.
                        binding.txtScrollMessage.isSelected = true
                    } else {
                        binding.msgBarContainer.visibility = View.GONE
                    }
                }
            }
            // A failed call hides the bar, while a non-successful response leaves its visibility
            // unchanged.
            override fun onFailure(call: Call<AppMessage?>, t: Throwable) {
                binding.msgBarContainer.visibility = View.GONE
            }
        })
    }

    private fun startWatermarkGradientAnimation() {
        // Posted so the work runs after the view is attached, where its paint and text are ready
        // to measure.
        binding.txtWatermark.post {
            val textWidth = binding.txtWatermark.paint.measureText(binding.txtWatermark.text.toString())
            // One gradient period is exactly textWidth wide, and REPEAT tiles it. Starting and
            // ending on red makes the tile edges meet without a visible seam.
            val shader = LinearGradient(
                0f, 0f, textWidth, 0f,
                intArrayOf(
                    Color.RED,
                    Color.GREEN,
                    Color.BLUE,
                    Color.YELLOW,
                    Color.MAGENTA,
                    Color.RED
                ),
                null,
                Shader.TileMode.REPEAT
            )
            binding.txtWatermark.paint.shader = shader
            val shaderMatrix = Matrix()
            
            // Over 3 s the shader shifts through one full period, so the jump from textWidth back
            // to 0 at each repeat looks identical. For example, with 300 px of text the shift is
            // 150 px at 1.5 s.
            gradientAnimator = ValueAnimator.ofFloat(0f, textWidth).apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    val translate = it.animatedValue as Float
                    shaderMatrix.setTranslate(translate, 0f)
                    shader.setLocalMatrix(shaderMatrix)
                    // Changing the shader matrix does not redraw the view by itself, so an
                    // explicit invalidate is needed on every frame.
                    binding.txtWatermark.invalidate()
                }
                start()
            }
        }
    }

    /**
     * Called again from hideSidebar and onWindowFocusChanged, because bars revealed by a swipe or
     * a focus change stay visible until hidden again.
     */
    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun setupAdapters() {
        // A status of "Upcoming" in any case only shows a toast; a null status counts as playable.
        channelAdapter = TvChannelAdapter(emptyList()) { channel ->
            if (channel.status?.equals("Upcoming", ignoreCase = true) == true) {
                Toast.makeText(this, "Match is Upcoming", Toast.LENGTH_SHORT).show()
            } else {
                // চ্যানেল সিলেক্ট করার সময় রিওয়ার্ড অ্যাড প্লে করার লজিক
                if (isRewardEnabled && startAppAd.isReady) {
                    // When a rewarded ad is ready, playback waits until the ad closes or fails to
                    // show; either path ends in playStream. Only the closed path preloads the next
                    // ad.
                    startAppAd.showAd(object : AdDisplayListener {
                        override fun adHidden(ad: Ad) {
                            loadStartAppRewardAd()
                            playStream(channel)
                        }
                        override fun adDisplayed(ad: Ad) {}
                        override fun adClicked(ad: Ad) {}
                        override fun adNotDisplayed(ad: Ad) {
                            playStream(channel)
                        }
                    })
                } else {
                    playStream(channel)
                    // With no ready ad the stream starts at once, and a new load is started so a
                    // later pick may show one.
                    if (isRewardEnabled) loadStartAppRewardAd()
                }
                
                // A pick keeps the sidebar open for another 30 s and, when ads are on, re-shows
                // the banner.
                resetHideTimer()
                if (isAdEnabled) showTvBannerAd()
            }
        }
        // The category list gets its layout manager here, but its adapter is attached only once
        // channel data arrives in updateCategoryList.
        binding.rvChannels.layoutManager = LinearLayoutManager(this)
        binding.rvChannels.adapter = channelAdapter
        
        // Category list setup
        binding.rvCategories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke refilters the whole allChannels list from scratch.
                filterChannels(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Filters the loaded channels locally by selected category and search text.
     */
    private fun filterChannels(query: String) {
        // Category must match exactly unless "All" is selected. Name matching is a
        // case-insensitive substring test, so an empty query keeps every channel and "sp" matches
        // "Sports HD".
        val filtered = allChannels.filter { channel ->
            val matchesCategory = (currentSelectedCategory == "All" || channel.category == currentSelectedCategory)
            val matchesSearch = channel.name.lowercase().contains(query.lowercase())
            matchesCategory && matchesSearch
        }
        channelAdapter.updateData(filtered)
        // updateData replaces the adapter's list, so the playing channel is marked again after
        // each filter.
        currentPlayingUrl?.let { url ->
            channelAdapter.setSelectedUrl(url, currentPlayingName)
        }
    }

    internal fun playStream(channel: Channel) {
        val url = channel.url
        // On an empty URL the current stream and selection stay as they were.
        if (url.isEmpty()) {
            Toast.makeText(this, "URL not available", Toast.LENGTH_SHORT).show()
            return
        }
        currentPlayingUrl = url
        currentPlayingName = channel.name
        triedWithHeaders = false
        channelAdapter.setSelectedUrl(url, currentPlayingName)

        // Headers are fixed on the data source factory when a player is built, so each channel
        // gets a new player and the old one is released first.
        player?.release()
        val headersMap = LinkedHashMap<String, String>()
        headersMap["User-Agent"] = chromeUserAgent
        // Referer and Origin are added only when present and non-empty.
        channel.referer?.let { if (it.isNotEmpty()) headersMap["Referer"] = it }
        channel.origin?.let { if (it.isNotEmpty()) headersMap["Origin"] = it }

        // The default request properties apply to every request of this source, including playlist
        // and segment requests.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(chromeUserAgent)
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headersMap)

        val mediaSourceFactory = DefaultMediaSourceFactory(this).setDataSourceFactory(dataSourceFactory)
        val newPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        // The view is bound to the new player before playback starts, so it never shows the
        // released one.
        binding.mainPlayerView.player = newPlayer
        
        newPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.playerLoading.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
            override fun onPlayerError(error: PlaybackException) {
                Toast.makeText(this@TvMainActivity, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })

        val mediaItemBuilder = MediaItem.Builder().setUri(url)
        // Any ".m3u8" in the URL, including in a query string, forces the HLS type; otherwise
        // DefaultMediaSourceFactory infers the type from the URI.
        if (url.contains(".m3u8")) {
            mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)
        }
        newPlayer.setMediaItem(mediaItemBuilder.build())
        newPlayer.prepare()
        newPlayer.play()
        // Stored last; onDestroy and the next playStream release whatever this field holds.
        player = newPlayer
    }

    /**
     * Creates a player with no media and no per-channel headers, so the view has a player before
     * any channel is chosen.
     */
    private fun initializePlayer() {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(chromeUserAgent)
            .setAllowCrossProtocolRedirects(true)
        
        val mediaSourceFactory = DefaultMediaSourceFactory(this).setDataSourceFactory(dataSourceFactory)
        val newPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        binding.mainPlayerView.player = newPlayer

        newPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.playerLoading.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
            override fun onPlayerError(error: PlaybackException) {
                Toast.makeText(this@TvMainActivity, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
        player = newPlayer
    }

    private fun fetchChannels() {
        // Starts from an empty list so a repeat call does not mix old results with new ones.
        allChannels.clear()
        apiService.getChannels().enqueue(object : Callback<List<Channel>?> {
            override fun onResponse(call: Call<List<Channel>?>, response: Response<List<Channel>?>) {
                if (response.isSuccessful && response.body() != null) {
                    addChannelsToList(response.body()!!)
                }
                // The second source is requested only after the first finishes, success or
                // failure, so main-list channels come first and supply the autoplayed channel when
                // present.
                fetchYashChannels()
            }
            override fun onFailure(call: Call<List<Channel>?>, t: Throwable) {
                fetchYashChannels()
            }
        })
    }

    private fun fetchYashChannels() {
        apiService.getYash().enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                if (response.isSuccessful && response.body() != null) {
                    val jsonElement = response.body()!!
                    val yashList = mutableListOf<YashResponse>()
                    val gson = Gson()
                    try {
                        // The endpoint may return either an array or a single object; both become
                        // a list.
                        if (jsonElement.isJsonArray) {
                            val type = object : com.google.gson.reflect.TypeToken<List<YashResponse>>() {}.type
                            yashList.addAll(gson.fromJson(jsonElement, type))
                        } else if (jsonElement.isJsonObject) {
                            yashList.add(gson.fromJson(jsonElement, YashResponse::class.java))
                        }
                    } catch (e: Exception) { e.printStackTrace() }
                    
                    // Only entries whose off field is exactly "no" are fetched.
                    val availableYash = yashList.filter { it.off == "no" }
                    for (yash in availableYash) {
                        // These requests run in parallel and are merged in the order their
                        // responses arrive, so the relative order of these batches is not fixed.
                        apiService.getChannelsFromUrl(yash.url).enqueue(object : Callback<List<Channel>?> {
                            override fun onResponse(call: Call<List<Channel>?>, resp: Response<List<Channel>?>) {
                                if (resp.isSuccessful && resp.body() != null) {
                                    addChannelsToList(resp.body()!!)
                                }
                            }
                            override fun onFailure(call: Call<List<Channel>?>, t: Throwable) {}
                        })
                    }
                }
            }
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {}
        })
    }

    /**
     * Adds channels with an http(s) URL that are not listed yet, then updates the UI.
     */
    internal fun addChannelsToList(newList: List<Channel>) {
        // Only URLs beginning with "http" are kept, which covers "https" as well.
        val validNewItems = newList.filter { 
            it.url.isNotEmpty() && (it.url.startsWith("http") || it.url.startsWith("https")) 
        }
        
        // ইউআরএল এবং নাম উভয়ই চেক
        val existingKeys = allChannels.map { it.url + it.name }.toHashSet()
        val uniqueToAdd = validNewItems.filter { (it.url + it.name) !in existingKeys }

        // Nothing is redrawn when a batch adds no new channels.
        if (uniqueToAdd.isNotEmpty()) {
            allChannels.addAll(uniqueToAdd)
            updateUIWithChannels()
        }
    }

    private fun updateUIWithChannels() {
        updateCategoryList()
        filterChannels(binding.etSearch.text.toString())
        // Autoplay happens once: after the first playStream, currentPlayingUrl is set, and kept
        // channels always have a non-empty URL. A list that arrives after onDestroy plays nothing.
        if (currentPlayingUrl == null && allChannels.isNotEmpty() && !isDestroyed) {
            playStream(allChannels[0])
        } else if (currentPlayingUrl != null) {
            channelAdapter.setSelectedUrl(currentPlayingUrl!!, currentPlayingName)
        }
    }

    /**
     * Builds the bar in a fixed order. "All" comes first with the total, then the first
     * case-insensitive "Event" name, then the other categories in order of first appearance. For
     * example, [News, event, Sports] gives All, event, News, Sports.
     */
    private fun updateCategoryList() {
        val categories = mutableListOf<CategoryWithCount>()

        // ১. "All" ট্যাব এবং মোট চ্যানেল সংখ্যা
        categories.add(CategoryWithCount("All", allChannels.size))

        // ২. ক্যাটাগরি তালিকা তৈরি করা
        val allCategoryNames = allChannels.map { it.category }.distinct().toMutableList()
        
        // ৩. "Event" ক্যাটাগরিটি সনাক্ত করা (case-insensitive)
        val eventCategoryName = allCategoryNames.find { it.equals("Event", ignoreCase = true) }

        // ৪. "Event" ছাড়া অন্যান্য ক্যাটাগরি সাজানো
        val otherCategories = if (eventCategoryName != null) {
            // apply removes from the same mutable list, so otherCategories is that list without
            // the Event name.
            allCategoryNames.apply { remove(eventCategoryName) }
        } else {
            allCategoryNames
        }

        // ৫. "Event" ক্যাটাগরিটি দ্বিতীয় স্থানে যোগ করা
        if (eventCategoryName != null) {
            // The Event count matches categories case-insensitively, while other counts use exact
            // matches.
            val eventCount = allChannels.count { it.category.equals("Event", ignoreCase = true) }
            categories.add(CategoryWithCount(eventCategoryName, eventCount))
        }

        // ৬. অন্যান্য ক্যাটাগরি যোগ করা
        otherCategories.forEach { categoryName ->
            val count = allChannels.count { it.category == categoryName }
            categories.add(CategoryWithCount(categoryName, count))
        }

        // The adapter is created on the first data set; later calls only swap its data, keeping
        // the click handler.
        if (categoryAdapter == null) {
            categoryAdapter = CategoryAdapter(categories) { cat ->
                resetHideTimer()
                currentSelectedCategory = cat
                filterChannels(binding.etSearch.text.toString())
            }
            binding.rvCategories.adapter = categoryAdapter
        } else {
            categoryAdapter?.updateData(categories)
        }
        
        // The selection is re-applied because new data may rebuild the category items.
        categoryAdapter?.setSelected(currentSelectedCategory)
    }

    private fun hideSidebar() {
        binding.sidebarSection.visibility = View.GONE
        val params = binding.playerSection.layoutParams as LinearLayout.LayoutParams
        // With the sidebar gone, the player section weight rises to 10; showSidebar sets it back
        // to 7. Reassigning layoutParams makes the layout recalculate.
        params.weight = 10f
        binding.playerSection.layoutParams = params
        hideSystemUI()
    }

    private fun showSidebar() {
        binding.sidebarSection.visibility = View.VISIBLE
        val params = binding.playerSection.layoutParams as LinearLayout.LayoutParams
        params.weight = 7f
        binding.playerSection.layoutParams = params
        resetHideTimer()
    }

    private fun startHideTimer() {
        // Removing the pending runnable before posting means the 30 s always counts from the
        // latest call.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, HIDE_DELAY)
    }

    private fun resetHideTimer() {
        startHideTimer()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Any key press, including ones later passed on to focused views, restarts the
            // collapse timer.
            resetHideTimer()
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
                // Back is handled on key down and consumed here, so onBackPressed runs once per
                // press.
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Enter or Center only reopens the sidebar when it is hidden; while it is visible
                // the key goes on to the focused view, such as a channel row.
                if (binding.sidebarSection.visibility == View.GONE) {
                    showSidebar()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        // The first Back collapses the sidebar; only a Back with the sidebar already hidden leaves
        // the screen.
        if (binding.sidebarSection.visibility == View.VISIBLE) {
            hideSidebar()
        } else {
            // ব্যাক চাপলে তৎক্ষণাৎ রিওয়ার্ড অ্যাড দেখানো
            if (isRewardEnabled && startAppAd.isReady) {
                // Exit waits for a ready rewarded ad, and the screen finishes whether the ad
                // closes or fails to show.
                startAppAd.showAd(object : AdDisplayListener {
                    override fun adHidden(ad: Ad) {
                        finish()
                    }
                    override fun adDisplayed(ad: Ad) {}
                    override fun adClicked(ad: Ad) {}
                    override fun adNotDisplayed(ad: Ad) {
                        finish()
                    }
                })
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain -> 
                val request = chain.request().newBuilder().header("User-Agent", chromeUserAgent).build()
                chain.proceed(request)
            }.build()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example after a dialog, can bring the bars back, so they are hidden
        // again.
        if (hasFocus) hideSystemUI()
    }

    override fun onResume() {
        super.onResume()
        // The ad SDK is told about resume and pause so its ads track the activity lifecycle.
        startAppAd.onResume()
    }

    override fun onPause() {
        super.onPause()
        startAppAd.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and cancels pending runnables and the endless animator, so none of
        // them touch views after destruction.
        player?.release()
        hideHandler.removeCallbacks(hideRunnable)
        adHandler.removeCallbacks(adHideRunnable)
        gradientAnimator?.cancel()
    }
}
