package unnamed;

/**
 * Stands for ConstraintLayout core's LinearSystem, handed to a run's applyConstraint.
 */
public class SolverSystem {
}
