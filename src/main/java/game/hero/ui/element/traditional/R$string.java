/*
 * Maps each named string entry to a fixed int id for other classes to read; no method here reads
 * or changes the ids. The fields run in ascending ASCII order of their names, and their values
 * rise strictly in the same order, so each value belongs to exactly one name. Every field is a
 * static final int set from a literal, so javac copies each value into every class that reads it,
 * and a changed value reaches those callers only when they are recompiled.
 */
package game.hero.ui.element.traditional;

/**
 * The class is final and its only constructor is private, so it can have no instances and no
 * subclasses; it is used only through its static fields. Each field is a constant variable, so it
 * can appear as a case label in a switch over an int id. That switch compiles only while no two
 * labels share a value, which holds here because the values strictly increase.
 */
public final class R$string {
    /**
     * This first value, 2131951999, is the smallest in the class, and the last, 2131952988, is the
     * largest. Both are below Integer.MAX_VALUE, 2147483647, with 15530659 to spare, so every id
     * is a positive int. Code can treat a zero or negative int as "no id", because none of these
     * fields has such a value.
     */
    public static final int string_activity_detail_time_format1 = 2131951999;
    public static final int string_activity_detail_time_format2 = 2131952000;
    /**
     * The three string_activity_detail_* entries hold 2131951999 to 2131952001. format1 and
     * format2 come before title_format because 'f' sorts before 't'. The same rule of comparing
     * names one character at a time, by character code, places every field below.
     */
    public static final int string_activity_detail_title_format = 2131952001;
    /**
     * The three apk_status entries are banned, un_pass and verify, at 2131952002 to 2131952004, in
     * alphabetical order of their suffixes. Code that picks one of them from a status value has to
     * map each case by name, because the suffix order here need not match the order of any status
     * codes.
     */
    public static final int string_album_detail_apk_status_banned = 2131952002;
    public static final int string_album_detail_apk_status_un_pass = 2131952003;
    public static final int string_album_detail_apk_status_verify = 2131952004;
    public static final int string_album_detail_create_time_format = 2131952005;
    public static final int string_album_detail_delete_all = 2131952006;
    public static final int string_album_detail_delete_all_msg = 2131952007;
    public static final int string_album_detail_delete_current = 2131952008;
    public static final int string_album_detail_delete_current_msg = 2131952009;
    /**
     * downloader_postfix (2131952010) comes just before downloader_prefix (2131952011) because
     * "po" sorts before "pr". The same holds for every postfix/prefix pair in the class: tip_count
     * (2131952322/2131952323), down_times cur (2131952395/2131952396) and home_msg_rank
     * yesterday_experience (2131952510/2131952511). In each pair the postfix id is one less than
     * the prefix id.
     */
    public static final int string_album_detail_downloader_postfix = 2131952010;
    public static final int string_album_detail_downloader_prefix = 2131952011;
    public static final int string_album_detail_edit_album = 2131952012;
    public static final int string_album_detail_title = 2131952013;
    public static final int string_album_detail_update_time_format = 2131952014;
    /**
     * insert_btn (2131952015) comes before insert_btn_disable (2131952016) because a name sorts
     * before any longer name that starts with it. The same rule puts string_common_apk_can_extract
     * (2131952118) before can_extracting (2131952119), and string_setting_ban_chat (2131952887)
     * before ban_chat_ing (2131952888).
     */
    public static final int string_album_insert_btn = 2131952015;
    public static final int string_album_insert_btn_disable = 2131952016;
    public static final int string_album_insert_empty_tip = 2131952017;
    public static final int string_album_insert_title = 2131952018;
    public static final int string_album_post_list_create_busy = 2131952019;
    public static final int string_album_post_list_create_failed = 2131952020;
    public static final int string_album_post_list_create_success = 2131952021;
    public static final int string_album_post_list_reply_count_format = 2131952022;
    public static final int string_album_post_list_reply_tip = 2131952023;
    public static final int string_album_post_list_title = 2131952024;
    /**
     * apk_about_none_dload (2131952025) comes before tip1 to tip6 (2131952026 to 2131952031)
     * because 'n' sorts before 't', and title (2131952032) follows the tips. Within this run tip k
     * equals 2131952025 + k, so tip4 is 2131952029. That sum holds only while no name sorting
     * between them is added.
     */
    public static final int string_apk_about_none_dload = 2131952025;
    public static final int string_apk_about_tip1 = 2131952026;
    public static final int string_apk_about_tip2 = 2131952027;
    public static final int string_apk_about_tip3 = 2131952028;
    public static final int string_apk_about_tip4 = 2131952029;
    public static final int string_apk_about_tip5 = 2131952030;
    public static final int string_apk_about_tip6 = 2131952031;
    public static final int string_apk_about_title = 2131952032;
    /**
     * Every string_apk_detail1_* entry (2131952033 to 2131952064) comes before
     * string_apk_detail_player_title (2131952065). After "detail" the next characters are '1'
     * (code 49) and '_' (code 95), and 49 sorts first. Digits come before the underscore in every
     * comparison of this kind.
     */
    public static final int string_apk_detail1_about_title1 = 2131952033;
    public static final int string_apk_detail1_about_title2 = 2131952034;
    public static final int string_apk_detail1_area_ext = 2131952035;
    public static final int string_apk_detail1_area_unknown = 2131952036;
    public static final int string_apk_detail1_bottom_need_pay = 2131952037;
    public static final int string_apk_detail1_bottom_no_down = 2131952038;
    public static final int string_apk_detail1_bottom_stop_serving = 2131952039;
    public static final int string_apk_detail1_bottom_test_finish = 2131952040;
    public static final int string_apk_detail1_community_jump = 2131952041;
    public static final int string_apk_detail1_community_title = 2131952042;
    public static final int string_apk_detail1_log_title = 2131952043;
    public static final int string_apk_detail1_others_title = 2131952044;
    public static final int string_apk_detail1_pub_time_format = 2131952045;
    public static final int string_apk_detail1_pub_time_unknown = 2131952046;
    public static final int string_apk_detail1_report = 2131952047;
    public static final int string_apk_detail1_request_update_latest = 2131952048;
    public static final int string_apk_detail1_request_update_older = 2131952049;
    /**
     * The safe_tip entries are tip1, tip2, tip3 and tip5, at 2131952050 to 2131952053. tip5 sits
     * right after tip3, so an id built as 2131952050 + (k − 1) is right for k = 1 to 3. For k = 5
     * it gives 2131952054, which is string_apk_detail1_setting and not a safe_tip entry. Reach
     * each safe_tip through its own field.
     */
    public static final int string_apk_detail1_safe_tip1_format = 2131952050;
    public static final int string_apk_detail1_safe_tip2_format = 2131952051;
    public static final int string_apk_detail1_safe_tip3_format = 2131952052;
    public static final int string_apk_detail1_safe_tip5_format = 2131952053;
    public static final int string_apk_detail1_setting = 2131952054;
    public static final int string_apk_detail1_stock_none = 2131952055;
    public static final int string_apk_detail1_tip_stock = 2131952056;
    public static final int string_apk_detail1_tip_updater = 2131952057;
    public static final int string_apk_detail1_tip_version = 2131952058;
    public static final int string_apk_detail1_title = 2131952059;
    public static final int string_apk_detail1_update = 2131952060;
    public static final int string_apk_detail1_update_time_format = 2131952061;
    public static final int string_apk_detail1_update_time_unknown = 2131952062;
    public static final int string_apk_detail1_updater_none = 2131952063;
    public static final int string_apk_detail1_version_unknown = 2131952064;
    public static final int string_apk_detail_player_title = 2131952065;
    /**
     * The four posts tabs are activity, all, loge and video, at 2131952066 to 2131952069, sorted
     * by suffix. A tab position stored elsewhere cannot be turned into one of these ids by adding
     * it to 2131952066 unless the tab order matches this alphabetical order.
     */
    public static final int string_apk_posts_tab_activity = 2131952066;
    public static final int string_apk_posts_tab_all = 2131952067;
    public static final int string_apk_posts_tab_loge = 2131952068;
    public static final int string_apk_posts_tab_video = 2131952069;
    public static final int string_apk_posts_title = 2131952070;
    public static final int string_apk_related_title_album_format = 2131952071;
    public static final int string_apk_related_title_media_format = 2131952072;
    public static final int string_apk_share_fetch_title = 2131952073;
    public static final int string_apk_type_filter = 2131952074;
    public static final int string_apk_type_tab_app = 2131952075;
    /**
     * string_apk_type_tab_game holds 2131952076, and the next field,
     * string_chat_group_file_list_delete_format, holds 2131952083, seven higher. No field in the
     * class has a value from 2131952077 to 2131952082, so arithmetic on an id can land on a number
     * that no field uses.
     */
    public static final int string_apk_type_tab_game = 2131952076;
    /**
     * The five chat_group_file_list entries run from delete_format (2131952083) to title
     * (2131952087). delete, dload_time, expiration_time and plus_time sort before title by their
     * first differing character.
     */
    public static final int string_chat_group_file_list_delete_format = 2131952083;
    public static final int string_chat_group_file_list_dload_time_format = 2131952084;
    public static final int string_chat_group_file_list_expiration_time = 2131952085;
    public static final int string_chat_group_file_list_plus_time_format = 2131952086;
    public static final int string_chat_group_file_list_title = 2131952087;
    /**
     * plus_btn_text1 to text3 (2131952088 to 2131952090) are consecutive and come before the
     * plus_tab entries, because "btn" sorts before "tab". The three tabs, album, like and local,
     * follow at 2131952091 to 2131952093, and plus_title ends the group at 2131952094.
     */
    public static final int string_chat_group_file_plus_btn_text1 = 2131952088;
    public static final int string_chat_group_file_plus_btn_text2 = 2131952089;
    public static final int string_chat_group_file_plus_btn_text3 = 2131952090;
    public static final int string_chat_group_file_plus_tab_album = 2131952091;
    public static final int string_chat_group_file_plus_tab_like = 2131952092;
    public static final int string_chat_group_file_plus_tab_local = 2131952093;
    public static final int string_chat_group_file_plus_title = 2131952094;
    public static final int string_chat_home_copy = 2131952095;
    /**
     * The emoticon entries pair minus and plus with fail and success. minus_fail (2131952097) and
     * minus_success (2131952098) come before plus_fail (2131952099) and plus_success (2131952100),
     * because 'm' sorts before 'p' and "fail" before "success". Success is therefore fail + 1
     * within each pair.
     */
    public static final int string_chat_home_emoticon_delete_tip = 2131952096;
    public static final int string_chat_home_emoticon_minus_fail = 2131952097;
    public static final int string_chat_home_emoticon_minus_success = 2131952098;
    public static final int string_chat_home_emoticon_plus_fail = 2131952099;
    public static final int string_chat_home_emoticon_plus_success = 2131952100;
    public static final int string_chat_home_more_album = 2131952101;
    public static final int string_chat_home_more_apk = 2131952102;
    public static final int string_chat_home_more_img = 2131952103;
    public static final int string_chat_home_msg_hint = 2131952104;
    public static final int string_chat_home_popup_emoticon = 2131952105;
    public static final int string_chat_home_posts_group_tip = 2131952106;
    public static final int string_chat_home_revoke_enable = 2131952107;
    public static final int string_chat_home_revoke_message_format = 2131952108;
    /**
     * string_chat_send (2131952109) comes before string_chinese_bag_front (2131952110): the names
     * first differ after "string_ch", where 'a' in "chat" sorts before 'i' in "chinese". Every
     * string_chat_* entry ends before this point.
     */
    public static final int string_chat_send = 2131952109;
    public static final int string_chinese_bag_front = 2131952110;
    public static final int string_chinese_bag_title = 2131952111;
    public static final int string_comment_detail_more_format = 2131952112;
    public static final int string_comment_reply_hint_format = 2131952113;
    public static final int string_common_album_time_type_create = 2131952114;
    public static final int string_common_album_time_type_update = 2131952115;
    public static final int string_common_all = 2131952116;
    /**
     * The seven apk_can_* entries run from dload (2131952117) to update (2131952123) in
     * alphabetical order of their suffixes: dload, extract, extracting, install, launch, uload,
     * update. An install-state value used to pick one of them has to be mapped case by case,
     * because this order comes from the spelling of the names.
     */
    public static final int string_common_apk_can_dload = 2131952117;
    public static final int string_common_apk_can_extract = 2131952118;
    public static final int string_common_apk_can_extracting = 2131952119;
    public static final int string_common_apk_can_install = 2131952120;
    public static final int string_common_apk_can_launch = 2131952121;
    public static final int string_common_apk_can_uload = 2131952122;
    public static final int string_common_apk_can_update = 2131952123;
    public static final int string_common_apk_extracting_failed = 2131952124;
    public static final int string_common_apk_player_count_format = 2131952125;
    public static final int string_common_apk_reserve_count_format = 2131952126;
    /**
     * The area_full group has 15 entries (2131952127 to 2131952141). unknown (2131952140) sits
     * between uk and us because 'n' sorts before 's' after the shared 'u'. Among the two-letter
     * suffixes, full_cn holds 2131952130.
     */
    public static final int string_common_area_full_br = 2131952127;
    public static final int string_common_area_full_by = 2131952128;
    public static final int string_common_area_full_ca = 2131952129;
    public static final int string_common_area_full_cn = 2131952130;
    public static final int string_common_area_full_id = 2131952131;
    public static final int string_common_area_full_jp = 2131952132;
    public static final int string_common_area_full_kr = 2131952133;
    public static final int string_common_area_full_my = 2131952134;
    public static final int string_common_area_full_ph = 2131952135;
    public static final int string_common_area_full_sg = 2131952136;
    public static final int string_common_area_full_th = 2131952137;
    public static final int string_common_area_full_tw = 2131952138;
    public static final int string_common_area_full_uk = 2131952139;
    public static final int string_common_area_full_unknown = 2131952140;
    public static final int string_common_area_full_us = 2131952141;
    /**
     * The area_short group has 13 entries (2131952142 to 2131952154) and lacks the cn and unknown
     * suffixes that the area_full group has. From by onward the short ids are not a fixed distance
     * from the full ids: full_br to short_br is 15, but full_id to short_id is 14. Map each area
     * code to its short id by name, not by offset.
     */
    public static final int string_common_area_short_br = 2131952142;
    public static final int string_common_area_short_by = 2131952143;
    public static final int string_common_area_short_ca = 2131952144;
    public static final int string_common_area_short_id = 2131952145;
    public static final int string_common_area_short_jp = 2131952146;
    public static final int string_common_area_short_kr = 2131952147;
    public static final int string_common_area_short_my = 2131952148;
    public static final int string_common_area_short_ph = 2131952149;
    public static final int string_common_area_short_sg = 2131952150;
    public static final int string_common_area_short_th = 2131952151;
    public static final int string_common_area_short_tw = 2131952152;
    public static final int string_common_area_short_uk = 2131952153;
    public static final int string_common_area_short_us = 2131952154;
    /**
     * Entries from ban_square (2131952155) to copy_success (2131952171) follow the same character
     * order, so blank (2131952159) comes before blank_holder (2131952160), and copy_fail comes
     * before copy_share_success and copy_success.
     */
    public static final int string_common_ban_square = 2131952155;
    public static final int string_common_ban_upload = 2131952156;
    public static final int string_common_biggest_height_image = 2131952157;
    public static final int string_common_biggest_width_image = 2131952158;
    public static final int string_common_blank = 2131952159;
    public static final int string_common_blank_holder = 2131952160;
    public static final int string_common_btn_watch = 2131952161;
    public static final int string_common_cancel = 2131952162;
    public static final int string_common_cannot_download = 2131952163;
    public static final int string_common_close = 2131952164;
    public static final int string_common_comment_create_select_hint = 2131952165;
    public static final int string_common_confirm = 2131952166;
    public static final int string_common_contains_ban_url = 2131952167;
    public static final int string_common_continue = 2131952168;
    public static final int string_common_copy_fail = 2131952169;
    public static final int string_common_copy_share_success = 2131952170;
    public static final int string_common_copy_success = 2131952171;
    public static final int string_common_course_posts_info_format = 2131952172;
    public static final int string_common_create_posts_hint = 2131952173;
    public static final int string_common_delete = 2131952174;
    public static final int string_common_delete_busy = 2131952175;
    public static final int string_common_delete_failed = 2131952176;
    public static final int string_common_delete_success = 2131952177;
    public static final int string_common_desc_blank = 2131952178;
    public static final int string_common_developer_format = 2131952179;
    public static final int string_common_dload_status_failed = 2131952180;
    public static final int string_common_dload_status_success = 2131952181;
    public static final int string_common_dot = 2131952182;
    /**
     * duration1 (2131952183) is followed by duration10, duration11 and duration12 (2131952184 to
     * 2131952186), and only then by duration2 (2131952187) through duration9 (2131952194), because
     * '1' sorts before '2'. For n = 2, the sum 2131952183 + n − 1 gives 2131952184, which is
     * duration10, so each duration n has to be mapped to its own field.
     */
    public static final int string_common_duration1 = 2131952183;
    public static final int string_common_duration10 = 2131952184;
    public static final int string_common_duration11 = 2131952185;
    public static final int string_common_duration12 = 2131952186;
    public static final int string_common_duration2 = 2131952187;
    public static final int string_common_duration3 = 2131952188;
    public static final int string_common_duration4 = 2131952189;
    public static final int string_common_duration5 = 2131952190;
    public static final int string_common_duration6 = 2131952191;
    public static final int string_common_duration7 = 2131952192;
    public static final int string_common_duration8 = 2131952193;
    public static final int string_common_duration9 = 2131952194;
    public static final int string_common_edit = 2131952195;
    public static final int string_common_edit_deselect_all = 2131952196;
    public static final int string_common_edit_select = 2131952197;
    public static final int string_common_edit_select_all = 2131952198;
    public static final int string_common_email_unbind = 2131952199;
    public static final int string_common_expansion = 2131952200;
    public static final int string_common_failed = 2131952201;
    public static final int string_common_fetch_down_info_failed = 2131952202;
    public static final int string_common_fetch_share_failed = 2131952203;
    public static final int string_common_finish_test = 2131952204;
    /**
     * follow_status1 to status4 (2131952205 to 2131952208) come before status_false (2131952209)
     * and status_true (2131952210), because digits sort before '_'. A boolean follow state
     * therefore maps to the last two ids, not to any of the numbered ones.
     */
    public static final int string_common_follow_status1 = 2131952205;
    public static final int string_common_follow_status2 = 2131952206;
    public static final int string_common_follow_status3 = 2131952207;
    public static final int string_common_follow_status4 = 2131952208;
    public static final int string_common_follow_status_false = 2131952209;
    public static final int string_common_follow_status_true = 2131952210;
    public static final int string_common_group_desc_blank = 2131952211;
    public static final int string_common_group_member_count_format = 2131952212;
    public static final int string_common_group_notice_blank = 2131952213;
    /**
     * From http_timeout (2131952214) to id_format (2131952215), and through the im_* entries
     * (2131952216 to 2131952222), names sort by their first differing letter. im_connect_failed
     * comes before im_connecting, because the 'i' in "connecting" sorts before the '_' that
     * follows "connect" is compared... no: '_' (95) sorts before 'i' (105), so im_connect_failed
     * comes first.
     */
    public static final int string_common_http_timeout = 2131952214;
    public static final int string_common_id_format = 2131952215;
    public static final int string_common_im_connect_failed = 2131952216;
    public static final int string_common_im_connecting = 2131952217;
    public static final int string_common_im_expire = 2131952218;
    public static final int string_common_im_login_failed = 2131952219;
    public static final int string_common_im_other_login = 2131952220;
    public static final int string_common_im_retry_connect = 2131952221;
    public static final int string_common_im_retry_login = 2131952222;
    public static final int string_common_image_uload_fail = 2131952223;
    public static final int string_common_like_cancel = 2131952224;
    public static final int string_common_like_cancel_tip = 2131952225;
    public static final int string_common_loading = 2131952226;
    public static final int string_common_more = 2131952227;
    public static final int string_common_normal_load_failed = 2131952228;
    public static final int string_common_pkg_format = 2131952229;
    public static final int string_common_reply = 2131952230;
    public static final int string_common_reply_busy = 2131952231;
    public static final int string_common_reply_count_format = 2131952232;
    public static final int string_common_reply_failed = 2131952233;
    public static final int string_common_reply_long_image = 2131952234;
    public static final int string_common_reply_success = 2131952235;
    public static final int string_common_report = 2131952236;
    /**
     * The request_stock_status and request_update_status groups each have six entries with the
     * same suffixes in the same order: await_format, await_long_format, busy, busy_long, failed
     * and failed_short. Each update id is its stock counterpart plus 6; for example, await_format
     * is 2131952237 for stock and 2131952243 for update. That offset lasts only while neither
     * group gains or loses an entry.
     */
    public static final int string_common_request_stock_status_await_format = 2131952237;
    public static final int string_common_request_stock_status_await_long_format = 2131952238;
    public static final int string_common_request_stock_status_busy = 2131952239;
    public static final int string_common_request_stock_status_busy_long = 2131952240;
    public static final int string_common_request_stock_status_failed = 2131952241;
    public static final int string_common_request_stock_status_failed_short = 2131952242;
    public static final int string_common_request_update_status_await_format = 2131952243;
    public static final int string_common_request_update_status_await_long_format = 2131952244;
    public static final int string_common_request_update_status_busy = 2131952245;
    public static final int string_common_request_update_status_busy_long = 2131952246;
    public static final int string_common_request_update_status_failed = 2131952247;
    public static final int string_common_request_update_status_failed_short = 2131952248;
    /**
     * The run from reserve_cancel_success (2131952249) to reverse_cancel_tip (2131952256) is
     * ordered by the first letter that differs after "re": reserve before reset ('r' before 't'
     * after "rese"), reset before retry ('s' before 't'), and retry before reverse ('t' before
     * 'v').
     */
    public static final int string_common_reserve_cancel_success = 2131952249;
    public static final int string_common_reserve_status_no = 2131952250;
    public static final int string_common_reserve_status_yes = 2131952251;
    public static final int string_common_reserve_success = 2131952252;
    public static final int string_common_reset = 2131952253;
    public static final int string_common_retry = 2131952254;
    public static final int string_common_reverse_cancel = 2131952255;
    public static final int string_common_reverse_cancel_tip = 2131952256;
    /**
     * save (2131952257) comes before save_busy, save_failed and save_success (2131952258 to
     * 2131952260). The same base, busy, failed/fail and success layout recurs for submit
     * (2131952271 to 2131952274) and for delete (2131952174 to 2131952177). Within each of these
     * groups the ids are consecutive.
     */
    public static final int string_common_save = 2131952257;
    public static final int string_common_save_busy = 2131952258;
    public static final int string_common_save_failed = 2131952259;
    public static final int string_common_save_success = 2131952260;
    public static final int string_common_search = 2131952261;
    public static final int string_common_search_apk_hint = 2131952262;
    public static final int string_common_select = 2131952263;
    public static final int string_common_send_code_tip_format = 2131952264;
    public static final int string_common_send_share_to_im_failed = 2131952265;
    public static final int string_common_share_success = 2131952266;
    public static final int string_common_signature_blank = 2131952267;
    public static final int string_common_status_fail = 2131952268;
    public static final int string_common_status_paused = 2131952269;
    public static final int string_common_stop_download = 2131952270;
    public static final int string_common_submit = 2131952271;
    public static final int string_common_submit_busy = 2131952272;
    public static final int string_common_submit_fail = 2131952273;
    public static final int string_common_submit_success = 2131952274;
    /**
     * The uload entries (2131952275 to 2131952279) and string_common_upload_image_failed
     * (2131952282) are separate prefixes. unknown (2131952280) and unsupport_version (2131952281)
     * sort between them, because 'l' sorts before 'n' and 'n' before 'p' after "u". The same holds
     * for upload_status_failed and upload_status_success at 2131952283 and 2131952284.
     */
    public static final int string_common_uload_fail = 2131952275;
    public static final int string_common_uload_limit_none_tip = 2131952276;
    public static final int string_common_uload_pause = 2131952277;
    public static final int string_common_uload_success = 2131952278;
    public static final int string_common_uload_working = 2131952279;
    public static final int string_common_unknown = 2131952280;
    public static final int string_common_unsupport_version = 2131952281;
    public static final int string_common_upload_image_failed = 2131952282;
    public static final int string_common_upload_status_failed = 2131952283;
    public static final int string_common_upload_status_success = 2131952284;
    public static final int string_common_version_format = 2131952285;
    public static final int string_common_warm_tip = 2131952286;
    public static final int string_community_apk_like_count = 2131952287;
    public static final int string_community_apk_owner = 2131952288;
    public static final int string_community_apk_posts_count = 2131952289;
    public static final int string_community_apk_pub_course = 2131952290;
    public static final int string_community_apk_pub_posts = 2131952291;
    public static final int string_contribute_list_download = 2131952292;
    public static final int string_contribute_list_new_user = 2131952293;
    public static final int string_contribute_list_title = 2131952294;
    /**
     * The five create_album_apk_status entries run in suffix order: banned, not_stock, stock,
     * un_pass and verify (2131952295 to 2131952299). Like the album_detail status group at
     * 2131952002, this group has banned, un_pass and verify, plus not_stock and stock, so the two
     * status groups do not line up by offset.
     */
    public static final int string_create_album_apk_status_banned = 2131952295;
    public static final int string_create_album_apk_status_not_stock = 2131952296;
    public static final int string_create_album_apk_status_stock = 2131952297;
    public static final int string_create_album_apk_status_un_pass = 2131952298;
    public static final int string_create_album_apk_status_verify = 2131952299;
    public static final int string_create_album_apk_version = 2131952300;
    public static final int string_create_album_btn_banned = 2131952301;
    public static final int string_create_album_btn_increase = 2131952302;
    public static final int string_create_album_btn_minus = 2131952303;
    public static final int string_create_album_cover_fail = 2131952304;
    public static final int string_create_album_cover_working = 2131952305;
    public static final int string_create_album_create_success = 2131952306;
    public static final int string_create_album_exit_continue = 2131952307;
    public static final int string_create_album_exit_tip = 2131952308;
    public static final int string_create_album_hint_desc = 2131952309;
    public static final int string_create_album_hint_title = 2131952310;
    public static final int string_create_album_load_failed = 2131952311;
    public static final int string_create_album_load_failed_title = 2131952312;
    public static final int string_create_album_save = 2131952313;
    public static final int string_create_album_save_busy = 2131952314;
    public static final int string_create_album_save_failed = 2131952315;
    public static final int string_create_album_search = 2131952316;
    public static final int string_create_album_select_format = 2131952317;
    public static final int string_create_album_select_title = 2131952318;
    public static final int string_create_album_tab_like = 2131952319;
    public static final int string_create_album_tab_local = 2131952320;
    public static final int string_create_album_tab_server = 2131952321;
    /**
     * tip_count_postfix (2131952322) and tip_count_prefix (2131952323) come before tip_cover,
     * tip_desc and tip_title, because after "tip_co" the letter 'u' in "count" sorts before 'v' in
     * "cover". They are followed by the two title_* entries and update_success at 2131952329.
     */
    public static final int string_create_album_tip_count_postfix = 2131952322;
    public static final int string_create_album_tip_count_prefix = 2131952323;
    public static final int string_create_album_tip_cover = 2131952324;
    public static final int string_create_album_tip_desc = 2131952325;
    public static final int string_create_album_tip_title = 2131952326;
    public static final int string_create_album_title_create = 2131952327;
    public static final int string_create_album_title_edit = 2131952328;
    public static final int string_create_album_update_success = 2131952329;
    public static final int string_create_course_anonymous_false = 2131952330;
    public static final int string_create_course_anonymous_true = 2131952331;
    public static final int string_create_course_font_color = 2131952332;
    /**
     * font_size (2131952333) comes right before font_size1 to font_size4 (2131952334 to
     * 2131952337), and font_style (2131952338) comes after them. Here size k is 2131952333 + k, an
     * offset that holds only while there are fewer than ten size entries.
     */
    public static final int string_create_course_font_size = 2131952333;
    public static final int string_create_course_font_size1 = 2131952334;
    public static final int string_create_course_font_size2 = 2131952335;
    public static final int string_create_course_font_size3 = 2131952336;
    public static final int string_create_course_font_size4 = 2131952337;
    public static final int string_create_course_font_style = 2131952338;
    public static final int string_create_course_image_enough_tip = 2131952339;
    public static final int string_create_course_image_tip = 2131952340;
    public static final int string_create_course_item_img_hint = 2131952341;
    public static final int string_create_course_item_video_hint = 2131952342;
    public static final int string_create_course_plus_album = 2131952343;
    public static final int string_create_course_plus_apk = 2131952344;
    public static final int string_create_course_plus_group = 2131952345;
    public static final int string_create_course_plus_posts = 2131952346;
    public static final int string_create_course_plus_user = 2131952347;
    public static final int string_create_course_save = 2131952348;
    public static final int string_create_course_title_hint = 2131952349;
    public static final int string_create_course_topic_prefix = 2131952350;
    public static final int string_create_course_topic_select = 2131952351;
    public static final int string_create_course_video_enough_tip = 2131952352;
    public static final int string_create_course_video_tip = 2131952353;
    /**
     * The create_posts run (2131952354 to 2131952362) places selected before success before
     * unselect: after "s", 'e' sorts before 'u', and after "create_posts_" the letter 's' sorts
     * before 'u' and 'v'.
     */
    public static final int string_create_posts_continue = 2131952354;
    public static final int string_create_posts_fail = 2131952355;
    public static final int string_create_posts_group_hint = 2131952356;
    public static final int string_create_posts_select_apk = 2131952357;
    public static final int string_create_posts_select_group = 2131952358;
    public static final int string_create_posts_selected = 2131952359;
    public static final int string_create_posts_success = 2131952360;
    public static final int string_create_posts_unselect = 2131952361;
    public static final int string_create_posts_version_format = 2131952362;
    /**
     * The bind_email entries start with btn_code_enable (2131952363) and btn_code_sending
     * (2131952364). busy (2131952365) comes next, because after "b" the letter 't' in "btn" sorts
     * after 'u'... no: 't' (116) sorts before 'u' (117), so btn_* comes first and busy follows.
     * The group ends with tip_title at 2131952376.
     */
    public static final int string_dialog_bind_email_btn_code_enable = 2131952363;
    public static final int string_dialog_bind_email_btn_code_sending = 2131952364;
    public static final int string_dialog_bind_email_busy = 2131952365;
    public static final int string_dialog_bind_email_confirm_format = 2131952366;
    public static final int string_dialog_bind_email_confirm_success = 2131952367;
    public static final int string_dialog_bind_email_hint_code = 2131952368;
    public static final int string_dialog_bind_email_hint_email = 2131952369;
    public static final int string_dialog_bind_email_idle = 2131952370;
    public static final int string_dialog_bind_email_restart = 2131952371;
    public static final int string_dialog_bind_email_send_sms_success = 2131952372;
    public static final int string_dialog_bind_email_success = 2131952373;
    public static final int string_dialog_bind_email_tip_btn1 = 2131952374;
    public static final int string_dialog_bind_email_tip_btn2 = 2131952375;
    public static final int string_dialog_bind_email_tip_title = 2131952376;
    public static final int string_dialog_message_select_apk_close = 2131952377;
    public static final int string_dialog_message_select_apk_filter = 2131952378;
    public static final int string_dialog_message_select_apk_local = 2131952379;
    public static final int string_dialog_message_select_apk_remote = 2131952380;
    public static final int string_dialog_message_select_apk_select = 2131952381;
    public static final int string_dialog_message_select_apk_title = 2131952382;
    /**
     * share_btn1 to btn5 hold 2131952383 to 2131952387, so button k is 2131952382 + k for k from 1
     * to 5. share_im_tip (2131952388) follows, because 'b' sorts before 'i'.
     */
    public static final int string_dialog_share_btn1 = 2131952383;
    public static final int string_dialog_share_btn2 = 2131952384;
    public static final int string_dialog_share_btn3 = 2131952385;
    public static final int string_dialog_share_btn4 = 2131952386;
    public static final int string_dialog_share_btn5 = 2131952387;
    public static final int string_dialog_share_im_tip = 2131952388;
    public static final int string_dialog_topic_select_in = 2131952389;
    public static final int string_dialog_topic_select_not = 2131952390;
    public static final int string_dialog_topic_select_title = 2131952391;
    public static final int string_down_times_btn_continue = 2131952392;
    public static final int string_down_times_btn_copy_url = 2131952393;
    public static final int string_down_times_btn_get_times = 2131952394;
    public static final int string_down_times_cur_postfix = 2131952395;
    public static final int string_down_times_cur_prefix = 2131952396;
    /**
     * share_click_tip1 to tip4 (2131952397 to 2131952400) come before share_new_tip1 to tip4
     * (2131952401 to 2131952404), because 'c' sorts before 'n'. The new tip k is the click tip k
     * plus 4. share_none_tip (2131952405) follows, because "new" sorts before "non" ('e' before
     * 'o').
     */
    public static final int string_down_times_share_click_tip1 = 2131952397;
    public static final int string_down_times_share_click_tip2 = 2131952398;
    public static final int string_down_times_share_click_tip3 = 2131952399;
    public static final int string_down_times_share_click_tip4 = 2131952400;
    public static final int string_down_times_share_new_tip1 = 2131952401;
    public static final int string_down_times_share_new_tip2 = 2131952402;
    public static final int string_down_times_share_new_tip3 = 2131952403;
    public static final int string_down_times_share_new_tip4 = 2131952404;
    public static final int string_down_times_share_none_tip = 2131952405;
    public static final int string_down_times_share_tip = 2131952406;
    public static final int string_down_times_tip = 2131952407;
    public static final int string_exit_app_tip = 2131952408;
    public static final int string_find_user_hint = 2131952409;
    public static final int string_find_user_title = 2131952410;
    public static final int string_grade_home_experience_today_more = 2131952411;
    public static final int string_grade_home_experience_today_tip = 2131952412;
    /**
     * grade_task_info1 (2131952413) has no format suffix, while info2_format and info3_format
     * (2131952414 and 2131952415) have one. The suffix after the digit does not change the order,
     * because the digits differ first.
     */
    public static final int string_grade_home_grade_task_info1 = 2131952413;
    public static final int string_grade_home_grade_task_info2_format = 2131952414;
    public static final int string_grade_home_grade_task_info3_format = 2131952415;
    public static final int string_grade_home_grade_title1 = 2131952416;
    public static final int string_grade_home_grade_title2 = 2131952417;
    public static final int string_grade_home_grade_title3 = 2131952418;
    public static final int string_grade_home_progress_tip_format = 2131952419;
    public static final int string_grade_home_tab1 = 2131952420;
    public static final int string_grade_home_tab2 = 2131952421;
    public static final int string_grade_home_title = 2131952422;
    public static final int string_grade_today_title = 2131952423;
    public static final int string_group_apply_verify_record_done = 2131952424;
    public static final int string_group_apply_verify_record_info_format = 2131952425;
    public static final int string_group_apply_verify_record_pass = 2131952426;
    public static final int string_group_apply_verify_record_passed = 2131952427;
    public static final int string_group_apply_verify_record_reject = 2131952428;
    public static final int string_group_apply_verify_record_rejected = 2131952429;
    public static final int string_group_apply_verify_record_text_format = 2131952430;
    public static final int string_group_apply_verify_record_wait = 2131952431;
    public static final int string_group_auto_join = 2131952432;
    public static final int string_group_auto_join_btn_save = 2131952433;
    public static final int string_group_auto_join_choice_all = 2131952434;
    public static final int string_group_auto_join_choice_disable = 2131952435;
    public static final int string_group_auto_join_choice_format = 2131952436;
    public static final int string_group_clean = 2131952437;
    public static final int string_group_clean_btn_now = 2131952438;
    public static final int string_group_clean_btn_save = 2131952439;
    public static final int string_group_clean_choice_format = 2131952440;
    public static final int string_group_clean_clean_success = 2131952441;
    public static final int string_group_clean_save_success = 2131952442;
    public static final int string_group_create_type_private = 2131952443;
    public static final int string_group_create_type_private_tip_format = 2131952444;
    public static final int string_group_create_type_public = 2131952445;
    public static final int string_group_create_type_public_tip_format = 2131952446;
    public static final int string_group_create_type_title = 2131952447;
    /**
     * continue_format1 and continue_format2 (2131952448 and 2131952449) come before
     * continue_success (2131952450), because 'f' sorts before 's'. plus_tab1 and plus_tab2 come
     * before plus_title1 and plus_title2, because 'a' sorts before 'i' after "plus_t".
     */
    public static final int string_group_plus_continue_format1 = 2131952448;
    public static final int string_group_plus_continue_format2 = 2131952449;
    public static final int string_group_plus_continue_success = 2131952450;
    public static final int string_group_plus_tab1 = 2131952451;
    public static final int string_group_plus_tab2 = 2131952452;
    public static final int string_group_plus_title1 = 2131952453;
    public static final int string_group_plus_title2 = 2131952454;
    public static final int string_group_user_count_manager_format = 2131952455;
    public static final int string_group_user_count_normal_format = 2131952456;
    public static final int string_group_user_title = 2131952457;
    /**
     * The five home_bottom entries run in suffix order: index, message, personal, shop and square
     * (2131952458 to 2131952462). A bottom-bar position can be added to 2131952458 only if the bar
     * uses the same alphabetical order.
     */
    public static final int string_home_bottom_index = 2131952458;
    public static final int string_home_bottom_message = 2131952459;
    public static final int string_home_bottom_personal = 2131952460;
    public static final int string_home_bottom_shop = 2131952461;
    public static final int string_home_bottom_square = 2131952462;
    public static final int string_home_conversation_action_hide = 2131952463;
    public static final int string_home_conversation_action_top = 2131952464;
    public static final int string_home_conversation_action_top_cancel = 2131952465;
    public static final int string_home_conversation_album_share = 2131952466;
    public static final int string_home_conversation_apk = 2131952467;
    public static final int string_home_conversation_apk_share = 2131952468;
    public static final int string_home_conversation_emoticon = 2131952469;
    public static final int string_home_conversation_find = 2131952470;
    public static final int string_home_conversation_find_active_format = 2131952471;
    public static final int string_home_conversation_image = 2131952472;
    public static final int string_home_conversation_invite_content_format = 2131952473;
    public static final int string_home_conversation_invite_title = 2131952474;
    public static final int string_home_conversation_none = 2131952475;
    public static final int string_home_conversation_posts_share = 2131952476;
    public static final int string_home_conversation_revoke = 2131952477;
    public static final int string_home_conversation_stock_fail = 2131952478;
    public static final int string_home_conversation_type_official = 2131952479;
    public static final int string_home_conversation_type_private = 2131952480;
    public static final int string_home_conversation_type_public = 2131952481;
    public static final int string_home_conversation_unsupported = 2131952482;
    public static final int string_home_conversation_verify = 2131952483;
    public static final int string_home_email_btn = 2131952484;
    public static final int string_home_email_tip = 2131952485;
    public static final int string_home_host_btn_exit = 2131952486;
    public static final int string_home_host_msg = 2131952487;
    public static final int string_home_message_plus_group = 2131952488;
    public static final int string_home_message_plus_user = 2131952489;
    public static final int string_home_message_tab1 = 2131952490;
    public static final int string_home_message_tab2 = 2131952491;
    public static final int string_home_message_tab3 = 2131952492;
    /**
     * rank_active (2131952493) comes right before rank_active_format (2131952494), because a name
     * sorts before any longer name that starts with it. The six rank_type entries, type0 to type5
     * (2131952504 to 2131952509), satisfy type k = 2131952504 + k.
     */
    public static final int string_home_msg_rank_active = 2131952493;
    public static final int string_home_msg_rank_active_format = 2131952494;
    public static final int string_home_msg_rank_day = 2131952495;
    public static final int string_home_msg_rank_dloader = 2131952496;
    public static final int string_home_msg_rank_invited = 2131952497;
    public static final int string_home_msg_rank_like = 2131952498;
    public static final int string_home_msg_rank_tip1 = 2131952499;
    public static final int string_home_msg_rank_tip2 = 2131952500;
    public static final int string_home_msg_rank_tip3 = 2131952501;
    public static final int string_home_msg_rank_tip4 = 2131952502;
    public static final int string_home_msg_rank_tip5 = 2131952503;
    public static final int string_home_msg_rank_type0 = 2131952504;
    public static final int string_home_msg_rank_type1 = 2131952505;
    public static final int string_home_msg_rank_type2 = 2131952506;
    public static final int string_home_msg_rank_type3 = 2131952507;
    public static final int string_home_msg_rank_type4 = 2131952508;
    public static final int string_home_msg_rank_type5 = 2131952509;
    public static final int string_home_msg_rank_yesterday_experience_postfix = 2131952510;
    public static final int string_home_msg_rank_yesterday_experience_prefix = 2131952511;
    public static final int string_home_notice_btn_close = 2131952512;
    public static final int string_home_notice_btn_exit = 2131952513;
    public static final int string_home_notice_btn_once = 2131952514;
    /**
     * Within home_personal the sub-groups sort by their next word: album, edit, like, play, posts,
     * reserve, stock and upload, from 2131952515 to 2131952546. So album_create (2131952515) comes
     * before album_tab_collect and album_tab_mine.
     */
    public static final int string_home_personal_album_create = 2131952515;
    public static final int string_home_personal_album_tab_collect = 2131952516;
    public static final int string_home_personal_album_tab_mine = 2131952517;
    public static final int string_home_personal_edit = 2131952518;
    public static final int string_home_personal_like_count_format = 2131952519;
    public static final int string_home_personal_like_disable = 2131952520;
    public static final int string_home_personal_like_time_format = 2131952521;
    public static final int string_home_personal_play_down = 2131952522;
    public static final int string_home_personal_play_down_time_format = 2131952523;
    public static final int string_home_personal_play_hide = 2131952524;
    public static final int string_home_personal_play_install_time_format = 2131952525;
    public static final int string_home_personal_play_local = 2131952526;
    public static final int string_home_personal_play_update_time_format = 2131952527;
    public static final int string_home_personal_posts_tab_collect = 2131952528;
    public static final int string_home_personal_posts_tab_posts = 2131952529;
    public static final int string_home_personal_posts_tab_reply = 2131952530;
    public static final int string_home_personal_reserve_count_format = 2131952531;
    public static final int string_home_personal_reserve_pub_time_unknown = 2131952532;
    public static final int string_home_personal_reserve_time_tip = 2131952533;
    public static final int string_home_personal_stock_all = 2131952534;
    public static final int string_home_personal_stock_backup = 2131952535;
    /**
     * stock_pass_format1 and stock_pass_format2 (2131952536 and 2131952537) come before
     * stock_refuse_format and then the three stock_status_* entries (pass, refuse, verifying at
     * 2131952539 to 2131952541), because "pass" sorts before "refuse", which sorts before
     * "status".
     */
    public static final int string_home_personal_stock_pass_format1 = 2131952536;
    public static final int string_home_personal_stock_pass_format2 = 2131952537;
    public static final int string_home_personal_stock_refuse_format = 2131952538;
    public static final int string_home_personal_stock_status_pass = 2131952539;
    public static final int string_home_personal_stock_status_refuse = 2131952540;
    public static final int string_home_personal_stock_status_verifying = 2131952541;
    public static final int string_home_personal_stock_stock = 2131952542;
    public static final int string_home_personal_stock_update = 2131952543;
    public static final int string_home_personal_stock_verifying_format = 2131952544;
    public static final int string_home_personal_upload_apk = 2131952545;
    public static final int string_home_personal_upload_apk_tip = 2131952546;
    public static final int string_home_square_follow_user_info_format = 2131952547;
    public static final int string_home_square_more_long = 2131952548;
    public static final int string_home_square_more_patch = 2131952549;
    public static final int string_home_square_more_short = 2131952550;
    public static final int string_home_square_more_uload = 2131952551;
    public static final int string_home_square_recommend_topic_active_number_format = 2131952552;
    public static final int string_home_square_recommend_topic_group_title = 2131952553;
    public static final int string_home_square_tab_follow = 2131952554;
    public static final int string_home_square_tab_recommend = 2131952555;
    public static final int string_home_square_tab_type = 2131952556;
    public static final int string_home_store_search = 2131952557;
    public static final int string_home_store_tab_down = 2131952558;
    public static final int string_home_store_tab_income = 2131952559;
    public static final int string_home_store_tab_recommend = 2131952560;
    public static final int string_home_store_tab_reserve = 2131952561;
    public static final int string_home_store_version_format = 2131952562;
    public static final int string_image_source_album = 2131952563;
    public static final int string_image_source_camera = 2131952564;
    public static final int string_index_album_create_time_format = 2131952565;
    public static final int string_index_album_update_time_format = 2131952566;
    /**
     * newest_tab1 and tab2 are 2131952567 and 2131952568. time_format1 and time_format2
     * (2131952569 and 2131952570) come before time_none and time_tip1, because 'f' sorts before
     * 'n' and 't'.
     */
    public static final int string_index_newest_tab1 = 2131952567;
    public static final int string_index_newest_tab2 = 2131952568;
    public static final int string_index_newest_time_format1 = 2131952569;
    public static final int string_index_newest_time_format2 = 2131952570;
    public static final int string_index_newest_time_none = 2131952571;
    public static final int string_index_newest_time_tip1 = 2131952572;
    public static final int string_index_rank_filter = 2131952573;
    public static final int string_index_rank_filter_app = 2131952574;
    public static final int string_index_rank_filter_game = 2131952575;
    /**
     * The seven rank_sort entries (2131952576 to 2131952582) run dload_recent, dload_time,
     * dload_total, hot, pub_time, stock_time and update_time. dload_time comes before dload_total
     * because 'i' sorts before 'o' after "dload_t".
     */
    public static final int string_index_rank_sort_dload_recent = 2131952576;
    public static final int string_index_rank_sort_dload_time = 2131952577;
    public static final int string_index_rank_sort_dload_total = 2131952578;
    public static final int string_index_rank_sort_hot = 2131952579;
    public static final int string_index_rank_sort_pub_time = 2131952580;
    public static final int string_index_rank_sort_stock_time = 2131952581;
    public static final int string_index_rank_sort_update_time = 2131952582;
    public static final int string_index_recommend_activity_time_format = 2131952583;
    public static final int string_index_stock_dload_tip = 2131952584;
    public static final int string_index_stock_score_tip = 2131952585;
    public static final int string_index_stock_size_tip = 2131952586;
    /**
     * The six index_tab entries run album, newest, rank, recommend, stock and type (2131952587 to
     * 2131952592). rank comes before recommend because 'a' sorts before 'e' after "r".
     */
    public static final int string_index_tab_album = 2131952587;
    public static final int string_index_tab_newest = 2131952588;
    public static final int string_index_tab_rank = 2131952589;
    public static final int string_index_tab_recommend = 2131952590;
    public static final int string_index_tab_stock = 2131952591;
    public static final int string_index_tab_type = 2131952592;
    public static final int string_index_type_more = 2131952593;
    public static final int string_interactive_list_all = 2131952594;
    public static final int string_interactive_list_comment_apk_format = 2131952595;
    public static final int string_interactive_list_like = 2131952596;
    public static final int string_interactive_list_like_apk = 2131952597;
    public static final int string_interactive_list_like_comment = 2131952598;
    public static final int string_interactive_list_reply = 2131952599;
    public static final int string_interactive_list_reply_comment_format = 2131952600;
    public static final int string_interactive_list_reply_reply_format = 2131952601;
    /**
     * The manage_apk group runs from advertise_default (2131952602) to update_time (2131952628),
     * 27 consecutive ids. hide_detail comes before hide_detail_cancel, and hide_index before
     * hide_index_cancel, by the prefix rule.
     */
    public static final int string_manage_apk_advertise_default = 2131952602;
    public static final int string_manage_apk_apk_info = 2131952603;
    public static final int string_manage_apk_apple_url = 2131952604;
    public static final int string_manage_apk_delete_btn = 2131952605;
    public static final int string_manage_apk_edit = 2131952606;
    public static final int string_manage_apk_google_url = 2131952607;
    public static final int string_manage_apk_hide_detail = 2131952608;
    public static final int string_manage_apk_hide_detail_cancel = 2131952609;
    public static final int string_manage_apk_hide_index = 2131952610;
    public static final int string_manage_apk_hide_index_cancel = 2131952611;
    public static final int string_manage_apk_hint_desc = 2131952612;
    public static final int string_manage_apk_home_apk = 2131952613;
    public static final int string_manage_apk_home_url = 2131952614;
    public static final int string_manage_apk_pkg_name_format = 2131952615;
    public static final int string_manage_apk_pub_area = 2131952616;
    public static final int string_manage_apk_pub_time = 2131952617;
    public static final int string_manage_apk_recommend_reason = 2131952618;
    public static final int string_manage_apk_set_advertise = 2131952619;
    public static final int string_manage_apk_set_advertise_cancel = 2131952620;
    public static final int string_manage_apk_set_recommend = 2131952621;
    public static final int string_manage_apk_set_recommend_cancel = 2131952622;
    public static final int string_manage_apk_sign_sha256_format = 2131952623;
    public static final int string_manage_apk_tip_banner = 2131952624;
    public static final int string_manage_apk_tip_banner_format = 2131952625;
    public static final int string_manage_apk_tip_desc = 2131952626;
    public static final int string_manage_apk_title = 2131952627;
    public static final int string_manage_apk_update_time = 2131952628;
    public static final int string_manage_group_count_users = 2131952629;
    public static final int string_manage_group_exit_msg = 2131952630;
    public static final int string_manage_group_join = 2131952631;
    public static final int string_manage_group_join_agree = 2131952632;
    public static final int string_manage_group_join_back = 2131952633;
    public static final int string_manage_group_join_continue = 2131952634;
    public static final int string_manage_group_join_earn = 2131952635;
    public static final int string_manage_group_join_msg_earn_format = 2131952636;
    public static final int string_manage_group_join_msg_format = 2131952637;
    public static final int string_manage_group_join_refuse = 2131952638;
    public static final int string_manage_group_join_success = 2131952639;
    public static final int string_manage_group_join_title_earn_format = 2131952640;
    public static final int string_manage_group_join_title_format = 2131952641;
    public static final int string_manage_group_join_working = 2131952642;
    public static final int string_manage_group_more_btn_hide = 2131952643;
    public static final int string_manage_group_more_btn_hide_cancel = 2131952644;
    public static final int string_manage_group_more_cancel_hide_success = 2131952645;
    public static final int string_manage_group_more_hide_success = 2131952646;
    public static final int string_manage_group_more_title = 2131952647;
    public static final int string_manage_group_plus_user = 2131952648;
    public static final int string_manage_group_relation_more = 2131952649;
    public static final int string_manage_group_tip_notice = 2131952650;
    public static final int string_manage_group_tip_relation = 2131952651;
    public static final int string_manage_group_tip_tool_file = 2131952652;
    public static final int string_manage_group_tip_tools = 2131952653;
    public static final int string_manage_group_tip_users = 2131952654;
    public static final int string_manage_group_title = 2131952655;
    public static final int string_manage_group_update_back_tip = 2131952656;
    public static final int string_manage_group_update_title_desc = 2131952657;
    public static final int string_manage_group_update_title_notice = 2131952658;
    public static final int string_manage_group_update_title_title = 2131952659;
    public static final int string_manage_record_delete_file_tip = 2131952660;
    public static final int string_manage_record_delete_tip = 2131952661;
    public static final int string_manage_record_tab_download = 2131952662;
    public static final int string_manage_record_tab_update = 2131952663;
    public static final int string_manage_record_tab_upload = 2131952664;
    public static final int string_manage_record_title_download = 2131952665;
    public static final int string_manage_record_title_update = 2131952666;
    public static final int string_manage_record_title_upload = 2131952667;
    /**
     * string_manage_user_version (2131952671) comes directly before
     * string_manager_home_tab_report_apk (2131952672). After "string_manage" the characters are
     * '_' (95) and 'r' (114), so every string_manage_* name comes before every string_manager_*
     * name.
     */
    public static final int string_manage_user_cull_fail = 2131952668;
    public static final int string_manage_user_cull_msg = 2131952669;
    public static final int string_manage_user_cull_success = 2131952670;
    public static final int string_manage_user_version = 2131952671;
    public static final int string_manager_home_tab_report_apk = 2131952672;
    public static final int string_manager_home_tab_verify_apk = 2131952673;
    public static final int string_manager_home_tab_verify_square = 2131952674;
    public static final int string_manager_home_title = 2131952675;
    public static final int string_manager_verify_apk_more_format = 2131952676;
    public static final int string_manager_verify_apk_pkg_format = 2131952677;
    public static final int string_manager_verify_apk_record_tip_format = 2131952678;
    /**
     * verify_apk_status1 to status4 hold 2131952679 to 2131952682, and verify_square_status1 to
     * status4 hold 2131952691 to 2131952694. Status k is the group's first id plus k − 1, but the
     * two groups are 12 apart, with report and tab entries between them.
     */
    public static final int string_manager_verify_apk_status1 = 2131952679;
    public static final int string_manager_verify_apk_status2 = 2131952680;
    public static final int string_manager_verify_apk_status3 = 2131952681;
    public static final int string_manager_verify_apk_status4 = 2131952682;
    public static final int string_manager_verify_apk_tab_record = 2131952683;
    public static final int string_manager_verify_apk_tab_wait = 2131952684;
    public static final int string_manager_verify_apk_wait_tip_format = 2131952685;
    public static final int string_manager_verify_report_deal_format = 2131952686;
    public static final int string_manager_verify_report_reason_format = 2131952687;
    public static final int string_manager_verify_report_tab_record = 2131952688;
    public static final int string_manager_verify_report_tab_wait = 2131952689;
    public static final int string_manager_verify_report_time_format = 2131952690;
    public static final int string_manager_verify_square_status1 = 2131952691;
    public static final int string_manager_verify_square_status2 = 2131952692;
    public static final int string_manager_verify_square_status3 = 2131952693;
    public static final int string_manager_verify_square_status4 = 2131952694;
    public static final int string_manager_verify_square_tab_done_posts = 2131952695;
    public static final int string_manager_verify_square_tab_reply = 2131952696;
    /**
     * string_manager_verify_square_tab_wait_posts holds 2131952697, and the next field,
     * string_patch_detail_btn_extract, holds 2131952699. No field in the class holds 2131952698.
     */
    public static final int string_manager_verify_square_tab_wait_posts = 2131952697;
    public static final int string_patch_detail_btn_extract = 2131952699;
    public static final int string_patch_detail_btn_extract_fail = 2131952700;
    /**
     * btn_format_dload_fail and btn_format_dloading (2131952701 and 2131952702) come after
     * btn_extract_fail, because 'f' sorts after 'e'. dload_fail comes before dloading because '_'
     * sorts before 'i'.
     */
    public static final int string_patch_detail_btn_format_dload_fail = 2131952701;
    public static final int string_patch_detail_btn_format_dloading = 2131952702;
    public static final int string_patch_detail_btn_install_fail = 2131952703;
    public static final int string_patch_detail_btn_installing = 2131952704;
    public static final int string_patch_detail_btn_permission_no = 2131952705;
    public static final int string_patch_detail_btn_permissioning = 2131952706;
    public static final int string_patch_detail_continue = 2131952707;
    public static final int string_patch_detail_count_format = 2131952708;
    public static final int string_patch_detail_size_format = 2131952709;
    public static final int string_patch_detail_success = 2131952710;
    public static final int string_patch_detail_time_format = 2131952711;
    public static final int string_patch_detail_title = 2131952712;
    public static final int string_patch_uload_desc_hint = 2131952713;
    public static final int string_patch_uload_desc_tip = 2131952714;
    public static final int string_patch_uload_path_tip_more = 2131952715;
    public static final int string_patch_uload_pkg_hint = 2131952716;
    public static final int string_patch_uload_pkg_tip = 2131952717;
    public static final int string_patch_uload_pub_success = 2131952718;
    public static final int string_patch_uload_select = 2131952719;
    public static final int string_patch_uload_title_hint = 2131952720;
    public static final int string_patch_uload_title_tip = 2131952721;
    public static final int string_patch_uload_top_continue = 2131952722;
    public static final int string_patch_uload_top_title = 2131952723;
    /**
     * zip_empty (2131952724) comes before the zip_exp_* entries, because 'm' sorts before 'x'
     * after "zip_e". Among those, empty, encrypted and path follow in letter order at 2131952725
     * to 2131952727.
     */
    public static final int string_patch_uload_zip_empty = 2131952724;
    public static final int string_patch_uload_zip_exp_empty = 2131952725;
    public static final int string_patch_uload_zip_exp_encrypted = 2131952726;
    public static final int string_patch_uload_zip_exp_path = 2131952727;
    public static final int string_patch_uload_zip_size_split = 2131952728;
    public static final int string_patch_uload_zip_tip = 2131952729;
    public static final int string_patch_uload_zip_uload_working = 2131952730;
    public static final int string_personal_active_time_format = 2131952731;
    public static final int string_personal_ban = 2131952732;
    public static final int string_personal_chat = 2131952733;
    public static final int string_personal_download = 2131952734;
    public static final int string_personal_edit_home_tip_avatar = 2131952735;
    public static final int string_personal_edit_home_tip_email = 2131952736;
    public static final int string_personal_edit_home_tip_email2 = 2131952737;
    public static final int string_personal_edit_home_tip_hide_play = 2131952738;
    public static final int string_personal_edit_home_tip_nick = 2131952739;
    public static final int string_personal_edit_home_tip_signature = 2131952740;
    public static final int string_personal_edit_home_title = 2131952741;
    public static final int string_personal_edit_nick_title = 2131952742;
    public static final int string_personal_edit_signature_title = 2131952743;
    public static final int string_personal_edit_update_avatar_failed = 2131952744;
    public static final int string_personal_edit_update_busy = 2131952745;
    public static final int string_personal_edit_update_hide_play_failed = 2131952746;
    public static final int string_personal_edit_update_nick_failed = 2131952747;
    public static final int string_personal_edit_update_signature_failed = 2131952748;
    public static final int string_personal_hide_play_tip = 2131952749;
    public static final int string_personal_join_format = 2131952750;
    public static final int string_personal_others_chat = 2131952751;
    public static final int string_personal_others_failed = 2131952752;
    public static final int string_personal_others_install_time_format = 2131952753;
    public static final int string_personal_others_stock_time_format = 2131952754;
    public static final int string_personal_square = 2131952755;
    public static final int string_personal_tab_album_format = 2131952756;
    public static final int string_personal_tab_comment_format = 2131952757;
    public static final int string_personal_tab_down_format = 2131952758;
    public static final int string_personal_tab_like_format = 2131952759;
    public static final int string_personal_tab_play_format = 2131952760;
    public static final int string_personal_tab_posts_tab_collect = 2131952761;
    public static final int string_personal_tab_posts_tab_posts = 2131952762;
    public static final int string_personal_tab_posts_tab_reply = 2131952763;
    public static final int string_personal_tab_reserve_format = 2131952764;
    public static final int string_personal_tab_stock_format = 2131952765;
    public static final int string_personal_tip_downloader = 2131952766;
    public static final int string_personal_tip_followed = 2131952767;
    public static final int string_personal_tip_follower = 2131952768;
    public static final int string_personal_tip_new_user = 2131952769;
    public static final int string_personal_type1 = 2131952770;
    public static final int string_personal_type2 = 2131952771;
    public static final int string_personal_upload = 2131952772;
    /**
     * The personal_user_list counts form three triplets of count_format, count_format_others and
     * time_format: followed (2131952773 to 2131952775), follower (2131952776 to 2131952778) and
     * new (2131952779 to 2131952781). "followed" sorts before "follower" because 'd' comes before
     * 'r'.
     */
    public static final int string_personal_user_list_followed_count_format = 2131952773;
    public static final int string_personal_user_list_followed_count_format_others = 2131952774;
    public static final int string_personal_user_list_followed_time_format = 2131952775;
    public static final int string_personal_user_list_follower_count_format = 2131952776;
    public static final int string_personal_user_list_follower_count_format_others = 2131952777;
    public static final int string_personal_user_list_follower_time_format = 2131952778;
    public static final int string_personal_user_list_new_count_format = 2131952779;
    public static final int string_personal_user_list_new_count_format_others = 2131952780;
    public static final int string_personal_user_list_new_time_format = 2131952781;
    public static final int string_personal_user_list_tab_followed = 2131952782;
    public static final int string_personal_user_list_tab_follower = 2131952783;
    public static final int string_personal_user_list_tab_new = 2131952784;
    /**
     * string_post_detail_tab_reply_format (2131952785) comes before every string_posts_detail_*
     * entry (from 2131952787), because after "post" the characters are '_' (95) and 's' (115).
     */
    public static final int string_post_detail_tab_reply_format = 2131952785;
    public static final int string_post_detail_tab_verify = 2131952786;
    public static final int string_posts_detail_btn_detail = 2131952787;
    public static final int string_posts_detail_btn_download = 2131952788;
    public static final int string_posts_detail_card_btn_detail = 2131952789;
    public static final int string_posts_detail_create_busy_back_toast = 2131952790;
    public static final int string_posts_detail_delete_all_msg = 2131952791;
    public static final int string_posts_detail_delete_current_msg = 2131952792;
    public static final int string_posts_detail_hide_cancel_success = 2131952793;
    public static final int string_posts_detail_hide_success = 2131952794;
    public static final int string_posts_detail_more_delete = 2131952795;
    public static final int string_posts_detail_more_delete_all = 2131952796;
    public static final int string_posts_detail_more_delete_reply = 2131952797;
    public static final int string_posts_detail_more_edit = 2131952798;
    public static final int string_posts_detail_more_reply = 2131952799;
    public static final int string_posts_detail_more_report = 2131952800;
    public static final int string_posts_detail_more_top = 2131952801;
    /**
     * The more_top entries start at 2131952801 and end with top_topic_none at 2131952811. Each
     * top_apk_* base name comes one id before its _not variant: for example, top_apk_community is
     * 2131952802 and top_apk_community_not is 2131952803.
     */
    public static final int string_posts_detail_more_top_apk_community = 2131952802;
    public static final int string_posts_detail_more_top_apk_community_not = 2131952803;
    public static final int string_posts_detail_more_top_apk_detail = 2131952804;
    public static final int string_posts_detail_more_top_apk_detail_not = 2131952805;
    public static final int string_posts_detail_more_top_cancel = 2131952806;
    public static final int string_posts_detail_more_top_hide = 2131952807;
    public static final int string_posts_detail_more_top_hide_not = 2131952808;
    public static final int string_posts_detail_more_top_square = 2131952809;
    public static final int string_posts_detail_more_top_topic = 2131952810;
    public static final int string_posts_detail_more_top_topic_none = 2131952811;
    public static final int string_posts_detail_publish = 2131952812;
    public static final int string_posts_detail_reply = 2131952813;
    public static final int string_posts_detail_reply_comment_sorting = 2131952814;
    public static final int string_posts_detail_reply_hottest = 2131952815;
    public static final int string_posts_detail_reply_inverted_order = 2131952816;
    public static final int string_posts_detail_reply_list_reply = 2131952817;
    public static final int string_posts_detail_reply_positive_sequence = 2131952818;
    public static final int string_posts_detail_reply_replies = 2131952819;
    public static final int string_posts_detail_reply_tip = 2131952820;
    public static final int string_posts_detail_reply_view_all = 2131952821;
    public static final int string_posts_detail_tab_text_comment_on = 2131952822;
    public static final int string_posts_detail_tab_text_examine_and_verify = 2131952823;
    public static final int string_posts_detail_tab_text_main_body = 2131952824;
    public static final int string_posts_detail_time_prefix = 2131952825;
    public static final int string_posts_detail_top_cancel_success = 2131952826;
    public static final int string_posts_detail_top_square_all = 2131952827;
    public static final int string_posts_detail_top_square_new_user = 2131952828;
    public static final int string_posts_detail_top_square_none = 2131952829;
    public static final int string_posts_detail_top_square_old_user = 2131952830;
    public static final int string_posts_detail_top_square_title = 2131952831;
    public static final int string_posts_detail_top_success = 2131952832;
    public static final int string_posts_detail_verify_classify_title_text = 2131952833;
    public static final int string_posts_detail_verify_fail_title_text = 2131952834;
    public static final int string_posts_detail_write_think = 2131952835;
    public static final int string_posts_reply_all = 2131952836;
    public static final int string_posts_reply_hint_format = 2131952837;
    public static final int string_posts_reply_min_text_tip = 2131952838;
    public static final int string_posts_reply_more_btn_great = 2131952839;
    public static final int string_posts_reply_more_btn_pass = 2131952840;
    public static final int string_posts_reply_more_btn_refuse = 2131952841;
    public static final int string_posts_reply_select_apk_hint = 2131952842;
    public static final int string_posts_reply_select_apk_title = 2131952843;
    public static final int string_posts_reply_select_apk_version_format = 2131952844;
    public static final int string_report_other_hint = 2131952845;
    public static final int string_report_submit_success = 2131952846;
    public static final int string_report_tip_content = 2131952847;
    public static final int string_report_tip_other = 2131952848;
    public static final int string_report_title = 2131952849;
    public static final int string_request_download_continue = 2131952850;
    public static final int string_request_download_has_stocker_tip = 2131952851;
    public static final int string_request_download_no_stocker_tip = 2131952852;
    /**
     * The three rv_status entries are empty, error and loading (2131952853 to 2131952855). A
     * list-state value can be turned into one of these ids by offset only if its order is empty,
     * error, loading.
     */
    public static final int string_rv_status_empty = 2131952853;
    public static final int string_rv_status_error = 2131952854;
    public static final int string_rv_status_loading = 2131952855;
    public static final int string_search_empty_tip = 2131952856;
    public static final int string_search_home_album_dload_format = 2131952857;
    public static final int string_search_home_tab_album = 2131952858;
    public static final int string_search_home_tab_apk = 2131952859;
    public static final int string_search_prepare_title_apk = 2131952860;
    public static final int string_search_prepare_title_key = 2131952861;
    public static final int string_search_result_official_tip = 2131952862;
    public static final int string_search_result_player_tip = 2131952863;
    public static final int string_search_result_user_tip = 2131952864;
    public static final int string_search_sort_hot = 2131952865;
    public static final int string_search_sort_time = 2131952866;
    public static final int string_search_store_tip = 2131952867;
    /**
     * string_select_APk_title (2131952868) comes before string_select_album_created_time
     * (2131952869), because uppercase 'A' (65) sorts before lowercase 'a' (97). Its name keeps
     * that uppercase letter, so it has to be written exactly as declared.
     */
    public static final int string_select_APk_title = 2131952868;
    public static final int string_select_album_created_time = 2131952869;
    public static final int string_select_album_my_album = 2131952870;
    public static final int string_select_album_my_collection = 2131952871;
    public static final int string_select_album_title = 2131952872;
    public static final int string_select_apk_like = 2131952873;
    public static final int string_select_apk_local = 2131952874;
    public static final int string_select_apk_search = 2131952875;
    public static final int string_select_group_title = 2131952876;
    public static final int string_select_install = 2131952877;
    public static final int string_select_posts_collect = 2131952878;
    public static final int string_select_posts_like_number = 2131952879;
    public static final int string_select_posts_my = 2131952880;
    public static final int string_select_posts_read_number = 2131952881;
    public static final int string_select_posts_title = 2131952882;
    public static final int string_select_user_title = 2131952883;
    public static final int string_send_share_to_im_tip_format = 2131952884;
    public static final int string_server_error_btn_share = 2131952885;
    public static final int string_server_error_btn_upgrade = 2131952886;
    public static final int string_setting_ban_chat = 2131952887;
    public static final int string_setting_ban_chat_ing = 2131952888;
    public static final int string_setting_ban_download = 2131952889;
    public static final int string_setting_ban_download_ing = 2131952890;
    /**
     * ban_duration1 to ban_duration6 hold 2131952891 to 2131952896, so duration k is 2131952890 +
     * k. These are separate ids from string_common_duration1 to duration12 at 2131952183, whose
     * order differs because duration10 sorts before duration2.
     */
    public static final int string_setting_ban_duration1 = 2131952891;
    public static final int string_setting_ban_duration2 = 2131952892;
    public static final int string_setting_ban_duration3 = 2131952893;
    public static final int string_setting_ban_duration4 = 2131952894;
    public static final int string_setting_ban_duration5 = 2131952895;
    public static final int string_setting_ban_duration6 = 2131952896;
    public static final int string_setting_ban_list = 2131952897;
    public static final int string_setting_ban_posts = 2131952898;
    public static final int string_setting_ban_posts_ing = 2131952899;
    public static final int string_setting_ban_upload = 2131952900;
    public static final int string_setting_ban_upload_ing = 2131952901;
    public static final int string_setting_clear = 2131952902;
    public static final int string_setting_cull_group = 2131952903;
    public static final int string_setting_delete_posts = 2131952904;
    /**
     * delete_type1 to type5 (2131952905 to 2131952909) follow delete_posts (2131952904), because
     * 'p' sorts before 't'. Type k is 2131952904 + k.
     */
    public static final int string_setting_delete_type1 = 2131952905;
    public static final int string_setting_delete_type2 = 2131952906;
    public static final int string_setting_delete_type3 = 2131952907;
    public static final int string_setting_delete_type4 = 2131952908;
    public static final int string_setting_delete_type5 = 2131952909;
    public static final int string_setting_dialog_title_delete_posts = 2131952910;
    public static final int string_setting_dialog_title_duration = 2131952911;
    public static final int string_setting_exit_group = 2131952912;
    public static final int string_setting_group_manager = 2131952913;
    public static final int string_setting_join = 2131952914;
    public static final int string_setting_join_all = 2131952915;
    public static final int string_setting_join_format = 2131952916;
    public static final int string_setting_join_none = 2131952917;
    public static final int string_setting_quiet_chat = 2131952918;
    public static final int string_setting_report = 2131952919;
    public static final int string_setting_reset_avatar = 2131952920;
    public static final int string_setting_reset_nick = 2131952921;
    public static final int string_setting_reset_signature = 2131952922;
    public static final int string_setting_reset_success = 2131952923;
    public static final int string_setting_ssr_manager = 2131952924;
    public static final int string_setting_top_chat = 2131952925;
    public static final int string_setting_user_title = 2131952926;
    public static final int string_share_to_im_disable = 2131952927;
    public static final int string_share_to_im_enable = 2131952928;
    public static final int string_share_to_im_title = 2131952929;
    public static final int string_splash_permission_cancel = 2131952930;
    public static final int string_splash_permission_continue = 2131952931;
    public static final int string_splash_permission_msg = 2131952932;
    public static final int string_splash_permission_title = 2131952933;
    public static final int string_square_recommend = 2131952934;
    /**
     * string_square_video_posts holds 2131952935, and the next field,
     * string_uload_prepare_commit_success, holds 2131952937. No field in the class holds
     * 2131952936.
     */
    public static final int string_square_video_posts = 2131952935;
    public static final int string_uload_prepare_commit_success = 2131952937;
    public static final int string_uload_prepare_continue = 2131952938;
    public static final int string_uload_prepare_continue_permission = 2131952939;
    public static final int string_uload_prepare_continue_working = 2131952940;
    public static final int string_uload_prepare_img_tip = 2131952941;
    public static final int string_uload_prepare_permission_cancel = 2131952942;
    public static final int string_uload_prepare_permission_get = 2131952943;
    public static final int string_uload_prepare_permission_tip = 2131952944;
    public static final int string_uload_prepare_reason_hint = 2131952945;
    public static final int string_uload_prepare_rule = 2131952946;
    public static final int string_uload_prepare_rule_tip = 2131952947;
    public static final int string_uload_prepare_title = 2131952948;
    public static final int string_update_version_title = 2131952949;
    public static final int string_upload_apk_banned = 2131952950;
    public static final int string_upload_apk_channel = 2131952951;
    public static final int string_upload_apk_empty_share = 2131952952;
    public static final int string_upload_apk_empty_upload = 2131952953;
    public static final int string_upload_apk_share = 2131952954;
    public static final int string_upload_apk_title = 2131952955;
    public static final int string_verify_apk_detail_btn_ban = 2131952956;
    public static final int string_verify_apk_detail_btn_down = 2131952957;
    public static final int string_verify_apk_detail_btn_invalid = 2131952958;
    public static final int string_verify_apk_detail_btn_pass = 2131952959;
    public static final int string_verify_apk_detail_btn_refuse = 2131952960;
    public static final int string_verify_apk_detail_pkg_format = 2131952961;
    public static final int string_verify_apk_detail_record_ban = 2131952962;
    public static final int string_verify_apk_detail_record_down = 2131952963;
    public static final int string_verify_apk_detail_record_pass = 2131952964;
    public static final int string_verify_apk_detail_record_refuse = 2131952965;
    public static final int string_verify_apk_detail_record_wait = 2131952966;
    public static final int string_verify_apk_detail_report_reason_format = 2131952967;
    public static final int string_verify_apk_detail_report_user = 2131952968;
    public static final int string_verify_apk_detail_sha256_format = 2131952969;
    public static final int string_verify_apk_detail_tip_record = 2131952970;
    public static final int string_verify_apk_detail_tip_rule = 2131952971;
    public static final int string_verify_apk_detail_title = 2131952972;
    public static final int string_verify_apk_detail_version_format = 2131952973;
    public static final int string_verify_posts_detail_btn_delete = 2131952974;
    public static final int string_verify_posts_detail_btn_great = 2131952975;
    public static final int string_verify_posts_detail_btn_pass = 2131952976;
    public static final int string_verify_posts_detail_btn_refuse = 2131952977;
    public static final int string_verify_posts_detail_log_ban = 2131952978;
    public static final int string_verify_posts_detail_log_great = 2131952979;
    public static final int string_verify_posts_detail_log_pass = 2131952980;
    public static final int string_verify_posts_detail_log_refuse = 2131952981;
    public static final int string_verify_posts_detail_pass_tag = 2131952982;
    public static final int string_verify_posts_detail_record = 2131952983;
    public static final int string_watcher_img_raw = 2131952984;
    public static final int string_watcher_img_save_faile = 2131952985;
    /**
     * save_success1 and save_success2 (2131952986 and 2131952987) come after the other save entry,
     * because 'f' sorts before 's' after "save_".
     */
    public static final int string_watcher_img_save_success1 = 2131952986;
    public static final int string_watcher_img_save_success2 = 2131952987;
    /**
     * strings_index_album_tab1 holds the largest value, 2131952988, and is the last field. After
     * "string" its next character, 's' (115), sorts after the '_' (95) that every other name has
     * there, so this name comes after all the others.
     */
    public static final int strings_index_album_tab1 = 2131952988;

    /**
     * Declaring this private constructor removes the default public one, so no other class can
     * create an instance; nothing in this class calls it.
     */
    private R$string() {}
}
