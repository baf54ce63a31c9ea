package com.startapp.startappsdk;

public final class R {

	
	private R() {};
	
	
	public static final class drawable {
	
		private drawable() {};
		
		public static int io_start_info = 0x7f08010d;
		
	}
	
	
	public static final class id {
	
		private id() {};
		
		public static int io_start_banner_description = 0x7f0a0141;
		public static int io_start_banner_download = 0x7f0a0142;
		public static int io_start_banner_photo = 0x7f0a0143;
		public static int io_start_banner_rating = 0x7f0a0144;
		public static int io_start_banner_title = 0x7f0a0145;
		public static int io_start_fullscreen_info = 0x7f0a0146;
		public static int io_start_fullscreen_main = 0x7f0a0147;
		public static int io_start_list3d_close = 0x7f0a0148;
		public static int io_start_list3d_description = 0x7f0a0149;
		public static int io_start_list3d_download = 0x7f0a014a;
		public static int io_start_list3d_photo = 0x7f0a014b;
		public static int io_start_list3d_rating = 0x7f0a014c;
		public static int io_start_list3d_title = 0x7f0a014d;
		public static int io_start_navigation_bar = 0x7f0a014e;
		public static int io_start_navigation_bar_back = 0x7f0a014f;
		public static int io_start_navigation_bar_close = 0x7f0a0150;
		public static int io_start_navigation_bar_external = 0x7f0a0151;
		public static int io_start_navigation_bar_forward = 0x7f0a0152;
		public static int io_start_navigation_bar_progress = 0x7f0a0153;
		public static int io_start_navigation_bar_title = 0x7f0a0154;
		public static int io_start_navigation_bar_title_url = 0x7f0a0155;
		public static int io_start_video_main = 0x7f0a0156;
		public static int io_start_video_view = 0x7f0a0157;
		
	}
	
	
}
