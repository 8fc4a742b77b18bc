package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;

/**
 * A completed questionnaire's row: its title, and its score with how long ago it was filled in.
 */
public class QuestionnaireViewHolder extends RecyclerView.ViewHolder {
    private TextView mTitleText;
    private TextView mSubtitleText;

    public QuestionnaireViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleText = itemView.findViewById(R.id.title);
        mSubtitleText = itemView.findViewById(R.id.sub_title);
    }

    /**
     * The listener is set on every bind, since rows are recycled.
     */
    public void bind(Context context, MedicalQuestionnairesResponse.Questionnaire questionnaire, View.OnClickListener listener) {
        mTitleText.setText(QuestionnaireType.title(context, questionnaire.questionnaireType));

        long now = System.currentTimeMillis();
        CharSequence when = DateUtils.getRelativeTimeSpanString(now - questionnaire.secondsAgo * 1000L, now, DateUtils.MINUTE_IN_MILLIS);
        mSubtitleText.setText(context.getString(R.string.questionnaire_score_x_when_y, questionnaire.score, when));

        itemView.setOnClickListener(listener);
    }
}
