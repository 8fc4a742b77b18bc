/*
 * Wraps one piece of styled text for the rich_text_entry layout, with an optional text size and
 * click listener. findViews must run before bind, because bind writes to the view it finds.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class RichTextEntry implements Entry {

  public TextView mText;
  public CharSequence mTextStr;
  public View.OnClickListener mOnClickListener;
  public float mTextSize;

  public RichTextEntry(CharSequence str) {
    super();
    mTextStr = str;
  }

  public void setTextSize(float size) {
    mTextSize = size;
  }

  public void setOnClickListener(View.OnClickListener listener) {
    mOnClickListener = listener;
  }

  @Override
  public Type getType() {
    return Type.RICH_TEXT;
  }

  @Override
  public void bind() {
    // Null text hides the view entirely instead of showing an empty line.
    mText.setVisibility(mTextStr != null ? View.VISIBLE : View.GONE);
    // Zero, the field's default, keeps the text size from the layout.
    if (mTextSize != 0) {
      mText.setTextSize(mTextSize);
    }
    if (mTextStr != null) {
      mText.setText(mTextStr);
    }
    if (mOnClickListener != null) {
      mText.setOnClickListener(mOnClickListener);
    }
  }

  @Override
  public void findViews(View rootView) {
    // The layout's TextView is found by its tag "text", not by an id.
    mText = (TextView) rootView.findViewWithTag("text");
  }

  @Override
  public int getLayout() {
    return R.layout.rich_text_entry;
  }
}
