/*
 * Holds one int constant per drawable name, and code passes each one to Android resource lookups
 * in place of the name. The values rise strictly in the same order as the names sort
 * alphabetically. Most neighbours are one apart, but some pairs jump by larger amounts. Nothing is
 * computed or stored at run time, because every field is a compile-time constant, so the class
 * keeps no state and needs no call order.
 */
package com.solbebex.baselib;

/**
 * Being final with only static members, the class cannot be subclassed and works purely as a
 * namespace. Its implicit public constructor would build an object that carries nothing, so
 * callers read the fields through the class name.
 */
public final class R$drawable {
   /**
    * Each initializer is a constant expression, so Java copies the number directly into every
    * class that reads the field. Changing a value here therefore does not reach classes compiled
    * earlier until they are compiled again. Because the values strictly increase from top to
    * bottom, no two fields share a number, and a switch over these ids cannot hit a duplicate case
    * label.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131165205;
   public static final int abc_action_bar_item_background_material = 2131165206;
   public static final int abc_btn_borderless_material = 2131165207;
   public static final int abc_btn_check_material = 2131165208;
   public static final int abc_btn_check_material_anim = 2131165209;
   /**
    * Numeric suffixes such as 000 and 015 belong to the name only and are not offsets. These two
    * entries sit on adjacent ids, 2131165210 and 2131165211, so 015 is one above 000, not fifteen.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131165210;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131165211;
   public static final int abc_btn_colored_material = 2131165212;
   public static final int abc_btn_default_mtrl_shape = 2131165213;
   public static final int abc_btn_radio_material = 2131165214;
   public static final int abc_btn_radio_material_anim = 2131165215;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131165216;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131165217;
   /**
    * The suffixes 00001 and 00012 likewise map to adjacent values, 2131165218 and 2131165219. An
    * id therefore cannot be derived by adding the difference between two suffixes.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165218;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165219;
   public static final int abc_cab_background_internal_bg = 2131165220;
   public static final int abc_cab_background_top_material = 2131165221;
   public static final int abc_cab_background_top_mtrl_alpha = 2131165222;
   public static final int abc_control_background_material = 2131165223;
   public static final int abc_dialog_material_background = 2131165224;
   public static final int abc_edit_text_material = 2131165225;
   public static final int abc_ic_ab_back_material = 2131165226;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131165227;
   public static final int abc_ic_clear_material = 2131165228;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165229;
   public static final int abc_ic_go_search_api_material = 2131165230;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165231;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131165232;
   public static final int abc_ic_menu_overflow_material = 2131165233;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165234;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165235;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131165236;
   public static final int abc_ic_search_api_material = 2131165237;
   public static final int abc_ic_voice_search_api_material = 2131165238;
   public static final int abc_item_background_holo_dark = 2131165239;
   public static final int abc_item_background_holo_light = 2131165240;
   public static final int abc_list_divider_material = 2131165241;
   public static final int abc_list_divider_mtrl_alpha = 2131165242;
   public static final int abc_list_focused_holo = 2131165243;
   public static final int abc_list_longpressed_holo = 2131165244;
   public static final int abc_list_pressed_holo_dark = 2131165245;
   public static final int abc_list_pressed_holo_light = 2131165246;
   public static final int abc_list_selector_background_transition_holo_dark = 2131165247;
   public static final int abc_list_selector_background_transition_holo_light = 2131165248;
   public static final int abc_list_selector_disabled_holo_dark = 2131165249;
   public static final int abc_list_selector_disabled_holo_light = 2131165250;
   public static final int abc_list_selector_holo_dark = 2131165251;
   public static final int abc_list_selector_holo_light = 2131165252;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165253;
   public static final int abc_popup_background_mtrl_mult = 2131165254;
   public static final int abc_ratingbar_indicator_material = 2131165255;
   public static final int abc_ratingbar_material = 2131165256;
   public static final int abc_ratingbar_small_material = 2131165257;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131165258;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165259;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165260;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131165261;
   public static final int abc_scrubber_track_mtrl_alpha = 2131165262;
   public static final int abc_seekbar_thumb_material = 2131165263;
   public static final int abc_seekbar_tick_mark_material = 2131165264;
   public static final int abc_seekbar_track_material = 2131165265;
   public static final int abc_spinner_mtrl_am_alpha = 2131165266;
   public static final int abc_spinner_textfield_background_material = 2131165267;
   public static final int abc_star_black_48dp = 2131165268;
   public static final int abc_star_half_black_48dp = 2131165269;
   public static final int abc_switch_thumb_material = 2131165270;
   public static final int abc_switch_track_mtrl_alpha = 2131165271;
   public static final int abc_tab_indicator_material = 2131165272;
   public static final int abc_tab_indicator_mtrl_alpha = 2131165273;
   public static final int abc_text_cursor_material = 2131165274;
   public static final int abc_text_select_handle_left_mtrl = 2131165275;
   public static final int abc_text_select_handle_middle_mtrl = 2131165276;
   public static final int abc_text_select_handle_right_mtrl = 2131165277;
   public static final int abc_textfield_activated_mtrl_alpha = 2131165278;
   public static final int abc_textfield_default_mtrl_alpha = 2131165279;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131165280;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131165281;
   public static final int abc_textfield_search_material = 2131165282;
   /**
    * Every entry from the top down to this one runs one apart with no break. Starting at
    * 2131165205 and taking 78 steps gives 2131165283 here.
    */
   public static final int abc_vector_test = 2131165283;
   /**
    * The sequence jumps here from 2131165283 to 2131165380, a gap of 97. Stepping to a "next" id
    * by adding 1 to the previous entry would produce a number that matches no field in this class,
    * so each id must be read by its own name.
    */
   public static final int avd_hide_password = 2131165380;
   public static final int avd_show_password = 2131165381;
   /**
    * This value is 2131165382 and the next field holds 2131165394. The eleven numbers between them
    * match no field here.
    */
   public static final int baselib_setting = 2131165382;
   public static final int brvah_sample_footer_loading = 2131165394;
   public static final int brvah_sample_footer_loading_progress = 2131165395;
   /**
    * The btn entries take eight consecutive ids, 2131165396 through 2131165403. Still states and
    * their transition animations alternate by name, but nothing in the values marks which is
    * which.
    */
   public static final int btn_checkbox_checked_mtrl = 2131165396;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165397;
   public static final int btn_checkbox_unchecked_mtrl = 2131165398;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165399;
   public static final int btn_radio_off_mtrl = 2131165400;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131165401;
   public static final int btn_radio_on_mtrl = 2131165402;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131165403;
   /**
    * The values jump from 2131165403 to 2131165423, a gap of twenty, before this run of five
    * consecutive ids.
    */
   public static final int design_fab_background = 2131165423;
   public static final int design_ic_visibility = 2131165424;
   public static final int design_ic_visibility_off = 2131165425;
   public static final int design_password_eye = 2131165426;
   public static final int design_snackbar_background = 2131165427;
   /**
    * The ic_ entries are spread unevenly at 2131165448, 2131165454 and 2131165457, steps of six
    * and three. No fixed stride walks from one to the next.
    */
   public static final int ic_clock_black_24dp = 2131165448;
   public static final int ic_keyboard_black_24dp = 2131165454;
   /**
    * From here the four ic_mtrl entries run consecutively, 2131165457 to 2131165460.
    */
   public static final int ic_mtrl_checked_circle = 2131165457;
   public static final int ic_mtrl_chip_checked_black = 2131165458;
   public static final int ic_mtrl_chip_checked_circle = 2131165459;
   public static final int ic_mtrl_chip_close_circle = 2131165460;
   /**
    * The values jump from 2131165460 to 2131165484, a gap of 24.
    */
   public static final int material_cursor_drawable = 2131165484;
   public static final int material_ic_calendar_black_24dp = 2131165485;
   public static final int material_ic_clear_black_24dp = 2131165486;
   public static final int material_ic_edit_black_24dp = 2131165487;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165488;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165489;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165490;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165491;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131165492;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131165493;
   /**
    * From material_cursor_drawable at 2131165484 through notify_panel_notification_icon_bg at
    * 2131165516, the values run without a gap: 33 fields over 33 numbers.
    */
   public static final int mtrl_dialog_background = 2131165494;
   public static final int mtrl_dropdown_arrow = 2131165495;
   public static final int mtrl_ic_arrow_drop_down = 2131165496;
   public static final int mtrl_ic_arrow_drop_up = 2131165497;
   public static final int mtrl_ic_cancel = 2131165498;
   public static final int mtrl_ic_error = 2131165499;
   public static final int mtrl_navigation_bar_item_background = 2131165500;
   public static final int mtrl_popupmenu_background = 2131165501;
   public static final int mtrl_popupmenu_background_dark = 2131165502;
   public static final int mtrl_tabs_default_indicator = 2131165503;
   public static final int navigation_empty_icon = 2131165504;
   /**
    * The notification entries keep alphabetical order among themselves, so
    * notification_bg_low_normal sits before notification_bg_normal even though the two names share
    * a stem.
    */
   public static final int notification_action_background = 2131165505;
   public static final int notification_bg = 2131165506;
   public static final int notification_bg_low = 2131165507;
   public static final int notification_bg_low_normal = 2131165508;
   public static final int notification_bg_low_pressed = 2131165509;
   public static final int notification_bg_normal = 2131165510;
   public static final int notification_bg_normal_pressed = 2131165511;
   public static final int notification_icon_background = 2131165512;
   public static final int notification_template_icon_bg = 2131165513;
   public static final int notification_template_icon_low_bg = 2131165514;
   public static final int notification_tile_bg = 2131165515;
   public static final int notify_panel_notification_icon_bg = 2131165516;
   /**
    * After this value, 2131165517, the numbers skip to 2131165521 for the next field and then to
    * 2131165523. Those gaps are four and two.
    */
   public static final int permissionx_default_dialog_bg = 2131165517;
   public static final int test_custom_background = 2131165521;
   public static final int tooltip_frame_dark = 2131165523;
   public static final int tooltip_frame_light = 2131165524;
   /**
    * The ucrop group fills 19 consecutive ids, 2131165525 through 2131165543, in alphabetical
    * order of the names.
    */
   public static final int ucrop_crop = 2131165525;
   public static final int ucrop_ic_angle = 2131165526;
   public static final int ucrop_ic_crop = 2131165527;
   public static final int ucrop_ic_crop_unselected = 2131165528;
   public static final int ucrop_ic_cross = 2131165529;
   public static final int ucrop_ic_done = 2131165530;
   public static final int ucrop_ic_next = 2131165531;
   public static final int ucrop_ic_reset = 2131165532;
   public static final int ucrop_ic_rotate = 2131165533;
   public static final int ucrop_ic_rotate_unselected = 2131165534;
   public static final int ucrop_ic_scale = 2131165535;
   public static final int ucrop_ic_scale_unselected = 2131165536;
   public static final int ucrop_rotate = 2131165537;
   public static final int ucrop_scale = 2131165538;
   public static final int ucrop_shadow_upside = 2131165539;
   public static final int ucrop_vector_ic_crop = 2131165540;
   /**
    * This entry and the animated one below it are adjacent, 2131165541 and 2131165542. They are
    * separate ids, so code must choose one explicitly rather than derive one from the other.
    */
   public static final int ucrop_vector_loader = 2131165541;
   public static final int ucrop_vector_loader_animated = 2131165542;
   /**
    * This is the last and largest value, 2131165543, which is still below Integer.MAX_VALUE,
    * 2147483647. Every value here is therefore a positive int that fits without overflow, and any
    * new field placed above it must still fit in an int.
    */
   public static final int ucrop_wrapper_controls_shape = 2131165543;
}
