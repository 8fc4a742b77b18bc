/*
 * Puts the referral steps, one at a time, into a single container and acts as their
 * ReferralsFragmentListener. Steps read and replace the shared ReferralsDataModel through it, and
 * ask it to change the title, throbber and bar menu and to show another step. switchFragment puts
 * a fresh fragment from BaseReferralsFragment.getFragment into the container without a back stack.
 * Because of that, going back is decided here from the type of the step shown.
 */
package com.teldatia.clinician.screens.referrals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityReferralsBinding;
import com.teldatia.clinician.jsonmapped.referrals.ReferralsDataModel;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;

/**
 * Hosts the referral steps (BaseReferralsFragment), one at a time, starting with the overview, and
 * keeps the referral settings they share.
 */
public class ReferralsActivity extends RRDrawActivity implements ReferralsFragmentListener {

    private ActivityReferralsBinding binding;
    /**
     * Null until StartReferralsFragment stores the fetched settings; after that every step reads
     * and updates this one model through the listener.
     */
    private ReferralsDataModel mReferralsDataModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.referrals_title), true, 0);

        // On recreation the fragment manager restores the step that was shown, and adding
        // GET_STARTED here would replace it.
        if (savedInstanceState == null) {
            switchFragment(BaseReferralsFragment.FragmentType.GET_STARTED);
        }
    }

    /**
     * From a step, back returns to the overview; from the overview it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        // The cast holds because switchFragment only ever puts BaseReferralsFragment instances
        // into this container.
        BaseReferralsFragment shown = (BaseReferralsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A null fragment falls through to the default back action.
        if (shown != null && shown.getType() != BaseReferralsFragment.FragmentType.GET_STARTED) {
            switchFragment(BaseReferralsFragment.FragmentType.GET_STARTED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Application getApp() {
        return app;
    }

    @Override
    public ReferralsDataModel getReferralsDataModel() {
        return mReferralsDataModel;
    }

    @Override
    public void setReferralsDataModel(ReferralsDataModel referralsDataModel) {
        mReferralsDataModel = referralsDataModel;
    }

    @Override
    public void setBarMenuVisibility(int visibility) {
        barMenu().setVisibility(visibility);
    }

    @Override
    public void setThrobberVisibility(int visibility) {
        binding.throbberLayout.throbber.setVisibility(visibility);
    }

    @Override
    public void setTitle(String title) {
        resetTitle(title);
    }

    @Override
    public void switchFragment(BaseReferralsFragment.FragmentType type) {
        // Nothing is added to the back stack, so the system back never pops a step and
        // onBackPressed chooses the way back instead.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, BaseReferralsFragment.getFragment(type))
                .commit();
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public String screenName() {
        return "Referrals";
    }
}
