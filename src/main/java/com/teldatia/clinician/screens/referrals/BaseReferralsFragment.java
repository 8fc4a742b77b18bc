/*
 * Base for each referrals step screen: it routes every model, title, throbber, bar-menu and
 * navigation call to a host that implements ReferralsFragmentListener. The host owns the shared
 * ReferralsDataModel, and steps read it, change it and hand it back through setReferralsDataModel.
 */
package com.teldatia.clinician.screens.referrals;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;

public abstract class BaseReferralsFragment extends Fragment {

    public enum FragmentType {
        GET_STARTED,
        LEAD_PREFERENCES,
        ADMISSIONS_CONTACT,
        PUBLIC_PROFILE,
        TELEMEDICINE
    }

    /**
     * Maps each step type to a new fragment instance; every enum constant has a case, so the
     * trailing null is not reached for a non-null type.
     */
    public static BaseReferralsFragment getFragment(FragmentType type) {
        switch (type) {
            case GET_STARTED: return new StartReferralsFragment();
            case LEAD_PREFERENCES: return new LeadPreferencesReferralsFragment();
            case ADMISSIONS_CONTACT: return new AdmissionsContactReferralsFragment();
            case PUBLIC_PROFILE: return new PublicProfileReferralsFragment();
            case TELEMEDICINE: return new TelemedicineReferralsFragment();
        }
        return null;
    }

    /**
     * Set in onAttach only when the host context implements the listener; every delegating method
     * below dereferences it.
     */
    private ReferralsFragmentListener mListener;

    public abstract FragmentType getType();

    public Application getApp() {
        return mListener.getApp();
    }

    public ReferralsDataModel getReferralsDataModel() {
        return mListener.getReferralsDataModel();
    }

    public boolean isModelSetup() {
        // Needs a non-null model whose isSetup equals Boolean.TRUE.
        return getReferralsDataModel() != null && getReferralsDataModel().isSetup == Boolean.TRUE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ReferralsFragmentListener) {
            mListener = (ReferralsFragmentListener) context;
        }
    }

    public void setBarMenuVisibility(int visibility) {
        mListener.setBarMenuVisibility(visibility);
    }

    public void setReferralsDataModel(ReferralsDataModel referralsDataModel) {
        mListener.setReferralsDataModel(referralsDataModel);
    }

    public void setThrobberVisibility(int visibility) {
        mListener.setThrobberVisibility(visibility);
    }

    public void setTitle(String title) {
        mListener.setTitle(title);
    }

    public void switchFragment(FragmentType type) {
        mListener.switchFragment(type);
    }

    /**
     * Resolves the resource through getString before delegating.
     */
    public void setTitle(@StringRes int titleRes) {
        mListener.setTitle(getString(titleRes));
    }
}
