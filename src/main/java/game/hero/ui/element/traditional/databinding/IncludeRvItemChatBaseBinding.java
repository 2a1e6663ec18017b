/*
 * Holds direct references to the seven child views of the chat item base layout. The layout has no
 * root view of its own, so it is inflated straight into a parent the caller supplies. inflate adds
 * the layout's children to that parent and hands the parent to bind, so the parent becomes the
 * binding's root. bind looks up each child by ID in a fixed order. It either returns a binding
 * with every field set or throws on the first ID it cannot find, and because the constructor is
 * private, bind is the only way to get an instance.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class IncludeRvItemChatBaseBinding implements ViewBinding {

    /**
     * The view that was searched for the children. After inflate this is the caller's parent, not
     * a view created by this class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View holderRvItemChatAvatarOpposite;

    @NonNull
    public final View holderRvItemChatAvatarSelf;

    @NonNull
    public final ShapeableImageView ivRvItemChatAvatar;

    @NonNull
    public final Space spaceRvItemChatContentEnd;

    @NonNull
    public final Space spaceRvItemChatContentStart;

    @NonNull
    public final Space spaceRvItemChatContentTop;

    @NonNull
    public final TextView tvRvItemChatAvatarNick;

    private IncludeRvItemChatBaseBinding(@NonNull View rootView,
                                         @NonNull View holderRvItemChatAvatarOpposite,
                                         @NonNull View holderRvItemChatAvatarSelf,
                                         @NonNull ShapeableImageView ivRvItemChatAvatar,
                                         @NonNull Space spaceRvItemChatContentEnd,
                                         @NonNull Space spaceRvItemChatContentStart,
                                         @NonNull Space spaceRvItemChatContentTop,
                                         @NonNull TextView tvRvItemChatAvatarNick) {
        this.rootView = rootView;
        this.holderRvItemChatAvatarOpposite = holderRvItemChatAvatarOpposite;
        this.holderRvItemChatAvatarSelf = holderRvItemChatAvatarSelf;
        this.ivRvItemChatAvatar = ivRvItemChatAvatar;
        this.spaceRvItemChatContentEnd = spaceRvItemChatContentEnd;
        this.spaceRvItemChatContentStart = spaceRvItemChatContentStart;
        this.spaceRvItemChatContentTop = spaceRvItemChatContentTop;
        this.tvRvItemChatAvatarNick = tvRvItemChatAvatarNick;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Every field is required. The lookups run in field order, and the first one that returns null
     * ends the block. For example, a layout missing both the self holder and the nickname text
     * reports only the self holder.
     */
    @NonNull
    public static IncludeRvItemChatBaseBinding bind(@NonNull View rootView) {
        // Assigned before each lookup rather than after, so that when the block is left early it
        // still holds the ID of the view that failed.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the exception
        // below. The block can only end in its return or in a break, never by running off its end.
        missingId: {
            id = R.id.holderRvItemChatAvatarOpposite;
            View holderRvItemChatAvatarOpposite = ViewBindings.findChildViewById(rootView, id);
            if (holderRvItemChatAvatarOpposite == null) {
                break missingId;
            }

            id = R.id.holderRvItemChatAvatarSelf;
            View holderRvItemChatAvatarSelf = ViewBindings.findChildViewById(rootView, id);
            if (holderRvItemChatAvatarSelf == null) {
                break missingId;
            }

            id = R.id.ivRvItemChatAvatar;
            ShapeableImageView ivRvItemChatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRvItemChatAvatar == null) {
                break missingId;
            }

            id = R.id.spaceRvItemChatContentEnd;
            Space spaceRvItemChatContentEnd = ViewBindings.findChildViewById(rootView, id);
            if (spaceRvItemChatContentEnd == null) {
                break missingId;
            }

            id = R.id.spaceRvItemChatContentStart;
            Space spaceRvItemChatContentStart = ViewBindings.findChildViewById(rootView, id);
            if (spaceRvItemChatContentStart == null) {
                break missingId;
            }

            id = R.id.spaceRvItemChatContentTop;
            Space spaceRvItemChatContentTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceRvItemChatContentTop == null) {
                break missingId;
            }

            id = R.id.tvRvItemChatAvatarNick;
            TextView tvRvItemChatAvatarNick = ViewBindings.findChildViewById(rootView, id);
            if (tvRvItemChatAvatarNick == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, so no field of the result is null.
            return new IncludeRvItemChatBaseBinding(rootView, holderRvItemChatAvatarOpposite,
                    holderRvItemChatAvatarSelf, ivRvItemChatAvatar, spaceRvItemChatContentEnd,
                    spaceRvItemChatContentStart, spaceRvItemChatContentTop, tvRvItemChatAvatarNick);
        }
        // Turns the numeric ID into its resource name for the message. If even the name is
        // unknown, getResourceName throws Resources.NotFoundException instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static IncludeRvItemChatBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // The parent is mandatory because it becomes the root. A null parent fails here, with the
        // message "parent", rather than later inside the inflater or bind.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument overload attaches the inflated children to
        // parent. That is why the binding is built from parent rather than from anything this call
        // returns.
        inflater.inflate(R.layout.include_rv_item_chat_base, parent);
        // bind searches the whole parent, including any children it held before this call.
        return IncludeRvItemChatBaseBinding.bind(parent);
    }
}
