/*
 * A base Glide target that asks for the source image's own size and ignores lifecycle and
 * load-state callbacks, keeping only the request Glide assigns.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class SizedTarget<Z> implements Target<Z> {
    /**
     * Set by Glide through setRequest and read back through getRequest when the load is cleared or
     * reused.
     */
    public Request request;
    public final int height;
    public final int width;

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers at once with the stored size, so no callback is kept and removeCallback has
        // nothing to remove.
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final Request getRequest() {
        return request;
    }

    @Override
    public final void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    public SizedTarget() {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which isValidDimensions accepts, so
        // this branch sets both sides to it.
        if (Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
        } else {
            Logger.error("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
            throw null;
        }
    }
}
