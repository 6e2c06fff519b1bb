package com.obdarel.lwp.beachfree;

public final class R {
    public static final class array {
        public static final int skystates = 0x7f050000;
        public static final int skystates_values = 0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int facebook = 0x7f020000;
        public static final int googleplus = 0x7f020001;
        public static final int ic_launcher = 0x7f020002;
        public static final int ic_rateus = 0x7f020003;
        public static final int ic_share = 0x7f020004;
        public static final int icon = 0x7f020005;
        public static final int thumbnail = 0x7f020006;
    }
    public static final class id {
        public static final int TextView1 = 0x7f080011;
        public static final int View01 = 0x7f080009;
        public static final int btnfacebook = 0x7f08000f;
        public static final int btngoogle = 0x7f080012;
        public static final int btnshare = 0x7f08000d;
        public static final int face = 0x7f08000e;
        public static final int googlepluse = 0x7f080010;
        public static final int imageView1 = 0x7f080001;
        public static final int main_activity_scroll = 0x7f080008;
        public static final int rate = 0x7f08000a;
        public static final int rateus = 0x7f08000b;
        public static final int scroll = 0x7f080000;
        public static final int share = 0x7f08000c;
        public static final int textView1 = 0x7f080002;
        public static final int textView2 = 0x7f080005;
        public static final int textView3 = 0x7f080003;
        public static final int textView4 = 0x7f080004;
        public static final int view1 = 0x7f080006;
        public static final int webview = 0x7f080007;
    }
    public static final class layout {
        public static final int about_layout = 0x7f030000;
        public static final int launcher = 0x7f030001;
    }
    public static final class string {
        public static final int about = 0x7f06000f;
        public static final int app_description = 0x7f060001;
        public static final int app_name = 0x7f060000;
        public static final int copyright = 0x7f060009;
        public static final int doubleTapSummary = 0x7f060004;
        public static final int doubleTapTitle = 0x7f060003;
        public static final int follow = 0x7f06000e;
        public static final int instruction = 0x7f060010;
        public static final int like_us = 0x7f06000d;
        public static final int officewesite = 0x7f060008;
        public static final int rate_us = 0x7f06000b;
        public static final int share = 0x7f06000c;
        public static final int simulateSwipeSummary = 0x7f060006;
        public static final int simulateSwipeTitle = 0x7f060005;
        public static final int thanks = 0x7f06000a;
        public static final int versionno = 0x7f060007;
        public static final int wallpaper_settings = 0x7f060002;
    }
    public static final class style {
        public static final int AppTheme = 0x7f070000;
    }
    public static final class xml {
        public static final int wallpaper = 0x7f040000;
        public static final int wallpaper_settings = 0x7f040001;
    }
}
