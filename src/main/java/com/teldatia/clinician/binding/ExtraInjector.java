/*
 * Walks the screen's class hierarchy, reading each field's @InjectExtra and copying the matching
 * extra into it by reflection. A required extra with no key throws. A key whose value is null
 * leaves the field at its initial value. A value of the wrong type throws too.
 */
package com.teldatia.clinician.binding;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * Fills a screen's @InjectExtra fields (its own and its superclasses') from its intent's extras.
 */
public class ExtraInjector {

    public static void bind(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        // getDeclaredFields returns only a class's own fields, so each superclass is visited in
        // turn; the loop stops at Activity so framework fields are never scanned.
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectExtra inject = field.getAnnotation(InjectExtra.class);
                if (inject == null) continue;
                // A required extra must be there; it may be there with a null value
                if (extras == null || !extras.containsKey(inject.value())) {
                    if (!inject.optional()) {
                        throw new IllegalStateException("Required extra '" + inject.value() + "' missing for "
                                + c.getSimpleName() + "." + field.getName());
                    }
                    continue;
                }
                Object value = extras.get(inject.value());
                // Skipping null keeps the field's own initial value, which also keeps a primitive
                // field from being handed null.
                if (value == null) continue;
                try {
                    field.setAccessible(true);
                    // Field.set unboxes a boxed value for a primitive field, but a value of
                    // another type, such as an Integer extra for a String field, fails here.
                    field.set(activity, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new IllegalStateException("Extra '" + inject.value() + "' doesn't fit "
                            + c.getSimpleName() + "." + field.getName(), e);
                }
            }
        }
    }
}
