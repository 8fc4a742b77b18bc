/*
 * A list row that shows up to two labelled records, each with a date-and-time line and a button
 * that opens that record's own view screen. findViews looks up each slot's views by resource name,
 * and bind fills them from the names and models given to the constructor. Slots beyond each list's
 * size are hidden.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.teldatia.clinician.R;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.helpers.BaseModelHelper;

import java.util.ArrayList;

public class BaseModelsDateViewEntry implements Entry {
    /**
     * Slot count; the layout needs name_N, view_button_N and date_N ids for N from 1 to this
     * value.
     */
    private static int MAX_MODELS = 2;

    private ArrayList<String> mNames;
    private ArrayList<BaseModel> mModels;
    private Context mContext;

    private ArrayList<TextView> mNameTexts = new ArrayList<>();
    private ArrayList<Button> mViewButtons = new ArrayList<>();
    private ArrayList<TextView> mDateTexts = new ArrayList<>();

    public BaseModelsDateViewEntry(Context context,
                                   ArrayList<String> names,
                                   ArrayList<BaseModel> models) {
        mContext = context;
        mNames = names;
        mModels = models;
    }

    private Context getContext() {
        return mContext;
    }


    /**
     * Resolves the id by name at run time; getIdentifier returns 0 when no such id exists.
     */
    @IdRes
    private int getDateId(int index) {
        return getContext().getResources().getIdentifier(
                "date_" + index, "id",
                getContext().getPackageName());
    }

    @IdRes
    private int getNameId(int index) {
        return getContext().getResources().getIdentifier(
                "name_" + index, "id",
                getContext().getPackageName());
    }

    @IdRes
    private int getViewButtonId(int index) {
        return getContext().getResources().getIdentifier(
                "view_button_" + index, "id",
                getContext().getPackageName());
    }

    @Override
    public int getLayout() {
        return R.layout.base_models_date_view_entry;
    }

    @Override
    public void findViews(View view) {
        // Appends rather than replaces, so it must run once before bind. Ids are 1-based and list
        // slots 0-based, so slot 0 holds the _1 views.
        for (int i = 1; i <= MAX_MODELS; i++) {
            TextView nameText = view.findViewById(getNameId(i));
            mNameTexts.add(nameText);
            Button btn = view.findViewById(getViewButtonId(i));
            mViewButtons.add(btn);
            TextView t = view.findViewById(getDateId(i));
            mDateTexts.add(t);
        }
    }

    @Override
    public Type getType() {
        return Type.BM_DATE_VIEW;
    }

    @Override
    public void bind() {
        // Names and models are sized separately, so a slot can show a name without a button and
        // date when there are more names than models.
        for (int i = 0; i < MAX_MODELS; i++) {
            mNameTexts.get(i).setVisibility(mNames.size() > i ? View.VISIBLE : View.GONE);
            mViewButtons.get(i).setVisibility(mModels.size() > i ? View.VISIBLE : View.GONE);
            mDateTexts.get(i).setVisibility(mModels.size() > i ? View.VISIBLE : View.GONE);
        }
        // Each list may hold at most MAX_MODELS items, as only that many views were looked up.
        for (int i = 0; i < mNames.size(); i++) {
            mNameTexts.get(i).setText(mNames.get(i));
        }
        for (int i = 0; i < mModels.size(); i++) {
            final BaseModel model = mModels.get(i);
            Button btn = mViewButtons.get(i);
            // Each button captures its own model, so it opens its own record.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = BaseModelHelper.getViewIntent(getContext(), model);
                    getContext().startActivity(intent);
                }
            });
            // Date time entry, e.g.:
            // Tue 21 May - 4:00AM
            String dateTime = String.format("%s - %s",
                    BaseModelViewActivity.getDateStr(getContext(), model),
                    BaseModelViewActivity.getTimeFormatter().format(model.localtime()));
            TextView dateTextView = mDateTexts.get(i);
            dateTextView.setText(dateTime);
        }
    }
}
