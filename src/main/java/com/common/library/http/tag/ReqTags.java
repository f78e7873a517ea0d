/*
 * Request marker that can go on methods or types and is kept at run time, so reflection can read
 * it. Through @Inherited, a class-level use also applies to subclasses.
 */
package com.common.library.http.tag;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *     desc   : 请求注解
 */
@Target({ElementType.METHOD,ElementType.TYPE})
@Inherited
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ReqTags {

    String[] extdParams() default {};
    int[] extdCmdParams() default {};
    String value() default "";
}
