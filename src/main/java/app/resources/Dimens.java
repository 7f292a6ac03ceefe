/*
 * Maps each of these names to a fixed int value, held in public static final fields with no
 * methods or instance state. Most fields get their value from an inline literal, which makes them
 * constant expressions that a referencing class copies in when it is compiled. The rest are blank
 * finals set once in the static block at the end, so readers fetch those from this class at run
 * time. Taken together the values form ascending runs, such as 2131165199 through 2131165276 with
 * no gaps, where the static block supplies the missing numbers.
 */
package app.resources;

/**
 * With only static members, the class is used purely through its field names. The first read of a
 * blank final field, not of an inline one, is what runs the static initializer.
 */
public final class Dimens {

  /**
   * Declared without a value, so the compiler requires exactly one assignment in the static block.
   * It gets 2131165208, the number between 2131165207 on the overflow padding start field and
   * 2131165210 on the subtitle bottom margin field.
   */
  public static final int abc_action_bar_stacked_max_height;

  public static final int abc_action_bar_stacked_tab_max_width;

  /**
   * The inline literal makes this a constant variable: a class that reads it compiles the number
   * 2131165199 into its own code, so changing the value here has no effect on such a class until
   * that class is recompiled too.
   */
  public static final int abc_action_bar_content_inset_material = 2131165199;

  public static final int abc_action_bar_content_inset_with_nav = 2131165200;

  public static final int abc_action_bar_default_height_material = 2131165201;

  public static final int abc_action_bar_default_padding_end_material = 2131165202;

  public static final int abc_action_bar_default_padding_start_material = 2131165203;

  public static final int abc_action_bar_elevation_material = 2131165204;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165205;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165206;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165207;

  /**
   * The step from 2131165207 to 2131165210 is not a gap in the numbering; 2131165208 and
   * 2131165209 belong to the two stacked fields assigned in the static block.
   */
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165210;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165211;

  public static final int abc_action_button_min_height_material = 2131165212;

  public static final int abc_action_button_min_width_material = 2131165213;

  public static final int abc_action_button_min_width_overflow_material = 2131165214;

  public static final int abc_alert_dialog_button_bar_height = 2131165215;

  public static final int abc_alert_dialog_button_dimen = 2131165216;

  public static final int abc_button_inset_horizontal_material = 2131165217;

  public static final int abc_button_inset_vertical_material = 2131165218;

  public static final int abc_button_padding_horizontal_material = 2131165219;

  public static final int abc_button_padding_vertical_material = 2131165220;

  /**
   * Like every blank final here, this cannot be a switch case label, because a case label needs a
   * constant expression; if comparisons still work. Its value 2131165221 sits between the inline
   * 2131165220 above and 2131165223 below.
   */
  public static final int abc_cascading_menus_min_smallest_width;

  public static final int abc_config_prefDialogWidth;

  public static final int abc_control_corner_material = 2131165223;

  public static final int abc_control_inset_material = 2131165224;

  public static final int abc_control_padding_material = 2131165225;

  public static final int abc_dialog_corner_radius_material = 2131165226;

  public static final int abc_dialog_fixed_height_major = 2131165227;

  public static final int abc_dialog_fixed_height_minor = 2131165228;

  public static final int abc_dialog_fixed_width_major = 2131165229;

  public static final int abc_dialog_fixed_width_minor = 2131165230;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165231;

  public static final int abc_dialog_list_padding_top_no_title = 2131165232;

  public static final int abc_dialog_min_width_major = 2131165233;

  public static final int abc_dialog_min_width_minor = 2131165234;

  public static final int abc_dialog_padding_material = 2131165235;

  public static final int abc_dialog_padding_top_material = 2131165236;

  public static final int abc_dialog_title_divider_material = 2131165237;

  public static final int abc_disabled_alpha_material_dark = 2131165238;

  public static final int abc_disabled_alpha_material_light = 2131165239;

  /**
   * This field and the next get 2131165240 and 2131165241 in the static block, closing the gap
   * between the inline 2131165239 and 2131165242.
   */
  public static final int abc_dropdownitem_icon_width;

  public static final int abc_dropdownitem_text_padding_left;

  public static final int abc_dropdownitem_text_padding_right = 2131165242;

  public static final int abc_edit_text_inset_bottom_material = 2131165243;

  public static final int abc_edit_text_inset_horizontal_material = 2131165244;

  public static final int abc_edit_text_inset_top_material = 2131165245;

  public static final int abc_floating_window_z = 2131165246;

  public static final int abc_list_item_height_large_material = 2131165247;

  public static final int abc_list_item_height_material = 2131165248;

  public static final int abc_list_item_height_small_material = 2131165249;

  public static final int abc_list_item_padding_horizontal_material = 2131165250;

  public static final int abc_panel_menu_list_width = 2131165251;

  public static final int abc_progress_bar_height_material = 2131165252;

  /**
   * These two take 2131165253 and 2131165254 from the static block, which is why the inline values
   * jump from 2131165252 to 2131165255.
   */
  public static final int abc_search_view_preferred_height;

  public static final int abc_search_view_preferred_width;

  public static final int abc_seekbar_track_background_height_material = 2131165255;

  public static final int abc_seekbar_track_progress_height_material = 2131165256;

  public static final int abc_select_dialog_padding_start_material = 2131165257;

  public static final int abc_switch_padding = 2131165258;

  public static final int abc_text_size_body_1_material = 2131165259;

  public static final int abc_text_size_body_2_material = 2131165260;

  public static final int abc_text_size_button_material = 2131165261;

  public static final int abc_text_size_caption_material = 2131165262;

  public static final int abc_text_size_display_1_material = 2131165263;

  public static final int abc_text_size_display_2_material = 2131165264;

  public static final int abc_text_size_display_3_material = 2131165265;

  public static final int abc_text_size_display_4_material = 2131165266;

  public static final int abc_text_size_headline_material = 2131165267;

  public static final int abc_text_size_large_material = 2131165268;

  public static final int abc_text_size_medium_material = 2131165269;

  public static final int abc_text_size_menu_header_material = 2131165270;

  public static final int abc_text_size_menu_material = 2131165271;

  public static final int abc_text_size_small_material = 2131165272;

  public static final int abc_text_size_subhead_material = 2131165273;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165274;

  public static final int abc_text_size_title_material = 2131165275;

  public static final int abc_text_size_title_material_toolbar = 2131165276;

  /**
   * Numbering resumes at 2131165286 after 2131165276, so no field in this class holds 2131165277
   * through 2131165285; the compat fields then run to 2131165292.
   */
  public static final int compat_button_inset_horizontal_material = 2131165286;

  public static final int compat_button_inset_vertical_material = 2131165287;

  public static final int compat_button_padding_horizontal_material = 2131165288;

  public static final int compat_button_padding_vertical_material = 2131165289;

  public static final int compat_control_corner_material = 2131165290;

  public static final int compat_notification_large_icon_max_height = 2131165291;

  public static final int compat_notification_large_icon_max_width = 2131165292;

  /**
   * The next runs are 2131165348 to 2131165349 and 2131165353 to 2131165359; a value absent from
   * this class, such as 2131165350, matches none of its names.
   */
  public static final int disabled_alpha_material_dark = 2131165348;

  public static final int disabled_alpha_material_light = 2131165349;

  public static final int highlight_alpha_material_colored = 2131165353;

  public static final int highlight_alpha_material_dark = 2131165354;

  public static final int highlight_alpha_material_light = 2131165355;

  public static final int hint_alpha_material_dark = 2131165356;

  public static final int hint_alpha_material_light = 2131165357;

  public static final int hint_pressed_alpha_material_dark = 2131165358;

  public static final int hint_pressed_alpha_material_light = 2131165359;

  /**
   * The notification fields run unbroken from 2131165513 to 2131165527, each one greater than the
   * last.
   */
  public static final int notification_action_icon_size = 2131165513;

  public static final int notification_action_text_size = 2131165514;

  public static final int notification_big_circle_margin = 2131165515;

  public static final int notification_content_margin_start = 2131165516;

  public static final int notification_large_icon_height = 2131165517;

  public static final int notification_large_icon_width = 2131165518;

  public static final int notification_main_column_padding_top = 2131165519;

  public static final int notification_media_narrow_margin = 2131165520;

  public static final int notification_right_icon_size = 2131165521;

  public static final int notification_right_side_padding_top = 2131165522;

  public static final int notification_small_icon_background_padding = 2131165523;

  public static final int notification_small_icon_size_as_large = 2131165524;

  public static final int notification_subtext_size = 2131165525;

  public static final int notification_top_pad = 2131165526;

  public static final int notification_top_pad_large_text = 2131165527;

  /**
   * The tooltip run 2131165534 to 2131165541 is split between the two kinds of assignment: 534,
   * 535, 536 and 539 at the end are inline, while 537, 538, 540 and 541 come from the static
   * block.
   */
  public static final int tooltip_corner_radius = 2131165534;

  public static final int tooltip_horizontal_padding = 2131165535;

  public static final int tooltip_margin = 2131165536;

  public static final int tooltip_precise_anchor_extra_offset;

  public static final int tooltip_precise_anchor_threshold;

  public static final int tooltip_vertical_padding = 2131165539;

  public static final int tooltip_y_offset_non_touch;

  public static final int tooltip_y_offset_touch;

  // Assigned here so these are not compile-time constants.
  static {
    // Runs once, when the class is initialized, and after that each field keeps the value set
    // here. Every blank final above must be assigned exactly once on this path or the class does
    // not compile. The order of these lines does not matter, since none of them reads another
    // field.
    abc_action_bar_stacked_max_height = 2131165208;
    abc_action_bar_stacked_tab_max_width = 2131165209;
    abc_cascading_menus_min_smallest_width = 2131165221;
    abc_config_prefDialogWidth = 2131165222;
    abc_dropdownitem_icon_width = 2131165240;
    abc_dropdownitem_text_padding_left = 2131165241;
    abc_search_view_preferred_height = 2131165253;
    abc_search_view_preferred_width = 2131165254;
    // The last four assignments fill the tooltip run's holes at 2131165537, 2131165538, 2131165540
    // and 2131165541, the highest of which is the largest value in this class.
    tooltip_precise_anchor_extra_offset = 2131165537;
    tooltip_precise_anchor_threshold = 2131165538;
    tooltip_y_offset_non_touch = 2131165540;
    tooltip_y_offset_touch = 2131165541;
  }
}
