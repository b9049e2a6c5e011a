package unnamed;

import java.util.Objects;

public final class ConnectionState implements ConnectionPlanner.Attempt
{
    public ConnectionState(PooledConnection route) {
        Objects.requireNonNull(route);
        this.route = route;
    }
    
    @Override
    public final boolean isConnected() {
        return true;
    }
    
    @Override
    public final ConnectionPlanner.Attempt fallback() {
        throw new IllegalStateException("unexpected retry");
    }
    
    @Override
    public final PooledConnection getTarget() {
        return this.route;
    }
    
    @Override
    public final ConnectionPlanner.ConnectResult getResult() {
        throw new IllegalStateException("already connected");
    }

    @Override
    public final ConnectionPlanner.ConnectResult peekResult(){
        throw new IllegalStateException("already connected");
    }

    @Override
    public final void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }
    
    public final PooledConnection route;
}
