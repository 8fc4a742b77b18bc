/*
 * Shows the three actions available for one questionnaire type: view a demo, request it once, or
 * open the repeated-request options. The type arrives as an enum ordinal in the fragment arguments
 * and is turned back into a QuestionnaireType in onCreate. The host activity must implement
 * RequestEventListener, and each button forwards the type to it.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.databinding.FragmentQuestionnaireTypeActionBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;

public class QuestionnaireTypeActionFragment extends Fragment {

  /**
   * Argument key under which the caller stores QuestionnaireType.ordinal().
   */
  public static final String QUESTIONNAIRE_TYPE_ARG = "questionnaire_type_arg";

  private FragmentQuestionnaireTypeActionBinding binding;

  private RequestEventListener mListener;

  private QuestionnaireType mType;

  private void setupPatientToolbar(View view) {
    RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), view);
  }

  private void setupTitle(String title) {
    binding.toolbarLayout.toolbar.setTitle(title);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Attaching to a host that does not implement RequestEventListener fails at once rather than
    // on the first button tap.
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
      // The stored int is an index into values(), so it must come from ordinal() of the same enum;
      // an out-of-range value throws. Without the argument mType stays null, and onViewCreated
      // dereferences it, so callers must always set it.
      mType = QuestionnaireType.values()[getArguments().getInt(QUESTIONNAIRE_TYPE_ARG)];
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentQuestionnaireTypeActionBinding.inflate(getLayoutInflater(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The toolbar title is the localised name of the selected type.
    setupTitle(mType.title(getContext()));

    setupPatientToolbar(view);

    binding.viewButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        mListener.showSurveyDemo(mType);
      }
    });

    binding.requestOnceButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        mListener.requestOnce(mType);
      }
    });

    binding.requestRepeatedButton.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void onSingleClick(View view) {
        mListener.showRepeatRequestOptions(mType);
      }
    });
  }

}
