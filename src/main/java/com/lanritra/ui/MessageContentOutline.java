package com.lanritra.ui;

import android.content.res.Resources;

import com.lanritra.api.message.Message;
import com.lanritra.data.Json;
import com.misaza.builder.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Custom message summary, see {@link MessageContentOutline#getMessageOutline(Resources, Message)} for details
 */
public class MessageContentOutline {
	/**
	 * Custom message summary
	 * @param res you pass own resources, means you can return string in customized language,
	 *                        if the value is not configured, please return in the default language.
	 * @param message refer to {@link Message}
	 * @return message summary.
	 */
	public Object getMessageOutline(Resources res, Message message) {
		// Returns null for a null message or a missing content type; other unknown types return
		// the raw content.
		String contentType = null != message ? message.getContentType() : null;
		if (null == contentType) {
			return null;
		}
		CharSequence text = message.getContent();
		if(contentType.equals("voice")) {
			String voiceText = message.getVoiceConvertText();
			// Without res the label is dropped, leaving only the converted text or "".
			text = (null != res ? "【" + res.getString(R.string.csdk_voiceMessage) + "】" : "") +
					(null != voiceText ? voiceText : "");
		} else if(contentType.equals("custom")) {
			//custom content is returned as it is
		} else if(contentType.equals("struct")) {
			// Only the first element of the parsed struct array is read. With title "Quest" and
			// data title "Event", the outline is "【Event】Quest".
			JSONArray structArray = null != text && 0 < text.length() ? Json.createArray(text.toString()) : null;
			JSONObject structJson = null != structArray && 0 < structArray.length() ? structArray.optJSONObject(0) : null;
			CharSequence structTitle = null != structJson ? structJson.optString("title", null) : null;
			JSONObject dataJson = null != structJson ? structJson.optJSONObject("data") : null;
			// optString without a default gives "" when the key is missing, so the prefix is
			// skipped.
			String dataTitle = null != dataJson ? dataJson.optString("title") : null;
			if(null != dataTitle && 0 < dataTitle.length()){
				dataTitle = "【" + dataTitle + "】";
			}
			if(null != structTitle && 0 < structTitle.length()) {
				text = structTitle;
			}
			CharSequence structText = null == text || 0 >= text.length() ? "" : text;
			text = null != dataTitle && 0 < dataTitle.length() ? dataTitle + structText : structText;
		}
		return text;
	}
}
