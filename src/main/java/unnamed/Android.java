package unnamed;

/**
 * Unidentified library component that {@link ContextProvider#get()} pairs with the context.
 */
public class Android {
}
