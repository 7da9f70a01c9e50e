package com.belvoro;

public final class R {
	public static final class string {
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
		public static final int add_subscription = 0x7f0802a3;
		public static final int added_subscription = 0x7f0802a2;
		public static final int added = 0x7f0802a1;
		public static final int adding = 0x7f0802a4;
		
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
		public static final int about = 0x7f080313;		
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
			  //GLViewSwitcher
			  public static final int[] GLViewSwitcher = new int[]{
				   0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				   0x7f010007
			  };
			  public static final int GLViewSwitcher_animationDuration = 3;
			  public static final int GLViewSwitcher_dynamic = 0;
			  public static final int GLViewSwitcher_originZ = 2;
			  public static final int GLViewSwitcher_zOrderOnTop = 1;
			  public static final int GLViewSwitcher_zdeep = 4;
			  //TabButton
			  public static final int[] TabButton = new int[]{
				   0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
			       0x7f01000f
			  };
			  public static final int TabButton_icon = 1;
			  public static final int TabButton_itemId = 0;
			  public static final int TabButton_label = 2;
			  public static final int TabButton_selected = 3;
			  public static final int TabButton_tabLayout = 4;
//MaskView
		public static final int[] MaskView = new int[]{
			0x7F010010,0x7F010011,0x7F010012
		};
		public static final int MaskView_frame=0;
		public static final int MaskView_widthPercentToParent=1;
		public static final int MaskView_heightPercentToParent=2;
			  
		//SliderViewSwitcher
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
