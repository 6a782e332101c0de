package visibility;

import java.util.Map;

import bv.Intrinsics;
import sx.BaseVisibility;
import sx.InternalVisibility;
import sx.PrivateToThisVisibility;
import sx.PrivateVisibility;
import sx.ProtectedVisibility;
import sx.VisibilityRegistry;

public final class ProtectedAndPackageVisibility extends BaseVisibility {
    public static final ProtectedAndPackageVisibility PROTECTED_AND_PACKAGE = new ProtectedAndPackageVisibility("protected_and_package", true);

    public ProtectedAndPackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // sx.BaseVisibility
    public final Integer compareWith(BaseVisibility visibility) {
        Intrinsics.l(visibility, "visibility");
        if (Intrinsics.d(this, visibility)) {
            return 0;
        }
        // Against internal the result is null, so callers must handle a missing ordering as well
        // as 0, 1 and -1.
        if (visibility == InternalVisibility.INSTANCE) {
            return null;
        }
        Map map = VisibilityRegistry.visibilityMap;
        // Private and private-to-this rank below this visibility (1). Every other visibility
        // except internal ranks above it (-1).
        if (visibility != PrivateVisibility.INSTANCE && visibility != PrivateToThisVisibility.INSTANCE) {
            return -1;
        }
        return 1;
    }

    @Override // sx.BaseVisibility
    public final String getDisplayName() {
        return "protected/*protected and package*/";
    }

    @Override // sx.BaseVisibility
    public final BaseVisibility normalize() {
        // Normalizes to protected, the same as the package-only visibility.
        return ProtectedVisibility.INSTANCE;
    }
}
