/*
 * Base activity for the onboarding screens. On create it takes the shared PatientOnboardingData
 * instance, resolves the patient, gets a screen helper from ClassFactory and sets up the screen
 * sequence. Each screen starts the next one for a result. close() returns a "popAllTheWay" extra,
 * and every earlier screen that receives it finishes as well, so the whole chain unwinds.
 * Subclasses implement next(), which the action_next menu item calls.
 */
package com.teldatia.clinician.screens.patient.onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.teldatia.ClassFactory;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.analytics.RRAnalytics;

public abstract class PatientOnboardingActivity extends RRNoDrawActivity {
    /**
     * Optional extra; when it is absent, the patient already stored in the model is used.
     */
    @InjectExtra(value = "patientId", optional = true) private Integer patientId;
    public PatientOnboardingScreenHelper mHelper;
    public PatientOnboardingData model;

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    /**
     * Returns RESULT_OK with "popAllTheWay" so that each earlier onboarding screen closes as well,
     * and finishes without animation.
     */
    public void close() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("popAllTheWay", true);
        setResult(RESULT_OK, resultIntent);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
    }

    /**
     * The position comes from the helper, looked up by this class. For example, with 5 screens,
     * index 4 closes and index 2 moves to screen 3.
     */
    public void moveToNextScreenOrClose() {
        int index = screenSequenceIndex();
        if (index + 1 >= mHelper.screenCount()) {
            close();
        }
        else {
            moveToScreen(index + 1);
        }
    }

    /**
     * If the helper has no class for the index, onboarding closes. Otherwise the screen is started
     * for a result so that this activity sees the pop signal.
     */
    public void moveToScreen(int index) {
        Class clazz = mHelper.getClass(index);
        if (clazz == null) {
            close();
            return;
        }
        Intent intent = new Intent(this,clazz);
        startActivityForResult(intent, 44);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Any result carrying "popAllTheWay" is passed up and this screen finishes, whatever the
     * request or result code. Other results are ignored, so going back from the next screen simply
     * shows this one again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.hasExtra("popAllTheWay")) {
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(R.anim.nothing, R.anim.nothing);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The diagnosis screen logs leaving as closing onboarding; every other screen logs it as a
        // previous step.
        if (!(this instanceof PatientOnboardingDiagnosis)) {
            RRAnalytics.event(this.screenName(), "ClickedButton", "PreviousStep", "Ciecoor0", true);
        }
        else {
            RRAnalytics.event(this.screenName(), "ClickedButton", "CloseOnboard", "euC3eix2", true);
        }

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The model must be set before setupPatient, which reads it. The helper must exist before
     * setupScreenSequence, which delegates to it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = PatientOnboardingData.instance();
        setupPatient();
        mHelper = ClassFactory.getInstance().getPatientOnboardingScreenHelper(app, model);
        setupScreenSequence();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_next) {
            next();
        }
        return true;
    }

    @Override
    public void onStart() {
        turnOffPopups();
        super.onStart();
    }

    /**
     * Passes the 1-based position (index + 1) and the sequence count into the step string.
     */
    public void onboardingResetTitle() {
        resetTitle(String.format(getString(R.string.onboard_step_x_of_x), screenSequenceIndex() + 1, screenSequenceCount()));
    }

    public abstract void next();

    /**
     * Returns early when there is no patient, no bar view or no app. If the colour string fails to
     * parse, the name is already set but the bar and text colours stay unchanged.
     */
    public void redoPatientBar() {
        if (model.patient == null) {
            return;
        }
        View colorBar = findViewById(R.id.patient_bar_color_bar);
        if (colorBar == null || app == null) {
            return;
        }
        TextView text = (TextView) findViewById(R.id.patient_bar_patient_name);
        String patientName = model.patient.displayName(this);
        text.setText(patientName);
        String colorString = model.patient.color();
        int c;
        try {
             c = Color.parseColor(colorString);
        }
        catch (Exception e) {
            return;
        }
        text.setTextColor(RRBaseActivity.foregroundColorForBackground(colorString));
        colorBar.setBackgroundColor(c);
    }

    /**
     * The count depends on the current index because the helper computes it from that position.
     */
    public int screenSequenceCount() {
        return mHelper.screenSequenceCount(screenSequenceIndex());
    }

    public int screenSequenceIndex() {
        return mHelper.screenSequenceIndex(this.getClass());
    }

    public void setupClinicianNoDrawerActivity(String title) {
        super.setupClinicianNoDrawerActivity(title);
        redoPatientBar();
    }

    /**
     * When patientId is given, the patient is looked up and stored in the model; otherwise the
     * model's patient is reused. finish() only schedules closing, so redoPatientBar still runs
     * after it.
     */
    public void setupPatient() {
        Patient patient;
        if (patientId != null) {
            patient = app.getPatientWithId(patientId);
            model.setPatient(patient);
        }
        else {
            patient = model.patient;
        }
        if (patient == null) {
            finish();
        }

        redoPatientBar();
    }

    public void setupScreenSequence() {
        mHelper.setupScreenSequence();
    }
}
