/*
 * Holds the app's integer ids, in four nested holder classes for strings, drawables, views and
 * layouts, and has no methods or mutable state. Most fields have a literal initializer and so are
 * compile-time constants that javac copies into each class that reads them. Each nested class also
 * has some blank finals, which its own static block fills either with a literal or with a field of
 * the app's R. Such a field is read at run time, and the first read makes the JVM run that nested
 * class's static block. All fields are plain int, so the type system cannot tell a string id from
 * a view or layout id; only the nested class name in the reference says which kind a value is.
 */
package unnamed;

/**
 * The four holders are static nested classes, so callers write ResourceIds.StringIds.app_name
 * without any outer instance, and each holder is initialized on its own. Several names occur in
 * more than one holder with different values. For example, action_settings is 2131689504 in
 * StringIds and 2131296282 in ViewIds, and title_text is 2131690070 and 2131296790.
 * Static-importing two holders therefore makes such simple names ambiguous, and the qualified form
 * is what picks the value.
 */
public final class ResourceIds { public static final class StringIds {
    /**
     * A field with a literal initializer like this one is a constant variable. Readers compiled
     * against it hold the number 2131689472 itself, not a field reference. If a value here
     * changes, every class that reads it must be recompiled, or it keeps using the old number.
     * Constants like this can also appear as switch case labels and in annotations, which the
     * blank finals of this class cannot.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_home_description_format = 2131689473;
    public static final int abc_action_bar_home_subtitle_description_format = 2131689474;
    public static final int abc_action_bar_up_description = 2131689475;
    public static final int abc_action_menu_overflow_description = 2131689476;
    public static final int abc_action_mode_done = 2131689477;
    public static final int abc_activity_chooser_view_see_all = 2131689478;
    public static final int abc_activitychooserview_choose_application = 2131689479;
    public static final int abc_capital_off = 2131689480;
    public static final int abc_capital_on = 2131689481;
    public static final int abc_font_family_body_1_material = 2131689482;
    public static final int abc_font_family_body_2_material = 2131689483;
    public static final int abc_font_family_button_material = 2131689484;
    public static final int abc_font_family_caption_material = 2131689485;
    public static final int abc_font_family_display_1_material = 2131689486;
    public static final int abc_font_family_display_2_material = 2131689487;
    public static final int abc_font_family_display_3_material = 2131689488;
    public static final int abc_font_family_display_4_material = 2131689489;
    public static final int abc_font_family_headline_material = 2131689490;
    public static final int abc_font_family_menu_material = 2131689491;
    public static final int abc_font_family_subhead_material = 2131689492;
    public static final int abc_font_family_title_material = 2131689493;
    public static final int abc_search_hint = 2131689494;
    public static final int abc_searchview_description_clear = 2131689495;
    public static final int abc_searchview_description_query = 2131689496;
    public static final int abc_searchview_description_search = 2131689497;
    public static final int abc_searchview_description_submit = 2131689498;
    public static final int abc_searchview_description_voice = 2131689499;
    public static final int abc_shareactionprovider_share_with = 2131689500;
    public static final int abc_shareactionprovider_share_with_application = 2131689501;
    public static final int abc_toolbar_collapse_description = 2131689502;
    /**
     * Same simple name as ViewIds.action_settings. Here it is 2131689504, there 2131296282, so
     * code that matches a menu or view id against this string id will not match.
     */
    public static final int action_settings = 2131689504;
    public static final int api_method_cant_be_empty = 2131689505;
    public static final int app_name = 2131689506;
    /**
     * Blank final, set to 2131689516 in the static block below. Because the value is assigned at
     * class initialization, each read goes through the field at run time. The first such read
     * triggers StringIds initialization, and the field cannot be a case label.
     */
    public static final int client_id;
    public static final int auth = 2131689508;
    public static final int authorization_canceled = 2131689509;

    public static final int button_post = 2131689513;
    public static final int cancel = 2131689514;
    /**
     * The name also appears in ViewIds with 2131296398. This string field is 2131689518, so the
     * two are not interchangeable even though both are int.
     */
    public static final int com_facebook_device_auth_instructions = 2131689518;
    public static final int com_facebook_image_download_unknown_error = 2131689519;
    public static final int com_facebook_internet_permission_error_message = 2131689520;
    public static final int com_facebook_internet_permission_error_title = 2131689521;
    public static final int com_facebook_like_button_liked = 2131689522;
    public static final int com_facebook_like_button_not_liked = 2131689523;
    public static final int com_facebook_loading = 2131689524;
    public static final int com_facebook_loginview_cancel_action = 2131689525;
    public static final int com_facebook_loginview_log_in_button = 2131689526;
    public static final int com_facebook_loginview_log_in_button_long = 2131689527;
    public static final int com_facebook_loginview_log_out_action = 2131689528;
    public static final int com_facebook_loginview_log_out_button = 2131689529;
    public static final int com_facebook_loginview_logged_in_as = 2131689530;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131689531;
    public static final int com_facebook_send_button_text = 2131689532;
    public static final int com_facebook_share_button_text = 2131689533;
    public static final int com_facebook_tooltip_default = 2131689534;

    public static final int common_google_play_services_enable_button = 2131689535;
    public static final int common_google_play_services_enable_text = 2131689536;
    public static final int common_google_play_services_enable_title = 2131689537;
    public static final int common_google_play_services_install_button = 2131689538;
    public static final int common_google_play_services_install_text = 2131689539;
    public static final int common_google_play_services_install_title = 2131689540;
    public static final int common_google_play_services_notification_channel_name = 2131689541;

    public static final int common_google_play_services_notification_ticker = 2131689542;

    public static final int common_google_play_services_unknown_issue = 2131689543;
    public static final int common_google_play_services_unsupported_text = 2131689544;
    public static final int common_google_play_services_update_button = 2131689545;
    public static final int common_google_play_services_update_text = 2131689546;
    public static final int common_google_play_services_update_title = 2131689547;
    public static final int common_google_play_services_updating_text = 2131689548;
    public static final int common_google_play_services_wear_update_text = 2131689549;
    public static final int common_open_on_phone = 2131689550;
    public static final int common_signin_button_text = 2131689551;
    public static final int common_signin_button_text_long = 2131689552;
    /**
     * This literal 2131689555 is the string-side delete. ViewIds.delete takes R.id.delete instead,
     * so the two fields need not be equal.
     */
    public static final int delete = 2131689555;
    public static final int desc_google_icon = 2131689557;
    public static final int disconnect = 2131689558;
    public static final int error_connect = 2131689564;
    public static final int error_failed_ssl_handshake = 2131689565;
    /**
     * Filled with 2131689566 in the static block. That value sits between
     * error_failed_ssl_handshake (2131689565) and error_ssl_date_invalid (2131689567), so the
     * error_* run of values stays contiguous even though this one field is not a constant.
     */
    public static final int error_host_lookup;
    public static final int error_ssl_date_invalid = 2131689567;
    public static final int error_ssl_expired = 2131689568;
    public static final int error_ssl_id_mismatch = 2131689569;
    public static final int error_ssl_not_yet_valid = 2131689570;
    public static final int error_ssl_untrusted = 2131689571;
    public static final int error_timeout = 2131689572;
    public static final int error_unknown = 2131689573;
    /**
     * Holds an int id and not the text. Getting the text needs a lookup of this id through the
     * platform's resources at run time.
     */
    public static final int fb_app_id = 2131689574;
    public static final int fb_app_secret = 2131689575;
    public static final int friend_uids_cant_be_empty = 2131689576;
    /**
     * server_client_id gets 2131690059 and google_client_secret gets 2131689580 in the static
     * block. The first value lies between select (2131690058) and sign_out (2131690065), so the
     * order of declaration here does not follow the numeric order of the values.
     */
    public static final int server_client_id;
    public static final int google_client_secret;
    public static final int hello_world = 2131689582;
    public static final int hint_post = 2131689583;
    /**
     * instagram_callback_url and instagram_client_id are blank finals set to 2131689584 and
     * 2131689585. The next field, instagram_client_secret, is a literal 2131689586. Of these three
     * consecutive values, only the last is a compile-time constant usable as a case label.
     */
    public static final int instagram_callback_url;
    public static final int instagram_client_id;
    public static final int instagram_client_secret = 2131689586;
    public static final int invite_canceled = 2131689587;
    /**
     * Set to 2131689589 in the static block. Its neighbors invite_canceled (2131689587) and
     * messenger_send_button_text (2131690036) are literals.
     */
    public static final int loading;
    public static final int messenger_send_button_text = 2131690036;
    public static final int no_application_data = 2131690037;
    public static final int no_ok_application_installed = 2131690038;
    public static final int no_valid_token = 2131690039;
    /**
     * ok_app_id, ok_app_key and ok_host_name (2131690043) are assigned in the static block; the
     * first two take the ids of the app's own string resources of the same names.
     */
    public static final int ok_app_id;
    public static final int ok_app_key;
    /**
     * A literal, unlike ok_app_id and ok_app_key around it. Its value is fixed here and does not
     * follow the app's R when that changes.
     */
    public static final int ok_app_secret = 2131690042;
    public static final int ok_host_name;
    public static final int post_create = 2131690053;
    public static final int posting_canceled = 2131690054;
    public static final int retry = 2131690056;
    public static final int search_menu_title = 2131690057;
    public static final int select = 2131690058;
    public static final int sign_out = 2131690065;
    /**
     * signed_in_fmt and signed_out receive 2131690066 and 2131690067. These fall right after
     * sign_out (2131690065) and before status_bar_notification_info_overflow (2131690068).
     */
    public static final int signed_in_fmt;
    public static final int signed_out;
    public static final int status_bar_notification_info_overflow = 2131690068;
    public static final int suggest_canceled = 2131690069;
    public static final int title_text = 2131690070;
    public static final int tw__composer_hint = 2131690071;
    public static final int tw__like_tweet = 2131690072;
    public static final int tw__liked_tweet = 2131690073;
    public static final int tw__loading_tweet = 2131690074;
    public static final int tw__login_btn_txt = 2131690075;
    public static final int tw__max_tweet_chars = 2131690076;
    public static final int tw__pause = 2131690077;
    public static final int tw__play = 2131690078;
    public static final int tw__post_tweet = 2131690079;
    public static final int tw__relative_date_format_long = 2131690080;
    public static final int tw__relative_date_format_short = 2131690081;
    public static final int tw__replay = 2131690082;
    public static final int tw__retweeted_by_format = 2131690083;
    public static final int tw__share_content_format = 2131690084;
    public static final int tw__share_subject_format = 2131690085;
    public static final int tw__share_tweet = 2131690086;
    public static final int tw__tweet_content_description = 2131690087;
    public static final int tw__tweet_media = 2131690088;
    /**
     * tw_consumer_key and tw_consumer_secret receive 2131690089 and 2131690090. These fall between
     * tw__tweet_media (2131690088) and vk_app_private_key (2131690091).
     */
    public static final int tw_consumer_key;
    public static final int tw_consumer_secret;
    public static final int vk_app_private_key = 2131690091;
    public static final int vk_enter_captcha_text = 2131690092;
    public static final int vk_name = 2131690093;
    public static final int vk_new_message_text = 2131690094;
    public static final int vk_new_post_settings = 2131690095;
    public static final int vk_retry = 2131690096;
    public static final int vk_send = 2131690097;
    public static final int vk_share = 2131690098;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // Every blank final in StringIds must be assigned exactly once in this block. A missing
        // line or a second assignment to the same field is a compile error, not a silent zero.
        // Each right side is a literal or an id of the app's R, and nothing in this class reads
        // these fields, so the order of the lines has no effect.
        client_id = 2131689516;
        // Reading only the literal fields of StringIds does not run this block, because those
        // reads are compiled as constants. The block runs once, on the first read of any blank
        // final or other active use of StringIds.
        error_host_lookup = 2131689566;
        google_client_secret = 2131689580;
        instagram_callback_url = 2131689584;
        instagram_client_id = 2131689585;
        loading = 2131689589;
        // This line copies the field from the app's R. If R is missing or lacks that field, class
        // initialization fails at the first read of any blank final of StringIds, not at a read of
        // a literal. After such a failure the JVM marks StringIds as erroneous, and later uses
        // throw NoClassDefFoundError.
        ok_app_id = R.string.ok_app_id;
        ok_app_key = R.string.ok_app_key;
        // Even though the right side is a literal, assigning it here instead of at the declaration
        // keeps ok_host_name out of constant expressions. A switch on this value must use if/else
        // or a map instead.
        ok_host_name = 2131690043;
        server_client_id = 2131690059;
        signed_in_fmt = 2131690066;
        signed_out = 2131690067;
        tw_consumer_key = 2131690089;
        tw_consumer_secret = 2131690090;
    }

    } public static final class DrawableIds {
    /**
     * Drawable ids. All fields in this holder are literal constants except ic_action_add and
     * ic_action_repic, which the static block at the end fills from the app's R.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    /**
     * The com_facebook_* values run from 2131230830 to 2131230855 without gaps, in declaration
     * order.
     */
    public static final int com_facebook_auth_dialog_background = 2131230830;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230831;
    public static final int com_facebook_auth_dialog_header_background = 2131230832;
    public static final int com_facebook_button_background = 2131230833;
    public static final int com_facebook_button_icon = 2131230834;
    public static final int com_facebook_button_icon_blue = 2131230835;
    public static final int com_facebook_button_icon_white = 2131230836;
    public static final int com_facebook_button_like_background = 2131230837;
    public static final int com_facebook_button_like_icon_selected = 2131230838;
    public static final int com_facebook_button_login_silver_background = 2131230839;
    public static final int com_facebook_button_send_background = 2131230840;
    public static final int com_facebook_button_send_icon_blue = 2131230841;
    public static final int com_facebook_button_send_icon_white = 2131230842;
    public static final int com_facebook_close = 2131230843;
    public static final int com_facebook_favicon_white = 2131230844;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230845;
    public static final int com_facebook_profile_picture_blank_square = 2131230846;
    public static final int com_facebook_send_button_icon = 2131230847;
    public static final int com_facebook_tooltip_black_background = 2131230848;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230849;
    public static final int com_facebook_tooltip_black_topnub = 2131230850;
    public static final int com_facebook_tooltip_black_xout = 2131230851;
    public static final int com_facebook_tooltip_blue_background = 2131230852;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230853;
    public static final int com_facebook_tooltip_blue_topnub = 2131230854;
    public static final int com_facebook_tooltip_blue_xout = 2131230855;
    public static final int common_full_open_on_phone = 2131230856;
    public static final int common_google_signin_btn_icon_dark = 2131230857;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230858;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230859;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230860;
    public static final int common_google_signin_btn_icon_disabled = 2131230861;
    public static final int common_google_signin_btn_icon_light = 2131230862;
    public static final int common_google_signin_btn_icon_light_focused = 2131230863;
    public static final int common_google_signin_btn_icon_light_normal = 2131230864;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230865;
    public static final int common_google_signin_btn_text_dark = 2131230866;
    public static final int common_google_signin_btn_text_dark_focused = 2131230867;
    public static final int common_google_signin_btn_text_dark_normal = 2131230868;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230869;
    public static final int common_google_signin_btn_text_disabled = 2131230870;
    public static final int common_google_signin_btn_text_light = 2131230871;
    public static final int common_google_signin_btn_text_light_focused = 2131230872;
    public static final int common_google_signin_btn_text_light_normal = 2131230873;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230874;
    public static final int googleg_color = 2131230893;
    public static final int googleg_disabled_color_18 = 2131230894;
    public static final int googleg_standard_color_18 = 2131230895;
    /**
     * Filled from R.drawable in the static block. Code that switches over drawable ids cannot name
     * these two in case labels, though the literal fields around them can be named.
     */
    public static final int ic_action_add;
    public static final int ic_action_repic;
    /**
     * ic_ab_app is 2131230897, two above googleg_standard_color_18 (2131230895), and is declared
     * after the two blank finals above.
     */
    public static final int ic_ab_app = 2131230897;
    public static final int ic_ab_done = 2131230898;
    public static final int messenger_bubble_large_blue = 2131230946;
    public static final int messenger_bubble_large_white = 2131230947;
    public static final int messenger_bubble_small_blue = 2131230948;
    public static final int messenger_bubble_small_white = 2131230949;
    public static final int messenger_button_blue_bg_round = 2131230950;
    public static final int messenger_button_blue_bg_selector = 2131230951;
    public static final int messenger_button_send_round_shadow = 2131230952;
    public static final int messenger_button_white_bg_round = 2131230953;
    public static final int messenger_button_white_bg_selector = 2131230954;
    public static final int notification_action_background = 2131230959;
    public static final int notification_bg = 2131230960;
    public static final int notification_bg_low = 2131230961;
    public static final int notification_bg_low_normal = 2131230962;
    public static final int notification_bg_low_pressed = 2131230963;
    public static final int notification_bg_normal = 2131230964;
    public static final int notification_bg_normal_pressed = 2131230965;
    public static final int notification_icon_background = 2131230966;
    public static final int notification_template_icon_bg = 2131230967;
    public static final int notification_template_icon_low_bg = 2131230968;
    public static final int notification_tile_bg = 2131230969;
    public static final int notify_panel_notification_icon_bg = 2131230970;
    public static final int tooltip_frame_dark = 2131231010;
    public static final int tooltip_frame_light = 2131231011;

    public static final int tw__action_heart_off_default = 2131231012;
    public static final int tw__action_heart_on_default = 2131231013;
    public static final int tw__bg_media_badge = 2131231014;
    public static final int tw__btn_composer_tweet = 2131231015;
    public static final int tw__call_to_action = 2131231016;
    public static final int tw__composer_close = 2131231017;
    public static final int tw__composer_logo_blue = 2131231018;
    public static final int tw__composer_logo_white = 2131231019;
    public static final int tw__gif_badge = 2131231020;
    /**
     * The sixty frame fields 00000 to 00059 have consecutive values in frame order. Frame n is
     * 2131231021 + n; for example, frame 00010 is 2131231031 and frame 00059 is 2131231080. Any
     * code that builds a frame id by adding an index to the first frame depends on this run
     * staying unbroken.
     */
    public static final int tw__heart_animation_detail_60fps_00000 = 2131231021;
    public static final int tw__heart_animation_detail_60fps_00001 = 2131231022;
    public static final int tw__heart_animation_detail_60fps_00002 = 2131231023;
    public static final int tw__heart_animation_detail_60fps_00003 = 2131231024;
    public static final int tw__heart_animation_detail_60fps_00004 = 2131231025;
    public static final int tw__heart_animation_detail_60fps_00005 = 2131231026;
    public static final int tw__heart_animation_detail_60fps_00006 = 2131231027;
    public static final int tw__heart_animation_detail_60fps_00007 = 2131231028;
    public static final int tw__heart_animation_detail_60fps_00008 = 2131231029;
    public static final int tw__heart_animation_detail_60fps_00009 = 2131231030;
    public static final int tw__heart_animation_detail_60fps_00010 = 2131231031;
    public static final int tw__heart_animation_detail_60fps_00011 = 2131231032;
    public static final int tw__heart_animation_detail_60fps_00012 = 2131231033;
    public static final int tw__heart_animation_detail_60fps_00013 = 2131231034;
    public static final int tw__heart_animation_detail_60fps_00014 = 2131231035;
    public static final int tw__heart_animation_detail_60fps_00015 = 2131231036;
    public static final int tw__heart_animation_detail_60fps_00016 = 2131231037;
    public static final int tw__heart_animation_detail_60fps_00017 = 2131231038;
    public static final int tw__heart_animation_detail_60fps_00018 = 2131231039;
    public static final int tw__heart_animation_detail_60fps_00019 = 2131231040;
    public static final int tw__heart_animation_detail_60fps_00020 = 2131231041;
    public static final int tw__heart_animation_detail_60fps_00021 = 2131231042;
    public static final int tw__heart_animation_detail_60fps_00022 = 2131231043;
    public static final int tw__heart_animation_detail_60fps_00023 = 2131231044;
    public static final int tw__heart_animation_detail_60fps_00024 = 2131231045;
    public static final int tw__heart_animation_detail_60fps_00025 = 2131231046;
    public static final int tw__heart_animation_detail_60fps_00026 = 2131231047;
    public static final int tw__heart_animation_detail_60fps_00027 = 2131231048;
    public static final int tw__heart_animation_detail_60fps_00028 = 2131231049;
    public static final int tw__heart_animation_detail_60fps_00029 = 2131231050;
    public static final int tw__heart_animation_detail_60fps_00030 = 2131231051;
    public static final int tw__heart_animation_detail_60fps_00031 = 2131231052;
    public static final int tw__heart_animation_detail_60fps_00032 = 2131231053;
    public static final int tw__heart_animation_detail_60fps_00033 = 2131231054;
    public static final int tw__heart_animation_detail_60fps_00034 = 2131231055;
    public static final int tw__heart_animation_detail_60fps_00035 = 2131231056;
    public static final int tw__heart_animation_detail_60fps_00036 = 2131231057;
    public static final int tw__heart_animation_detail_60fps_00037 = 2131231058;
    public static final int tw__heart_animation_detail_60fps_00038 = 2131231059;
    public static final int tw__heart_animation_detail_60fps_00039 = 2131231060;
    public static final int tw__heart_animation_detail_60fps_00040 = 2131231061;
    public static final int tw__heart_animation_detail_60fps_00041 = 2131231062;
    public static final int tw__heart_animation_detail_60fps_00042 = 2131231063;
    public static final int tw__heart_animation_detail_60fps_00043 = 2131231064;
    public static final int tw__heart_animation_detail_60fps_00044 = 2131231065;
    public static final int tw__heart_animation_detail_60fps_00045 = 2131231066;
    public static final int tw__heart_animation_detail_60fps_00046 = 2131231067;
    public static final int tw__heart_animation_detail_60fps_00047 = 2131231068;
    public static final int tw__heart_animation_detail_60fps_00048 = 2131231069;
    public static final int tw__heart_animation_detail_60fps_00049 = 2131231070;
    public static final int tw__heart_animation_detail_60fps_00050 = 2131231071;
    public static final int tw__heart_animation_detail_60fps_00051 = 2131231072;
    public static final int tw__heart_animation_detail_60fps_00052 = 2131231073;
    public static final int tw__heart_animation_detail_60fps_00053 = 2131231074;
    public static final int tw__heart_animation_detail_60fps_00054 = 2131231075;
    public static final int tw__heart_animation_detail_60fps_00055 = 2131231076;
    public static final int tw__heart_animation_detail_60fps_00056 = 2131231077;
    public static final int tw__heart_animation_detail_60fps_00057 = 2131231078;
    public static final int tw__heart_animation_detail_60fps_00058 = 2131231079;
    public static final int tw__heart_animation_detail_60fps_00059 = 2131231080;
    /**
     * The icon and button drawables that follow keep rising by one from 2131231081 to 2131231116,
     * after the last heart frame at 2131231080.
     */
    public static final int tw__ic_gif_badge = 2131231081;
    public static final int tw__ic_inline_share = 2131231082;
    public static final int tw__ic_logo_blue = 2131231083;
    public static final int tw__ic_logo_default = 2131231084;
    public static final int tw__ic_logo_white = 2131231085;
    public static final int tw__ic_play_default = 2131231086;
    public static final int tw__ic_play_pressed = 2131231087;
    public static final int tw__ic_retweet_dark = 2131231088;
    public static final int tw__ic_retweet_light = 2131231089;
    public static final int tw__ic_seekbar_bg = 2131231090;
    public static final int tw__ic_seekbar_progress_bg = 2131231091;
    public static final int tw__ic_seekbar_secondary_bg = 2131231092;
    public static final int tw__ic_tweet_photo_error_dark = 2131231093;
    public static final int tw__ic_tweet_photo_error_light = 2131231094;
    public static final int tw__ic_tweet_verified = 2131231095;
    public static final int tw__ic_video_pause = 2131231096;
    public static final int tw__ic_video_pause_pressed = 2131231097;
    public static final int tw__ic_video_play = 2131231098;
    public static final int tw__ic_video_play_pressed = 2131231099;
    public static final int tw__ic_video_replay = 2131231100;
    public static final int tw__ic_video_replay_pressed = 2131231101;
    public static final int tw__ic_vine_badge = 2131231102;
    public static final int tw__like_action = 2131231103;
    public static final int tw__login_btn = 2131231104;
    public static final int tw__login_btn_default = 2131231105;
    public static final int tw__login_btn_disabled = 2131231106;
    public static final int tw__login_btn_pressed = 2131231107;
    public static final int tw__player_overlay = 2131231108;
    public static final int tw__quote_tweet_border = 2131231109;
    public static final int tw__seekbar_thumb = 2131231110;
    public static final int tw__share_action = 2131231111;
    public static final int tw__video_pause_btn = 2131231112;
    public static final int tw__video_play_btn = 2131231113;
    public static final int tw__video_replay_btn = 2131231114;
    public static final int tw__video_seekbar = 2131231115;
    public static final int tw__vine_badge = 2131231116;
    /**
     * The three vk_* drawables end the holder at 2131231118 to 2131231120.
     */
    public static final int vk_clear_shape = 2131231118;
    public static final int vk_gray_transparent_shape = 2131231119;
    public static final int vk_share_send_button_background = 2131231120;

    static {
        // The same rule as the string block applies: each of these two blank finals must be
        // assigned exactly once here. They take the ids of the app's drawables of the same
        // names.
        ic_action_add = R.drawable.ic_action_add;
        // As with StringIds, the first read of either of these two fields runs this block and
        // loads R.drawable. A failure there leaves DrawableIds unusable for every later read of
        // these two fields.
        ic_action_repic = R.drawable.ic_action_repic;
    }

    } public static final class ViewIds {
    /**
     * View ids. The modifier-key names here are literals with gaps between some of them, for
     * example CTRL 2131296257 and FUNCTION 2131296259. Nothing in this class depends on the gaps.
     */
    public static final int ALT = 2131296256;
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296259;
    public static final int META = 2131296261;
    public static final int SHIFT = 2131296262;
    public static final int SYM = 2131296263;
    public static final int action0 = 2131296264;
    public static final int action_bar = 2131296265;
    public static final int action_bar_activity_content = 2131296266;
    public static final int action_bar_container = 2131296267;
    public static final int action_bar_root = 2131296268;
    public static final int action_bar_spinner = 2131296269;
    public static final int action_bar_subtitle = 2131296270;
    public static final int action_bar_title = 2131296271;
    public static final int action_container = 2131296272;
    public static final int action_context_bar = 2131296273;
    public static final int action_divider = 2131296274;
    public static final int action_image = 2131296275;

    public static final int action_menu_divider = 2131296276;
    public static final int action_menu_presenter = 2131296277;
    public static final int action_mode_bar = 2131296278;
    public static final int action_mode_bar_stub = 2131296279;
    public static final int action_mode_close_button = 2131296280;
    /**
     * Differs from StringIds.action_settings (2131689504). Code comparing a clicked item's id must
     * use this ViewIds value.
     */
    public static final int action_settings = 2131296282;
    public static final int action_text = 2131296283;
    public static final int actions = 2131296284;
    public static final int activity_chooser_view_content = 2131296285;
    public static final int add = 2131296286;
    /**
     * add_button gets the app's R.id.add_button in the static block.
     */
    public static final int add_button;
    public static final int adjust_height = 2131296288;
    public static final int adjust_width = 2131296289;
    public static final int alertTitle = 2131296291;
    public static final int all = 2131296292;
    public static final int always = 2131296294;
    public static final int async = 2131296298;
    public static final int attachmentLinkLayout = 2131296299;

    public static final int auto = 2131296306;
    public static final int automatic = 2131296307;
    public static final int basic = 2131296312;
    public static final int beginning = 2131296313;
    public static final int blocking = 2131296317;
    public static final int bottom = 2131296318;
    public static final int bottom_separator = 2131296321;
    public static final int box_count = 2131296322;
    public static final int button = 2131296367;
    public static final int buttonPanel = 2131296368;
    public static final int button_optional_action = 2131296369;
    /**
     * Set to 2131296370 in the static block, right after button_optional_action (2131296369).
     */
    public static final int buttons;
    public static final int call_to_action_view = 2131296375;
    public static final int cancel;
    public static final int cancel_action = 2131296378;
    public static final int cancel_button = 2131296379;
    public static final int captchaAnswer = 2131296380;
    public static final int captcha_container = 2131296381;
    public static final int center = 2131296382;
    public static final int chains = 2131296385;
    public static final int checkbox = 2131296388;
    public static final int chronometer = 2131296389;
    public static final int collapseActionView = 2131296395;
    public static final int com_facebook_body_frame = 2131296396;
    public static final int com_facebook_button_xout = 2131296397;
    public static final int com_facebook_device_auth_instructions = 2131296398;
    public static final int com_facebook_device_dialog_title = 2131296399;
    public static final int com_facebook_fragment_container = 2131296400;
    public static final int com_facebook_login_activity_progress_bar = 2131296401;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296402;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296403;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296404;
    public static final int confirmation_code = 2131296406;
    public static final int contentPanel = 2131296408;
    public static final int copyUrl = 2131296412;
    public static final int custom = 2131296418;
    public static final int customPanel = 2131296419;
    public static final int dark = 2131296420;
    public static final int decor_content_parent = 2131296429;
    public static final int default_activity_button = 2131296430;
    public static final int delete;
    public static final int detail = 2131296439;
    public static final int disableHome = 2131296441;
    /**
     * disconnect_button is set to 2131296442, between disableHome (2131296441) and display_always
     * (2131296443). exit_button, a few lines down, is set to 2131296462.
     */
    public static final int disconnect_button;
    public static final int display_always = 2131296443;
    public static final int edit_query = 2131296444;
    /**
     * edit_text, and image further down, come from the app's R.id in the static block, so their
     * values match whatever R holds. The literal ids near them are fixed here.
     */
    public static final int edit_text;
    public static final int end = 2131296446;
    public static final int end_padder = 2131296447;
    public static final int exit_button;
    public static final int expand_activities_button = 2131296463;
    public static final int expanded_menu = 2131296465;
    public static final int forever = 2131296482;
    public static final int google_icon = 2131296496;
    public static final int heart_off = 2131296504;
    public static final int heart_on = 2131296505;
    public static final int height = 2131296506;
    public static final int home = 2131296507;
    public static final int homeAsUp = 2131296508;
    public static final int icon = 2131296516;
    public static final int icon_group = 2131296517;
    public static final int icon_only = 2131296518;
    public static final int ifRoom = 2131296519;
    public static final int image;

    public static final int imageView = 2131296521;
    public static final int imagesContainer = 2131296523;
    public static final int imagesScrollView = 2131296524;
    public static final int info = 2131296532;
    public static final int inline = 2131296536;
    public static final int italic = 2131296537;
    public static final int large = 2131296548;
    public static final int left = 2131296552;
    public static final int light = 2131296553;
    public static final int line1 = 2131296554;
    public static final int line3 = 2131296555;
    public static final int linear = 2131296556;
    public static final int linkHost = 2131296557;
    public static final int linkTitle = 2131296558;
    public static final int listMode = 2131296560;
    public static final int list_item = 2131296562;
    public static final int main_layout = 2131296582;
    public static final int media_actions = 2131296586;
    public static final int message = 2131296587;
    public static final int messenger_send_button = 2131296589;
    public static final int middle = 2131296590;
    public static final int multiply = 2131296595;
    public static final int never = 2131296600;
    public static final int never_display = 2131296601;
    public static final int none = 2131296604;
    public static final int normal = 2131296605;
    public static final int notification_background = 2131296606;
    public static final int notification_main_column = 2131296607;
    public static final int notification_main_column_container = 2131296608;
    public static final int open_graph = 2131296609;
    public static final int packed = 2131296616;
    public static final int page = 2131296617;
    public static final int parent = 2131296620;
    public static final int parentPanel = 2131296622;
    /**
     * post_button takes R.id.post_button, while postContentLayout and postSettingsLayout just
     * below are literals 2131296646 and 2131296647.
     */
    public static final int post_button;
    public static final int postContentLayout = 2131296646;
    public static final int postSettingsLayout = 2131296647;
    /**
     * progress (2131296652 from the static block), progressBar (2131296653) and progress_bar
     * (2131296655) are three distinct ids with near-identical names. Since all are int, picking
     * the wrong one compiles and simply finds a different view or none.
     */
    public static final int progress;
    public static final int progressBar = 2131296653;
    public static final int progress_bar = 2131296655;
    public static final int progress_circular = 2131296656;
    public static final int progress_horizontal = 2131296657;
    public static final int quote_tweet_holder = 2131296659;
    public static final int radio = 2131296660;
    public static final int right = 2131296667;
    public static final int right_icon = 2131296668;
    public static final int right_side = 2131296669;
    public static final int screen = 2131296692;
    public static final int scrollIndicatorDown = 2131296694;
    public static final int scrollIndicatorUp = 2131296695;
    public static final int scrollView = 2131296696;
    public static final int search_badge = 2131296698;
    public static final int search_bar = 2131296699;
    public static final int search_button = 2131296700;
    public static final int search_close_btn = 2131296701;
    public static final int search_edit_frame = 2131296702;
    public static final int search_go_btn = 2131296703;
    public static final int search_mag_icon = 2131296704;
    public static final int search_plate = 2131296705;
    public static final int search_src_text = 2131296706;
    public static final int search_voice_btn = 2131296707;
    public static final int select;
    public static final int select_dialog_listview = 2131296713;
    public static final int sendButton = 2131296714;
    public static final int sendButtonLayout = 2131296715;
    public static final int sendProgress = 2131296716;
    public static final int shareText = 2131296718;
    public static final int shortcut = 2131296722;
    public static final int showCustom = 2131296724;
    public static final int showHome = 2131296725;
    public static final int showTitle = 2131296726;
    /**
     * sign_in_button gets 2131296728 in the static block, between showTitle (2131296726) and small
     * (2131296730).
     */
    public static final int sign_in_button;
    public static final int small = 2131296730;
    public static final int spacer = 2131296735;
    public static final int split_action_bar = 2131296737;
    public static final int spread = 2131296738;
    public static final int spread_inside = 2131296739;
    public static final int src_atop = 2131296740;
    public static final int src_in = 2131296741;
    public static final int src_over = 2131296742;
    public static final int standard = 2131296759;
    /**
     * status is set to 2131296761, one below status_bar_latest_event_content (2131296762).
     */
    public static final int status;
    public static final int status_bar_latest_event_content = 2131296762;
    public static final int submenuarrow = 2131296764;
    public static final int submit_area = 2131296765;
    public static final int tabMode = 2131296769;
    /**
     * text comes from R.id.text, while text2 below is the literal 2131296773. The two are not a
     * numbered pair, even though their names suggest one.
     */
    public static final int text;
    public static final int text2 = 2131296773;
    public static final int textSpacerNoButtons = 2131296774;
    public static final int textSpacerNoTitle = 2131296775;
    public static final int time = 2131296785;
    public static final int title = 2131296787;
    public static final int titleDividerNoCustom = 2131296788;
    public static final int title_template = 2131296789;
    /**
     * Same name as StringIds.title_text (2131690070). This view id is 2131296790, so the holder
     * prefix decides which one a caller gets.
     */
    public static final int title_text = 2131296790;
    public static final int top = 2131296793;
    public static final int topBarLayout = 2131296794;
    public static final int topPanel = 2131296796;

    /**
     * The tw__ view ids run without gaps from 2131296870 to 2131296905, in declaration order.
     */
    public static final int tw__aspect_ratio_media_container = 2131296870;
    public static final int tw__author_attribution = 2131296871;
    public static final int tw__author_avatar = 2131296872;
    public static final int tw__char_count = 2131296873;
    public static final int tw__composer_close = 2131296874;
    public static final int tw__composer_header = 2131296875;
    public static final int tw__composer_profile_divider = 2131296876;
    public static final int tw__composer_scroll_view = 2131296877;
    public static final int tw__composer_toolbar = 2131296878;
    public static final int tw__composer_toolbar_divider = 2131296879;
    public static final int tw__composer_view = 2131296880;
    public static final int tw__current_time = 2131296881;
    public static final int tw__duration = 2131296882;
    public static final int tw__edit_tweet = 2131296883;
    public static final int tw__entity_index = 2131296884;
    public static final int tw__gif_badge = 2131296885;
    public static final int tw__image_view = 2131296886;
    public static final int tw__post_tweet = 2131296887;
    public static final int tw__progress = 2131296888;
    public static final int tw__spinner = 2131296889;
    public static final int tw__state_control = 2131296890;
    public static final int tw__tweet_action_bar = 2131296891;
    public static final int tw__tweet_author_avatar = 2131296892;
    public static final int tw__tweet_author_full_name = 2131296893;
    public static final int tw__tweet_author_screen_name = 2131296894;
    public static final int tw__tweet_like_button = 2131296895;
    public static final int tw__tweet_media_badge = 2131296896;
    public static final int tw__tweet_retweeted_by = 2131296897;
    public static final int tw__tweet_share_button = 2131296898;
    public static final int tw__tweet_text = 2131296899;
    public static final int tw__tweet_timestamp = 2131296900;
    public static final int tw__twitter_logo = 2131296901;
    public static final int tw__video_duration = 2131296902;
    public static final int tw__view_pager = 2131296903;
    public static final int tw__web_view = 2131296904;
    public static final int tweet_media_view = 2131296905;
    public static final int uniform = 2131296906;
    public static final int unknown = 2131296907;
    public static final int up = 2131296908;
    public static final int useLogo = 2131296909;
    public static final int video_control_view = 2131296913;
    public static final int video_progress_view = 2131296914;
    public static final int video_view = 2131296915;
    /**
     * webView (2131296920, from the static block) and web_view (2131296922) differ only in
     * spelling and are separate ids. A lookup with one will not find a view declared with the
     * other.
     */
    public static final int webView;
    public static final int web_view = 2131296922;
    public static final int wide = 2131296923;
    public static final int width = 2131296924;
    public static final int withText = 2131296925;
    public static final int wrap = 2131296926;
    public static final int wrap_content = 2131296927;

    static {
        // This block must assign each of the fifteen blank finals of ViewIds exactly once. cancel,
        // delete and select also exist in StringIds as literal constants with other values. For
        // example, StringIds.cancel is 2131689514 and can be a case label, while ViewIds.cancel
        // (the app's R.id.cancel) cannot.
        add_button = R.id.add_button;
        // The block mixes literals (buttons, disconnect_button, exit_button, progress,
        // sign_in_button, status, webView) with R.id references. Only the R.id lines follow a
        // change in the app's R.
        buttons = 2131296370;
        cancel = R.id.cancel;
        delete = R.id.delete;
        disconnect_button = 2131296442;
        edit_text = R.id.edit_text;
        exit_button = 2131296462;
        image = R.id.image;
        post_button = R.id.post_button;
        progress = 2131296652;
        select = R.id.select;
        sign_in_button = 2131296728;
        status = 2131296761;
        text = R.id.text;
        webView = 2131296920;
    }

    } public static final class LayoutIds {
    /**
     * Layout ids. Five fields at the end and activity_login_inst are handled in the static block;
     * the rest are literals.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_bar_view_list_nav_layout = 2131427330;
    public static final int abc_action_menu_item_layout = 2131427331;
    public static final int abc_action_menu_layout = 2131427332;
    public static final int abc_action_mode_bar = 2131427333;
    public static final int abc_action_mode_close_item_material = 2131427334;
    public static final int abc_activity_chooser_view = 2131427335;
    public static final int abc_activity_chooser_view_list_item = 2131427336;
    public static final int abc_alert_dialog_button_bar_material = 2131427337;
    public static final int abc_alert_dialog_material = 2131427338;
    public static final int abc_alert_dialog_title_material = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;
    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;
    /**
     * Set to 2131427364 in the static block. The literal abc_select_dialog_material just above is
     * 2131427354.
     */
    public static final int activity_login_inst;
    public static final int com_facebook_activity_layout = 2131427382;
    public static final int com_facebook_device_auth_dialog_fragment = 2131427383;
    public static final int com_facebook_login_fragment = 2131427384;
    public static final int com_facebook_tooltip_bubble = 2131427385;
    public static final int notification_action = 2131427467;
    public static final int notification_action_tombstone = 2131427468;
    public static final int notification_media_action = 2131427469;
    public static final int notification_media_cancel_action = 2131427470;
    public static final int notification_template_big_media = 2131427471;
    public static final int notification_template_big_media_custom = 2131427472;
    public static final int notification_template_big_media_narrow = 2131427473;
    public static final int notification_template_big_media_narrow_custom = 2131427474;
    public static final int notification_template_custom_big = 2131427475;
    public static final int notification_template_icon_group = 2131427476;
    public static final int notification_template_lines_media = 2131427477;
    public static final int notification_template_media = 2131427478;
    public static final int notification_template_media_custom = 2131427479;
    public static final int notification_template_part_chronometer = 2131427480;
    public static final int notification_template_part_time = 2131427481;
    /**
     * The ok_*_activity layout ids are consecutive, 2131427482 to 2131427485.
     */
    public static final int ok_app_invite_activity = 2131427482;
    public static final int ok_app_suggest_activity = 2131427483;
    public static final int ok_auth_activity = 2131427484;
    public static final int ok_posting_activity = 2131427485;
    public static final int select_dialog_item_material = 2131427497;
    public static final int select_dialog_multichoice_material = 2131427498;
    public static final int select_dialog_singlechoice_material = 2131427499;
    public static final int support_simple_spinner_dropdown_item = 2131427500;
    public static final int tooltip = 2131427503;
    public static final int tw__action_bar = 2131427504;
    public static final int tw__activity_composer = 2131427505;
    public static final int tw__activity_oauth = 2131427506;
    public static final int tw__composer_view = 2131427507;
    public static final int tw__gallery_activity = 2131427508;
    public static final int tw__media_badge = 2131427509;
    public static final int tw__player_activity = 2131427510;
    public static final int tw__tweet = 2131427511;
    public static final int tw__tweet_compact = 2131427512;
    public static final int tw__tweet_quote = 2131427513;
    public static final int tw__video_control = 2131427514;
    public static final int vk_captcha_dialog = 2131427516;
    public static final int vk_open_auth_dialog = 2131427517;
    public static final int vk_share_dialog = 2131427518;
    /**
     * The fields from here on are out of numeric order. The messenger_button_send_* literals are
     * declared from 2131427466 down to 2131427461, after vk_share_dialog (2131427518), so
     * declaration order cannot be read as id order in this holder.
     */
    public static final int progress_activity;
    public static final int posting_dialog;
    public static final int messenger_button_send_white_small = 2131427466;
    public static final int messenger_button_send_white_round = 2131427465;
    public static final int messenger_button_send_white_large = 2131427464;
    public static final int messenger_button_send_blue_small = 2131427463;
    public static final int messenger_button_send_blue_round = 2131427462;
    public static final int messenger_button_send_blue_large = 2131427461;
    /**
     * google_sign_in gets 2131427433 and image_select_dialog gets R.layout.image_select_dialog in
     * the static block.
     */
    public static final int google_sign_in;
    public static final int image_select_dialog;

    static {
        // This block must assign each of the five blank finals of LayoutIds exactly once. A
        // missing or repeated assignment is a compile error. Three take literals and two
        // (image_select_dialog, posting_dialog) take the app's R.layout values, so only those two
        // track R. The lines follow a different order than the declarations, which is harmless
        // because no line reads another field of this class.
        activity_login_inst = 2131427364;
        google_sign_in = 2131427433;
        image_select_dialog = R.layout.image_select_dialog;
        posting_dialog = R.layout.posting_dialog;
        progress_activity = 2131427491;
    }

    } }
