/*
 * Shows an info screen, then a survey parsed from the survey_json extra, and closes with RESULT_OK
 * once the survey is submitted. onCreate builds a SurveyState with a validator and this activity
 * as submit handler. The survey list stays hidden until the info Done button hides the info and
 * binds the RecyclerView to that state. onStart and onStop add and remove one lazily created
 * state-change listener. Validation failures appear as short toasts.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityTakeMedicalQuestionnaireBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.surveyandroid.DefaultOnSurveyStateChangedListener;
import com.teldatia.surveyandroid.OnSurveyStateChangedListener;
import com.teldatia.surveyandroid.SpaceOnLastItemDecoration;
import com.teldatia.surveyandroid.SubmitSurveyHandler;
import com.teldatia.surveyandroid.SurveyQuestionAdapter;
import com.teldatia.surveyandroid.SurveyQuestionItemAnimator;
import com.teldatia.surveyandroid.SurveyQuestions;
import com.teldatia.surveyandroid.SurveyState;
import com.teldatia.surveyandroid.condition.CustomConditionHandler;
import com.teldatia.surveyandroid.validation.DefaultValidator;
import com.teldatia.surveyandroid.validation.FailedValidationListener;
import com.teldatia.surveyandroid.validation.Validator;

public class TakeMedicalQuestionnaireDemo extends RRNoDrawActivity implements FailedValidationListener, SubmitSurveyHandler {
    private static final String TAG = "MedicalQuestionnaire";

    @InjectExtra("title")
    private String title;

    @InjectExtra("info_text")
    private String infoText;

    @InjectExtra("survey_json")
    private String surveyNativeJSON;

    /**
     * Created in onCreate and used by the adapter and the listener registration in onStart and
     * onStop. Those callbacks rely on it being non-null.
     */
    private SurveyState mState;
    private OnSurveyStateChangedListener mOnSurveyStateChangedListener;

    private ActivityTakeMedicalQuestionnaireBinding binding;

    /**
     * Returns the full display height in pixels, which is passed to SpaceOnLastItemDecoration in
     * setupRecyclerView.
     */
    private int getDisplayHeightPixels() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void hideInfo() {
        binding.infoContainer.setVisibility(View.GONE);
    }

    /**
     * The result is set before finish so the caller receives RESULT_OK; the vertical pop
     * transition is applied after finishing.
     */
    private void onDone() {
        setResult(RESULT_OK);
        finish();
        transitionPopVertical();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SpaceOnLastItemDecoration(getDisplayHeightPixels()));
        binding.recyclerView.setItemAnimator(new SurveyQuestionItemAnimator());
        // The adapter reads the state built in onCreate, so this must run after createSurveyState.
        // It is reached only from the info Done button.
        binding.recyclerView.setAdapter(new SurveyQuestionAdapter(this, mState));
    }

    private void setupSurvey() {
        binding.surveyContainer.setVisibility(View.VISIBLE);
        setupRecyclerView();
    }

    /**
     * initFilter is called last, after the validator, the custom condition handler and the submit
     * handler have been set on the state.
     */
    public SurveyState createSurveyState(SurveyQuestions surveyQuestions) {
        return new SurveyState(surveyQuestions)
                .setValidator(getValidator())
                .setCustomConditionHandler(getCustomConditionHandler())
                .setSubmitSurveyHandler(this)
                .initFilter();
    }

    /**
     * Returns null, so the state is given no custom condition handler.
     */
    public CustomConditionHandler getCustomConditionHandler() {
        return null;
    }

    public OnSurveyStateChangedListener getOnSurveyStateChangedListener() {
        // Created once and cached so that onStop removes the same instance onStart added; a new
        // instance each call would leave the first one registered. It needs the binding, so it
        // only works after onCreate.
        if (mOnSurveyStateChangedListener == null) {
            mOnSurveyStateChangedListener = new DefaultOnSurveyStateChangedListener(this, binding.recyclerView);
        }

        return mOnSurveyStateChangedListener;
    }

    public Validator getValidator() {
        return new DefaultValidator(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTakeMedicalQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(title);
        // Hidden until the user dismisses the info text; setupSurvey makes it visible again.
        binding.surveyContainer.setVisibility(View.GONE);

        binding.infoTextView.setText(infoText);
        binding.infoDoneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideInfo();
                setupSurvey();
            }
        });


        // Parsed from the extra on every onCreate. savedInstanceState is not consulted, so a
        // recreated activity starts the survey afresh.
        SurveyQuestions surveyQuestions = SurveyQuestions.createSurveyQuestionsFromJsonString(this, surveyNativeJSON);
        mState = createSurveyState(surveyQuestions);
    }

    @Override
    public void onStart() {
        super.onStart();
        mState.addOnSurveyStateChangedListener(getOnSurveyStateChangedListener());
    }

    @Override
    public void onStop() {
        super.onStop();
        mState.removeOnSurveyStateChangedListener(getOnSurveyStateChangedListener());
    }

    @Override
    public void validationFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The answers in json and meta are not used here; submitting only closes the screen with
     * RESULT_OK.
     */
    @Override
    public void submit(String json, String meta) {
        onDone();
    }
}
