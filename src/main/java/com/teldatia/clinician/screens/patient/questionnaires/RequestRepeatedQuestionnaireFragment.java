/*
 * Collects the schedule for a repeated questionnaire request: an interval number with a unit of
 * days, weeks or months, and a number of repetitions. On Done, both fields are validated, the
 * interval is converted to days, and the host's requestRepeated receives the type, the day count
 * and the repetition count. The type arrives as an enum ordinal in the arguments, and the host
 * must implement RequestEventListener.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentRequestRepeatedQuestionnaireBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

public class RequestRepeatedQuestionnaireFragment extends Fragment {

  private FragmentRequestRepeatedQuestionnaireBinding binding;

  private RequestEventListener mListener;

  private QuestionnaireType mType;

  public static final String QUESTIONNAIRE_TYPE_ARG = "questionnaire_type_arg";

  private boolean isPositiveInteger(String text) {
    // Digits only, so signs, decimals and inner spaces fail. Zero and values beyond the int range
    // fail. Leading zeros pass.
    if (!text.matches("\\d+")) {
      return false;
    }
    try {
      // The regex already excludes signs, so a parse failure here can only mean a value too large
      // for an int, such as "3000000000".
      return Integer.parseInt(text) > 0;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Checks run in field order, and the first failure shows its own toast and stops. Text made only
   * of spaces passes the empty check, trims to "", fails the digit regex and gets the "must be a
   * number" message.
   */
  private boolean isValid() {
    if (TextUtils.isEmpty(binding.oftenEdit.getText())) {
      Toast.makeText(getContext(), R.string.please_answer_how_often, Toast.LENGTH_SHORT).show();
      return false;
    }

    if (!isPositiveInteger(binding.oftenEdit.getText().toString().trim())) {
      Toast.makeText(getContext(), R.string.how_often_must_be_a_number, Toast.LENGTH_SHORT).show();
      return false;
    }

    if (TextUtils.isEmpty(binding.timesEdit.getText())) {
      Toast.makeText(getContext(), R.string.please_answer_how_many_times, Toast.LENGTH_SHORT).show();
      return false;
    }

    if (!isPositiveInteger(binding.timesEdit.getText().toString().trim())) {
      Toast.makeText(getContext(), R.string.how_many_times_must_be_a_number, Toast.LENGTH_SHORT).show();
      return false;
    }

    return true;
  }

  private void setupPatientToolbar(View view) {
    RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), view);
  }

  private void setupTitle(String title) {
    binding.toolbarLayout.toolbar.setTitle(title);
  }

  private void submit() {
    int oftenDays;
    // The unit multiplier in days is 7 for weeks, 30 for months, and 1 for days or when nothing is
    // checked.
    if (binding.oftenSelector.getCheckedRadioButtonId() == R.id.weeks) {
      oftenDays = 7;
    } else if (binding.oftenSelector.getCheckedRadioButtonId() == R.id.months) {
      oftenDays = 30;
    } else {
      oftenDays = 1;
    }

    // Reached only after isValid, so both texts are positive digit strings within the int range.
    Integer often = Integer.valueOf(binding.oftenEdit.getText().toString().trim());
    Integer times = Integer.valueOf(binding.timesEdit.getText().toString().trim());

    // Example: 2 weeks and 5 times sends an interval of 14 days and a count of 5.
    mListener.requestRepeated(mType, oftenDays * often, times);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof RequestEventListener) {
      mListener = (RequestEventListener) context;
    } else {
      throw new ClassCastException("Context must implement RequestEventListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().containsKey(QUESTIONNAIRE_TYPE_ARG)) {
      // Same ordinal mapping and precondition as QuestionnaireTypeActionFragment: onViewCreated
      // needs mType to be set.
      mType = QuestionnaireType.values()[getArguments().getInt(QUESTIONNAIRE_TYPE_ARG)];
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentRequestRepeatedQuestionnaireBinding.inflate(getLayoutInflater(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupTitle(mType.title(getContext()));

    setupPatientToolbar(view);

    // Days is preselected, so the multiplier defaults to 1 until the user picks another unit.
    binding.oftenSelector.check(R.id.days);

    binding.doneButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        // submit parses the fields without checks, so it must run only after isValid passes.
        if (isValid()) {
          submit();
        }
      }
    });
  }

}
