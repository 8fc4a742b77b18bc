/*
 * Abstract base view holder for place rows. It keeps the context given by its creator so
 * subclasses can resolve strings and the app, and each subclass supplies bind().
 */
package com.teldatia.clinician.screens.patient.placesToAvoid;

import android.content.Context;
import android.view.View;

import com.teldatia.clinician.jsonmapped.placesToAvoid.PlaceToAvoid;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;

abstract public class PlaceViewHolder extends ViewHolderWithClickListeners {
    private Context mContext;

    public PlaceViewHolder(Context context, View view) {
        super(view);
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
    public abstract void bind(PlaceToAvoid place);
}
