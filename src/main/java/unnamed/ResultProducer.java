/*
 * Image pipeline producer that asks a delegate for encoded images and forwards each result as a
 * reference to its byte buffer. produceResults wraps the downstream consumer in a ResultObserver
 * and starts the delegate. The observer clones the buffer reference for each result and closes the
 * clone once the consumer returns.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.DelegatingConsumer;
import com.facebook.imagepipeline.producers.Producer;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.Objects;

public final class ResultProducer implements Producer<CloseableReference<PooledByteBuffer>> {
    public final Producer<EncodedImage> delegate;

    public ResultProducer(Producer<EncodedImage> delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override // unnamed.ImageProducer
    public final void produceResults(Consumer<CloseableReference<PooledByteBuffer>> consumer, ProducerContext context) {
        consumer.getClass();
        context.getClass();
        ResultObserver resultObserver = new ResultObserver(Objects.requireNonNull(consumer));
        this.delegate.produceResults(resultObserver, context);
    }

    public final class ResultObserver extends DelegatingConsumer<EncodedImage, CloseableReference<PooledByteBuffer>> {
        @Override // unnamed.ForwardingConsumer
        public final void onNewResultImpl(EncodedImage obj, int status) {
            CloseableReference<PooledByteBuffer> reference = null;
            try {
                EncodedImage image = obj;
                // An invalid or null image sends a null reference with the same status, so the
                // consumer still receives the result and its status.
                if (EncodedImage.isValid(image) && image != null) {
                    reference = CloseableReference.cloneOrNull(image.getByteBufferRef());
                }
                // The clone is closed in finally, so a consumer that keeps the buffer past
                // onNewResult must clone the reference itself. The image's own reference stays
                // with its owner.
                getConsumer().onNewResult(reference, status);
            } finally {
                CloseableReference.closeSafely(reference);
            }
        }

        public ResultObserver(Consumer<CloseableReference<PooledByteBuffer>> consumer) {
            super(consumer);
        }
    }
}
