package unnamed;

/**
 * Stands for Play services' obfuscated API call base (common.api.internal): a call of one type run
 * against an API connection.
 */
public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }
}
