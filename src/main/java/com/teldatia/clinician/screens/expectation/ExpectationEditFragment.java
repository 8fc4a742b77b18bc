/*
 * Edits the text of a template, or of a new one when the arguments hold no ref, and hands the
 * trimmed text to the host on save. The field is filled from the host's stored template only on a
 * fresh view, and the host decides what happens after the save is answered.
 */
package com.teldatia.clinician.screens.expectation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplate;
import com.teldatia.clinician.util.OnSingleClickListener;

/**
 * The text of an expectation template: the one named by "template_ref", or a new one without it.
 * An empty text is not saved.
 */
public class ExpectationEditFragment extends Fragment {

    private ExpectationEventListener mEventListener;
    private Integer mTemplateRef;
    private EditText mTemplateText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ExpectationEventListener) {
            mEventListener = (ExpectationEventListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("template_ref")) {
            // Checked with containsKey because getInt would give 0 for a missing key and turn a
            // new template into ref 0.
            mTemplateRef = getArguments().getInt("template_ref");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expectation_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTemplateText = view.findViewById(R.id.template_text);
        // Only on first creation: after re-creation the EditText restores its own text, and
        // filling it from the stored template would throw away the edit.
        if (savedInstanceState == null && mTemplateRef != null && mEventListener != null) {
            ExpectationMgmtTemplate template = mEventListener.getTemplate(mTemplateRef);
            // A ref no longer in the list leaves the field empty.
            if (template != null) {
                mTemplateText.setText(template.text);
            }
        }
        view.findViewById(R.id.save_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Trimmed so that text made only of spaces counts as empty; the trimmed text is
                // what gets saved.
                String text = mTemplateText.getText().toString().trim();
                if (text.isEmpty()) {
                    mTemplateText.setError(getString(R.string.expectation_text_required));
                    return;
                }
                // Without a host the tap does nothing; the host pops back once the save succeeds.
                if (mEventListener != null) mEventListener.saveTemplate(mTemplateRef, text);
            }
        });
    }
}
