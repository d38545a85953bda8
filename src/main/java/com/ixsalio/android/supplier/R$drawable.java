/*
 * Holds one int constant per drawable resource, each an id that the Android resource system
 * resolves at run time to the drawable of the same name, for example through Resources.getDrawable
 * or ContextCompat.getDrawable. Every value follows the usual Android id layout 0xPPTTEEEE:
 * package byte 0x7f, type byte 0x07 shared by every entry here, and a 16-bit entry index. Entries
 * run in name order, and each id is one above the one before it, from 0x7f070015 to 0x7f07016b. No
 * method or state lives here; callers only read the fields.
 */
package com.ixsalio.android.supplier;

/**
 * The fields are constant variables (static final int with a literal initializer), so javac copies
 * each value into every class that reads it. After these ids are regenerated, a class compiled
 * against the old values keeps the old numbers until it is rebuilt too. Because ids are assigned
 * per build, store the resource name rather than the int when a reference must survive across app
 * versions.
 */
public final class R$drawable {
    /**
     * Worked decode of the first id: 0x7f070015 splits into package 0x7f, type 0x07 and entry
     * 0x0015, which is 21. The next field, 0x7f070016, differs only in the entry half, and that
     * step of one continues through every later field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070015;
    public static final int abc_action_bar_item_background_material = 0x7f070016;
    public static final int abc_btn_borderless_material = 0x7f070017;
    public static final int abc_btn_check_material = 0x7f070018;
    public static final int abc_btn_check_material_anim = 0x7f070019;
    /**
     * Each numbered frame name is its own entry with its own id. abc_btn_check_to_on_mtrl_000 and
     * _015 are 0x7f07001a and 0x7f07001b, and they are neighbours only because their names sort
     * together. Code that needs both frames must reference both constants.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07001a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07001b;
    public static final int abc_btn_colored_material = 0x7f07001c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07001d;
    public static final int abc_btn_radio_material = 0x7f07001e;
    public static final int abc_btn_radio_material_anim = 0x7f07001f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070020;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070021;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070022;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070023;
    public static final int abc_cab_background_internal_bg = 0x7f070024;
    public static final int abc_cab_background_top_material = 0x7f070025;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070026;
    public static final int abc_control_background_material = 0x7f070027;
    public static final int abc_dialog_material_background = 0x7f070028;
    public static final int abc_edit_text_material = 0x7f070029;
    public static final int abc_ic_ab_back_material = 0x7f07002a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07002b;
    public static final int abc_ic_clear_material = 0x7f07002c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07002d;
    public static final int abc_ic_go_search_api_material = 0x7f07002e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070030;
    public static final int abc_ic_menu_overflow_material = 0x7f070031;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070032;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070033;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070034;
    public static final int abc_ic_search_api_material = 0x7f070035;
    public static final int abc_ic_voice_search_api_material = 0x7f070036;
    /**
     * The _holo_dark and _holo_light names are two independent entries, 0x7f070037 and 0x7f070038.
     * Picking the light variant means passing that other constant; nothing in this class maps one
     * to the other.
     */
    public static final int abc_item_background_holo_dark = 0x7f070037;
    public static final int abc_item_background_holo_light = 0x7f070038;
    public static final int abc_list_divider_material = 0x7f070039;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07003a;
    public static final int abc_list_focused_holo = 0x7f07003b;
    public static final int abc_list_longpressed_holo = 0x7f07003c;
    public static final int abc_list_pressed_holo_dark = 0x7f07003d;
    public static final int abc_list_pressed_holo_light = 0x7f07003e;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003f;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070040;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070041;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070042;
    public static final int abc_list_selector_holo_dark = 0x7f070043;
    public static final int abc_list_selector_holo_light = 0x7f070044;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070045;
    public static final int abc_popup_background_mtrl_mult = 0x7f070046;
    /**
     * The three ratingbar entries (indicator, plain and small) have consecutive ids, 0x7f070047 to
     * 0x7f070049, but nothing links them. A lookup that should change with size has to choose the
     * matching constant itself.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f070047;
    public static final int abc_ratingbar_material = 0x7f070048;
    public static final int abc_ratingbar_small_material = 0x7f070049;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004a;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004b;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004c;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004d;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004e;
    public static final int abc_seekbar_thumb_material = 0x7f07004f;
    public static final int abc_seekbar_tick_mark_material = 0x7f070050;
    public static final int abc_seekbar_track_material = 0x7f070051;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070052;
    public static final int abc_spinner_textfield_background_material = 0x7f070053;
    public static final int abc_star_black_48dp = 0x7f070054;
    public static final int abc_star_half_black_48dp = 0x7f070055;
    public static final int abc_switch_thumb_material = 0x7f070056;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070057;
    public static final int abc_tab_indicator_material = 0x7f070058;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070059;
    public static final int abc_text_cursor_material = 0x7f07005a;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07005b;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07005c;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07005d;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07005e;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f07005f;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070060;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070061;
    public static final int abc_textfield_search_material = 0x7f070062;
    public static final int abc_vector_test = 0x7f070063;
    /**
     * The app_ entries from here to app_switch_track continue the same numbering without a gap,
     * 0x7f070064 through 0x7f0700c3. The numbers do not group them by prefix; only the name order
     * places them together.
     */
    public static final int app_bg_btn_blue = 0x7f070064;
    public static final int app_bg_btn_blue_r5 = 0x7f070065;
    public static final int app_bg_btn_blue_right_radius = 0x7f070066;
    public static final int app_bg_btn_blue_stroke = 0x7f070067;
    public static final int app_bg_btn_blue_stroke_left_radius = 0x7f070068;
    public static final int app_bg_btn_goods_label_dialog = 0x7f070069;
    public static final int app_bg_btn_modify_goods = 0x7f07006a;
    public static final int app_bg_f2f4f7_r5 = 0x7f07006b;
    /**
     * Corner-specific variants such as _bottom_r10, _top_r10 and plain _r10 are distinct ids.
     * Changing the shape a view uses means changing the constant. A slip between two similar names
     * still compiles as long as both names exist.
     */
    public static final int app_bg_fff_bottom_r10 = 0x7f07006c;
    public static final int app_bg_fff_r10 = 0x7f07006d;
    public static final int app_bg_fff_r30 = 0x7f07006e;
    public static final int app_bg_fff_r5 = 0x7f07006f;
    public static final int app_bg_fff_top_r10 = 0x7f070070;
    public static final int app_bg_fff_top_r15 = 0x7f070071;
    public static final int app_bg_fff_top_r30 = 0x7f070072;
    public static final int app_bg_goods_status = 0x7f070073;
    public static final int app_bg_holder = 0x7f070074;
    /**
     * The left, middle and right nav backgrounds are three ids, 0x7f070075 to 0x7f070077, and the
     * ids carry no position information. A caller that sets one per slot has to name the right
     * position itself.
     */
    public static final int app_bg_home_bottom_left_nav = 0x7f070075;
    public static final int app_bg_home_bottom_middle_nav = 0x7f070076;
    public static final int app_bg_home_bottom_right_nav = 0x7f070077;
    public static final int app_bg_home_top = 0x7f070078;
    public static final int app_bg_msg_dot = 0x7f070079;
    public static final int app_bg_pop_menu = 0x7f07007a;
    public static final int app_bg_rec_r4 = 0x7f07007b;
    public static final int app_bg_splash = 0x7f07007c;
    public static final int app_bg_stroke_blue_r5_0dp = 0x7f07007d;
    public static final int app_bg_stroke_blue_r5_1dp = 0x7f07007e;
    /**
     * The _normal and _select tab backgrounds form a two-state pair held as two ids, 0x7f07007f
     * and 0x7f070080. Code that toggles the state must swap between these constants.
     */
    public static final int app_bg_tab_supply_price_normal = 0x7f07007f;
    public static final int app_bg_tab_supply_price_select = 0x7f070080;
    public static final int app_bg_update_dialog = 0x7f070081;
    public static final int app_bg_update_dialog_top = 0x7f070082;
    public static final int app_btn_selector_spec = 0x7f070083;
    public static final int app_cb_selector_24 = 0x7f070084;
    /**
     * The ripple foregrounds are named by corner set (bl, br, tl, tr, top, bottom) and by radius,
     * and each is a separate id. Pairing one with a background of the same corners, such as
     * app_fg_btn_ripple_top_r10 with app_bg_fff_top_r10, is left to the caller; the ids themselves
     * hold no link.
     */
    public static final int app_fg_btn_ripple_bl_r10 = 0x7f070085;
    public static final int app_fg_btn_ripple_bottom_r10 = 0x7f070086;
    public static final int app_fg_btn_ripple_br_r10 = 0x7f070087;
    public static final int app_fg_btn_ripple_r10 = 0x7f070088;
    public static final int app_fg_btn_ripple_r5 = 0x7f070089;
    public static final int app_fg_btn_ripple_tl_r15 = 0x7f07008a;
    public static final int app_fg_btn_ripple_top_r10 = 0x7f07008b;
    public static final int app_fg_btn_ripple_tr_r15 = 0x7f07008c;
    /**
     * Zero never appears among these ids, because every value here has 0x7f in its top byte. A
     * caller that stores 0 to mean "no drawable" therefore cannot clash with any entry.
     */
    public static final int app_ic_about_us_logo = 0x7f07008d;
    public static final int app_ic_add_goods = 0x7f07008e;
    public static final int app_ic_add_spec = 0x7f07008f;
    public static final int app_ic_avatar_default = 0x7f070090;
    public static final int app_ic_checked = 0x7f070091;
    public static final int app_ic_close = 0x7f070092;
    public static final int app_ic_copy = 0x7f070093;
    public static final int app_ic_del = 0x7f070094;
    public static final int app_ic_dot = 0x7f070095;
    /**
     * app_ic_empty, app_ic_empty_bad_network and app_ic_empty_msg are three separate ids,
     * 0x7f070096 to 0x7f070098. Showing a different empty-state picture means passing a different
     * one of these constants.
     */
    public static final int app_ic_empty = 0x7f070096;
    public static final int app_ic_empty_bad_network = 0x7f070097;
    public static final int app_ic_empty_msg = 0x7f070098;
    public static final int app_ic_go_top = 0x7f070099;
    public static final int app_ic_id_card_national_emblem = 0x7f07009a;
    public static final int app_ic_id_card_portrait = 0x7f07009b;
    public static final int app_ic_modify = 0x7f07009c;
    public static final int app_ic_msg = 0x7f07009d;
    public static final int app_ic_notice = 0x7f07009e;
    public static final int app_ic_notification = 0x7f07009f;
    public static final int app_ic_package = 0x7f0700a0;
    public static final int app_ic_question = 0x7f0700a1;
    public static final int app_ic_uncheck = 0x7f0700a2;
    public static final int app_selector_switch = 0x7f0700a3;
    /**
     * The app_svg_ names are ordinary drawable ids like the rest. Their type byte is 0x07, the
     * same as every other entry, so an id does not tell a caller which file format backs the
     * drawable. Worked case: app_svg_add_goods_img is 0x7f0700a4, entry 0xa4, which is 164.
     */
    public static final int app_svg_add_goods_img = 0x7f0700a4;
    public static final int app_svg_arrow_back = 0x7f0700a5;
    public static final int app_svg_arrow_right = 0x7f0700a6;
    public static final int app_svg_check = 0x7f0700a7;
    public static final int app_svg_clear_black = 0x7f0700a8;
    public static final int app_svg_date = 0x7f0700a9;
    public static final int app_svg_delete_pink = 0x7f0700aa;
    public static final int app_svg_do_good_preview = 0x7f0700ab;
    public static final int app_svg_edit_goods = 0x7f0700ac;
    public static final int app_svg_express_car = 0x7f0700ad;
    public static final int app_svg_goods = 0x7f0700ae;
    public static final int app_svg_hint_close = 0x7f0700af;
    public static final int app_svg_image = 0x7f0700b0;
    public static final int app_svg_location_red = 0x7f0700b1;
    public static final int app_svg_mark_point = 0x7f0700b2;
    /**
     * Each bottom-navigation icon comes as a pair, a base name and a _selected name, for goods,
     * home, msg and order. The pair members sit one apart: app_svg_nav_home is 0x7f0700b5 (entry
     * 181) and app_svg_nav_home_selected is 0x7f0700b6 (entry 182). Code must not derive one id
     * from the other by adding one, because a new drawable whose name sorts between them would
     * shift the numbering.
     */
    public static final int app_svg_nav_goods = 0x7f0700b3;
    public static final int app_svg_nav_goods_selected = 0x7f0700b4;
    public static final int app_svg_nav_home = 0x7f0700b5;
    public static final int app_svg_nav_home_selected = 0x7f0700b6;
    public static final int app_svg_nav_msg = 0x7f0700b7;
    public static final int app_svg_nav_msg_selected = 0x7f0700b8;
    public static final int app_svg_nav_order = 0x7f0700b9;
    public static final int app_svg_nav_order_selected = 0x7f0700ba;
    public static final int app_svg_order = 0x7f0700bb;
    /**
     * The password invisible and visible icons are again two ids one apart. The same name-order
     * shift applies to them, so refer to each by its constant.
     */
    public static final int app_svg_password_invisible = 0x7f0700bc;
    public static final int app_svg_password_visible = 0x7f0700bd;
    public static final int app_svg_put_in_warehouse = 0x7f0700be;
    public static final int app_svg_search = 0x7f0700bf;
    public static final int app_svg_setting = 0x7f0700c0;
    public static final int app_svg_supply_price = 0x7f0700c1;
    /**
     * The switch thumb and track are separate ids, 0x7f0700c2 and 0x7f0700c3. A caller supplying
     * both has to pass each one on its own.
     */
    public static final int app_switch_thumb = 0x7f0700c2;
    public static final int app_switch_track = 0x7f0700c3;
    /**
     * avd_hide_password (0x7f0700c4, entry 196) and avd_show_password (0x7f0700c5) follow the app_
     * block directly. They are looked up like any other drawable id; whether the result can run as
     * an animation depends on the resource, not on anything in this class.
     */
    public static final int avd_hide_password = 0x7f0700c4;
    public static final int avd_show_password = 0x7f0700c5;
    public static final int baselib_setting = 0x7f0700c6;
    /**
     * Entries ending in _easy_photos, including bg_, ic_, progress_bar_ and thumb_ ones, are
     * spread through the class by name order rather than kept together; this one is 0x7f0700c7,
     * and thumb_seek_bar_alpha_easy_photos is 0x7f070152. Searching by suffix, not by id range,
     * finds them all.
     */
    public static final int bg_dialog_album_items_background_easy_photos = 0x7f0700c7;
    public static final int bg_dialog_loading_easy_photos = 0x7f0700c8;
    public static final int bg_menu_done_easy_photos = 0x7f0700c9;
    public static final int bg_second_level_menu_easy_photos = 0x7f0700ca;
    public static final int bg_seek_bar_alpha_easy_photos = 0x7f0700cb;
    public static final int bg_select_false_easy_photos = 0x7f0700cc;
    public static final int bg_select_false_unable_easy_photos = 0x7f0700cd;
    public static final int bg_select_true_easy_photos = 0x7f0700ce;
    public static final int bg_selected_frame_easy_photos = 0x7f0700cf;
    public static final int bg_selected_frame_puzzle_easy_photos = 0x7f0700d0;
    public static final int bg_text_sticker_editor_easy_photos = 0x7f0700d1;
    public static final int brvah_sample_footer_loading = 0x7f0700d2;
    public static final int brvah_sample_footer_loading_progress = 0x7f0700d3;
    /**
     * The btn_checkbox and btn_radio entries give a still image for each state plus a separately
     * named entry for each direction of change. checked_to_unchecked and unchecked_to_checked are
     * distinct ids, so they are not interchangeable even though their names differ only in word
     * order.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0700d4;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700d5;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700d6;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700d7;
    public static final int btn_radio_off_mtrl = 0x7f0700d8;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700d9;
    public static final int btn_radio_on_mtrl = 0x7f0700da;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700db;
    /**
     * The common_ entries form families by theme (dark, light), state (focused, normal, disabled)
     * and kind (icon, text): nineteen ids, 0x7f0700dc to 0x7f0700ee. Each combination is its own
     * constant, so an id for one combination cannot be worked out arithmetically from another.
     */
    public static final int common_full_open_on_phone = 0x7f0700dc;
    public static final int common_google_signin_btn_icon_dark = 0x7f0700dd;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700de;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700df;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700e0;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0700e1;
    public static final int common_google_signin_btn_icon_light = 0x7f0700e2;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700e3;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700e4;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700e5;
    public static final int common_google_signin_btn_text_dark = 0x7f0700e6;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700e7;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700e8;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700e9;
    public static final int common_google_signin_btn_text_disabled = 0x7f0700ea;
    public static final int common_google_signin_btn_text_light = 0x7f0700eb;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0700ec;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0700ed;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700ee;
    public static final int design_fab_background = 0x7f0700ef;
    public static final int design_ic_visibility = 0x7f0700f0;
    public static final int design_ic_visibility_off = 0x7f0700f1;
    public static final int design_password_eye = 0x7f0700f2;
    public static final int design_snackbar_background = 0x7f0700f3;
    public static final int googleg_disabled_color_18 = 0x7f0700f4;
    public static final int googleg_standard_color_18 = 0x7f0700f5;
    /**
     * gt3logo (0x7f0700fe) lands after gt3_new_error (0x7f0700fd) because '_' sorts before
     * lowercase letters. That puts all the gt3_ names ahead of it in both name and id order.
     */
    public static final int gt3_dialog_shape = 0x7f0700f6;
    public static final int gt3_lin_bg_shape = 0x7f0700f7;
    public static final int gt3_lin_click_shape = 0x7f0700f8;
    public static final int gt3_lin_file_shape = 0x7f0700f9;
    public static final int gt3_lin_success_shape = 0x7f0700fa;
    public static final int gt3_lin_wait_shape = 0x7f0700fb;
    public static final int gt3_new_bind_logo = 0x7f0700fc;
    public static final int gt3_new_error = 0x7f0700fd;
    public static final int gt3logo = 0x7f0700fe;
    /**
     * The colour-named ic_ entries are not contiguous: ic_camera_easy_photos, ic_clear_easy_photos
     * and ic_clock_black_24dp sit between ic_blue_easy_photos (0x7f070105) and ic_cyan_easy_photos
     * (0x7f070109). Code that lists the colours together must name each constant.
     */
    public static final int ic_album_item_choose_easy_photos = 0x7f0700ff;
    public static final int ic_album_items_name_easy_photos = 0x7f070100;
    public static final int ic_arrow_back_easy_photos = 0x7f070101;
    public static final int ic_arrow_down_easy_photos = 0x7f070102;
    public static final int ic_arrow_up_easy_photos = 0x7f070103;
    public static final int ic_black_easy_photos = 0x7f070104;
    public static final int ic_blue_easy_photos = 0x7f070105;
    public static final int ic_camera_easy_photos = 0x7f070106;
    public static final int ic_clear_easy_photos = 0x7f070107;
    public static final int ic_clock_black_24dp = 0x7f070108;
    public static final int ic_cyan_easy_photos = 0x7f070109;
    public static final int ic_delete_easyy_photos = 0x7f07010a;
    public static final int ic_edit_easy_photos = 0x7f07010b;
    public static final int ic_gray_easy_photos = 0x7f07010c;
    public static final int ic_green_easy_photos = 0x7f07010d;
    public static final int ic_keyboard_black_24dp = 0x7f07010e;
    public static final int ic_launcher_background = 0x7f07010f;
    public static final int ic_launcher_round = 0x7f070110;
    public static final int ic_mtrl_checked_circle = 0x7f070111;
    public static final int ic_mtrl_chip_checked_black = 0x7f070112;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070113;
    public static final int ic_mtrl_chip_close_circle = 0x7f070114;
    public static final int ic_notifications_easy_photos = 0x7f070115;
    public static final int ic_orange_easy_photos = 0x7f070116;
    public static final int ic_play_easy_photos = 0x7f070117;
    public static final int ic_purple_easy_photos = 0x7f070118;
    public static final int ic_puzzle_corner_easy_photos = 0x7f070119;
    public static final int ic_puzzle_flip_easy_photos = 0x7f07011a;
    public static final int ic_puzzle_mirror_easy_photos = 0x7f07011b;
    public static final int ic_puzzle_padding_easy_photos = 0x7f07011c;
    public static final int ic_puzzle_replace_easy_photos = 0x7f07011d;
    public static final int ic_puzzle_rotate_easy_photos = 0x7f07011e;
    public static final int ic_red_easy_photos = 0x7f07011f;
    public static final int ic_selector_easy_photos = 0x7f070120;
    public static final int ic_selector_true_easy_photos = 0x7f070121;
    public static final int ic_settings_easy_photos = 0x7f070122;
    public static final int ic_white_easy_photos = 0x7f070123;
    public static final int ic_yelow_easy_photos = 0x7f070124;
    /**
     * Ids stay fixed for the life of one build. Comparing a stored id against these constants with
     * == is valid while the app runs, but not across builds that change the drawable set.
     */
    public static final int jpush_ic_action_cancle = 0x7f070125;
    public static final int jpush_ic_action_close = 0x7f070126;
    public static final int jpush_ic_action_close2 = 0x7f070127;
    public static final int jpush_ic_richpush_actionbar_back = 0x7f070128;
    public static final int jpush_ic_richpush_actionbar_divider = 0x7f070129;
    public static final int jpush_richpush_btn_selector = 0x7f07012a;
    public static final int jpush_richpush_progressbar = 0x7f07012b;
    /**
     * material_ and mtrl_ sort apart because, after the shared "m", "a" comes before "t". So the
     * material_ block (0x7f07012c to 0x7f070135) ends before the mtrl_ block (0x7f070136 to
     * 0x7f07013f) begins.
     */
    public static final int material_cursor_drawable = 0x7f07012c;
    public static final int material_ic_calendar_black_24dp = 0x7f07012d;
    public static final int material_ic_clear_black_24dp = 0x7f07012e;
    public static final int material_ic_edit_black_24dp = 0x7f07012f;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070130;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070131;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070132;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070133;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070134;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070135;
    public static final int mtrl_dialog_background = 0x7f070136;
    public static final int mtrl_dropdown_arrow = 0x7f070137;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070138;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070139;
    public static final int mtrl_ic_cancel = 0x7f07013a;
    public static final int mtrl_ic_error = 0x7f07013b;
    public static final int mtrl_navigation_bar_item_background = 0x7f07013c;
    public static final int mtrl_popupmenu_background = 0x7f07013d;
    public static final int mtrl_popupmenu_background_dark = 0x7f07013e;
    public static final int mtrl_tabs_default_indicator = 0x7f07013f;
    public static final int navigation_empty_icon = 0x7f070140;
    /**
     * The notification_ backgrounds include normal, low, pressed and combined variants as eleven
     * separate ids, 0x7f070141 to 0x7f07014b. Each id names exactly one drawable, so choosing
     * among them by state is up to the caller.
     */
    public static final int notification_action_background = 0x7f070141;
    public static final int notification_bg = 0x7f070142;
    public static final int notification_bg_low = 0x7f070143;
    public static final int notification_bg_low_normal = 0x7f070144;
    public static final int notification_bg_low_pressed = 0x7f070145;
    public static final int notification_bg_normal = 0x7f070146;
    public static final int notification_bg_normal_pressed = 0x7f070147;
    public static final int notification_icon_background = 0x7f070148;
    public static final int notification_template_icon_bg = 0x7f070149;
    public static final int notification_template_icon_low_bg = 0x7f07014a;
    public static final int notification_tile_bg = 0x7f07014b;
    public static final int notify_panel_notification_icon_bg = 0x7f07014c;
    public static final int permissionx_default_dialog_bg = 0x7f07014d;
    public static final int progress_bar_easy_photos = 0x7f07014e;
    public static final int push_pure_close = 0x7f07014f;
    public static final int stat_sys_third_app_notify = 0x7f070150;
    public static final int test_custom_background = 0x7f070151;
    public static final int thumb_seek_bar_alpha_easy_photos = 0x7f070152;
    public static final int tooltip_frame_dark = 0x7f070153;
    public static final int tooltip_frame_light = 0x7f070154;
    /**
     * The ucrop_ entries pair icons with _unselected variants (crop, rotate, scale) as distinct
     * ids, for instance ucrop_ic_rotate 0x7f07015d and ucrop_ic_rotate_unselected 0x7f07015e. A
     * control that shows selection must switch between both constants.
     */
    public static final int ucrop_crop = 0x7f070155;
    public static final int ucrop_ic_angle = 0x7f070156;
    public static final int ucrop_ic_crop = 0x7f070157;
    public static final int ucrop_ic_crop_unselected = 0x7f070158;
    public static final int ucrop_ic_cross = 0x7f070159;
    public static final int ucrop_ic_done = 0x7f07015a;
    public static final int ucrop_ic_next = 0x7f07015b;
    public static final int ucrop_ic_reset = 0x7f07015c;
    public static final int ucrop_ic_rotate = 0x7f07015d;
    public static final int ucrop_ic_rotate_unselected = 0x7f07015e;
    public static final int ucrop_ic_scale = 0x7f07015f;
    public static final int ucrop_ic_scale_unselected = 0x7f070160;
    public static final int ucrop_rotate = 0x7f070161;
    public static final int ucrop_scale = 0x7f070162;
    public static final int ucrop_shadow_upside = 0x7f070163;
    public static final int ucrop_vector_ic_crop = 0x7f070164;
    public static final int ucrop_vector_loader = 0x7f070165;
    public static final int ucrop_vector_loader_animated = 0x7f070166;
    public static final int ucrop_wrapper_controls_shape = 0x7f070167;
    /**
     * The upsdk_ entries close the class. The last id, 0x7f07016b, has entry index 0x016b, which
     * is 363. A drawable added with a name that sorts after upsdk_third_download_bg would take the
     * next index.
     */
    public static final int upsdk_cancel_bg = 0x7f070168;
    public static final int upsdk_cancel_normal = 0x7f070169;
    public static final int upsdk_cancel_pressed_bg = 0x7f07016a;
    public static final int upsdk_third_download_bg = 0x7f07016b;
}
