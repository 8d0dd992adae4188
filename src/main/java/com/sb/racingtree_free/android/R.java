package com.sb.racingtree_free.android;

public final class R {
	public static final class attr {
        public static final int adSize=0x7f020000;
        public static final int adSizes=0x7f020001;
        public static final int adUnitId=0x7f020002;
        public static final int buttonSize=0x7f020003;
        public static final int circleCrop=0x7f020004;
        public static final int colorScheme=0x7f020005;
        public static final int imageAspectRatio=0x7f020006;
        public static final int imageAspectRatioAdjust=0x7f020007;
        public static final int scopeUris=0x7f020008;
    }
    public static final class xml {
        public static final int prefs=0x7f0c0000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f020000, 0x7f020001, 0x7f020002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] LoadingImageView = {
            0x7f020004, 0x7f020006, 0x7f020007
        };
        public static final int LoadingImageView_circleCrop=0;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=2;
        public static final int[] SignInButton = {
            0x7f020003, 0x7f020005, 0x7f020008
        };
        public static final int SignInButton_buttonSize = 0;

        public static final int SignInButton_colorScheme = 1;

        public static final int SignInButton_scopeUris = 2;

    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f0a0000;
    }
    public static final class string {
        public static final int accept=0x7f090000;
        public static final int app_name=0x7f090001;
        public static final int common_google_play_services_enable_button=0x7f090002;
        public static final int common_google_play_services_enable_text=0x7f090003;
        public static final int common_google_play_services_enable_title=0x7f090004;
        public static final int common_google_play_services_install_button=0x7f090005;
        public static final int common_google_play_services_install_text=0x7f090006;
        public static final int common_google_play_services_install_title=0x7f090007;
        public static final int common_google_play_services_notification_ticker=0x7f090008;
        public static final int common_google_play_services_unknown_issue=0x7f090009;
        public static final int common_google_play_services_unsupported_text=0x7f09000a;
        public static final int common_google_play_services_update_button=0x7f09000b;
        public static final int common_google_play_services_update_text=0x7f09000c;
        public static final int common_google_play_services_update_title=0x7f09000d;
        public static final int common_google_play_services_updating_text=0x7f09000e;
        public static final int common_google_play_services_wear_update_text=0x7f09000f;
        public static final int common_open_on_phone=0x7f090010;
        public static final int common_signin_button_text=0x7f090011;
        public static final int common_signin_button_text_long=0x7f090012;
        public static final int create_calendar_message=0x7f090013;
        public static final int create_calendar_title=0x7f090014;
        public static final int debug_menu_ad_information=0x7f090015;
        public static final int debug_menu_creative_preview=0x7f090016;
        public static final int debug_menu_title=0x7f090017;
        public static final int debug_menu_troubleshooting=0x7f090018;
        public static final int decline=0x7f090019;
        public static final int store_picture_message=0x7f09001a;
        public static final int store_picture_title=0x7f09001b;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class layout {
        public static final int main=0x7f070000;
        public static final int startdialog=0x7f070001;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class id {
        public static final int Button01=0x7f050000;
        public static final int TextView01=0x7f050001;
        public static final int adjust_height=0x7f050002;
        public static final int adjust_width=0x7f050003;
        public static final int auto=0x7f050004;
        public static final int buttonGo=0x7f050005;
        public static final int buttonStage=0x7f050006;
        public static final int dark=0x7f050007;
        public static final int icon_only=0x7f050008;
        public static final int imgTree=0x7f050009;
        public static final int layoutAds=0x7f05000a;
        public static final int light=0x7f05000b;
        public static final int linearLayout1=0x7f05000c;
        public static final int linearLayout2=0x7f05000d;
        public static final int menuPrefs=0x7f05000e;
        public static final int none=0x7f05000f;
        public static final int relativeLayout1=0x7f050010;
        public static final int standard=0x7f050011;
        public static final int textDelayTimer=0x7f050012;
        public static final int textOpenPrefs=0x7f050013;
        public static final int textRT=0x7f050014;
        public static final int textRaceType=0x7f050015;
        public static final int textUseTransBrake=0x7f050016;
        public static final int textVehicleTimer=0x7f050017;
        public static final int textView1=0x7f050018;
        public static final int textView3=0x7f050019;
        public static final int textView4=0x7f05001a;
        public static final int textView5=0x7f05001b;
        public static final int textView6=0x7f05001c;
        public static final int textView7=0x7f05001d;
        public static final int textView8=0x7f05001e;
        public static final int textView9=0x7f05001f;
        public static final int textViewLink=0x7f050020;
        public static final int wide=0x7f050021;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f040000;
        public static final int common_google_signin_btn_icon_dark=0x7f040001;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f040002;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f040003;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f040004;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f040005;
        public static final int common_google_signin_btn_icon_light=0x7f040006;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f040007;
        public static final int common_google_signin_btn_icon_light_focused=0x7f040008;
        public static final int common_google_signin_btn_icon_light_normal=0x7f040009;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f04000a;
        public static final int common_google_signin_btn_text_dark=0x7f04000b;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f04000c;
        public static final int common_google_signin_btn_text_dark_focused=0x7f04000d;
        public static final int common_google_signin_btn_text_dark_normal=0x7f04000e;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f04000f;
        public static final int common_google_signin_btn_text_light=0x7f040010;
        public static final int common_google_signin_btn_text_light_disabled=0x7f040011;
        public static final int common_google_signin_btn_text_light_focused=0x7f040012;
        public static final int common_google_signin_btn_text_light_normal=0x7f040013;
        public static final int common_google_signin_btn_text_light_pressed=0x7f040014;
        public static final int icon=0x7f040015;
        public static final int icon_old=0x7f040016;
        public static final int lggreenoff=0x7f040017;
        public static final int lggreenon=0x7f040018;
        public static final int lgredoff=0x7f040019;
        public static final int lgredon=0x7f04001a;
        public static final int lgyellowoff=0x7f04001b;
        public static final int lgyellowon=0x7f04001c;
        public static final int prefs=0x7f04001d;
        public static final int smyellow=0x7f04001e;
        public static final int smyellowoff=0x7f04001f;
        public static final int smyellowon=0x7f040020;
        public static final int treegreennovehicle=0x7f040021;
        public static final int treegreenwithvehicle=0x7f040022;
        public static final int treeoff=0x7f040023;
        public static final int treeprestage=0x7f040024;
        public static final int treered=0x7f040025;
        public static final int treestage=0x7f040026;
        public static final int treeyellow1=0x7f040027;
        public static final int treeyellow2=0x7f040028;
        public static final int treeyellow3=0x7f040029;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f030000;
        public static final int common_google_signin_btn_text_dark_default=0x7f030001;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f030002;
        public static final int common_google_signin_btn_text_dark_focused=0x7f030003;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f030004;
        public static final int common_google_signin_btn_text_light=0x7f030005;
        public static final int common_google_signin_btn_text_light_default=0x7f030006;
        public static final int common_google_signin_btn_text_light_disabled=0x7f030007;
        public static final int common_google_signin_btn_text_light_focused=0x7f030008;
        public static final int common_google_signin_btn_text_light_pressed=0x7f030009;
    }
    public static final class array {
        public static final int treeType_Display=0x7f010000;
        public static final int treeType_Values=0x7f010001;
        public static final int vehUseTransBrake_Display=0x7f010002;
        public static final int vehUseTransBrake_Values=0x7f010003;
    }
}
