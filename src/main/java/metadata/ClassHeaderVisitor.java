/*
 * Reads the arguments of a class-metadata annotation into a shared ClassHeaderData. The scalar
 * arguments k, mv, xs, xi and pn are type-checked and stored as they are visited. The d1 and d2
 * arrays are handed to collector objects built around this visitor. Unknown names and mistyped
 * values are ignored, leaving earlier header values untouched.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Extracts class metadata.
 */
public final class ClassHeaderVisitor implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {

    /**
     * Mutated in place by visit; the same instance is reachable through this visitor by the
     * collectors created in visitArray.
     */
    public final ClassHeaderData header;

    /**
     * Creates an annotation visitor that populates {@code header} with the information retrieved from the found annotation.
     */
    public ClassHeaderVisitor(ClassHeaderData header) {
        this.header = header;
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
        String annArg = name.asString();

        // Only d1 and d2 get a collector; every other array name gets null.
        if ("d1".equals(annArg)) {
            return new D1ArgumentCollector(this);
        }

        if ("d2".equals(annArg)) {
            return new D2ArgumentCollector(this);
        }

        return null;
    }

    @Override
    public final void visit(Name name, Object value) {
        String annArg = name.asString();

        if ("k".equals(annArg)) {
            // getById turns the integer kind id into a KotlinClassHeader.Kind; a boxed Integer is
            // required, so a value of any other type leaves kind unchanged.
            if (value instanceof Integer) { header.kind = KotlinClassHeader.Kind.getById((Integer)value); }
        } else if ("mv".equals(annArg)) {
            if (value instanceof int[]) { header.metadataVersion = (int[]) value; }
        } else if ("xs".equals(annArg)) {
            if (value instanceof String) { header.extraString = (String)value; }
        } else if ("xi".equals(annArg)) {
            if (value instanceof Integer) { header.extraInt = (Integer)value; }
        } else if ("pn".equals(annArg)) {
            if (value instanceof String) { header.packageName = (String)value; }
        }
    }

    /**
     * Exit point.
     */
    @Override
    public final void visitEnd() {
    }

    @Override
    public final void visitClassLiteral(Name name, ClassLiteralValue value) {
    }

    @Override
    public final void visitEnum(Name name, ClassId enumClassId, Name enumEntryName) {
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(Name name, ClassId classId) {
        return null;
    }
}
