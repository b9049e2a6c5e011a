/*
 * Value implementation of the Firebase installations TokenResult. It holds a token, its expiration
 * timestamp and a response code, and offers getters, a builder copy, and equality, hashing and
 * printing based on content. A null token and a null response code are handled everywhere.
 */
package unnamed;

import com.google.firebase.installations.remote.TokenResult;

public final class TokenResultValue extends TokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final TokenResult.ResponseCode responseCode;

    public TokenResultValue(String token, long expirationTimestamp, TokenResult.ResponseCode responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final TokenResult.ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getTokenExpirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public final TokenResult.Builder toBuilder() {
        // Copies all three fields into a fresh builder, so edits made through the builder leave
        // this object unchanged.
        return TokenResult.builder().setToken(this.token).setTokenExpirationTimestamp(this.expirationTimestamp).setResponseCode(this.responseCode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any TokenResult through its getters, so other implementations can
        // be equal to this one.
        if (obj instanceof TokenResult) {
            TokenResult other = (TokenResult) obj;
            String token = this.token;
            // A null token or response code matches only a null on the other side, and the
            // timestamps must be exactly equal.
            if (token != null ? token.equals(other.getToken()) : other.getToken() == null) {
                if (this.expirationTimestamp == other.getTokenExpirationTimestamp()) {
                    TokenResult.ResponseCode code = this.responseCode;
                    if (code != null ? code.equals(other.getResponseCode()) : other.getResponseCode() == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String token = this.token;
        int tokenHash = ((token == null ? 0 : token.hashCode()) ^ 1000003) * 1000003;
        long timestamp = this.expirationTimestamp;
        // The long is folded into an int by XORing its high half into its low half; for example,
        // 4294967297 (0x100000001) folds to 0. Each step multiplies by 1000003, so two instances
        // with equal fields hash alike.
        int combined = (tokenHash ^ ((int) (timestamp ^ (timestamp >>> 32)))) * 1000003;
        TokenResult.ResponseCode code = this.responseCode;
        return combined ^ (code != null ? code.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }
}
