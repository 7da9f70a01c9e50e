package com.gartetor.core;

public final class R {
    public static final class anim {
        public static final int alpha_in = 2130968576;
        public static final int alpha_out = 2130968577;
        public static final int drag_scale = 2130968579;
        public static final int fadein = 2130968580;
        public static final int get_in_top = 2130968581;
        public static final int get_out_top = 2130968582;
        public static final int griditem_longclick_disappear = 2130968583;
        public static final int hold = 2130968591;
        public static final int layout_grid_fade = 2130968592;
        public static final int push_left_in = 2130968595;
        public static final int push_left_out = 2130968596;
        public static final int push_right_in = 2130968597;
        public static final int push_right_out = 2130968598;
        public static final int push_top_out = 2130968599;
        public static final int readviewfadeout = 2130968600;
        public static final int reaeviewfadein = 2130968601;
        public static final int recent_finish = 2130968602;
        public static final int rotate = 2130968603;
        public static final int scale_in_left = 2130968604;
        public static final int scale_out_left = 2130968605;
        public static final int slide_in_bottom = 2130968620;
        public static final int slide_in_left = 2130968621;
        public static final int slide_in_right = 2130968622;
        public static final int slide_in_top = 2130968623;
        public static final int slide_out_bottom = 2130968624;
        public static final int slide_out_left = 2130968625;
        public static final int slide_out_right = 2130968626;
        public static final int slide_out_top = 2130968627;
        public static final int translate_btn_end = 2130968630;
        public static final int translate_btn_speak = 2130968631;
        public static final int zoom_enter = 2130968632;
        public static final int zoom_exit = 2130968633;
    }

    public static final class attr {
        public static final int animAngle = 2130771977;
        public static final int animZ = 2130771976;
        public static final int animationDuration = 2130771974;
        public static final int cellHSpan = 2130771992;
        public static final int cellVSpan = 2130771993;
        public static final int cellX = 2130771990;
        public static final int cellY = 2130771991;
        public static final int columnWidth = 2130771968;
        public static final int dynamic = 2130771971;
        public static final int editModeDrawable = 2130772010;
        public static final int fadeColor = 2130771987;
        public static final int frame = 2130771984;
        public static final int heightPercentToParent = 2130771986;
        public static final int horizontalSpacing = 2130771969;
        public static final int icon = 2130771980;
        public static final int itemId = 2130771979;
        public static final int label = 2130771981;
        public static final int landscapeCellHSpan = 2130772000;
        public static final int landscapeCellVSpan = 2130772001;
        public static final int landscapeCellX = 2130771998;
        public static final int landscapeCellY = 2130771999;
        public static final int longAxisCells = 2130771989;
        public static final int originZ = 2130771973;
        public static final int portraitCellHSpan = 2130771996;
        public static final int portraitCellVSpan = 2130771997;
        public static final int portraitCellX = 2130771994;
        public static final int portraitCellY = 2130771995;
        public static final int selected = 2130771982;
        public static final int shortAxisCells = 2130771988;
        public static final int switchMinWidth = 2130772030;
        public static final int switchPadding = 2130772031;
        public static final int switchStyle = 2130772011;
        public static final int switchTextAppearance = 2130772029;
        public static final int tabLayout = 2130771983;
        public static final int textAllCaps = 2130772019;
        public static final int textColorFZ = 2130772012;
        public static final int textColorHighlight = 2130772016;
        public static final int textColorHint = 2130772017;
        public static final int textColorLink = 2130772018;
        public static final int textOff = 2130772023;
        public static final int textOn = 2130772022;
        public static final int textSizeFZ = 2130772013;
        public static final int textStyle = 2130772014;
        public static final int thumb = 2130772020;
        public static final int thumbTextPadding = 2130772024;
        public static final int thumbTextPaddingBottom = 2130772026;
        public static final int thumbTextPaddingLeft = 2130772027;
        public static final int thumbTextPaddingRight = 2130772028;
        public static final int thumbTextPaddingTop = 2130772025;
        public static final int track = 2130772021;
        public static final int translateAnimationInterpolator = 2130771970;
        public static final int typeface = 2130772015;
        public static final int verticalSpacing = 2130771978;
        public static final int widthPercentToParent = 2130771985;
        public static final int zOrderOnTop = 2130771972;
        public static final int zdeep = 2130771975;
    }

    public static final class color {
        public static final int bar = 2131361796;
        public static final int bg_activity = 2131361870; /*activity的bg颜色*/
        public static final int black = 2131361795; /*黑色*/
        public static final int blue = 2131361800; /*蓝色*/
        public static final int blue_style = 2131361865;
        public static final int blue_toolbar = 2131361872;
        public static final int bottom_tool_bar_bg = 2131361855;
        public static final int cancel_btn_color = 2131361876;
        public static final int cell_today_state = 2131361871;
        public static final int dark_blue = 2131361846;
        public static final int dark_gray = 2131361815;
        public static final int default_style = 2131361860;
        public static final int gray = 2131361794;
        public static final int gray_color = 2131361867;
        public static final int gray_divider_line = 2131361848;
        public static final int green = 2131361799; /*绿色*/
        public static final int green_style = 2131361861;
        public static final int light_blue = 2131361845;
        public static final int light_gray = 2131361814;
        public static final int light_wood = 2131361816;
        public static final int light_yellow = 2131361844;
        public static final int list_content_text = 2131361854;
        public static final int list_divider = 2131361853;
        public static final int list_item_bg = 2131361850;
        public static final int list_item_divider = 2131361868;
        public static final int list_item_selected_bg = 2131361851;
        public static final int list_selected_bg = 2131361852;
        public static final int more_dark_gray = 2131361843;
        public static final int page_tip_text_color = 2131361827;
        public static final int pink_style = 2131361862;
        public static final int purple_style = 2131361864;
        public static final int read_mode_normal_bg = 2131361825;
        public static final int red = 2131361797; /*红色*/
        public static final int red_style = 2131361863;
        public static final int result_count = 2131361839;
        public static final int s_gray = 2131361823;
        public static final int select_bar = 2131361859;
        public static final int shadow = 2131361858;
        public static final int silver = 2131361873;
        public static final int speech_bg_color = 2131361875;
        public static final int sub_top_bar = 2131361869;
        public static final int text_shadow_dark_gray = 2131361842;
        public static final int title_gray_bg = 2131361849;
        public static final int trans = 2131361792;
        public static final int trans_black = 2131361836;
        public static final int trans_dark_black = 2131361837;
        public static final int trans_filter_gray = 2131361840;
        public static final int trans_gray = 2131361841;
        public static final int trans_light_blue = 2131361847;
        public static final int translucence = 2131361857;
        public static final int transparent = 2131361838;
        public static final int transparent_background = 2131361856;
        public static final int voice_beat_color = 2131361874;
        public static final int white = 2131361793;
        public static final int yellow = 2131361801;
        public static final int yellow_style = 2131361866;
    }

    public static final class drawable {
        public static final int activity_back__press = 2130837506;
        public static final int activity_back_normal = 2130837507;
        public static final int activity_back_press = 2130837508;
        public static final int bg_toast = 2130837563;
        public static final int black_normal = 2130837566;
        public static final int black_press = 2130837567;
        public static final int bottom_toolbar_bg = 2130837602;
        public static final int btn_back_bg = 2130837605;
        public static final int btn_black_bg = 2130837615;
        public static final int btn_blue_bg = 2130837620;
        public static final int btn_blue_normal = 2130837622;
        public static final int btn_blue_press = 2130837623;
        public static final int btn_cancel = 2130837625;
        public static final int btn_logout_normal = 2130837644;
        public static final int btn_logout_press = 2130837645;
        public static final int btn_red_bg = 2130837665;
        public static final int btn_shadow = 2130837674;
        public static final int btn_speak = 2130837678;
        public static final int busy = 2130837687;
        public static final int button = 2130837688;
        public static final int buttonleft = 2130837691;
        public static final int buttonright = 2130837692;
        public static final int circle = 2130837739;
        public static final int corner_bg = 2130837742;
        public static final int ic_launcher = 2130837819;
        public static final int icon_speak = 2130837836;
        public static final int light_blue_btn_bg = 2130837859;
        public static final int navigation_img_done = 2130837891;
        public static final int right_arrow = 2130838113;
        public static final int root_bg = 2130838122;
        public static final int rss_back = 2130838125;
        public static final int rss_checkbox = 2130838126;
        public static final int rss_checkbox_checked = 2130838127;
        public static final int rss_checkbox_unchecked = 2130838128;
        public static final int rss_collected = 2130838130;
        public static final int rss_share = 2130838137;
        public static final int rss_text = 2130838139;
        public static final int rss_uncollected = 2130838140;
        public static final int search_normal = 2130838164;
        public static final int search_press = 2130838166;
        public static final int standard_button_background = 2130838221;
        public static final int switch_bg_off = 2130838235;
        public static final int switch_bg_on = 2130838236;
        public static final int switch_thumb = 2130838237;
        public static final int switch_thumb_xml = 2130838238;
        public static final int switch_track_xml = 2130838239;
        public static final int title_button_selector = 2130838252;
        public static final int toast_bg = 2130838261;
        public static final int tools_blue_btn = 2130838263;
        public static final int tools_blue_btn_0 = 2130838264;
        public static final int tools_btn_1 = 2130838265;
        public static final int tools_white_btn = 2130838266;
        public static final int tools_white_btn_0 = 2130838267;
        public static final int top_toolbar_bg = 2130838268;
        public static final int xlistview_arrow = 2130838326;
    }

    public static final class id {
        public static final int bold = 2131492869;
        public static final int btnBack = 2131492916;
        public static final int btnCancel = 2131492917;
        public static final int btnDone = 2131492903;
        public static final int btnEndSpeech = 2131492913;
        public static final int btnLeft = 2131492915;
        public static final int btnRight2 = 2131492918;
        public static final int btnStartSpeech = 2131492912;
        public static final int btnSubmit = 2131492919;
        public static final int glView = 2131493971;
        public static final int italic = 2131492870;
        public static final int llGoHome = 2131492921;
        public static final int monospace = 2131492873;
        public static final int myHeartBeatShapeView = 2131492914;
        public static final int normal = 2131492868;
        public static final int pbWait = 2131492909;
        public static final int pbWebClientWait = 2131494000;
        public static final int rlContent = 2131493020;
        public static final int rootLayout = 2131492910;
        public static final int sans = 2131492871;
        public static final int serif = 2131492872;
        public static final int tab_button_icon = 2131493969;
        public static final int tab_button_label = 2131493970;
        public static final int title = 2131492889;
        public static final int titleBar = 2131492901;
        public static final int tvContent = 2131492911;
        public static final int tvGoHome = 2131492922;
        public static final int tvLanguage = 2131492920;
        public static final int tvTitle = 2131492902;
        public static final int webviewer = 2131494001;
        public static final int wvContent = 2131493022;
        public static final int xlistview_footer_content = 2131493475;
        public static final int xlistview_footer_hint_textview = 2131493477;
        public static final int xlistview_footer_progressbar = 2131493476;
        public static final int xlistview_header_arrow = 2131493482;
        public static final int xlistview_header_content = 2131493478;
        public static final int xlistview_header_hint_textview = 2131493480;
        public static final int xlistview_header_progressbar = 2131493483;
        public static final int xlistview_header_text = 2131493479;
        public static final int xlistview_header_time = 2131493481;
    }

    public static final class layout {
        public static final int activity_speech = 2130903048;
        public static final int activity_top_bar = 2130903049;
        public static final int activity_top_bar_back_and_submit = 2130903050;
        public static final int activity_top_bar_only_tvname = 2130903051;
        public static final int ixlistview_footer = 2130903202;
        public static final int ixlistview_header = 2130903203;
        public static final int tab_button = 2130903357;
        public static final int tab_host_activity = 2130903358;
        public static final int titled_webview = 2130903365;
        public static final int wait_circle_bar = 2130903379;
        public static final int web_client = 2130903380;
        public static final int webviewer = 2130903381;
    }

    public static final class string {
        public static final int cancel = 2131230966; /*取消*/
        public static final int dialog_cancel_button = 2131230984;
        public static final int dialog_confirm_button = 2131230983;
        public static final int done = 2131230830; /*完成*/
        public static final int download_confirm_msg = 2131230982;
        public static final int error = 2131230857;
        public static final int finish = 2131230975;
        public static final int hide = 2131230971;
        public static final int message_add_to_favorite = 2131230977;
        public static final int message_no_favorite = 2131230978;
        public static final int message_no_network = 2131230976;
        public static final int message_remove_from_favorite = 2131230979;
        public static final int retry = 2131230972;
        public static final int setting = 2131230973;
        public static final int submit = 2131230974; /*提交*/
        public static final int switch_off = 2131230981;
        public static final int switch_on = 2131230980;
        public static final int text_iat_begin = 2131230985;
        public static final int this_app_name = 2131230970; /*APP标题*/
        public static final int trying_to_load = 2131230729; /*正在加载中…*/
        public static final int xlistview_footer_hint_normal = 2131230727;
        public static final int xlistview_footer_hint_ready = 2131230728;
        public static final int xlistview_header_hint_loading = 2131230725;
        public static final int xlistview_header_hint_normal = 2131230723;
        public static final int xlistview_header_hint_ready = 2131230724;
        public static final int xlistview_header_last_time = 2131230726;
        public static final int yes = 2131230747; /*是*/
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppManagerTab = 2131296326;
        public static final int AppTheme = 2131296257;
        public static final int BtnBack = 2131296325;
        public static final int Btn_Blue = 2131296327;
        public static final int Btn_Blue_16 = 2131296324;
        public static final int Button_back_2_words_h = 2131296338;
        public static final int Button_back_2_words_x = 2131296337;
        public static final int Button_black_2_words_h = 2131296330;
        public static final int Button_black_2_words_x = 2131296329;
        public static final int Button_black_Cancel = 2131296331;
        public static final int Button_blue = 2131296276;
        public static final int Button_blue_2_words_h = 2131296334;
        public static final int Button_blue_2_words_x = 2131296333;
        public static final int Button_blue_4_words_h = 2131296336;
        public static final int Button_blue_4_words_x = 2131296335;
        public static final int Button_blue_Submit = 2131296332;
        public static final int Button_red_2_words_h = 2131296340;
        public static final int Button_red_2_words_x = 2131296339;
        public static final int Clear_File_Dialog = 2131296344;
        public static final int FullHeightDialog = 2131296355;
        public static final int List_View_Style = 2131296341;
        public static final int MyDialog = 2131296278;
        public static final int Switch = 2131296356;
        public static final int Text_Black = 2131296298;
        public static final int Text_Black_18 = 2131296299;
        public static final int Text_Black_NoBold = 2131296345;
        public static final int Text_Blue = 2131296300;
        public static final int Text_Content = 2131296319;
        public static final int Text_Content_14 = 2131296320;
        public static final int Text_Content_15 = 2131296321;
        public static final int Text_Content_16 = 2131296323;
        public static final int Text_Content_18 = 2131296322;
        public static final int Text_Default_15 = 2131296306;
        public static final int Text_Default_16 = 2131296305;
        public static final int Text_Title = 2131296307;
        public static final int Text_Title_14 = 2131296308;
        public static final int Text_Title_15 = 2131296309;
        public static final int Text_Title_16 = 2131296310;
        public static final int Text_Title_17 = 2131296311;
        public static final int Text_Title_18 = 2131296312;
        public static final int Text_Title_19 = 2131296313;
        public static final int Text_Title_20 = 2131296314;
        public static final int Text_Title_24 = 2131296315;
        public static final int Text_Title_Calendar = 2131296318;
        public static final int Text_Title_Page = 2131296317;
        public static final int Text_Title_black_20 = 2131296316;
        public static final int Text_White = 2131296297;
        public static final int Text_White_12 = 2131296301;
        public static final int Text_White_14 = 2131296302;
        public static final int Text_White_16 = 2131296303;
        public static final int Text_White_18 = 2131296304;
        public static final int TitleButton = 2131296351;
        public static final int ToolsButton = 2131296347;
        public static final int ToolsButton_Blue = 2131296350;
        public static final int ToolsButton_White = 2131296348;
        public static final int ToolsButton_White_Note = 2131296349;
        public static final int Transparent = 2131296346;
        public static final int app_logo_shadow = 2131296352;
        public static final int blue_btn = 2131296328;
        public static final int classify_selected_item = 2131296353;
        public static final int infocomplete = 2131296342;
        public static final int infocomplete_text = 2131296343;
        public static final int spinner_bottom = 2131296354;
        public static final int text_black = 2131296263;
        public static final int text_black_11 = 2131296264;
        public static final int text_black_12 = 2131296265;
        public static final int text_black_13 = 2131296266;
        public static final int text_black_14 = 2131296267;
        public static final int text_black_15 = 2131296268;
        public static final int text_white = 2131296258;
        public static final int text_white_10 = 2131296259;
        public static final int text_white_14 = 2131296260;
        public static final int text_white_16 = 2131296261;
        public static final int text_white_18 = 2131296262;
        public static final int text_wood = 2131296272;
        public static final int text_wood_16 = 2131296269;
        public static final int text_wood_dark = 2131296273;
        public static final int text_wood_dark_13 = 2131296270;
        public static final int text_wood_dark_15 = 2131296271;
        public static final int text_wood_dark_16 = 2131296274;
    }

    public static final class styleable {
        public static final int AbsAdapterView_android_minHeight = 1;
        public static final int AbsAdapterView_android_minWidth = 0;
        public static final int AbsAdapterView_columnWidth = 2;
        public static final int AbsAdapterView_horizontalSpacing = 3;
        public static final int AbsAdapterView_translateAnimationInterpolator = 4;
        public static final int CellLayout_Layout_cellHSpan = 2;
        public static final int CellLayout_Layout_cellVSpan = 3;
        public static final int CellLayout_Layout_cellX = 0;
        public static final int CellLayout_Layout_cellY = 1;
        public static final int CellLayout_Layout_landscapeCellHSpan = 10;
        public static final int CellLayout_Layout_landscapeCellVSpan = 11;
        public static final int CellLayout_Layout_landscapeCellX = 8;
        public static final int CellLayout_Layout_landscapeCellY = 9;
        public static final int CellLayout_Layout_portraitCellHSpan = 6;
        public static final int CellLayout_Layout_portraitCellVSpan = 7;
        public static final int CellLayout_Layout_portraitCellX = 4;
        public static final int CellLayout_Layout_portraitCellY = 5;
        public static final int CellLayout_longAxisCells = 1;
        public static final int CellLayout_shortAxisCells = 0;
        public static final int ClassifyEditor_editModeDrawable = 0;
        public static final int ExtAttribute_fadeColor = 0;
        public static final int GLViewSwitcher_animationDuration = 3;
        public static final int GLViewSwitcher_dynamic = 0;
        public static final int GLViewSwitcher_originZ = 2;
        public static final int GLViewSwitcher_zOrderOnTop = 1;
        public static final int GLViewSwitcher_zdeep = 4;
        public static final int GridView_verticalSpacing = 0;
        public static final int MaskView_frame = 0;
        public static final int MaskView_heightPercentToParent = 2;
        public static final int MaskView_widthPercentToParent = 1;
        public static final int SliderViewSwitcher_animAngle = 1;
        public static final int SliderViewSwitcher_animZ = 0;
        public static final int Switch_Style_switchStyle = 0;
        public static final int Switch_switchMinWidth = 10;
        public static final int Switch_switchPadding = 11;
        public static final int Switch_switchTextAppearance = 9;
        public static final int Switch_textOff = 3;
        public static final int Switch_textOn = 2;
        public static final int Switch_thumb = 0;
        public static final int Switch_thumbTextPadding = 4;
        public static final int Switch_thumbTextPaddingBottom = 6;
        public static final int Switch_thumbTextPaddingLeft = 7;
        public static final int Switch_thumbTextPaddingRight = 8;
        public static final int Switch_thumbTextPaddingTop = 5;
        public static final int Switch_track = 1;
        public static final int TabButton_icon = 1;
        public static final int TabButton_itemId = 0;
        public static final int TabButton_label = 2;
        public static final int TabButton_selected = 3;
        public static final int TabButton_tabLayout = 4;
        public static final int TextAppearance_textAllCaps = 7;
        public static final int TextAppearance_textColorFZ = 0;
        public static final int TextAppearance_textColorHighlight = 4;
        public static final int TextAppearance_textColorHint = 5;
        public static final int TextAppearance_textColorLink = 6;
        public static final int TextAppearance_textSizeFZ = 1;
        public static final int TextAppearance_textStyle = 2;
        public static final int TextAppearance_typeface = 3;
        public static final int AbsAdapterView[] = new int[] {
            16843071, 16843072, 2130771968, 2130771969, 2130771970
        };
        public static final int CellLayout[] = new int[] {
            2130771988, 2130771989
        };
        public static final int CellLayout_Layout[] = new int[] {
            2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001
        };
        public static final int ClassifyEditor[] = new int[] {
            2130772010
        };
        public static final int ExtAttribute[] = new int[] {
            2130771987
        };
        public static final int GLViewSwitcher[] = new int[] {
            2130771971, 2130771972, 2130771973, 2130771974, 2130771975
        };
        public static final int GridView[] = new int[] {
            2130771978
        };
        public static final int MaskView[] = new int[] {
            2130771984, 2130771985, 2130771986
        };
        public static final int SliderViewSwitcher[] = new int[] {
            2130771976, 2130771977
        };
        public static final int Switch[] = new int[] {
            2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031
        };
        public static final int Switch_Style[] = new int[] {
            2130772011
        };
        public static final int TabButton[] = new int[] {
            2130771979, 2130771980, 2130771981, 2130771982, 2130771983
        };
        public static final int TextAppearance[] = new int[] {
            2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019
        };
    }
}
