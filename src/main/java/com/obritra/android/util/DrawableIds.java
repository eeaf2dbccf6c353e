/*
 * Declares a fixed table of named int constants and nothing else: no methods, no state that
 * changes. Each field is a static final int set from a literal, which makes it a compile-time
 * constant. The compiler copies such a value into every class that reads it, so a changed number
 * only reaches callers once they are recompiled too.
 */
package com.obritra.android.util;

/**
 * Being final, the class cannot be subclassed, so these names are reached only as
 * DrawableIds.name.
 */
public final class DrawableIds {
    /**
     * Values rise by exactly one per declaration from here up to 2131230843 at
     * btn_radio_on_to_off_mtrl_animation. Every value in the class is distinct, so a switch whose
     * case labels are these fields compiles, and any given int matches at most one name.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    public static final int avd_hide_password = 2131230813;
    public static final int avd_show_password = 2131230814;
    /**
     * The bg_ entries sit on 18 consecutive values, 2131230815 through 2131230832, between
     * avd_show_password and border_textview.
     */
    public static final int bg_active_dialog = 2131230815;
    public static final int bg_bottom_dialog = 2131230816;
    public static final int bg_country = 2131230817;
    public static final int bg_custom_toast = 2131230818;
    public static final int bg_disable = 2131230819;
    public static final int bg_gray_round_corner = 2131230820;
    public static final int bg_notification_badge = 2131230821;
    public static final int bg_notification_read = 2131230822;
    public static final int bg_notification_unread = 2131230823;
    public static final int bg_otp = 2131230824;
    public static final int bg_product_group_count = 2131230825;
    public static final int bg_rate_dialog = 2131230826;
    public static final int bg_survey_dialog = 2131230827;
    public static final int bg_toolbar = 2131230828;
    public static final int bg_underline_edit_text = 2131230829;
    public static final int bg_underline_text = 2131230830;
    public static final int bg_warranty_actions = 2131230831;
    public static final int bg_white_round_corner = 2131230832;
    public static final int border_textview = 2131230833;
    public static final int bottom_text_selector = 2131230834;
    public static final int btn_checkbox_checked_mtrl = 2131230835;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230836;
    public static final int btn_checkbox_unchecked_mtrl = 2131230837;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230838;
    public static final int btn_common = 2131230839;
    public static final int btn_radio_off_mtrl = 2131230840;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230841;
    public static final int btn_radio_on_mtrl = 2131230842;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230843;
    /**
     * The sequence jumps here from 2131230843 to 2131230863, so no field in this class holds
     * 2131230844 through 2131230862, and looking up one of those numbers finds no name here.
     */
    public static final int design_bottom_navigation_item_background = 2131230863;
    public static final int design_fab_background = 2131230864;
    public static final int design_ic_visibility = 2131230865;
    public static final int design_ic_visibility_off = 2131230866;
    public static final int design_password_eye = 2131230867;
    public static final int design_snackbar_background = 2131230868;
    public static final int device_default = 2131230869;
    public static final int emo_color_selector = 2131230870;
    /**
     * A second jump, from 2131230870 to 2131230873, leaves 2131230871 and 2131230872 without a
     * field.
     */
    public static final int ic_access_time = 2131230873;
    public static final int ic_add_device_circle = 2131230874;
    public static final int ic_address_small = 2131230875;
    public static final int ic_arrow_back_black = 2131230876;
    public static final int ic_arrow_back_white = 2131230877;
    public static final int ic_arrow_down = 2131230878;
    /**
     * 2131230879 is skipped between ic_arrow_down and ic_arrow_right. From here the values run
     * without a break up to 2131231004 at notify_panel_notification_icon_bg.
     */
    public static final int ic_arrow_right = 2131230880;
    public static final int ic_call = 2131230881;
    public static final int ic_check_circle = 2131230882;
    public static final int ic_check_selected = 2131230883;
    public static final int ic_check_unselected = 2131230884;
    public static final int ic_check_white_24dp = 2131230885;
    public static final int ic_clear_white_24dp = 2131230886;
    public static final int ic_delete_white_24dp = 2131230887;
    public static final int ic_device = 2131230888;
    public static final int ic_device_error = 2131230889;
    public static final int ic_device_tv = 2131230890;
    public static final int ic_divider = 2131230891;
    public static final int ic_edit = 2131230892;
    public static final int ic_email = 2131230893;
    public static final int ic_email_login = 2131230894;
    /**
     * ic_emo1 through ic_emo5 hold five consecutive values, 2131230895 to 2131230899. For example,
     * ic_emo1 + 2 equals ic_emo3, but this holds only while the declarations keep this order and
     * spacing.
     */
    public static final int ic_emo1 = 2131230895;
    public static final int ic_emo2 = 2131230896;
    public static final int ic_emo3 = 2131230897;
    public static final int ic_emo4 = 2131230898;
    public static final int ic_emo5 = 2131230899;
    public static final int ic_error_outline_white_24dp = 2131230900;
    public static final int ic_fail = 2131230901;
    public static final int ic_hide_password = 2131230902;
    public static final int ic_home_email = 2131230903;
    public static final int ic_home_log = 2131230904;
    public static final int ic_home_normal = 2131230905;
    public static final int ic_home_phone = 2131230906;
    public static final int ic_home_press = 2131230907;
    public static final int ic_info = 2131230908;
    public static final int ic_info_outline_white_24dp = 2131230909;
    public static final int ic_location = 2131230910;
    public static final int ic_menu_add_device = 2131230911;
    public static final int ic_menu_edit = 2131230912;
    public static final int ic_message = 2131230913;
    public static final int ic_mobile_network = 2131230914;
    public static final int ic_mtrl_checked_circle = 2131230915;
    public static final int ic_mtrl_chip_checked_black = 2131230916;
    public static final int ic_mtrl_chip_checked_circle = 2131230917;
    public static final int ic_mtrl_chip_close_circle = 2131230918;
    public static final int ic_nav_home = 2131230919;
    public static final int ic_nav_notification = 2131230920;
    public static final int ic_nav_settings = 2131230921;
    public static final int ic_nav_support = 2131230922;
    public static final int ic_notification_normal = 2131230923;
    public static final int ic_notification_press = 2131230924;
    public static final int ic_notification_round = 2131230925;
    public static final int ic_password_login = 2131230926;
    public static final int ic_person = 2131230927;
    public static final int ic_phone = 2131230928;
    public static final int ic_phone_small_with_color = 2131230929;
    public static final int ic_scan_devices = 2131230930;
    public static final int ic_search_dark = 2131230931;
    public static final int ic_send = 2131230932;
    public static final int ic_send_disabled = 2131230933;
    public static final int ic_send_normal = 2131230934;
    public static final int ic_setting_normal = 2131230935;
    public static final int ic_setting_press = 2131230936;
    public static final int ic_show_password = 2131230937;
    public static final int ic_small_phone = 2131230938;
    public static final int ic_smart_phone = 2131230939;
    public static final int ic_smart_phone_small_support = 2131230940;
    public static final int ic_sorry = 2131230941;
    public static final int ic_support = 2131230942;
    public static final int ic_support_normal = 2131230943;
    public static final int ic_support_press = 2131230944;
    public static final int ic_suw_round = 2131230945;
    public static final int ic_tv_item_small = 2131230946;
    public static final int ic_user = 2131230947;
    public static final int ic_vinsmart_logo = 2131230948;
    public static final int ic_warranty = 2131230949;
    public static final int ic_warranty_agency = 2131230950;
    public static final int ic_warranty_center = 2131230951;
    public static final int ic_warranty_center_phone = 2131230952;
    public static final int ic_warranty_other_info = 2131230953;
    public static final int ic_warranty_term = 2131230954;
    public static final int ic_wifi = 2131230955;
    public static final int ic_x = 2131230956;
    public static final int img_warranty_center_default = 2131230957;
    public static final int logo_splash = 2131230958;
    public static final int material_ic_calendar_black_24dp = 2131230959;
    public static final int material_ic_clear_black_24dp = 2131230960;
    public static final int material_ic_edit_black_24dp = 2131230961;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230962;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230963;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230964;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230965;
    public static final int md_btn_selected = 2131230966;
    public static final int md_btn_selected_dark = 2131230967;
    public static final int md_btn_selector = 2131230968;
    public static final int md_btn_selector_dark = 2131230969;
    public static final int md_btn_shape = 2131230970;
    public static final int md_item_selected = 2131230971;
    public static final int md_item_selected_dark = 2131230972;
    public static final int md_item_selector = 2131230973;
    public static final int md_item_selector_dark = 2131230974;
    public static final int md_item_shape = 2131230975;
    public static final int md_nav_back = 2131230976;
    public static final int md_transparent = 2131230977;
    public static final int mtrl_dialog_background = 2131230978;
    public static final int mtrl_dropdown_arrow = 2131230979;
    public static final int mtrl_ic_arrow_drop_down = 2131230980;
    public static final int mtrl_ic_arrow_drop_up = 2131230981;
    public static final int mtrl_ic_cancel = 2131230982;
    public static final int mtrl_ic_error = 2131230983;
    public static final int mtrl_popupmenu_background = 2131230984;
    public static final int mtrl_popupmenu_background_dark = 2131230985;
    public static final int mtrl_tabs_default_indicator = 2131230986;
    public static final int navigation_empty_icon = 2131230987;
    public static final int noti_default = 2131230988;
    public static final int noti_deliver = 2131230989;
    public static final int noti_gift = 2131230990;
    public static final int noti_history = 2131230991;
    public static final int noti_success = 2131230992;
    public static final int notification_action_background = 2131230993;
    public static final int notification_bg = 2131230994;
    public static final int notification_bg_low = 2131230995;
    public static final int notification_bg_low_normal = 2131230996;
    public static final int notification_bg_low_pressed = 2131230997;
    public static final int notification_bg_normal = 2131230998;
    public static final int notification_bg_normal_pressed = 2131230999;
    public static final int notification_icon_background = 2131231000;
    public static final int notification_template_icon_bg = 2131231001;
    public static final int notification_template_icon_low_bg = 2131231002;
    public static final int notification_tile_bg = 2131231003;
    public static final int notify_panel_notification_icon_bg = 2131231004;
    /**
     * 2131231005 is skipped. The last run continues to 2131231016 at tooltip_frame_light, the
     * largest value in the class and still below Integer.MAX_VALUE (2147483647), so every field is
     * a positive int.
     */
    public static final int ripple_for_dialog_activity = 2131231006;
    public static final int selection_band_overlay = 2131231007;
    public static final int snackbar_background = 2131231008;
    public static final int splash_screen_drawable = 2131231009;
    public static final int switch_color = 2131231010;
    public static final int switch_custom_thumb = 2131231011;
    public static final int switch_custom_track = 2131231012;
    public static final int test_custom_background = 2131231013;
    public static final int toast_frame = 2131231014;
    public static final int tooltip_frame_dark = 2131231015;
    public static final int tooltip_frame_light = 2131231016;
}
