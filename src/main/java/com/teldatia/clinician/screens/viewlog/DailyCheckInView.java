/*
 * Lists a daily check-in as one question-and-answer entry for each answered question, in the order
 * allAnsweredQuestions returns them. The title comes from the model, and the header shows only the
 * date.
 */
package com.teldatia.clinician.screens.viewlog;

import com.teldatia.clinician.db.RpDailyCheckIn;

import java.util.ArrayList;

public class DailyCheckInView extends BaseModelViewActivity<RpDailyCheckIn> {


    @Override
    public void addModelSections() {

        ArrayList<RpDailyCheckIn.IdQuestionAnswer> answers = baseModel.allAnsweredQuestions();
        // If no questions were answered, the screen gets no entries.
        for (RpDailyCheckIn.IdQuestionAnswer ia : answers) {
           addEntry(new QuestionAnswerEntry(ia.question, ia.answer));
        }

    }

    @Override
    public String getActivityTitle() {
        return baseModel.title(this).toString();
    }

    @Override
    public String getHeaderText() {
        return getDateStr();
    }
}
