package com.teldatia.clinician.screens.viewlog;

import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.QuestionAnswerEntryBinding;

/**
 * A question the patient answered, with the answer on the line below it.
 */
public class QuestionAnswerEntry implements Entry {

    private String mQuestion;
    private String mAnswer;
    private QuestionAnswerEntryBinding mBinding;

    public QuestionAnswerEntry(String question, String answer) {
        mQuestion = question;
        mAnswer = answer;
    }

    @Override
    public int getLayout() {
        return R.layout.question_answer_entry;
    }

    @Override
    public Type getType() {
        return Type.QUESTION_ANSWER;
    }

    @Override
    public void findViews(View parent) {
        mBinding = QuestionAnswerEntryBinding.bind(parent);
    }

    @Override
    public void bind() {
        // The layout's subject line holds the question and its input line the answer.
        mBinding.subject.setText(mQuestion);
        mBinding.input.setText(mAnswer);
    }
}
