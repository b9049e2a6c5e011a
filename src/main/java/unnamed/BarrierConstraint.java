/*
 * Turns a barrier widget into a node of the dependency-resolution graph and then places it.
 * addToSolver links the node to one edge of each counted referenced widget and makes the barrier's
 * own start and end depend on the node. Types 0 and 2 link left or top edges, and types 1 and 3
 * link right or bottom edges. Once those edges have values, applyConstraint takes the smallest or
 * largest of them plus the margin, and applyToWidget copies the result into the widget's resolved
 * x or y.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BarrierConstraint extends WidgetRun {
    @Override
    public final void addToSolver() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            // The node is flagged resolved before the type is checked, so a type other than 0 to 3
            // leaves it flagged with no links made.
            this.node.resolved = true;
            Barrier barrier = (Barrier) constraintWidget;
            int barrierType = barrier.barrierType;
            boolean allowsGone = barrier.allowsGoneWidgets;
            // Only the referenced edges land in the node's dependencies, because addDependency
            // writes the other way round; applyConstraint scans just these edges.
            ArrayList arrayList = this.node.dependencies;
            int index = 0;
            // Type 0 skips this block and reaches the left-barrier code below it; types 1, 2 and 3
            // are right, top and bottom.
            if (barrierType != 0) {
                if (barrierType == 1) {
                    this.node.type = ResolutionAnchor.Type.RIGHT;
                    while (index < barrier.referencedCount) {
                        ConstraintWidget constraintWidget2 = barrier.referencedWidgets[index];
                        // visibility 8 means the widget is gone
                        if (allowsGone || constraintWidget2.visibility != 8) {
                            // A right barrier follows each widget's horizontal end, and each edge
                            // is linked both ways.
                            ResolutionAnchor anchor = constraintWidget2.horizontalRun.end;
                            anchor.dependents.add(this.node);
                            arrayList.add(anchor);
                        }
                        index++;
                    }
                    // The barrier's own horizontal start and end hang off the node, so they get
                    // positions only after the barrier does.
                    addDependency(this.widget.horizontalRun.start);
                    addDependency(this.widget.horizontalRun.end);
                    return;
                } else if (barrierType == 2) {
                    this.node.type = ResolutionAnchor.Type.TOP;
                    while (index < barrier.referencedCount) {
                        ConstraintWidget widget2 = barrier.referencedWidgets[index];
                        if (allowsGone || widget2.visibility != 8) {
                            // A top barrier follows each widget's vertical start.
                            ResolutionAnchor anchor2 = widget2.verticalRun.start;
                            anchor2.dependents.add(this.node);
                            arrayList.add(anchor2);
                        }
                        index++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                    return;
                } else if (barrierType == 3) {
                    this.node.type = ResolutionAnchor.Type.BOTTOM;
                    while (index < barrier.referencedCount) {
                        ConstraintWidget widget3 = barrier.referencedWidgets[index];
                        if (allowsGone || widget3.visibility != 8) {
                            // A bottom barrier follows each widget's vertical end.
                            ResolutionAnchor anchor3 = widget3.verticalRun.end;
                            anchor3.dependents.add(this.node);
                            arrayList.add(anchor3);
                        }
                        index++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                    return;
                } else {
                    return;
                }
            }
            this.node.type = ResolutionAnchor.Type.LEFT;
            while (index < barrier.referencedCount) {
                ConstraintWidget widget4 = barrier.referencedWidgets[index];
                if (allowsGone || widget4.visibility != 8) {
                    // A left barrier follows each widget's horizontal start.
                    ResolutionAnchor anchor4 = widget4.horizontalRun.start;
                    anchor4.dependents.add(this.node);
                    arrayList.add(anchor4);
                }
                index++;
            }
            addDependency(this.widget.horizontalRun.start);
            addDependency(this.widget.horizontalRun.end);
        }
    }

    @Override
    public final void applyToWidget() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof Barrier) {
            int barrierType = ((Barrier) constraintWidget).barrierType;
            // Types 0 and 1 are horizontal barriers, so the value is an x; top and bottom write a
            // y.
            if (barrierType == 0 || barrierType == 1) {
                constraintWidget.resolvedX = this.node.value;
            } else {
                constraintWidget.resolvedY = this.node.value;
            }
        }
    }

    @Override
    public final void applyConstraint(SolverSystem solverSystem) {
        ResolutionAnchor anchor = this.node;
        Barrier barrier = (Barrier) this.widget;
        int barrierType = barrier.barrierType;
        // min starts at -1 as an empty marker and max at 0. With edges at 40, 10 and 25 and margin
        // 8, a left or top barrier resolves to 18 and a right or bottom one to 48.
        int min = -1;
        int max = 0;
        Iterator<ResolutionAnchor> it = anchor.dependencies.iterator();
        while (it.hasNext()) {
            int value = it.next().value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // left and top barriers take the smallest position, the others the largest
        if (barrierType == 0 || barrierType == 2) {
            this.node.resolve(barrier.margin + min);
        } else {
            // With no counted edges, min stays -1 and max stays 0, so the node resolves to margin
            // - 1 for left or top and to margin otherwise.
            this.node.resolve(barrier.margin + max);
        }
    }

    public final void addDependency(ResolutionAnchor anchor) {
        // The anchor becomes a dependent of the node and the node becomes a dependency of the
        // anchor.
        this.node.dependents.add(anchor);
        anchor.dependencies.add(this.node);
    }

    @Override
    public final void reset() {
        // Drops the group and clears the node so it can be linked and resolved again.
        this.group = null;
        this.node.reset();
    }

    @Override
    public final boolean supportsWrap() {
        return false;
    }

    public BarrierConstraint(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }
}
