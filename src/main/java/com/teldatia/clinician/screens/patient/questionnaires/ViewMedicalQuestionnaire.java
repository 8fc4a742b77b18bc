/*
 * Shows a read-only summary of one completed questionnaire passed in as an extra: how long ago it
 * was taken, its score, and each question with its answers. onCreate titles the toolbar from the
 * questionnaire type and fills the text view from questionAndAnswerText. Closing finishes the
 * screen with a slide-out animation.
 */
package com.teldatia.clinician.screens.patient.questionnaires;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityViewQuestionnaireBinding;
import com.teldatia.clinician.helpers.MultilineFormatHelper;
import com.teldatia.clinician.jsonmapped.questionnaires.MedicalQuestionnairesResponse;
import com.teldatia.clinician.screens.RRBaseActivity;

import java.util.Date;

import org.ocpsoft.pretty.time.PrettyTime;

public class ViewMedicalQuestionnaire extends RRBaseActivity {
    @InjectExtra("questionnaire")
    private MedicalQuestionnairesResponse.Questionnaire mQuestionnaire;

    private ActivityViewQuestionnaireBinding binding;

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * PrettyTime describes times after its reference as "… from now". Any such phrase is replaced
     * with the moments_ago string, so a negative secondsAgo never reads as a future time.
     */
    private String fixFuture(Context c, String inTime) {
        if (inTime.contains("from now")) {
            return c.getString(R.string.moments_ago);
        } else {
            return inTime;
        }
    }

    private CharSequence questionAndAnswerText() {
        MultilineFormatHelper helper = new MultilineFormatHelper();

        // pretty.format takes in the past date relative to right now
        // and returns text, like "3 hours ago"
        PrettyTime pretty = new PrettyTime(new Date(0));
        // Converts seconds to negative milliseconds measured from the epoch reference. For
        // example, secondsAgo 10800 gives -10,800,000 ms, which is three hours before the
        // reference and formats as "3 hours ago".
        long seconds = mQuestionnaire.secondsAgo.longValue() * -1000L;
        String when = pretty.format(new Date(seconds));
        when = fixFuture(this, when);
        // Shortens the unit, so "5 minutes ago" becomes "5 mins ago".
        when = when
                .replace("minute", "min");
        helper.addLine(when);

        helper.addBlankLine();

        helper.addBoldLine(getString(R.string.score_colon, mQuestionnaire.score));
        helper.addBlankLine();

        // Each question is a bold line, each of its answers is indented two spaces, and a blank
        // line separates questions.
        for (MedicalQuestionnairesResponse.QAndA qAndA : mQuestionnaire.questionAndAnswers) {
            helper.addBoldLine(qAndA.question);

            for (String answer : qAndA.answer) {
                helper.addLine(answer, "  ");
            }

            helper.addBlankLine();
        }


        return helper.build();
    }

    private void setupTitle(String title) {
        binding.toolbarLayout.toolbar.setTitle(title);
    }

    /**
     * Overriding finish applies the slide-out animation on every path that finishes this activity,
     * including the close button.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityViewQuestionnaireBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String title = QuestionnaireType.title(this, mQuestionnaire.questionnaireType);
        setupTitle(title);

        setupPatientToolbar();
        binding.text.setText(questionAndAnswerText());

        binding.closeButton.setOnClickListener(view -> {
            onCloseClicked(view);
        });
    }
}
