package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Extracts bytes array(s) data.
 */
public final class DataVisitor implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {

    public final ClassHeaderData header;

    /**
     * Creates an annotation visitor that populates {@code header} with the information retrieved from the found annotation.
     */
    public DataVisitor(ClassHeaderData header) {
        this.header = header;
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor f(Name name) {
        // Only the array argument named b gets a collector. Every other array argument returns
        // null.
        return "b".equals(name.b()) ? new BytesArgumentCollector(this) : null;
    }

    /**
     * Scalar arguments are ignored, so this visitor reads array data only.
     */
    @Override
    public final void e(Object value, Name name) {
    }

    /**
     * Exit point.
     */
    @Override
    public final void a() {
    }

    @Override
    public final void d(Name name, ClassLiteralValue value) {
    }

    @Override
    public final void c(Name name, ClassId enumClassId, Name enumEntryName) {
    }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArgumentVisitor b(ClassId classId, Name name) {
        // Nested annotation arguments get no visitor.
        return null;
    }
}
