/*
 * A field annotation kept at runtime for reflection, holding a column definition string that
 * defaults to empty.
 */
package com.ixmerex.csdk.framework.component.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.FIELD)
public @interface ColumnInfo {

    String definition() default "";
}
