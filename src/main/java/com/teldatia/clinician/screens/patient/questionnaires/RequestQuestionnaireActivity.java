/*
 * Runs a step-by-step flow inside one fragment container for requesting a questionnaire for the
 * active patient. The flow starts with SelectQuestionnaireFragment, moves to
 * QuestionnaireTypeActionFragment when a type is chosen, and can go on to
 * RequestRepeatedQuestionnaireFragment. As the RequestEventListener of these fragments, it turns
 * their events into screen changes or into a "request_questionnaire_completion" call. On success
 * it returns RESULT_OK with a "reload" extra and finishes, which tells MedicalQuestionnaires to
 * refresh. The demo action loads a questionnaire definition JSON from assets and opens
 * TakeMedicalQuestionnaireDemo.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityFragmentBinding;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class RequestQuestionnaireActivity extends RRBaseActivity implements RequestEventListener {

  private ActivityFragmentBinding binding;

  /**
   * Reads the named file under the medicalQuestionnaireDefs assets folder and decodes it as UTF-8.
   * The buffer is sized from available() and filled by a single read. An IOException is printed
   * and the method returns null.
   */
  private static String loadFromAsset(String filename, AssetManager assets) {
    String json = null;
    try {
      String questionnaireDefsDirectory = "medicalQuestionnaireDefs";
      InputStream is = assets.open(questionnaireDefsDirectory + "/" + filename);
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return json;
  }

  private void showQuestionnaireActions(QuestionnaireType type) {
    Fragment questionnaireTypeActionFragment = new QuestionnaireTypeActionFragment();
    Bundle args = new Bundle();
    // The type travels as its ordinal; the fragment maps it back through values().
    args.putInt(QuestionnaireTypeActionFragment.QUESTIONNAIRE_TYPE_ARG, type.ordinal());
    questionnaireTypeActionFragment.setArguments(args);

    // replace plus addToBackStack lets Back pop to the previous step. The four animations cover
    // enter, exit, pop-enter and pop-exit.
    getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(R.id.fragment_container, questionnaireTypeActionFragment)
            .addToBackStack(null) // For back button
            .commit();
  }

  private void showSelectQuestionnaire() {
    SelectQuestionnaireFragment selectQuestionnaireFragment = new SelectQuestionnaireFragment();
    // The first step is added without a back stack entry, so Back from it leaves the activity.
    getSupportFragmentManager().beginTransaction()
            .add(R.id.fragment_container, selectQuestionnaireFragment)
            .commit();
  }

  @Override
  public void finish() {
    super.finish();
    // Applied after super.finish() so the closing screen slides down, mirroring the slide-up used
    // when MedicalQuestionnaires opens it.
    overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFragmentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Only on a fresh start; after recreation the fragment manager restores the current step, and
    // adding again would stack a duplicate.
    if (savedInstanceState == null) {
      showSelectQuestionnaire();
    }
  }

  @Override
  public void onTypeSelected(QuestionnaireType type) {
    showQuestionnaireActions(type);
  }

  @Override
  public void requestOnce(QuestionnaireType type) {
    ObjectNode dataNode = new ObjectMapper().createObjectNode();
    dataNode.put("patient_id", app.getActivePatientId());
    dataNode.put("questionnaire_type", type.strType());
    // "once" here and "repeated" in requestRepeated are the two completion types sent to the
    // server.
    dataNode.put("completion_type", "once");

    requestQuestionnaireCompletion(dataNode);
  }

  /**
   * Shared by both request kinds; the given body is sent as is.
   */
  public void requestQuestionnaireCompletion(ObjectNode dataNode) {
    binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    new SAHTTPRequest<>("request_questionnaire_completion", dataNode, app.getCredentials(),
      new SAHTTPDelegate<EmptyResponse>() {

        private void retryRequestCompletion(ObjectNode dataNode) {
          requestQuestionnaireCompletion(dataNode);
        }

        @Override
        public void requestFailed(FailureType failureType, String reason, int httpStatusCode, HashMap<String, Object> extra) {
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          // The retry action resends the same body.
          genericNetworkFailureWithRetry(failureType, () -> retryRequestCompletion(dataNode));
        }

        @Override
        public void requestSuccess(EmptyResponse response, int statusCode) {
          binding.throbberLayout.throbber.setVisibility(View.GONE);
          Intent result = new Intent();
          // Read by MedicalQuestionnaires.onActivityResult, which checks only that the extra is
          // present.
          result.putExtra("reload", true);
          setResult(RESULT_OK, result);
          finish();
        }

      }, 0, EmptyResponse.class, app);
  }

  @Override
  public void requestRepeated(QuestionnaireType type, Integer howOftenDays, Integer howManyTimes) {
    ObjectMapper mapper = new ObjectMapper();
    ObjectNode dataNode = mapper.createObjectNode();
    dataNode.put("patient_id", app.getActivePatientId());
    dataNode.put("questionnaire_type", type.strType());
    dataNode.put("completion_type", "repeated");

    ObjectNode scheduleNode = mapper.createObjectNode();
    // The schedule is nested under "schedule". how_often_days is already a day count, so two weeks
    // arrives as 14.
    scheduleNode.put("how_often_days", howOftenDays);
    scheduleNode.put("how_many_times", howManyTimes);
    dataNode.put("schedule", scheduleNode);

    requestQuestionnaireCompletion(dataNode);
  }

  @Override
  public void showRepeatRequestOptions(QuestionnaireType type) {
    Fragment requestRepeatedQuestionnaireFragment = new RequestRepeatedQuestionnaireFragment();
    Bundle args = new Bundle();
    // Uses the repeat fragment's own key, which has the same value as the action fragment's.
    args.putInt(RequestRepeatedQuestionnaireFragment.QUESTIONNAIRE_TYPE_ARG, type.ordinal());
    requestRepeatedQuestionnaireFragment.setArguments(args);

    getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .replace(R.id.fragment_container, requestRepeatedQuestionnaireFragment)
            .addToBackStack(null) // For back button
            .commit();
  }

  @Override
  public void showSurveyDemo(QuestionnaireType type) {
    // The asset filename comes from the type, and the JSON is passed to the demo with the type's
    // title and info text.
    String surveyJson = loadFromAsset(type.assetsFilename(), getAssets());
    Intent i = new Intent(RequestQuestionnaireActivity.this, TakeMedicalQuestionnaireDemo.class);
    i.putExtra("survey_json", surveyJson);
    i.putExtra("title", type.title(this));
    i.putExtra("info_text", type.info(this));
    startActivity(i);
    transitionPushVertical();
  }

}
