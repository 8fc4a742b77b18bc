package com.teldatia.clinician.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen's field that ExtraInjector fills from the intent extra of that name. A missing
 * extra is an error unless the field is optional.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectExtra {
    String value();

    boolean optional() default false;
}
