/*
 * Gives typed access to a message list item with an icon, a divider, title, content and period
 * texts, and an unread text. bind checks the six children in a fixed order through nested ifs and
 * builds the binding only when all are found. Otherwise the failed check falls through to one
 * throw that names the missing id. inflate attaches the layout to the caller's parent and binds
 * that parent, so getRoot returns it.
 */
package game.hero.ui.element.traditional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.noober.background.view.BLTextView;

import game.hero.ui.element.traditional.R;

import java.util.Objects;

public final class RvItemHomeMessageBinding implements ViewBinding {
    /**
     * Typed as a plain View, so any view class under this id satisfies bind, unlike the other
     * fields, which are cast to specific classes.
     */
    @NonNull
    public final View dividerHomeMessageIcon;
    @NonNull
    public final ShapeableImageView ivHomeMessageIcon;
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvHomeMessageContent;
    @NonNull
    public final TextView tvHomeMessagePeriod;
    @NonNull
    public final TextView tvHomeMessageTitle;
    @NonNull
    public final BLTextView tvHomeMessageUnread;

    /**
     * Private, so instances come only from bind. Three parameters in a row are TextViews, so their
     * order must match the field assignments below.
     */
    private RvItemHomeMessageBinding(@NonNull View rootView, @NonNull View dividerHomeMessageIcon, @NonNull ShapeableImageView ivHomeMessageIcon, @NonNull TextView tvHomeMessageContent, @NonNull TextView tvHomeMessagePeriod, @NonNull TextView tvHomeMessageTitle, @NonNull BLTextView tvHomeMessageUnread) {
        this.rootView = rootView;
        this.dividerHomeMessageIcon = dividerHomeMessageIcon;
        this.ivHomeMessageIcon = ivHomeMessageIcon;
        this.tvHomeMessageContent = tvHomeMessageContent;
        this.tvHomeMessagePeriod = tvHomeMessagePeriod;
        this.tvHomeMessageTitle = tvHomeMessageTitle;
        this.tvHomeMessageUnread = tvHomeMessageUnread;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RvItemHomeMessageBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. For example, if the divider, icon and content text
        // are found but the period text is not, id is the period text's id when control reaches
        // the throw.
        int id = R.id.dividerHomeMessageIcon;
        View dividerHomeMessageIcon = ViewBindings.findChildViewById(rootView, id);
        if (dividerHomeMessageIcon != null) {
            id = R.id.ivHomeMessageIcon;
            ShapeableImageView ivHomeMessageIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHomeMessageIcon != null) {
                id = R.id.tvHomeMessageContent;
                TextView tvHomeMessageContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvHomeMessageContent != null) {
                    id = R.id.tvHomeMessagePeriod;
                    TextView tvHomeMessagePeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvHomeMessagePeriod != null) {
                        id = R.id.tvHomeMessageTitle;
                        TextView tvHomeMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvHomeMessageTitle != null) {
                            id = R.id.tvHomeMessageUnread;
                            // The unread view must be a BLTextView in the layout; another class
                            // under this id makes the cast throw ClassCastException instead of the
                            // missing-view exception.
                            BLTextView tvHomeMessageUnread = (BLTextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvHomeMessageUnread != null) {
                                return new RvItemHomeMessageBinding(rootView, dividerHomeMessageIcon, ivHomeMessageIcon, tvHomeMessageContent, tvHomeMessagePeriod, tvHomeMessageTitle, tvHomeMessageUnread);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RvItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent" before the layout is attached to it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.rv_item_home_message, parent);
        return bind(parent);
    }
}
