/*
 * Model for an RvItemIndexTypeMore row built in code, with an optional click callback. W0 pushes
 * the callback onto the view on a full bind, X0 re-sends it for a previous model of the same type
 * only when its presence changed, and x1 clears it on detach. Bind, visibility and detach
 * listeners, when set, are called from v, t1 and x1.
 */
package app.model.index;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u_2;

import game.hero.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeMore;

import nr.a0_2;

import xr.a_2;

public class IndexTypeMoreModel
	extends o_2<RvItemIndexTypeMore>
	implements u_2<RvItemIndexTypeMore> {

	private j0_2<IndexTypeMoreModel, RvItemIndexTypeMore> bindListener;
	private n0_2<IndexTypeMoreModel, RvItemIndexTypeMore> detachListener;
	private o0_2<IndexTypeMoreModel, RvItemIndexTypeMore> visibilityListener;
	/**
	 * Only its null-ness feeds equals, hashCode and the diff in X0, so swapping one non-null
	 * callback for another counts as no change.
	 */
	private a_2<a0_2> click = null;

	public IndexTypeMoreModel() {
	}

	@Override
	public void X0(RvItemIndexTypeMore object,
		o_2 previousModel) {
		// A previous model of another type, or null, gives no basis for a diff, so the full bind
		// in W0 runs.
		if (!(previousModel instanceof IndexTypeMoreModel)) {
			W0(object);
			return;
		}
		IndexTypeMoreModel that = (IndexTypeMoreModel) previousModel;
		// Calls super.W0 rather than this class's W0 so the callback is set below only when
		// needed; e.g. old null and new set calls setClick, both set skips it.
		super.W0(object);
		if ((click == null) != (that.click == null)) {
			object.setClick(click);
		}
	}

	@Override
	public RvItemIndexTypeMore Z0(ViewGroup parent) {
		// Built from the parent's context with full-width, content-height margin params, which is
		// why a1 has no layout resource to give.
		RvItemIndexTypeMore view = new RvItemIndexTypeMore(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * Returns this so setters chain; a null click is accepted and later reaches the view through
	 * W0 as null.
	 */
	public IndexTypeMoreModel setClick(a_2<a0_2> click) {
		p1();
		this.click = click;
		return this;
	}

	@Override
	public void v(RvItemIndexTypeMore object, int position) {
		if (bindListener != null) {
			bindListener.a(this, object, position);
		}
		// Runs after the bind listener, so any change the listener makes to the model is already
		// in place when y1 is called.
		y1("The model was changed during the bind call.", position);
	}

	@Override
	public void O0(EpoxyViewHolder holder, RvItemIndexTypeMore object,
		int position) {
		y1("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * Overridden only to narrow the return type so the call can chain.
	 */
	@Override
	public IndexTypeMoreModel h1(long id) {
		super.h1(id);
		return this;
	}

	public IndexTypeMoreModel setText(@Nullable CharSequence text,
		@Nullable CharSequence... formatArgs) {
		super.k1(text,
			formatArgs);
		return this;
	}

	@Override
	public void s1(float x, float y, int width,
		int height,
		RvItemIndexTypeMore object) {
		super.s1(x, y, width, height, object);
	}

	@Override
	public void t1(int position,
		RvItemIndexTypeMore object) {
		if (visibilityListener != null) {
			visibilityListener.a(this, object, position);
		}
		super.t1(position,
			object);
	}

	@Override
	public void x1(RvItemIndexTypeMore object) {
		super.x1(object);
		if (detachListener != null) {
			detachListener.a(this, object);
		}
		// Dropping the callback after the detach listener has run leaves the detached view with no
		// click pointing at this model.
		object.setClick(null);
	}

	@Override
	public void U0(m_2 controller) {
		super.U0(controller);
		V0(controller);
	}

	@Override
	@LayoutRes
	protected int a1() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	protected int e1() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof IndexTypeMoreModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		IndexTypeMoreModel that = (IndexTypeMoreModel) o;
		if ((bindListener == null) != (that.bindListener == null)) {
			return false;
		}
		if ((detachListener == null) != (that.detachListener == null)) {
			return false;
		}
		if ((visibilityListener == null) != (that.visibilityListener == null)) {
			return false;
		}
		if ((click == null) != (that.click == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the same null-ness flags as equals, so models equal there also hash equal.
		int result = super.hashCode();
		result = 31 * result + (bindListener != null ? 1 : 0);
		result = 31 * result + (detachListener != null ? 1 : 0);
		result = 31 * result + (visibilityListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + (click == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		// Prints no fields of its own; the click callback is left out.
		return "RvItemIndexTypeMoreModel_{"
			+
			"}" + super.toString();
	}

	@Override
	public void W0(RvItemIndexTypeMore object) {
		super.W0(object);
		object.setClick(click);
	}
}
