/*
 * Wraps an entity store. For delete, update and select, it takes the query element the store
 * returns and replaces its transformer with a TaggedDispatcher built from a new a_2 object and the
 * previous transformer. Select builds a_2 with 3, while delete and update use 4. Close goes
 * straight to the wrapped store.
 */
package app.data.wrap;

import entity.EntityStore;

import io.requery.meta.j_2;
import io.requery.sql.p_2;

import query.QueryElement;

import app.dispatch.TaggedDispatcher;

public final class SchedulingEntityStore extends AbstractStore {

    public final EntityStore store;

    /**
     * The p_2 argument is stored in an EntityStore field, so it must be assignable to that type.
     */
    public SchedulingEntityStore(p_2 store) {

        this.store = store;
    }

    @Override
    public final QueryElement delete(Class dest) {

        QueryElement exec = store.delete(dest);

        io.reactivex.internal.functions.a_2 tx = new io.reactivex.internal.functions.a_2(4);

        // The old transformer is passed in before the field is overwritten, so the dispatcher
        // keeps it rather than dropping it.
        exec.transformer = new TaggedDispatcher(tx, exec.transformer, 20);

        return exec;
    }

    @Override
    public final QueryElement update(Class dest) {

        QueryElement exec = store.update(dest);

        io.reactivex.internal.functions.a_2 tx = new io.reactivex.internal.functions.a_2(4);

        exec.transformer = new TaggedDispatcher(tx, exec.transformer, 20);

        return exec;
    }

    @Override
    public final void close() {

        store.close();
    }

    @Override
    public final QueryElement select(Class dest, j_2... source) {

        QueryElement exec = store.select(dest, source);

        io.reactivex.internal.functions.a_2 tx = new io.reactivex.internal.functions.a_2(3);

        exec.transformer = new TaggedDispatcher(tx, exec.transformer, 20);

        return exec;
    }
}
