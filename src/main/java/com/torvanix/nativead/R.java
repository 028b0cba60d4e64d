package com.torvanix.nativead;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int torvanix_plugin_320_banner_adchoice_icon = 2131297205;
        public static final int torvanix_plugin_320_banner_adfrom_view = 2131297206;
        public static final int torvanix_plugin_320_banner_cta = 2131297207;
        public static final int torvanix_plugin_320_banner_desc = 2131297208;
        public static final int torvanix_plugin_320_banner_icon = 2131297209;
        public static final int torvanix_plugin_320_banner_title = 2131297210;
        public static final int torvanix_plugin_640_banner_adchoice_icon = 2131297211;
        public static final int torvanix_plugin_640_banner_adfrom_view = 2131297212;
        public static final int torvanix_plugin_640_banner_cta = 2131297213;
        public static final int torvanix_plugin_640_banner_desc = 2131297214;
        public static final int torvanix_plugin_640_banner_from = 2131297215;
        public static final int torvanix_plugin_640_banner_title = 2131297216;
        public static final int torvanix_plugin_640_image_area = 2131297217;
        public static final int torvanix_plugin_auto_banner_adchoice_icon = 2131297218;
        public static final int torvanix_plugin_auto_banner_adfrom_view = 2131297219;
        public static final int torvanix_plugin_auto_banner_cta = 2131297220;
        public static final int torvanix_plugin_auto_banner_desc = 2131297221;
        public static final int torvanix_plugin_auto_banner_icon = 2131297222;
        public static final int torvanix_plugin_auto_banner_title = 2131297223;
        public static final int torvanix_plugin_rating_view = 2131297224;
        public static final int torvanix_plugin_splash_ad_content_image_area = 2131297225;
        public static final int torvanix_plugin_splash_ad_from = 2131297226;
        public static final int torvanix_plugin_splash_ad_install_btn = 2131297227;
        public static final int torvanix_plugin_splash_ad_logo = 2131297228;
        public static final int torvanix_plugin_splash_ad_title = 2131297229;
        public static final int torvanix_plugin_splash_bg = 2131297230;
        public static final int torvanix_plugin_splash_desc = 2131297231;
        public static final int torvanix_plugin_splash_native = 2131297232;
        public static final int torvanix_plugin_splash_right_area = 2131297233;
        public static final int torvanix_plugin_splash_self_ad_logo = 2131297234;
        public static final int torvanix_plugin_splash_skip = 2131297235;

        private id() {
        }
    }

    public static final class layout {
        public static final int torvanix_plugin_banner_320x50 = 2131493112;
        public static final int torvanix_plugin_banner_640x150 = 2131493113;
        public static final int torvanix_plugin_banner_auto = 2131493114;
        public static final int torvanix_plugin_splash_ad_layout = 2131493115;
        public static final int torvanix_plugin_splash_view_layout = 2131493116;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int torvanix_plugin_banner_ad_bg = 2131231064;
        public static final int torvanix_plugin_banner_cta_bg = 2131231065;
        public static final int torvanix_plugin_banner_icon_close = 2131231066;
        public static final int torvanix_plugin_splash_ad_bg = 2131231067;
        public static final int torvanix_plugin_splash_ad_logo = 2131231068;
        public static final int torvanix_plugin_splash_btn = 2131231069;
        public static final int torvanix_plugin_splash_btn_bg = 2131231070;
        public static final int torvanix_plugin_splash_default_bg = 2131231071;
        public static final int torvanix_plugin_splash_skip_bg = 2131231072;
        public static final int torvanix_plugin_splash_star = 2131231073;
        public static final int torvanix_plugin_splash_star_gray = 2131231074;

        private drawable() {
        }
    }

    public static final class string {
        public static final int torvanix_plugin_splash_skip_text = 2131755361;

        private string() {
        }
    }
}
