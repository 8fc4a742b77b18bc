package com.teldatia.clinician.logs.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.logs.filter.FeedFilterHelper;

/**
 * The icon of a log row, the view tagged "icon": the same icon that the feed filter shows for
 * the log's type. Types without an icon hide it.
 */
public class IconsHelper {

    private ImageView mIcon;
    private FeedFilterHelper mFeedFilterHelper;

    public IconsHelper(View parentLayout) {
        mIcon = parentLayout.findViewWithTag("icon");
    }

    public void bind(Context context, BaseModel model) {
        if (mFeedFilterHelper == null) {
            mFeedFilterHelper = new FeedFilterHelper(context);
        }
        for (FeedFilterHelper.FilterableType type : mFeedFilterHelper.getFilterableTypes()) {
            if (type.modelType == model.modelType() && type.icon != null) {
                mIcon.setImageDrawable(type.icon);
                mIcon.setVisibility(View.VISIBLE);
                return;
            }
        }
        mIcon.setVisibility(View.GONE);
    }
}
