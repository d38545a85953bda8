/*
 * Holds one int constant per integer resource. Each value is an id, not the integer itself, and
 * the number it names is read at run time through Resources.getInteger. The ids share package byte
 * 0x7f and type byte 0x09 and run in name order, one apart, from 0x7f090000 to 0x7f09001f.
 */
package com.ixsalio.android.supplier;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f090000;
    public static final int abc_config_activityShortDur = 0x7f090001;
    public static final int app_bar_elevation_anim_duration = 0x7f090002;
    public static final int bottom_sheet_slide_duration = 0x7f090003;
    public static final int cancel_button_image_alpha = 0x7f090004;
    public static final int config_navAnimTime = 0x7f090005;
    public static final int config_tooltipAnimTime = 0x7f090006;
    public static final int design_snackbar_text_max_lines = 0x7f090007;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f090008;
    public static final int google_play_services_version = 0x7f090009;
    public static final int hide_password_duration = 0x7f09000a;
    public static final int material_motion_duration_long_1 = 0x7f09000b;
    public static final int material_motion_duration_long_2 = 0x7f09000c;
    public static final int material_motion_duration_medium_1 = 0x7f09000d;
    public static final int material_motion_duration_medium_2 = 0x7f09000e;
    public static final int material_motion_duration_short_1 = 0x7f09000f;
    public static final int material_motion_duration_short_2 = 0x7f090010;
    public static final int material_motion_path = 0x7f090011;
    public static final int mtrl_badge_max_character_count = 0x7f090012;
    public static final int mtrl_btn_anim_delay_ms = 0x7f090013;
    public static final int mtrl_btn_anim_duration_ms = 0x7f090014;
    public static final int mtrl_calendar_header_orientation = 0x7f090015;
    public static final int mtrl_calendar_selection_text_lines = 0x7f090016;
    public static final int mtrl_calendar_year_selector_span = 0x7f090017;
    public static final int mtrl_card_anim_delay_ms = 0x7f090018;
    public static final int mtrl_card_anim_duration_ms = 0x7f090019;
    public static final int mtrl_chip_anim_duration = 0x7f09001a;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f09001b;
    /**
     * photos_columns_easy_photos is 0x7f09001c, entry 28. Using the field directly as a column
     * count would give that large id value instead of the configured number, so pass it through
     * getResources().getInteger first. Like the drawable ids, these values are compile-time
     * constants inlined into every caller.
     */
    public static final int photos_columns_easy_photos = 0x7f09001c;
    public static final int show_password_duration = 0x7f09001d;
    public static final int status_bar_notification_info_maxnum = 0x7f09001e;
    public static final int ucrop_progress_loading_anim_time = 0x7f09001f;
}
