/*
 * Lists the active patient's questionnaires in two lists, completed questionnaires and requested
 * tasks, and a radio selector decides which list is visible. Both lists are filled from one server
 * response, fetched on create and again after RequestQuestionnaireActivity reports a successful
 * request. Tapping a completed questionnaire opens ViewMedicalQuestionnaire. Tapping a task that
 * is neither deleted nor completed asks for confirmation and then sends a delete request. The
 * delete reply rebuilds both lists. The throbber is shown while each request runs and hidden in
 * both the success and failure callbacks.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityMedicalQuestionnairesBinding;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnaireTask;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class MedicalQuestionnaires extends RRDrawActivity {

  private ActivityMedicalQuestionnairesBinding binding;

  /**
   * Matched in onActivityResult to recognise the result of RequestQuestionnaireActivity.
   */
  private static int REQUEST_QUESTIONNAIRE_REQUEST_CODE = 1;

  private void askToDeleteTask(MedicalQuestionnaireTask task) {
    // The dialog shows the task's questionnaire type as its title and its due date as its message.
    // Cancel only dismisses; Delete starts the request.
    new AlertDialog.Builder(this)
            .setTitle(task.questionnaireTypeStr(this))
            .setMessage(task.forCompletionDateStr())
            .setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
              dialog.dismiss();
            })
            .setPositiveButton(R.string.delete, (dialog, which) -> {
              confirmDeleteTask(task, dialog, which);
            })
            .create().show();
  }

  private void confirmDeleteTask(MedicalQuestionnaireTask task, DialogInterface dialog, int which) {
    deleteTask(task);
  }

  private void deleteTask(MedicalQuestionnaireTask task) {
    // The request body identifies the task and the patient it belongs to.
    ObjectNode dataNode = new ObjectMapper().createObjectNode();
    dataNode.put("patient_id", app.getActivePatientId());
    dataNode.put("medical_questionnaire_task_id", task.refId);

    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("delete_medical_questionnaire_task", dataNode, app.getCredentials(),
      new SAHTTPDelegate<MedicalQuestionnairesResponse>() {

        private void retryDeleteTask() {
          fetchQuestionnaires();
        }

        @Override
        public void requestFailed(FailureType failureType, String reason, int httpStatusCode, HashMap<String, Object> extra) {
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          genericNetworkFailureWithRetry(failureType, () -> retryDeleteTask());
        }

        @Override
        public void requestSuccess(MedicalQuestionnairesResponse response, int statusCode) {
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          // The delete reply is parsed as a full MedicalQuestionnairesResponse, so both lists are
          // rebuilt from it without a second fetch.
          setupAdapters(response);
        }

      }, 0, MedicalQuestionnairesResponse.class, app);
  }

  private void fetchQuestionnaires() {
    ObjectNode dataNode = new ObjectMapper().createObjectNode();
    dataNode.put("patient_id", app.getActivePatientId());

    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("get_all_medical_questionnaires", dataNode, app.getCredentials(),
            new SAHTTPDelegate<MedicalQuestionnairesResponse>() {

              private void retryFetchQuestionnaires() {
                fetchQuestionnaires();
              }

              @Override
              public void requestFailed(FailureType failureType, String reason, int httpStatusCode, HashMap<String, Object> extra) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The retry action repeats this same fetch.
                genericNetworkFailureWithRetry(failureType, () -> retryFetchQuestionnaires());
              }

              @Override
              public void requestSuccess(MedicalQuestionnairesResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                setupAdapters(response);
              }

            }, 0, MedicalQuestionnairesResponse.class, app);
  }

  private void onQuestionnaireTypeChecked(RadioGroup radioGroup, int checkedId) {
    // Each list is visible only while its own button is checked; any other id hides both.
    binding.completedRecyclerView.setVisibility(checkedId == R.id.select_completed_button ? View.VISIBLE : View.GONE);
    binding.requestedRecyclerView.setVisibility(checkedId == R.id.select_requested_button ? View.VISIBLE : View.GONE);
  }

  private void setupAdapters(MedicalQuestionnairesResponse response) {
    // Fresh adapters are built on every response and replace the previous ones, so the lists
    // always show the latest server data.
    CompletedQuestionnaireAdapter completedQuestionnaireAdapter = new CompletedQuestionnaireAdapter(this, response.questionnaires, questionnaire -> showQuestionnaire(questionnaire));
    binding.completedRecyclerView.setAdapter(completedQuestionnaireAdapter);

    RequestedQuestionnaireAdapter requestedQuestionnaireAdapter = new RequestedQuestionnaireAdapter(this, response.questionnaireTasks, new RequestedQuestionnaireAdapter.OnQuestionnaireTaskSelectedListener() {

      @Override
      public void onSelected(MedicalQuestionnaireTask task) {
        // Only open tasks can be deleted; taps on deleted or completed tasks do nothing.
        if (!(task.deleted || task.completed)) {
          askToDeleteTask(task);
        }
      }

    });
    binding.requestedRecyclerView.setAdapter(requestedQuestionnaireAdapter);
  }

  private void showQuestionnaire(MedicalQuestionnairesResponse.Questionnaire questionnaire) {
    Intent intent = new Intent(this, ViewMedicalQuestionnaire.class);
    // A questionnaire object can go into an Intent extra only because it is Serializable or
    // Parcelable.
    intent.putExtra("questionnaire", questionnaire);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
  }

  private void showSelectQuestionnaire() {
    Intent intent = new Intent(this, RequestQuestionnaireActivity.class);
    // Started for a result so that a successful new request can trigger a reload here.
    startActivityForResult(intent, REQUEST_QUESTIONNAIRE_REQUEST_CODE);
    overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
  }

  @Override
  public BarMenu barMenu() {
    return binding.navBarMenu;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_QUESTIONNAIRE_REQUEST_CODE) {
      // RequestQuestionnaireActivity sets "reload" after a successful request. The list is
      // refetched and the requested tab is selected so the new task is in view. check() fires the
      // change listener, which switches list visibility.
      if (data != null && data.hasExtra("reload")) {
        fetchQuestionnaires();
        binding.questionnaireTypeSelector.check(R.id.select_requested_button);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMedicalQuestionnairesBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupClinicianActivity(getString(R.string.medical_questionnaires), false, R.drawable.patient_menu_epcots);

    // This is checked before the listener is attached, so the initial visibility of the two lists
    // comes from the layout rather than from onQuestionnaireTypeChecked.
    binding.questionnaireTypeSelector.check(R.id.select_completed_button);
    binding.questionnaireTypeSelector.setOnCheckedChangeListener((radioGroup, checkedId) -> onQuestionnaireTypeChecked(radioGroup, checkedId));

    binding.completedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.requestedRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    binding.requestButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        showSelectQuestionnaire();
      }

    });

    // Initial load; the lists stay without adapters until this request succeeds.
    fetchQuestionnaires();
  }

  @Override
  public View throbber() {
    return binding.throbberLayout.throbber;
  }

  @Override
  public Toolbar toolbar() {
    return binding.toolbarLayout.toolbar;
  }

}
