/*
 * Declares a method annotation that can be read at runtime. It lists interceptor classes, and
 * @Keep keeps the annotation through code shrinking so reflection can still see it.
 */
package com.oplus.account.netrequest.annotation;

import androidx.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import okhttp3.Interceptor;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface AcIgnoreIntercept {
  // With no classes given, this is an empty array.
  Class<? extends Interceptor>[] value() default {};
}
