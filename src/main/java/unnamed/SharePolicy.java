package unnamed;

/**
 * Whether a fetched result may be shared; NEVER keeps it to its requester.
 */
public enum SharePolicy {
    ALWAYS,
    NEVER
}
