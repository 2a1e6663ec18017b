/*
 * Wraps a JSON response that holds an auth token and uid at the top level, plus a nested loginData
 * object for product, role, device and platform details. Setters write through putJsonValueSafe or
 * the private putLoginValue, which creates loginData on first use. Getters read back through
 * getLoginValue and getLoginString, so login fields stay empty until applyLoginSucceed,
 * putDeviceNumber or putPlatform has run.
 */
package com.lanritra.server;

import com.lanritra.api.ChatBaseInfo;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Response;
import com.lanritra.api.user.Role;
import com.lanritra.data.Json;

import org.json.JSONObject;

public final class Auth extends Response {

	private static final String TOKEN = "token", LOGIN = "loginData";

	public Auth(JSONObject json) {
		super(json);
	}

	public final Auth setToken(String token) {
		return putJsonValueSafe(this, TOKEN, token);
	}

	public final String getToken() {
		return getAsString(TOKEN, null);
	}

	public final String getKey() {
		return getString("key", null);
	}

	public final String getServerId() {
		return getString(getLoginJson(), "serverId", null);
	}

	/**
	 * Copies only the uid and token into a new Auth, leaving out the key and every loginData
	 * field.
	 */
	public Auth getPublicAuth() {
		return new Auth(null).settUid(getUid()).setToken(getToken());
	}

	/**
	 * A null config returns this unchanged, and putLoginValue skips null role or server values, so
	 * any earlier login values are kept.
	 */
	public final Auth applyLoginSucceed(ChatConfig config, ChatBaseInfo baseInfo) {
		if (null == config) {
			return this;
		}
		putLoginValue("productId", config.getProductId())
				.putLoginValue("productKey", config.getProductKey())
				.putLoginValue("roleId", baseInfo.getRoleId())
				.putLoginValue("roleName", baseInfo.getRoleName())
				.putLoginValue("level", baseInfo.getRoleLevel())
				.putLoginValue("serverId", baseInfo.getServerId());
		return this;
	}

	/**
	 * Writes the role, product, device and login uid values as labelled entries of a Json into the
	 * buffer.
	 */
	public final StringBuffer print(StringBuffer buffer, boolean fromServer) {
		return new Json().putSafe("Login roleId", getLoginRoleId())
				.putSafe("Login roleName", getLoginRoleName())
				.putSafe("Product id", getProductId())
				.putSafe("Product key", getProductKey())
				.putSafe("Device number", getDeviceNumber())
				.putSafe("Login uid", getLoginUid()).toText(buffer);
	}

	public final String getProductId() {
		return getLoginString("productId", null);
	}

	public final String getProductKey() {
		return getLoginString("productKey", null);
	}

	public final String getAccepts() {
		return getLoginString("accepts", null);
	}

	public final String getDeviceNumber() {
		return getLoginString("deviceId", null);
	}

	public final Object getPlatform() {
		return getLoginValue("plat", null);
	}

	public final Auth settUid(String uid) {
		return putJsonValueSafe(this, "uid", uid);
	}

	public final String getUid() {
		return getAsString("uid", null);
	}

	public final String getLoginRoleId() {
		return getLoginString("roleId", null);
	}

	public final String getLoginServerId() {
		return getLoginString("serverId", null);
	}

	public final String getLoginRoleName() {
		return getLoginString("roleName", null);
	}

	public final Role getLoginRole() {
		return new Role(getUid(), getLoginRoleId()).setServerId(getServerId())
				.setRoleName(getLoginRoleName());
	}

	/**
	 * Only String values count, so a numeric entry such as level or plat gives def; getPlatform
	 * reads the raw object for that reason.
	 */
	private String getLoginString(String key, String def) {
		Object o = getLoginValue(key, null);
		return (null != o && o instanceof String) ? (String) o : def;
	}

	/**
	 * def is returned only for a null key or when loginData is absent; a key missing inside
	 * loginData gives null from opt.
	 */
	private Object getLoginValue(String key, Object def) {
		JSONObject json = null == key ? null : getLoginJson();
		return null == json ? def : json.opt(key);
	}

	public final Auth putDeviceNumber(String device) {
		putLoginValue("deviceId", device);
		return this;
	}

	public final Auth putPlatform(int plat) {
		putLoginValue("plat", plat);
		return this;
	}

	/**
	 * Null or empty keys and null values are ignored, so this method cannot clear a login field.
	 */
	private Auth putLoginValue(String key, Object object) {
		if (null == key || 0 >= key.length() || null == object) {
			return this;
		}
		JSONObject json = getLoginJson();
		if (null == json) {
			json = new JSONObject();
			putSafe(LOGIN, json);
		}
		putJsonValueSafe(json, key, object);
		return this;
	}

	public final JSONObject getLoginJson() {
		return optJSONObject(LOGIN);
	}
}
