/*
 * Lists the FAQ questions from resources in a plain list. A tap logs an analytics event with the
 * tapped position and shows that question's answer in a dialog with a single OK button. The
 * questions and answers are read once in onCreate and captured by the click listener.
 */
package com.teldatia.clinician.screens.misc;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FaqAndHelpBinding;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * Frequently asked questions; a tapped question shows its answer. Opened from the more menu.
 */
public class FAQAndSupport extends RRNoDrawActivity {

    private FaqAndHelpBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FaqAndHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.faq_and_support));

        // The answers are in the same order as the questions
        final String[] questions = getResources().getStringArray(R.array.faq_questions);
        // The two arrays are matched by index, so they must have the same length; an answer
        // missing for a tapped question would throw ArrayIndexOutOfBoundsException.
        final String[] answers = getResources().getStringArray(R.array.faq_answers);

        binding.list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questions));
        // OnSingleItemClickListener is used so a rapid double tap does not open the same answer
        // twice.
        binding.list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is sent as the event value, so the analytics record which
                // question was opened, counted from 0.
                RRAnalytics.event(screenName(), "Opened", "FAQ", RRAnalytics.valueInt1(position), "Ahng4eit");
                AlertDialog dialog = new AlertDialog.Builder(FAQAndSupport.this)
                        .setTitle(questions[position])
                        .setMessage(answers[position])
                        .setPositiveButton(R.string.ok, null)
                        .create();
                // safeShowDialog is used rather than show() on the dialog directly.
                safeShowDialog(dialog);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionNone();
    }
}
