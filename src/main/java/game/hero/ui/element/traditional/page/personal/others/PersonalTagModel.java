/*
 * Describes one tag item for an Epoxy-driven RecyclerView list. It holds a single required info
 * string, builds an RvItemPersonalTag view in code and passes the string to that view when
 * binding. info must be set before addTo, which throws otherwise. Each setter calls onMutation,
 * and the pre- and post-bind hooks compare hashes, so Epoxy's debug validation can flag a model
 * changed after it was added. equals and hashCode cover info plus only whether each listener is
 * present, and Epoxy's diffing uses them to decide whether an item needs rebinding.
 */
package game.hero.ui.element.traditional.page.personal.others;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class PersonalTagModel extends EpoxyModel<RvItemPersonalTag>
		implements GeneratedModel<RvItemPersonalTag>, PersonalTagModelBuilder {
	private OnModelBoundListener<PersonalTagModel, RvItemPersonalTag> modelBoundListener_epoxyGeneratedModel;
	private OnModelUnboundListener<PersonalTagModel, RvItemPersonalTag> modelUnboundListener_epoxyGeneratedModel;
	private OnModelVisibilityStateChangedListener<PersonalTagModel, RvItemPersonalTag> modelVisibilityChangedListener_epoxyGeneratedModel;
	/**
	 * Bit 0 records whether info has been set; addTo reads it to reject a model that never
	 * received a value.
	 */
	private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
	/**
	 * Text handed to the tag view; never null once info succeeds, because info rejects null.
	 */
	private String info_String;

	@Override
	public RvItemPersonalTag buildView(ViewGroup parent) {
		// The view is created in code at wrap-content size in both directions; MarginLayoutParams
		// gives it margin fields that a parent can use.
		RvItemPersonalTag view = new RvItemPersonalTag(parent.getContext());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		return view;
	}

	@Override
	public void handlePostBind(RvItemPersonalTag tagRvItem, int position) {
		// Runs the bound listener first and then repeats the hash check, so a listener that
		// changes the model during binding is caught.
		OnModelBoundListener<PersonalTagModel, RvItemPersonalTag> listener = modelBoundListener_epoxyGeneratedModel;

		if (listener != null) {
			listener.onModelBound(this, tagRvItem, position);
		}

		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalTag object, int position) {
		// Compares the current hash with the one recorded when the model was added; any setter
		// called in between makes this fail with the given message when Epoxy's debug validation
		// is on.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
				position);
	}

	@Override
	public PersonalTagModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public PersonalTagModel id(@Nullable CharSequence key) {
		// Epoxy derives the numeric id from the key, so equal keys give equal ids; returning this
		// keeps calls chainable.
		super.id(key);
		return this;
	}

	@Override
	public PersonalTagModel info(String info) {
		// Null is refused before any state changes, so a failed call leaves the assigned bit and
		// the field untouched.
		if (info == null) {
			throw new IllegalArgumentException("info cannot be null");
		}
		// The bit is set and Epoxy notified before the field changes, so a change after adding can
		// be detected.
		assignedAttributes_epoxyGeneratedModel.set(0);
		onMutation();
		info_String = info;
		return this;
	}

	@Override
	public void onVisibilityChanged(float previouslyVisibleItems, float visibleItems, int viewTop, int viewBottom,
	               RvItemPersonalTag object) {
		super.onVisibilityChanged(previouslyVisibleItems, visibleItems, viewTop, viewBottom, object);
	}

	@Override
	public void onVisibilityStateChanged(int state, RvItemPersonalTag tag) {
		OnModelVisibilityStateChangedListener<PersonalTagModel, RvItemPersonalTag> listener = modelVisibilityChangedListener_epoxyGeneratedModel;

		if (listener != null) {
			listener.onVisibilityStateChanged(this, tag, state);
		}
		super.onVisibilityStateChanged(state, tag);
	}

	@Override
	public void unbind(RvItemPersonalTag tag) {
		super.unbind(tag);
		OnModelUnboundListener<PersonalTagModel, RvItemPersonalTag> listener = modelUnboundListener_epoxyGeneratedModel;
		if (listener != null) {
			listener.onModelUnbound(this, tag);
		}

	}

	@Override
	public void addTo(EpoxyController holder) {
		super.addTo(holder);
		addWithDebugValidation(holder);
		// Fails when info was never given, for example a model built with only an id.
		if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
			throw new IllegalStateException("A value is required for setInfo");
		}

	}

	@Override
	public void bind(RvItemPersonalTag tagRvItem) {
		super.bind(tagRvItem);
		tagRvItem.setInfo(info_String);

	}

	@Override
	protected int getViewType() {
		return 0;
	}

	@Override
	public int getSpanSize(int spanCount, int position, int itemCount) {
		// Returning the full count makes the tag fill a whole grid row: with spanCount 3 the item
		// takes all 3 spans.
		return spanCount;
	}

	@Override
	public void bind(RvItemPersonalTag tagRvItem, EpoxyModel previouslyBoundModel) {
		// A previous model of another type gives nothing to diff against, so everything is bound.
		if (!(previouslyBoundModel instanceof PersonalTagModel)) {
			bind(tagRvItem);
			return;
		}

		PersonalTagModel that = (PersonalTagModel) previouslyBoundModel;
		super.bind(tagRvItem);
		// setInfo runs only when presence or text differs: "A" then "A" skips the call, while "A"
		// then "B" pushes "B".
		if ((info_String == null) != (that.info_String == null)) {
			tagRvItem.setInfo(info_String);
		} else if (info_String != null && !info_String.equals(that.info_String)) {
			tagRvItem.setInfo(info_String);
		}

	}

	@Override
	@LayoutRes
	protected int getDefaultLayout() {
		// Views come only from buildView, so any request for a layout resource throws.
		throw new UnsupportedOperationException(
				"Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof PersonalTagModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		PersonalTagModel that
				= (PersonalTagModel) o;
		// Listeners count only by presence, so two models that differ just in listener instance
		// compare equal and are not rebound.
		if ((modelBoundListener_epoxyGeneratedModel == null) != (that.modelBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((modelUnboundListener_epoxyGeneratedModel == null) != (that.modelUnboundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((modelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.modelVisibilityChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if (info_String != null ? !info_String.equals(that.info_String) : that.info_String != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Mirrors equals: the text hash and the presence flags combine, so equal models hash
		// alike.
		int result = super.hashCode();
		result = 31 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + (modelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result
				+ (modelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + (info_String != null ? info_String.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "RvItemPersonalTagModel_{" +
				"info_String=" + info_String +
				"}" + super.toString();
	}
}
