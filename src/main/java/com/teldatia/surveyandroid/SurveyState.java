package com.teldatia.surveyandroid;

import com.teldatia.surveyandroid.condition.CustomConditionHandler;
import com.teldatia.surveyandroid.validation.Validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * A survey being taken: the answers given so far and the questions asked, which are those whose
 * conditions hold for these answers. Every answer refilters the questions and tells the listeners
 * which came in or went. Answers to questions no longer asked are kept, for when they come back,
 * but are not submitted.
 * <p>
 * Set the validator, condition handler and submit handler, then call {@link #initFilter()}.
 */
public class SurveyState {
    private SurveyQuestions mSurveyQuestions;
    private Validator mValidator;
    private CustomConditionHandler mCustomConditionHandler;
    private SubmitSurveyHandler mSubmitSurveyHandler;

    private Map<String, String> mAnswers = new HashMap<>();
    private List<SurveyQuestions.Question> mVisibleQuestions = new ArrayList<>();
    private List<OnSurveyStateChangedListener> mListeners = new ArrayList<>();

    public SurveyState(SurveyQuestions surveyQuestions) {
        mSurveyQuestions = surveyQuestions;
    }

    public SurveyState setValidator(Validator validator) {
        mValidator = validator;
        return this;
    }

    /**
     * Null when the definition has no custom conditions; those then never hold.
     */
    public SurveyState setCustomConditionHandler(CustomConditionHandler customConditionHandler) {
        mCustomConditionHandler = customConditionHandler;
        return this;
    }

    public SurveyState setSubmitSurveyHandler(SubmitSurveyHandler submitSurveyHandler) {
        mSubmitSurveyHandler = submitSurveyHandler;
        return this;
    }

    /**
     * Picks the questions asked before any answer is given.
     */
    public SurveyState initFilter() {
        mVisibleQuestions.clear();
        for (SurveyQuestions.Question question : mSurveyQuestions.questions) {
            if (isAsked(question)) {
                mVisibleQuestions.add(question);
            }
        }
        return this;
    }

    public void addOnSurveyStateChangedListener(OnSurveyStateChangedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnSurveyStateChangedListener(OnSurveyStateChangedListener listener) {
        mListeners.remove(listener);
    }

    public int getVisibleQuestionCount() {
        return mVisibleQuestions.size();
    }

    public SurveyQuestions.Question getVisibleQuestion(int position) {
        return mVisibleQuestions.get(position);
    }

    /**
     * Null when the question has no answer.
     */
    public String getAnswer(String questionId) {
        return mAnswers.get(questionId);
    }

    /**
     * Keeps the answer (an empty one removes it) and refilters the questions.
     */
    public void answerQuestion(String questionId, String answer) {
        if (answer == null || answer.isEmpty()) {
            mAnswers.remove(questionId);
        } else {
            mAnswers.put(questionId, answer);
        }
        filter();
    }

    /**
     * Validates the answers to the questions asked, in order, and stops at the first refused;
     * when all pass, hands them to the submit handler.
     */
    public void submitAnswers() {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode answers = mapper.createObjectNode();
        ObjectNode questions = mapper.createObjectNode();
        for (SurveyQuestions.Question question : mVisibleQuestions) {
            String answer = mAnswers.get(question.id);
            if (mValidator != null && !mValidator.validate(question, answer)) {
                return;
            }
            if (answer != null) {
                answers.put(question.id, answer);
            }
            questions.put(question.id, question.question);
        }
        mSubmitSurveyHandler.submit(answers.toString(), questions.toString());
    }

    private boolean isAsked(SurveyQuestions.Question question) {
        return question.showIf == null || question.showIf.isMet(mAnswers, mCustomConditionHandler);
    }

    /**
     * Walks all questions in order, comparing which were asked with which are now, and reports
     * each run of questions that came in or went at its adapter position.
     */
    private void filter() {
        List<SurveyQuestions.Question> before = new ArrayList<>(mVisibleQuestions);
        mVisibleQuestions.clear();

        int position = 0;
        int runStart = 0;
        int runCount = 0;
        boolean runInserts = false;
        for (SurveyQuestions.Question question : mSurveyQuestions.questions) {
            boolean was = before.contains(question);
            boolean is = isAsked(question);
            if (is) {
                mVisibleQuestions.add(question);
            }
            if (was != is && runCount > 0 && runInserts != is) {
                notifyRun(runInserts, runStart, runCount);
                runCount = 0;
            }
            if (was == is) {
                notifyRun(runInserts, runStart, runCount);
                runCount = 0;
            } else {
                if (runCount == 0) {
                    runStart = position;
                    runInserts = is;
                }
                runCount++;
            }
            if (is) {
                position++;
            }
        }
        notifyRun(runInserts, runStart, runCount);
    }

    private void notifyRun(boolean inserts, int positionStart, int itemCount) {
        if (itemCount == 0) {
            return;
        }
        for (OnSurveyStateChangedListener listener : new ArrayList<>(mListeners)) {
            if (inserts) {
                listener.questionsInserted(positionStart, itemCount);
            } else {
                listener.questionsRemoved(positionStart, itemCount);
            }
        }
    }
}
