/*
 * A Kotlin reflection visibility for package-private members, shared through the PACKAGE instance.
 * It ranks above only the two private visibilities and below every other. It displays as public
 * with a package note and normalizes to Protected.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class PackageVisibility extends Visibility {
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // Visibility
    public final Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // The equality test is by identity, so a separately constructed PackageVisibility would
        // fall through to the rules below.
        if (this == visibility) {
            return 0;
        }
        // Internal, Public, Protected and every other non-private visibility give -1. Private and
        // PrivateToThis give 1.
        if (visibility != Visibilities.Private.INSTANCE && visibility != Visibilities.PrivateToThis.INSTANCE) {
            return -1;
        }
        return 1;
    }

    @Override // Visibility
    public final String getInternalDisplayName() {
        return "public/*package*/";
    }

    @Override // Visibility
    public final Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
