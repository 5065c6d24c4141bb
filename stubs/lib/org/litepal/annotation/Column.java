/*
 * Stand-in for LitePal's org.litepal.annotation.Column (not served by any registry): only the
 * member the app's models use, defaultValue, read at run time by the DataSupport stand-in.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** SQL default of the column; also written when the field is null at save time. Empty = none. */
    String defaultValue() default "";
}
