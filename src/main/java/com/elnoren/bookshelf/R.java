package com.elnoren.bookshelf;

/** The bookshelf library's resources: the names its classes use, with the app's values. */
public final class R {
    public static final class anim {
        public static final int scale_in_left = 0x7f04001c;
        public static final int slide_out_right = 0x7f040032;
    }
    public static final class id {
        public static final int action = 0x7f0c0199;
        public static final int author = 0x7f0c00ec;
        public static final int author_detail = 0x7f0c010f;
        public static final int bookSwitcher = 0x7f0c018f;
        public static final int book_cover = 0x7f0c00e4;
        public static final int book_name = 0x7f0c00e5;
        public static final int book_name_detail = 0x7f0c010d;
        public static final int book_progressbar = 0x7f0c00ea;
        public static final int book_type_detail = 0x7f0c0117;
        public static final int booklist = 0x7f0c0197;
        public static final int bookshelf = 0x7f0c0196;
        public static final int bookshelf_control_panel_stub = 0x7f0c018a;
        public static final int bookshelf_search_bar_stub = 0x7f0c0190;
        public static final int btnAdd = 0x7f0c018d;
        public static final int btnBack = 0x7f0c0034;
        public static final int btnBooklist = 0x7f0c018b;
        public static final int btnDel = 0x7f0c018e;
        public static final int cbWithDeleteLocalBook = 0x7f0c00f3;
        public static final int delete = 0x7f0c0194;
        public static final int deleter = 0x7f0c00ed;
        public static final int editBtn = 0x7f0c018c;
        public static final int file_path_detail = 0x7f0c0119;
        public static final int finish = 0x7f0c0195;
        public static final int inverse = 0x7f0c0192;
        public static final int keyword = 0x7f0c0198;
        public static final int load_state = 0x7f0c00e8;
        public static final int moveTo = 0x7f0c0193;
        public static final int publish_date_detail = 0x7f0c0113;
        public static final int publisher_detail = 0x7f0c0111;
        public static final int selectAll = 0x7f0c0191;
        public static final int total_pages_detail = 0x7f0c0115;
        public static final int tvDeleteBookName = 0x7f0c00f2;
        public static final int tvDeleteBookNotice = 0x7f0c00f4;
        public static final int tvTitle = 0x7f0c0026;
    }
    public static final class layout {
        public static final int book = 0x7f03002b;
        public static final int book1 = 0x7f03002c;
        public static final int book_delete_alert = 0x7f030030;
        public static final int book_detail3 = 0x7f030032;
        public static final int bookshelf = 0x7f030056;
        public static final int bookshelf_control_panel = 0x7f030058;
        public static final int bookshelf_grid = 0x7f030059;
        public static final int bookshelf_list = 0x7f03005a;
        public static final int bookshelf_search_bar = 0x7f03005b;
    }
    public static final class string {
        public static final int book_detail_title = 0x7f0800c4;
        public static final int cancel_donwload_book = 0x7f080121;
        public static final int close = 0x7f08008a;
        public static final int default_book_classify = 0x7f08010e;
        public static final int del_books__tip = 0x7f080119;
        public static final int delete_book = 0x7f080127;
        public static final int detail_info_book = 0x7f080126;
        public static final int downloading = 0x7f080122;
        public static final int downloading_error = 0x7f080123;
        public static final int move_to_classify_book = 0x7f080125;
        public static final int my_bookshelf = 0x7f08010c;
        public static final int no = 0x7f08001c;
        public static final int pause = 0x7f080124;
        public static final int read_book = 0x7f08011f;
        public static final int resume_donwload_book = 0x7f080120;
        public static final int sure_to_delete_book = 0x7f08011d;
        public static final int warning = 0x7f08001a;
        public static final int yes = 0x7f08001b;
    }
}
