/*
 * Maps each animation resource name to a fixed int ID that Android resource lookups accept, one
 * public constant per entry. Every value shares the high part 0x7f01, and the low part counts up
 * by one in the alphabetical order of the names, from abc_fade_in at 0x7f010000 to
 * ucrop_loader_circle_scale at 0x7f010037, so all 56 IDs in the class are distinct. Nothing here
 * holds state or needs any order of calls; the class only groups the values.
 */
package com.ixsalio.android.supplier;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant and code
 * that reads it has the number built in; if a value here changes, that code must be rebuilt to see
 * the new number.
 */
public final class R$anim {
  /**
   * This is the lowest ID in the class; the next name in order, abc_fade_out, is this value plus
   * one, 0x7f010001.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int baselib_activity_close_enter = 0x7f01000c;

  public static final int baselib_activity_close_exit = 0x7f01000d;

  public static final int baselib_activity_open_enter = 0x7f01000e;

  public static final int baselib_activity_open_exit = 0x7f01000f;

  public static final int baselib_dialog_bottom_in = 0x7f010010;

  public static final int baselib_dialog_center_in = 0x7f010011;

  public static final int baselib_dialog_center_out = 0x7f010012;

  public static final int baselib_dialog_fade_out = 0x7f010013;

  public static final int baselib_dialog_left_bottom_in = 0x7f010014;

  public static final int baselib_dialog_left_in = 0x7f010015;

  public static final int baselib_dialog_left_top_in = 0x7f010016;

  public static final int baselib_dialog_loading_in = 0x7f010017;

  public static final int baselib_dialog_loading_out = 0x7f010018;

  public static final int baselib_dialog_right_bottom_in = 0x7f010019;

  public static final int baselib_dialog_right_in = 0x7f01001a;

  public static final int baselib_dialog_right_top_in = 0x7f01001b;

  public static final int baselib_dialog_top_in = 0x7f01001c;

  /**
   * Entries keep their alphabetical slot rather than grouping by library, so the btn_ entries
   * follow baselib_dialog_top_in at 0x7f01001c directly, starting at 0x7f01001d.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001d;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001e;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001f;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010020;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010021;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010022;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010023;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010024;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010025;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010026;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010027;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010028;

  public static final int design_bottom_sheet_slide_in = 0x7f010029;

  public static final int design_bottom_sheet_slide_out = 0x7f01002a;

  public static final int design_snackbar_in = 0x7f01002b;

  public static final int design_snackbar_out = 0x7f01002c;

  public static final int fast_out_extra_slow_in = 0x7f01002d;

  public static final int fragment_fast_out_extra_slow_in = 0x7f01002e;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f01002f;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010030;

  public static final int mtrl_card_lowers_interpolator = 0x7f010031;

  public static final int nav_default_enter_anim = 0x7f010032;

  public static final int nav_default_exit_anim = 0x7f010033;

  public static final int nav_default_pop_enter_anim = 0x7f010034;

  public static final int nav_default_pop_exit_anim = 0x7f010035;

  /**
   * The last entry, 0x7f010037, lies 55 steps above the first. That matches the 56 constants in
   * the class, so the sequence has no gaps.
   */
  public static final int ucrop_loader_circle_path = 0x7f010036;

  public static final int ucrop_loader_circle_scale = 0x7f010037;
}
