package cn.galmelio.psane;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int air_72px_mobile_eula=0x7f020000;
        public static final int audioicon=0x7f020001;
        public static final int back=0x7f020002;
        public static final int banner=0x7f020003;
        public static final int def_qq=0x7f020004;
        public static final int def_qq2=0x7f020005;
        public static final int home=0x7f020006;
        public static final int ic_adobe_logo=0x7f020007;
        public static final int ic_adobe_logo_1=0x7f020026;
        public static final int ic_adobe_logo_2=0x7f020027;
        public static final int ic_adobe_logo_3=0x7f020028;
        public static final int ic_adobe_tm_logo=0x7f020008;
        public static final int ic_harman_logo=0x7f020009;
        public static final int ic_placeholder=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int mp_warning_32x32_n=0x7f02000c;
        public static final int noti=0x7f02000d;
        public static final int ouya_icon=0x7f02000e;
        public static final int sel=0x7f02000f;
        public static final int sel2=0x7f020010;
        public static final int sjx=0x7f020011;
        public static final int splash_landscape=0x7f020012;
        public static final int splash_portrait=0x7f020013;
        public static final int szyy=0x7f020014;
        public static final int umeng_socialize_back_icon=0x7f020015;
        public static final int umeng_socialize_btn_bg=0x7f020016;
        public static final int umeng_socialize_copy=0x7f020017;
        public static final int umeng_socialize_copyurl=0x7f020018;
        public static final int umeng_socialize_delete=0x7f020019;
        public static final int umeng_socialize_edit_bg=0x7f02001a;
        public static final int umeng_socialize_fav=0x7f02001b;
        public static final int umeng_socialize_menu_default=0x7f02001c;
        public static final int umeng_socialize_more=0x7f02001d;
        public static final int umeng_socialize_qq=0x7f02001e;
        public static final int umeng_socialize_qzone=0x7f02001f;
        public static final int umeng_socialize_share_music=0x7f020020;
        public static final int umeng_socialize_share_video=0x7f020021;
        public static final int umeng_socialize_share_web=0x7f020022;
        public static final int umeng_socialize_wechat=0x7f020023;
        public static final int umeng_socialize_wxcircle=0x7f020024;
        public static final int xzyy=0x7f020025;
    }
    public static final class layout {
        public static final int activity_audioselect=0x7f040000;
        public static final int activity_photoselect=0x7f040001;
        public static final int activity_preview=0x7f040002;
        public static final int activity_static_page=0x7f040003;
        public static final int adapter_audio=0x7f040004;
        public static final int adapter_folder=0x7f040005;
        public static final int adapter_photo=0x7f040006;
        public static final int adapter_preview=0x7f040007;
        public static final int expandable_chooser_row=0x7f040008;
        public static final int expandable_multiple_chooser_row=0x7f040009;
        public static final int layout_folder=0x7f04000a;
        public static final int main=0x7f04000b;
        public static final int multiple_file_selection_panel=0x7f04000c;
        public static final int socialize_share_menu_item=0x7f04000d;
        public static final int splash_screen_layout=0x7f04000e;
        public static final int ssl_certificate_warning=0x7f04000f;
        public static final int umeng_socialize_oauth_dialog=0x7f040010;
        public static final int umeng_socialize_share=0x7f040011;
    }
    public static final class string {
        public static final int IDA_APP_DEBUGGER_TIMEOUT_INFO=0x7f080013;
        public static final int IDA_APP_UNABLE_LISTEN_ERROR=0x7f080011;
        public static final int IDA_APP_WAITING_DEBUGGER_TITLE=0x7f080010;
        public static final int IDA_APP_WAITING_DEBUGGER_WARNING=0x7f080012;
        public static final int IDA_CERTIFICATE_DETAILS=0x7f080035;
        public static final int IDA_CURL_INTERFACE_ALLSESS=0x7f08002f;
        public static final int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE=0x7f080034;
        public static final int IDA_CURL_INTERFACE_CNAME_MSG=0x7f080032;
        public static final int IDA_CURL_INTERFACE_NOSESS=0x7f08002c;
        public static final int IDA_CURL_INTERFACE_OK=0x7f08002d;
        public static final int IDA_CURL_INTERFACE_SERVER=0x7f080030;
        public static final int IDA_CURL_INTERFACE_THISSESS=0x7f08002b;
        public static final int IDA_CURL_INTERFACE_TRUSTSER=0x7f080031;
        public static final int IDA_CURL_INTERFACE_UNVERSER_2=0x7f08002e;
        public static final int IDA_CURL_INTERFACE_VIEW_CERT=0x7f080033;
        public static final int IDA_CURL_SSL_SECURITY_WARNING=0x7f08002a;
        public static final int app_name=0x7f080000;
        public static final int app_version=0x7f080014;
        public static final int application_name=0x7f08000a;
        public static final int audio_files=0x7f08001a;
        public static final int button_cancel=0x7f08000c;
        public static final int button_continue=0x7f08000d;
        public static final int button_exit=0x7f080016;
        public static final int button_install=0x7f080015;
        public static final int button_install_air_from_playstore=0x7f080028;
        public static final int button_no=0x7f08000f;
        public static final int button_ok=0x7f08001d;
        public static final int button_yes=0x7f08000e;
        public static final int empty_file_list=0x7f08001e;
        public static final int file_download=0x7f080018;
        public static final int file_save_as=0x7f080017;
        public static final int file_upload=0x7f080019;
        public static final int flash_browser_plugin=0x7f08000b;
        public static final int image_files=0x7f08001b;
        public static final int text_air_missing_header=0x7f080026;
        public static final int text_air_missing_text=0x7f080027;
        public static final int text_dont_show_again=0x7f080029;
        public static final int text_gamepreview_loading=0x7f080023;
        public static final int text_gamepreview_loading_error=0x7f080024;
        public static final int text_install_gamepreview_app=0x7f080025;
        public static final int text_install_runtime=0x7f080021;
        public static final int text_runtime_on_external_storage=0x7f080022;
        public static final int text_runtime_required=0x7f080020;
        public static final int title_adobe_air=0x7f08001f;
        public static final int tp=0x7f080001;
        public static final int umeng_socialize_sharetodouban=0x7f080005;
        public static final int umeng_socialize_sharetolinkin=0x7f080009;
        public static final int umeng_socialize_sharetorenren=0x7f080006;
        public static final int umeng_socialize_sharetosina=0x7f080004;
        public static final int umeng_socialize_sharetotencent=0x7f080007;
        public static final int umeng_socialize_sharetotwitter=0x7f080008;
        public static final int video_files=0x7f08001c;
        public static final int wc=0x7f080002;
        public static final int yp=0x7f080003;
    }
    public static final class style {
        public static final int Theme_NoShadow=0x7f090002;
        public static final int Theme_UMDefault=0x7f090001;
        public static final int umeng_socialize_popup_dialog=0x7f090000;
    }
    public static final class xml {
        public static final int provider_paths=0x7f050000;
    }
    public static final class mipmap {
        public static final int icon=0x7f030000;
    }
    public static final class raw {
        public static final int adobelogo=0x7f060000;
        public static final int debugger=0x7f060001;
        public static final int debuginfo=0x7f060002;
        public static final int icon=0x7f060003;
        public static final int mms_cfg=0x7f060004;
        public static final int rgba8888=0x7f060005;
        public static final int ss_cfg=0x7f060006;
        public static final int ss_sgn=0x7f060007;
        public static final int startga=0x7f060008;
    }
    public static final class color {
        public static final int color_1=0x7f070000;
        public static final int color_2=0x7f070001;
        public static final int opaque_blue=0x7f070002;
    }
    public static final class id {
        public static final int CertDetailsScrollView=0x7f0a0024;
        public static final int CertificateDetails=0x7f0a0026;
        public static final int Footer=0x7f0a0025;
        public static final int Header=0x7f0a001e;
        public static final int Line1=0x7f0a0023;
        public static final int Line2=0x7f0a0027;
        public static final int NegativeButton=0x7f0a002a;
        public static final int NeutralButton=0x7f0a0029;
        public static final int PositiveButton=0x7f0a002b;
        public static final int ROW1=0x7f0a001f;
        public static final int ROW2=0x7f0a0021;
        public static final int ServerName=0x7f0a0022;
        public static final int TrustQuestion=0x7f0a0028;
        public static final int WarningImage=0x7f0a0020;
        public static final int adview=0x7f0a0009;
        public static final int button_cancel=0x7f0a001b;
        public static final int button_ok=0x7f0a001a;
        public static final int empty=0x7f0a0019;
        public static final int file_save_button=0x7f0a0016;
        public static final int file_save_label=0x7f0a0015;
        public static final int file_save_name=0x7f0a0017;
        public static final int file_save_panel=0x7f0a0014;
        public static final int filecheck=0x7f0a0012;
        public static final int filename=0x7f0a0010;
        public static final int filepath=0x7f0a0011;
        public static final int gridview=0x7f0a0004;
        public static final int img_pic=0x7f0a000f;
        public static final int img_search=0x7f0a0005;
        public static final int img_sel=0x7f0a0008;
        public static final int img_xz=0x7f0a000d;
        public static final int layout=0x7f0a000a;
        public static final int layout_cont=0x7f0a0000;
        public static final int layout_grid=0x7f0a0003;
        public static final int list=0x7f0a0018;
        public static final int listview_folder=0x7f0a0013;
        public static final int progress_bar_parent=0x7f0a0033;
        public static final int root=0x7f0a0034;
        public static final int socialize_image_view=0x7f0a001c;
        public static final int socialize_text_view=0x7f0a001d;
        public static final int txt_author=0x7f0a000c;
        public static final int txt_back=0x7f0a0001;
        public static final int txt_folder=0x7f0a0006;
        public static final int txt_name=0x7f0a000b;
        public static final int txt_num=0x7f0a0002;
        public static final int umeng_back=0x7f0a002e;
        public static final int umeng_del=0x7f0a003c;
        public static final int umeng_image_edge=0x7f0a0039;
        public static final int umeng_share_btn=0x7f0a002f;
        public static final int umeng_share_icon=0x7f0a003a;
        public static final int umeng_socialize_follow=0x7f0a0030;
        public static final int umeng_socialize_follow_check=0x7f0a0031;
        public static final int umeng_socialize_share_bottom_area=0x7f0a0038;
        public static final int umeng_socialize_share_edittext=0x7f0a0036;
        public static final int umeng_socialize_share_titlebar=0x7f0a0035;
        public static final int umeng_socialize_share_word_num=0x7f0a0037;
        public static final int umeng_socialize_titlebar=0x7f0a002c;
        public static final int umeng_title=0x7f0a002d;
        public static final int umeng_web_title=0x7f0a003b;
        public static final int view_z=0x7f0a000e;
        public static final int viewpager=0x7f0a0007;
        public static final int webView=0x7f0a0032;
    }
}
