package com.dordaren.top10live

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.dordaren.top10live.databinding.ActivityMobileMainBinding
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

class MobileMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMobileMainBinding
    private var player: ExoPlayer? = null
    private lateinit var channelAdapter: ChannelAdapter
    private var categoryAdapter: CategoryAdapter? = null
    private val allChannels = mutableListOf<Channel>()
    private var currentSelectedCategory = "All"
    private var isFullScreen = false
    private var isMuted = false
    private var isAdEnabled = false
    private var isRewardEnabled = false
    private val startAppAd = StartAppAd(this)

    // DCN Detection Variables
    private val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private val detectionHandler = Handler(Looper.getMainLooper())
    private var lastDetectionTime = 0L
    private val detectionRunnable = object : Runnable {
        override fun run() {
            detectWatermark()
            detectionHandler.postDelayed(this, 1000) // Check every 1 second
        }
    }

    // Firebase Online Count Variables
    private val database = FirebaseDatabase.getInstance()
    private val myPresenceRef = database.getReference("presences").push()
    private var connectedListener: ValueEventListener? = null
    private var presencesListener: ValueEventListener? = null

    // Gesture Variables
    private val gestureHideHandler = Handler(Looper.getMainLooper())
    private val gestureHideRunnable = Runnable {
        binding.gestureOverlay.visibility = View.GONE
    }

    private val chromeUserAgent = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

    private val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("top10live.api", "https://streams.example/live/"))
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    private fun detectWatermark() {
        val textureView = binding.mainPlayerView.videoSurfaceView as? TextureView ?: return
    
        val bitmap = textureView.bitmap ?: return
        val image = InputImage.fromBitmap(bitmap, 0)
    
        textRecognizer.process(image)
            .addOnSuccessListener { visibleText ->
                var dcnFound = false
                for (block in visibleText.textBlocks) {
                    val text = block.text.uppercase()
                    if (text.contains("DCN") || text.contains("D C N")) {
                        val bounds = block.boundingBox
                        if (bounds != null) {
                            updateBlurOverlay(bounds, bitmap.width, bitmap.height)
                            dcnFound = true
                            lastDetectionTime = System.currentTimeMillis()
                            break
                        }
                    }
                }

                val shouldBeVisible = dcnFound || (System.currentTimeMillis() - lastDetectionTime < 10000)
                binding.vAutoBlur.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            }
            .addOnFailureListener {
                val shouldBeVisible = System.currentTimeMillis() - lastDetectionTime < 10000
                binding.vAutoBlur.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            }
    }

    private fun updateBlurOverlay(bounds: Rect, videoWidth: Int, videoHeight: Int) {
        val playerView = binding.mainPlayerView
        val viewWidth = playerView.width
        val viewHeight = playerView.height
    
        if (videoWidth == 0 || videoHeight == 0) return

        val scaleX = viewWidth.toFloat() / videoWidth
        val scaleY = viewHeight.toFloat() / videoHeight

        val params = binding.vAutoBlur.layoutParams as ConstraintLayout.LayoutParams
        params.width = (bounds.width() * scaleX).toInt() + 50 // Added 50 width
        params.height = (bounds.height() * scaleY).toInt() + 25 // Added 25 height
        params.leftMargin = (bounds.left * scaleX).toInt() - 25
        params.topMargin = (bounds.top * scaleY).toInt() - 12
    
        binding.vAutoBlur.layoutParams = params
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            val streamUrl = it.getStringExtra("STREAM_URL") ?: it.getStringExtra("PLAY_URL")
            val channelName = it.getStringExtra("CHANNEL_NAME") ?: it.getStringExtra("PLAY_NAME")
            val referer = it.getStringExtra("REFERER")
            val origin = it.getStringExtra("ORIGIN")

            if (streamUrl != null && channelName != null) {
                val channel = Channel(
                    name = channelName,
                    logo = "",
                    url = streamUrl,
                    category = "Event",
                    referer = referer,
                    origin = origin
                )
                playStream(channel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        
        binding = ActivityMobileMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUI()
        setupAdapters()
        setupSearch()
        initializePlayer()
        setupGestures()
        fetchAdSettings()
        fetchChannels()
        setupFirebaseOnlineCount()
        fetchAppMessage()

        loadStartAppRewardAd()

        binding.ivFavoriteList.setOnClickListener {
            startActivity(Intent(this, FavoriteActivity::class.java))
        }

        handleIntent(intent)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (player?.isPlaying == true) {
                val params = PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .build()
                enterPictureInPictureMode(params)
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            binding.headerSection.visibility = View.GONE
            binding.msgBarContainer.visibility = View.GONE
            binding.searchBarContainer.visibility = View.GONE
            binding.rvCategories.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.rvChannels.visibility = View.GONE
            binding.bannerContainer.visibility = View.GONE
            binding.mainPlayerView.useController = false
        } else {
            binding.headerSection.visibility = View.VISIBLE
            binding.msgBarContainer.visibility = if (binding.txtScrollMessage.text.isNotEmpty()) View.VISIBLE else View.GONE
            binding.rvCategories.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.rvChannels.visibility = View.VISIBLE
            binding.bannerContainer.visibility = if (isAdEnabled) View.VISIBLE else View.GONE
            binding.mainPlayerView.useController = true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun loadStartAppRewardAd() {
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO)
    }

    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun fetchAdSettings() {
        apiService.getAdSettings().enqueue(object : Callback<AdSettings> {
            override fun onResponse(call: Call<AdSettings>, response: Response<AdSettings>) {
                if (response.isSuccessful && response.body() != null) {
                    val settings = response.body()!!
                    isAdEnabled = settings.mobileAd == "yes"
                    isRewardEnabled = settings.mobileReward == "yes"
                    if (isAdEnabled) loadBannerAd()
                }
            }
            override fun onFailure(call: Call<AdSettings>, t: Throwable) {}
        })
    }

    private fun loadBannerAd() {
        val banner = Banner(this)
        binding.bannerContainer.removeAllViews()
        binding.bannerContainer.addView(banner)
    }

    private fun setupFirebaseOnlineCount() {
        val connectedRef = database.getReference(".info/connected")
        connectedListener = connectedRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val connected = snapshot.getValue(Boolean::class.java) ?: false
                if (connected) {
                    myPresenceRef.onDisconnect().removeValue()
                    myPresenceRef.setValue(true)
                }
            }
            override fun onCancelled(error: DatabaseError) {}
        })

        presencesListener = database.getReference("presences").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val count = snapshot.childrenCount
                binding.txtOnlineCount.text = "● Online: $count"
            }
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun setupAdapters() {
        channelAdapter = ChannelAdapter(emptyList()) { channel ->
            if (channel.status?.equals("Upcoming", ignoreCase = true) == true) {
                Toast.makeText(this, "Match is Upcoming", Toast.LENGTH_SHORT).show()
            } else {
                if (isRewardEnabled && startAppAd.isReady) {
                    startAppAd.showAd(object : AdDisplayListener {
                        override fun adHidden(ad: Ad) {
                            playStream(channel)
                            loadStartAppRewardAd()
                        }
                        override fun adDisplayed(ad: Ad) {}
                        override fun adNotDisplayed(ad: Ad) {
                            playStream(channel)
                            loadStartAppRewardAd()
                        }
                        override fun adClicked(ad: Ad) {}
                    })
                } else {
                    playStream(channel)
                    if (isRewardEnabled) loadStartAppRewardAd()
                }
            }
        }
        binding.rvChannels.layoutManager = GridLayoutManager(this, 3)
        binding.rvChannels.adapter = channelAdapter
        binding.rvCategories.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    private fun setupSearch() {
        binding.ivSearchToggle.setOnClickListener {
            if (binding.searchBarContainer.visibility == View.VISIBLE) hideSearchBar() else showSearchBar()
        }
        binding.ivSearchClose.setOnClickListener { hideSearchBar() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterChannels(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showSearchBar() {
        binding.searchBarContainer.visibility = View.VISIBLE
        binding.etSearch.requestFocus()
        showKeyboard()
    }

    private fun hideSearchBar() {
        binding.searchBarContainer.visibility = View.GONE
        binding.etSearch.text.clear()
        hideKeyboard()
    }

    private fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    private fun filterChannels(query: String) {
        val filteredList = allChannels.filter { channel ->
            val matchesCategory = if (currentSelectedCategory == "All") !channel.category.equals("Event", ignoreCase = true) else channel.category == currentSelectedCategory
            val matchesSearch = channel.name.lowercase().contains(query.lowercase())
            matchesCategory && matchesSearch
        }
        channelAdapter.updateData(filteredList)
        currentPlayingUrl?.let { channelAdapter.setSelectedUrl(it, currentPlayingName) }
    }

    private var currentPlayingUrl: String? = null
    private var currentPlayingName: String? = null
    private var triedWithHeaders = false

    private fun playStream(channel: Channel) {
        val url = channel.url
        val name = channel.name

        if (url.isEmpty()) {
            Toast.makeText(this, "URL not available", Toast.LENGTH_SHORT).show()
            return
        }

        currentPlayingUrl = url
        currentPlayingName = name
        triedWithHeaders = false
        channelAdapter.setSelectedUrl(url, name)

        binding.vAutoBlur.visibility = View.GONE
        detectWatermark()

        player?.release()

        val requestHeaders = mutableMapOf<String, String>()
        requestHeaders["User-Agent"] = chromeUserAgent

        if (!channel.referer.isNullOrEmpty()) {
            requestHeaders["Referer"] = channel.referer!!
        }
        if (!channel.origin.isNullOrEmpty()) {
            requestHeaders["Origin"] = channel.origin!!
        }

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(chromeUserAgent)
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(requestHeaders)

        val mediaSourceFactory = DefaultMediaSourceFactory(this)
            .setDataSourceFactory(dataSourceFactory)

        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        binding.mainPlayerView.player = player
        player?.volume = if (isMuted) 0f else 1f

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.playerLoading.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
            override fun onPlayerError(error: PlaybackException) {
                Toast.makeText(this@MobileMainActivity, "Playback Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })

        binding.mainPlayerView.findViewById<ImageButton>(R.id.btnMute)?.setOnClickListener {
            isMuted = !isMuted
            player?.volume = if (isMuted) 0f else 1f
            (it as ImageButton).setImageResource(if (isMuted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off)
        }

        binding.mainPlayerView.findViewById<ImageButton>(R.id.btnFullscreen)?.let { btn ->
            btn.setImageResource(R.drawable.ic_fullscreen_enter)
            btn.setOnClickListener { toggleFullScreen() }
        }

        val mediaItemBuilder = MediaItem.Builder().setUri(url)
        if (url.contains(".m3u8")) mediaItemBuilder.setMimeType(MimeTypes.APPLICATION_M3U8)

        player?.setMediaItem(mediaItemBuilder.build())
        player?.prepare()
        player?.play()
    }

    private fun initializePlayer() {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(chromeUserAgent)
            .setAllowCrossProtocolRedirects(true)

        val mediaSourceFactory = DefaultMediaSourceFactory(this)
            .setDataSourceFactory(dataSourceFactory)

        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
            .also { exoPlayer ->
                binding.mainPlayerView.player = exoPlayer
                exoPlayer.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        binding.playerLoading.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                    }
                    override fun onPlayerError(error: PlaybackException) {
                        Toast.makeText(this@MobileMainActivity, "Playback Error: ${error.message}", Toast.LENGTH_SHORT).show()
                    }
                })
                binding.mainPlayerView.findViewById<ImageButton>(R.id.btnMute)?.setOnClickListener {
                    isMuted = !isMuted
                    exoPlayer.volume = if (isMuted) 0f else 1f
                    (it as ImageButton).setImageResource(if (isMuted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off)
                }

                binding.mainPlayerView.findViewById<ImageButton>(R.id.btnFullscreen)?.let { btn ->
                    btn.setImageResource(R.drawable.ic_fullscreen_enter)
                    btn.setOnClickListener { toggleFullScreen() }
                }
            }
    }

    private fun setupGestures() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // The values when the finger went down; each scroll sets them from there by the whole drag.
            private var startBrightness = 0.5f
            private var startVolume = 0

            override fun onDown(e: MotionEvent): Boolean {
                startBrightness = window.attributes.screenBrightness
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                return super.onDown(e)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if (e1 == null) return false
                if (!isFullScreen) return false

                val deltaY = e1.y - e2.y
                val width = binding.mainPlayerView.width
                val height = binding.mainPlayerView.height

                gestureHideHandler.removeCallbacks(gestureHideRunnable)
                binding.gestureOverlay.visibility = View.VISIBLE

                if (e1.x < width / 2) { // Left side - Brightness
                    val layoutParams = window.attributes
                    var brightness = startBrightness
                    if (brightness < 0) brightness = 0.5f
                    val change = deltaY / height
                    brightness = (brightness + change).coerceIn(0.01f, 1.0f)
                    layoutParams.screenBrightness = brightness
                    window.attributes = layoutParams
                    
                    val percent = (brightness * 100).toInt()
                    binding.gestureIcon.setImageResource(android.R.drawable.ic_menu_compass)
                    binding.gestureCircleProgress.setProgress(percent)
                    binding.gestureText.text = "$percent%"
                } else { // Right side - Volume
                    val maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val change = (deltaY / height * maxVol).toInt()
                    val newVol = (startVolume + change).coerceIn(0, maxVol)
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVol, 0)

                    val percent = (newVol.toFloat() / maxVol.toFloat() * 100).toInt()
                    binding.gestureIcon.setImageResource(android.R.drawable.ic_lock_silent_mode_off)
                    binding.gestureCircleProgress.setProgress(percent)
                    binding.gestureText.text = "$percent%"
                }
                
                gestureHideHandler.postDelayed(gestureHideRunnable, 1000)
                return true
            }
        })

        binding.mainPlayerView.setOnTouchListener { v, event ->
            if (gestureDetector.onTouchEvent(event)) true else v.onTouchEvent(event)
        }
    }

    private fun toggleFullScreen() {
        val btnFullscreen = binding.mainPlayerView.findViewById<ImageButton>(R.id.btnFullscreen)
        if (isFullScreen) {
            binding.headerSection.visibility = View.VISIBLE
            binding.msgBarContainer.visibility = if (binding.txtScrollMessage.text.isNotEmpty()) View.VISIBLE else View.GONE
            binding.rvCategories.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.rvChannels.visibility = View.VISIBLE
            binding.bannerContainer.visibility = if (isAdEnabled) View.VISIBLE else View.GONE
            binding.ivSearchToggle.visibility = View.VISIBLE
            binding.ivFavoriteList.visibility = View.VISIBLE
            
            val params = binding.playerContainer.layoutParams
            params.height = (230 * resources.displayMetrics.density).toInt()
            binding.playerContainer.layoutParams = params
            
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            hideSystemUI()
            btnFullscreen?.setImageResource(R.drawable.ic_fullscreen_enter)
            isFullScreen = false
        } else {
            binding.headerSection.visibility = View.GONE
            binding.msgBarContainer.visibility = View.GONE
            binding.rvCategories.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.rvChannels.visibility = View.GONE
            binding.bannerContainer.visibility = View.GONE
            binding.searchBarContainer.visibility = View.GONE
            binding.ivSearchToggle.visibility = View.GONE
            binding.ivFavoriteList.visibility = View.GONE
            
            val params = binding.playerContainer.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.playerContainer.layoutParams = params
            
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            hideSystemUI()
            btnFullscreen?.setImageResource(R.drawable.ic_fullscreen_exit)
            isFullScreen = true
        }
    }

    override fun onBackPressed() {
        if (isFullScreen) {
            toggleFullScreen()
        } else if (binding.searchBarContainer.visibility == View.VISIBLE) {
            hideSearchBar()
        } else {
            if (isRewardEnabled && startAppAd.isReady) {
                startAppAd.showAd(object : AdDisplayListener {
                    override fun adHidden(ad: Ad) { finish() }
                    override fun adDisplayed(ad: Ad) {}
                    override fun adClicked(ad: Ad) {}
                    override fun adNotDisplayed(ad: Ad) { finish() }
                })
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun fetchAppMessage() {
        apiService.getAppMessage().enqueue(object : Callback<AppMessage?> {
            override fun onResponse(call: Call<AppMessage?>, response: Response<AppMessage?>) {
                if (response.isSuccessful && response.body() != null) {
                    val appMsg = response.body()!!
                    if (appMsg.off == "no") {
                        binding.msgBarContainer.visibility = View.VISIBLE
                        binding.txtScrollMessage.text = appMsg.msg
                        binding.txtScrollMessage.isSelected = true
                    } else {
                        binding.msgBarContainer.visibility = View.GONE
                    }
                }
            }
            override fun onFailure(call: Call<AppMessage?>, t: Throwable) {
                binding.msgBarContainer.visibility = View.GONE
            }
        })
    }

    private fun fetchChannels() {
        allChannels.clear()
        apiService.getChannels().enqueue(object : Callback<List<Channel>> {
            override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
                if (response.isSuccessful && response.body() != null) {
                    addChannelsToList(response.body()!!)
                }
                fetchYashChannels()
            }
            override fun onFailure(call: Call<List<Channel>>, t: Throwable) { fetchYashChannels() }
        })
    }

    private fun fetchYashChannels() {
        apiService.getYash().enqueue(object : Callback<com.google.gson.JsonElement> {
            override fun onResponse(call: Call<com.google.gson.JsonElement>, response: Response<com.google.gson.JsonElement>) {
                if (response.isSuccessful && response.body() != null) {
                    val jsonElement = response.body()!!
                    val yashList = mutableListOf<YashResponse>()
                    val gson = Gson()
                    try {
                        if (jsonElement.isJsonArray) {
                            val listType = object : TypeToken<List<YashResponse>>() {}.type
                            yashList.addAll(gson.fromJson(jsonElement, listType))
                        } else if (jsonElement.isJsonObject) {
                            yashList.add(gson.fromJson(jsonElement, YashResponse::class.java))
                        }
                    } catch (e: Exception) { e.printStackTrace() }

                    yashList.filter { it.off == "no" }.forEach { yash ->
                        apiService.getChannelsFromUrl(yash.url).enqueue(object : Callback<List<Channel>> {
                            override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
                                if (response.isSuccessful && response.body() != null) {
                                    addChannelsToList(response.body()!!)
                                }
                            }
                            override fun onFailure(call: Call<List<Channel>>, t: Throwable) {}
                        })
                    }
                }
            }
            override fun onFailure(call: Call<com.google.gson.JsonElement>, t: Throwable) {}
        })
    }

    private fun addChannelsToList(newList: List<Channel>) {
        val existingKeys = allChannels.map { it.url + it.name }.toSet()
        val uniqueNew = newList.filter { (it.url + it.name) !in existingKeys }
        if (uniqueNew.isNotEmpty()) {
            allChannels.addAll(uniqueNew)
            updateUIWithChannels()
        }
    }

    private fun updateUIWithChannels() {
        updateCategoryList()
        filterChannels(binding.etSearch.text.toString())
        if (currentPlayingUrl == null && allChannels.isNotEmpty() && !isDestroyed) {
            val firstNonEvent = allChannels.firstOrNull { !it.category.equals("Event", ignoreCase = true) }
            firstNonEvent?.let { playStream(it) }
        } else if (currentPlayingUrl != null) {
            channelAdapter.setSelectedUrl(currentPlayingUrl!!, currentPlayingName)
        }
    }

    private fun updateCategoryList() {
        val categoryList = mutableListOf<CategoryWithCount>()
        categoryList.add(CategoryWithCount("All", allChannels.count { !it.category.equals("Event", ignoreCase = true) }))
        val categories = allChannels.map { it.category }.distinct().toMutableList()
        val eventCategory = categories.find { it.equals("Event", ignoreCase = true) }
        eventCategory?.let {
            categories.remove(it)
            categoryList.add(CategoryWithCount(it, allChannels.count { ch -> ch.category.equals("Event", ignoreCase = true) }))
        }
        categories.forEach { categoryList.add(CategoryWithCount(it, allChannels.count { ch -> ch.category == it })) }
        
        if (categoryAdapter == null) {
            categoryAdapter = CategoryAdapter(categoryList) { selected ->
                currentSelectedCategory = selected
                filterChannels(binding.etSearch.text.toString())
            }
            binding.rvCategories.adapter = categoryAdapter
        } else {
            categoryAdapter?.updateData(categoryList)
        }
        categoryAdapter?.setSelected(currentSelectedCategory)
    }

    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("User-Agent", chromeUserAgent).build()
                chain.proceed(request)
            }
            .build()
    }

    override fun onStart() {
        super.onStart()
        // Start or resume playback when activity becomes visible
        player?.play()
        detectionHandler.post(detectionRunnable)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
        detectionHandler.removeCallbacks(detectionRunnable)
    }

    override fun onResume() {
        super.onResume()
        startAppAd.onResume()
    }

    override fun onPause() {
        super.onPause()
        startAppAd.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) hideSystemUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        textRecognizer.close()
        gestureHideHandler.removeCallbacks(gestureHideRunnable)
        detectionHandler.removeCallbacks(detectionRunnable)
        connectedListener?.let { database.getReference(".info/connected").removeEventListener(it) }
        presencesListener?.let { database.getReference("presences").removeEventListener(it) }
        myPresenceRef.removeValue()
    }
}
