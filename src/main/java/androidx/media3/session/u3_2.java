/*
 * Documented type-use annotation with no members; its source retention keeps it out of compiled
 * class files.
 */
package androidx.media3.session;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface u3_2 {}
