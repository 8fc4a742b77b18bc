/*
 * Defines what every row in the log detail screens provides: a layout resource to inflate, a type
 * tag, and a findViews/bind pair. Implementations cache child views in findViews and fill them in
 * bind, so findViews must come first.
 */
package com.teldatia.clinician.screens.viewlog;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface Entry {

    public @LayoutRes int getLayout();
    public Type getType();
    public void findViews(View parent);
    public void bind();



    public enum Type {
        DEFAULT,
        HEADER,
        COMMENT,
        MEAL_PHOTO,
        EXCHANGE_TARGETS,
        RICH_TEXT,
        RICH_TEXT_CENTER_ALIGN,
        SLEEP_DATA,
        SUBJECT_INPUT_LIST_ITEM,
        LINKED_BASE_MODEL,
        MESSAGE_RELATIONSHIPS,
        BM_DATE_VIEW,
        MAP,
        QUESTION_ANSWER;
    }



}
