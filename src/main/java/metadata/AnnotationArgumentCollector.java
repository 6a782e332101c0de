/*
 * Accumulates the string elements of one annotation array argument and, when the array ends, hands
 * them as a String[] to the subclass's consumeStrings; enum, class literal and nested annotation
 * elements are ignored.
 */
package metadata;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Collects the string values of an annotation array argument.
 */
public abstract class AnnotationArgumentCollector implements KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {

    /**
     * Grows across visit calls and is not cleared by visitEnd, so each collector instance serves a
     * single array.
     */
    public final ArrayList collectedStrings = new ArrayList<>();

    /**
     * Receives the collected strings when the array ends.
     */
    public abstract void consumeStrings(String[] strings);

    /**
     * Value visitor.
     */
    @Override
    public final void visit(Object value) {
        // Non-string elements are skipped silently, so an array of "a", 1, "b" yields {"a", "b"}.
        if (value instanceof String) { collectedStrings.add((String) value); }
    }

    /**
     * End visitor.
     */
    @Override
    public final void visitEnd() {
        consumeStrings((String[]) collectedStrings.toArray(new String[0]));
    }

    @Override
    public final void visitEnum(ClassId classId, Name value) {
    }

    @Override
    public final void visitClassLiteral(ClassLiteralValue value) {
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId) {
        return null;
    }
}
