/*
 * Maps this module's layout resources to their data binding classes. A static table turns each
 * R.layout id into a local number from 1 to 16. getDataBinder looks that number up, checks that
 * the root view's tag equals the one string expected for that layout, and builds the matching
 * binding. It throws on a missing or mismatched tag and returns null for layouts not in the table.
 * getLayoutId goes the other way, from tag string to layout id, and convertBrIdToString turns a
 * binding variable id into its name. All tables are filled once in static initializers and are
 * only read after that.
 */
package csdk.ui.gamekee;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkAlertDialogBindingImpl;
import csdk.ui.gamekee.databinding.CsdkAlertModelBindingImpl;
import csdk.ui.gamekee.databinding.CsdkContentEmptyBindingImpl;
import csdk.ui.gamekee.databinding.CsdkFriendListEmptyBindingImpl;
import csdk.ui.gamekee.databinding.CsdkGroupSessionModelBindingImpl;
import csdk.ui.gamekee.databinding.CsdkHomeFriendsModelBindingImpl;
import csdk.ui.gamekee.databinding.CsdkHomeModelBindingImpl;
import csdk.ui.gamekee.databinding.CsdkInputNavigationBindingImpl;
import csdk.ui.gamekee.databinding.CsdkItemConversationBindingImpl;
import csdk.ui.gamekee.databinding.CsdkItemFriendBindingImpl;
import csdk.ui.gamekee.databinding.CsdkItemMessageBindingImpl;
import csdk.ui.gamekee.databinding.CsdkItemTapBindingImpl;
import csdk.ui.gamekee.databinding.CsdkSessionSettingModelBindingImpl;
import csdk.ui.gamekee.databinding.CsdkSingleSessionModelBindingImpl;
import csdk.ui.gamekee.databinding.CsdkToastBindingImpl;
import csdk.ui.gamekee.databinding.CsdkUserLogoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts". The 16 constants must stay distinct, and each must have a matching
   * case in getDataBinder.
   */
  private static final int LAYOUT_CSDKALERTDIALOG = 1;

  private static final int LAYOUT_CSDKALERTMODEL = 2;

  private static final int LAYOUT_CSDKCONTENTEMPTY = 3;

  private static final int LAYOUT_CSDKFRIENDLISTEMPTY = 4;

  private static final int LAYOUT_CSDKGROUPSESSIONMODEL = 5;

  private static final int LAYOUT_CSDKHOMEFRIENDSMODEL = 6;

  private static final int LAYOUT_CSDKHOMEMODEL = 7;

  private static final int LAYOUT_CSDKINPUTNAVIGATION = 8;

  private static final int LAYOUT_CSDKITEMCONVERSATION = 9;

  private static final int LAYOUT_CSDKITEMFRIEND = 10;

  private static final int LAYOUT_CSDKITEMMESSAGE = 11;

  private static final int LAYOUT_CSDKITEMTAP = 12;

  private static final int LAYOUT_CSDKSESSIONSETTINGMODEL = 13;

  private static final int LAYOUT_CSDKSINGLESESSIONMODEL = 14;

  private static final int LAYOUT_CSDKTOAST = 15;

  private static final int LAYOUT_CSDKUSERLOGO = 16;

  /**
   * Keyed by R.layout id, with the local constant as the value. The initial capacity of 16 equals
   * the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout added here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without the case, its id passes the lookup, matches no case, and falls
    // through to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_alert_dialog, LAYOUT_CSDKALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_alert_model, LAYOUT_CSDKALERTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_content_empty, LAYOUT_CSDKCONTENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_friend_list_empty, LAYOUT_CSDKFRIENDLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_group_session_model, LAYOUT_CSDKGROUPSESSIONMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_home_friends_model, LAYOUT_CSDKHOMEFRIENDSMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_home_model, LAYOUT_CSDKHOMEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_input_navigation, LAYOUT_CSDKINPUTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_item_conversation, LAYOUT_CSDKITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_item_friend, LAYOUT_CSDKITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_item_message, LAYOUT_CSDKITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_item_tap, LAYOUT_CSDKITEMTAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_session_setting_model, LAYOUT_CSDKSESSIONSETTINGMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_single_session_model, LAYOUT_CSDKSINGLESESSIONMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_toast, LAYOUT_CSDKTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.csdk_user_logo, LAYOUT_CSDKUSERLOGO);
  }

  /**
   * Builds the binding for a single root view whose layout is in the table, for example
   * R.layout.csdk_toast with tag "layout/csdk_toast_0", which yields a CsdkToastBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the whole branch and returns null. A known one
    // gives its constant, for example R.layout.csdk_item_tap gives 12.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of other
      // layouts are never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag, including the tag of a different
      // layout in this table, throws IllegalArgumentException naming the received tag instead of
      // binding the wrong view tree.
      switch(localizedLayoutId) {
        case  LAYOUT_CSDKALERTDIALOG: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the throw, with no ClassCastException.
          if ("layout/csdk_alert_dialog_0".equals(tag)) {
            return new CsdkAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKALERTMODEL: {
          if ("layout/csdk_alert_model_0".equals(tag)) {
            return new CsdkAlertModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_alert_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKCONTENTEMPTY: {
          if ("layout/csdk_content_empty_0".equals(tag)) {
            return new CsdkContentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_content_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKFRIENDLISTEMPTY: {
          if ("layout/csdk_friend_list_empty_0".equals(tag)) {
            return new CsdkFriendListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_friend_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKGROUPSESSIONMODEL: {
          if ("layout/csdk_group_session_model_0".equals(tag)) {
            return new CsdkGroupSessionModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_group_session_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKHOMEFRIENDSMODEL: {
          if ("layout/csdk_home_friends_model_0".equals(tag)) {
            return new CsdkHomeFriendsModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_home_friends_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKHOMEMODEL: {
          if ("layout/csdk_home_model_0".equals(tag)) {
            return new CsdkHomeModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_home_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKINPUTNAVIGATION: {
          if ("layout/csdk_input_navigation_0".equals(tag)) {
            return new CsdkInputNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_input_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKITEMCONVERSATION: {
          if ("layout/csdk_item_conversation_0".equals(tag)) {
            return new CsdkItemConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_item_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKITEMFRIEND: {
          if ("layout/csdk_item_friend_0".equals(tag)) {
            return new CsdkItemFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_item_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKITEMMESSAGE: {
          if ("layout/csdk_item_message_0".equals(tag)) {
            return new CsdkItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKITEMTAP: {
          if ("layout/csdk_item_tap_0".equals(tag)) {
            return new CsdkItemTapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_item_tap is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKSESSIONSETTINGMODEL: {
          if ("layout/csdk_session_setting_model_0".equals(tag)) {
            return new CsdkSessionSettingModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_session_setting_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKSINGLESESSIONMODEL: {
          if ("layout/csdk_single_session_model_0".equals(tag)) {
            return new CsdkSingleSessionModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_single_session_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKTOAST: {
          if ("layout/csdk_toast_0".equals(tag)) {
            return new CsdkToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_CSDKUSERLOGO: {
          if ("layout/csdk_user_logo_0".equals(tag)) {
            return new CsdkUserLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for csdk_user_logo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup table, because every known id either returns
    // or throws inside its case.
    return null;
  }

  /**
   * The overload for several root views: for a known layout it throws only on a missing tag, and
   * it returns null in every other case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even with a tag present, no layout in this table
      // gets a binding from this overload.
      final Object tag = views[0].getTag();
      if(tag == null) {throw new RuntimeException("view must have a tag");}
    }
    return null;
  }

  /**
   * Resolves a root view's tag string to its R.layout id using InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap is touched. An unknown tag also returns 0, the same
    // "not found" value the layout table uses. For example, "layout/csdk_home_model_0" returns
    // R.layout.csdk_home_model.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a binding variable id up in InnerBrLookup. An id outside 0 to 42 gets null from
   * SparseArray.get. For example, 41 gives "vm" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that sit alongside this one: the data binding library's base-adapters
   * mapper and a mapper from another package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on every call, so callers may keep or change
    // the result. The capacity of 2 equals the two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.misaza.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 42 with their names. The keys are consecutive, so a capacity of 43
   * holds them all. The nested class is initialized, and the array filled, on the first read of
   * sKeys from convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Ids must stay unique and match the names used by the bindings. A put with an id already
      // present would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "apkSendVisibility");
      sKeys.put(2, "avatarUrl");
      sKeys.put(3, "classVisible");
      sKeys.put(4, "contentStruct");
      sKeys.put(5, "contentText");
      sKeys.put(6, "conversation");
      sKeys.put(7, "conversationContent");
      sKeys.put(8, "disabled");
      sKeys.put(9, "duration");
      sKeys.put(10, "editorActionListener");
      sKeys.put(11, "emojiPanelVisibility");
      sKeys.put(12, "enableLogoClick");
      sKeys.put(13, "fileAvatar");
      sKeys.put(14, "fromUid");
      sKeys.put(15, "gender");
      sKeys.put(16, "imagePath");
      sKeys.put(17, "inputText");
      sKeys.put(18, "insertVisibility");
      sKeys.put(19, "keyboardPanelLayoutParams");
      sKeys.put(20, "keyboardShowing");
      sKeys.put(21, "longClickEnable");
      sKeys.put(22, "message");
      sKeys.put(23, "messageTag");
      sKeys.put(24, "newMessageMute");
      sKeys.put(25, "roleStatus");
      sKeys.put(26, "selected");
      sKeys.put(27, "self");
      sKeys.put(28, "sendStatus");
      sKeys.put(29, "statusIcon");
      sKeys.put(30, "tap");
      sKeys.put(31, "textMessage");
      sKeys.put(32, "timeOutline");
      sKeys.put(33, "timestampTag");
      sKeys.put(34, "unReadMsgSize");
      sKeys.put(35, "unReadSize");
      sKeys.put(36, "unreadMessageSize");
      sKeys.put(37, "userFemale");
      sKeys.put(38, "userLevel");
      sKeys.put(39, "userName");
      sKeys.put(40, "userUid");
      sKeys.put(41, "vm");
      sKeys.put(42, "voiceVisibility");
    }
  }

  /**
   * Maps each tag string to the R.layout id whose case in getDataBinder accepts that same tag. The
   * strings here and in the switch must change together, or getLayoutId and getDataBinder will
   * disagree. The class is initialized on the first read of sKeys from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Sixteen entries, one per layout constant above. The capacity of 16 is only an initial
      // size, and the map grows on its own if entries are added.
      sKeys.put("layout/csdk_alert_dialog_0", R.layout.csdk_alert_dialog);
      sKeys.put("layout/csdk_alert_model_0", R.layout.csdk_alert_model);
      sKeys.put("layout/csdk_content_empty_0", R.layout.csdk_content_empty);
      sKeys.put("layout/csdk_friend_list_empty_0", R.layout.csdk_friend_list_empty);
      sKeys.put("layout/csdk_group_session_model_0", R.layout.csdk_group_session_model);
      sKeys.put("layout/csdk_home_friends_model_0", R.layout.csdk_home_friends_model);
      sKeys.put("layout/csdk_home_model_0", R.layout.csdk_home_model);
      sKeys.put("layout/csdk_input_navigation_0", R.layout.csdk_input_navigation);
      sKeys.put("layout/csdk_item_conversation_0", R.layout.csdk_item_conversation);
      sKeys.put("layout/csdk_item_friend_0", R.layout.csdk_item_friend);
      sKeys.put("layout/csdk_item_message_0", R.layout.csdk_item_message);
      sKeys.put("layout/csdk_item_tap_0", R.layout.csdk_item_tap);
      sKeys.put("layout/csdk_session_setting_model_0", R.layout.csdk_session_setting_model);
      sKeys.put("layout/csdk_single_session_model_0", R.layout.csdk_single_session_model);
      sKeys.put("layout/csdk_toast_0", R.layout.csdk_toast);
      sKeys.put("layout/csdk_user_logo_0", R.layout.csdk_user_logo);
    }
  }
}
