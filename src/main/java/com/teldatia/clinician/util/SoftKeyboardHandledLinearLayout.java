package com.teldatia.clinician.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells a listener when the soft keyboard opens or closes. The window resizes
 * for the keyboard, so the layout is measured shorter than it is while the keyboard opens and
 * taller while it closes.
 */
public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    /**
     * Told once per change: a second shrink while the keyboard is up is not a new show.
     */
    public interface SoftKeyboardVisibilityChangeListener {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    private boolean mIsKeyboardShown = false;
    private SoftKeyboardVisibilityChangeListener mListener;

    public SoftKeyboardHandledLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int actualHeight = getHeight();

        // The first measure has no height to compare with.
        if (actualHeight > 0 && mListener != null) {
            if (actualHeight > proposedHeight && !mIsKeyboardShown) {
                mIsKeyboardShown = true;
                mListener.onSoftKeyboardShow();
            } else if (actualHeight < proposedHeight && mIsKeyboardShown) {
                mIsKeyboardShown = false;
                mListener.onSoftKeyboardHide();
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
