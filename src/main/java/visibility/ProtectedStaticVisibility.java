/*
 * A Kotlin reflection visibility for protected static members, shared through PROTECTED_STATIC. It
 * displays as protected with a note and normalizes to plain Protected.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

/**
 * compareTo is not overridden, so comparisons use Visibility's rule.
 */
public final class ProtectedStaticVisibility extends Visibility {
    /**
     * The second constructor argument marks this visibility as part of the public API.
     */
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // Visibility
    public final String getInternalDisplayName() {
        return "protected/*protected static*/";
    }

    @Override // Visibility
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
