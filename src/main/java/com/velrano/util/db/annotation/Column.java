/*
 * Marks a field as a stored column under the given name. isId makes it the primary key,
 * auto-incremented for int, Integer, long or Long fields. Runtime retention lets it be read by
 * reflection.
 */
package com.velrano.util.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段对应的列名；isId 为主键（int/long 主键自增）
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name();

    boolean isId() default false;
}
