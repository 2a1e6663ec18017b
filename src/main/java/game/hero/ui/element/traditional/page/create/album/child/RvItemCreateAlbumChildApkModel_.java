/*
 * Builds the picker rows in code instead of from a layout and binds them to
 * RvItemCreateAlbumChildApk. A row is described by either a search result or a liked app, a
 * selected flag and a button listener. Every setter calls onMutation before writing, and equals
 * and hashCode cover the same fields, so Epoxy can diff rebuilt lists and refuse changes after a
 * model is added.
 */
package game.hero.ui.element.traditional.page.create.album.child;

import android.view.View;
import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import game.hero.data.entity.apk.SearchApkInfo;
import java.util.Objects;
import like.LikeInfo;

/** Epoxy model of a programmatically built RvItemCreateAlbumChildApk (generated form, the members the picker sets). */
public class RvItemCreateAlbumChildApkModel_ extends EpoxyModel<RvItemCreateAlbumChildApk> {
    /**
     * Set by the search page; the like page leaves it null.
     */
    private SearchApkInfo searchInfo;
    /**
     * Set by the like page; the search page leaves it null.
     */
    private LikeInfo likeInfo;
    private boolean isSelected;
    /**
     * Stored already wrapped, so a click reaches the caller with this model and can read its info
     * back.
     */
    private View.OnClickListener btnClick = null;

    @Override
    public RvItemCreateAlbumChildApk buildView(ViewGroup parent) {
        RvItemCreateAlbumChildApk view = new RvItemCreateAlbumChildApk(parent.getContext());
        // MATCH_PARENT wide and WRAP_CONTENT tall, since no layout file gives these.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemCreateAlbumChildApk view) {
        super.bind(view);
        // Only the info the page supplied is pushed, so a row gets either its search data or its
        // liked-app data.
        if (searchInfo != null) view.setSearchInfo(searchInfo);
        if (likeInfo != null) view.setLikeInfo(likeInfo);
        view.setIsSelected(isSelected);
        view.setBtnClick(btnClick);
    }

    @Override
    public void unbind(RvItemCreateAlbumChildApk view) {
        super.unbind(view);
        // The listener is cleared so a recycled view does not keep calling a model that is no
        // longer bound to it.
        view.setBtnClick(null);
    }

    public RvItemCreateAlbumChildApkModel_ searchInfo(SearchApkInfo searchInfo) {
        // onMutation makes Epoxy throw if the model is changed after it was added to a built list.
        onMutation();
        this.searchInfo = searchInfo;
        return this;
    }

    public SearchApkInfo searchInfo() {
        return searchInfo;
    }

    public RvItemCreateAlbumChildApkModel_ likeInfo(LikeInfo likeInfo) {
        onMutation();
        this.likeInfo = likeInfo;
        return this;
    }

    public LikeInfo likeInfo() {
        return likeInfo;
    }

    public RvItemCreateAlbumChildApkModel_ isSelected(boolean isSelected) {
        onMutation();
        this.isSelected = isSelected;
        return this;
    }

    public RvItemCreateAlbumChildApkModel_ btnClick(OnModelClickListener<RvItemCreateAlbumChildApkModel_, RvItemCreateAlbumChildApk> value) {
        onMutation();
        // The wrapper turns the view's click into a call with this model, which the pages use to
        // read searchInfo() or likeInfo().
        this.btnClick = value == null ? null : new WrappedEpoxyModelClickListener<>(value);
        return this;
    }

    @Override
    public RvItemCreateAlbumChildApkModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // buildView makes the view, so this layout path is never meant to be taken.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Every model of this class reports view type 0.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Listeners are compared only by being set or not, so a fresh lambda on each rebuild does
        // not count as a change and does not force a rebind.
        return o instanceof RvItemCreateAlbumChildApkModel_ && super.equals(o) && Objects.equals(searchInfo, ((RvItemCreateAlbumChildApkModel_) o).searchInfo) && Objects.equals(likeInfo, ((RvItemCreateAlbumChildApkModel_) o).likeInfo)
            && isSelected == ((RvItemCreateAlbumChildApkModel_) o).isSelected && (btnClick == null) == (((RvItemCreateAlbumChildApkModel_) o).btnClick == null);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, with each listener contributing only 1 or 0.
        return 31 * (31 * (31 * (31 * super.hashCode() + Objects.hashCode(searchInfo)) + Objects.hashCode(likeInfo)) + (isSelected ? 1 : 0)) + (btnClick != null ? 1 : 0);
    }
}
