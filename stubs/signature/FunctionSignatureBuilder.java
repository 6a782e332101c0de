// Stand-in for kotlin-reflect's function enhancement builder (an inner class that only its package-private owner can make): what TaggedDispatcher.addFunction's block fills in.
package signature;

import java.util.ArrayList;

import app.dispatch.TaggedDispatcher;
import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo;

/**
 * Unlike kotlin-reflect's builder, this stub has no parameter or returns methods.
 */
public final class FunctionSignatureBuilder {
    public final TaggedDispatcher owner;
    public final String name;
    public final ArrayList<Pair<String, TypeEnhancementInfo>> parameters = new ArrayList<>();
    public Pair<String, TypeEnhancementInfo> returnType = new Pair<>("V", null);

    public FunctionSignatureBuilder(TaggedDispatcher owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
