package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

/**
 * A section title that heads the rows below it, such as "Details".
 */
public class HeaderEntry implements Entry {

    private String mTitle;
    private TextView mTitleText;

    public HeaderEntry(String title) {
        mTitle = title;
    }

    @Override
    public int getLayout() {
        return R.layout.meal_view_entry_header;
    }

    @Override
    public Type getType() {
        return Type.HEADER;
    }

    @Override
    public void findViews(View parent) {
        // The header layout's TextView carries the tag "lhs", as in the thought and goal views.
        mTitleText = parent.findViewWithTag("lhs");
    }

    @Override
    public void bind() {
        mTitleText.setText(mTitle);
    }
}
