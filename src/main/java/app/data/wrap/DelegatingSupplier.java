package app.data.wrap;

import result.ScalarResult;

/**
 * Forwards both call and value unchanged to the wrapped ScalarResult.
 */
public final class DelegatingSupplier implements ScalarResult {

    public final ScalarResult delegate;

    public DelegatingSupplier(ScalarResult delegate) {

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
}
