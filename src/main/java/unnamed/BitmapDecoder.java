/*
 * Passes an already decoded Bitmap straight through as a Glide Resource, wrapping the same object
 * without resizing it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object obj, Options options) {
        // Accepts any source, but decode casts to Bitmap and throws ClassCastException for
        // anything else.
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) {
        Bitmap bitmap = (Bitmap) obj;
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        @Override
        public final void recycle() {
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final Object get() {
            return this.bitmap;
        }

        @Override
        public final int getSize() {
            // Reports the bitmap's byte size for Glide's memory accounting.
            return Util.getBitmapByteSize(this.bitmap);
        }

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
