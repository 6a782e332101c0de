package reflect;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation, itself marked with {@link MetaAnnotation}.
 */
@MetaAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MetaMarker {}
