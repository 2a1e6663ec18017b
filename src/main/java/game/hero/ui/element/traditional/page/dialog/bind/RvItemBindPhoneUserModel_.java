/*
 * Describes one user row for Epoxy. The chained setters store uid, avatar URL, nick, device, the
 * current flag and a click listener, and bind copies them onto a RvItemBindPhoneUser built in
 * code. unbind takes the listener off again. equals and hashCode weigh the stored values, so
 * Epoxy's diffing sees a change only when one of them differs.
 */
package game.hero.ui.element.traditional.page.dialog.bind;

import android.view.View;
import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.util.Objects;

/** Epoxy model of a programmatically built RvItemBindPhoneUser (generated form, the members the dialog sets). */
public class RvItemBindPhoneUserModel_ extends EpoxyModel<RvItemBindPhoneUser> {
    private String uid;
    private String avatarUrl;
    private String nick;
    private String device;
    private boolean isCur;
    private View.OnClickListener click = null;

    @Override
    public RvItemBindPhoneUser buildView(ViewGroup parent) {
        RvItemBindPhoneUser view = new RvItemBindPhoneUser(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the full parent width and the height of the
        // content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemBindPhoneUser view) {
        super.bind(view);
        view.setUid(uid);
        view.setAvatarUrl(avatarUrl);
        view.setNick(nick);
        view.setDevice(device);
        view.setIsCur(isCur);
        view.setClick(click);
    }

    @Override
    public void unbind(RvItemBindPhoneUser view) {
        super.unbind(view);
        // Clearing the listener keeps a recycled view from holding this model's callback.
        view.setClick(null);
    }

    public RvItemBindPhoneUserModel_ uid(String uid) {
        // onMutation lets Epoxy reject a change made after the model was added to a controller,
        // and each setter calls it before writing.
        onMutation();
        this.uid = uid;
        return this;
    }

    public String uid() {
        return uid;
    }

    public RvItemBindPhoneUserModel_ avatarUrl(String avatarUrl) {
        onMutation();
        this.avatarUrl = avatarUrl;
        return this;
    }

    public RvItemBindPhoneUserModel_ nick(String nick) {
        onMutation();
        this.nick = nick;
        return this;
    }

    public RvItemBindPhoneUserModel_ device(String device) {
        onMutation();
        this.device = device;
        return this;
    }

    public RvItemBindPhoneUserModel_ isCur(boolean isCur) {
        onMutation();
        this.isCur = isCur;
        return this;
    }

    public RvItemBindPhoneUserModel_ click(OnModelClickListener<RvItemBindPhoneUserModel_, RvItemBindPhoneUser> value) {
        onMutation();
        // The wrapper turns the model-level callback into a plain View.OnClickListener that
        // reports the model and the view. A null argument stays null.
        this.click = value == null ? null : new WrappedEpoxyModelClickListener<>(value);
        return this;
    }

    @Override
    public RvItemBindPhoneUserModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to give.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RvItemBindPhoneUserModel_) || !super.equals(o)) return false;
        RvItemBindPhoneUserModel_ m = (RvItemBindPhoneUserModel_) o;
        // The click listener counts only by presence. Two models with different non-null listeners
        // are equal, so swapping the listener alone does not mark the row changed.
        return Objects.equals(uid, m.uid) && Objects.equals(avatarUrl, m.avatarUrl) && Objects.equals(nick, m.nick)
            && Objects.equals(device, m.device) && isCur == m.isCur && (click == null) == (m.click == null);
    }

    @Override
    public int hashCode() {
        // Hashing click != null mirrors equals, so equal models hash alike.
        return Objects.hash(super.hashCode(), uid, avatarUrl, nick, device, isCur, click != null);
    }
}
