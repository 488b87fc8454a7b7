package com.lannetix.are;

public final class R {
  public static final class array {
    public static int pickerColors = 2130903050;
  }

  public static final class attr {
    public static int backgroundColor = 2130968702;
  }

  public static final class color {
    public static int black_overlay = 2131099721;
    public static int table_view_default_selected_background_color = 2131100579;
    public static int table_view_default_separator_color = 2131100580;
    public static int table_view_default_shadow_background_color = 2131100581;
    public static int table_view_default_unselected_background_color = 2131100582;
    public static int white = 2131100593;
  }

  public static final class drawable {
    public static int bg_preview_media = 2131231052;
    public static int bg_table_col_btn = 2131231054;
    public static int bg_table_row_btn = 2131231055;
    public static int selector_circle_checked = 2131231469;
    public static int shape_board_bg = 2131231471;
  }

  public static final class id {
    public static int are_image_select_from_internet = 2131362010;
    public static int are_image_select_from_internet_layout = 2131362011;
    public static int are_image_select_from_local = 2131362012;
    public static int are_image_select_insert = 2131362013;
    public static int are_image_select_internet_image_url = 2131362014;
    public static int are_image_select_radio_group = 2131362015;
    public static int are_item = 2131362016;
    public static int cl_title_container = 2131362251;
    public static int edit_annex_icon_iv = 2131362435;
    public static int edit_annex_subtitle_tv = 2131362436;
    public static int edit_annex_title_tv = 2131362437;
    public static int et_link_addr = 2131362458;
    public static int et_link_addr_name = 2131362459;
    public static int hs_table_container = 2131362581;
    public static int icl_title = 2131362584;
    public static int image_mask = 2131362612;
    public static int iv_btn_add_table_col = 2131362659;
    public static int iv_btn_add_table_row = 2131362660;
    public static int iv_btn_back = 2131362661;
    public static int iv_btn_del_table_col = 2131362662;
    public static int iv_btn_del_table_row = 2131362663;
    public static int iv_camera_src = 2131362664;
    public static int iv_icon = 2131362665;
    public static int iv_image_checked = 2131362666;
    public static int iv_src = 2131362667;
    public static int ll_color_container = 2131362717;
    public static int ll_table_col_menu = 2131362719;
    public static int ll_table_row_menu = 2131362720;
    public static int rich_table = 2131363045;
    public static int rl_src_container = 2131363052;
    public static int rv_medias = 2131363062;
    public static int rv_palette = 2131363063;
    public static int table_toolbar = 2131363190;
    public static int tv_btn_close = 2131363317;
    public static int tv_btn_complete = 2131363318;
    public static int tv_btn_confirm = 2131363319;
    public static int tv_btn_full_size = 2131363320;
    public static int tv_dialog_title = 2131363321;
    public static int tv_icon_mark = 2131363323;
    public static int tv_image_name = 2131363324;
    public static int tv_pick_count = 2131363325;
  }

  public static final class layout {
    public static int activity_images_and_video_gallery = 2131558435;
    public static int are_image_select = 2131558470;
    public static int common_bottom_dialog_title = 2131558576;
    public static int dialog_fragment_edit_table = 2131558611;
    public static int dialog_link_input = 2131558612;
    public static int item_media_recyclerview = 2131558645;
    public static int item_rich_table_cell = 2131558649;
    public static int layout_view_rich_media_preview = 2131558650;
    public static int popup_window_color = 2131558738;
    public static int toolbar_item_view = 2131558763;
    public static int view_color_palette = 2131558764;
  }

  public static final class mipmap {
    public static int common_icon_increase_form = 2131755008;
    public static int common_icon_reduce_form = 2131755009;
    public static int default_image = 2131755010;
    public static int icon_add = 2131755011;
    public static int icon_camera = 2131755012;
    public static int icon_check_mark = 2131755013;
    public static int icon_checkbox_checked = 2131755014;
    public static int icon_checkbox_unchecked = 2131755015;
    public static int icon_circle_checked = 2131755016;
    public static int icon_circle_unchecked = 2131755017;
    public static int icon_file_audio = 2131755018;
    public static int icon_file_excel = 2131755019;
    public static int icon_file_file = 2131755020;
    public static int icon_file_folder = 2131755021;
    public static int icon_file_other = 2131755022;
    public static int icon_file_pdf = 2131755023;
    public static int icon_file_picture = 2131755024;
    public static int icon_file_ppt = 2131755025;
    public static int icon_file_txt = 2131755026;
    public static int icon_file_video = 2131755027;
    public static int icon_file_word = 2131755028;
    public static int icon_file_zip = 2131755029;
    public static int icon_left_arrow = 2131755030;
    public static int icon_toolitem_align_center = 2131755031;
    public static int icon_toolitem_align_center_sel = 2131755032;
    public static int icon_toolitem_align_left = 2131755033;
    public static int icon_toolitem_align_left_sel = 2131755034;
    public static int icon_toolitem_align_right = 2131755035;
    public static int icon_toolitem_align_right_sel = 2131755036;
    public static int icon_toolitem_background = 2131755037;
    public static int icon_toolitem_bold_checked = 2131755038;
    public static int icon_toolitem_bold_unchecked = 2131755039;
    public static int icon_toolitem_choose_picture = 2131755040;
    public static int icon_toolitem_emoji = 2131755041;
    public static int icon_toolitem_fontsize = 2131755042;
    public static int icon_toolitem_foregroundcolor = 2131755043;
    public static int icon_toolitem_hr_line = 2131755044;
    public static int icon_toolitem_indent_left = 2131755045;
    public static int icon_toolitem_indent_right = 2131755046;
    public static int icon_toolitem_italic_checked = 2131755047;
    public static int icon_toolitem_italic_unchecked = 2131755048;
    public static int icon_toolitem_linespacing_enlarge = 2131755049;
    public static int icon_toolitem_linespacing_shorten = 2131755050;
    public static int icon_toolitem_link = 2131755051;
    public static int icon_toolitem_list_bullet = 2131755052;
    public static int icon_toolitem_list_number = 2131755053;
    public static int icon_toolitem_quote = 2131755054;
    public static int icon_toolitem_strike_through_checked = 2131755055;
    public static int icon_toolitem_strike_through_unchecked = 2131755056;
    public static int icon_toolitem_subscript = 2131755057;
    public static int icon_toolitem_superscript = 2131755058;
    public static int icon_toolitem_todo = 2131755059;
    public static int icon_toolitem_underline_checked = 2131755060;
    public static int icon_toolitem_underline_unchecked = 2131755061;
    public static int icon_toolitem_video = 2131755062;
    public static int icon_video_play = 2131755063;
  }

  public static final class style {
    public static int ImageviewStyle = 2132017512;
    public static int TransparentBottomSheetStyle = 2132018022;
  }

  public static final class styleable {
    public static int[] RoundView = { 2130968702 };
    public static int RoundView_backgroundColor;
  }
}
