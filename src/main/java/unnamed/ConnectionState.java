/*
 * An okhttp connect plan for a connection that already exists. It reports connected and returns
 * the wrapped RealConnection. Every other step of the connect cycle throws IllegalStateException
 * because nothing is left to do: getting or peeking a result, a fallback retry, or cancel.
 */
package unnamed;

import java.util.Objects;

import okhttp3.internal.connection.RealConnection;

public final class ConnectionState implements ConnectPlanner.ConnectPlan
{
    public ConnectionState(RealConnection route) {
        // A null connection is rejected at construction rather than at first use.
        Objects.requireNonNull(route);
        this.route = route;
    }
    
    @Override
    public final boolean isConnected() {
        return true;
    }
    
    @Override
    public final ConnectPlanner.ConnectPlan fallback() {
        throw new IllegalStateException("unexpected retry");
    }
    
    @Override
    public final RealConnection getTarget() {
        return this.route;
    }
    
    @Override
    public final ConnectPlanner.ConnectResult getResult() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final ConnectPlanner.ConnectResult peekResult(){
        throw new IllegalStateException("already connected");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }
    
    public final RealConnection route;
}
