package unnamed;

/**
 * Stands for ConstraintLayout core's WidgetRun (androidx.constraintlayout.core.widgets.analyzer,
 * whose members are package-private there): one widget's run in the dependency graph.
 */
public abstract class WidgetRun {
    public final ConstraintWidget widget;
    public final ResolutionAnchor start = new ResolutionAnchor();
    public final ResolutionAnchor end = new ResolutionAnchor();
    /** The node this run resolves; it is the start node. */
    public final ResolutionAnchor node = start;
    /** The run group this run belongs to, if any. */
    public Object group;

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    public abstract void addToSolver();

    public abstract void applyToWidget();

    public abstract void applyConstraint(SolverSystem solverSystem);

    public abstract void reset();

    public abstract boolean supportsWrap();
}
