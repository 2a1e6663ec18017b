/*
 * Binds each chat Message into a one-line outline row. The background drawable and channel title
 * come from the message group type, and the body text comes from the content type. The sender's
 * role name goes in front of the text. All work happens in bindItem, which reads Resources from
 * the binding root's context. Without Resources the title stays null, and the content-type
 * rewriting is skipped, so the raw content is shown.
 */
package com.lanritra.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.core.ui.adapter.AutoScrollListAdapter;
import com.lanritra.api.message.Message;
import com.lanritra.data.Json;
import com.misaza.builder.R;

import csdk.ui.gamekee.databinding.CsdkItemMessageOutlineBinding;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutlineMessageListAdapter extends AutoScrollListAdapter<Message> {

    @Override
    protected Integer createHeader(ViewGroup parent) {
        return R.layout.csdk_item_message_outline;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, Message data, ViewDataBinding binding, List<Object> payloads) {
        // The instanceof test already rejects null, and a binding of any other type is left
        // untouched.
        if (binding != null && binding instanceof CsdkItemMessageOutlineBinding) {
            CsdkItemMessageOutlineBinding itemBinding = (CsdkItemMessageOutlineBinding) binding;

            // The binding is non-null here, so the view is always the root; only the context and
            // resources lookups can really yield null.
            View view       = binding != null ? binding.getRoot() : null;
            Context context = view != null ? view.getContext() : null;
            Resources rsc = context != null ? context.getResources() : null;

            String title    = null;
            CharSequence message = null;
            Drawable drawable = null;
            String nickName = null;
            // With null data, the title, nick name and message all stay null, and only the
            // fallback background below is set.
            if (data != null) {
                message = data.getContent();
                nickName = data.getFromUser() != null ? data.getFromUser().getRoleName() : null;

                // Channel styling and content-type rewriting both depend on Resources, so both are
                // skipped together when it is missing.
                if (rsc != null) {
                    String type = data.getMessageGroupType();
                    // A non-empty type that matches no branch, such as "private", leaves the
                    // drawable and title null. The drawable then falls back to the group
                    // background further down, while the title stays null.
                    if (type != null && type.length() > 0) {
                        if (type.equals("system")) {
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_system);
                            title = rsc.getString(R.string.csdk_system);
                        }
                        else if (type.equals("guild")) {
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_guild);
                            title = rsc.getString(R.string.csdk_labourUnion);
                        }
                        else if (type.equals("team")) {
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_team);
                            title = rsc.getString(R.string.csdk_team);
                        }
                        else if (type.equals("league")) {
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_hall);
                            title = rsc.getString(R.string.csdk_hall);
                        }
                        else if (type.equals("world")) {
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_world);
                            title = rsc.getString(R.string.csdk_world);
                        }
                        else if (type.equals("area")) {
                            // The "area" channel reuses the world background but has its own
                            // label.
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_world);
                            title = rsc.getString(R.string.csdk_area);
                        }
                        else if (type.equals("chatroom")) {
                            drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_group);
                            title = rsc.getString(R.string.csdk_groupChat);
                        }
                    }
                    else {
                        // Messages without a group type come from friends
                        drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_friend);
                        title = rsc.getString(R.string.csdk_friend);
                    }

                    String contentType = data.getContentType();
                    if (contentType != null) {
                        if (contentType.equals("voice")) {
                            // The contentType variable is reused to hold the voice transcription.
                            contentType = data.getVoiceConvertText();

                            // For example, a transcription of "hi" gives "【label】hi", and a null
                            // transcription gives the bracketed label alone.
                            message = "【"  + rsc.getString(R.string.csdk_voiceMessage) + "】" + (contentType != null ? contentType : "");
                        }
                        else {
                            if (contentType.equals("custom")) {
                                // Custom messages keep their raw content
                            }
                            else if (contentType.equals("struct")) {
                                JSONArray array = null;
                                JSONObject object = null, data_ = null;
                                String type_ = null, title_ = null;
                                CharSequence data__ = "";

                                // The content is parsed as a JSON array only when it is non-empty;
                                // otherwise array stays null and every later lookup is skipped.
                                if (message != null && message.length() > 0)
                                    array = Json.createArray(message.toString());

                                if (array != null && array.length() > 0)
                                    object = array.optJSONObject(0);

                                // The null fallback lets a missing "title" key leave the body text
                                // unchanged.
                                if (object != null)
                                    type_ = object.optString("title", null);

                                if (object != null)
                                    data_ = object.optJSONObject("data");

                                // optString without a fallback returns an empty string for a
                                // missing key, so no bracket prefix is added.
                                if (data_ != null)
                                    title_ = data_.optString("title");

                                if (title_ != null && title_.length() > 0) {
                                    title_ = ("【" + title_ + "】");
                                }

                                // The first element's "title" replaces the raw JSON as the body
                                // text.
                                if (type_ != null && type_.length() > 0)
                                    message = type_;

                                if (message != null && message.length() > 0) {
                                    data__ = message;
                                }

                                // For example, [{"title":"Invite","data":{"title":"Raid"}}]
                                // becomes "【Raid】Invite". If the element has no "title", the raw
                                // JSON string itself stays as the body.
                                message = (title_ != null && title_.length() > 0
                                        ? (title_ + data__) : data__);
                            }
                        }
                    }
                }
            }

            // This covers null data, unknown group types, and struct or other content on unlisted
            // channels.
            if (drawable == null && rsc != null) {
                drawable = rsc.getDrawable(R.drawable.csdk_item_outline_message_bg_group);
            }

            itemBinding.setTitleDrawable(drawable);
            itemBinding.setTitle(title);

            // A null message concatenates as the text "null" after the colon.
            if (nickName != null && nickName.length() > 0) {
                itemBinding.setMessage(nickName + ":" + message);
            }
            else {
                itemBinding.setMessage(message);
            }
        }
    }
}
