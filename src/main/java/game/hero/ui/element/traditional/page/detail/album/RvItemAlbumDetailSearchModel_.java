/*
 * Builds the album page's search row in code and binds it to RvItemAlbumDetailSearch. The row
 * holds the current key and the block to run on a search. A rebound row skips resetting its text
 * when the key is unchanged, so the list can be rebuilt while the user types without losing the
 * box's text.
 */
package game.hero.ui.element.traditional.page.detail.album;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Epoxy model of a programmatically built RvItemAlbumDetailSearch (generated form, the members the page sets). */
public class RvItemAlbumDetailSearchModel_ extends EpoxyModel<RvItemAlbumDetailSearch> {
    /**
     * Null is passed to the view as it stands.
     */
    private String searchKey = null;
    /**
     * A Kotlin function from the typed key to Unit, handed to the view as its search action.
     */
    private Function1<? super String, Unit> onSearch = null;

    @Override
    public RvItemAlbumDetailSearch buildView(ViewGroup parent) {
        RvItemAlbumDetailSearch view = new RvItemAlbumDetailSearch(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemAlbumDetailSearch view, EpoxyModel<?> previouslyBoundModel) {
        // A first bind, or one after a different model, takes the full path and sets everything.
        if (!(previouslyBoundModel instanceof RvItemAlbumDetailSearchModel_)) {
            bind(view);
            return;
        }
        RvItemAlbumDetailSearchModel_ that = (RvItemAlbumDetailSearchModel_) previouslyBoundModel;
        // Done before the partial update, as in the plain bind.
        super.bind(view);
        // The text is set again only when the key changed, so a rebuilt list keeps what is being typed.
        if (!Objects.equals(searchKey, that.searchKey)) {
            view.setInfo(searchKey);
        }
        // Always set, since the new model may carry a new block even when the key is the same.
        view.setSearchBlock(onSearch);
    }

    @Override
    public void bind(RvItemAlbumDetailSearch view) {
        super.bind(view);
        view.setInfo(searchKey);
        view.setSearchBlock(onSearch);
    }

    @Override
    public void unbind(RvItemAlbumDetailSearch view) {
        super.unbind(view);
        // Clearing the block stops a recycled view from searching through an old model.
        view.setSearchBlock(null);
    }

    public RvItemAlbumDetailSearchModel_ searchKey(String searchKey) {
        onMutation();
        this.searchKey = searchKey;
        return this;
    }

    public RvItemAlbumDetailSearchModel_ onSearch(Function1<? super String, Unit> onSearch) {
        onMutation();
        this.onSearch = onSearch;
        return this;
    }

    @Override
    public RvItemAlbumDetailSearchModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // onSearch counts only by being set, so a fresh lambda alone does not make two models
        // differ.
        return o instanceof RvItemAlbumDetailSearchModel_ && super.equals(o) && Objects.equals(searchKey, ((RvItemAlbumDetailSearchModel_) o).searchKey)
            && (onSearch == null) == (((RvItemAlbumDetailSearchModel_) o).onSearch == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + Objects.hashCode(searchKey)) + (onSearch != null ? 1 : 0);
    }
}
