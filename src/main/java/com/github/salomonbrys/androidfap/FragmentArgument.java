/*
 * Marks a type with an argument name and that argument's class.
 */
package com.github.salomonbrys.androidfap;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
public @interface FragmentArgument {
    String name();
    Class<?> type();
}
