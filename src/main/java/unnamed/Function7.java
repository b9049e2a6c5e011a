/*
 * Marker for a Kotlin function type that takes seven parameters and returns R; it adds no methods.
 */
package unnamed;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function<R> {
}
