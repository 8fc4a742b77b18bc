package com.teldatia.clinician.screens.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.SigninDoneBinding;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.main.AtAGlance;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

/**
 * The end of the sign-in flow. It marks the sign-in profile as done, so the lock screen goes
 * straight home from now on, and brings the account's patients in with a first sync while the
 * throbber shows. Then the welcome shows, and "let's go" opens the home screen ("home_view_glance"
 * picks AtAGlance over the activity feed) as the only screen of the app.
 */
public class SigninDone extends RRBaseActivity {

    private SigninDoneBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SigninDoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        app.conf().edit().putBoolean("signin_profile_done", true).apply();

        StringHelper stringHelper = new StringHelper(this);
        binding.createPasscodeHeader.setText(stringHelper.getAppNameWithAudience());
        binding.header.setText(R.string.signin_done_header);
        binding.info.setText(getString(R.string.signin_done_info, getString(stringHelper.getPatientsClientsLCResId())));
        binding.throbberText.setText(R.string.signin_done_getting_ready);

        binding.letsGoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "LetsGo", "Quee9ohc");
                goHome();
            }
        });

        binding.welcomeContent.setVisibility(View.GONE);
        binding.throbber.setVisibility(View.VISIBLE);
        binding.throbberText.setVisibility(View.VISIBLE);
        app.syncWithServer(this);
    }

    /**
     * The welcome shows whether the sync worked or not; the home screen syncs again.
     */
    @Override
    public void syncFinished(boolean success, int numNew) {
        binding.throbber.setVisibility(View.GONE);
        binding.throbberText.setVisibility(View.GONE);
        binding.welcomeContent.setVisibility(View.VISIBLE);
    }

    private void goHome() {
        Intent intent = new Intent(this, app.conf().getBoolean("home_view_glance", false) ? AtAGlance.class : ActivityFeed.class);
        intent.putExtra("allowBack", false);
        // The sign-in screens behind this one are done with
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        transitionPushHorizontal();
    }

    @Override
    public void onBackPressed() {
        // The account is set up; there is nothing to go back to
    }
}
