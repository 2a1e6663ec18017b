/*
 * Holds integer identifiers for this module's mipmap images, read the same way as the drawable
 * constants but under type byte 0x10, so bg_common_card's 0x7f100000 is entry 0x0000 of that type.
 * Values skip from 0x7f10000e to 0x7f100011, so no ID may be derived from a neighbour.
 */
package game.hero.ui.element.traditional;

public final class R$mipmap {
  public static final int bg_common_card = 0x7f100000;

  public static final int bg_personal_others = 0x7f100001;

  public static final int ic_apk_detail_safe = 0x7f100002;

  public static final int ic_apk_detail_user = 0x7f100003;

  public static final int ic_apk_detail_verify = 0x7f100004;

  public static final int ic_chat_home_emoticon = 0x7f100005;

  public static final int ic_chat_home_more = 0x7f100006;

  public static final int ic_create_course_album = 0x7f100007;

  public static final int ic_create_course_apk = 0x7f100008;

  public static final int ic_create_course_group = 0x7f100009;

  public static final int ic_create_course_posts = 0x7f10000a;

  public static final int ic_create_course_user = 0x7f10000b;

  public static final int ic_create_course_vote = 0x7f10000c;

  public static final int ic_home_notice_bg = 0x7f10000d;

  public static final int ic_home_square_notice = 0x7f10000e;

  public static final int ic_personal_ban = 0x7f100011;

  public static final int ic_personal_manager = 0x7f100012;

  public static final int ic_update_dialog_top = 0x7f100013;

  /**
   * Private, so the constants are reached only statically, never through an instance.
   */
  private R$mipmap() {}
}
