package unnamed;

/**
 * What a fetch produced, with the request it answers.
 */
public final class FetchResult {
    public final FetchRequest request;
    public final Object value;

    public FetchResult(FetchRequest request, Object value) {
        this.request = request;
        this.value = value;
    }
}
