/*
 * Model for an RvItemManagerVerifyReport row built in code, holding a required VerifyReportItem
 * and an optional click listener. W0 sends both to the view on a full bind; X0, given a previous
 * model of the same type, re-sends click only when its presence changed and info only when not
 * equal. U0 throws IllegalStateException if setInfo was never called, as tracked in
 * assignedFields. equals and hashCode compare info by value and listeners only by whether they are
 * null.
 */
package app.model.verify;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.data.VerifyReportItem;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;

import game.hero.ui.element.traditional.page.manager.verify.report.list.RvItemManagerVerifyReport;

import java.util.BitSet;

public class VerifyReportModel
	extends o_2<RvItemManagerVerifyReport>
	implements u_2<RvItemManagerVerifyReport> {

	private j0_2<VerifyReportModel, RvItemManagerVerifyReport> bindListener;
	private n0_2<VerifyReportModel, RvItemManagerVerifyReport> detachListener;
	private o0_2<VerifyReportModel, RvItemManagerVerifyReport> visibilityListener;
	/**
	 * Bit 0 is set by setInfo and checked in U0; no other bit is read or written here.
	 */
	private final BitSet assignedFields = new BitSet(2);
	private VerifyReportItem info;
	/**
	 * Holds the listener already wrapped by setClick, so the view always receives a
	 * View.OnClickListener.
	 */
	private View.OnClickListener click = null;

	public VerifyReportModel() {
		super();
	}

	@Override
	public void X0(RvItemManagerVerifyReport object,
		o_2 previousModel) {
		if (!(previousModel instanceof VerifyReportModel)) {
			W0(object);
			return;
		}
		VerifyReportModel that = (VerifyReportModel) previousModel;
		super.W0(object);
		if ((click == null) != (that.click == null)) {
			object.setClick(click);
		}
		// Uses equals, so a new but equal VerifyReportItem is not re-sent, and null on both sides
		// also skips the call.
		if (info != null ? !info.equals(that.info) : that.info != null) {
			object.setInfo(info);
		}
	}

	@Override
	public RvItemManagerVerifyReport Z0(ViewGroup parent) {
		RvItemManagerVerifyReport view = new RvItemManagerVerifyReport(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public VerifyReportModel setClick(l0_2<VerifyReportModel, RvItemManagerVerifyReport> clickListener) {
		p1();
		// A null listener clears the click; otherwise it is wrapped in u0_2 to fit the
		// View.OnClickListener field.
		if (clickListener == null) {
			click = null;
		} else {
			click = new u0_2<>(clickListener);
		}
		return this;
	}

	@Override
	public void v(RvItemManagerVerifyReport object, int position) {
		if (bindListener != null) {
			bindListener.a(this, object, position);
		}
		y1("The model was changed during the bind call.", position);
	}

	@Override
	public void O0(EpoxyViewHolder holder, RvItemManagerVerifyReport object,
		int position) {
		y1("The model was changed between being added to the controller and being bound.", position);
	}

	/**
	 * Overridden only to narrow the return type so the call can chain.
	 */
	@Override
	public VerifyReportModel h1(long id) {
		super.h1(id);
		return this;
	}

	public VerifyReportModel setTitle(@Nullable CharSequence title) {
		super.i1(title);
		return this;
	}

	public VerifyReportModel setInfo(VerifyReportItem info) {
		// Rejects null before touching any state, so a failed call leaves both the bit and the
		// field unchanged.
		if (info == null) {
			throw new IllegalArgumentException("info cannot be null");
		}
		this.assignedFields.set(0);
		p1();
		this.info = info;
		return this;
	}

	public VerifyReportItem getInfo() {
		return info;
	}

	@Override
	public void s1(float x, float y, int width,
		int height,
		RvItemManagerVerifyReport object) {
		super.s1(x, y, width, height, object);
	}

	@Override
	public void t1(int position,
		RvItemManagerVerifyReport object) {
		if (visibilityListener != null) {
			visibilityListener.a(this, object, position);
		}
		super.t1(position,
			object);
	}

	@Override
	public void x1(RvItemManagerVerifyReport object) {
		super.x1(object);
		if (detachListener != null) {
			detachListener.a(this, object);
		}
		// Clearing the click after the detach listener has run leaves the detached view with no
		// callback pointing at this model.
		object.setClick(null);
	}

	@Override
	public void U0(m_2 controller) {
		super.U0(controller);
		V0(controller);
		// Checked after super.U0 and V0 have run; e.g. a model given only setTitle and setClick
		// throws here.
		if (!assignedFields.get(0)) {
			throw new IllegalStateException("A value is required for setInfo");
		}
	}

	@Override
	@LayoutRes
	protected int a1() {
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public int d1(int width, int height, int position) {
		return width;
	}

	@Override
	protected int e1() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof VerifyReportModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		VerifyReportModel that = (VerifyReportModel) o;
		if ((bindListener == null) != (that.bindListener == null)) {
			return false;
		}
		if ((visibilityListener == null) != (that.visibilityListener == null)) {
			return false;
		}
		if ((detachListener == null) != (that.detachListener == null)) {
			return false;
		}
		// Compared by value, matching the info.hashCode term below so equal models hash equal.
		if (info != null ? !info.equals(that.info) : that.info != null) {
			return false;
		}
		if ((click == null) != (that.click == null)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (bindListener != null ? 1 : 0);
		result = 31 * result + (detachListener != null ? 1 : 0);
		result = 31 * result + (visibilityListener != null ? 1 : 0);
		result = 31 * result + 0;
		result = 31 * result + (info != null ? info.hashCode() : 0);
		result = 31 * result + (click == null ? 0 : 1);
		return result;
	}

	@Override
	public String toString() {
		// Unlike equals, prints the wrapped click object itself rather than just whether one is
		// set.
		return "RvItemManagerVerifyReportModel_{"
			+
			"info_VerifyReportItem=" + info
			+
			", click_OnClickListener=" + click
			+
			"}" + super.toString();
	}

	@Override
	public void W0(RvItemManagerVerifyReport object) {
		super.W0(object);
		object.setClick(click);
		object.setInfo(info);
	}
}
