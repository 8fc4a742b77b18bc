package com.teldatia.clinician.screens.patient.meditations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * A ViewAnimator that tells a listener which child it shows after each change of child.
 */
public class ViewAnimatorWithListener extends ViewAnimator {

    public interface OnDisplayedChildChangedListener {
        void onDisplayedChildChanged(int displayedChild);
    }

    private OnDisplayedChildChangedListener mListener;

    public ViewAnimatorWithListener(Context context) {
        super(context);
    }

    public ViewAnimatorWithListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDisplayedChildChangedListener(OnDisplayedChildChangedListener listener) {
        mListener = listener;
    }

    /**
     * showNext and showPrevious come through here as well.
     */
    @Override
    public void setDisplayedChild(int whichChild) {
        int before = getDisplayedChild();
        super.setDisplayedChild(whichChild);
        if (mListener != null && getDisplayedChild() != before) {
            mListener.onDisplayedChildChanged(getDisplayedChild());
        }
    }
}
