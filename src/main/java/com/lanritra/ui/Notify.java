package com.lanritra.ui;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.message.Message;
import com.lanritra.data.SessionSerial;

/**
 * Notification object, a notification item in the list,
 * place the necessary information displayed in the list
 * calling the corresponding method of the object.
 */
public final class Notify {

	private long mTime;
	/**
	 * The unread count and the session are transient, so serialization leaves them out; they come
	 * back only through applyMessage and setSession.
	 */
	private transient long mUnRead;
	private Object mAvatarUrl;
	private String mContent, mTitle, mSessionUniqueId = null, mUniqueId;
	private Long mKeepTopTime;
	private transient CSDKSession mSession;
	public Notify(String userAvatar) {
		mAvatarUrl = userAvatar;
	}
	public Notify() {
		this(null);
	}
	/**
	 * Judgment did not contain any information
	 * @return Whether no unique id, title, content or session is set.
	 */
	public boolean isEmpty() {
		// Time, avatar and keep-top are not checked, so a Notify with only those set counts as
		// empty.
		return null == mUniqueId && null == mTitle && null == mContent && null == mSessionUniqueId && null == mSession;
	}
	/**
	 * Use the message object to fill in the message item object.
	 * @param messageOutline the summary of message's content string, the content is cleared if it is null.
	 * @param message the latest message of the item, if null the time is set to -1.
	 * @param unRead set the unread message count.
	 * @return This self object. it can chain call next to continue call.
	 */
	public Notify applyMessage(CharSequence messageOutline, Message message, long unRead) {
		mUnRead = unRead;
		setTime(null != message ? message.getMessageTime() : -1);
		setContent(null != messageOutline ? messageOutline.toString() : null);
		return this;
	}
	/**
	 * Get the number of unread messages
	 * @return Unread message count
	 */
	public long getUnRead() {
		return mUnRead;
	}
	/**
	 * Set conversation information, this information is the unique key
	 * 以会话作为该通知项的唯一key值，此对象内的信息将作为构成该会话对象的数据源，内部会根据会话对象解析出
	 * 一个唯一的键值。
	 * @param session CSDKSession object or a string that representing session stored {@link SessionSerial#uniqueId(CSDKSession)}.
	 *                          如果你调用了{@link #setNotifyUniqueId(String)}的话，则可传递空, 然后配置会话标识值。
	 * @return be chained call, return self of this object.
	 */
	public Notify setSession(Object session) {
		if(null != session) {
			if(session instanceof CSDKSession) {
				mSession = (CSDKSession)session;
				// The title and avatar are copied from the session, but getTitle still prefers the
				// session's current title.
				mSessionUniqueId = null != session ? new SessionSerial().uniqueId(mSession) : null;
				setTitle(mSession.getTitle());
				setAvatarUrl(mSession.getAvatarUrl());
			} else if (session instanceof String) {
				mSessionUniqueId = (String) session;
			}
		}
		return this;
	}
	public Notify setAvatarUrl(Object avatarUrl) {
		mAvatarUrl = avatarUrl;
		return this;
	}
	public Object getAvatarUrl() {
		Object url = mAvatarUrl;
		CSDKSession session = mSession;
		if(null == url) {
			url = null != session ? session.getAvatarUrl(): null;
		}
		return url;
	}
	public boolean setKeepTopTime(Long time) {
		// Returns true only when the stored value actually changes; passing null clears keep-top.
		if((null == mKeepTopTime && null == time) || (null != mKeepTopTime && null != time && mKeepTopTime.equals(time))) {
			return false;
		}
		mKeepTopTime = time;
		return true;
	}
	public boolean isKeepTop() {
		return null != mKeepTopTime;
	}
	public Long getKeepTopTime() {
		return mKeepTopTime;
	}
	/**
	 * You can set a key by yourself, if you represent the session where is not possibled.
	 * 如果此项通知不是一些会话消息，或者无法创建一个特定的会话对象用来描述的唯一key值，则可由外部
	 * 自己定义一个固定的字符串作为此key值。
	 * Set unique String of this Notify, the uniqueId can find this Notify item.
	 * @param uniqueId Notify unique id, see {@link #getNotifyUniqueId()}.
	 * @return return this self.
	 */
	public Notify setNotifyUniqueId(String uniqueId) {
		mUniqueId = uniqueId;
		return this;
	}
	/**
	 * Get unique ID of this Notify, if no unique ID was set by {@link #setNotifyUniqueId(String)},
	 * the unique ID of the session is returned, otherwise null.
	 * @return Unique key value of this Notify object
	 */
	public String getNotifyUniqueId() {
		String uid = mUniqueId;
		if(null != uid && 0 < uid.length()) {
			return uid;
		}
		// getSession(true) lets a Notify that has only a session id string still produce a key.
		CSDKSession session = getSession(true);
		return null != session ? new SessionSerial().uniqueId(session): null;
	}
	/**
	 * Set Notify title
	 * 如果是一个聊天会话，则不必设置，而是通过session对象获取，但如果是获取公告等其他通知，
	 * 则可尝试使用此方法进行设置标题。A null title keeps the current one.
	 */
	public Notify setTitle(CharSequence title) {
		String text = null != title ? title.toString() : null;
		// setSession also goes through here, so a session with a null title keeps the earlier
		// title.
		mTitle = null != text ? text : mTitle;
		return this;
	}
	public final Notify setTime(long time) {
		this.mTime = time;
		return this;
	}
	public final CharSequence getContent() {
		return mContent;
	}
	public final Notify setContent(String content) {
		mContent = content;
		return this;
	}
	public final Object getTitle() {
		CharSequence sessionText = null != mSession ? mSession.getTitle() : null;
		String text = null != sessionText ? sessionText.toString() : null;
		return null == text ? mTitle : text;
	}
	/**
	 * Get this property binding {@link CSDKSession} object.
	 * @param create If true and no session object is bound, a session is created
	 * from {@link #getSessionUnique()} and the title.
	 * @return {@link CSDKSession} or null.
	 */
	public final CSDKSession getSession(boolean create) {
		CSDKSession session = mSession;
		if (create && null == session) {
			String sessionUnique = mSessionUniqueId;
			// The created session is not stored, so each call builds a new one.
			session = null != sessionUnique && 0 < sessionUnique.length() ?
					new SessionSerial().toSession(mTitle, sessionUnique) : null;
		}
		return session;
	}
	/**
	 * Acquiring session unique flag.
	 * @return String unique flag value or null.
	 */
	public String getSessionUnique() {
		return mSessionUniqueId;
	}
	public final boolean isSession(Class<? extends CSDKSession>...classes) {
		CSDKSession session = mSession;
		// Only a bound session is tested, so a session built from the id string never matches.
		// Subclasses match, and null entries are skipped.
		if (null != session && null != classes && 0 < classes.length) {
			Class<?> sessionClass = session.getClass();
			for (Class<?> i : classes) {
				if(null != i && i.isAssignableFrom(sessionClass)) {
					return true;
				}
			}
		}
		return false;
	}
	public final long getTime() {
		return mTime;
	}
	@Override
	public boolean equals(Object obj) {
		boolean match = false;
		if (null != obj && obj instanceof Notify) {
			String objN = ((Notify)obj).getNotifyUniqueId(), selfN = getNotifyUniqueId();
            match = (null == objN && null == selfN) || (null != selfN && null != objN && objN.equals(selfN));
		}
		return match;
	}
}
