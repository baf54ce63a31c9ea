package com.dordaren.top10live;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131099681;
        public static int category_text_unselected = 2131099700;
        public static int ic_banner_background = 2131099769;
        public static int ic_launcher_background = 2131099770;
        public static int purple_200 = 2131100614;
        public static int purple_500 = 2131100615;
        public static int purple_700 = 2131100616;
        public static int teal_200 = 2131100632;
        public static int teal_700 = 2131100633;
        public static int white = 2131100637;

        private color() {}
    }

    public static final class drawable {
        public static int bg_category_selected = 2131230842;
        public static int bg_category_unselected = 2131230843;
        public static int bg_msg_bar = 2131230844;
        public static int bg_online_tag = 2131230845;
        public static int bg_search_premium = 2131230846;
        public static int bg_watermark_rounded = 2131230847;
        public static int circular_progress = 2131230856;
        public static int ic_fullscreen_enter = 2131230975;
        public static int ic_fullscreen_exit = 2131230976;
        public static int ic_launcher_background = 2131230978;
        public static int ic_launcher_foreground = 2131230979;
        public static int progress_drawable = 2131231066;
        public static int rainbow_gradient = 2131231067;
        public static int selector_item_border = 2131231068;

        private drawable() {}
    }

    public static final class id {
        public static int bannerContainer = 2131361886;
        public static int btnBack = 2131361903;
        public static int btnCategory = 2131361904;
        public static int btnFullscreen = 2131361905;
        public static int btnMute = 2131361906;
        public static int divider = 2131361968;
        public static int dividerFav = 2131361969;
        public static int etSearch = 2131362002;
        public static int favHeader = 2131362056;
        public static int gestureCircleProgress = 2131362076;
        public static int gestureIcon = 2131362077;
        public static int gestureOverlay = 2131362078;
        public static int gestureText = 2131362079;
        public static int headerSection = 2131362089;
        public static int imgLogo = 2131362106;
        public static int ivFavorite = 2131362139;
        public static int ivFavoriteList = 2131362140;
        public static int ivSearchClose = 2131362141;
        public static int ivSearchToggle = 2131362142;
        public static int mainPlayerView = 2131362157;
        public static int msgBarContainer = 2131362195;
        public static int playerContainer = 2131362276;
        public static int playerLoading = 2131362277;
        public static int playerProgressBar = 2131362278;
        public static int playerSection = 2131362279;
        public static int playerView = 2131362280;
        public static int progressContainer = 2131362285;
        public static int rvCategories = 2131362301;
        public static int rvChannels = 2131362302;
        public static int rvFavorites = 2131362303;
        public static int searchBarContainer = 2131362314;
        public static int sidebarSection = 2131362336;
        public static int splashProgress = 2131362350;
        public static int tvAdContainer = 2131362429;
        public static int txtBranding = 2131362430;
        public static int txtChannelName = 2131362431;
        public static int txtFavTitle = 2131362432;
        public static int txtIndex = 2131362433;
        public static int txtLiveBadge = 2131362434;
        public static int txtNoFavorites = 2131362435;
        public static int txtOnlineCount = 2131362436;
        public static int txtPermanentLogo = 2131362437;
        public static int txtProgressPercent = 2131362438;
        public static int txtScrollMessage = 2131362439;
        public static int txtStartTime = 2131362440;
        public static int txtWatermark = 2131362441;
        public static int txtWelcome = 2131362442;
        public static int vAutoBlur = 2131362448;

        private id() {}
    }

    public static final class layout {
        public static int activity_favorite = 2131558428;
        public static int activity_main = 2131558429;
        public static int activity_mobile_main = 2131558430;
        public static int activity_player = 2131558431;
        public static int activity_splash = 2131558432;
        public static int activity_tv_main = 2131558433;
        public static int custom_controls = 2131558436;
        public static int item_category = 2131558469;
        public static int item_channel = 2131558470;
        public static int item_channel_grid = 2131558471;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_banner = 2131689472;
        public static int ic_banner_foreground = 2131689473;
        public static int ic_launcher = 2131689474;
        public static int ic_launcher_foreground = 2131689475;
        public static int ic_launcher_round = 2131689476;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int gcm_defaultSenderId = 2131886212;
        public static int google_api_key = 2131886213;
        public static int google_app_id = 2131886214;
        public static int google_crash_reporting_api_key = 2131886215;
        public static int google_storage_bucket = 2131886216;
        public static int project_id = 2131886334;

        private string() {}
    }

    public static final class style {
        public static int Theme_Top10Live = 2131952385;
        public static int Theme_Top10Live_NoActionBar = 2131952386;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;

        private xml() {}
    }
}
