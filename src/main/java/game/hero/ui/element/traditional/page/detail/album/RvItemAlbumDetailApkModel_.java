package game.hero.ui.element.traditional.page.detail.album;

import android.view.View;
import android.view.ViewGroup;
import album.AlbumApkItem;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import java.util.Objects;

/** Epoxy model of a programmatically built RvItemAlbumDetailApk (generated form, the members the page sets). */
public class RvItemAlbumDetailApkModel_ extends EpoxyModel<RvItemAlbumDetailApk> {
    private AlbumApkItem info;
    private View.OnClickListener itemClickListener = null;

    @Override
    public RvItemAlbumDetailApk buildView(ViewGroup parent) {
        RvItemAlbumDetailApk view = new RvItemAlbumDetailApk(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemAlbumDetailApk view) {
        super.bind(view);
        view.setInfo(info);
        view.setClick(itemClickListener);
    }

    @Override
    public void unbind(RvItemAlbumDetailApk view) {
        super.unbind(view);
        view.setClick(null);
    }

    public RvItemAlbumDetailApkModel_ info(AlbumApkItem info) {
        onMutation();
        this.info = info;
        return this;
    }

    public AlbumApkItem info() {
        return info;
    }

    public RvItemAlbumDetailApkModel_ itemClickListener(OnModelClickListener<RvItemAlbumDetailApkModel_, RvItemAlbumDetailApk> value) {
        onMutation();
        this.itemClickListener = value == null ? null : new WrappedEpoxyModelClickListener<>(value);
        return this;
    }

    @Override
    public RvItemAlbumDetailApkModel_ id(CharSequence id) {
        super.id(id);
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
        return o instanceof RvItemAlbumDetailApkModel_ && super.equals(o) && Objects.equals(info, ((RvItemAlbumDetailApkModel_) o).info)
            && (itemClickListener == null) == (((RvItemAlbumDetailApkModel_) o).itemClickListener == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + Objects.hashCode(info)) + (itemClickListener != null ? 1 : 0);
    }
}
