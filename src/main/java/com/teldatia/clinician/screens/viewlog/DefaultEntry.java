/*
 * Shows up to three pieces of text in one row: a bold header, a main text and an extra line. A
 * null piece hides its view. The layout depends on mIsHalfHeight: the three-argument constructor
 * always picks the reduced-padding layout, the four-argument one takes the choice as a parameter,
 * and the single-text constructors keep the full layout.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class DefaultEntry implements Entry {

    private CharSequence mTextStr;
    private TextView mText;
    private String mBoldStr;
    private TextView mBoldText;

    private String mExtraStr;
    private TextView mExtraText;

    /**
     * Defaults to false, so single-text entries use the full-padding layout.
     */
    private boolean mIsHalfHeight=false;

    public DefaultEntry(String headerStr, String textStr, String extraStr) {

        mBoldStr=headerStr;
        mTextStr = textStr;
        mExtraStr = extraStr;
        mIsHalfHeight=true;
    }

    public DefaultEntry(String textStr) {
        mTextStr = textStr;

    }
    /**
     * Takes a CharSequence so styled text keeps its spans when it is set on the view.
     */
    public DefaultEntry(CharSequence textStr) {
        mTextStr = textStr;

    }

    public DefaultEntry(String boldString, String info, String extraInfo, boolean isHalf) {
        mBoldStr=boldString;
        mTextStr = info;
        mExtraStr = extraInfo;
        mIsHalfHeight=isHalf;

    }

    @Override
    public void bind() {
        // Visibility is checked only for null, so an empty string still shows an empty view.
        mBoldText.setVisibility(mBoldStr==null ? View.GONE:View.VISIBLE);
        mText.setVisibility(mTextStr==null ? View.GONE:View.VISIBLE);
        mExtraText.setVisibility(mExtraStr==null ? View.GONE:View.VISIBLE);
        if (mBoldStr!=null) {
            mBoldText.setText(mBoldStr);
        }
        if (mTextStr!=null) {
            mText.setText(mTextStr);
        }
        if (mExtraStr!=null) {
            mExtraText.setText(mExtraStr);
        }


    }


    @Override
    public void findViews(View parent) {
       // Tags must match both row layouts, because getLayout can return either one.
       mBoldText =parent.findViewWithTag("boldText");
       mText = parent.findViewWithTag("text");
       mExtraText =parent.findViewWithTag("extraText");

    }

    @Override
    public int getLayout() {
        return mIsHalfHeight ? R.layout.meal_view_entry_less_padding : R.layout.meal_view_entry;
    }

    @Override
    public Type getType() {
        return Type.DEFAULT;
    }
}
