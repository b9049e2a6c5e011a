package unnamed;

/**
 * Stands for Play services' obfuscated connection of one API (common.api.internal), which a
 * {@link FeatureCall} checks its features against.
 */
public abstract class ApiConnection {
}
