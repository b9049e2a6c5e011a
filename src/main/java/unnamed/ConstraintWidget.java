package unnamed;

/**
 * Stands for the fields of ConstraintLayout core's ConstraintWidget that the barrier run reads and
 * writes.
 */
public class ConstraintWidget {
    /** View visibility; 8 is gone. */
    public int visibility;
    public WidgetRun horizontalRun;
    public WidgetRun verticalRun;
    public int resolvedX;
    public int resolvedY;
}
