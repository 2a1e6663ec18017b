/*
 * Chainable setters through which callers fill an ApkBannerModel; bannerModels is required by the
 * model, while the id and preview are optional.
 */
package game.hero.ui.element.traditional.page.manage.apk.owner;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import game.hero.data.entity.common.ImageWithSize;

import java.util.List;

public interface ApkBannerModelBuilder {
    ApkBannerModelBuilder setBannerModels(List<? extends EpoxyModel<?>> list);

    ApkBannerModelBuilder setId(@Nullable CharSequence charSequence);

    ApkBannerModelBuilder setPreview(ImageWithSize imageWithSize);
}
