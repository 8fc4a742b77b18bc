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
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                InjectExtra inject = field.getAnnotation(InjectExtra.class);
                if (inject == null) continue;
                Object value = extras == null ? null : extras.get(inject.value());
                if (value == null) {
                    if (!inject.optional()) {
                        throw new IllegalStateException("Required extra '" + inject.value() + "' missing for "
                                + c.getSimpleName() + "." + field.getName());
                    }
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(activity, value);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    throw new IllegalStateException("Extra '" + inject.value() + "' doesn't fit "
                            + c.getSimpleName() + "." + field.getName(), e);
                }
            }
        }
    }
}
