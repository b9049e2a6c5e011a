package unnamed;

/**
 * Stands for ConstraintLayout core's Barrier widget (its fields are private there).
 */
public class Barrier extends ConstraintWidget {
    /** 0 left, 1 right, 2 top, 3 bottom. */
    public int barrierType;
    public boolean allowsGoneWidgets;
    public int margin;
    public ConstraintWidget[] referencedWidgets = new ConstraintWidget[4];
    public int referencedCount;
}
