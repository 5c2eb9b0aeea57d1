package com.beldenix.newsfeed;

/**
 * Each field is the ID of a drawable entry, with type byte 0x02. Pass it to Resources.getDrawable
 * or ContextCompat.getDrawable. The resource system picks the variant for the current density and
 * configuration at lookup time, so one ID may resolve to different images on different devices.
 * These are compile-time constants copied into every reading class, so a changed number only takes
 * effect once those classes are rebuilt. Because they are constants, they are valid switch case
 * labels.
 */
public final class R$drawable {
    /**
     * For example, 0x7f020000 splits into package 0x7f, type 0x02, entry 0. An entry index of 0 is
     * valid because the whole int is nonzero. Android APIs treat the int 0 itself as "no
     * resource", and no field here equals 0.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_borderless_material = 0x7f020001;
    public static final int abc_btn_check_material = 0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020003;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020004;
    public static final int abc_btn_default_mtrl_shape = 0x7f020005;
    public static final int abc_btn_radio_material = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020007;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020008;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000c;
    public static final int abc_cab_background_internal_bg = 0x7f02000d;
    public static final int abc_cab_background_top_material = 0x7f02000e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000f;
    public static final int abc_dialog_material_background_dark = 0x7f020010;
    public static final int abc_dialog_material_background_light = 0x7f020011;
    public static final int abc_edit_text_material = 0x7f020012;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020013;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020014;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001c;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001d;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001e;
    public static final int abc_item_background_holo_dark = 0x7f02001f;
    public static final int abc_item_background_holo_light = 0x7f020020;
    public static final int abc_list_divider_mtrl_alpha = 0x7f020021;
    public static final int abc_list_focused_holo = 0x7f020022;
    public static final int abc_list_longpressed_holo = 0x7f020023;
    public static final int abc_list_pressed_holo_dark = 0x7f020024;
    public static final int abc_list_pressed_holo_light = 0x7f020025;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020026;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020027;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020028;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020029;
    public static final int abc_list_selector_holo_dark = 0x7f02002a;
    public static final int abc_list_selector_holo_light = 0x7f02002b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f02002c;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002d;
    public static final int abc_ratingbar_full_material = 0x7f02002e;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002f;
    public static final int abc_spinner_textfield_background_material = 0x7f020030;
    public static final int abc_switch_thumb_material = 0x7f020031;
    public static final int abc_switch_track_mtrl_alpha = 0x7f020032;
    public static final int abc_tab_indicator_material = 0x7f020033;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020034;
    public static final int abc_text_cursor_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020036;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020037;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020038;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020039;
    public static final int abc_textfield_search_material = 0x7f02003a;
    public static final int about = 0x7f02003b;
    public static final int alternate_ad_ce = 0x7f02003c;
    public static final int alternate_ad_cel = 0x7f02003d;
    public static final int alternate_ads_bg = 0x7f02003e;
    public static final int bg = 0x7f02003f;
    public static final int bg_radial_gradient = 0x7f020040;
    public static final int bookmark = 0x7f020041;
    /**
     * bookmark and bookmark_saved are neighbouring entries (0x41 and 0x42). Code that toggles
     * between them must name each field, not add 1 to the first.
     */
    public static final int bookmark_saved = 0x7f020042;
    public static final int button_text_color = 0x7f020043;
    public static final int classic_ereader_icon = 0x7f020044;
    public static final int classic_ereader_premium_icon = 0x7f020045;
    public static final int click_left_top = 0x7f020046;
    public static final int click_right_top = 0x7f020047;
    public static final int click_top = 0x7f020048;
    public static final int common_full_open_on_phone = 0x7f020049;
    public static final int common_ic_googleplayservices = 0x7f02004a;
    public static final int common_signin_btn_icon_dark = 0x7f02004b;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f02004c;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02004d;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02004e;
    public static final int common_signin_btn_icon_disabled_light = 0x7f02004f;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020050;
    public static final int common_signin_btn_icon_focus_light = 0x7f020051;
    public static final int common_signin_btn_icon_light = 0x7f020052;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020053;
    public static final int common_signin_btn_icon_normal_light = 0x7f020054;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f020055;
    public static final int common_signin_btn_icon_pressed_light = 0x7f020056;
    public static final int common_signin_btn_text_dark = 0x7f020057;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020058;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020059;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02005a;
    public static final int common_signin_btn_text_disabled_light = 0x7f02005b;
    public static final int common_signin_btn_text_focus_dark = 0x7f02005c;
    public static final int common_signin_btn_text_focus_light = 0x7f02005d;
    public static final int common_signin_btn_text_light = 0x7f02005e;
    public static final int common_signin_btn_text_normal_dark = 0x7f02005f;
    public static final int common_signin_btn_text_normal_light = 0x7f020060;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020061;
    public static final int common_signin_btn_text_pressed_light = 0x7f020062;
    public static final int drag = 0x7f020063;
    public static final int drawer_shadow = 0x7f020064;
    public static final int exit = 0x7f020065;
    public static final int fab_add = 0x7f020066;
    public static final int fab_bg = 0x7f020067;
    public static final int fading_divider = 0x7f020068;
    public static final int feedback = 0x7f020069;
    public static final int flat_button = 0x7f02006a;
    public static final int ic_drawer = 0x7f02006b;
    public static final int ic_launcher = 0x7f02006c;
    public static final int ic_plusone_medium_off_client = 0x7f02006d;
    public static final int ic_plusone_small_off_client = 0x7f02006e;
    public static final int ic_plusone_standard_off_client = 0x7f02006f;
    public static final int ic_plusone_tall_off_client = 0x7f020070;
    public static final int layout_bg_rounded_corners = 0x7f020071;
    public static final int list_item_bg_normal = 0x7f020072;
    public static final int list_item_bg_pressed = 0x7f020073;
    public static final int list_selector = 0x7f020074;
    public static final int logo_white = 0x7f020075;
    public static final int long_tap = 0x7f020076;
    /**
     * This entry breaks the pattern. By name it sits between long_tap (0x76) and
     * notifications_menu (0x77), yet it holds 0x9b, one past tutorial (0x9a). Do not assume that
     * name order matches ID order, or that the last field listed holds the highest ID.
     */
    public static final int notification_template_icon_bg = 0x7f02009b;
    public static final int notifications_menu = 0x7f020077;
    /**
     * notifications_read and notifications_unread are separate entries (0x78 and 0x79). A view
     * that switches state must set each ID explicitly, because their order by number carries no
     * meaning.
     */
    public static final int notifications_read = 0x7f020078;
    public static final int notifications_unread = 0x7f020079;
    public static final int powered_by_google_dark = 0x7f02007a;
    public static final int powered_by_google_light = 0x7f02007b;
    public static final int progressbar = 0x7f02007c;
    public static final int progressbar_bg = 0x7f02007d;
    public static final int rate = 0x7f02007e;
    public static final int recommended = 0x7f02007f;
    public static final int right = 0x7f020080;
    public static final int right_white = 0x7f020081;
    public static final int rss_add = 0x7f020082;
    /**
     * The rss_ fields form a block from rss_add (0x82) to rss_yahoo (0x8e), 13 entries in name
     * order. Adding or removing an entry among them can shift every later index, so store only the
     * field name, never the raw number.
     */
    public static final int rss_cnet = 0x7f020083;
    public static final int rss_cnn = 0x7f020084;
    public static final int rss_custom = 0x7f020085;
    public static final int rss_forbes = 0x7f020086;
    public static final int rss_kurzweilai = 0x7f020087;
    public static final int rss_nyt = 0x7f020088;
    public static final int rss_phys = 0x7f020089;
    public static final int rss_reuters = 0x7f02008a;
    public static final int rss_sciencenews = 0x7f02008b;
    public static final int rss_techcrunch = 0x7f02008c;
    public static final int rss_theverge = 0x7f02008d;
    public static final int rss_yahoo = 0x7f02008e;
    public static final int scrollbar = 0x7f02008f;
    public static final int settings = 0x7f020090;
    public static final int share = 0x7f020091;
    public static final int spinner_current_item = 0x7f020092;
    public static final int spinner_item = 0x7f020093;
    public static final int swipe_down = 0x7f020094;
    public static final int swipe_left_right = 0x7f020095;
    public static final int swipe_right = 0x7f020096;
    public static final int tab_bg = 0x7f020097;
    public static final int topics = 0x7f020098;
    public static final int topics_menu = 0x7f020099;
    /**
     * tutorial is last by name, but 0x9a is not the top index; 0x9b is. Entry indices 0x00 through
     * 0x9b cover all 156 fields, with no gaps and no duplicates. Any range check over these IDs
     * must include 0x7f02009b as its upper bound.
     */
    public static final int tutorial = 0x7f02009a;
}
