/*
 * Field annotation, kept at runtime, listing plain and unique index entries in two arrays that
 * default to empty, plus a unique flag defaulting to false.
 */
package app.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Indices {
    public abstract IndexDefinition[] indexNames() default {};

    public abstract boolean unique() default false;

    public abstract IndexDefinition[] uniqueNames() default {};
}
