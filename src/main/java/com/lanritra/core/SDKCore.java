/*
 * Validates and routes each public chat SDK call to one CSDKConnection created in the constructor,
 * returning either an int status from Code or a Call that wraps a code and message. Most methods
 * check their arguments first and only then hand the work to the connector, passing a short reason
 * string with the call. Initialization needs an Activity context and a config with a non-empty
 * product key and product id, and opening or closing the chat UI must happen on the main thread.
 * Room and group methods accept a JSON string, a JSONObject or a Group, converting the first two
 * and re-entering themselves so that only a checked Group reaches the connector.
 */
package com.lanritra.core;

import android.app.Activity;
import android.content.Context;

import com.lanritra.api.Api;
import com.lanritra.api.CSDKAction;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Code;
import com.lanritra.api.Group;
import com.lanritra.api.Listener;
import com.lanritra.api.Log;
import com.lanritra.api.Response;
import com.lanritra.api.Version;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.plugin.Caller;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.socket.CSDKConnection;
import com.lanritra.core.util.MainThreadChecker;
import com.lanritra.data.Json;
import com.lanritra.server.ServerConfig;

import org.json.JSONObject;

final class SDKCore implements CoreApi {

	// connector
	private final CSDKConnection mConnector;

	SDKCore(){
		// The connector is assigned once here and never replaced, so every method talks to the
		// same GoConnector instance for the lifetime of this core.
		mConnector = new GoConnector();
	}

	//获取版本
	@Override
	public Version getVersion() {
		CSDKConnection connector = mConnector;
		// Returns null rather than throwing when there is no connector.
		return connector != null ? connector.getVersion() : null;
	}

	@Override
	public int setDebugArgs(Object args) {
		// The args are ignored entirely: this only logs and reports success, so a caller cannot
		// tell from the result whether anything was applied.
		Debug.D("Set debug data.");
		return Code.CODE_SUCCEED;
	}

	/**
	 * initial csdk
	 *
	 * @return 2002 when args invalid, otherwise the connector's initial call
	 */
	@Override
	public Call<ServerConfig> init(final Context context, final ChatConfig cfg) {
		// check context
		if(context==null) {
			Debug.W("Fail initial csdk while context args NULL.");
			// A null context fails before the connector is touched, so nothing is updated on this
			// path.
			return new Call<>(Code.CODE_PARAMS_INVALID, "Context args NULL", null);
		}
		// An application or service context is rejected with the same invalid-params code as a
		// null one; only an Activity passes.
		if (!(context instanceof Activity)) {
			Debug.W("Fail initial csdk while context not instance of activity.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Context not instance of activity", null);
		}
		// update context
		final CSDKConnection connector = mConnector;
		// The context goes to the connector before the config is checked, so a call with a valid
		// Activity but a bad config still updates the connector's context even though init then
		// fails.
		if(connector != null)
			connector.setContext(context, "While initial call.");

		// arg null
		if(cfg == null)
			return new Call<>(Code.CODE_PARAMS_INVALID, "Config args invalid", null);
		// check product key
		final String productKey = cfg.getProductKey();
		// An empty string fails the same way as null; for example a product key of "" returns the
		// invalid-params Call before the product id is even read.
		if(productKey==null || productKey.length()<=0) {
			Debug.W("Fail initial csdk while config product key invalid.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Config product key invalid", null);
		}
		final String prodId = cfg.getProductId();
		if(prodId==null || prodId.length()<=0) {
			Debug.W("Fail initial csdk while config product id invalid.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Config product id invalid", null);
		}
		// Reached only after the context, config, product key and product id all pass; the
		// connector's Call is returned unchanged.
		return connector.init(context, cfg);
	}

	/**
	 * login out csdk
	 * @return 10001 when none initial, otherwise the connector's result
	 */
	@Override
	public int loginOut() {
		//连接对象
		final CSDKConnection connector = mConnector;
		// error none instance
		if(connector == null) {
			// Reports the not-initialized code, unlike setCSDKListener which reports the generic
			// failure code for the same case.
			Debug.W("Fail login out csdk while NONE initial.");
			return Code.CODE_CLIENT_NONE_INITIAL;
		}
		return connector.loginOut("While api call.");
	}

	/**
	 * login chat sdk
	 * 
	 * @param authRequest
	 * @return 2002 when args invalid, 10001 when none initial,
	 *         otherwise the connector's login call
	 */
	@Override
	public final Call<Authentication> login(final AuthRequest authRequest) {
		// check user info
		if(authRequest == null) {
			// A null request is rejected before the connector is checked, so it reports invalid
			// params even when nothing is initialized.
			Debug.W("Fail login csdk while base info NULL.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Base info null.");
		}
		final CSDKConnection connector = mConnector;
		if(connector == null) {
			Debug.W("Fail login csdk while NONE initial.");
			return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial.");
		}
		return connector.login(authRequest, "While api call.");
	}

	/**
	 * get logined user info
	 * @return
	 */
	@Override
	public Authentication getAuthed() {
		// Unlike the guarded methods, this one and connect, disconnect and unInit call the
		// connector directly, relying on the field set in the constructor.
		return mConnector.getAuthed();
	}

	/**
	 * start connect server
	 */
	@Override
	public Call<Void> connect() {

		return mConnector.connect("While api call.");
	}

	/**
	 * disconnect server
	 */
	@Override
	public Call<Void> disconnect(){
		return mConnector.disconnect("While api call.");
	}

	/**
	 * unload chat sdk
	 */
	@Override
	public Call<Void> unInit(){
		return mConnector.unInit("While api call.");
	}

	/**
	 * set csdk status change listener
	 * @param onCSDKListener
	 * @return 2001 when none instance, otherwise the connector's result
	 */
	@Override
	public int setOnCSDKListener(Listener onCSDKListener) {
		// Forwards with a fixed reason string that the private helper includes in its log line.
		return setCSDKListener(onCSDKListener, "While api call.");
	}

	private int setCSDKListener(final Listener onCSDKListener, final String debug) {
		final CSDKConnection connector = mConnector;
		if(connector != null) {
			Debug.D("To set csdk listener " + debug);
			return connector.setOnCSDKListener(onCSDKListener);
		}
		// concat swaps a null reason for a period in the log text; the result is the generic
		// failure code, not the not-initialized one.
		Debug.D("Fail set csdk listener while NONE instance ".concat(debug==null?".":debug));
		return Code.CODE_FAIL;
	}

	/**
	 * entry or exit room
	 *
	 * @param enable true entry false exit
	 * @param arg group info or json object
	 */
	@Override
	public Call<Response> enableJoinRoom(boolean enable, Object arg) {
		if(arg == null) {
			Debug.W("Fail enable join room with args while args invalid.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Args invalid.");
		}
		// A JSON string is parsed and the result is sent back through this same method; an empty
		// string skips parsing and is reported as not JSON.
		if(arg instanceof CharSequence) {
			String json = arg.toString();
			final Json parsed = json!=null && json.length()>0 ?
					Json.create(json) : null;
			if(parsed == null) {
				Debug.W("Fail enable join room with args while args not json.");
				return new Call<>(Code.CODE_PARAMS_INVALID, "Args not json .");
			}
			return enableJoinRoom(enable, parsed);
		}
		// Only this branch reaches the connector; it needs a non-empty id and group type and
		// passes them to entryRoom as type first, then id.
		if(arg instanceof Group) {
			final Group target = (Group)arg;
			final CSDKConnection connector = mConnector;
			if(connector == null) {
				Debug.W("Fail enable join room with args while NONE init.");
				return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None init.");
			}
			//ID为空返回错误码
			final String id = target.getId();
			if(id==null || id.length()<=0) {
				Debug.W("Fail enable join room with args "
						+ "while group id invalid.");
				// Checked before the type, so a Group missing both reports only the id error.
				return new Call<>(Code.CODE_PARAMS_INVALID, "Group id invalid");
			}
			//类型为空
			final String type = target.getGroupType();
			if(type==null || type.length()<=0) {
				Debug.W("Fail enable join room with args while group type invalid.\n"
						+target);
				return new Call<>(Code.CODE_PARAMS_INVALID, "Group type invalid");
			}
			return connector.entryRoom(enable, type, id, "While api call.");
		}
		// A JSONObject is wrapped in a Group and re-enters the method, so the Group checks above
		// apply to it.
		if(arg instanceof JSONObject)
			return enableJoinRoom(enable, new Group((JSONObject)arg));
		// Any other type, such as an Integer, ends here with invalid params.
		Debug.W("Fail enable join room with args while args NOT support.");
		return new Call<>(Code.CODE_PARAMS_INVALID, "Args NOT support.");
	}

	/**
	 * add group
	 * 
	 * @param arg group info or json object
	 */
	@Override
	public Call<Response> intoGroupWithArgs(final Object arg) {
		if(arg == null) {
			Debug.W("Fail into group with args while args invalid.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Args invalid.");
		}
		if(arg instanceof CharSequence) {
			final String json = arg.toString();
			final Json parsed = json!=null && json.length()>0 ?
					Json.create(json) : null;
			if(parsed == null) {
				Debug.W("Fail into group with args while args not json.");
				return new Call<>(Code.CODE_PARAMS_INVALID, "Args not json .");
			}
			return intoGroupWithArgs(parsed);
		}
		if(arg instanceof Group) {
			final Group target = (Group)arg;
			final CSDKConnection connector = mConnector;
			if(connector == null) {
				Debug.W("Fail into group with args while NONE init.");
				return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None init.");
			}
			// Joining uses the custom id rather than the id checked in enableJoinRoom, so a Group
			// with only getId set fails here.
			final String customId = target.getCustomId();
			if(customId==null || customId.length()<=0) {
				Debug.W("Fail into group with args "
						+ "while group custom id invalid.");
				return new Call<>(Code.CODE_PARAMS_INVALID, "Group custom id invalid");
			}
			//类型为空
			final String type = target.getGroupType();
			if(type==null || type.length()<=0) {
				Debug.W("Fail into group with args while group type invalid.\n"
						+target);
				return new Call<>(Code.CODE_PARAMS_INVALID, "Group type invalid");
			}
			// The title is passed on without any check and may be null.
			return connector.joinCustomGroup(customId, type,
					target.getGroupTitle(), "While api call.");
		}
		if(arg instanceof JSONObject)
			return intoGroupWithArgs(new Group((JSONObject)arg));
		Debug.W("Fail into group with args while args NOT support.");
		return new Call<>(Code.CODE_PARAMS_INVALID, "Args NOT support.");
	}


	/**
	 * quit group
	 *
	 * @param arg group info or json object
	 */
	@Override
	public Call<Response> quitGroupWithArgs(final Object arg) {
		if(arg == null) {
			Debug.W("Fail quit group with args while args invalid.");
			return new Call<>(Code.CODE_PARAMS_INVALID, "Args invalid.");
		}
		if(arg instanceof CharSequence) {
			final String json = arg.toString();
			final Json parsed = json!=null && json.length()>0 ?
					Json.create(json) : null;
			if(parsed == null) {
				Debug.W("Fail quit group with args while args not json.");
				return new Call<>(Code.CODE_PARAMS_INVALID, "Args not json .");
			}
			return quitGroupWithArgs(parsed);
		}
		if(arg instanceof Group) {
			final Group target = (Group)arg;
			final CSDKConnection connector = mConnector;
			if(connector == null) {
				Debug.W("Fail quit group with args while NONE init.");
				return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial.");
			}
			final String customId = target.getCustomId();
			if(customId==null || customId.length()<=0) {
				Debug.W("Fail quit group with args "
						+ "while group custom id invalid.");
				return new Call<>(Code.CODE_PARAMS_INVALID, "Group custom id invalid");
			}
			//类型为空
			final String type = target.getGroupType();
			if(type==null || type.length()<=0) {
				Debug.W("Fail quit group with args "
						+ "while group custom type invalid.");
				return new Call<>(Code.CODE_PARAMS_INVALID, "Group custom type invalid");
			}
			// Quitting sends only the custom id and type; the title is not used.
			return connector.quitCustomGroup(customId, type, "While api call.");
		}
		// Works like the other JSONObject branches but adds a fallback: when the Group constructor
		// leaves the type or title null, the short keys "type" and "title" are read instead.
		if(arg instanceof JSONObject) {
			final Group target;
			final JSONObject jsonObject = (JSONObject)arg;
			target = new Group(jsonObject);
			// fall back to the short keys when missing
			if(target.getGroupType() == null)
				target.setGroupType(jsonObject.optString("type"));
			if(target.getGroupTitle() == null)
				target.setGroupTitle(jsonObject.optString("title"));
			// If neither the Group constructor nor the "type" key supplies a type, optString
			// yields an empty string, so the recursive call fails the custom type check instead of
			// passing null to the connector.
			return quitGroupWithArgs(target);
		}
		Debug.W("Fail quit group with args while args NOT support.");
		return new Call<>(Code.CODE_PARAMS_INVALID, "Args NOT support.");
	}

	/**
	 * open chat ui
	 * 
	 * @param outline outline
	 * @param homeParent
	 * @return 2001 when called in sub thread, 10001 when none initial,
	 *         otherwise the connector's result
	 */
	@Override
	public int openChatWindow(boolean outline, Object ... homeParent) {
		// check thread
		if(!isMainThread()) {
			// Off the main thread nothing is forwarded; the generic failure code is returned
			// before the connector is even checked.
			Debug.W("Fail open chat ui while call in sub thread.");
			return Code.CODE_FAIL;
		}
		final CSDKConnection connector = mConnector;
		if(connector != null) {
			// Only the first extra argument is forwarded as the home parent; any further ones are
			// ignored, and none at all means null.
			return connector.openChatWindow(outline, (homeParent!=null&&homeParent.length>0?
					homeParent[0]: null), "While api call.");
		} else {
			Debug.W("Fail open chat ui while NONE init.");
			return Code.CODE_CLIENT_NONE_INITIAL;
		}
	}

	/**
	 * close chat ui
	 * @return 2001 when called in sub thread, 10001 when none initial,
	 *         otherwise the connector's result
	 */
	@Override
	public int closeChatUi(boolean remove) {
		// check thread
		if(!isMainThread()) {
			// Same main-thread rule as openChatWindow, so the generic failure code takes
			// precedence over the not-initialized code.
			Debug.W("Fail close chat ui while call in sub thread.");
			return Code.CODE_FAIL;
		}
		final CSDKConnection connector = mConnector;
		if(connector != null) {
			return connector.closeChatUi(remove, "While api call.");
		} else {
			Debug.W("Fail close chat ui while NONE init.");
			return Code.CODE_CLIENT_NONE_INITIAL;
		}
	}

	@Override
	public int enterVoiceRoom(String roomId) {
		// Null and empty room ids are rejected; the connector's boolean result is then mapped to
		// success or generic failure.
		if(roomId == null || roomId.length()<=0) {
			Debug.W("Fail entry voice room while args invalid.");
			return Code.CODE_PARAMS_INVALID;
		}
		final CSDKConnection connector = mConnector;
		if(connector != null) {
			return connector.enterVoiceRoom(roomId) ?
					Code.CODE_SUCCEED : Code.CODE_FAIL;
		} else {
			Debug.W("Fail entry voice room while NONE initial.");
			return Code.CODE_CLIENT_NONE_INITIAL;
		}
	}

	@Override
	public int exitVoiceRoom(String ... rooms) {
		// Rooms are forwarded as given, including a null or zero-length array, with no checks at
		// this layer.
		final CSDKConnection connector = mConnector;
		if(connector != null) {
			return connector.exitVoiceRoom(rooms) ?
					Code.CODE_SUCCEED : Code.CODE_FAIL;
		} else {
			Debug.W("Fail exit voice room while NONE initial.");
			return Code.CODE_CLIENT_NONE_INITIAL;
		}
	}

	/**
	 * update action change
	 * @param action action
	 * @param arg change info
	 * @return 10001 when none initial, otherwise the connector's result
	 */
	@Override
	public Call<Void> updateActionChange(final CSDKAction action, final Object arg) {
		final CSDKConnection connector = mConnector;
		if(connector==null){
			// The arg is passed to the log call so the dropped change is recorded.
			Debug.TE("Can't update action change while NONE initial.", arg);
			return new Call<>(Code.CODE_CLIENT_NONE_INITIAL, "None initial");
		}
		return connector.updateActionChange(action, arg, "While api call.");
	}

	/**
	 * set debug
	 *
	 * @param level null to close log, or a caller to receive an instance
	 */
	@Override
	public int setDebug(Object level) {
		// Null turns logging off through Log.setLog(0), and its boolean result becomes success or
		// failure.
		if(level == null)
			return Log.setLog(0) ?
				Code.CODE_SUCCEED : Code.CODE_FAIL;
		// The class the Caller asks for is resolved through invoke: a class assignable to CoreApi
		// gets this object, one assignable to Api gets getApi(), and anything else yields null and
		// a failure code.
		if(level instanceof Caller) {
			// class cast get method
			final Class cls = ((Caller)level).getCallClass();
			// try invoke caller 
			final Object cast = cls==null || !(cls instanceof Class) ?
					null : invoke(cls);
			// A null result, or one that is itself a Class, is refused; any exception from setCall
			// is swallowed, and the method falls through to the failure code.
			try {
				// if got instance, set to level
				if(cast==null || cast instanceof Class)
					return Code.CODE_FAIL;
				((Caller)level).setCall(cast);
				return Code.CODE_SUCCEED;
			} catch (Exception e) {}
		}
		return Code.CODE_FAIL;
	}

	/**
	 * CoreApi is tested before Api, so a class assignable to both receives this core rather than
	 * the connector's Api.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final <T> T invoke(Class<T> cls) {
		// null
		if(cls == null)
			return null;
		// core
		if(CoreApi.class.isAssignableFrom(cls))
			return (T)this;
		// api
		if(Api.class.isAssignableFrom(cls))
			return (T) getApi();
		return null;
	}

	@Override
	public Api getApi() {
		final CSDKConnection connector = mConnector;
		// Null when there is no connector, which makes invoke return null for Api types as well.
		return connector!=null?connector.getApi(): null;
	}

	// whether is main thread
	private boolean isMainThread() {
		// A new checker is built on every call; nothing is cached.
		return new MainThreadChecker().isMainThread();
	}

}
