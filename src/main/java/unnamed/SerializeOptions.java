/*
 * Field annotation, kept at runtime so reflection can read it, with two flags for serialization
 * and deserialization, both true by default.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SerializeOptions {
    boolean deserialize() default true;
    
    boolean serialize() default true;
}
