package visibility;

import java.util.Map;

import bv.Intrinsics;
import sx.BaseVisibility;
import sx.PrivateToThisVisibility;
import sx.PrivateVisibility;
import sx.ProtectedVisibility;
import sx.VisibilityRegistry;

public final class PackageVisibility extends BaseVisibility {
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // sx.BaseVisibility
    public final Integer compareWith(BaseVisibility visibility) {
        Intrinsics.l(visibility, "visibility");
        // Compared by identity. An equal visibility returns 0 before any other check.
        if (this == visibility) {
            return 0;
        }
        Map map = VisibilityRegistry.visibilityMap;
        // Private and private-to-this rank below this visibility (1). Every other visibility ranks
        // above it (-1).
        if (visibility != PrivateVisibility.INSTANCE && visibility != PrivateToThisVisibility.INSTANCE) {
            return -1;
        }
        return 1;
    }

    @Override // sx.BaseVisibility
    public final String getDisplayName() {
        // Displayed as public, with package shown only inside the comment marker.
        return "public/*package*/";
    }

    @Override // sx.BaseVisibility
    public final BaseVisibility normalize() {
        // Normalizes to protected rather than to a package visibility.
        return ProtectedVisibility.INSTANCE;
    }
}
