/*
 * Turns an Android layout resource id and a root view into the matching binding for thirty
 * layouts, and turns binding-field ids back into names. getDataBinder sends the layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 30, switches on it, checks the root view's tag
 * against one expected string, and constructs the matching BindingImpl. getLayoutId goes the other
 * way, from that tag string to the resource id, through InnerLayoutIdLookup. The constants, both
 * lookup tables and the switch cases must list the same layouts and tag strings, or a lookup
 * succeeds in one direction and fails in the other.
 */
package com.ixmerex.apksure;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.databinding.ActivityAppChooseBindingImpl;
import com.ixmerex.apksure.databinding.ActivityAppUploadBindingImpl;
import com.ixmerex.apksure.databinding.ActivityCollectionChooseBindingImpl;
import com.ixmerex.apksure.databinding.ActivityCollectionCreateBindingImpl;
import com.ixmerex.apksure.databinding.ActivityCommentCreateBindingImpl;
import com.ixmerex.apksure.databinding.ActivityCommentSupertopicCreateBindingImpl;
import com.ixmerex.apksure.databinding.ActivityGameManageBindingImpl;
import com.ixmerex.apksure.databinding.ActivityGoogleServiceBindingImpl;
import com.ixmerex.apksure.databinding.ActivitySquareCommentDetailBindingImpl;
import com.ixmerex.apksure.databinding.ActivitySquareSupertopicCreateBindingImpl;
import com.ixmerex.apksure.databinding.ActivitySquareTopicCreateBindingImpl;
import com.ixmerex.apksure.databinding.DialogGoogleServiceDefectBindingImpl;
import com.ixmerex.apksure.databinding.DialogGoogleServiceIncompleteBindingImpl;
import com.ixmerex.apksure.databinding.DialogGoogleServiceUploadSucceedBindingImpl;
import com.ixmerex.apksure.databinding.DialogInstallingBindingImpl;
import com.ixmerex.apksure.databinding.DialogLayoutBindingImpl;
import com.ixmerex.apksure.databinding.FragmentAppChooseBindingImpl;
import com.ixmerex.apksure.databinding.FragmentAppChooseMineBindingImpl;
import com.ixmerex.apksure.databinding.FragmentCategoryMainBindingImpl;
import com.ixmerex.apksure.databinding.FragmentCollectionAppChooseBindingImpl;
import com.ixmerex.apksure.databinding.FragmentDetailUpdateBindingImpl;
import com.ixmerex.apksure.databinding.FragmentDownloadBindingImpl;
import com.ixmerex.apksure.databinding.FragmentSquareBindingImpl;
import com.ixmerex.apksure.databinding.FragmentUserCollectionBindingImpl;
import com.ixmerex.apksure.databinding.ItemAppBindingImpl;
import com.ixmerex.apksure.databinding.ItemAppCollectionBindingImpl;
import com.ixmerex.apksure.databinding.ItemAppDownloadBindingImpl;
import com.ixmerex.apksure.databinding.ItemAppMineBindingImpl;
import com.ixmerex.apksure.databinding.ItemUploadBindingImpl;
import com.ixmerex.apksure.databinding.ListEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper; every public method here overrides it, and all state
 * lives in static tables filled once when this class or a nested class is first initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are dense, start at 1 and count up in the same order as the static block and the
   * switch; 0 is never used so it can mean "layout not in this mapper", since SparseIntArray.get
   * returns 0 for an absent key.
   */
  private static final int LAYOUT_ACTIVITYAPPCHOOSE = 1;

  private static final int LAYOUT_ACTIVITYAPPUPLOAD = 2;

  private static final int LAYOUT_ACTIVITYCOLLECTIONCHOOSE = 3;

  private static final int LAYOUT_ACTIVITYCOLLECTIONCREATE = 4;

  private static final int LAYOUT_ACTIVITYCOMMENTCREATE = 5;

  private static final int LAYOUT_ACTIVITYCOMMENTSUPERTOPICCREATE = 6;

  private static final int LAYOUT_ACTIVITYGAMEMANAGE = 7;

  private static final int LAYOUT_ACTIVITYGOOGLESERVICE = 8;

  private static final int LAYOUT_ACTIVITYSQUARECOMMENTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYSQUARESUPERTOPICCREATE = 10;

  private static final int LAYOUT_ACTIVITYSQUARETOPICCREATE = 11;

  private static final int LAYOUT_DIALOGGOOGLESERVICEDEFECT = 12;

  private static final int LAYOUT_DIALOGGOOGLESERVICEINCOMPLETE = 13;

  private static final int LAYOUT_DIALOGGOOGLESERVICEUPLOADSUCCEED = 14;

  private static final int LAYOUT_DIALOGINSTALLING = 15;

  private static final int LAYOUT_DIALOGLAYOUT = 16;

  private static final int LAYOUT_FRAGMENTAPPCHOOSE = 17;

  private static final int LAYOUT_FRAGMENTAPPCHOOSEMINE = 18;

  private static final int LAYOUT_FRAGMENTCATEGORYMAIN = 19;

  private static final int LAYOUT_FRAGMENTCOLLECTIONAPPCHOOSE = 20;

  private static final int LAYOUT_FRAGMENTDETAILUPDATE = 21;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 22;

  private static final int LAYOUT_FRAGMENTSQUARE = 23;

  private static final int LAYOUT_FRAGMENTUSERCOLLECTION = 24;

  private static final int LAYOUT_ITEMAPP = 25;

  private static final int LAYOUT_ITEMAPPCOLLECTION = 26;

  private static final int LAYOUT_ITEMAPPDOWNLOAD = 27;

  private static final int LAYOUT_ITEMAPPMINE = 28;

  private static final int LAYOUT_ITEMUPLOAD = 29;

  /**
   * Highest local id; it matches the 30 entries used to size INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup, so another layout needs the next number, 31, plus a put in both tables
   * and a new switch case.
   */
  private static final int LAYOUT_LISTEMPTY = 30;

  /**
   * Keyed by the R.layout resource id and valued by the local id above; the capacity 30 is only an
   * initial size, as SparseIntArray grows if more keys are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put pairs one layout resource with its local id; a layout left out of this block is
    // never bound by getDataBinder, which returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_app_choose, LAYOUT_ACTIVITYAPPCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_app_upload, LAYOUT_ACTIVITYAPPUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_collection_choose, LAYOUT_ACTIVITYCOLLECTIONCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_collection_create, LAYOUT_ACTIVITYCOLLECTIONCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_comment_create, LAYOUT_ACTIVITYCOMMENTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_comment_supertopic_create, LAYOUT_ACTIVITYCOMMENTSUPERTOPICCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_game_manage, LAYOUT_ACTIVITYGAMEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_google_service, LAYOUT_ACTIVITYGOOGLESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_square_comment_detail, LAYOUT_ACTIVITYSQUARECOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_square_supertopic_create, LAYOUT_ACTIVITYSQUARESUPERTOPICCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.activity_square_topic_create, LAYOUT_ACTIVITYSQUARETOPICCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.dialog_google_service_defect, LAYOUT_DIALOGGOOGLESERVICEDEFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.dialog_google_service_incomplete, LAYOUT_DIALOGGOOGLESERVICEINCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.dialog_google_service_upload_succeed, LAYOUT_DIALOGGOOGLESERVICEUPLOADSUCCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.dialog_installing, LAYOUT_DIALOGINSTALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.dialog_layout, LAYOUT_DIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_app_choose, LAYOUT_FRAGMENTAPPCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_app_choose_mine, LAYOUT_FRAGMENTAPPCHOOSEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_category_main, LAYOUT_FRAGMENTCATEGORYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_collection_app_choose, LAYOUT_FRAGMENTCOLLECTIONAPPCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_detail_update, LAYOUT_FRAGMENTDETAILUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.fragment_user_collection, LAYOUT_FRAGMENTUSERCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.item_app_collection, LAYOUT_ITEMAPPCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.item_app_download, LAYOUT_ITEMAPPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.item_app_mine, LAYOUT_ITEMAPPMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.item_upload, LAYOUT_ITEMUPLOAD);
    // Last entry; if two puts used the same resource id, the later local id would win, because
    // SparseIntArray.put replaces the value of an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixmerex.apksure.R.layout.list_empty, LAYOUT_LISTEMPTY);
  }

  /**
   * Builds the binding for one root view: layoutId is the R.layout id, and view must carry the tag
   * string its layout's root is given. Returns null when layoutId is not one of this mapper's
   * layouts, and throws when the layout is known but the tag is missing or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_app gives 25 (LAYOUT_ITEMAPP), while a resource id absent from
    // the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are known layouts; 0 skips the tag check and goes straight to the
    // final return of null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an unknown layout with an untagged view
      // still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, compared with String.equals, so the tag must be that
      // String; a tag of another type or other text falls through to the IllegalArgumentException
      // in the same case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPCHOOSE: {
          // The expected string is the same key InnerLayoutIdLookup maps back to
          // R.layout.activity_app_choose, so the two must be changed together.
          if ("layout/activity_app_choose_0".equals(tag)) {
            return new ActivityAppChooseBindingImpl(component, view);
          }
          // Thrown instead of falling through to the next case, so no binding is built for a view
          // whose tag names a different layout; the message carries the tag actually received.
          throw new IllegalArgumentException("The tag for activity_app_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPUPLOAD: {
          if ("layout/activity_app_upload_0".equals(tag)) {
            return new ActivityAppUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONCHOOSE: {
          if ("layout/activity_collection_choose_0".equals(tag)) {
            return new ActivityCollectionChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONCREATE: {
          if ("layout/activity_collection_create_0".equals(tag)) {
            return new ActivityCollectionCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTCREATE: {
          if ("layout/activity_comment_create_0".equals(tag)) {
            return new ActivityCommentCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTSUPERTOPICCREATE: {
          if ("layout/activity_comment_supertopic_create_0".equals(tag)) {
            return new ActivityCommentSupertopicCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_supertopic_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEMANAGE: {
          if ("layout/activity_game_manage_0".equals(tag)) {
            return new ActivityGameManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOOGLESERVICE: {
          if ("layout/activity_google_service_0".equals(tag)) {
            return new ActivityGoogleServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_google_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSQUARECOMMENTDETAIL: {
          if ("layout/activity_square_comment_detail_0".equals(tag)) {
            return new ActivitySquareCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_square_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSQUARESUPERTOPICCREATE: {
          if ("layout/activity_square_supertopic_create_0".equals(tag)) {
            return new ActivitySquareSupertopicCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_square_supertopic_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSQUARETOPICCREATE: {
          if ("layout/activity_square_topic_create_0".equals(tag)) {
            return new ActivitySquareTopicCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_square_topic_create is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOOGLESERVICEDEFECT: {
          if ("layout/dialog_google_service_defect_0".equals(tag)) {
            return new DialogGoogleServiceDefectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_google_service_defect is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOOGLESERVICEINCOMPLETE: {
          if ("layout/dialog_google_service_incomplete_0".equals(tag)) {
            return new DialogGoogleServiceIncompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_google_service_incomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOOGLESERVICEUPLOADSUCCEED: {
          if ("layout/dialog_google_service_upload_succeed_0".equals(tag)) {
            return new DialogGoogleServiceUploadSucceedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_google_service_upload_succeed is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSTALLING: {
          if ("layout/dialog_installing_0".equals(tag)) {
            return new DialogInstallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_installing is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUT: {
          if ("layout/dialog_layout_0".equals(tag)) {
            return new DialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPCHOOSE: {
          if ("layout/fragment_app_choose_0".equals(tag)) {
            return new FragmentAppChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPCHOOSEMINE: {
          if ("layout/fragment_app_choose_mine_0".equals(tag)) {
            return new FragmentAppChooseMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_choose_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYMAIN: {
          if ("layout/fragment_category_main_0".equals(tag)) {
            return new FragmentCategoryMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONAPPCHOOSE: {
          if ("layout/fragment_collection_app_choose_0".equals(tag)) {
            return new FragmentCollectionAppChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_app_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILUPDATE: {
          if ("layout/fragment_detail_update_0".equals(tag)) {
            return new FragmentDetailUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_update is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUARE: {
          if ("layout/fragment_square_0".equals(tag)) {
            return new FragmentSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCOLLECTION: {
          if ("layout/fragment_user_collection_0".equals(tag)) {
            return new FragmentUserCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_collection is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.item_app maps to local id 25 and lands here; a view
        // tagged "layout/item_app_0" yields an ItemAppBindingImpl, while any other tag text
        // throws.
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPCOLLECTION: {
          if ("layout/item_app_collection_0".equals(tag)) {
            return new ItemAppCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPDOWNLOAD: {
          if ("layout/item_app_download_0".equals(tag)) {
            return new ItemAppDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPMINE: {
          if ("layout/item_app_mine_0".equals(tag)) {
            return new ItemAppMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOAD: {
          if ("layout/item_upload_0".equals(tag)) {
            return new ItemUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload is invalid. Received: " + tag);
        }
        // Last case, local id 30; every id from 1 to 30 has a case, so no known id reaches the end
        // of the switch without returning or throwing.
        case  LAYOUT_LISTEMPTY: {
          if ("layout/list_empty_0".equals(tag)) {
            return new ListEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning layoutId has no entry in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout whose root yields several views; the first view supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so reading views[0] below cannot fail
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown layoutId gives 0 and ends in the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view overload, a known layout whose first view has no tag throws a
      // RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a root-view tag such as "layout/list_empty_0"
   * into R.layout.list_empty.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; 0 is the not-found value, the same result a tag with no entry
    // gets.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the map is filled before
    // this get reads it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when non-null, since unboxing null would throw
    // NullPointerException; unknown tags return 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-field id to its name through InnerBrLookup; ids 0 to 63 have names, and any
   * other id returns null, as SparseArray.get does for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: id 33 gives "model", id 0 gives "_all", and id 64 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on; the shown code adds exactly one, from the androidx
   * baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call. The mappers of BGA's adapters and photo picker and of
    // com.misaza.ui are not in this build (stand-ins without layouts, or absent); csdk.ui.gamekee's
    // is added beside this one by androidx.databinding.DataBinderMapperImpl.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Fully qualified because it shares the simple name DataBinderMapperImpl with this class, so
    // importing it would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the 64-entry table is filled only when convertBrIdToString first
   * reads it, since Java initialises a class on first use of its static field.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the binding-field ids 0 to 63 with no gaps; the capacity 64 equals the number of
     * entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
      // Id 0 is "_all"; ids from 1 up follow case-sensitive alphabetical order of the names, which
      // is why "unReadSize" (54) comes before "unreadMessageSize" (55).
      sKeys.put(0, "_all");
      sKeys.put(1, "apkSendVisibility");
      sKeys.put(2, "avatarUrl");
      sKeys.put(3, "centerText");
      sKeys.put(4, "checkBoxText");
      sKeys.put(5, "classVisible");
      sKeys.put(6, "contentLayout");
      sKeys.put(7, "contentStruct");
      sKeys.put(8, "contentText");
      sKeys.put(9, "conversation");
      sKeys.put(10, "conversationContent");
      sKeys.put(11, "disabled");
      sKeys.put(12, "download");
      sKeys.put(13, "duration");
      sKeys.put(14, "editorActionListener");
      sKeys.put(15, "emojiPanelVisibility");
      sKeys.put(16, "enableLogoClick");
      sKeys.put(17, "fileAvatar");
      sKeys.put(18, "fromUid");
      sKeys.put(19, "gender");
      sKeys.put(20, "imagePath");
      sKeys.put(21, "inputText");
      sKeys.put(22, "insertVisibility");
      sKeys.put(23, "installAt");
      sKeys.put(24, "installMessage");
      sKeys.put(25, "kCoin");
      sKeys.put(26, "keyboardPanelLayoutParams");
      sKeys.put(27, "keyboardShowing");
      sKeys.put(28, "leftText");
      sKeys.put(29, "longClickEnable");
      sKeys.put(30, "message");
      sKeys.put(31, "messageTag");
      sKeys.put(32, "messageText");
      sKeys.put(33, "model");
      sKeys.put(34, "newMessageMute");
      sKeys.put(35, "onClickListener");
      sKeys.put(36, "pauseStartText");
      sKeys.put(37, "pkg");
      sKeys.put(38, "rightText");
      sKeys.put(39, "roleStatus");
      sKeys.put(40, "selected");
      sKeys.put(41, "self");
      sKeys.put(42, "sendStatus");
      sKeys.put(43, "statusIcon");
      sKeys.put(44, "statusModel");
      sKeys.put(45, "statusText");
      sKeys.put(46, "tap");
      sKeys.put(47, "textMessage");
      sKeys.put(48, "timeOutline");
      sKeys.put(49, "timestampTag");
      sKeys.put(50, "title");
      sKeys.put(51, "titleText");
      sKeys.put(52, "uiHandler");
      sKeys.put(53, "unReadMsgSize");
      sKeys.put(54, "unReadSize");
      sKeys.put(55, "unreadMessageSize");
      sKeys.put(56, "upload");
      sKeys.put(57, "userFemale");
      sKeys.put(58, "userLevel");
      sKeys.put(59, "userName");
      sKeys.put(60, "userUid");
      sKeys.put(61, "viewHolder");
      sKeys.put(62, "vm");
      // Last entry; 63 is the highest id that returns a name.
      sKeys.put(63, "voiceVisibility");
    }
  }

  /**
   * Reverse table for getLayoutId, also nested so it is filled only on first use; its keys must
   * equal the tag strings tested in the getDataBinder switch, and its values the resource ids put
   * into INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap keys compare by String.equals, the same test the switch uses; it holds 30 entries,
     * one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is "layout/" plus the layout name plus "_0", spelled exactly as in the matching
      // switch case.
      sKeys.put("layout/activity_app_choose_0", com.ixmerex.apksure.R.layout.activity_app_choose);
      sKeys.put("layout/activity_app_upload_0", com.ixmerex.apksure.R.layout.activity_app_upload);
      sKeys.put("layout/activity_collection_choose_0", com.ixmerex.apksure.R.layout.activity_collection_choose);
      sKeys.put("layout/activity_collection_create_0", com.ixmerex.apksure.R.layout.activity_collection_create);
      sKeys.put("layout/activity_comment_create_0", com.ixmerex.apksure.R.layout.activity_comment_create);
      sKeys.put("layout/activity_comment_supertopic_create_0", com.ixmerex.apksure.R.layout.activity_comment_supertopic_create);
      sKeys.put("layout/activity_game_manage_0", com.ixmerex.apksure.R.layout.activity_game_manage);
      sKeys.put("layout/activity_google_service_0", com.ixmerex.apksure.R.layout.activity_google_service);
      sKeys.put("layout/activity_square_comment_detail_0", com.ixmerex.apksure.R.layout.activity_square_comment_detail);
      sKeys.put("layout/activity_square_supertopic_create_0", com.ixmerex.apksure.R.layout.activity_square_supertopic_create);
      sKeys.put("layout/activity_square_topic_create_0", com.ixmerex.apksure.R.layout.activity_square_topic_create);
      sKeys.put("layout/dialog_google_service_defect_0", com.ixmerex.apksure.R.layout.dialog_google_service_defect);
      sKeys.put("layout/dialog_google_service_incomplete_0", com.ixmerex.apksure.R.layout.dialog_google_service_incomplete);
      sKeys.put("layout/dialog_google_service_upload_succeed_0", com.ixmerex.apksure.R.layout.dialog_google_service_upload_succeed);
      sKeys.put("layout/dialog_installing_0", com.ixmerex.apksure.R.layout.dialog_installing);
      sKeys.put("layout/dialog_layout_0", com.ixmerex.apksure.R.layout.dialog_layout);
      sKeys.put("layout/fragment_app_choose_0", com.ixmerex.apksure.R.layout.fragment_app_choose);
      sKeys.put("layout/fragment_app_choose_mine_0", com.ixmerex.apksure.R.layout.fragment_app_choose_mine);
      sKeys.put("layout/fragment_category_main_0", com.ixmerex.apksure.R.layout.fragment_category_main);
      sKeys.put("layout/fragment_collection_app_choose_0", com.ixmerex.apksure.R.layout.fragment_collection_app_choose);
      sKeys.put("layout/fragment_detail_update_0", com.ixmerex.apksure.R.layout.fragment_detail_update);
      sKeys.put("layout/fragment_download_0", com.ixmerex.apksure.R.layout.fragment_download);
      sKeys.put("layout/fragment_square_0", com.ixmerex.apksure.R.layout.fragment_square);
      sKeys.put("layout/fragment_user_collection_0", com.ixmerex.apksure.R.layout.fragment_user_collection);
      sKeys.put("layout/item_app_0", com.ixmerex.apksure.R.layout.item_app);
      sKeys.put("layout/item_app_collection_0", com.ixmerex.apksure.R.layout.item_app_collection);
      sKeys.put("layout/item_app_download_0", com.ixmerex.apksure.R.layout.item_app_download);
      sKeys.put("layout/item_app_mine_0", com.ixmerex.apksure.R.layout.item_app_mine);
      sKeys.put("layout/item_upload_0", com.ixmerex.apksure.R.layout.item_upload);
      // Last entry; a tag put twice would keep only the later resource id, because HashMap.put
      // replaces an existing key's value.
      sKeys.put("layout/list_empty_0", com.ixmerex.apksure.R.layout.list_empty);
    }
  }
}
