package unnamed;

/**
 * Holds a fetch result for the object that ConfigSettings creates from it.
 */
public final class ResultHolder {
    public final FetchResult result;

    public ResultHolder(FetchResult result) {
        this.result = result;
    }
}
