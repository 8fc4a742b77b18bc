/*
 * Stand-in for the data-binding runtime's DataBindingUtil (not served by any registry): inflating
 * a layout, or setting it as an activity's content, and binding it.
 *
 * Mapping from layout to binding class: no generated mapper exists here, so the class is found by
 * the data-binding naming rule. The layout's resource package and entry name give
 * "<package>.databinding.<LayoutNameInCamelCase>BindingImpl" (list_item_meal_divider in
 * com.teldatia.clinician gives com.teldatia.clinician.databinding.ListItemMealDividerBindingImpl);
 * when there is no such class, a concrete "<...>Binding" is taken. The class must extend
 * ViewDataBinding and have a (DataBindingComponent, View) constructor. A layout with neither
 * class is not a data-binding layout, and binding it gives null.
 */
package androidx.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Inflates data-binding layouts and returns their bindings.
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /**
     * Sets the component that the bindings get when none is given.
     */
    public static void setDefaultComponent(@Nullable DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * Inflates layoutId as LayoutInflater.inflate does and returns the binding of its root.
     */
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate answered the parent; the layout's root is the child it just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * Sets layoutId as the activity's content and returns the binding of its root.
     */
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity,
            int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /**
     * Binds root, the root of an inflated layoutId; a root bound before gives its binding back.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        Class<?> bindingClass = bindingClassFor(root.getResources(), layoutId);
        if (bindingClass == null) {
            return null;
        }
        try {
            return (T) bindingClass.getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, root);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The binding class of layoutId by the naming rule at the top of this file, or null.
     */
    private static Class<?> bindingClassFor(Resources resources, int layoutId) {
        String layoutName = resources.getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder(resources.getResourcePackageName(layoutId))
                .append(".databinding.");
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        for (String suffix : new String[] {"BindingImpl", "Binding"}) {
            try {
                Class<?> candidate = Class.forName(className + suffix, true,
                        DataBindingUtil.class.getClassLoader());
                if (ViewDataBinding.class.isAssignableFrom(candidate)
                        && !Modifier.isAbstract(candidate.getModifiers())) {
                    return candidate;
                }
            } catch (ClassNotFoundException e) {
                // not this one; try the next name
            }
        }
        return null;
    }
}
