/*
 * Holds integer identifiers for layout resources as public static final constants, so other code
 * can name each layout by a field and not by a raw number. The class only carries these values and
 * is never instantiated. Nothing else is stored.
 */
package com.bumptech.glide.integration.okhttp;

/**
 * Constant fields are fixed at compile time, so code that reads them gets the literal value.
 * Changing a value here does not reach code that was compiled against the old value until that
 * code is rebuilt.
 */
public final class R$layout {
    /**
     * Every value in this block shares the same upper half, 0x7F0D, and the lower half rises by
     * one per entry, from 0x0011 to 0x002C. Each identifier is distinct, and a collision would
     * make two names resolve to one layout.
     */
    public static final int abc_action_bar_title_item = 0x7F0D0011;
    public static final int abc_action_bar_up_container = 0x7F0D0012;
    public static final int abc_action_menu_item_layout = 0x7F0D0013;
    public static final int abc_action_menu_layout = 0x7F0D0014;
    public static final int abc_action_mode_bar = 0x7F0D0015;
    public static final int abc_action_mode_close_item_material = 0x7F0D0016;
    public static final int abc_activity_chooser_view = 0x7F0D0017;
    public static final int abc_activity_chooser_view_list_item = 0x7F0D0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7F0D0019;
    public static final int abc_alert_dialog_material = 0x7F0D001A;
    public static final int abc_alert_dialog_title_material = 0x7F0D001B;
    public static final int abc_cascading_menu_item_layout = 0x7F0D001C;
    public static final int abc_dialog_title_material = 0x7F0D001D;
    public static final int abc_expanded_menu_layout = 0x7F0D001E;
    public static final int abc_list_menu_item_checkbox = 0x7F0D001F;
    public static final int abc_list_menu_item_icon = 0x7F0D0020;
    public static final int abc_list_menu_item_layout = 0x7F0D0021;
    public static final int abc_list_menu_item_radio = 0x7F0D0022;
    public static final int abc_popup_menu_header_item_layout = 0x7F0D0023;
    public static final int abc_popup_menu_item_layout = 0x7F0D0024;
    public static final int abc_screen_content_include = 0x7F0D0025;
    public static final int abc_screen_simple = 0x7F0D0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7F0D0027;
    public static final int abc_screen_toolbar = 0x7F0D0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7F0D0029;
    public static final int abc_search_view = 0x7F0D002A;
    public static final int abc_select_dialog_material = 0x7F0D002B;
    public static final int abc_tooltip = 0x7F0D002C;
    /**
     * From here the values skip ahead, for example 0x0035 and then 0x0124. Only uniqueness
     * matters, not being adjacent.
     */
    public static final int custom_dialog = 0x7F0D0035;
    public static final int notification_action = 0x7F0D0124;
    public static final int notification_action_tombstone = 0x7F0D0125;
    public static final int notification_template_custom_big = 0x7F0D012C;
    public static final int notification_template_icon_group = 0x7F0D012D;
    public static final int notification_template_part_chronometer = 0x7F0D0131;
    public static final int notification_template_part_time = 0x7F0D0132;
    public static final int select_dialog_item_material = 0x7F0D020C;
    public static final int select_dialog_multichoice_material = 0x7F0D020D;
    public static final int select_dialog_singlechoice_material = 0x7F0D020E;
    public static final int support_simple_spinner_dropdown_item = 0x7F0D0210;

    /**
     * The private constructor blocks instances, since only the static fields are used.
     */
    private R$layout() {
    }
}
