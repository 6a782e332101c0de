/*
 * Fills one header per visitor from a Kotlin class's metadata annotation. Each collector is built
 * with a visitor and, when it receives an annotation's string array, writes it into that visitor's
 * header field. D1 and data collectors write data, D2 and strings collectors write strings, and
 * the bytes collector writes serializedIrFields. A second array for the same field replaces the
 * first; arrays are never merged.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

/**
 * What the metadata visitors read from a class's Kotlin annotations; null or 0 where absent.
 */
public final class ClassHeaderData {
    public KotlinClassHeader.Kind kind;
    public int[] metadataVersion;
    public String extraString;
    public int extraInt;
    public String packageName;
    /**
     * Set by both D1ArgumentCollector and DataArgumentCollector, whichever is called last.
     */
    public String[] data;
    /**
     * Set by both D2ArgumentCollector and StringsArgumentCollector, whichever is called last.
     */
    public String[] strings;
    /**
     * Set only by BytesArgumentCollector, which receives the array as strings.
     */
    public String[] serializedIrFields;
}

/** Stores the d1 array as the header's data. */
final class D1ArgumentCollector extends AnnotationArgumentCollector {
    /**
     * Writes into the header the visitor holds at the time of the call, not a header captured when
     * the collector was built.
     */
    private final ClassHeaderVisitor visitor;

    D1ArgumentCollector(ClassHeaderVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void consumeStrings(String[] strings) {
        visitor.header.data = strings;
    }
}

/** Stores the d2 array as the header's strings. */
final class D2ArgumentCollector extends AnnotationArgumentCollector {
    private final ClassHeaderVisitor visitor;

    D2ArgumentCollector(ClassHeaderVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void consumeStrings(String[] strings) {
        visitor.header.strings = strings;
    }
}

/** Stores the data (or filePartClassNames) array as the header's data. */
final class DataArgumentCollector extends AnnotationArgumentCollector {
    private final MetadataVisitor visitor;

    DataArgumentCollector(MetadataVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void consumeStrings(String[] strings) {
        visitor.header.data = strings;
    }
}

/** Stores the strings array as the header's strings. */
final class StringsArgumentCollector extends AnnotationArgumentCollector {
    private final MetadataVisitor visitor;

    StringsArgumentCollector(MetadataVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void consumeStrings(String[] strings) {
        visitor.header.strings = strings;
    }
}

/** Stores the b array as the header's serialized IR. */
final class BytesArgumentCollector extends AnnotationArgumentCollector {
    /**
     * A DataVisitor, unlike the other collectors, which take a ClassHeaderVisitor or a
     * MetadataVisitor.
     */
    private final DataVisitor visitor;

    BytesArgumentCollector(DataVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void consumeStrings(String[] strings) {
        visitor.header.serializedIrFields = strings;
    }
}
