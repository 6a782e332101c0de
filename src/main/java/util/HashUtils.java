/*
 * Static helpers that fall into three groups: hash combining, string building, and Compose
 * composer calls. Each combine method computes (x.hashCode() + hash) * multiplier, so a caller
 * folds fields into a running hash one at a time. The int arithmetic wraps silently on overflow.
 * Passing a null object argument to these methods throws NullPointerException. The string helpers
 * append to a builder or base and return the resulting text.
 */
package util;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.TextStyle;

import action.Action;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import creator.ViewModelCreator;

import kotlin.jvm.functions.Function2;

import app.navigation.StepData;

import primitives.UnsignedLong;
import kotlin.Pair;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.sydarix.qub.common.media.dto.library.ContentListTypeEnum;


/**
 * Shared hash-combining helpers and small utility methods.
 */
public abstract class HashUtils {
    /**
     * Float.hashCode maps equal bit patterns to equal hashes, so 0.0f and -0.0f give different
     * results.
     */
    public static int combineFloatHash(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int getNodeDepth(LayoutNode node) {
        return node.getDepth$ui_release();
    }

    public static int combineTextHash(TextStyle style, int hash, int multiplier) {
        return (style.hashCode() + hash) * multiplier;
    }

    public static int combineContentTypeHash(ContentListTypeEnum source, int hash, int multiplier) {
        return (source.hashCode() + hash) * multiplier;
    }

    /**
     * Example: "a" hashes to 97, so ("a", 0, 31) gives 97 * 31 = 3007.
     */
    public static int combineStringHash(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    public static int combineObjectHash(StepData source, int hash, int multiplier) {
        return (source.hashCode() + hash) * multiplier;
    }

    /**
     * Example: true hashes to 1231, so (true, 5, 31) gives (1231 + 5) * 31 = 38316.
     */
    public static int combineBooleanHash(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Passes the value through UnsignedLong.of, multiplies it by seed with long wraparound, then
     * passes the product through UnsignedLong.of again.
     */
    public static long mixLongHash(long value, long seed) {
        return UnsignedLong.of(UnsignedLong.of(value) * seed);
    }

    public static Qualifier createNamedSource(Action action, ViewModelCreator viewModelCreator, String name) {
        new Pair<>(action, viewModelCreator);
        return QualifierKt.named(name);
    }

    /**
     * Offset 1 returns the last element. For a list of 3, offset 1 reads index 2. Offset 0 or an
     * offset larger than the size throws IndexOutOfBoundsException.
     */
    public static Object getItemFromEnd(List sunScoreResult, int offset) {
        return sunScoreResult.get(sunScoreResult.size() - offset);
    }

    /**
     * Example: ("x", 12, ';') returns "x12;".
     */
    public static String appendIntAndChar(String base, int value, char key) {
        return new StringBuilder(base).append(value).append(key).toString();
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String appendTemporalField(String base, org.threeten.bp.temporal.TemporalField value) {
        return new StringBuilder(base).append(value).toString();
    }

    /**
     * Appends to the caller's builder and returns its entire contents, not just the appended part.
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Both ints are boxed to Integer because these Composer methods take objects.
     */
    public static void applyIndexedConfig(int index, Composer composer, int changed, Function2 block) {
        composer.updateRememberedValue(Integer.valueOf(index));
        composer.apply(Integer.valueOf(changed), block);
    }

    /**
     * Booleans are written as "true" or "false". For example, (true, ", ", false, ")") appends
     * "true, false)".
     */
    public static void appendBooleanPair(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    /**
     * Ends the node first and then the replace group. It returns whether a composition trace is
     * active.
     */
    public static boolean finishAndCheckState(Composer composer) {
        composer.endNode();
        composer.endReplaceGroup();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * A null element makes the Kotlin null check throw with key in its message. An index out of
     * range throws IndexOutOfBoundsException.
     */
    public static boolean requireBooleanAt(List<Boolean> bundle, int index, String key) {
        Boolean value = bundle.get(index);
        Intrinsics.checkNotNullExpressionValue(value, key);
        return ((Boolean) value).booleanValue();
    }

}
