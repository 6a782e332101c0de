/*
 * A Kotlin reflection visibility for members that are both protected and package-visible, shared
 * through PROTECTED_AND_PACKAGE. compareTo returns 0 for an equal visibility and null for
 * Internal. It returns 1 against the two private visibilities and -1 against everything else. Its
 * display name shows protected with a note, and it normalizes to Protected.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedAndPackageVisibility extends Visibility {
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // Visibility
    public final Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // Uses equals rather than identity, unlike PackageVisibility's check.
        if (Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        if (visibility == Visibilities.Internal.INSTANCE) {
            // Returns null rather than a sign, so callers must handle a null result for Internal
            // instead of unboxing it.
            return null;
        }
        if (visibility != Visibilities.Private.INSTANCE && visibility != Visibilities.PrivateToThis.INSTANCE) {
            return -1;
        }
        return 1;
    }

    @Override // Visibility
    public final String getInternalDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override // Visibility
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
