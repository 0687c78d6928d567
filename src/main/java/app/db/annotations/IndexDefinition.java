/*
 * Describes one index entry: a required name, plus direction and position that default to
 * ascending and zero.
 */
package app.db.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface IndexDefinition {
    public abstract boolean ascending() default true;

    public abstract String indexName();

    public abstract int order() default 0;
}
