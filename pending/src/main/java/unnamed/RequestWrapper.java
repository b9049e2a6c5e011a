package unnamed;

/**
 * Keeps the request given to the superclass as a typed field as well.
 */
public final class RequestWrapper extends KoinViewHolder {
    public final HttpRequest request;

    public RequestWrapper(HttpRequest request) {
        super(request);
        this.request = request;
    }
}
