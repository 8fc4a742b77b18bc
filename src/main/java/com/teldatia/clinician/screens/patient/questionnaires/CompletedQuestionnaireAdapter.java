/*
 * Shows a patient's completed questionnaires as a list that always starts with a history header at
 * position 0. After the header comes either one "none" placeholder row, when the list is null or
 * empty, or one row per questionnaire. Positions after the header are offset by one, so position p
 * shows questionnaire p - 1. Tapping a questionnaire row hands that questionnaire to the listener
 * given at construction.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;

import java.util.ArrayList;

public class CompletedQuestionnaireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context mContext;
  private ArrayList<MedicalQuestionnairesResponse.Questionnaire> mQuestionnaires;
  private OnQuestionnaireSelectedListener mListener;

  private static final int HISTORY_VIEW_TYPE = 0;
  private static final int NONE_VIEW_TYPE = 1;
  private static final int QUESTIONNAIRE_VIEW_TYPE = 2;

  private void selectQuestionnaire(MedicalQuestionnairesResponse.Questionnaire questionnaire, View v) {
    mListener.onSelected(questionnaire);
  }

  public CompletedQuestionnaireAdapter(Context context, ArrayList<MedicalQuestionnairesResponse.Questionnaire> questionnaires, OnQuestionnaireSelectedListener listener) {
    mContext = context;
    mQuestionnaires = questionnaires;
    mListener = listener;
  }

  @Override
  public int getItemCount() {
    // Null and empty lists both give two rows: the header and the "none" placeholder. Three
    // questionnaires give four rows.
    if (mQuestionnaires == null || mQuestionnaires.isEmpty()) {
      // History header, none
      return 2;
    }
    // Always a history header
    return mQuestionnaires.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return HISTORY_VIEW_TYPE;
    }
    // Every row after the header has the same type: all placeholders when there is no data,
    // otherwise all questionnaire rows.
    return (mQuestionnaires == null || mQuestionnaires.isEmpty()) ? NONE_VIEW_TYPE : QUESTIONNAIRE_VIEW_TYPE;
  }

  public MedicalQuestionnairesResponse.Questionnaire getQuestionnaire(int position) {
    // Subtract one position for the header
    if (position == 0 || position > mQuestionnaires.size()) {
      return null;
    }
    return mQuestionnaires.get(position - 1);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Header and placeholder rows use NonBindingViewHolder and carry no data, so only
    // questionnaire rows are bound.
    if (holder instanceof QuestionnaireViewHolder) {
      // Captured so the click lambda reports the questionnaire shown at this bound position.
      MedicalQuestionnairesResponse.Questionnaire questionnaire = getQuestionnaire(position);
      ((QuestionnaireViewHolder) holder).bind(mContext, getQuestionnaire(position), v -> selectQuestionnaire(questionnaire, v));
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater li = LayoutInflater.from(mContext);

    switch(viewType) {
      case HISTORY_VIEW_TYPE:
        return new NonBindingViewHolder(li.inflate(R.layout.list_item_history_header, parent, false));

      case NONE_VIEW_TYPE:
        return new NonBindingViewHolder(li.inflate(R.layout.list_item_none, parent, false));

      case QUESTIONNAIRE_VIEW_TYPE:
      // Unknown view types fall through to the questionnaire layout.
      default:
        return new QuestionnaireViewHolder(li.inflate(R.layout.list_item_questionnaire, parent, false));
    }
  }

  public interface OnQuestionnaireSelectedListener {
    void onSelected(MedicalQuestionnairesResponse.Questionnaire questionnaire);
  }
}
