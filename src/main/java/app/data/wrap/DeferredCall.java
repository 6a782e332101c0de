/*
 * Callable that defers one insert or upsert of the stored argument on the owner's wrapped store
 * until call() runs. The mode picks the operation and the store's return value is handed back.
 */
package app.data.wrap;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {

    public final SchedulingEntityStore owner;

    public final Object argument;

    // Selects which store operation is called.
    public final int mode;

    public DeferredCall(SchedulingEntityStore owner, Object argument, int mode) {

        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {

        Object value;

        switch (mode) {

            case 0:

                value = owner.store.insert(argument);

                break;

            // Any mode other than 0, such as 1 or -1, upserts.
            default:

                value = owner.store.upsert(argument);

                break;
        }

        return value;
    }
}
