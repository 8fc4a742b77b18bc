/*
 * Checks the generated view and data binding classes against their layouts under Robolectric. The
 * first test finds each binding class by listing the directory that holds the compiled
 * ToolbarBinding class. It calls each class's static inflate by reflection into a fresh
 * FrameLayout and gathers every failure into one message instead of stopping at the first. The
 * second test inflates chosen layouts through DataBindingUtil, sets their variables and idles the
 * main looper to run the pending bindings before reading the bound text.
 */
package com.teldatia.clinician.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.teldatia.clinician.BR;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.screens.patient.exchangetargets.ExchangeStringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Builds and creates a bare AppCompatActivity and gives it the app theme, so layouts that use
     * theme attributes inflate as they do in the app.
     */
    private static AppCompatActivity themedActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /**
     * Every binding class of the package that is compiled, inflated through its own inflate: a
     * layout that lacks a view the class binds, or holds one of another type, fails it.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Turning the resource URL into a File needs the classes to sit as files on disk; a URL
        // into a jar would make the File constructor throw.
        File dir = new File(ToolbarBinding.class.getResource("ToolbarBinding.class").toURI()).getParentFile();

        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            // Names ending in BindingImpl.class do not end in Binding.class, so only the binding
            // classes themselves are loaded, not their Impl subclasses.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName("com.teldatia.clinician.databinding." + name.replace(".class", ""));
            // A new parent for each class keeps one inflation from affecting the next.
            ViewGroup parent = new FrameLayout(activity);
            try {
                Object binding;
                try {
                    // Attach is false, so the view is built but not added to the parent.
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout is inflated into its parent
                    binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                // A binding without a root is recorded as a failure rather than thrown.
                if (((ViewBinding) binding).getRoot() == null) {
                    failures.add(cls.getSimpleName() + ": no root");
                }
                // getFields lists public fields, inherited ones included. Each non-static one
                // still null after inflation is recorded as a view the layout lacks, except fields
                // whose names start with m, which are not checked.
                for (Field field : cls.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null
                            && !field.getName().startsWith("m")) {
                        failures.add(cls.getSimpleName() + ": " + field.getName() + " is null");
                    }
                }
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // The floor of 150 makes the test fail if the loop found few classes, so an empty or wrong
        // directory cannot pass.
        assertTrue("inflated " + inflated, inflated > 150);
    }

    /**
     * The data-binding layouts come back from DataBindingUtil as their generated classes, with the
     * included layouts' views in place, and their pending bindings run on the main looper.
     */
    @Test
    public void dataBindingLayoutsComeBackAsTheirBindings() {
        AppCompatActivity activity = themedActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup parent = new FrameLayout(activity);

        // For data-binding layouts, DataBindingUtil returns the Impl subclass.
        ViewDataBinding divider = DataBindingUtil.inflate(inflater, R.layout.list_item_meal_divider, parent, false);
        assertTrue(divider instanceof ListItemMealDividerBindingImpl);
        BindingToolbarBinding toolbar = DataBindingUtil.inflate(inflater, R.layout.binding_toolbar, parent, false);
        assertTrue(toolbar instanceof BindingToolbarBindingImpl);
        // In these two layouts the root view is the bound view itself.
        assertSame(toolbar.getRoot(), toolbar.toolbar);
        BindingThrobberBinding throbber = DataBindingUtil.inflate(inflater, R.layout.binding_throbber, parent, false);
        assertSame(throbber.getRoot(), throbber.throbber);
        BindingPatientBarBinding patientBar = DataBindingUtil.inflate(inflater, R.layout.binding_patient_bar, parent, false);
        assertTrue(patientBar instanceof BindingPatientBarBindingImpl);
        // The field for a view inside an included layout is the same object that findViewById
        // reaches from the root.
        assertSame(patientBar.patientBarPatientName, patientBar.getRoot().findViewById(R.id.patient_bar_patient_name));
        // binding the same root again gives the same binding back
        assertSame(patientBar, BindingPatientBarBinding.bind(patientBar.getRoot()));

        // a meal's exchange row, bound the way the exchange targets screen binds it
        ViewDataBinding row = DataBindingUtil.inflate(inflater, R.layout.list_item_meal_exchange, parent, false);
        assertTrue(row instanceof ListItemMealExchangeBindingImpl);
        ModelExchange exchange = new ModelExchange();
        exchange.name = "Starch";
        exchange.setTarget(2);
        exchange.setTargetMin(1.5);
        exchange.setTargetMax(3);
        // setVariable returns true only for variables this layout declares. config is not one of
        // them, so it returns false.
        assertTrue(row.setVariable(BR.exchange, exchange));
        assertTrue(row.setVariable(BR.stringUtil, new ExchangeStringUtil(activity, true)));
        assertTrue(row.setVariable(BR.useRange, false));
        assertFalse(row.setVariable(BR.config, null));

        // Right after inflation the divider's bindings are still pending; idling the main looper
        // runs them for all five bindings, as the loop checks.
        assertTrue(divider.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        for (ViewDataBinding binding : new ViewDataBinding[] {divider, toolbar, throbber, patientBar, row}) {
            assertFalse(binding.getClass().getSimpleName(), binding.hasPendingBindings());
        }
        ViewGroup rowRoot = (ViewGroup) row.getRoot();
        // The name goes to the first child and the target to the second, where 2 shows as "2"
        // rather than "2.0".
        assertEquals("Starch", ((TextView) rowRoot.getChildAt(0)).getText().toString());
        assertEquals("2", ((TextView) rowRoot.getChildAt(1)).getText().toString());

        // the row follows the observed exchange and the range setting
        exchange.setTarget(2.5);
        // With useRange on, the second child shows min and max as "1.5 - 3". Turning it back off
        // shows 2.5, which proves the earlier setTarget was picked up as well.
        row.setVariable(BR.useRange, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5 - 3", ((TextView) rowRoot.getChildAt(1)).getText().toString());
        row.setVariable(BR.useRange, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.5", ((TextView) rowRoot.getChildAt(1)).getText().toString());
    }
}
