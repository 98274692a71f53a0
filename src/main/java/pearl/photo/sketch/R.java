package pearl.photo.sketch;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int frame = 2130771987;
        public static final int image = 2130771985;
        public static final int mapType = 2130771971;
        public static final int mask = 2130771986;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034122;
        public static final int common_signin_btn_text_light = 2131034123;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968580;
        public static final int activity_vertical_margin = 2130968581;
        public static final int ambilwarna_hsvHeight = 2130968576;
        public static final int ambilwarna_hsvWidth = 2130968577;
        public static final int ambilwarna_hueWidth = 2130968578;
        public static final int ambilwarna_spacer = 2130968579;
    }

    public static final class drawable {
        public static final int ad_btnno = 2130837504;
        public static final int ad_btnno_clicked = 2130837505;
        public static final int ad_btnno_selector = 2130837506;
        public static final int ad_btntaptostart = 2130837507;
        public static final int ad_btntaptostart_clicked = 2130837508;
        public static final int ad_btntaptostart_selector = 2130837509;
        public static final int ad_btnyes = 2130837510;
        public static final int ad_btnyes_clicked = 2130837511;
        public static final int ad_btnyes_selector = 2130837512;
        public static final int ad_conftext = 2130837513;
        public static final int ad_listitem_bg = 2130837514;
        public static final int ad_mainbg = 2130837515;
        public static final int ad_star1 = 2130837516;
        public static final int ad_star2 = 2130837517;
        public static final int ad_star3 = 2130837518;
        public static final int ambilwarna_arrow_down = 2130837519;
        public static final int ambilwarna_arrow_right = 2130837520;
        public static final int ambilwarna_cursor = 2130837521;
        public static final int ambilwarna_hue = 2130837522;
        public static final int ambilwarna_target = 2130837523;
        public static final int bg1 = 2130837524;
        public static final int bgedittext = 2130837525;
        public static final int bgpage4 = 2130837526;
        public static final int btn_crop_operator = 2130837527;
        public static final int btn_crop_pressed = 2130837528;
        public static final int btnbg = 2130837529;
        public static final int btncameracliked = 2130837530;
        public static final int btncanclecliked = 2130837531;
        public static final int btncemaea_hover = 2130837532;
        public static final int btncemara = 2130837533;
        public static final int btncolorclicked = 2130837534;
        public static final int btnedtitextclicked = 2130837535;
        public static final int btnfontclicked = 2130837536;
        public static final int btngallery = 2130837537;
        public static final int btngallery_hover = 2130837538;
        public static final int btngallrycliked = 2130837539;
        public static final int btnleftcliked = 2130837540;
        public static final int btnmirrorclicked = 2130837541;
        public static final int btnmycreation = 2130837542;
        public static final int btnmycreation_hover = 2130837543;
        public static final int btnmycreationclicked = 2130837544;
        public static final int btnopacityclicked = 2130837545;
        public static final int btnoutlinecliked = 2130837546;
        public static final int btnrightcliked = 2130837547;
        public static final int btnsavecliked = 2130837548;
        public static final int btnsavecropcliked = 2130837549;
        public static final int btnshadoclicked = 2130837550;
        public static final int btnsharecliked = 2130837551;
        public static final int btntextclicked = 2130837552;
        public static final int camera_crop_height = 2130837553;
        public static final int camera_crop_width = 2130837554;
        public static final int cancelbtnm = 2130837555;
        public static final int cancelbtnm_hover = 2130837556;
        public static final int color_transparent_bg = 2130837557;
        public static final int common_signin_btn_icon_dark = 2130837558;
        public static final int common_signin_btn_icon_disabled_dark = 2130837559;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837560;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837561;
        public static final int common_signin_btn_icon_disabled_light = 2130837562;
        public static final int common_signin_btn_icon_focus_dark = 2130837563;
        public static final int common_signin_btn_icon_focus_light = 2130837564;
        public static final int common_signin_btn_icon_light = 2130837565;
        public static final int common_signin_btn_icon_normal_dark = 2130837566;
        public static final int common_signin_btn_icon_normal_light = 2130837567;
        public static final int common_signin_btn_icon_pressed_dark = 2130837568;
        public static final int common_signin_btn_icon_pressed_light = 2130837569;
        public static final int common_signin_btn_text_dark = 2130837570;
        public static final int common_signin_btn_text_disabled_dark = 2130837571;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837572;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837573;
        public static final int common_signin_btn_text_disabled_light = 2130837574;
        public static final int common_signin_btn_text_focus_dark = 2130837575;
        public static final int common_signin_btn_text_focus_light = 2130837576;
        public static final int common_signin_btn_text_light = 2130837577;
        public static final int common_signin_btn_text_normal_dark = 2130837578;
        public static final int common_signin_btn_text_normal_light = 2130837579;
        public static final int common_signin_btn_text_pressed_dark = 2130837580;
        public static final int common_signin_btn_text_pressed_light = 2130837581;
        public static final int editcolor = 2130837582;
        public static final int editcolor_hover = 2130837583;
        public static final int editcoutline_hover = 2130837584;
        public static final int editfont = 2130837585;
        public static final int editfont_hover = 2130837586;
        public static final int editopacity = 2130837587;
        public static final int editopacity_hover = 2130837588;
        public static final int editoutline = 2130837589;
        public static final int editshado = 2130837590;
        public static final int editshado_hover = 2130837591;
        public static final int edittext = 2130837592;
        public static final int edittext_hover = 2130837593;
        public static final int f1 = 2130837594;
        public static final int f10 = 2130837595;
        public static final int f11 = 2130837596;
        public static final int f2 = 2130837597;
        public static final int f3 = 2130837598;
        public static final int f4 = 2130837599;
        public static final int f5 = 2130837600;
        public static final int f6 = 2130837601;
        public static final int f7 = 2130837602;
        public static final int f8 = 2130837603;
        public static final int f9 = 2130837604;
        public static final int ic_launcher = 2130837605;
        public static final int ic_plusone_medium_off_client = 2130837606;
        public static final int ic_plusone_small_off_client = 2130837607;
        public static final int ic_plusone_standard_off_client = 2130837608;
        public static final int ic_plusone_tall_off_client = 2130837609;
        public static final int ic_rotate_left = 2130837610;
        public static final int ic_rotate_right = 2130837611;
        public static final int indicator_autocrop = 2130837612;
        public static final int left = 2130837613;
        public static final int left_hover = 2130837614;
        public static final int logo = 2130837615;
        public static final int mirrior_hover = 2130837616;
        public static final int mirror = 2130837617;
        public static final int mirror_4 = 2130837618;
        public static final int mirror_bg = 2130837619;
        public static final int mirror_h = 2130837620;
        public static final int mirror_v = 2130837621;
        public static final int mycre = 2130837622;
        public static final int navbar2 = 2130837623;
        public static final int navbarpage = 2130837624;
        public static final int right = 2130837625;
        public static final int right_hover = 2130837626;
        public static final int save = 2130837627;
        public static final int save_hover = 2130837628;
        public static final int save_hoverc = 2130837629;
        public static final int savebtn = 2130837630;
        public static final int savebtnc = 2130837631;
        public static final int selector_crop_button = 2130837632;
        public static final int share = 2130837633;
        public static final int share_hiver = 2130837634;
        public static final int sketch_logo = 2130837635;
        public static final int sliderbg = 2130837636;
        public static final int sliderbtn = 2130837637;
        public static final int sliderfill = 2130837638;
        public static final int tab_styled_progress = 2130837639;
        public static final int text = 2130837640;
        public static final int text_hover = 2130837641;
        public static final int textsend = 2130837642;
        public static final int textviewbg = 2130837643;
        public static final int textviewinputbox = 2130837644;
        public static final int transparent_bg = 2130837645;
    }

    public static final class id {
        public static final int action_settings = 2131099722;
        public static final int adView = 2131099684;
        public static final int ambilwarna_alpha = 2131099707;
        public static final int ambilwarna_cursor = 2131099702;
        public static final int ambilwarna_dialogView = 2131099698;
        public static final int ambilwarna_pref_widget_kotak = 2131099708;
        public static final int ambilwarna_state = 2131099704;
        public static final int ambilwarna_target = 2131099703;
        public static final int ambilwarna_viewContainer = 2131099699;
        public static final int ambilwarna_viewHue = 2131099701;
        public static final int ambilwarna_viewSatBri = 2131099700;
        public static final int ambilwarna_warnaBaru = 2131099706;
        public static final int ambilwarna_warnaLama = 2131099705;
        public static final int appdescription = 2131099696;
        public static final int appicon = 2131099694;
        public static final int appname = 2131099695;
        public static final int apprating = 2131099697;
        public static final int bggridview = 2131099710;
        public static final int btn4 = 2131099666;
        public static final int btn_Save = 2131099662;
        public static final int btn_Share = 2131099661;
        public static final int btnh2 = 2131099664;
        public static final int btnmirroe = 2131099659;
        public static final int btnno = 2131099692;
        public static final int btntaptostart = 2131099721;
        public static final int btnv2 = 2131099665;
        public static final int btnyes = 2131099691;
        public static final int discard = 2131099714;
        public static final int editAddText = 2131099680;
        public static final int gallFont = 2131099678;
        public static final int gridView1 = 2131099688;
        public static final int gridview = 2131099719;
        public static final int hybrid = 2131099652;
        public static final int image = 2131099712;
        public static final int imageView1 = 2131099689;
        public static final int imgAddText = 2131099681;
        public static final int imgBackImag = 2131099657;
        public static final int imgCamera = 2131099686;
        public static final int imgEdit = 2131099660;
        public static final int imgEditColor = 2131099671;
        public static final int imgEditFont = 2131099669;
        public static final int imgEditOpac = 2131099672;
        public static final int imgEditOutline = 2131099670;
        public static final int imgEditShadaw = 2131099673;
        public static final int imgEditText = 2131099668;
        public static final int imgGallery = 2131099685;
        public static final int imgmyCreation = 2131099687;
        public static final int layoutContent = 2131099653;
        public static final int layout_buttons = 2131099690;
        public static final int linConEdit = 2131099667;
        public static final int linMirror = 2131099663;
        public static final int linbottom = 2131099656;
        public static final int listView1 = 2131099693;
        public static final int nav = 2131099718;
        public static final int none = 2131099648;
        public static final int normal = 2131099649;
        public static final int photoView = 2131099658;
        public static final int relAddText = 2131099679;
        public static final int relAllDraw = 2131099655;
        public static final int relativeLayout1 = 2131099709;
        public static final int relativeLayout2 = 2131099713;
        public static final int relconopac = 2131099682;
        public static final int relconseek = 2131099674;
        public static final int relmain = 2131099711;
        public static final int relnev = 2131099654;
        public static final int rotateLeft = 2131099715;
        public static final int rotateRight = 2131099716;
        public static final int satellite = 2131099650;
        public static final int save = 2131099717;
        public static final int seekDx = 2131099676;
        public static final int seekDy = 2131099677;
        public static final int seekOpacity = 2131099683;
        public static final int sekkRadious = 2131099675;
        public static final int terrain = 2131099651;
        public static final int txtNoCre = 2131099720;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_collage = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int adview_layout = 2130903042;
        public static final int adview_layout_exit = 2130903043;
        public static final int adview_listitem = 2130903044;
        public static final int adview_listitem_exit = 2130903045;
        public static final int ambilwarna_dialog = 2130903046;
        public static final int ambilwarna_pref_widget = 2130903047;
        public static final int bggridview = 2130903048;
        public static final int cropimage = 2130903049;
        public static final int gridview_item = 2130903050;
        public static final int gridview_main = 2130903051;
        public static final int taptostartactivity = 2130903052;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int action_settings = 2131165211;
        public static final int app_name = 2131165210;
        public static final int auth_client_needs_enabling_title = 2131165205;
        public static final int auth_client_needs_installation_title = 2131165206;
        public static final int auth_client_needs_update_title = 2131165207;
        public static final int auth_client_play_services_err_notification_msg = 2131165208;
        public static final int auth_client_requested_by_msg = 2131165209;
        public static final int auth_client_using_bad_version_title = 2131165204;
        public static final int button_label = 2131165213;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_invalid_account_text = 2131165196;
        public static final int common_google_play_services_invalid_account_title = 2131165195;
        public static final int common_google_play_services_network_error_text = 2131165194;
        public static final int common_google_play_services_network_error_title = 2131165193;
        public static final int common_google_play_services_unknown_issue = 2131165197;
        public static final int common_google_play_services_unsupported_date_text = 2131165200;
        public static final int common_google_play_services_unsupported_text = 2131165199;
        public static final int common_google_play_services_unsupported_title = 2131165198;
        public static final int common_google_play_services_update_button = 2131165201;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_signin_button_text = 2131165202;
        public static final int common_signin_button_text_long = 2131165203;
        public static final int hello_world = 2131165212;
        public static final int no_storage_card = 2131165218;
        public static final int not_enough_space = 2131165219;
        public static final int pref_name = 2131165214;
        public static final int pref_summary = 2131165215;
        public static final int preparing_card = 2131165217;
        public static final int saving_image = 2131165216;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int CropButton = 2131296258;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] AdsAttrs;
        public static final int[] MapAttrs;
        public static final int[] MaskImage;
        public static final int MaskImage_frame = 2;
        public static final int MaskImage_image = 0;
        public static final int MaskImage_mask = 1;
        public static final int[] MyGallery;
        public static final int MyGallery_android_galleryItemBackground = 0;

        static {
            AdsAttrs = new int[]{2130771968, 2130771969, 2130771970};
            MapAttrs = new int[]{2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984};
            MaskImage = new int[]{2130771985, 2130771986, 2130771987};
            MyGallery = new int[]{16842828};
        }
    }
}
