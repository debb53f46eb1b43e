/*
 * Runtime-retained method annotation in which name is required, while value defaults to empty and
 * enabled defaults to false when omitted.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodOptions {
	String name();

	String value() default "";

	boolean enabled() default false;
}
