/*
 * Wraps a requery Result and forwards each overridden Result and CloseableIterable call to it
 * unchanged. The wrapper can then stand wherever a Result, a closeable iterable or a QueryWrapper
 * is expected.
 */
package app.data.wrap;

import io.requery.util.CloseableIterable;

import io.requery.util.CloseableIterator;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.List;

import io.requery.query.element.QueryElement;
import io.requery.query.element.QueryWrapper;

import io.requery.query.Result;

public final class DelegatingStore implements QueryWrapper, CloseableIterable, Result {

    public final Result delegate;

    public DelegatingStore(Result delegate) {

        this.delegate = delegate;
    }

    @Override
    public Collection collect(Collection entries) {

        return delegate.collect(entries);
    }

    @Override
    public List toList() {

        return delegate.toList();
    }

    /**
     * Goes through closeDelegate, so both close paths end in the same delegate.close call.
     */
    @Override
    public void close() {

        closeDelegate();
    }

    public void closeDelegate() {

        delegate.close();
    }

    @Override
    public Object first() {

        return delegate.first();
    }

    /**
     * The delegate is cast to QueryWrapper on each call, so this throws ClassCastException when
     * the wrapped Result does not implement that interface.
     */
    @Override
    public QueryElement unwrapQuery() {

        QueryWrapper store = (QueryWrapper) delegate;

        return store.unwrapQuery();
    }

    @Override
    public Object firstOrNull() {

        return delegate.firstOrNull();
    }

    @Override
    public CloseableIterator iterator() {

        return delegate.iterator();
    }

    /**
     * Skip and take are passed through unchecked, so their range rules are the delegate's.
     */
    @Override
    public CloseableIterator iterator(int skip, int take) {

        return delegate.iterator(skip, take);
    }

    @Override
    public java.util.stream.Stream stream() {

        return delegate.stream();
    }

    /**
     * No default is applied here; whether defaultElement is returned is left entirely to the
     * delegate.
     */
    @Override
    public Object firstOr(Object defaultElement) {

        return delegate.firstOr(defaultElement);
    }

    @Override
    public Object firstOr(io.requery.util.function.Supplier supplier) {

        return delegate.firstOr(supplier);
    }

    @Override
    public void each(io.requery.util.function.Consumer action) {

        delegate.each(action);
    }

    @Override
    public java.util.Map toMap(io.requery.query.Expression key) {

        return delegate.toMap(key);
    }

    @Override
    public java.util.Map toMap(io.requery.query.Expression key, java.util.Map map) {

        return delegate.toMap(key, map);
    }
}
