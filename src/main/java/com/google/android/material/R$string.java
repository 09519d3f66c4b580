package com.google.android.material;

/**
 * Defines string identifiers for Material Design components.
 */
public final class R$string {

  /**
   * The private constructor keeps this class a holder of constants only, since no instance can be
   * made outside it.
   */
  private R$string() {}

  // Start of abc strings

  /** Description for the "Home" button. */
  public static final int abc_action_bar_home_description = 0x7f110000;

  /** Description for the "Up" button in action bar. */
  public static final int abc_action_bar_up_description = 0x7f110001;

  /** Description for the "Overflow" button in the action bar. */
  public static final int abc_action_menu_overflow_description = 0x7f110002;

  /** description of action mode close button */
  public static final int abc_action_mode_done = 0x7f110003;

  /** Accessibility description for a button which opens a list of additional activities. */
  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  /** Accessibility description for an activity chooser view. */
  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  /**
   * Every field here is a static final int with a constant initializer, so javac copies the value
   * into each class that reads it. Changing a value here has no effect on classes already compiled
   * against the old one until they are recompiled.
   */
  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  /** Text for an accessibility description for an alt keyboard shortcut. */
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  /** Text for an accessibility description for a ctrl keyboard shortcut. */
  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  /** Text for an accessibility description for a delete keyboard shortcut. */
  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  /** Text for an accessibility description for a enter keyboard shortcut. */
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  /** Text for an accessibility description for a function keyboard shortcut. */
  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  /** Text for an accessibility description for a meta keyboard shortcut. */
  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  /** Text for an accessibility description for a shift keyboard shortcut. */
  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  /** Text for an accessibility description for a space keyboard shortcut. */
  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  /** Text for an accessibility description for a sym keyboard shortcut. */
  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  /** Label prepended to a menu shortcut. */
  public static final int abc_prepend_shortcut_label = 0x7f110011;

  /** A hint message for the searchable text field. */
  public static final int abc_search_hint = 0x7f110012;

  /**
   * All four searchview descriptions take consecutive values, 0x7f110013 through 0x7f110016,
   * directly before abc_searchview_description_voice at 0x7f110017.
   */
  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  /** Description for a button which starts a voice search flow. */
  public static final int abc_searchview_description_voice = 0x7f110017;

  /** Share menu item title text */
  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  /** Share menu item title text with application name specified */
  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  /** Description for the "Collapse" button in the toolbar. */
  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  // End of abc strings.

  public static final int appbar_scrolling_view_behavior = 0x7f11001c;

  public static final int bottom_sheet_behavior = 0x7f11001d;

  /**
   * chip_text at 0x7f110025 falls between character_counter_pattern (0x7f110024) and
   * clear_text_end_icon_content_description (0x7f110026), which are declared further down. Values
   * do not follow declaration order.
   */
  public static final int chip_text = 0x7f110025;

  public static final int fab_transformation_scrim_behavior = 0x7f11005c;

  public static final int fab_transformation_sheet_behavior = 0x7f11005d;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110061;

  public static final int icon_content_description = 0x7f110062;

  /**
   * These five fields are declared after 0x7f110062 but hold the lower values 0x7f110022 to
   * 0x7f110027. A new field can go anywhere in the class, but its value must differ from every
   * other field, because lookups go by value and a repeated value would make two names resolve to
   * the same string.
   */
  public static final int character_counter_content_description = 0x7f110022;
  public static final int character_counter_overflowed_content_description = 0x7f110023;
  public static final int character_counter_pattern = 0x7f110024;
  public static final int clear_text_end_icon_content_description = 0x7f110026;
  public static final int error_icon_content_description = 0x7f110027;
  /** Text for an accessibility description for an item view role. */
  public static final int item_view_role_description = 0x7f110063;

  /** Text for describing the range and/or current value of a Slider representing the end of a range. */
  public static final int material_slider_range_end = 0x7f110064;
  /** Text for describing the range and/or current value of a Slider representing the start of a range. */
  public static final int material_slider_range_start = 0x7f110065;

  /** Text for an accessibility description for a badge without text. */
  public static final int mtrl_badge_numberless_content_description = 0x7f110066;

  /** Accessibility label for an icon which removes the Chip. */
  public static final int mtrl_chip_close_icon_content_description = 0x7f110067;

  /** Format for an accessibility description for badges of numerical value that exceed the max badge number. */
  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110068;
  /** Suffix for an accessibility description for badges of numerical value that exceed the max badge number. */
  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110069;
  /**
   * The mtrl_picker fields are spread across the whole class, yet their values stay within
   * 0x7f11006a to 0x7f110088 with no two equal. Check the full class, not just this block, before
   * adding one.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f11006a;
  public static final int mtrl_picker_a11y_prev_month = 0x7f11006b;
  public static final int mtrl_picker_date_header_selected = 0x7f11006f;
  public static final int mtrl_picker_date_header_unselected = 0x7f110071;
  public static final int mtrl_picker_day_of_week_column_header = 0x7f110072;
  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110081;
  public static final int mtrl_picker_text_input_month_abbr = 0x7f110083;
  public static final int mtrl_picker_text_input_year_abbr = 0x7f110084;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110085;
  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110086;
  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110087;
  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110088;
  public static final int password_toggle_content_description = 0x7f110089;
  public static final int path_password_eye = 0x7f11008a;
  public static final int path_password_eye_mask_strike_through = 0x7f11008b;
  public static final int path_password_eye_mask_visible = 0x7f11008c;
  public static final int path_password_strike_through = 0x7f11008d;
  /** Title text for the search icon. */
  public static final int search_menu_title = 0x7f110090;
  public static final int status_bar_notification_info_overflow = 0x7f110092;
  /** Date range header text shown when only a start date is selected. */
  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11007a;

  /** Date range header text shown when nothing is selected. */
  public static final int mtrl_picker_range_header_unselected = 0x7f11007d;

  /** Describes an invalid date field format. */
  public static final int mtrl_picker_invalid_format = 0x7f110073;

  /** An example of the expected date field format. */
  public static final int mtrl_picker_invalid_format_example = 0x7f110074;

  /** Describes the date field format to use. */
  public static final int mtrl_picker_invalid_format_use = 0x7f110075;

  /**
   * Although declared far apart, the range header fields form one run of values. only_end_selected
   * is 0x7f110079, only_start_selected is 0x7f11007a, selected is 0x7f11007b, title is 0x7f11007c
   * and unselected is 0x7f11007d.
   */
  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110079;

  /**
   * Exposed dropdown menu icon content description.
   */
  public static final int exposed_dropdown_menu_content_description = 0x7f11005b;

  /** The error message for an invalid date range. */
  public static final int mtrl_picker_invalid_range = 0x7f110076;
  /** The error message for a date that is not within the allowed range. */
  public static final int mtrl_picker_out_of_range = 0x7f110078;
  public static final int mtrl_picker_cancel = 0x7f11006d;
  public static final int mtrl_picker_range_header_title = 0x7f11007c;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110080;

  public static final int mtrl_picker_text_input_date_hint = 0x7f11007f;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110077;

  /** Date range header text shown when a date range is selected. */
  public static final int mtrl_picker_range_header_selected = 0x7f11007b;

  /** An accessibility announcement made when the calendar displays the current selection. */
  public static final int mtrl_picker_announce_current_selection = 0x7f11006c;

  /**
   * mtrl_picker_date_header_title at 0x7f110070 lies between date_header_selected (0x7f11006f) and
   * date_header_unselected (0x7f110071), which are declared near the top of the picker fields.
   */
  public static final int mtrl_picker_date_header_title = 0x7f110070;

  public static final int mtrl_picker_confirm = 0x7f11006e;

  public static final int mtrl_picker_save = 0x7f11007e;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110082;
}
