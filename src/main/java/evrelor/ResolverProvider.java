package evrelor;

import bv.Intrinsics;
import kotlin.reflect.jvm.internal.impl.storage.x_2;

public final class ResolverProvider implements ResolverSource {

    public kotlin.reflect.jvm.internal.impl.storage.b_2 lazyCache;
    public final Iterable resolvers;

    public ResolverProvider(x_2 storageManager, Iterable samWithReceiverResolvers) {
        Intrinsics.l(storageManager, "storageManager");
        Intrinsics.l(samWithReceiverResolvers, "samWithReceiverResolvers");
        // Holds the Iterable by reference, so later changes to it are seen here.
        this.resolvers = samWithReceiverResolvers;
        storageManager.d();
    }
}
