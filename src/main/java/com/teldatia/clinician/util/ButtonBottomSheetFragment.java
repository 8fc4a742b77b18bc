/*
 * Builds the sheet's content in code when its view is created: onCreateView turns each stored name
 * into a full-width button in a vertical column, and each button's click handler holds that
 * button's position in the list. The two setters return the fragment so they can be chained, and
 * both must run before the view is created, since the buttons are built only once from the names
 * and listener held then.
 */
package com.teldatia.clinician.util;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.teldatia.clinician.R;

import java.util.ArrayList;

/**
 * A bottom sheet offering a column of buttons. A tap hands the button's index to the listener
 * and closes the sheet; closing the sheet any other way calls onCancel.
 */
public class ButtonBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * buttonIndex is the position of the tapped name in the list given to setButtonNames, counting
     * from zero.
     */
    public interface OnButtonClickedListener {
        void onButtonClicked(Integer buttonIndex);

        void onCancel();
    }

    /**
     * Starts empty, so a sheet shown without names has an empty column rather than failing.
     */
    private ArrayList<String> mButtonNames = new ArrayList<>();
    private OnButtonClickedListener mListener;

    /**
     * The list is kept as given; changing it after the view is built adds or removes no buttons.
     */
    public ButtonBottomSheetFragment setButtonNames(ArrayList<String> buttonNames) {
        mButtonNames = buttonNames;
        return this;
    }

    public ButtonBottomSheetFragment setOnButtonClickedListener(OnButtonClickedListener listener) {
        mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < mButtonNames.size(); i++) {
            // A final copy of the loop counter, so each click handler keeps its own button's
            // index.
            final int index = i;
            Button button = new Button(new ContextThemeWrapper(getContext(), R.style.FlatButton1), null, R.style.FlatButton1);
            button.setText(mButtonNames.get(i));
            button.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Dismissed first, so the sheet is gone before the listener opens anything.
                    dismiss();
                    // With no listener set, a tap still closes the sheet.
                    if (mListener != null) {
                        mListener.onButtonClicked(index);
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return buttons;
    }

    /**
     * The dialog calls this on back or an outside tap, but not after dismiss(), so a button tap
     * never also reports a cancel.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel();
        }
    }
}
