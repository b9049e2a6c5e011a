package unnamed;

import java.util.ArrayList;

/**
 * Stands for ConstraintLayout core's DependencyNode (package-private members there): a position
 * that resolves from the nodes it depends on.
 */
public class ResolutionAnchor {
    public enum Type { LEFT, RIGHT, TOP, BOTTOM }

    public Type type;
    public int value;
    public boolean resolved;
    /** Nodes whose values this node is computed from. */
    public final ArrayList<ResolutionAnchor> dependencies = new ArrayList<>();
    /** Nodes computed from this node. */
    public final ArrayList<ResolutionAnchor> dependents = new ArrayList<>();

    public void resolve(int value) {
        this.value = value;
        this.resolved = true;
    }

    public void reset() {
        dependencies.clear();
        dependents.clear();
        resolved = false;
        value = 0;
    }
}
