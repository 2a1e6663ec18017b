package csdk.ui.gamekee;

/** The DataBinding compiler's BR of the chat UI's layouts: _all, then the variables in name order. */
public class BR {
  public static final int _all = 0;

  public static final int apkSendVisibility = 1;

  public static final int avatarUrl = 2;

  public static final int clicker = 3;

  public static final int contentStruct = 4;

  public static final int contentText = 5;

  public static final int conversation = 6;

  public static final int disabled = 7;

  public static final int duration = 8;

  public static final int editorActionListener = 9;

  public static final int emoji = 10;

  public static final int emojiPanelVisibility = 11;

  public static final int enableDelete = 12;

  public static final int fileAvatar = 13;

  public static final int fromUid = 14;

  public static final int gender = 15;

  public static final int group = 16;

  public static final int image = 17;

  public static final int imagePath = 18;

  public static final int inputText = 19;

  public static final int insertVisibility = 20;

  public static final int keyboardPanelLayoutParams = 21;

  public static final int keyboardShowing = 22;

  public static final int logoImage = 23;

  public static final int longClickEnable = 24;

  public static final int message = 25;

  public static final int messageTag = 26;

  public static final int notify = 27;

  public static final int optionAdapter = 28;

  public static final int roleStatus = 29;

  public static final int selected = 30;

  public static final int self = 31;

  public static final int sendStatus = 32;

  public static final int statusIcon = 33;

  public static final int subTitle = 34;

  public static final int tap = 35;

  public static final int textMessage = 36;

  public static final int timeOutline = 37;

  public static final int timestampTag = 38;

  public static final int title = 39;

  public static final int titleDrawable = 40;

  public static final int unReadMsgSize = 41;

  public static final int unReadSize = 42;

  public static final int unreadMessageSize = 43;

  public static final int user = 44;

  public static final int userName = 45;

  public static final int vm = 46;

  public static final int voiceVisibility = 47;

  public static final int conversationContent = 48;

  public static final int newMessageMute = 49;

  public static final int classVisible = 50;

  public static final int userUid = 51;

}
