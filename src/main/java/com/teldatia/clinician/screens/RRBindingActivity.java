/*
 * Base class whose subclasses supply the toolbar, throbber and nav menu. setupClinicianActivity
 * makes the toolbar the action bar and sets the title. When a subclass returns a patient bar, it
 * fills that bar with the active patient's name and colour.
 */
package com.teldatia.clinician.screens;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.databinding.BindingPatientBarBinding;
import com.teldatia.clinician.nav.BarMenu;

public abstract class RRBindingActivity extends RRBaseActivity {

    public abstract Toolbar getToolbar();

    public abstract View getThrobber();

    /**
     * Caches the application in the inherited app field on first use; setupPatientToolbar calls
     * this first and then reads app directly.
     */
    public Application getApp() {
        if (app == null) {
            app = (Application) getApplication();
        }
        return app;
    }

    public abstract BarMenu getNavBarMenu();

    /**
     * Returns null by default, meaning no patient bar; subclasses that have one override this.
     */
    public BindingPatientBarBinding getPatientBar() {
        return null;
    }

    public void resetTitle(String title) {
        setTitle(title);
        // The title goes on both the activity and the action bar, which may be absent.
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }

    // Standard toolbar stuff used by activities that have nav bar, patient bar, & toolbar
    public void setupClinicianActivity(String title) {
        setSupportActionBar(getToolbar());
        resetTitle(title);
        if (getPatientBar() != null) {
            setupPatientToolbar();
        }
    }

    public void setupPatientToolbar() {
        // With no active patient, the patient bar is left unchanged.
        if (getApp().getActivePatient() == null) return;
        getPatientBar().patientBarPatientName.setText(app.getActivePatient().displayName(this));
        String color = app.getActivePatient().color();

        int parsedColor;
        try {
            parsedColor = Color.parseColor(color);
        }  catch (Exception e) {
            // If Color.parseColor rejects the colour, the name keeps its text, but its colour and
            // the colour bar stay unchanged.
            return;
        }

        getPatientBar().patientBarPatientName.setTextColor(foregroundColorForBackground(color));
        getPatientBar().patientBarColorBar.setBackgroundColor(parsedColor);
    }
}
