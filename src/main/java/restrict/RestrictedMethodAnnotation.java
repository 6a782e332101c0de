/*
 * A source-only annotation for methods. Its nested source-only annotation has an empty target
 * list, so it can be placed on no declaration.
 */
package restrict;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface RestrictedMethodAnnotation {
  @Retention(RetentionPolicy.SOURCE)
  @Target({})
  @interface EmptyTargetAnnotation {}
}
