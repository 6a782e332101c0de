/*
 * Wraps a requery Scalar and forwards each call to it. This covers the Callable call(), value
 * reads, consumers, supplier conversion and both CompletableFuture conversions.
 */
package app.data.wrap;

import io.requery.query.Scalar;

public final class DelegatingSupplier implements Scalar {

    public final Scalar delegate;

    public DelegatingSupplier(Scalar delegate) {

        this.delegate = delegate;
    }

    @Override
    public Object call() throws Exception {

        return delegate.call();
    }

    @Override
    public Object value() {

        return delegate.value();
    }

    @Override
    public void consume(io.requery.util.function.Consumer consumer) {

        delegate.consume(consumer);
    }

    @Override
    public java.util.concurrent.CompletableFuture toCompletableFuture() {

        return delegate.toCompletableFuture();
    }

    /**
     * The executor is handed straight to the delegate, which decides where the future's work runs.
     */
    @Override
    public java.util.concurrent.CompletableFuture toCompletableFuture(java.util.concurrent.Executor executor) {

        return delegate.toCompletableFuture(executor);
    }

    @Override
    public io.requery.util.function.Supplier toSupplier() {

        return delegate.toSupplier();
    }
}
