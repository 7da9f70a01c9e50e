package com.belvoro;

public final class R {

    public static final class anim {
        public static final int alpha_in = 0x7f040000;

        public static final int alpha_out = 0x7f040001;

        public static final int disappear = 0x7f040002;

        public static final int drag_scale = 0x7f040003;

        public static final int fadein = 0x7f040004;

        public static final int get_in_top = 0x7f040005;

        public static final int get_out_top = 0x7f040006;

        public static final int griditem_longclick_disappear = 0x7f040007;

        public static final int grow_from_bottom = 0x7f040008;

        public static final int grow_from_bottomleft_to_topright = 0x7f040009;

        public static final int grow_from_bottomright_to_topleft = 0x7f04000a;

        public static final int grow_from_top = 0x7f04000b;

        public static final int grow_from_top_anim = 0x7f04000c;

        public static final int grow_from_topleft_to_bottomright = 0x7f04000d;

        public static final int grow_from_topright_to_bottomleft = 0x7f04000e;

        public static final int hold = 0x7f04000f;

        public static final int layout_grid_fade = 0x7f040010;

        public static final int pump_bottom = 0x7f040011;

        public static final int pump_top = 0x7f040012;

        public static final int push_left_in = 0x7f040013;

        public static final int push_left_out = 0x7f040014;

        public static final int push_right_in = 0x7f040015;

        public static final int push_right_out = 0x7f040016;

        public static final int push_top_out = 0x7f040017;

        public static final int readviewfadeout = 0x7f040018;

        public static final int reaeviewfadein = 0x7f040019;

        public static final int recent_finish = 0x7f04001a;

        public static final int rotate = 0x7f04001b;

        public static final int scale_in_left = 0x7f04001c;

        public static final int scale_out_left = 0x7f04001d;

        public static final int shrink_from_bottom = 0x7f04001e;

        public static final int shrink_from_bottomleft_to_topright = 0x7f04001f;

        public static final int shrink_from_bottomright_to_topleft = 0x7f040020;

        public static final int shrink_from_top = 0x7f040021;

        public static final int shrink_from_topleft_to_bottomright = 0x7f040022;

        public static final int shrink_from_topright_to_bottomleft = 0x7f040023;

        public static final int slide_alpha_in_bottom = 0x7f040024;

        public static final int slide_alpha_in_left = 0x7f040025;

        public static final int slide_alpha_in_right = 0x7f040026;

        public static final int slide_alpha_in_top = 0x7f040027;

        public static final int slide_alpha_out_bottom = 0x7f040028;

        public static final int slide_alpha_out_left = 0x7f040029;

        public static final int slide_alpha_out_right = 0x7f04002a;

        public static final int slide_alpha_out_top = 0x7f04002b;

        public static final int slide_in_bottom = 0x7f04002c;

        public static final int slide_in_left = 0x7f04002d;

        public static final int slide_in_right = 0x7f04002e;

        public static final int slide_in_top = 0x7f04002f;

        public static final int slide_out_bottom = 0x7f040030;

        public static final int slide_out_left = 0x7f040031;

        public static final int slide_out_right = 0x7f040032;

        public static final int slide_out_top = 0x7f040033;

        public static final int toolbar_slide_in_bottom = 0x7f040034;

        public static final int toolbar_slide_out_bottom = 0x7f040035;

        public static final int translate_btn_end = 0x7f040036;

        public static final int translate_btn_speak = 0x7f040037;

        public static final int zoom_enter = 0x7f040038;

        public static final int zoom_exit = 0x7f040039;
    }

    public static final class array {
        public static final int all_field_bookch = 0x7f0b0004;

        public static final int all_field_booken = 0x7f0b0005;

        public static final int all_field_journalch = 0x7f0b0006;

        public static final int all_field_journalen = 0x7f0b0007;

        public static final int all_field_newspaper = 0x7f0b000a;

        public static final int by_language = 0x7f0b0008;

        public static final int by_relation = 0x7f0b0009;

        public static final int country_codes = 0x7f0b0002;

        public static final int newhand_navigation_drawables = 0x7f0b000b;

        public static final int page_type = 0x7f0b0000;

        public static final int roboguice_modules = 0x7f0b0003;

        public static final int screen_close_mode = 0x7f0b0001;
    }

    public static final class attr {
        public static final int adapterViewBackground = 0x7f010045;

        public static final int animAngle = 0x7f010009;

        public static final int animZ = 0x7f010008;

        public static final int animationDuration = 0x7f010006;

        public static final int animation_Duration = 0x7f010022;

        public static final int bgColor = 0x7f010042;

        public static final int cellHSpan = 0x7f010018;

        public static final int cellVSpan = 0x7f010019;

        public static final int cellX = 0x7f010016;

        public static final int cellY = 0x7f010017;

        public static final int centerBlockBackgroundResource = 0x7f01004d;

        public static final int centerBlockLayoutResource = 0x7f01004e;

        public static final int centerBlockPaddingBottom = 0x7f01004c;

        public static final int centerBlockPaddingLeft = 0x7f010049;

        public static final int centerBlockPaddingRight = 0x7f01004a;

        public static final int centerBlockPaddingTop = 0x7f01004b;

        public static final int closedHandle = 0x7f010029;

        public static final int columnWidth = 0x7f010000;

        public static final int content = 0x7f010025;

        public static final int dynamic = 0x7f010003;

        public static final int editModeDrawable = 0x7f01002a;

        public static final int fadeColor = 0x7f010013;

        public static final int frame = 0x7f010010;

        public static final int handle = 0x7f010024;

        public static final int headerBackground = 0x7f010046;

        public static final int headerTextColor = 0x7f010047;

        public static final int heightPercentToParent = 0x7f010012;

        public static final int horizontalSpacing = 0x7f010001;

        public static final int icon = 0x7f01000c;

        public static final int inflateLayoutResource = 0x7f010040;

        public static final int itemId = 0x7f01000b;

        public static final int label = 0x7f01000d;

        public static final int landscapeCellHSpan = 0x7f010020;

        public static final int landscapeCellVSpan = 0x7f010021;

        public static final int landscapeCellX = 0x7f01001e;

        public static final int landscapeCellY = 0x7f01001f;

        public static final int linearFlying = 0x7f010026;

        public static final int longAxisCells = 0x7f010015;

        public static final int mode = 0x7f010048;

        public static final int openedHandle = 0x7f010028;

        public static final int originZ = 0x7f010005;

        public static final int portraitCellHSpan = 0x7f01001c;

        public static final int portraitCellVSpan = 0x7f01001d;

        public static final int portraitCellX = 0x7f01001a;

        public static final int portraitCellY = 0x7f01001b;

        public static final int position = 0x7f010023;

        public static final int scrollbarColor = 0x7f010044;

        public static final int selected = 0x7f01000e;

        public static final int shortAxisCells = 0x7f010014;

        public static final int showItemNum = 0x7f010041;

        public static final int switchMinWidth = 0x7f01003e;

        public static final int switchPadding = 0x7f01003f;

        public static final int switchStyle = 0x7f01002b;

        public static final int switchTextAppearance = 0x7f01003d;

        public static final int tabLayout = 0x7f01000f;

        public static final int textAllCaps = 0x7f010033;

        public static final int textColorFZ = 0x7f01002c;

        public static final int textColorHighlight = 0x7f010030;

        public static final int textColorHint = 0x7f010031;

        public static final int textColorLink = 0x7f010032;

        public static final int textOff = 0x7f010037;

        public static final int textOn = 0x7f010036;

        public static final int textSizeFZ = 0x7f01002d;

        public static final int textStyle = 0x7f01002e;

        public static final int thumb = 0x7f010034;

        public static final int thumbTextPadding = 0x7f010038;

        public static final int thumbTextPaddingBottom = 0x7f01003a;

        public static final int thumbTextPaddingLeft = 0x7f01003b;

        public static final int thumbTextPaddingRight = 0x7f01003c;

        public static final int thumbTextPaddingTop = 0x7f010039;

        public static final int touchColor = 0x7f010043;

        public static final int track = 0x7f010035;

        public static final int translateAnimationInterpolator = 0x7f010002;

        public static final int typeface = 0x7f01002f;

        public static final int verticalSpacing = 0x7f01000a;

        public static final int weight = 0x7f010027;

        public static final int widthPercentToParent = 0x7f010011;

        public static final int zOrderOnTop = 0x7f010004;

        public static final int zdeep = 0x7f010007;
    }

    public static final class color {
        public static final int Divide_line_color = 0x7f0a001b;

        public static final int antique_white = 0x7f0a001a;

        public static final int audio_bg = 0x7f0a0055;

        public static final int bar = 0x7f0a0004;

        public static final int bg_activity = 0x7f0a004e;

        public static final int black = 0x7f0a0003;

        public static final int black_overlay = 0x7f0a0027;

        public static final int black_text_sliding_menu_bar = 0x7f0a005a;

        public static final int blue = 0x7f0a0008;

        public static final int blue_contact_us = 0x7f0a005b;

        public static final int blue_style = 0x7f0a0049;

        public static final int blue_toolbar = 0x7f0a0050;

        public static final int bottom_tool_bar_bg = 0x7f0a003f;

        public static final int btn_video_download_access = 0x7f0a0076;

        public static final int btn_video_download_forbiden = 0x7f0a0075;

        public static final int cancel_btn_color = 0x7f0a0054;

        public static final int cell_today_state = 0x7f0a004f;

        public static final int content_bg = 0x7f0a007a;

        public static final int content_gv_item_tv_bg = 0x7f0a0077;

        public static final int contents_text = 0x7f0a005c;

        public static final int dark_blue = 0x7f0a0036;

        public static final int dark_gray = 0x7f0a0017;

        public static final int default_style = 0x7f0a0044;

        public static final int dialog_title_blue = 0x7f0a0072;

        public static final int divider_color_night = 0x7f0a0013;

        public static final int divider_color_night_2 = 0x7f0a0014;

        public static final int encode_view = 0x7f0a005d;

        public static final int gray = 0x7f0a0002;

        public static final int gray_color = 0x7f0a004b;

        public static final int gray_divider_line = 0x7f0a0038;

        public static final int gray_light = 0x7f0a000a;

        public static final int gray_sliding_menu_bar = 0x7f0a0058;

        public static final int gray_sliding_menu_bar_divider = 0x7f0a0059;

        public static final int green = 0x7f0a0007;

        public static final int green_style = 0x7f0a0045;

        public static final int help_button_view = 0x7f0a005e;

        public static final int help_view = 0x7f0a005f;

        public static final int light_blue = 0x7f0a0035;

        public static final int light_gray = 0x7f0a0016;

        public static final int light_wood = 0x7f0a0018;

        public static final int light_yellow = 0x7f0a0034;

        public static final int list_content_text = 0x7f0a003e;

        public static final int list_divider = 0x7f0a003d;

        public static final int list_item_bg = 0x7f0a003a;

        public static final int list_item_divider = 0x7f0a004c;

        public static final int list_item_selected_bg = 0x7f0a003b;

        public static final int list_selected_bg = 0x7f0a003c;

        public static final int menu_set_left_bg_color = 0x7f0a001c;

        public static final int menu_set_login_text_color = 0x7f0a001e;

        public static final int menu_set_right_bg_color = 0x7f0a001d;

        public static final int more_dark_gray = 0x7f0a0033;

        public static final int night_mode_text_color = 0x7f0a000f;

        public static final int night_mode_text_sel_color = 0x7f0a0011;

        public static final int opds_bgcolor = 0x7f0a0024;

        public static final int opds_divder = 0x7f0a0025;

        public static final int opds_load_press = 0x7f0a0026;

        public static final int open_course_gray = 0x7f0a0079;

        public static final int opencourse_recommend_play_solid = 0x7f0a007b;

        public static final int opencourse_recommend_play_stroke = 0x7f0a007c;

        public static final int page_mode_div_color = 0x7f0a0012;

        public static final int page_tip_text_color = 0x7f0a0023;

        public static final int pink = 0x7f0a000c;

        public static final int pink_style = 0x7f0a0046;

        public static final int possible_result_points = 0x7f0a0060;

        public static final int publish_image_upload_concer = 0x7f0a0078;

        public static final int purple_style = 0x7f0a0048;

        public static final int read_background = 0x7f0a0020;

        public static final int read_mode_night_bg = 0x7f0a0022;

        public static final int read_mode_normal_bg = 0x7f0a0021;

        public static final int read_pdg_catalog_text_normal = 0x7f0a002a;

        public static final int read_pdg_catalog_text_selected = 0x7f0a002b;

        public static final int read_pdg_list_item_divider = 0x7f0a0029;

        public static final int read_pdg_text_normal = 0x7f0a0028;

        public static final int read_set_text_color = 0x7f0a000e;

        public static final int read_set_text_sel_color = 0x7f0a0010;

        public static final int reader_view_background = 0x7f0a0015;

        public static final int red = 0x7f0a0005;

        public static final int red2 = 0x7f0a0006;

        public static final int red_style = 0x7f0a0047;

        public static final int result_count = 0x7f0a002f;

        public static final int result_image_border = 0x7f0a0061;

        public static final int result_minor_text = 0x7f0a0062;

        public static final int result_points = 0x7f0a0063;

        public static final int result_text = 0x7f0a0064;

        public static final int result_view = 0x7f0a0065;

        public static final int s_gray = 0x7f0a001f;

        public static final int saddle_brown = 0x7f0a000b;

        public static final int sbc_header_text = 0x7f0a0066;

        public static final int sbc_header_view = 0x7f0a0067;

        public static final int sbc_layout_view = 0x7f0a0069;

        public static final int sbc_list_item = 0x7f0a0068;

        public static final int sbc_page_number_text = 0x7f0a006a;

        public static final int sbc_snippet_text = 0x7f0a006b;

        public static final int select_bar = 0x7f0a0043;

        public static final int shadow = 0x7f0a0042;

        public static final int share_text = 0x7f0a006c;

        public static final int silver = 0x7f0a0051;

        public static final int solid1 = 0x7f0a0056;

        public static final int speech_bg_color = 0x7f0a0053;

        public static final int status_text = 0x7f0a006d;

        public static final int stroke1 = 0x7f0a0057;

        public static final int sub_top_bar = 0x7f0a004d;

        public static final int tag_edt_bg = 0x7f0a0019;

        public static final int text_num_gray = 0x7f0a0071;

        public static final int text_shadow_dark_gray = 0x7f0a0032;

        public static final int title_gray_bg = 0x7f0a0039;

        public static final int trans = 0x7f0a0000;

        public static final int trans_black = 0x7f0a002c;

        public static final int trans_dark_black = 0x7f0a002d;

        public static final int trans_filter_gray = 0x7f0a0030;

        public static final int trans_gray = 0x7f0a0031;

        public static final int trans_light_blue = 0x7f0a0037;

        public static final int translucence = 0x7f0a0041;

        public static final int transparent = 0x7f0a002e;

        public static final int transparent_background = 0x7f0a0040;

        public static final int video_list_btn_normal = 0x7f0a0073;

        public static final int video_list_btn_selected = 0x7f0a0074;

        public static final int viewfinder_frame = 0x7f0a006e;

        public static final int viewfinder_laser = 0x7f0a006f;

        public static final int viewfinder_mask = 0x7f0a0070;

        public static final int voice_beat_color = 0x7f0a0052;

        public static final int wathet = 0x7f0a000d;

        public static final int white = 0x7f0a0001;

        public static final int yellow = 0x7f0a0009;

        public static final int yellow_style = 0x7f0a004a;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;

        public static final int activity_vertical_margin = 0x7f070001;

        public static final int calendar_border_margin = 0x7f070008;

        public static final int cell_height = 0x7f07000e;

        public static final int cell_text_size = 0x7f070013;

        public static final int cell_text_size_normal = 0x7f070010;

        public static final int cell_text_size_selected = 0x7f070011;

        public static final int cell_width = 0x7f07000f;

        public static final int current_day_size = 0x7f07000d;

        public static final int day_size = 0x7f07000b;

        public static final int day_top_offset = 0x7f07000c;

        public static final int height = 0x7f070012;

        public static final int logo_size = 0x7f070007;

        public static final int margin = 0x7f070006;

        public static final int weekname_margin = 0x7f07000a;

        public static final int weekname_size = 0x7f070009;

        public static final int weibosdk_dialog_bottom_margin = 0x7f070005;

        public static final int weibosdk_dialog_left_margin = 0x7f070002;

        public static final int weibosdk_dialog_right_margin = 0x7f070004;

        public static final int weibosdk_dialog_top_margin = 0x7f070003;
    }

    public static final class drawable {
        public static final int action_item_btn = 0x7f020000;

        public static final int action_item_selected = 0x7f020001;

        public static final int activity_back__press = 0x7f020002;

        public static final int activity_back_normal = 0x7f020003;

        public static final int activity_back_press = 0x7f020004;

        public static final int all_black_button_xml = 0x7f020005;

        public static final int all_black_null_default = 0x7f020006;

        public static final int all_black_null_selected = 0x7f020007;

        public static final int app_list_default = 0x7f020008;

        public static final int arrow_down = 0x7f020009;

        public static final int arrow_down_night = 0x7f02000a;

        public static final int arrow_up = 0x7f02000b;

        public static final int arrow_up_night = 0x7f02000c;

        public static final int audio_add = 0x7f02000d;

        public static final int audio_bottom_bg = 0x7f02000e;

        public static final int audio_cover_default = 0x7f02000f;

        public static final int audio_cover_loading = 0x7f020010;

        public static final int audio_cover_playing = 0x7f020011;

        public static final int audio_gridview_item_bg = 0x7f020012;

        public static final int audio_pause = 0x7f020013;

        public static final int audio_selector_bg = 0x7f020014;

        public static final int audio_start = 0x7f020015;

        public static final int audio_top_bg = 0x7f020016;

        public static final int audio_view_loading = 0x7f020017;

        public static final int best_beautiful_libs_about = 0x7f020018;

        public static final int best_beautiful_libs_grid_item_bg = 0x7f020019;

        public static final int best_beautiful_libs_grid_item_zhan = 0x7f02001a;

        public static final int best_beautiful_libs_publish_result_fail = 0x7f02001b;

        public static final int best_beautiful_libs_publish_result_success = 0x7f02001c;

        public static final int best_lib_my_list_concer_stroke = 0x7f02001d;

        public static final int best_lib_new_imge_stroke = 0x7f02001e;

        public static final int best_lib_rank_img_stroke = 0x7f02001f;

        public static final int best_libs_default = 0x7f020020;

        public static final int best_libs_icon_winning = 0x7f020021;

        public static final int best_libs_img_await = 0x7f020022;

        public static final int best_libs_img_default_bg = 0x7f020023;

        public static final int best_libs_img_default_bg_xml = 0x7f020024;

        public static final int best_libs_img_heard = 0x7f020025;

        public static final int best_libs_iv_back = 0x7f020026;

        public static final int best_libs_iv_cue = 0x7f020027;

        public static final int best_libs_iv_down = 0x7f020028;

        public static final int best_libs_iv_praise = 0x7f020029;

        public static final int best_libs_iv_share = 0x7f02002a;

        public static final int best_libs_iv_up = 0x7f02002b;

        public static final int best_libs_rank_default_bg = 0x7f02002c;

        public static final int best_libs_rank_default_img = 0x7f02002d;

        public static final int best_libs_rank_load_img = 0x7f02002e;

        public static final int bg_best_beautiful_publish_popup_window = 0x7f02002f;

        public static final int bg_best_beautiful_publish_upload_imag = 0x7f020030;

        public static final int bg_blue_select_style = 0x7f020031;

        public static final int bg_circular_bead = 0x7f020032;

        public static final int bg_green_select_style = 0x7f020033;

        public static final int bg_input = 0x7f020034;

        public static final int bg_panel_sliding_menu_bar = 0x7f020035;

        public static final int bg_pink_select_style = 0x7f020036;

        public static final int bg_purple_select_style = 0x7f020037;

        public static final int bg_red_select_style = 0x7f020038;

        public static final int bg_select_bar_erya = 0x7f020039;

        public static final int bg_sliding_menu_bar = 0x7f02003a;

        public static final int bg_toast = 0x7f02003b;

        public static final int bg_version_bar_about = 0x7f02003c;

        public static final int bg_yellow_select_style = 0x7f02003d;

        public static final int black_normal = 0x7f02003e;

        public static final int black_press = 0x7f02003f;

        public static final int blue_btn = 0x7f020040;

        public static final int blue_btn_down = 0x7f020041;

        public static final int blue_normal = 0x7f020042;

        public static final int blue_press = 0x7f020043;

        public static final int blue_stoke_btn = 0x7f020044;

        public static final int book_add = 0x7f020045;

        public static final int book_content_list_footview_progress = 0x7f020046;

        public static final int book_cover_bg = 0x7f020047;

        public static final int book_cover_default = 0x7f020048;

        public static final int book_detail_add_to_shelf = 0x7f020049;

        public static final int book_detail_countrywide_collected = 0x7f02004a;

        public static final int book_detail_document_transfer = 0x7f02004b;

        public static final int book_detail_read = 0x7f02004c;

        public static final int book_dl_complete = 0x7f02004d;

        public static final int book_dl_error = 0x7f02004e;

        public static final int book_dl_notify = 0x7f02004f;

        public static final int book_download_pause = 0x7f020050;

        public static final int book_downloading = 0x7f020051;

        public static final int book_loading_cover = 0x7f020052;

        public static final int book_new1 = 0x7f020053;

        public static final int book_review = 0x7f020054;

        public static final int book_widget_cover_bg = 0x7f020055;

        public static final int book_widget_cover_bg_night = 0x7f020056;

        public static final int bookicon = 0x7f020057;

        public static final int bookmark_add = 0x7f020058;

        public static final int bookmark_added = 0x7f020059;

        public static final int bookmarks_list = 0x7f02005a;

        public static final int bookmarks_list_night = 0x7f02005b;

        public static final int bookshelf_edit_selected = 0x7f02005c;

        public static final int bookshelf_edit_unselected = 0x7f02005d;

        public static final int bookshelf_selector = 0x7f02005e;

        public static final int bottom_button_bg = 0x7f02005f;

        public static final int bottom_line = 0x7f020060;

        public static final int bottom_tool_bar = 0x7f020061;

        public static final int bottom_toolbar_bg = 0x7f020062;

        public static final int btn_about_4best_beautiful_library = 0x7f020063;

        public static final int btn_back_4opencourse = 0x7f020064;

        public static final int btn_back_bg = 0x7f020065;

        public static final int btn_best_beautiful_libs_publish_add = 0x7f020066;

        public static final int btn_best_beautiful_mine_checked = 0x7f020067;

        public static final int btn_best_beautiful_mine_normal = 0x7f020068;

        public static final int btn_best_beautiful_new_checked = 0x7f020069;

        public static final int btn_best_beautiful_new_normal = 0x7f02006a;

        public static final int btn_best_beautiful_publish_checked = 0x7f02006b;

        public static final int btn_best_beautiful_publish_normal = 0x7f02006c;

        public static final int btn_best_beautiful_rank_checked = 0x7f02006d;

        public static final int btn_best_beautiful_rank_normal = 0x7f02006e;

        public static final int btn_black_bg = 0x7f02006f;

        public static final int btn_black_bg_xml = 0x7f020070;

        public static final int btn_black_normal = 0x7f020071;

        public static final int btn_black_press = 0x7f020072;

        public static final int btn_black_selector = 0x7f020073;

        public static final int btn_blue_bg = 0x7f020074;

        public static final int btn_blue_bg_xml = 0x7f020075;

    public static final int btn_blue_normal=0x7f020076;
    public static final int btn_blue_press=0x7f020077;
    public static final int btn_bottom_shape=0x7f020078;
    public static final int btn_cancel=0x7f020079;
    public static final int btn_check_normal=0x7f02007a;
    public static final int btn_check_press=0x7f02007b;
    public static final int btn_classroom_checked=0x7f02007c;
    public static final int btn_classroom_normal=0x7f02007d;
    public static final int btn_contact=0x7f02007e;
    public static final int btn_contact_normal=0x7f02007f;
    public static final int btn_contact_pressed=0x7f020080;
    public static final int btn_delete_4opencourse=0x7f020081;
    public static final int btn_down_selector=0x7f020082;
    public static final int btn_download_4opencourse=0x7f020083;
    public static final int btn_download_checked=0x7f020084;
    public static final int btn_download_normal=0x7f020085;
    public static final int btn_ellipse_bg=0x7f020086;
    public static final int btn_left_normal=0x7f020087;
    public static final int btn_left_normal_night=0x7f020088;
    public static final int btn_left_press=0x7f020089;
    public static final int btn_left_press_night=0x7f02008a;
    public static final int btn_logout=0x7f02008b;
    public static final int btn_logout_normal=0x7f02008c;
    public static final int btn_logout_press=0x7f02008d;
    public static final int btn_middle_shape=0x7f02008e;
    public static final int btn_normal_bg=0x7f02008f;
    public static final int btn_normal_bg_night=0x7f020090;
    public static final int btn_note_color_blk_selector_xml=0x7f020091;
    public static final int btn_note_color_blue_selector_xml=0x7f020092;
    public static final int btn_note_color_grn_selector_xml=0x7f020093;
    public static final int btn_note_color_red_selector_xml=0x7f020094;
    public static final int btn_note_color_yel_selector_xml=0x7f020095;
    public static final int btn_note_line_size1_selector_xml=0x7f020096;
    public static final int btn_note_line_size2_selector_xml=0x7f020097;
    public static final int btn_note_line_size3_selector_xml=0x7f020098;
    public static final int btn_offline_setting_bg=0x7f020099;
    public static final int btn_offline_setting_bg_normal=0x7f02009a;
    public static final int btn_offline_setting_bg_press=0x7f02009b;
    public static final int btn_radio_selected=0x7f02009c;
    public static final int btn_read_settings_new=0x7f02009d;
    public static final int btn_read_settings_new_night=0x7f02009e;
    public static final int btn_recommend_checked=0x7f02009f;
    public static final int btn_recommend_normal=0x7f0200a0;
    public static final int btn_red_bg=0x7f0200a1;
    public static final int btn_right_normal=0x7f0200a2;
    public static final int btn_right_normal_night=0x7f0200a3;
    public static final int btn_right_press=0x7f0200a4;
    public static final int btn_right_press_night=0x7f0200a5;
    public static final int btn_search_4opencourse=0x7f0200a6;
    public static final int btn_select_style=0x7f0200a7;
    public static final int btn_select_style_pressed=0x7f0200a8;
    public static final int btn_selector=0x7f0200a9;
    public static final int btn_shadow=0x7f0200aa;
    public static final int btn_shadow_bottom=0x7f0200ab;
    public static final int btn_shadow_top=0x7f0200ac;
    public static final int btn_share_4opencourse=0x7f0200ad;
    public static final int btn_speak=0x7f0200ae;
    public static final int btn_square_bg=0x7f0200af;
    public static final int btn_top_shape=0x7f0200b0;
    public static final int btn_triangle=0x7f0200b1;
    public static final int btn_up_selector=0x7f0200b2;
    public static final int btn_video_download_left=0x7f0200b3;
    public static final int btn_white_stroke_bg=0x7f0200b4;
    public static final int btn_zoom_in_selector=0x7f0200b5;
    public static final int btn_zoom_out_selector=0x7f0200b6;
    public static final int busy=0x7f0200b7;
    public static final int button=0x7f0200b8;
    public static final int button2=0x7f0200b9;
    public static final int button_bg=0x7f0200ba;
    public static final int buttonleft=0x7f0200bb;
    public static final int buttonright=0x7f0200bc;
    public static final int calendar_frame_left=0x7f0200bd;
    public static final int calendar_frame_top=0x7f0200be;
    public static final int calendar_grid_background=0x7f0200bf;
    public static final int calendar_left_arrow=0x7f0200c0;
    public static final int calendar_right_arrow=0x7f0200c1;
    public static final int calendar_title_background=0x7f0200c2;
    public static final int cate_popup_btn_shape_xml=0x7f0200c3;
    public static final int cell_frame=0x7f0200c4;
    public static final int cell_selected_background=0x7f0200c5;
    public static final int channel_book=0x7f0200c6;
    public static final int channel_btn_add=2130837704;
    public static final int channel_chapter=0x7f0200c9;
    public static final int channel_default_icon=0x7f0200cc;
    public static final int channel_journal=0x7f0200ce;
    public static final int channel_my_bookshelf=0x7f0200d2;
    public static final int channel_newspaper=2130837716;
    public static final int channel_rss_nomal_icon=0x7f0200d8;
    public static final int channel_search_bar=0x7f0200dc;
    public static final int channel_search_bar_bg=0x7f0200dd;
    public static final int channel_thesis=0x7f0200df;
    public static final int channel_tittle_video=0x7f0200e1;
    public static final int channel_video=0x7f0200e2;
    public static final int channel_webapp_default=0x7f0200e4;
    public static final int check_fail=0x7f0200e5;
    public static final int checkbox=0x7f0200e6;
    public static final int checkbox_checked=0x7f0200e7;
    public static final int checkbox_pressed=0x7f0200e8;
    public static final int checkbox_unchecked=0x7f0200e9;
    public static final int checking=0x7f0200ea;
    public static final int circle=0x7f0200eb;
    public static final int clear=0x7f0200ec;
    public static final int coners_radius_bg_xml=0x7f0200ed;
    public static final int corner_bg=0x7f0200ee;
    public static final int custom_back=0x7f0200ef;
    public static final int dark_gray_btn_bg=0x7f0200f0;
    public static final int default_cover=0x7f0200f1;
    public static final int del=0x7f0200f2;
    public static final int del_btn=0x7f0200f3;
    public static final int del_btn_default=0x7f0200f4;
    public static final int del_btn_pressed=0x7f0200f5;
    public static final int delete=0x7f0200f6;
    public static final int dialog_black_bg=0x7f0200f7;
    public static final int divider_expandable=0x7f0200f8;
    public static final int divider_header_sliding_menu_bar=0x7f0200f9;
    public static final int down=0x7f0200fa;
    public static final int down_progressbar_style=0x7f0200fb;
    public static final int dropdownlist=0x7f0200fc;
    public static final int epub_landscape_page_spliter_right=0x7f0200fd;
    public static final int epub_lum_back=0x7f0200fe;
    public static final int epub_lum_back_night=0x7f0200ff;
    public static final int epub_lum_back_nightmode=0x7f020100;
    public static final int epub_lum_dark=0x7f020101;
    public static final int epub_lum_dark_nightmode=0x7f020102;
    public static final int epub_lum_light=0x7f020103;
    public static final int epub_lum_light_nightmode=0x7f020104;
    public static final int epub_lum_progress_background=0x7f020105;
    public static final int epub_lum_progress_background_nightmode=0x7f020106;
    public static final int epub_lum_progress_foreground=0x7f020107;
    public static final int epub_lum_progress_foreground_nightmode=0x7f020108;
    public static final int epub_lum_progress_swipe_point=0x7f020109;
    public static final int epub_progress_portrait_background=0x7f02010a;
    public static final int epub_progress_portrait_background_nightmode=0x7f02010b;
    public static final int epub_progress_portrait_forground=0x7f02010c;
    public static final int epub_progress_portrait_forground_nightmode=0x7f02010d;
    public static final int epub_progress_swipe_point=0x7f02010e;
    public static final int epub_progress_swipe_point_nightmode=0x7f02010f;
    public static final int epub_zoom_in=0x7f020110;
    public static final int epub_zoom_in_night=0x7f020111;
    public static final int epub_zoom_out=0x7f020112;
    public static final int epub_zoom_out_night=0x7f020113;
    public static final int file_icon=0x7f020114;
    public static final int filter_bg=0x7f020115;
    public static final int folder_icon=0x7f020116;
    public static final int fragement_tabwidget_indicator=0x7f020117;
    public static final int go_bookmarks_button_new=0x7f020118;
    public static final int go_bookmarks_button_new_night=0x7f020119;
    public static final int go_category=0x7f02011a;
    public static final int go_category_button_new=0x7f02011b;
    public static final int go_category_button_new_night=0x7f02011c;
    public static final int go_category_night=0x7f02011d;
    public static final int goback_button_background_blue2=0x7f02011e;
    public static final int google_orange_pressed=0x7f02011f;
    public static final int gradient_black_bg_xml=0x7f020120;
    public static final int gradient_gray=0x7f020121;
    public static final int grid_add_bg_xml=0x7f020122;
    public static final int grid_add_icon=0x7f020123;
    public static final int group_indicator_down=0x7f020124;
    public static final int group_indicator_up=0x7f020125;
    public static final int guide_dot_black=0x7f020126;
    public static final int guide_dot_white=0x7f020127;
    public static final int helper_add=0x7f020129;
    public static final int helper_back_home=0x7f02012a;
    public static final int helper_edit_item=0x7f02012b;
    public static final int helper_left_right_change_page=0x7f02012c;
    public static final int helper_slide_change_page=0x7f02012d;
    public static final int home=0x7f02012e;
    public static final int home_add_channel_bg=0x7f02012f;
    public static final int home_add_channel_normal=0x7f020130;
    public static final int home_add_channel_press=0x7f020131;
    public static final int home_btn_download=0x7f020133;
    public static final int home_btn_setting=0x7f020134;
    public static final int home_iv_scanner_normal=0x7f020135;
    public static final int home_iv_scanner_press=0x7f020136;
    public static final int home_scanner_bg=0x7f020137;
    public static final int home_user_setting_bg=0x7f020138;
    public static final int home_user_setting_normal=0x7f020139;
    public static final int home_user_setting_press=0x7f02013a;
    public static final int ic_launcher=0x7f02013b;
    public static final int ic_pulltorefresh_arrow=0x7f02013c;
    public static final int icon_bind_account=0x7f02013d;
    public static final int icon_borrow_info=0x7f02013e;
    public static final int icon_download=0x7f02013f;
    public static final int icon_email=0x7f020140;
    public static final int icon_menu_detail=0x7f020141;
    public static final int icon_menu_gotopage=0x7f020142;
    public static final int icon_menu_lingtness=0x7f020143;
    public static final int icon_menu_readmode=0x7f020144;
    public static final int icon_my_favorite=0x7f020145;
    public static final int icon_phone=0x7f020146;
    public static final int icon_renren=0x7f020147;
    public static final int icon_scan_history=0x7f020148;
    public static final int icon_setting=0x7f02014a;
    public static final int icon_sina_weibo=0x7f02014b;
    public static final int icon_speak=0x7f02014c;
    public static final int icon_user_head_portrait=0x7f02014d;
    public static final int image_border=0x7f02014f;
    public static final int indicator_down_roundbg=0x7f020150;
    public static final int indicator_expandable_list=0x7f020151;
    public static final int indicator_expandable_list_selected=0x7f020152;
    public static final int indicator_expandable_list_unselected=0x7f020153;
    public static final int indicator_normal_bg=0x7f020154;
    public static final int indicator_selected_bg=0x7f020155;
    public static final int indicator_up_roundbg=0x7f020156;
    public static final int iv_favorite_book=2130837847;
    public static final int iv_favorite_chapter=0x7f020158;
    public static final int iv_favorite_jour=2130837849;
    public static final int iv_favorite_np=2130837850;
    public static final int iv_favorite_thesis=0x7f02015b;
    public static final int iv_flash_bg=0x7f02015c;
    public static final int iv_page_num_bg=0x7f02015d;
    public static final int iv_point=0x7f02015e;
    public static final int iv_search_bg=0x7f02015f;
    public static final int journal_default=0x7f020160;
    public static final int kal_down_arrow=0x7f020161;
    public static final int light_blue_btn_bg=0x7f020163;
    public static final int light_blue_corner_btn_bg=0x7f020164;
    public static final int light_wood_btn=0x7f020165;
    public static final int light_wood_btn_default=0x7f020166;
    public static final int light_wood_btn_pressed=0x7f020167;
    public static final int light_wood_btn_selected=0x7f020168;
    public static final int lightness_btn=0x7f020169;
    public static final int line_background=0x7f02016a;
    public static final int list_bg0=0x7f02016b;
    public static final int list_bg1=0x7f02016c;
    public static final int list_cut_off_line=0x7f02016d;
    public static final int list_item_color_bg=0x7f02016e;
    public static final int list_selector=0x7f02016f;
    public static final int list_selector_trans=0x7f020170;
    public static final int local_view_delete=0x7f020171;
    public static final int localbook_empty_folder=0x7f020172;
    public static final int login_btn_bg=0x7f020173;
    public static final int login_input_bg=0x7f020174;
    public static final int logo_bg=0x7f020175;
    public static final int main_page_bg=0x7f020176;
    public static final int media_bottom_bg=0x7f020177;
    public static final int media_control_bgr=0x7f020178;
    public static final int media_list_btn_disabled=0x7f020179;
    public static final int media_list_btn_normal=0x7f02017a;
    public static final int media_list_btn_press=0x7f02017b;
    public static final int media_screen_play=0x7f02017c;
    public static final int media_toolbar_bgr=0x7f02017d;
    public static final int media_top_bg=0x7f02017e;
    public static final int navigation_01=0x7f02017f;
    public static final int navigation_02=0x7f020180;
    public static final int navigation_03=0x7f020181;
    public static final int navigation_04=0x7f020182;
    public static final int navigation_img_done=0x7f020183;
    public static final int newspaper_cover_content=0x7f020184;
    public static final int no_bookmark=0x7f020185;
    public static final int no_note=0x7f020186;
    public static final int note_back=0x7f020187;
    public static final int note_back_top=0x7f020188;
    public static final int note_btn=0x7f020189;
    public static final int note_button=0x7f02018a;
    public static final int note_clr_bg=0x7f02018b;
    public static final int note_clr_bg_night=0x7f02018c;
    public static final int note_copymagnifier=0x7f02018d;
    public static final int note_copymagnifier_plus=0x7f02018e;
    public static final int note_dele=0x7f02018f;
    public static final int note_freeline=0x7f020190;
    public static final int note_freeline_down=0x7f020191;
    public static final int note_freeline_down_night=0x7f020192;
    public static final int note_freeline_night=0x7f020193;
    public static final int note_freeline_xml=0x7f020194;
    public static final int note_highlt=0x7f020195;
    public static final int note_highlt_down=0x7f020196;
    public static final int note_highlt_down_night=0x7f020197;
    public static final int note_highlt_night=0x7f020198;
    public static final int note_highlt_xml=0x7f020199;
    public static final int note_line=0x7f02019a;
    public static final int note_line_down=0x7f02019b;
    public static final int note_line_down_night=0x7f02019c;
    public static final int note_line_night=0x7f02019d;
    public static final int note_line_size1=0x7f02019e;
    public static final int note_line_size1_down=0x7f02019f;
    public static final int note_line_size1_night=0x7f0201a0;
    public static final int note_line_size1_xml=0x7f0201a1;
    public static final int note_line_size2=0x7f0201a2;
    public static final int note_line_size2_down=0x7f0201a3;
    public static final int note_line_size2_night=0x7f0201a4;
    public static final int note_line_size2_xml=0x7f0201a5;
    public static final int note_line_size3=0x7f0201a6;
    public static final int note_line_size3_down=0x7f0201a7;
    public static final int note_line_size3_night=0x7f0201a8;
    public static final int note_line_size3_xml=0x7f0201a9;
    public static final int note_line_xml=0x7f0201aa;
    public static final int note_link=0x7f0201ab;
    public static final int note_link_btn_wood_bg=0x7f0201ac;
    public static final int note_link_down=0x7f0201ad;
    public static final int note_link_down_night=0x7f0201ae;
    public static final int note_link_edit_bg=0x7f0201af;
    public static final int note_link_edit_btn_left_down=0x7f0201b0;
    public static final int note_link_edit_btn_left_up=0x7f0201b1;
    public static final int note_link_edit_btn_right_down=0x7f0201b2;
    public static final int note_link_edit_btn_right_up=0x7f0201b3;
    public static final int note_link_edit_input_bg=0x7f0201b4;
    public static final int note_link_edit_white_bg=0x7f0201b5;
    public static final int note_link_night=0x7f0201b6;
    public static final int note_link_tag=0x7f0201b7;
    public static final int note_link_xml=0x7f0201b8;
    public static final int note_list=0x7f0201b9;
    public static final int note_list_checkbox_checked=0x7f0201ba;
    public static final int note_list_checkbox_selector=0x7f0201bb;
    public static final int note_list_checkbox_unchecked=0x7f0201bc;
    public static final int note_list_night=0x7f0201bd;
    public static final int note_list_switch_btn_bg_xml=0x7f0201be;
    public static final int note_list_switch_btn_normal=0x7f0201bf;
    public static final int note_list_switch_btn_selected=0x7f0201c0;
    public static final int note_menu_back=0x7f0201c1;
    public static final int note_menu_btn_down=0x7f0201c2;
    public static final int note_menu_btn_up=0x7f0201c3;
    public static final int note_menu_popup_down=0x7f0201c4;
    public static final int note_menu_popup_up=0x7f0201c5;
    public static final int note_open=0x7f0201c6;
    public static final int note_open_night=0x7f0201c7;
    public static final int note_panel_bg=0x7f0201c8;
    public static final int note_panel_handle=0x7f0201c9;
    public static final int note_rect=0x7f0201ca;
    public static final int note_rect_down=0x7f0201cb;
    public static final int note_rect_down_night=0x7f0201cc;
    public static final int note_rect_night=0x7f0201cd;
    public static final int note_rect_xml=0x7f0201ce;
    public static final int note_retn=0x7f0201cf;
    public static final int note_retn_night=0x7f0201d0;
    public static final int note_selected_bg=0x7f0201d1;
    public static final int note_tag=0x7f0201d2;
    public static final int note_tag_arrow_gray=0x7f0201d3;
    public static final int note_tag_bg_gray=0x7f0201d4;
    public static final int note_tag_delete=0x7f0201d5;
    public static final int note_tag_down=0x7f0201d6;
    public static final int note_tag_down_night=0x7f0201d7;
    public static final int note_tag_icon_yel=0x7f0201d8;
    public static final int note_tag_night=0x7f0201d9;
    public static final int note_tag_xml=0x7f0201da;
    public static final int note_tagbg_lines=0x7f0201db;
    public static final int note_undo=0x7f0201dc;
    public static final int note_undo_night=0x7f0201dd;
    public static final int note_zone_bitmap_bg=0x7f0201de;
    public static final int notify_audio=0x7f0201df;
    public static final int np_add=0x7f0201e0;
    public static final int np_cover_bg=0x7f0201e1;
    public static final int np_cover_default=0x7f0201e2;
    public static final int np_loading_cover=0x7f0201e3;
    public static final int np_selector_bg=0x7f0201e4;
    public static final int off_line_download_state_error=0x7f0201e5;
    public static final int online_resource_newspaper_picker_background=0x7f0201e6;
    public static final int opds_book_bg=0x7f0201e7;
    public static final int opds_book_loading_cover=2130837992;
    public static final int open_external_mntdev=0x7f0201e9;
    public static final int open_external_top_bg=0x7f0201ea;
    public static final int opencourse_allclass_popup=0x7f0201eb;
    public static final int opencourse_play=0x7f0201ec;
    public static final int opencourse_recommend_default_play_bg=0x7f0201ed;
    public static final int opencourse_recommend_paly=0x7f0201ee;
    public static final int opencourse_recommend_play=0x7f0201ef;
    public static final int opencourse_recommend_shadow=0x7f0201f0;
    public static final int outline_list_collapse2=0x7f0201f1;
    public static final int outline_list_collapse2_night=0x7f0201f2;
    public static final int outline_list_expand2=0x7f0201f3;
    public static final int outline_list_expand2_night=0x7f0201f4;
    public static final int pack_up_second_search_bg=0x7f0201f5;
    public static final int pdg_bookmark_add=0x7f0201f6;
    public static final int pdg_bookmark_added=0x7f0201f7;
    public static final int pdg_note_corner_bg=0x7f0201f8;
    public static final int pend=0x7f0201f9;
    public static final int picture_frame=0x7f0201fa;
    public static final int pm_hor=0x7f0201fb;
    public static final int pm_hor_night=0x7f0201fc;
    public static final int pm_hor_sel=0x7f0201fd;
    public static final int pm_hor_sel_night=0x7f0201fe;
    public static final int pm_page=0x7f0201ff;
    public static final int pm_page_night=0x7f020200;
    public static final int pm_page_sel=0x7f020201;
    public static final int pm_page_sel_night=0x7f020202;
    public static final int pm_sel=0x7f020203;
    public static final int pm_sel_night=0x7f020204;
    public static final int pm_ver=0x7f020205;
    public static final int pm_ver_night=0x7f020206;
    public static final int pm_ver_sel=0x7f020207;
    public static final int pm_ver_sel_night=0x7f020208;
    public static final int pop_shadow_bg=0x7f020209;
    public static final int popup=0x7f02020a;
    public static final int popup_back=0x7f02020b;
    public static final int popup_btn=0x7f02020c;
    public static final int popup_btn_night=0x7f02020d;
    public static final int popup_btn_nrmal=0x7f02020e;
    public static final int popup_btn_nrmal_night=0x7f02020f;
    public static final int popup_btn_press=0x7f020210;
    public static final int popup_btn_press_night=0x7f020211;
    public static final int popup_night=0x7f020212;
    public static final int popup_shape=0x7f020213;
    public static final int popup_window_bg_sm=0x7f020214;
    public static final int progress_horizontal=0x7f020215;
    public static final int progress_horizontal2=0x7f020216;
    public static final int progress_seek_blue=0x7f020217;
    public static final int progress_seek_dark=0x7f020218;
    public static final int progressbar=0x7f020219;
    public static final int progressbar_style=0x7f02021a;
    public static final int pstart=0x7f02021b;
    public static final int pull_to_refresh_header_background=0x7f02021c;
    public static final int qihao_bg=0x7f02021d;
    public static final int read_back=0x7f02021e;
    public static final int read_black_bubble=0x7f02021f;
    public static final int read_catalog_back=0x7f020220;
    public static final int read_catalog_selectbar_bg=0x7f020221;
    public static final int read_corner_bg=0x7f020222;
    public static final int read_display=0x7f020223;
    public static final int read_goto_page=0x7f020224;
    public static final int read_lightness_high=0x7f020225;
    public static final int read_lightness_low=0x7f020226;
    public static final int read_mode_day=0x7f020227;
    public static final int read_mode_night=0x7f020228;
    public static final int read_page_bg=0x7f020229;
    public static final int read_pdf_note_btn_selected=0x7f02022a;
    public static final int read_pdf_note_line_size=0x7f02022b;
    public static final int read_pdf_note_vertical_line_normal_xml=0x7f02022c;
    public static final int read_pdg_note_btn_selected=0x7f02022d;
    public static final int read_pdg_note_del=0x7f02022e;
    public static final int read_pdg_note_line_size=0x7f02022f;
    public static final int rss_collected = 0x7f020272;
    public static final int rss_uncollected = 0x7f02027c;
    }

    public static final class id {
		public static final int ivSpeak = 0x7f0c03a3;
		public static final int llSearch = 0x7f0c00a8;
		public static final int llBook = 0x7f0c03ec;
		public static final int llChapter = 0x7f0c03ee;
		public static final int llJournal = 0x7f0c03f0;
		public static final int llNewspaper = 0x7f0c03f2;
		public static final int llVideo = 0x7f0c03f4;
		public static final int llThesis = 0x7f0c03f6;
		public static final int tvYear = 0x7f0c03a5;
		public static final int btnAddToShelf = 0x7f0c03a6;
        public static final int bottom_bar = 0x7f0c0070;
        public static final int pbRssReadWait = 0x7f0c03b6;
        public static final int rss_read_collect = 0x7f0c0120;
        public static final int rss_read_share = 0x7f0c011f;
        public static final int rss_read_text = 0x7f0c03b8;
        public static final int rss_read_txt = 0x7f0c03b7;
        public static final int vpSubscriptions = 0x7f0c044a;
        public static final int llIndicators = 0x7f0c0270;
        public static final int rlBottomToolBar = 0x7f0c05c4;
        public static final int ibtnAdd = 0x7f0c01da;
        public static final int ibtnScanner = 0x7f0c044c;
        public static final int ibtnSetting = 0x7f0c0449;
        public static final int ibtnDownload = 0x7f0c044d;
        public static final int tvAppTitle = 0x7f0c05c5;
        public static final int manualInputIsbn = 0x7f0c01c6;
        public static final int etISBN = 0x7f0c0220;
        public static final int btnCancel = 0x7f0c0035;
        public static final int btnSearch = 0x7f0c020f;
        public static final int tvTop = 0x7f0c05c6;
        public static final int tvBottom = 0x7f0c05c7;
        public static final int btnHome = 0x7f0c00cd;
        public static final int pbLoading = 0x7f0c0178;
        public static final int ivSeletedImage = 0x7f0c1300;
        public static final int ibtnGoBack = 0x7f0c1301;
        public static final int btnSubmit = 0x7f0c0037;
        public static final int btnDone = 0x7f0c0027;
        public static final int tvTitle = 0x7f0c0026;
        public static final int vfContainer = 0x7f0c1302;
        public static final int btnBack = 0x7f0c0034;
        public static final int webContainer = 0x7f0c1303;
        public static final int container = 0x7f0c02ca;
        public static final int btnRight2 = 0x7f0c0036;
        public static final int versionNum = 0x7f0c0401;
        public static final int contactUsPhone = 0x7f0c0404;
        public static final int contactUsEmail = 0x7f0c0406;
        public static final int contactUsWeibo = 0x7f0c0408;
        public static final int tvWeibo = 0x7f0c1304;
    }

    public static final class layout {
		public static final int activity_image_preview = 0x7f031300;
		public static final int activity_shake = 0x7f031301;
		public static final int activity_message_body = 0x7f031302;
		public static final int action_item=0x7f030000;
		public static final int activity_best_library_image  = 0x7f030001;
		public static final int activity_bluetooth_send=0x7f030002;
		public static final int activity_district_top_bar=0x7f030004;
		public static final int activity_most_beautiful_library = 0x7f030005;
		public static final int activity_most_beautiful_library_about = 0x7f030006;
		public static final int activity_newhand_navigation = 0x7f030007;
		public static final int activity_speech=0x7f030008;
		public static final int activity_top_bar=0x7f030009;
		public static final int activity_top_bar_back_and_submit=0x7f03000a;
		public static final int activity_top_bar_only_tvname=0x7f03000b;
		public static final int activity_transfer_progress=0x7f03000c;
		public static final int activity_wifi_send=0x7f03000d;
		public static final int add_book_import_local=0x7f03000f;
		public static final int add_book_local_item=0x7f030010;
		public static final int add_book_menu=0x7f030011;
		public static final int add_book_menu_item=0x7f030012;
		public static final int add_book_scan=0x7f030013;
		public static final int add_book_scan_group=0x7f030014;
		public static final int add_book_scan_item=0x7f030015;
		public static final int add_book_scan_result=0x7f030016;
		public static final int audio=0x7f030017;;
		public static final int audio_notify=0x7f030018;;
		public static final int audio_play=0x7f030019;;
		public static final int audio_play_list_item=0x7f03001a;;
		public static final int audio_player3=0x7f03001b;;
		public static final int best_beautiful_libs_about=0x7f03001c;
		public static final int best_beautiful_libs_bottom_bar=0x7f03001d;
		public static final int best_beautiful_libs_new_content_item=0x7f03001e;;
		public static final int best_beautiful_libs_new_or_search_content=0x7f03001f;;
		public static final int best_beautiful_libs_publish_content=0x7f030020;;
		public static final int best_beautiful_libs_publish_result=0x7f030021;;
		public static final int best_beautiful_libs_publish_upload_imag_popup=0x7f030022;;
		public static final int best_beautiful_libs_publish_weibo_view=0x7f030023;
		public static final int best_beautiful_libs_ranking=0x7f030024;;
		public static final int best_beautiful_libs_ranking2=0x7f030025;;
		public static final int best_beautiful_lirary_top_bar=0x7f030026;
		public static final int best_libs_my_fragment = 0x7f030027;
		public static final int best_libs_my_list_item = 0x7f030028;
		public static final int best_libs_winning=0x7f030029;
		public static final int best_libs_winning_tv_name=0x7f03002a;
		public static final int book=0x7f03002b;
		public static final int book1=0x7f03002c;
		public static final int book_classify_headerview=0x7f03002d;
		public static final int book_classify_list_item=0x7f03002e;
		public static final int book_content_list_footview=0x7f03002f;
		public static final int book_delete_alert=0x7f030030;
		public static final int book_detail=0x7f030031;
		public static final int book_detail3=0x7f030032;
		public static final int book_detail_cate_list_item=0x7f030033;
		public static final int book_detail_collected=0x7f030034;
		public static final int book_detail_collected_child_item=0x7f030035;
		public static final int book_detail_collected_group_item=0x7f030036;
		public static final int book_detail_content_footer=0x7f030037;
		public static final int book_detail_content_footer_opds=0x7f030038;
		public static final int book_detail_opds=0x7f030039;
		public static final int book_detail_transfer=0x7f03003a;
		public static final int book_dl_process=0x7f03003b;
		public static final int book_dl_process1=0x7f03003c;
		public static final int book_filter_popup=0x7f03003d;
		public static final int book_info_detail=0x7f03003e;
		public static final int book_note_color_dlg=0x7f03003f;
		public static final int book_note_edit_link=0x7f030040;
		public static final int book_note_line_size_dlg=0x7f030041;
		public static final int book_note_line_size_list_item=0x7f030042;
		public static final int book_note_link_edit_pagetype_item=0x7f030043;
		public static final int book_note_link_pagetypes_popup=0x7f030044;
		public static final int book_note_list_item=0x7f030045;
		public static final int book_note_list_item_txt=0x7f030046;
		public static final int book_note_list_popup=0x7f030047;
		public static final int book_note_menu_color_group=0x7f030048;
		public static final int book_note_menu_line_group=0x7f030049;
		public static final int book_note_menu_popup_a=0x7f03004a;
		public static final int book_note_menu_popup_b=0x7f03004b;
		public static final int book_note_menu_popup_high_light=0x7f03004c;
		public static final int book_note_menu_popup_pdf=0x7f03004d;
		public static final int book_review=0x7f03004e;
		public static final int book_review_list_item=0x7f03004f;
		public static final int book_review_list_item_header_view=0x7f030050;
		public static final int book_review_no_infor=0x7f030051;
		public static final int book_transfer_item=0x7f030052;
		public static final int bookmark_listitem=0x7f030053;
		public static final int bookmark_picker_list_item=0x7f030054;
		public static final int bookself_control_panel=0x7f030055;
		public static final int bookshelf=0x7f030056;
		public static final int bookshelf1=0x7f030057;
		public static final int bookshelf_control_panel=0x7f030058;
		public static final int bookshelf_grid=0x7f030059;
		public static final int bookshelf_list=0x7f03005a;
		public static final int bookshelf_search_bar=0x7f03005b;
		public static final int bookshelf_search_result_btn=0x7f03005c;
		public static final int bookshelf_slider_view_switcher=0x7f03005d;
		public static final int bookshelf_xtoggle_button=0x7f03005e;
		public static final int borrowing_information_webview=0x7f03005f;
		public static final int bottom_button=0x7f030060;
		public static final int bottom_tool_bar=0x7f030061;
		public static final int bpush_download_progress=0x7f030062;
		public static final int bpush_media_list=0x7f030063;
		public static final int bpush_media_list_item=0x7f030064;
		public static final int calendar_view=0x7f030065;
		public static final int capture=0x7f030066;
		public static final int capture2=0x7f030067;
		public static final int catalog_listitem=0x7f030068;
		public static final int center_block_layout=0x7f030069;
		public static final int channel_category=0x7f03006a;
		public static final int channel_category_list_item=0x7f03006b;
		public static final int checked_text_view=0x7f03006c;
		public static final int cloud_search_history=0x7f03006d;
		public static final int compund_btn_layout=0x7f03006e;
		public static final int content_center =0x7f03006f;
		public static final int content_center_fragment_tabs=0x7f030070;
		public static final int content_center_main =0x7f030071;
		public static final int content_center_np_list=0x7f030072;
		public static final int content_center_resource_item=0x7f030073;
		public static final int content_center_sublist =0x7f030074;
		public static final int custom_activity=0x7f030075;
		public static final int detail_info_dialog=0x7f030076;
		public static final int dialog_default_alert=0x7f030077;
		public static final int download_list_activity_test=0x7f030078;
		public static final int download_list_item=0x7f030079;
		public static final int download_list_item_test=0x7f03007a;
		public static final int download_setting_list_item=0x7f03007b;
		public static final int encode=0x7f03007c;
		public static final int file_download=0x7f03007d;
		public static final int file_download_item=0x7f03007e;
		public static final int file_send_item=0x7f03007f;
		public static final int fragment_best_beautiful=0x7f030080;
		public static final int fragment_clear_histroy=0x7f030081;
		public static final int fragment_image =0x7f030082;
		public static final int fragment_list_expandable=0x7f030083;
		public static final int fragment_list_np_common=0x7f030084;
		public static final int fragment_list_np_expandable=0x7f030085;
		public static final int fragment_list_opencourse=0x7f030086;
		public static final int fragment_load_state=0x7f030087;
		public static final int fragment_new_navigation=0x7f030088;
		public static final int fragment_opencourse=0x7f030089;
		public static final int fragment_opencourse_download=0x7f03008a;
		public static final int fragment_opencourse_recommend=0x7f03008b;
		public static final int fragment_refresh_listview=0x7f03008d;
		public static final int fragment_tittlevideo=0x7f03008e;
		public static final int fragment_tittlevideo_hot=0x7f03008f;
		public static final int fz_manual_input_isbn=0x7f030090;
		public static final int goto_page=0x7f030091;
		public static final int help=0x7f030095;
		public static final int helper=0x7f030096;
		public static final int history_list_item=0x7f030097;
		public static final int hotbook_page_item=0x7f030098;
		public static final int image_detail_fragment =0x7f030099;
		public static final int image_show =0x7f03009a;
		public static final int info_complete=0x7f03009b;
		public static final int item_city_child=0x7f03009c;
		public static final int item_opencourse_select_bar=0x7f03009d;
		public static final int item_opencourse_video=0x7f03009e;
		public static final int item_opencourse_video_footer=0x7f03009f;
		public static final int item_opencourse_video_footer_teacher=0x7f0300a0;
		public static final int item_sliding_menu_bar_list=0x7f0300a1;
		public static final int ixlistview_footer=0x7f0300a2;
		public static final int ixlistview_header=0x7f0300a3;
		public static final int jour_catalog=0x7f0300a4;
		public static final int jour_cate_list_item=0x7f0300a5;
		public static final int jour_content_head=0x7f0300a6;
		public static final int jouranl_detail=0x7f0300a7;
		public static final int layout_download=0x7f0300a8;
		public static final int library_collected_webview=0x7f0300a9;
		public static final int line=0x7f0300aa;
		public static final int list_item_image =0x7f0300ab;
		public static final int list_item_image2 =0x7f0300ac;
		public static final int list_item_only_text =0x7f0300ad;
		public static final int listview=0x7f0300ae;
		public static final int listview_footer_more =0x7f0300af;
		public static final int loading_path=0x7f0300b0;
		public static final int local_img_text_view=0x7f0300b1;
		public static final int login=0x7f0300b2;
		public static final int login_readerex=0x7f0300b3;
		public static final int magezine_qihao_item=0x7f0300b4;
		public static final int main=0x7f0300b5;
		public static final int main_activity_gartetor =0x7f0300b6;
		public static final int main_tencent=0x7f0300b7;
		public static final int manual_input_isbn=0x7f0300b8;
		public static final int media_footer_view=0x7f0300b9;
		public static final int my_audio_grid =0x7f0300ba;
		public static final int my_newspaper_grid =0x7f0300bb;
		public static final int my_video_grid=0x7f0300bc;
		public static final int newhand_navigation_fragment_image =0x7f0300bd;
		public static final int newspaper =0x7f0300be;
		public static final int newspaper_webview =0x7f0300bf;
		public static final int note_color_dlg=0x7f0300c0;
		public static final int note_color_epub_dlg=0x7f0300c1;
		public static final int note_line_size_dlg=0x7f0300c2;
		public static final int note_line_size_list_item=0x7f0300c3;
		public static final int note_magnifier_epub=0x7f0300c4;
		public static final int note_tag_edt_epub=0x7f0300c5;
		public static final int note_user_list_item=0x7f0300c6;
		public static final int notecontainer_filler=0x7f0300c7;
		public static final int np_calendar=0x7f0300c8;
		public static final int oauthv1=0x7f0300c9;
		public static final int oauthv2=0x7f0300ca;
		public static final int opds_library_long_click_alert=0x7f0300cb;
		public static final int opds_search_book_list_item =0x7f0300cc;
		public static final int open_course_activity_top_bar=0x7f0300cd;
		public static final int open_external_book=0x7f0300ce;
		public static final int open_external_book_import_dialog=0x7f0300cf;
		public static final int open_external_book_search_bar=0x7f0300d0;
		public static final int opencourse =0x7f0300d1;
		public static final int opencourse_bottom_bar =0x7f0300d2;
		public static final int opencourse_download_detail =0x7f0300d3;
		public static final int opencourse_download_detail_child =0x7f0300d4;
		public static final int opencourse_download_detail_group=0x7f0300d5;
		public static final int opencourse_download_top_bar=0x7f0300d6;
		public static final int opencourse_popup=0x7f0300d7;
		public static final int opencourse_popup_item =0x7f0300d8;
		public static final int opencourse_recommend_bottom_bar=0x7f0300d9;
		public static final int opencourse_recommend_bottom_radiobtn =0x7f0300da;
		public static final int opencourse_recommend_detail =0x7f0300db;
		public static final int page_mode_list_item=0x7f0300dc;
		public static final int page_tip=0x7f0300dd;
		public static final int pdg_book_note_list_item=0x7f0300de;
		public static final int pdg_book_note_list_popup=0x7f0300df;
		public static final int pdg_bookmark_list_item=0x7f0300e0;
		public static final int pdg_bookmark_list_popup=0x7f0300e1;
		public static final int pdg_catalog_listitem=0x7f0300e2;
		public static final int pdg_note_user_list_item=0x7f0300e3;
		public static final int personal_center =0x7f0300e4;
		public static final int personal_center_list_item=0x7f0300e5;
		public static final int popup=0x7f0300e6;
		public static final int popup_bookmarks_window=0x7f0300e7;
		public static final int popup_cacatalog_window=0x7f0300e8;
		public static final int popup_sub=0x7f0300e9;
		public static final int popup_view_with_triangle=0x7f0300ea;
		public static final int pull_to_refresh_footer=0x7f0300eb;
		public static final int pull_to_refresh_header=0x7f0300ec;
		public static final int pull_to_refresh_header1=0x7f0300ed;
		public static final int pull_to_refresh_header2=0x7f0300ee;
		public static final int read_catalog_list=0x7f0300ef;
		public static final int read_catalog_select_bar=0x7f0300f0;
		public static final int read_lightness_setting=0x7f0300f1;
		public static final int read_note_panel=0x7f0300f2;
		public static final int read_pdg_catalog=0x7f0300f3;
		public static final int read_pdg_setting=0x7f0300f4;
		public static final int read_progress=0x7f0300f5;
		public static final int read_tool_bar_bottom=0x7f0300f6;
		public static final int read_tool_bar_top=0x7f0300f7;
		public static final int reader_ex=0x7f0300f8;
		public static final int readerex_phone=0x7f0300f9;
		public static final int recent_play_list_item=0x7f0300fa;
		public static final int resource_channel_new=0x7f0300fb;
		public static final int resources_channel_list_item=0x7f0300fc;
		public static final int resources_channel_video_list_item=0x7f0300fd;
		public static final int rss_cata_list_item =0x7f0300fe;
		public static final int rss_channel_big_list_item =0x7f0300ff;
		public static final int rss_channel_big_list_item2 =0x7f030100;
		public static final int rss_channel_content =0x7f030101;
		public static final int rss_channel_content_footer=0x7f030102;
		public static final int rss_channel_content_header =0x7f030103;
		public static final int rss_channel_content_image =0x7f030104;
		public static final int rss_channel_content_item =0x7f030105;
		public static final int rss_channel_content_read=0x7f030106;
		public static final int rss_channel_content_scrollview =0x7f030107;
		public static final int rss_channel_content_viewflipper =0x7f030108;
		public static final int rss_channel_content_viewpager =0x7f030109;
		public static final int rss_channel_list_item =0x7f03010a;
		public static final int rss_download =0x7f03010b;
		public static final int rss_download_settings =0x7f03010c;
		public static final int scanned_records =0x7f03010d;
		public static final int scanned_records_list_item =0x7f03010e;
		public static final int school_district=0x7f03010f;
		public static final int school_search_bar=0x7f030110;
		public static final int screen_close_mode_list_item=0x7f030111;
		public static final int search_book_contents=0x7f030112;
		public static final int search_book_contents_header=0x7f030113;
		public static final int search_book_contents_list_item=0x7f030114;
		public static final int search_book_list=0x7f030115;
		public static final int search_channel=0x7f030116;
		public static final int search_channel_popup=0x7f030117;
		public static final int search_channel_resource=0x7f030118;
		public static final int search_filter_spinner=0x7f030119;
		public static final int search_filter_view=0x7f03011a;
		public static final int search_history_keyword_item=0x7f03011b;
		public static final int search_resource=0x7f03011c;
		public static final int search_result_footer=0x7f03011d;
		public static final int search_results=0x7f03011e;
		public static final int search_results_book_list_item=0x7f03011f;
		public static final int search_results_hitcount_header_view=0x7f030120;
		public static final int search_results_journal_list_item=0x7f030121;
		public static final int search_results_top_header_view=0x7f030122;
		public static final int search_text=0x7f030123;
		public static final int search_to_resource=0x7f030124;
		public static final int select_bar=0x7f030125;
		public static final int select_school=0x7f030126;
		public static final int select_school_list_item=0x7f030127;
		public static final int select_style=0x7f030128;
		public static final int select_style_item=0x7f030129;
		public static final int selecte_school_group_btn=0x7f03012a;
		public static final int set_np_calendar_year_month=0x7f03012b;
		public static final int setting_about=0x7f03012c;
		public static final int setting_bind_info=0x7f03012d;
		public static final int setting_info=0x7f03012e;
		public static final int settings=0x7f03012f;
		public static final int settings_clear_file_dialog=0x7f030130;
		public static final int settings_group_view_default=0x7f030131;
		public static final int settings_item_dividerline=0x7f030132;
		public static final int settings_item_view=0x7f030133;
		public static final int share=0x7f030134;
		public static final int share_to_weibo=0x7f030135;
		public static final int sliding_menu_bar_header=0x7f030136;
		public static final int sort_popup=0x7f030137;
		public static final int spinner_item=0x7f030138;
		public static final int ssvideo_player=0x7f030139;
		public static final int subscription_content_item=0x7f03013a;
		public static final int subsription=0x7f03013b;
		public static final int suggestion=0x7f03013c;
		public static final int tab_button=0x7f03013d;
		public static final int tab_host_activity=0x7f03013e;
		public static final int tab_widget_view=0x7f03013f;
		public static final int tagedt=0x7f030140;
		public static final int tagedt_hw=0x7f030141;
		public static final int tagedt_pdf=0x7f030142;
		public static final int taglyr_items=0x7f030143;
		public static final int title_list=0x7f030144;
		public static final int titled_webview=0x7f030145;
		public static final int tittlevideo_activity=0x7f030146;
		public static final int tittlevideo_bottom_bar=0x7f030147;
		public static final int tittlevideo_gridview=0x7f030148;
		public static final int tittlevideo_gv_item=0x7f030149;
		public static final int tittlevideo_vp_rg=0x7f03014a;
		public static final int transfer_progress_item=0x7f03014b;
		public static final int video =0x7f03014c;
		public static final int video_audio_cata_list_item =0x7f03014d;
		public static final int video_download_list_item=0x7f03014e;
		public static final int video_menu=0x7f03014f;
		public static final int video_play_list_item=0x7f030150;
		public static final int video_search_result_list_item=0x7f030151;
		public static final int viewsearchtext=0x7f030152;
		public static final int wait_circle_bar=0x7f030153;
		public static final int web_client=0x7f030154;
		public static final int webviewer=0x7f030155;
		public static final int weibo=0x7f030156;
		public static final int weibo_list_item=0x7f030157;
		public static final int weibo_manager=0x7f030158;
		public static final int weibo_setting_view=0x7f030159;
		public static final int weibo_share=0x7f03015a;
    }
    public static final class menu {
		public static final int	main=0x7f0d0000;
		public static final int	menu=0x7f0d0001;
		public static final int	menu_mod=0x7f0d0002;
    }
    public static final class raw {
		public static final int	beep=0x7f060000;
		public static final int	resources=0x7f060001;
		public static final int	skin_res=0x7f060002;
    }
    public static final class string {
		public static final int shake = 0x7f081300;
		public static final int loading_failed = 0x7f081301;
        public static final int message_logging = 2131231463;
        public static final int message_relogging = 2131231464;
		public static final int please_input_book_keyword = 0x7f08020a;
		public static final int please_input_journal_keyword = 0x7f08020b;
		public static final int please_input_newspaper_keyword = 0x7f08020c;
		public static final int please_input_video_keyword = 0x7f08020d;
		public static final int please_input_thesis_keyword = 0x7f08020e;
		public static final int please_input_chapter_keyword = 0x7f08020f;
		public static final int area_id = 2131231373;
		public static final int action_settings = 0x7f080001;
		public static final int about=0x7f080313;
		public static final int about_belvoro = 0x7f080315;
		public static final int about_detail = 0x7f080316;
		public static final int account = 0x7f080312;
		public static final int account_lend = 0x7f080281;
		public static final int academic_resources = 0x7f080265;
		public static final int accept = 0x7f0800f3;
		public static final int accept_fail = 0x7f0800eb;
		public static final int accept_over = 0x7f0800ec;
		public static final int accept_style = 0x7f08028c;
		public static final int add = 0x7f08010d;
		public static final int add_classify_tip = 0x7f080110;
		public static final int add_subscription=2131231395;
		public static final int added=2131231393;
		public static final int added_subscription=2131231394;
		public static final int adding=2131231396;
		public static final int app_title = 0x7f080290;
		public static final int retry_load = 0x7f080336;
		public static final int message_network_disconnected   = 0x7f0802e4;
		public static final int msg_no_sdcard = 0x7f080353;
		public static final int not_pic = 0x7f080352;
		public static final int not_corrent = 0x7f080356;
		public static final int none_content = 0x7f080357;
		public static final int msg_uploading = 0x7f080358;
		public static final int isLoading = 0x7f080334;
		public static final int title_best_beautful = 0x7f08034e;
		public static final int weibo_tencent = 0x7f0801fa;
		public static final int weibo_sina = 0x7f0801fb;
		public static final int weibo_renren = 0x7f0801fc;
		public static final int weibo_word_limit = 0x7f0801f6;
		public static final int weibo_word_overflow = 0x7f0801f7;
		public static final int done = 0x7f08006e;
		public static final int edit = 0x7f08006f;		
		public static final int yes = 0x7f08001b;
		public static final int no = 0x7f08001c;
		public static final int setting = 0x7f0800fd;
		public static final int home = 0x7f08021b;
		public static final int message_no_network = 0x7f080100;
		public static final int message_add_to_favorite= 0x7f080101;
		public static final int message_no_favorite= 0x7f080102;
		public static final int message_remove_from_favorite = 0x7f080103;
		public static final int message_fisrt_article= 0x7f0802e1;
		public static final int message_last_article= 0x7f0802e0;
		public static final int message_cache_without_network= 0x7f0802e3;
		public static final int message_remove_cache_not_finished= 0x7f080332;
		public static final int message_remove_cache_progress= 0x7f0802ec;
		public static final int message_remove_cache_complete= 0x7f0802ea;
		public static final int message_phone_permission_denied = 0x7f080333;
		public static final int current_wifi_only_go_setting= 0x7f0802ee;
		public static final int title_error= 0x7f0802ed;
		public static final int please_login_msg = 0x7f08027d;
		public static final int contact_us_phone = 0x7f08031b;
		public static final int contact_us_phone_call = 0x7f08031c;
		public static final int contact_us_weibo = 0x7f08031e;
		public static final int contact_us_weibo_detail = 0x7f08031f;
		public static final int opds_delete = 0x7f080155;
		public static final int opds_cance = 0x7f080157;
		public static final int opds_login_title = 0x7f08014a;
		public static final int unlogin = 0x7f080321;
		public static final int opds_no_book = 0x7f08014b;
		public static final int contact_us_email = 0x7f08031d;
		public static final int update_ok = 0x7f0802c5;
		public static final int update_cancel = 0x7f0802c6;
		public static final int update_tip1 = 0x7f0802c9;
		public static final int update_tip2 = 0x7f0802ca;
		public static final int clear_cache = 0x7f080324;
		public static final int send_email = 0x7f080318;
		public static final int offline_download_setting = 0x7f080323;
		public static final int edit_account = 0x7f08030c;
		public static final int login_account = 0x7f08030b;
		public static final int name_label = 0x7f08030d;
		public static final int school_label = 0x7f08030e;		
		public static final int phone_label = 0x7f08030f;
		public static final int email_label = 0x7F080310;
		public static final int update_title = 0x7F0802C8;
		public static final int please_input_best_beautiful_libs = 0x7F080300;
		public static final int fixed_site_id_header = 0x7F0802AA;
		public static final int already_add_to_bookshelf = 0x7F080158;
		public static final int site_id_local_library_search = 0x7F0802AB;
		public static final int site_id_my_bookshelf = 0x7F0802AC;
		public static final int site_id_scholarship = 0x7F0802AE;
		public static final int site_id_my_newspaper = 0x7F0802B2;
		public static final int site_id_my_audio = 0x7F0802B4;
		public static final int site_id_my_video = 0x7F0802B3;
		public static final int school_id = 0x7F08028E;	
		public static final int my_favorites = 0x7F080292;
		public static final int my_newspaper = 0x7F080293;		
		public static final int my_video = 0X7F080294;
		public static final int my_audio = 0X7F080295;
		public static final int newspaper = 0x7F08022B;
		public static final int notice = 0x7F08021A;		
		public static final int prompt = 0x7F08015A;
		public static final int suggestions =0x7F0802F8; 
		public static final int i_know = 0x7F080159;
		public static final int goto_bookshelf = 0x7F08015B;
		public static final int opds_edite = 0x7F080156;
		public static final int update_ignore = 0x7F0802C7; 
		public static final int no_data = 0x7F0802FF;		
		public static final int book = 0x7f080229;
		public static final int video = 0x7f08022d;
		public static final int waiting = 0x7F080206;
		public static final int sure_to_exit = 0x7F080224;		
		public static final int please_login = 0x7F080280;
		public static final int site_id_best_library = 0x7F0802B7;
		public static final int site_id_tittle_video = 0x7F0802B8;
		public static final int site_id_open_course  = 0x7F0802B9;
		public static final int message_no_data  = 0X7F0802E5;
		public static final int msg_success = 0X7F08035C;
    }
    public static final class xml {
		public static final int preferences = 0x7f050000;
    }
    public static final class style {
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090001;
		public static final int Theme_Logo = 0x7f09008a;
		public static final int infocomplete = 0x7f090056;
		public static final int myNoteDialogEp 	= 0x7f090018;
		public static final int Animations         = 0x7f090019;
		public static final int Animations_PopUpMenu = 0x7f09001f;
		public static final int FullHeightDialog	 = 0x7F090063;
		public static final int NoBoundDialog    = 0x7F090082;
		public static final int popup_btn 			= 0x7f090024;
		public static final int Button_back_2_words_h  = 0x7f090052;
		public static final int Clear_File_Dialog      = 0x7f090058;
		public static final int Btn_Content_14 	 = 0x7f090078;
		public static final int LogoActivityTheme 	 = 0x7f09007f;
		public static final int List_View_Style = 0x7f090055;
		public static final int classify_selected_item = 0x7f090061;
		public static final int both_sides_of_titleBar = 0x7f09007c;
		public static final int Animations_PopDownMenu = 0x7f09001a;
		public static final int Animations_PopDownMenu_Center = 0x7f09001b;
		public static final int Animations_PopDownMenu_Left = 0x7f09001c;
		public static final int Animations_PopDownMenu_Reflect = 0x7f09001e;
		public static final int Animations_PopDownMenu_Right = 0x7f09001d;
		public static final int Animations_PopUpMenu_Center = 0x7f090020;
		public static final int Animations_PopUpMenu_Left = 0x7f090021;
		public static final int Animations_PopUpMenu_Reflect = 0x7f090023;
		public static final int Animations_PopUpMenu_Right = 0x7f090022;
		public static final int AppManagerTab = 0x7f090046;
		public static final int BtnBack = 0x7f090045;
		public static final int Btn_Blue = 0x7f090047;
		public static final int Btn_Blue_16 = 0x7f090044;
		public static final int Button_back_2_words_x = 0x7f090051;
		public static final int Button_black = 0x7f090015;
		public static final int Button_black_2_words_h = 0x7f09004a;
		public static final int Button_black_2_words_x = 0x7f090049;
		public static final int Button_black_Cancel = 0x7f09004b;
		public static final int Button_blue = 0x7f090014;
		public static final int Button_blue_2_words_h = 0x7f09004e;
		public static final int Button_blue_2_words_x = 0x7f09004d;
		public static final int Button_blue_4_words_h = 0x7f090050;
		public static final int Button_blue_4_words_x = 0x7f09004f;
		public static final int Button_blue_Submit = 0x7f09004c;
		public static final int Button_red_2_words_h = 0x7f090054;
		public static final int Button_red_2_words_x = 0x7f090053;
		public static final int Button_wood = 0x7f090013;
		public static final int DownloadSeekBar = 0x7f090085;
		public static final int MyDialog = 0x7f090016;
		public static final int MyDialog_customSize = 0x7f090017;
		public static final int MySeekBar = 0x7f090083;
		public static final int Radio_Button_Center_Text = 0x7f090084;
		public static final int SpeechActivityTheme = 0x7f090076;
		public static final int Switch = 0x7f090064;
		public static final int Text_Black = 0x7f09002a;
		public static final int Text_Black_16 = 0x7f09007a;
		public static final int Text_Black_18 = 0x7f09002b;
		public static final int Text_Black_NoBold = 0x7f090059;
		public static final int Text_Blue = 0x7f09002c;
		public static final int Text_Content = 0x7f09003f;
		public static final int Text_Content2_14 = 0x7f090074;
		public static final int Text_Content2_16 = 0x7f090080;
		public static final int Text_Content_14 = 0x7f090040;
		public static final int Text_Content_15 = 0x7f090041;
		public static final int Text_Content_16 = 0x7f090043;
		public static final int Text_Content_17 = 0x7f09007b;
		public static final int Text_Content_18 = 0x7f090042;
		public static final int Text_Default_15 = 0x7f090032;
		public static final int Text_Default_16 = 0x7f090031;
		public static final int Text_Gray_12 = 0x7f090077;
		public static final int Text_Hint = 0x7f090079;
		public static final int Text_Title = 0x7f090033;
		public static final int Text_Title_14 = 0x7f090034;
		public static final int Text_Title_15 = 0x7f090035;
		public static final int Text_Title_16 = 0x7f090036;
		public static final int Text_Title_17 = 0x7f090037;
		public static final int Text_Title_18 = 0x7f090038;
		public static final int Text_Title_19 = 0x7f090039;
		public static final int Text_Title_20 = 0x7f09003a;
		public static final int Text_Title_24 = 0x7f09003b;
		public static final int Text_Title_Calendar = 0x7f09003e;
		public static final int Text_Title_Page = 0x7f09003d;
		public static final int Text_Title_black_20 = 0x7f09003c;
		public static final int Text_White = 0x7f090029;
		public static final int Text_White_12 = 0x7f09002d;
		public static final int Text_White_14 = 0x7f09002e;
		public static final int Text_White_16 = 0x7f09002f;
		public static final int Text_White_18 = 0x7f090030;
		public static final int TitleButton = 0x7f09005f;
		public static final int ToolsButton = 0x7f09005b;
		public static final int ToolsButton_Blue = 0x7f09005e;
		public static final int ToolsButton_White = 0x7f09005c;
		public static final int ToolsButton_White_Note = 0x7f09005d;
		public static final int Transparent = 0x7f09005a;
		public static final int app_logo_shadow = 0x7f090060;
		public static final int best_beautiful_libs_publish_pop_windwo = 0x7f090088;
		public static final int blue_btn = 0x7f090048;
		public static final int corner_light_btn_bg = 0x7f09007d;
		public static final int infocomplete_text = 0x7f090057;
		public static final int opencourse_download_selectbar_style = 0x7f090089;
		public static final int popupwindow_anmation = 0x7f090075;
		public static final int popupwindow_bottom_anmation = 0x7f090025;
		public static final int popupwindow_left_anmation = 0x7f090026;
		public static final int spinner_bottom = 0x7f090062;
		public static final int style_best_beautiful_lib_publish_input = 0x7f090086;
		public static final int style_best_beautiful_lib_publish_input_tip = 0x7f090087;
		public static final int text_14_black = 0x7f090065;
		public static final int text_14_dark_wood = 0x7f09006f;
		public static final int text_14_wood = 0x7f09006a;
		public static final int text_16_black = 0x7f090066;
		public static final int text_16_dark_wood = 0x7f090070;
		public static final int text_16_wood = 0x7f09006b;
		public static final int text_20_black = 0x7f090067;
		public static final int text_20_dark_wood = 0x7f090071;
		public static final int text_20_wood = 0x7f09006c;
		public static final int text_22_black = 0x7f090068;
		public static final int text_22_dark_wood = 0x7f090072;
		public static final int text_22_wood = 0x7f09006d;
		public static final int text_24_black = 0x7f090069;
		public static final int text_24_dark_wood = 0x7f090073;
		public static final int text_24_wood = 0x7f09006e;
		public static final int text_black = 0x7f090007;
		public static final int text_black_11 = 0x7f090008;
		public static final int text_black_12 = 0x7f090009;
		public static final int text_black_13 = 0x7f09000a;
		public static final int text_black_14 = 0x7f09000b;
		public static final int text_black_15 = 0x7f09000c;
		public static final int text_read_pdg = 0x7f090027;
		public static final int text_read_pdg_catalog = 0x7f090028;
		public static final int text_white = 0x7f090002;
		public static final int text_white_10 = 0x7f090003;
		public static final int text_white_14 = 0x7f090004;
		public static final int text_white_16 = 0x7f090005;
		public static final int text_white_18 = 0x7f090006;
		public static final int text_wood = 0x7f090010;
		public static final int text_wood_16 = 0x7f09000d;
		public static final int text_wood_dark = 0x7f090011;
		public static final int text_wood_dark_13 = 0x7f09000e;
		public static final int text_wood_dark_15 = 0x7f09000f;
		public static final int text_wood_dark_16 = 0x7f090012;
		public static final int tv_list_item_14 = 0x7f09007e;
		public static final int wood_btn_bookmark = 0x7f090081;
    }
    public static final class styleable {
		public static final int[] CellLayout = new int[]{
			0x7f010014, 0x7f010015
		};
		public static final int CellLayout_longAxisCells = 1;
		public static final int CellLayout_shortAxisCells = 0;
		  public static final int[] CellLayout_Layout = new int[]{
			   0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
			   0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
			   0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021
		  };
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
		  public static final int[] ClassifyEditor = new int[]{
			   0x7f01002a,
		  };
		  public static final int ClassifyEditor_editModeDrawable = 0;
		 	  public static final int	[] ExtAttribute = new int[]{
				   0x7f010013,
			  };
			  public static final int ExtAttribute_fadeColor = 0;
			  public static final int[] GLViewSwitcher = new int[]{
				   0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				   0x7f010007
			  };
			  public static final int GLViewSwitcher_animationDuration = 3;
			  public static final int GLViewSwitcher_dynamic = 0;
			  public static final int GLViewSwitcher_originZ = 2;
			  public static final int GLViewSwitcher_zOrderOnTop = 1;
			  public static final int GLViewSwitcher_zdeep = 4;
			  public static final int[] TabButton = new int[]{
				   0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
			       0x7f01000f
			  };
			  public static final int TabButton_icon = 1;
			  public static final int TabButton_itemId = 0;
			  public static final int TabButton_label = 2;
			  public static final int TabButton_selected = 3;
			  public static final int TabButton_tabLayout = 4;
		public static final int[] MaskView = new int[]{
			0x7F010010,0x7F010011,0x7F010012
		};
		public static final int MaskView_frame=0;
		public static final int MaskView_widthPercentToParent=1;
		public static final int MaskView_heightPercentToParent=2;
			  public static final int[] SliderViewSwitcher = new int[]{
				   0x7f010008, 0x7f010009
			  };
			  public static final int SliderViewSwitcher_animAngle = 1;
			  public static final int SliderViewSwitcher_animZ = 0;	
			  public static final int[] TextAppearance = new int[]{
				   0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
				   0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033
			  };
			  public static final int TextAppearance_textAllCaps = 7;
			  public static final int TextAppearance_textColorFZ = 0;
			  public static final int TextAppearance_textColorHighlight = 4;
			  public static final int TextAppearance_textColorHint = 5;
			  public static final int TextAppearance_textColorLink = 6;
			  public static final int TextAppearance_textSizeFZ = 1;
			  public static final int TextAppearance_textStyle = 2;
			  public static final int TextAppearance_typeface = 3;
			  public static final int[] Switch = new int[]{
				   0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
				   0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
				   0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f
			  };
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
			  public static final int[] Switch_Style = new int[]{
				   0x7f01002b
			  };
			  public static final int Switch_Style_switchStyle = 0;
			  public static final int[] PullToRefresh = new int[]{
				   0x7f010045, 0x7f010046, 0x7f010047, 0x7f010048
			  };
			  public static final int PullToRefresh_adapterViewBackground = 0;
			  public static final int PullToRefresh_headerBackground = 1;
			  public static final int PullToRefresh_headerTextColor = 2;
			  public static final int PullToRefresh_mode = 3;
			  public static final int[] ScholarShipSelectBar = new int[]{
				   0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
				   0x7f010044
			  };
			  public static final int ScholarShipSelectBar_bgColor = 2;
			  public static final int ScholarShipSelectBar_inflateLayoutResource = 0;
			  public static final int ScholarShipSelectBar_scrollbarColor = 4;
			  public static final int ScholarShipSelectBar_showItemNum = 1;
			  public static final int ScholarShipSelectBar_touchColor = 3;
			  public static final int[] GeneralSelectBar = new int[]{
				  0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c,
				  0x7f01004d, 0x7f01004e
			  };
			  public static final int GeneralSelectBar_centerBlockBackgroundResource = 4;
			  public static final int GeneralSelectBar_centerBlockLayoutResource = 5;
			  public static final int GeneralSelectBar_centerBlockPaddingBottom = 3;
			  public static final int GeneralSelectBar_centerBlockPaddingLeft = 0;
			  public static final int GeneralSelectBar_centerBlockPaddingRight = 1;
			  public static final int GeneralSelectBar_centerBlockPaddingTop = 2;
			  public static final int[] GridView = new int[]{
				  0x7f01000a
			  };
			  public static final int GridView_verticalSpacing = 0;
				public static final int[] Panel = new int[]{
				   0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
				   0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029
			  };
			  public static final int Panel_animation_Duration = 0;
			  public static final int Panel_closedHandle = 7;
			  public static final int Panel_content = 3;
			  public static final int Panel_handle = 2;
			  public static final int Panel_linearFlying = 4;
			  public static final int Panel_openedHandle = 6;
			  public static final int Panel_position = 1;
			  public static final int Panel_weight = 5;
				public static final int[] AbsAdapterView = new int[]{
				   0x0101013f, 0x01010140, 0x7f010000, 0x7f010001,
				   0x7f010002
			  };
			  public static final int AbsAdapterView_android_minHeight = 1;
			  public static final int AbsAdapterView_android_minWidth = 0;
			  public static final int AbsAdapterView_columnWidth = 2;
			  public static final int AbsAdapterView_horizontalSpacing = 3;
			  public static final int AbsAdapterView_translateAnimationInterpolator = 4;
    }
}
