/*
 * Adds a question of the active patient's own, or renames or deletes the one passed in, and hands
 * the server's resulting list back to the caller. mQuestionToEdit fixes the mode for the screen's
 * whole life: null means adding; otherwise the name field is prefilled and a delete item appears
 * in the menu. Done runs validate and then saveQuestion, and the delete item runs deleteQuestion.
 * Both post a request with the active patient's id, show the throbber until an answer comes, offer
 * a retry on failure, and on success call finishWith, which sets RESULT_OK and closes. Back closes
 * with no result, so a caller such as ChooseCustomQuestionTypeActivity gets null data.
 */
package com.teldatia.clinician.customquestion;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.CustomQuestionDefinition;
import com.teldatia.clinician.jsonmapped.LogConfigurationResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Adds a question of the clinician's own to the active patient's log, or, when started with a
 * "customQuestionDefinition", renames or deletes that one. The server answers with the patient's
 * custom questions, which go back to the caller as "customQuestionDefinitions"; a new question's
 * name also goes back as "addedCustomQuestionWithName", so that the caller turns it on.
 */
public class CustomLogQuestionActivity extends RRNoDrawActivity {

    /**
     * Set once in onCreate and never reassigned, so every later add-or-edit branch sees the same
     * mode.
     */
    private CustomQuestionDefinition mQuestionToEdit;
    private EditText mQuestionName;
    private View mThrobber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_log_question);
        // With no such extra this stays null and the screen adds a new question.
        mQuestionToEdit = getIntent().getParcelableExtra("customQuestionDefinition");
        setupClinicianNoDrawerActivity(getString(mQuestionToEdit == null ? R.string.add_custom_question : R.string.edit_custom_question));

        mThrobber = findViewById(R.id.throbber);
        mQuestionName = findViewById(R.id.question_name);
        if (mQuestionToEdit != null) {
            // Only the starting text; saveQuestion reads the field again, so an unchanged name is
            // sent back as it stands.
            mQuestionName.setText(mQuestionToEdit.name);
        }

        findViewById(R.id.done_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A blank name stops here with a dialog and sends no request.
                if (validate()) {
                    saveQuestion();
                }
            }
        });
    }

    /**
     * Only a question being edited can be deleted.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mQuestionToEdit != null) {
            getMenuInflater().inflate(R.menu.delete_menu, menu);
        }
        // Returning true lets the menu show; while adding it is simply empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteQuestion();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validate() {
        // Trimming first makes a name of only spaces count as empty: "   " trims to "" and fails.
        if (!TextUtils.isEmpty(mQuestionName.getText().toString().trim())) {
            return true;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.field_name_is_required, getString(R.string.question)))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
        // The dialog only informs; the screen stays open so a name can be typed.
        return false;
    }

    /**
     * Adding and renaming use the same request; "name_to_edit" names the question renamed.
     */
    private void saveQuestion() {
        final CustomQuestionDefinition definition = new CustomQuestionDefinition();
        // Only the trimmed name is set on the new definition, and it is what gets serialized
        // below.
        definition.name = mQuestionName.getText().toString().trim();
        ObjectNode node = new SAMapper<CustomQuestionDefinition>().toObjectNode(definition);
        node.put("patient_id", app.getActivePatientId());
        if (mQuestionToEdit != null) {
            // The stored old name, not the field's text, picks the question to rename: renaming
            // "Sleep" to "Rest" sends name "Rest" and name_to_edit "Sleep".
            node.put("name_to_edit", mQuestionToEdit.name);
        }

        RRAnalytics.event(screenName(), "ClickedButton", mQuestionToEdit == null ? "AddQuestion" : "EditQuestion", "Nee3shai", true);
        // Stays visible until one of the two callbacks hides it.
        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("save_custom_question_definition", node, app.getCredentials(),
                new SAHTTPDelegate<LogConfigurationResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> body) {
                        mThrobber.setVisibility(View.GONE);
                        // The retry calls saveQuestion afresh, so it rebuilds the request from
                        // whatever the field holds at that moment.
                        genericNetworkFailureWithRetry(type, () -> saveQuestion());
                    }

                    @Override
                    public void requestSuccess(LogConfigurationResponse response, int tag) {
                        mThrobber.setVisibility(View.GONE);
                        // A rename passes null, so only an added question's name is set as
                        // addedCustomQuestionWithName.
                        finishWith(response.customQuestionDefinitions, mQuestionToEdit == null ? definition.name : null);
                    }
                }, 0, LogConfigurationResponse.class, app);
    }

    private void deleteQuestion() {
        // Reached only from the delete item, which onCreateOptionsMenu adds only while
        // mQuestionToEdit is set, so its name is there to read.
        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_id", app.getActivePatientId());
        // The question is named by its stored name; any edit typed into the field is ignored here.
        node.put("name", mQuestionToEdit.name);

        RRAnalytics.event(screenName(), "ClickedButton", "DeleteQuestion", "Oor9eiKa", true);
        mThrobber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("delete_custom_question_definition", node, app.getCredentials(),
                new SAHTTPDelegate<LogConfigurationResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int tag, HashMap<String, Object> body) {
                        mThrobber.setVisibility(View.GONE);
                        genericNetworkFailureWithRetry(type, () -> deleteQuestion());
                    }

                    @Override
                    public void requestSuccess(LogConfigurationResponse response, int tag) {
                        mThrobber.setVisibility(View.GONE);
                        // A deletion adds no question, so no name goes back.
                        finishWith(response.customQuestionDefinitions, null);
                    }
                }, 0, LogConfigurationResponse.class, app);
    }

    private void finishWith(ArrayList<CustomQuestionDefinition> definitions, String addedName) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("customQuestionDefinitions",
                definitions == null ? new ArrayList<CustomQuestionDefinition>() : definitions);
        if (addedName != null) {
            intent.putExtra("addedCustomQuestionWithName", addedName);
        }
        // The result must be set before finish for the caller to receive it;
        // ChooseCustomQuestionTypeActivity treats any non-null intent as a save and closes too.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller gets null data and keeps its own screen open.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public String screenName() {
        return "CustomLogQuestion";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
