/*
 * Holds the integer identifiers of this module's drawable resources, which views and code hand to
 * Android resource lookups such as setImageResource or getDrawable to load an image. There are no
 * methods and no mutable state: every member is a static final int, and the private constructor
 * stops instances. Each value follows Android's 0xPPTTEEEE layout, where 0x7f marks the app's own
 * package, the next byte gives the resource type and the low 16 bits give the entry. Because these
 * are compile-time constants, Java inlines them into every class that reads them, so a changed
 * value only reaches classes compiled against it.
 */
package game.hero.ui.element.traditional;

/**
 * Declared final and given a private constructor, so it serves only as a namespace of constants,
 * with nothing to extend or construct.
 */
public final class R$drawable {
  /**
   * Worked example of the layout: 0x7f0800ae splits into package 0x7f, type 0x08 and entry 0x00ae.
   * Every constant in this class carries the same 0x7f08 prefix, while the mipmap constants carry
   * 0x7f10, so a drawable ID and a mipmap ID can never be equal.
   */
  public static final int bg_bind_phone_dialog = 0x7f0800ae;

  public static final int bg_common_switch = 0x7f0800af;

  /**
   * The values skip here, from 0x7f0800af to 0x7f0800b5, and again at several later points. No ID
   * may be computed by adding an offset to another; each resource must be named by its own
   * constant.
   */
  public static final int bg_manage_apk_img_default = 0x7f0800b5;

  public static final int bg_page_common = 0x7f0800b6;

  public static final int bg_page_index = 0x7f0800b7;

  public static final int bg_splash = 0x7f0800b8;

  public static final int carousel_bg_f4_12 = 0x7f0800c1;

  public static final int divider_common_detail_bottom = 0x7f0800c7;

  public static final int divider_group_plus = 0x7f0800c8;

  public static final int divider_search_home_prepare_key = 0x7f0800c9;

  public static final int divider_store_search = 0x7f0800ca;

  public static final int dot_home_msg_recommend_active = 0x7f0800cc;

  public static final int ic_album_detail_post = 0x7f080121;

  /**
   * Paired _false/_true constants give the two looks of one toggle, here 0x7f080122 and
   * 0x7f080123. Callers choose between them from a boolean, so a further state needs its own named
   * constant rather than value + 1.
   */
  public static final int ic_apk_detail_collect_false = 0x7f080122;

  public static final int ic_apk_detail_collect_true = 0x7f080123;

  public static final int ic_apk_detail_community = 0x7f080124;

  public static final int ic_apk_detail_posts_count = 0x7f080125;

  public static final int ic_apk_detail_request_update = 0x7f080126;

  public static final int ic_apk_detail_share_count = 0x7f080127;

  public static final int ic_apk_posts_icon_activity = 0x7f080128;

  public static final int ic_apk_posts_icon_all = 0x7f080129;

  public static final int ic_apk_posts_icon_log = 0x7f08012a;

  public static final int ic_apk_posts_icon_video = 0x7f08012b;

  /**
   * The four filter icons happen to be consecutive, 0x012c to 0x012f. Still, nothing in the class
   * ties a filter number to base + index, and the gaps elsewhere show that numbering is not kept
   * across groups, so map each number to its constant explicitly.
   */
  public static final int ic_apk_type_filter1 = 0x7f08012c;

  public static final int ic_apk_type_filter2 = 0x7f08012d;

  public static final int ic_apk_type_filter3 = 0x7f08012e;

  public static final int ic_apk_type_filter4 = 0x7f08012f;

  /**
   * The 13 ic_area_icon_ entries, 0x7f080130 to 0x7f08013c, are all distinct IDs from the 13
   * ic_search_home_area_ entries that start at 0x7f0801d9. The two sets cannot stand in for each
   * other: picking from the wrong set loads a different image.
   */
  public static final int ic_area_icon_br = 0x7f080130;

  public static final int ic_area_icon_by = 0x7f080131;

  public static final int ic_area_icon_ca = 0x7f080132;

  public static final int ic_area_icon_chn = 0x7f080133;

  public static final int ic_area_icon_id = 0x7f080134;

  public static final int ic_area_icon_jp = 0x7f080135;

  public static final int ic_area_icon_kr = 0x7f080136;

  public static final int ic_area_icon_my = 0x7f080137;

  public static final int ic_area_icon_ph = 0x7f080138;

  public static final int ic_area_icon_sg = 0x7f080139;

  public static final int ic_area_icon_th = 0x7f08013a;

  public static final int ic_area_icon_uk = 0x7f08013b;

  public static final int ic_area_icon_us = 0x7f08013c;

  public static final int ic_bind_email_code = 0x7f08013e;

  public static final int ic_bind_email_email = 0x7f08013f;

  public static final int ic_chat_group_file_select = 0x7f080140;

  public static final int ic_chat_group_file_uload = 0x7f080141;

  /**
   * The emoticon icons come in default and img variants, each with a _false and a _true state.
   * That gives four constants, 0x0142 to 0x0145, so both the variant and its state must be known
   * to pick one.
   */
  public static final int ic_chat_home_emoticon_default_false = 0x7f080142;

  public static final int ic_chat_home_emoticon_default_true = 0x7f080143;

  public static final int ic_chat_home_emoticon_img_false = 0x7f080144;

  public static final int ic_chat_home_emoticon_img_true = 0x7f080145;

  public static final int ic_chat_home_error = 0x7f080146;

  public static final int ic_chat_home_more_album = 0x7f080147;

  public static final int ic_chat_home_more_apk = 0x7f080148;

  public static final int ic_chat_home_more_img = 0x7f080149;

  public static final int ic_chat_home_popup_copy = 0x7f08014a;

  public static final int ic_chat_home_popup_emoticon = 0x7f08014b;

  public static final int ic_chat_home_popup_revoke = 0x7f08014c;

  public static final int ic_chat_home_posts_video = 0x7f08014d;

  public static final int ic_chat_home_uload_paused = 0x7f08014e;

  public static final int ic_chat_home_uload_working = 0x7f08014f;

  public static final int ic_common_album_create = 0x7f080152;

  public static final int ic_common_android = 0x7f080153;

  /**
   * Several icons exist in numbered variants: back/back2, more/more2, search/search2/search3 and
   * setting/setting1. Each variant has its own ID, so swapping one for its sibling changes the
   * image, not just the name.
   */
  public static final int ic_common_back = 0x7f080154;

  public static final int ic_common_back2 = 0x7f080155;

  public static final int ic_common_check_false = 0x7f080156;

  public static final int ic_common_check_true = 0x7f080157;

  public static final int ic_common_close = 0x7f080158;

  public static final int ic_common_collect_false = 0x7f080159;

  public static final int ic_common_collect_true = 0x7f08015a;

  public static final int ic_common_down = 0x7f08015b;

  public static final int ic_common_download = 0x7f08015c;

  public static final int ic_common_filter = 0x7f08015d;

  public static final int ic_common_group_icon = 0x7f08015e;

  public static final int ic_common_image_count = 0x7f08015f;

  public static final int ic_common_like_count = 0x7f080160;

  public static final int ic_common_like_false = 0x7f080161;

  public static final int ic_common_like_true = 0x7f080162;

  public static final int ic_common_manage_record = 0x7f080163;

  public static final int ic_common_media_bilibili = 0x7f080164;

  public static final int ic_common_media_facebook = 0x7f080165;

  public static final int ic_common_media_google = 0x7f080166;

  public static final int ic_common_media_home = 0x7f080167;

  public static final int ic_common_media_naver = 0x7f080168;

  public static final int ic_common_media_twitter = 0x7f080169;

  public static final int ic_common_media_youtube = 0x7f08016a;

  public static final int ic_common_minus = 0x7f08016b;

  public static final int ic_common_more = 0x7f08016c;

  public static final int ic_common_more2 = 0x7f08016d;

  public static final int ic_common_plus_sign = 0x7f08016e;

  public static final int ic_common_reply = 0x7f08016f;

  public static final int ic_common_reply_count = 0x7f080170;

  public static final int ic_common_search = 0x7f080171;

  public static final int ic_common_search2 = 0x7f080172;

  public static final int ic_common_search3 = 0x7f080173;

  public static final int ic_common_select_apk = 0x7f080174;

  public static final int ic_common_select_false = 0x7f080175;

  public static final int ic_common_select_img = 0x7f080176;

  public static final int ic_common_select_true = 0x7f080177;

  public static final int ic_common_selected = 0x7f080178;

  public static final int ic_common_setting = 0x7f080179;

  public static final int ic_common_setting1 = 0x7f08017a;

  public static final int ic_common_share = 0x7f08017b;

  public static final int ic_common_sort = 0x7f08017c;

  public static final int ic_common_top_setting = 0x7f08017d;

  public static final int ic_common_video_icon = 0x7f08017e;

  /**
   * mute_no at 0x017f and mute_yes at 0x0180 form one two-state pair. The caller picks one from
   * the current flag, and must switch IDs again whenever that flag changes.
   */
  public static final int ic_common_video_mute_no = 0x7f08017f;

  public static final int ic_common_video_mute_yes = 0x7f080180;

  public static final int ic_common_video_play = 0x7f080181;

  public static final int ic_common_watch_count = 0x7f080182;

  public static final int ic_community_apk_sort = 0x7f080183;

  public static final int ic_create_album_drag = 0x7f080184;

  public static final int ic_create_album_none_cover = 0x7f080185;

  public static final int ic_create_album_top = 0x7f080186;

  public static final int ic_create_course_anonymous = 0x7f080187;

  public static final int ic_create_course_clsoe = 0x7f080188;

  public static final int ic_create_course_font = 0x7f080189;

  public static final int ic_create_course_font_bold = 0x7f08018a;

  public static final int ic_create_course_font_delete = 0x7f08018b;

  public static final int ic_create_course_font_italic = 0x7f08018c;

  public static final int ic_create_course_font_underline = 0x7f08018d;

  public static final int ic_create_course_img = 0x7f08018e;

  public static final int ic_create_course_more = 0x7f08018f;

  public static final int ic_create_course_video = 0x7f080190;

  public static final int ic_create_posts_apk = 0x7f080191;

  public static final int ic_create_posts_group = 0x7f080192;

  public static final int ic_create_posts_img = 0x7f080193;

  public static final int ic_create_posts_video = 0x7f080194;

  public static final int ic_dialog_share_apk_im_more = 0x7f080195;

  public static final int ic_down_times_dialog_click = 0x7f080196;

  public static final int ic_down_times_dialog_new = 0x7f080197;

  public static final int ic_group_create_type_private = 0x7f080198;

  public static final int ic_group_create_type_public = 0x7f080199;

  /**
   * The bottom-bar icons come in five checked/normal pairs spanning 0x019a to 0x01a3. Within each
   * pair, checked is one below normal, for example 0x019a and 0x019b. The pairing is a naming
   * rule, so select per tab by constant rather than by adding 1.
   */
  public static final int ic_home_bottom_index_checked = 0x7f08019a;

  public static final int ic_home_bottom_index_normal = 0x7f08019b;

  public static final int ic_home_bottom_message_checked = 0x7f08019c;

  public static final int ic_home_bottom_message_normal = 0x7f08019d;

  public static final int ic_home_bottom_personal_checked = 0x7f08019e;

  public static final int ic_home_bottom_personal_normal = 0x7f08019f;

  public static final int ic_home_bottom_shop_checked = 0x7f0801a0;

  public static final int ic_home_bottom_shop_normal = 0x7f0801a1;

  public static final int ic_home_bottom_square_checked = 0x7f0801a2;

  public static final int ic_home_bottom_square_normal = 0x7f0801a3;

  public static final int ic_home_conversation_verify = 0x7f0801a4;

  public static final int ic_home_message_more = 0x7f0801a5;

  public static final int ic_home_notice = 0x7f0801a6;

  public static final int ic_home_square_create = 0x7f0801a7;

  public static final int ic_home_square_notice = 0x7f0801a8;

  public static final int ic_image_select_plus = 0x7f0801a9;

  public static final int ic_image_watcher_save = 0x7f0801aa;

  public static final int ic_index_album_create = 0x7f0801ab;

  public static final int ic_index_album_pub = 0x7f0801ac;

  public static final int ic_index_recommend_time = 0x7f0801ad;

  public static final int ic_index_stock_google = 0x7f0801ae;

  public static final int ic_index_stock_score = 0x7f0801af;

  public static final int ic_index_type_all = 0x7f0801b0;

  public static final int ic_index_type_more = 0x7f0801b1;

  public static final int ic_interactive_filter_all = 0x7f0801b2;

  public static final int ic_interactive_filter_like = 0x7f0801b3;

  public static final int ic_interactive_filter_reply = 0x7f0801b4;

  /**
   * Entries jump from 0x01b4 to 0x01ba here, and later from 0x01bd to 0x01c2, leaving holes
   * between the groups.
   */
  public static final int ic_manage_group_tools_file = 0x7f0801ba;

  public static final int ic_message_abnormal_tip = 0x7f0801bb;

  public static final int ic_message_plus_select_group = 0x7f0801bc;

  public static final int ic_message_plus_select_user = 0x7f0801bd;

  public static final int ic_personal_device = 0x7f0801c2;

  public static final int ic_personal_like = 0x7f0801c3;

  public static final int ic_personal_more = 0x7f0801c4;

  public static final int ic_personal_others_chat = 0x7f0801c5;

  public static final int ic_personal_reserve = 0x7f0801c6;

  public static final int ic_personal_share = 0x7f0801c7;

  /**
   * The posts-detail collect and like icons repeat the _false/_true pattern at 0x01c8 to 0x01cb.
   * They are separate IDs from the ic_common_ and ic_apk_detail_ versions, so each screen must use
   * its own set to get its own image.
   */
  public static final int ic_posts_detail_collect_false = 0x7f0801c8;

  public static final int ic_posts_detail_collect_true = 0x7f0801c9;

  public static final int ic_posts_detail_like_false = 0x7f0801ca;

  public static final int ic_posts_detail_like_true = 0x7f0801cb;

  public static final int ic_posts_detail_more_delete = 0x7f0801cc;

  public static final int ic_posts_detail_more_edit = 0x7f0801cd;

  public static final int ic_posts_detail_more_hide = 0x7f0801ce;

  public static final int ic_posts_detail_more_report = 0x7f0801cf;

  public static final int ic_posts_detail_more_top = 0x7f0801d0;

  public static final int ic_posts_detail_share = 0x7f0801d1;

  public static final int ic_posts_like = 0x7f0801d2;

  public static final int ic_posts_reply = 0x7f0801d3;

  public static final int ic_posts_topic_prefix = 0x7f0801d4;

  public static final int ic_posts_watch = 0x7f0801d5;

  public static final int ic_rv_full_status_empty = 0x7f0801d6;

  public static final int ic_rv_full_status_error = 0x7f0801d7;

  public static final int ic_search_home_area_belarus = 0x7f0801d9;

  public static final int ic_search_home_area_brazil = 0x7f0801da;

  public static final int ic_search_home_area_canada = 0x7f0801db;

  public static final int ic_search_home_area_china = 0x7f0801dc;

  public static final int ic_search_home_area_england = 0x7f0801dd;

  public static final int ic_search_home_area_indonesia = 0x7f0801de;

  public static final int ic_search_home_area_jp = 0x7f0801df;

  public static final int ic_search_home_area_kr = 0x7f0801e0;

  public static final int ic_search_home_area_malaysia = 0x7f0801e1;

  public static final int ic_search_home_area_ph = 0x7f0801e2;

  public static final int ic_search_home_area_singapore = 0x7f0801e3;

  public static final int ic_search_home_area_th = 0x7f0801e4;

  public static final int ic_search_home_area_usa = 0x7f0801e5;

  public static final int ic_search_home_hot = 0x7f0801e6;

  public static final int ic_search_home_recommend = 0x7f0801e7;

  public static final int ic_search_result_area = 0x7f0801e8;

  public static final int ic_search_result_hot = 0x7f0801e9;

  public static final int ic_share_dialog_album = 0x7f0801ea;

  public static final int ic_share_dialog_copy = 0x7f0801eb;

  public static final int ic_share_dialog_report = 0x7f0801ec;

  public static final int ic_share_dialog_share = 0x7f0801ed;

  public static final int ic_splash = 0x7f0801ee;

  public static final int ic_square_notice = 0x7f0801ef;

  public static final int ic_square_pub = 0x7f0801f0;

  public static final int ic_square_pub_apk = 0x7f0801f1;

  public static final int ic_square_pub_course = 0x7f0801f2;

  public static final int ic_square_pub_patch = 0x7f0801f3;

  public static final int ic_square_pub_posts = 0x7f0801f4;

  /**
   * ic_store_apk_sort_1 to _3 follow the numbered-variant pattern at 0x01f5 to 0x01f7. They are
   * consecutive here but named separately, so a sort index should map to its ID through these
   * constants.
   */
  public static final int ic_store_apk_sort_1 = 0x7f0801f5;

  public static final int ic_store_apk_sort_2 = 0x7f0801f6;

  public static final int ic_store_apk_sort_3 = 0x7f0801f7;

  /**
   * indicator_common at 0x7f0801f8 is the highest value here. Across the class, entries rise in
   * declaration order from 0x00ae up to 0x01f8.
   */
  public static final int indicator_common = 0x7f0801f8;

  /**
   * Private, so the class is never instantiated and every use reads a field statically, as
   * R$drawable.name.
   */
  private R$drawable() {}
}
