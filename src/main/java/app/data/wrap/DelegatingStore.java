package app.data.wrap;

import entity.ResultSource;

import iteration.CloseableIterator;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.List;

import query.QueryElement;
import query.QueryWrapper;

import result.Result;

/**
 * Every call is forwarded unchanged to the wrapped Result, and this class keeps no state of its
 * own.
 */
public final class DelegatingStore implements QueryWrapper, ResultSource, Result {

    public final Result delegate;

    public DelegatingStore(Result delegate) {

        this.delegate = delegate;
    }

    @Override
    public Collection collect(AbstractCollection entries) {

        return delegate.collect(entries);
    }

    @Override
    public List toList() {

        return delegate.toList();
    }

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

    @Override
    public QueryElement unwrapQuery() {

        // Assumes the delegate also implements QueryWrapper; otherwise this cast throws
        // ClassCastException.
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
}
