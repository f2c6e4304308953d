/*
 * Holds sixteen named int constants as compile-time values, which the Java compiler inlines into
 * the code that uses them, so changing one requires recompiling its callers.
 */
package com.library;

public final class R$integer {
  /**
   * Values rise by one from 0x7f090000 to 0x7f09000f in declaration order, so no two names share a
   * number.
   */
  public static final int abc_config_activityDefaultDur = 0x7f090000;
  public static final int abc_config_activityShortDur = 0x7f090001;
  public static final int animation_default_duration = 0x7f090002;
  public static final int app_bar_elevation_anim_duration = 0x7f090003;
  public static final int bottom_sheet_slide_duration = 0x7f090004;
  public static final int cancel_button_image_alpha = 0x7f090005;
  public static final int config_tooltipAnimTime = 0x7f090006;
  public static final int default_circle_indicator_orientation = 0x7f090007;
  public static final int default_title_indicator_footer_indicator_style = 0x7f090008;
  public static final int default_title_indicator_line_position = 0x7f090009;
  public static final int default_underline_indicator_fade_delay = 0x7f09000a;
  public static final int default_underline_indicator_fade_length = 0x7f09000b;
  public static final int design_snackbar_text_max_lines = 0x7f09000c;
  public static final int hide_password_duration = 0x7f09000d;
  public static final int show_password_duration = 0x7f09000e;
  public static final int status_bar_notification_info_maxnum = 0x7f09000f;

  /**
   * The private constructor blocks instances; the class exists only for its static fields.
   */
  private R$integer() {}
}
