/*
 * Fills a shared ClassHeaderData from a metadata annotation's arguments. The version and
 * multifileClassName arguments are stored directly by visit. The data, filePartClassNames and
 * strings arrays go to collectors built around this visitor, and every other argument is ignored.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

/**
 * Reads the version, multifile class name, data and strings arguments of a metadata annotation.
 */
public final class MetadataVisitor implements KotlinJvmBinaryClass.AnnotationArgumentVisitor {

    public final ClassHeaderData header;

    public MetadataVisitor(ClassHeaderData header) { this.header = header; }

    @Override
    public final KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
        String annArg = name.asString();
        // data and filePartClassNames share one collector type, so DataArgumentCollector handles
        // both arrays the same way.
        if ("data".equals(annArg) || "filePartClassNames".equals(annArg)) return new DataArgumentCollector(this);
        else if ("strings".equals(annArg)) return new StringsArgumentCollector(this);
        else return null;
    }

    @Override
    public final void visit(Name name, Object value) {
        String annArg = name.asString();
        if ("version".equals(annArg)) {
            // A version that is not an int[] leaves the previous metadataVersion in place.
            if (value instanceof int[]) { header.metadataVersion = (int[]) value; }
        } else if ("multifileClassName".equals(annArg)) {
            // Unlike version, a non-string multifileClassName clears extraString to null instead
            // of keeping its old value.
            header.extraString = (value instanceof String) ? (String)value : null;
        }
    }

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
