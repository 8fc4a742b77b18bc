package com.teldatia.clinician.screens.viewlog;

import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.SubjectInputListItemEntryBinding;

/**
 * One line of a list of answers: what was asked on the left and the patient's input on the right,
 * e.g. "Sleep quality" and "7 out of 10".
 */
public class SubjectInputListItemEntry implements Entry {

    private String mSubject;
    private String mInput;
    private SubjectInputListItemEntryBinding mBinding;

    public SubjectInputListItemEntry(String subject, String input) {
        mSubject = subject;
        mInput = input;
    }

    @Override
    public int getLayout() {
        return R.layout.subject_input_list_item_entry;
    }

    @Override
    public Type getType() {
        return Type.SUBJECT_INPUT_LIST_ITEM;
    }

    @Override
    public void findViews(View parent) {
        mBinding = SubjectInputListItemEntryBinding.bind(parent);
    }

    @Override
    public void bind() {
        mBinding.subject.setText(mSubject);
        mBinding.input.setText(mInput);
    }
}
