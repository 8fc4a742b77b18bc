/*
 * Lists relationship names in a vertical linear layout, one TextView per relationship. findViews
 * creates and styles the views and appends them to the root, then bind writes each name into the
 * view at the same index. So findViews must run before bind, and the relationship list must not
 * grow in between.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.relationships.Relationship;

import java.util.ArrayList;

public class MessageRelationshipsEntry implements Entry {

  private Context mContext;
  private ArrayList<Relationship> mRelationships;
  /**
   * Filled by findViews in the same order as mRelationships, and bind reads it by index.
   */
  private ArrayList<TextView> mTextViews = new ArrayList<TextView>();

  public MessageRelationshipsEntry(Context context, ArrayList<Relationship> relationships) {
    mContext = context;
    mRelationships = relationships;
  }

  private Context getContext() {
    return mContext;
  }

  @Override
  public void bind() {
    for (int i = 0; i < mRelationships.size(); i ++) {
      Relationship relationship = mRelationships.get(i);

      TextView textView = mTextViews.get(i);
      textView.setText(relationship.name);
    }
  }

  @Override
  public void findViews(View rootView) {
    // Converts 10 dp to pixels for the current screen, for example 20 px at density 2.
    final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());

    for (int i = 0; i < mRelationships.size(); i ++) {
      TextView textView = new TextView(mContext);
      textView.setBackgroundResource(android.R.drawable.list_selector_background);
      textView.setPadding(padding, padding, padding, padding);
      textView.setTextSize(16);
      textView.setTextColor(getContext().getResources().getColor(R.color.all_black));

      mTextViews.add(textView);

      // Treats the root of entry_linear_layout_vertical as a ViewGroup and appends each view after
      // any existing children.
      ViewGroup viewGroup = (ViewGroup) rootView;
      viewGroup.addView(textView);
    }

  }

  @Override
  public Type getType() {
    return Type.MESSAGE_RELATIONSHIPS;
  }

  @Override
  public int getLayout() {
    return R.layout.entry_linear_layout_vertical;
  }


}
