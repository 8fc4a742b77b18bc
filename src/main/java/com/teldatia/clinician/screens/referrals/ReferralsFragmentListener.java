package com.teldatia.clinician.screens.referrals;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;

/**
 * What the referral steps ask of the screen that hosts them: the app, the referral settings they
 * share, the host's title, throbber and bar menu, and moving to another step.
 */
public interface ReferralsFragmentListener {

    Application getApp();

    /**
     * Null until the start step has loaded it.
     */
    ReferralsDataModel getReferralsDataModel();

    void setReferralsDataModel(ReferralsDataModel referralsDataModel);

    void setBarMenuVisibility(int visibility);

    void setThrobberVisibility(int visibility);

    void setTitle(String title);

    /**
     * Replaces the step shown with a new fragment of the given type.
     */
    void switchFragment(BaseReferralsFragment.FragmentType type);
}
