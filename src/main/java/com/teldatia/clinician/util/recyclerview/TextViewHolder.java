package com.teldatia.clinician.util.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

/**
 * Holds a row whose whole view is one TextView, such as a section header.
 */
public class TextViewHolder extends ViewHolderWithClickListeners {
    private TextView mTextView;

    public TextViewHolder(@NonNull View itemView) {
        super(itemView);
        mTextView = (TextView) itemView;
    }

    public void bind(String text) {
        mTextView.setText(text);
    }
}
