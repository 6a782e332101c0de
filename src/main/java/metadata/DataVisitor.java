/*
 * Watches a single annotation argument, the array named b, and returns a BytesArgumentCollector
 * built around this visitor for it. Scalars, enums, class literals and nested annotations are
 * ignored, so this visitor itself never writes to the header.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Extracts bytes array(s) data.
 */
public final class DataVisitor implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {

    /**
     * Not read or written here; it travels with this visitor to the BytesArgumentCollector.
     */
    public final ClassHeaderData header;

    /**
     * Creates an annotation visitor that populates {@code header} with the information retrieved from the found annotation.
     */
    public DataVisitor(ClassHeaderData header) {
        this.header = header;
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
        // The name match is exact and case-sensitive, so an argument called B gets null and is not
        // collected.
        return "b".equals(name.asString()) ? new BytesArgumentCollector(this) : null;
    }

    @Override
    public final void visit(Name name, Object value) {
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
