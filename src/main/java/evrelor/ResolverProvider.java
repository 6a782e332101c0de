/*
 * Implements SamConversionResolver around a stored Iterable of SAM-with-receiver resolvers. The
 * constructor rejects null arguments through Kotlin's parameter checks before it keeps anything.
 */
package evrelor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver;
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ResolverProvider implements SamConversionResolver {

    public CacheWithNullableValues lazyCache;
    /**
     * Holds the same Iterable object the caller passed in. No copy is taken, so later changes to
     * the caller's collection show up here.
     */
    public final Iterable resolvers;

    public ResolverProvider(StorageManager storageManager, Iterable samWithReceiverResolvers) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(samWithReceiverResolvers, "samWithReceiverResolvers");
        this.resolvers = samWithReceiverResolvers;
        storageManager.createCacheWithNullableValues();
    }
}
