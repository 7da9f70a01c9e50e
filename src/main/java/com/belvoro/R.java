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

    }

}
