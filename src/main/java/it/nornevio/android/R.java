package it.nornevio.android;

public final class R {
    public static final class attr {
        /** Advertisement attributes **/
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        /** MapView **/
        public static final int mapType=0x7f010003;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
        /** My classes **/
        public static final int text=0x7f010011;
		public static final int textColor=0x7f010012;
		public static final int textSize=0x7f010013;
		public static final int radius=0x7f010014;
		public static final int legend=0x7f010015;
		public static final int anr=0x7f010016;
    }
    public static final class color {
        public static final int black=0x7f040010;
        public static final int blue=0x7f040012;
        public static final int gold=0x7f040013;
        public static final int gray=0x7f040011;
        public static final int green=0x7f04000b;
        public static final int orange=0x7f04000c;
        public static final int red=0x7f04000a;
        public static final int white=0x7f04000d;
        public static final int date_color=0x7f04000f;
        public static final int blueback=0x7f040014;
        public static final int articlecolor=0x7f040015;
        public static final int article_title=0x7f040016;
        public static final int cachecolor=0x7f040017;
        public static final int green_gb=0x7f040018;
      	public static final int transparent=0x7f04000e;
        public static final int common_action_bar_splitter=0x7f040009;
        public static final int common_signin_btn_dark_text_default=0x7f040000;
        public static final int common_signin_btn_dark_text_disabled=0x7f040002;
        public static final int common_signin_btn_dark_text_focused=0x7f040003;
        public static final int common_signin_btn_dark_text_pressed=0x7f040001;
        public static final int common_signin_btn_default_background=0x7f040008;
        public static final int common_signin_btn_light_text_default=0x7f040004;
        public static final int common_signin_btn_light_text_disabled=0x7f040006;
        public static final int common_signin_btn_light_text_focused=0x7f040007;
        public static final int common_signin_btn_light_text_pressed=0x7f040005;
        public static final int common_signin_btn_text_dark=0x7f040019;
        public static final int common_signin_btn_text_light=0x7f04001a;
    }
    public static final class id {
    	public static final int logoPalermo=0x7f050074;
    	public static final int none=0x7f050000;
        public static final int normal=0x7f050001;
        public static final int satellite=0x7f050002;
        public static final int terrain=0x7f050003;
        public static final int hybrid=0x7f050004;
        public static final int ImageView01=0x7f050076;
        public static final int additional_image=0x7f0500a2;
        public static final int arrow=0x7f05004c;
        public static final int btnArrow=0x7f05009e;
        public static final int btnCategoria=0x7f05008e;
        public static final int btnMoreInfo=0x7f05006b;
        public static final int btnReadMore=0x7f05002a;
        public static final int btnSearchText=0x7f05008c;
        public static final int btnSearchType=0x7f050093;
        public static final int btnShareFacebook=0x7f050038;
        public static final int btnShareTwitter=0x7f050037;
        public static final int btnTipologia=0x7f050091;
        public static final int btn_around=0x7f05000c;
        public static final int btn_back=0x7f050011;
        public static final int btn_diary=0x7f050065;
        public static final int btn_discover=0x7f050064;
        public static final int btn_doing=0x7f050067;
        public static final int btn_eating=0x7f050068;
        public static final int btn_extra=0x7f05000e;
        public static final int btn_home=0x7f05000b;
        public static final int btn_info=0x7f050008;
        public static final int btn_news=0x7f05000f;
        public static final int btn_search=0x7f05000d;
        public static final int btn_seeing=0x7f050066;
        public static final int btn_sleep=0x7f050069;
        public static final int catImg=0x7f050018;
        public static final int catName=0x7f05009d;
        public static final int catName2Txt=0x7f05001c;
        public static final int catNameTxt=0x7f05001a;
        public static final int container_around=0x7f050007;
        public static final int container_extra=0x7f050010;
        public static final int container_home=0x7f050012;
        public static final int container_info=0x7f050013;
        public static final int container_news=0x7f050014;
        public static final int container_search=0x7f050015;
        public static final int date=0x7f050050;
        public static final int drop=0x7f050006;
        public static final int frag_body=0x7f050009;
        public static final int hiddenJson=0x7f05004d;
        public static final int image=0x7f050097;
        public static final int imageView1=0x7f05009b;
        public static final int imgBtnImbarchi=0x7f05007d;
        public static final int imgBtnPorto=0x7f05007c;
        public static final int imgBtnPutDiary=0x7f050036;
        public static final int imgCall=0x7f05006a;
        public static final int imgDetails=0x7f050020;
        public static final int imgHome=0x7f050062;
        public static final int imgMoreInfo=0x7f05006d;
        public static final int imgPlace=0x7f050047;
        public static final int imgSeparator=0x7f050026;
        public static final int imgSeparatorInfo=0x7f05002b;
        public static final int imgSlide1=0x7f050040;
        public static final int imgSlide2=0x7f050041;
        public static final int imgSlide3=0x7f050042;
        public static final int imgSlide4=0x7f050043;
        public static final int imgSlide5=0x7f050044;
        public static final int imgSwitcher=0x7f05003f;
        public static final int infoDiaryToVisit=0x7f05005c;
        public static final int infoDiaryVisited=0x7f050060;
        public static final int itemPlace=0x7f050045;
        public static final int layoutBody=0x7f050028;
        public static final int layoutBtn=0x7f05007b;
        public static final int layoutCategoria=0x7f05008d;
        public static final int layoutClock=0x7f05003c;
        public static final int layoutFax=0x7f050039;
        public static final int layoutFooter=0x7f05002c;
        public static final int layoutHead=0x7f05001e;
        public static final int layoutImgPlace=0x7f050046;
        public static final int layoutInfo=0x7f05006f;
        public static final int layoutInfoDiaryToVisit=0x7f05005b;
        public static final int layoutInfoDiaryVisited=0x7f05005f;
        public static final int layoutLocalizza=0x7f050024;
        public static final int layoutMoreInfo=0x7f05006c;
        public static final int layoutOtherInfo=0x7f050070;
        public static final int layoutPhone=0x7f050030;
        public static final int layoutStreet=0x7f05002d;
        public static final int layoutTipologia=0x7f050090;
        public static final int layoutToast=0x7f050099;
        public static final int layoutWebsite=0x7f050033;
        public static final int lblAltreInfo=0x7f050096;
        public static final int lblDettagli=0x7f050059;
        public static final int lblDistante=0x7f050022;
        public static final int lblFermate=0x7f050082;
        public static final int lblLocalOnMap=0x7f050025;
        public static final int lblMoreInfo=0x7f05006e;
        public static final int lblNewsOf=0x7f050053;
        public static final int lblNumStazioni=0x7f05007f;
        public static final int lblOtherInfo=0x7f050071;
        public static final int lblPhone=0x7f050094;
        public static final int lblPresso=0x7f05004a;
        public static final int lblTarifAereo=0x7f050088;
        public static final int lblTarifMedUrb=0x7f050085;
        public static final int lblTipologia=0x7f050055;
        public static final int lblValidita=0x7f050057;
        public static final int lblVisitare=0x7f05005a;
        public static final int lblVisitati=0x7f05005e;
        public static final int linearLayout1=0x7f050077;
        public static final int linearLayoutDistante=0x7f05004e;
        public static final int linearLayoutFermate=0x7f050081;
        public static final int linearLayoutPresso=0x7f050048;
        public static final int linearLayoutStazioni=0x7f05007e;
        public static final int linearLayoutTarifAereo=0x7f050087;
        public static final int linearLayoutTarifMedUrb=0x7f050084;
        public static final int listItems=0x7f05001d;
        public static final int listItems2=0x7f05008a;
        public static final int listItemsToVisit=0x7f05005d;
        public static final int listItemsVisited=0x7f050061;
        public static final int loading=0x7f050098;
        public static final int logoClock=0x7f05003d;
        public static final int logoFax=0x7f05003a;
        public static final int logoGlobe=0x7f050034;
        public static final int logoStreet=0x7f05002e;
        public static final int logoTel=0x7f050031;
        public static final int map=0x7f05000a;
        public static final int numItemImg=0x7f05009f;
        public static final int numItemTxt=0x7f0500a0;
        public static final int pathBar=0x7f050016;
        public static final int pathNameTxt=0x7f050017;
        public static final int pippoInfo=0x7f050095;
        public static final int progressBar=0x7f050027;
        public static final int rounded_corners=0x7f0500a1;
        public static final int searchText=0x7f05008b;
        public static final int separator=0x7f050063;
        public static final int slide=0x7f050021;
        public static final int textView1=0x7f05009a;
        public static final int textView2=0x7f050078;
        public static final int textView3=0x7f050079;
        public static final int textView4=0x7f05007a;
        public static final int thumbnail=0x7f050005;
        public static final int titleBar=0x7f050019;
        public static final int titleBar2=0x7f05001b;
        public static final int txtBtnCategoria=0x7f05008f;
        public static final int txtBtnTipologia=0x7f050092;
        public static final int txtClock=0x7f05003e;
        public static final int txtDate=0x7f050051;
        public static final int txtDescription=0x7f050029;
        public static final int txtDistance=0x7f050023;
        public static final int txtDistante=0x7f05004f;
        public static final int txtFax=0x7f05003b;
        public static final int txtFermate=0x7f050083;
        public static final int txtInfo=0x7f05009c;
        public static final int txtMonth=0x7f050052;
        public static final int txtNamePlace=0x7f050049;
        public static final int txtNewsOf=0x7f050054;
        public static final int txtNumStation=0x7f050080;
        public static final int txtOtherInfo=0x7f050072;
        public static final int txtPhone=0x7f050032;
        public static final int txtPresso=0x7f05004b;
        public static final int txtStreet=0x7f05002f;
        public static final int txtTarifAereoporto=0x7f050089;
        public static final int txtTarifMedUrb=0x7f050086;
        public static final int txtTipologia=0x7f050056;
        public static final int txtTitle=0x7f05001f;
        public static final int txtTitleLine1=0x7f050073;
        public static final int txtTitleLine2=0x7f050075;
        public static final int txtValidita=0x7f050058;
        public static final int txtWebsite=0x7f050035;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] MapAttrs={
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
            0x7f01000f, 0x7f010010
        };
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
		public static final int[] LabelView = {
			0x7f010011, 0x7f010012, 0x7f010013
		};
		public static final int LabelView_text = 0;
		public static final int LabelView_textColor = 1;
		public static final int LabelView_textSize = 2;
		
		public static final int[] DraggableDot = {
			0x7f010014, 0x7f010015, 0x7f010016
		};
		public static final int DraggableDot_radius = 0;
		public static final int DraggableDot_legend = 1;
		public static final int DraggableDot_anr = 2;

		public static final int[] FragmentArguments = {
			0x01010001
		};
		public static final int FragmentArguments_android_label = 0;
		
		public static final int[] TogglePrefAttrs={
            0x01010094
        };
		public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0;
		
		public static final int[] Gallery1={
			0x0101004c
		};
		public static final int Gallery1_android_galleryItemBackground = 0;
    }
    public static final class string {
    	public static final int app_name = 0x7f06001a;
        public static final int auth_client_needs_enabling_title = 0x7f060015;
        public static final int auth_client_requested_by_msg = 0x7f060019;
        public static final int auth_client_play_services_err_notification_msg =0x7f060018;
        public static final int auth_client_needs_update_title = 0x7f060017;
        public static final int auth_client_needs_installation_title = 0x7f060016;
        public static final int auth_client_using_bad_version_title = 0x7f060014;
        public static final int common_signin_button_text_long = 0x7f060013;
        public static final int common_signin_button_text = 0x7f060012;
        public static final int common_google_play_services_update_button = 0x7f060011;
        public static final int common_google_play_services_unsupported_date_text = 0x7f060010;
        public static final int common_google_play_services_unsupported_text = 0x7f06000f;
        public static final int common_google_play_services_unsupported_title = 0x7f06000e;
        public static final int common_google_play_services_unknown_issue = 0x7f06000d;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000b;
        public static final int common_google_play_services_network_error_text = 0x7f06000a;
        public static final int common_google_play_services_network_error_title = 0x7f060009;
        public static final int common_google_play_services_update_text = 0x7f060008;
        public static final int common_google_play_services_update_title = 0x7f060007;
        public static final int common_google_play_services_enable_button = 0x7f060006;
        public static final int common_google_play_services_enable_text = 0x7f060005;
        public static final int common_google_play_services_enable_title = 0x7f060004;
        public static final int common_google_play_services_install_button = 0x7f060003;
        public static final int common_google_play_services_install_text_tablet = 0x7f060002;
        public static final int common_google_play_services_install_text_phone = 0x7f060001;
        public static final int common_google_play_services_install_title = 0x7f060000;
        
        public static final int infoDiaryToVisit=0x7f060022;
        public static final int infoDiaryVisited=0x7f060023;
        public static final int invalidCache=0x7f060020;
        public static final int serverError=0x7f06001f;
        public static final int notInitialized=0x7f06001e;
        public static final int corruptedData=0x7f060021;
        public static final int networkError=0x7f06001d;
        public static final int searchType=0x7f06001c;
        public static final int searchText=0x7f06001b;
    }
    public static final class drawable {
    	public static final int a00_logo_dearte=0x7f020000;
		public static final int a00_logo_nornevio=0x7f020001;
		public static final int a00_logo_ptg=0x7f020002;
		
		public static final int a10_background=0x7f020003;
		public static final int a10_btn_discover_off=0x7f02000a;
		public static final int a10_btn_discover_off_en=0x7f02000b;
		public static final int a10_btn_discover_off_ru=0x7f02000c;
		public static final int a10_btn_discover_on=0x7f02000d;
		public static final int a10_btn_discover_on_en=0x7f02000e;
		public static final int a10_btn_discover_on_ru=0x7f02000f;
		public static final int a10_btn_diary_off=0x7f020004;
		public static final int a10_btn_diary_off_en=0x7f020005;
		public static final int a10_btn_diary_off_ru=0x7f020006;
		public static final int a10_btn_diary_on=0x7f020007;
		public static final int a10_btn_diary_on_en=0x7f020008;
		public static final int a10_btn_diary_on_ru=0x7f020009;
		public static final int a10_btn_seeing_off=0x7f02001c;
		public static final int a10_btn_seeing_off_en=0x7f02001d;
		public static final int a10_btn_seeing_off_ru=0x7f02001e;
		public static final int a10_btn_seeing_on=0x7f02001f;
		public static final int a10_btn_seeing_on_en=0x7f020020;
		public static final int a10_btn_seeing_on_ru=0x7f020021;
		public static final int a10_btn_doing_off=0x7f020010;
		public static final int a10_btn_doing_off_en=0x7f020011;
		public static final int a10_btn_doing_off_ru=0x7f020012;
		public static final int a10_btn_doing_on=0x7f020013;
		public static final int a10_btn_doing_on_en=0x7f020014;
		public static final int a10_btn_doing_on_ru=0x7f020015;
		public static final int a10_btn_eating_off=0x7f020016;
		public static final int a10_btn_eating_off_en=0x7f020017;
		public static final int a10_btn_eating_off_ru=0x7f020018;
		public static final int a10_btn_eating_on=0x7f020019;
		public static final int a10_btn_eating_on_en=0x7f02001a;
		public static final int a10_btn_eating_on_ru=0x7f02001b;
		public static final int a10_btn_sleep_off=0x7f020022;
		public static final int a10_btn_sleep_off_en=0x7f020023;
		public static final int a10_btn_sleep_off_ru=0x7f020024;
		public static final int a10_btn_sleep_on=0x7f020025;
		public static final int a10_btn_sleep_on_en=0x7f020026;
		public static final int a10_btn_sleep_on_ru=0x7f020027;
		
		public static final int a10_separator=0x7f020028;
		
		public static final int a11_btn_find_boarding=0x7f020029;
		public static final int a11_btn_find_harbour=0x7f02002a;
		
		public static final int a12_background=0x7f02002b;
		public static final int a12_row=0x7f02002c;
		public static final int a12_separator=0x7f02002d;
		
		public static final int a13_arrow=0x7f02002e;
		public static final int a13_background=0x7f02002f;
        public static final int a13_nav_titlebar=0x7f020030;
        public static final int a13_row=0x7f020031;
                
        public static final int a14_box_central=0x7f020032;
        public static final int a14_box_top_central=0x7f020033;
		public static final int a14_btn_put_diary=0x7f020034;
		public static final int a14_btn_put_diary_on=0x7f020038;
		public static final int a14_btn_put_diary_3=0x7f020035;
		public static final int a14_btn_put_diary_en=0x7f020036;
		public static final int a14_btn_put_diary_en_on=0x7f020037;
		public static final int a14_btn_put_diary_ru=0x7f020039;
		public static final int a14_btn_put_diary_ru_on=0x7f02003a;
		public static final int a14_btn_read_more=0x7f02003b;
		public static final int a14_btn_share_facebook=0x7f02003c;
		public static final int a14_btn_share_twitter=0x7f02003d;
		public static final int a14_ico_clock=0x7f02003e;
		public static final int a14_ico_clock_gray=0x7f02003f;
		public static final int a14_ico_fax=0x7f020040;
		public static final int a14_ico_fax_gray=0x7f020041;
		public static final int a14_ico_globe=0x7f020042;
		public static final int a14_ico_globe_gray=0x7f020043;
		public static final int a14_ico_home=0x7f020044;
		public static final int a14_ico_home_gray=0x7f020045;
		public static final int a14_ico_phone=0x7f020046;
		public static final int a14_ico_phone_gray=0x7f020047;
		public static final int a14_separator_contacts=0x7f020048;
		public static final int a14_separator_description=0x7f020049;
		
		public static final int a20_bar_visualization_switch=0x7f02004a;
		public static final int a20_btn_mylocation=0x7f02004b;
		public static final int a20_row_place=0x7f02004c;

		public static final int a30_separator_visited=0x7f02004d;
		public static final int a30_separator_what_to_see=0x7f02004e;
		
		public static final int a40_separator_extra=0x7f02004f;
		
		public static final int a41_pin=0x7f020050;
		
		public static final int a42_btn_minus=0x7f020051;
		public static final int a42_btn_plus=0x7f020052;
		public static final int a42_separator_small=0x7f020053;
		
		public static final int a43_btn_call=0x7f020054;
		
		public static final int a50_separator_news=0x7f020055;
		public static final int a51_box_date_side=0x7f020056;
		public static final int a52_box_date_side_ring=0x7f020057;
		
		public static final int a60_btn_dropdown=0x7f020058;
		public static final int a60_btn_search=0x7f020059;
		public static final int a60_ico_magnifier=0x7f02005a;
		public static final int a60_separator_search=0x7f02005b;
		
		public static final int xx_box_date_side=0x7f0200d7;
		public static final int xx_box_date_side_ring=0x7f0200d8;
		public static final int xx_btn_arrow=0x7f0200d9;
		public static final int xx_btn_arrow_down=0x7f0200da;
		public static final int xx_btn_arrow_up=0x7f0200db;
		public static final int xx_btn_back_off=0x7f0200dc;
		public static final int xx_btn_back_on=0x7f0200dd;
		public static final int xx_btn_big_black=0x7f0200de;
		public static final int xx_btn_call=0x7f0200df;
		public static final int xx_btn_dropdown=0x7f0200e0;
		public static final int xx_btn_info_off=0x7f0200e1;
		public static final int xx_btn_info_on=0x7f0200e2;
		public static final int xx_btn_menu_off=0x7f0200e3;
		public static final int xx_btn_menu_on=0x7f0200e4;
		public static final int xx_btn_minus=0x7f0200e5;
		public static final int xx_btn_plus=0x7f0200e6;
		public static final int xx_btn_read=0x7f0200e7;
		public static final int xx_empty=0x7f0200e8;
		public static final int xx_empty_back=0x7f0200e9;
		public static final int xx_ico_magnifier=0x7f0200eb;
		public static final int xx_menu_around_off=0x7f0200ec;
		public static final int xx_menu_around_on=0x7f0200ed;
		public static final int xx_menu_extra_off=0x7f0200ee;
		public static final int xx_menu_extra_on=0x7f0200ef;
		public static final int xx_menu_home_off=0x7f0200f0;
		public static final int xx_menu_home_on=0x7f0200f1;
		public static final int xx_menu_news_off=0x7f0200f2;
		public static final int xx_menu_news_on=0x7f0200f3;
		public static final int xx_menu_off=0x7f0200f4;
		public static final int xx_menu_on=0x7f0200f5;
		public static final int xx_menu_search_off=0x7f0200f6;
		public static final int xx_menu_search_on=0x7f0200f7;
		public static final int xx_number_box=0x7f0200f8;
		public static final int xx_placeholder=0x7f0200f9;
		public static final int xx_separator_blue=0x7f0200fa;
		public static final int xx_separator_small_blue=0x7f0200fb;
		public static final int xx_splashscreen=0x7f0200fc;
		public static final int xx_top=0x7f0200fd;
		public static final int xx_top_slide=0x7f0200fe;
		public static final int xx_full_background=0x7f0200ea;
		
		public static final int ico_sight=0x7f020099;
		public static final int shape_button=0x7f0200cf;
		public static final int shape_headers=0x7f0200d4;
		public static final int shape_info=0x7f0200d6;
		
		/** Map markers **/
		public static final int marker_0=0x7f02009a;
		public static final int marker_10=0x7f02009b;
		public static final int marker_11=0x7f02009c;
		public static final int marker_13=0x7f02009d;
		public static final int marker_14=0x7f02009e;
		public static final int marker_15=0x7f02009f;
		public static final int marker_16=0x7f0200a0;
		public static final int marker_17=0x7f0200a1;
		public static final int marker_18=0x7f0200a2;
		public static final int marker_20=0x7f0200a3;
		public static final int marker_21=0x7f0200a4;
		public static final int marker_22=0x7f0200a5;
		public static final int marker_23=0x7f0200a6;
		public static final int marker_24=0x7f0200a7;
		public static final int marker_25=0x7f0200a8;
		public static final int marker_26=0x7f0200a9;
		public static final int marker_28=0x7f0200aa;
		public static final int marker_29=0x7f0200ab;
		public static final int marker_3=0x7f0200ac;
		public static final int marker_35=0x7f0200ad;
		public static final int marker_4=0x7f0200ae;
		public static final int marker_40=0x7f0200af;
		public static final int marker_41=0x7f0200b0;
		public static final int marker_42=0x7f0200b1;
		public static final int marker_43=0x7f0200b2;
		public static final int marker_44=0x7f0200b3;
		public static final int marker_45=0x7f0200b4;
		public static final int marker_46=0x7f0200b5;
		public static final int marker_47=0x7f0200b6;
		public static final int marker_48=0x7f0200b7;
		public static final int marker_49=0x7f0200b8;
		public static final int marker_5=0x7f0200b9;
		public static final int marker_50=0x7f0200ba;
		public static final int marker_51=0x7f0200bb;
		public static final int marker_52=0x7f0200bc;
		public static final int marker_53=0x7f0200bd;
		public static final int marker_54=0x7f0200be;
		public static final int marker_55=0x7f0200bf;
		public static final int marker_56=0x7f0200c0;
		public static final int marker_57=0x7f0200c1;
		public static final int marker_58=0x7f0200c2;
		public static final int marker_59=0x7f0200c3;
		public static final int marker_6=0x7f0200c4;
		public static final int marker_60=0x7f0200c5;
		public static final int marker_61=0x7f0200c6;
		public static final int marker_62=0x7f0200c7;
		public static final int marker_63=0x7f0200c8;
		public static final int marker_64=0x7f0200c9;
		public static final int marker_65=0x7f0200ca;
		public static final int marker_7=0x7f0200cb;
		public static final int marker_8=0x7f0200cc;
		public static final int marker_9=0x7f0200cd;
		public static final int roundedbox=0x7f0200ce;
		
		/** Google Plus button **/
		public static final int ic_plusone_medium_off_client=0x7f020095;
		public static final int ic_plusone_small_off_client=0x7f020096;
		public static final int ic_plusone_standard_off_client=0x7f020097;
		public static final int ic_plusone_tall_off_client=0x7f020098;
		
		public static final int home_main=0x7f020093;
		
		public static final int ic_launcher=0x7f020094;
		
		public static final int dave_sample_image=0x7f020092;
		
		public static final int btn_around=0x7f02005c;
		public static final int btn_back=0x7f02005d;
		public static final int btn_diary=0x7f02005e;
		public static final int btn_diary_en=0x7f02005f;
		public static final int btn_diary_ru=0x7f020060;
		public static final int btn_discover=0x7f020061;
		public static final int btn_discover_en=0x7f020062;
		public static final int btn_discover_ru=0x7f020063;
		public static final int btn_doing=0x7f020064;
		public static final int btn_doing_en=0x7f020065;
		public static final int btn_doing_ru=0x7f020066;
		public static final int btn_dropdown=0x7f020067;
		public static final int btn_eating=0x7f020068;
		public static final int btn_eating_en=0x7f020069;
		public static final int btn_eating_ru=0x7f02006a;
		public static final int btn_extra=0x7f02006b;
		public static final int btn_home=0x7f02006c;
		public static final int btn_info=0x7f02006d;
		public static final int btn_menu=0x7f02006e;
		public static final int btn_news=0x7f02006f;
		public static final int btn_readmore=0x7f020070;
		public static final int btn_research=0x7f020071;
		public static final int btn_search=0x7f020072;
		public static final int btn_seeing=0x7f020073;
		public static final int btn_seeing_en=0x7f020074;
		public static final int btn_seeing_ru=0x7f020075;
		public static final int btn_sleep=0x7f020076;
		public static final int btn_sleep_en=0x7f020077;
		public static final int btn_sleep_ru=0x7f020078;
		
		public static final int circle_loader=0x7f020079;
		public static final int shape_content=0x7f0200d0;
		public static final int shape_detail=0x7f0200d1;
		public static final int shape_detail_news=0x7f0200d2;
		public static final int shape_footer=0x7f0200d3;
		public static final int shape_imglist=0x7f0200d5;
		
		public static final int common_signin_btn_icon_dark=0x7f02007a;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02007b;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02007c;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02007d;
        public static final int common_signin_btn_icon_disabled_light=0x7f02007e;
        public static final int common_signin_btn_icon_focus_dark=0x7f02007f;
        public static final int common_signin_btn_icon_focus_light=0x7f020080;
        public static final int common_signin_btn_icon_light=0x7f020081;
        public static final int common_signin_btn_icon_normal_dark=0x7f020082;
        public static final int common_signin_btn_icon_normal_light=0x7f020083;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020084;
        public static final int common_signin_btn_icon_pressed_light=0x7f020085;
        public static final int common_signin_btn_text_dark=0x7f020086;
        public static final int common_signin_btn_text_disabled_dark=0x7f020087;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020088;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020089;
        public static final int common_signin_btn_text_disabled_light=0x7f02008a;
        public static final int common_signin_btn_text_focus_dark=0x7f02008b;
        public static final int common_signin_btn_text_focus_light=0x7f02008c;
        public static final int common_signin_btn_text_light=0x7f02008d;
        public static final int common_signin_btn_text_normal_dark=0x7f02008e;
        public static final int common_signin_btn_text_normal_light=0x7f02008f;
        public static final int common_signin_btn_text_pressed_dark=0x7f020090;
        public static final int common_signin_btn_text_pressed_light=0x7f020091;
    }
    public static final class layout {
        /** Splashscreen **/
    	public static final int activity_ptg_splashscreen=0x7f030007;
        
        /** Fragment base **/
        public static final int activity_ptg_around=0x7f030000;
        public static final int activity_ptg_extra=0x7f030001;
        public static final int activity_ptg_home=0x7f030002;
        public static final int activity_ptg_info=0x7f030003;
        public static final int activity_ptg_map=0x7f030004;
        public static final int activity_ptg_news=0x7f030005;
        public static final int activity_ptg_search=0x7f030006;

        /** Fragments **/
        public static final int fragment_home_main=0x7f030010;
        public static final int fragment_imbarchi_detail=0x7f030011;
        public static final int fragment_search=0x7f030019;
        public static final int fragment_list=0x7f030014;
        public static final int fragment_detail=0x7f03000b;
        public static final int fragment_detail_bkp=0x7f03000c;
        public static final int fragment_diary=0x7f03000f;
        public static final int fragment_news=0x7f030017;
        public static final int fragment_detail_news=0x7f03000d;
        public static final int fragment_detail_news_cattype2=0x7f03000e;
        public static final int fragment_palermoinfo=0x7f030018;
        public static final int fragment_transport=0x7f03001a;
        public static final int fragment_metro=0x7f030016;
        public static final int fragment_comuni=0x7f03000a;
        public static final int fragment_cat=0x7f030008;
        public static final int fragment_cat6=0x7f030009;
        public static final int fragment_isole=0x7f030013;
        public static final int fragment_list_match=0x7f030015;
        public static final int fragment_info=0x7f030012;

        /** List items **/
        public static final int list_item_cat9=0x7f030021;
        public static final int list_item_cat5=0x7f03001e;
        public static final int list_item_cat6=0x7f03001f;
        public static final int list_item_cat8=0x7f030020;
        public static final int list_item_cat11=0x7f03001d;
        public static final int list_ptg_cat=0x7f030022;
        public static final int list_ptg_news=0x7f030023;     
        public static final int news_list_item=0x7f030024; 
        public static final int simple_list_item=0x7f030025; 
        public static final int item_toast=0x7f03001c;
        public static final int item_pager_image=0x7f03001b;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f070000;
    }
    public static final class dimen {
    	public static final int activity_horizontal_margin=0x7f080000;
		public static final int activity_vertical_margin=0x7f080001;
		
		public static final int text_bar_title_size=0x7f080002;
		public static final int text_bar_path_size=0x7f080003;
		
		public static final int text_list_title_size=0x7f080004;
		public static final int text_list_h1_size=0x7f080005;
		public static final int text_list_h2_size=0x7f080006;
		
		public static final int text_descr_title_size=0x7f080007;
		public static final int text_descr_info_size=0x7f080008;
		public static final int text_descr_bar_title_size=0x7f080009;
		public static final int text_descr_body_size=0x7f08000a;
		public static final int text_descr_contacts_size=0x7f08000b;
		
		public static final int text_date_day_size=0x7f08000c;
		public static final int text_date_month_size=0x7f08000d;
		
	}
    public static final class style  {
        public static final int AppTheme=0x7f090000;
    }
}
