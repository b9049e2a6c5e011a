package unnamed;

import java.util.Objects;

/**
 * Adapts a producer of encoded images into one that yields references to their pooled buffers.
 */
public final class ResultProducer implements ImageProducer<CloseableRef<PooledBuffer>> {
    public final ImageProducer<EncodedImageData> delegate;

    public ResultProducer(ImageProducer<EncodedImageData> delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override // unnamed.ImageProducer
    public final void produce(ResultConsumer<CloseableRef<PooledBuffer>> consumer, RequestContext context) {
        consumer.getClass();
        context.getClass();
        ResultObserver resultObserver = new ResultObserver(Objects.requireNonNull(consumer));
        this.delegate.produce(resultObserver, context);
    }

    public final class ResultObserver extends ForwardingConsumer<EncodedImageData, CloseableRef<PooledBuffer>> {
        @Override // unnamed.ForwardingConsumer
        public final void onNewResult(int status, Object obj) {
            CloseableRef<PooledBuffer> reference = null;
            try {
                EncodedImageData image = (EncodedImageData) obj;
                // An invalid or null image is delivered as a null reference.
                if (EncodedImageData.isValid(image) && image != null) {
                    // Takes a separate reference, so closing it below leaves the image's own
                    // reference open.
                    reference = CloseableRef.cloneOrNull(image.bufferRef);
                }
                this.downstream.deliverResult(status, reference);
            } finally {
                // Runs after delivery, so a consumer that keeps the buffer must clone the
                // reference during deliverResult.
                CloseableRef.closeSafely(reference);
            }
        }

        public ResultObserver(ResultConsumer<CloseableRef<PooledBuffer>> consumer) {
            super(consumer);
        }
    }
}
