package unnamed;

/**
 * Stands for the obfuscated base of Play services' CBOR values (fido); values of any kind compare
 * with one another.
 */
public abstract class BaseComparable implements Comparable {
}
