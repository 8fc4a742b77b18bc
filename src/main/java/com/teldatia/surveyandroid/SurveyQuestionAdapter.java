/*
 * Turns a SurveyState into list rows: one row for each question being asked, then a submit button.
 * The view type comes from the question's type, and the rows are built in onCreateViewHolder. Each
 * holder's bind shows the kept answer and then writes every pick or keystroke back through
 * answerQuestion. The count and every position are read from the state on each call, so the
 * adapter keeps no copy of the question list and always matches the state's current filtering.
 */
package com.teldatia.surveyandroid;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the questions a SurveyState asks, one row each, and a submit button after them. Picking
 * an option or typing goes straight into the state. The rows are built in code, so the library
 * needs no resources of its own.
 */
public class SurveyQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SINGLE_SELECT_VIEW_TYPE = 0;
    private static final int TEXT_VIEW_TYPE = 1;
    private static final int SUBMIT_VIEW_TYPE = 2;

    private Context mContext;
    private SurveyState mState;

    public SurveyQuestionAdapter(Context context, SurveyState state) {
        mContext = context;
        mState = state;
    }

    @Override
    public int getItemCount() {
        // The questions, then the submit button
        return mState.getVisibleQuestionCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The submit row takes the index just past the questions: with 3 questions asked,
        // positions 0 to 2 are questions and position 3 is the button.
        if (position == mState.getVisibleQuestionCount()) {
            return SUBMIT_VIEW_TYPE;
        }
        String type = mState.getVisibleQuestion(position).questionType;
        // Any type other than TEXT, including a missing or unknown one, gets a single-select row.
        return SurveyQuestions.TEXT.equals(type) ? TEXT_VIEW_TYPE : SINGLE_SELECT_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SUBMIT_VIEW_TYPE) {
            Button button = new Button(mContext);
            button.setText("Submit");
            button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The click only asks the state to submit; the state's validator decides whether the
            // answers are handed on.
            button.setOnClickListener(v -> mState.submitAnswers());
            // ViewHolder is abstract, so an empty anonymous subclass wraps the button.
            return new RecyclerView.ViewHolder(button) { };
        }

        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 32 px at a density of 2.0.
        int padding = Math.round(16 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView questionText = new TextView(mContext);
        questionText.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(questionText);

        if (viewType == TEXT_VIEW_TYPE) {
            EditText edit = new EditText(mContext);
            row.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TextQuestionViewHolder(row, questionText, edit);
        }
        RadioGroup options = new RadioGroup(mContext);
        row.addView(options);
        return new SingleSelectViewHolder(row, questionText, options);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The submit holder matches neither branch, so it needs no binding.
        if (holder instanceof SingleSelectViewHolder) {
            ((SingleSelectViewHolder) holder).bind(mState.getVisibleQuestion(position));
        } else if (holder instanceof TextQuestionViewHolder) {
            ((TextQuestionViewHolder) holder).bind(mState.getVisibleQuestion(position));
        }
    }

    private class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView mQuestionText;
        private RadioGroup mOptions;

        SingleSelectViewHolder(View itemView, TextView questionText, RadioGroup options) {
            super(itemView);
            mQuestionText = questionText;
            mOptions = options;
        }

        /**
         * The buttons are made anew for each question, with the kept answer checked, before the
         * listener is set, so that binding answers nothing.
         */
        void bind(SurveyQuestions.Question question) {
            mQuestionText.setText(question.question);
            // A recycled group still carries the previous question's listener; clearing the check
            // with it attached would store an answer under that old id.
            mOptions.setOnCheckedChangeListener(null);
            mOptions.clearCheck();
            mOptions.removeAllViews();
            String answer = mState.getAnswer(question.id);
            for (String option : question.options) {
                RadioButton button = new RadioButton(mContext);
                // Fresh ids on every bind let check() and the listener's findViewById find exactly
                // this question's buttons among the group's children.
                button.setId(View.generateViewId());
                button.setText(option);
                mOptions.addView(button);
                // With no kept answer, no option matches, so nothing is checked.
                if (option.equals(answer)) {
                    mOptions.check(button.getId());
                }
            }
            mOptions.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton checked = group.findViewById(checkedId);
                // The option's own text is stored as the answer, which is what the comparison
                // above matches on the next bind.
                mState.answerQuestion(question.id, checked.getText().toString());
            });
        }
    }

    private class TextQuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView mQuestionText;
        private EditText mEdit;
        /**
         * Kept so the next bind can detach it before showing another question's answer.
         */
        private TextWatcher mWatcher;

        TextQuestionViewHolder(View itemView, TextView questionText, EditText edit) {
            super(itemView);
            mQuestionText = questionText;
            mEdit = edit;
        }

        /**
         * The previous question's watcher goes before the kept answer is shown.
         */
        void bind(SurveyQuestions.Question question) {
            mQuestionText.setText(question.question);
            if (mWatcher != null) {
                mEdit.removeTextChangedListener(mWatcher);
            }
            // Without the removal above, this setText would fire the old watcher and store this
            // question's answer under the previous question's id.
            mEdit.setText(mState.getAnswer(question.id));
            mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each keystroke refilters the questions; erasing all text removes the answer,
                    // which can take away questions that depend on it.
                    mState.answerQuestion(question.id, s.toString());
                }
            };
            mEdit.addTextChangedListener(mWatcher);
        }
    }
}
