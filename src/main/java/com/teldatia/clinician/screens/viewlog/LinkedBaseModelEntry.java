package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

/**
 * One tappable line per linked log, e.g. "Contributing trigger" for each trigger log attached to
 * a used-substance log. Tapping a line opens that log's own view. labels and identifiers are
 * index-aligned: label i names the log of identifier i.
 */
public class LinkedBaseModelEntry implements Entry {

    private Context mContext;
    private ArrayList<String> mLabels;
    private ArrayList<BaseModelIdentifier> mIdentifiers;
    private ArrayList<TextView> mTextViews = new ArrayList<>();

    public LinkedBaseModelEntry(Context context, ArrayList<String> labels,
                                ArrayList<BaseModelIdentifier> identifiers) {
        mContext = context;
        mLabels = labels;
        mIdentifiers = identifiers;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public int getLayout() {
        return R.layout.entry_linear_layout_vertical;
    }

    @Override
    public Type getType() {
        return Type.LINKED_BASE_MODEL;
    }

    /**
     * Builds one TextView per link and appends it to the vertical root layout, so it must run once
     * per inflated row.
     */
    @Override
    public void findViews(View rootView) {
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getContext().getResources().getDisplayMetrics());

        for (int i = 0; i < mLabels.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(android.R.drawable.list_selector_background);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(16);
            textView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

            mTextViews.add(textView);
            ((ViewGroup) rootView).addView(textView);
        }
    }

    @Override
    public void bind() {
        for (int i = 0; i < mLabels.size(); i++) {
            final BaseModelIdentifier identifier = mIdentifiers.get(i);
            TextView textView = mTextViews.get(i);
            textView.setText(mLabels.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLinkedModel(identifier);
                }
            });
        }
    }

    /**
     * Opens the linked log if it is kept on this device; a log that has not been synced, or has
     * no view, leaves the tap without effect.
     */
    private void openLinkedModel(BaseModelIdentifier identifier) {
        Application app = ContextUtil.getApp(getContext());
        if (!BaseModel.hasRecordWithTypeAndId(identifier.modelType(), identifier.rrId(), app.db())) {
            return;
        }
        Intent intent = BaseModelHelper.getViewIntent(getContext(), identifier);
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }
}
