/*
 * Epoxy model that creates an RvItemGradeHomeTask in code, as wide as its parent, and pushes one
 * grade task into it on bind. setTask stores the task behind Epoxy's mutation check. equals and
 * hashCode include the task, so the diff rebinds a row only when its task or base fields change.
 */
package game.hero.ui.element.traditional.epoxy.grade.home;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import game.hero.data.entity.grade.GradeHome;
import game.hero.ui.element.traditional.page.grade.home.item.RvItemGradeHomeTask;
import java.util.Objects;

/** Epoxy model of a programmatically built RvItemGradeHomeTask (generated form, the members the page sets). */
public class GradeHomeGrowTaskModel extends EpoxyModel<RvItemGradeHomeTask> {
    private GradeHome.GradeTask task;

    @Override
    public RvItemGradeHomeTask buildView(ViewGroup parent) {
        RvItemGradeHomeTask view = new RvItemGradeHomeTask(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row takes the full width and gets its
        // height from its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(RvItemGradeHomeTask view) {
        super.bind(view);
        view.setTask(task);
    }

    public GradeHomeGrowTaskModel setTask(GradeHome.GradeTask task) {
        onMutation();
        this.task = task;
        return this;
    }

    public GradeHome.GradeTask task() {
        return task;
    }

    @Override
    public GradeHomeGrowTaskModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returning 0 keeps Epoxy from calling getDefaultLayout, which throws here, when it picks
        // the view type.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GradeHomeGrowTaskModel && super.equals(o) && Objects.equals(task, ((GradeHomeGrowTaskModel) o).task);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(task);
    }
}
