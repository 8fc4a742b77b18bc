/*
 * Supplies the expectation-template screens to the shared settings superclass. Detail and edit
 * fragments are built with a "template_ref" argument, and a network delegate handles the templates
 * response. On success the delegate hides the throbber, passes the templates to updateTemplates,
 * and clears the back stack when state is not yet saved. It then puts a fresh list fragment into
 * fragment_container. On failure it hides the throbber and shows a dialog whose retry calls
 * fetchTemplates again. onBackPressed resets the title to match the fragment left on top after the
 * superclass handles the press.
 */
package com.teldatia.clinician.screens.expectation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.ExpectationMgmtTemplatesResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.FailureRetryHandler;

import java.util.HashMap;

public class ExpectationSettingsActivity extends CommonExpectationSettingsActivity implements ExpectationEventListener {

    @Override
    public Fragment createDetailFragment(Integer templateRef) {
        // templateRef must be non-null here, because putInt unboxes it and a null Integer would
        // throw NullPointerException.
        Bundle bundle = new Bundle();
        Fragment fragment = new ExpectationDetailFragment();
        bundle.putInt("template_ref", templateRef);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment createEditFragment(@Nullable Integer templateRef) {
        Bundle bundle = new Bundle();
        Fragment fragment = new ExpectationEditFragment();
        // A null templateRef leaves the bundle without a "template_ref" key, so the edit fragment
        // receives empty arguments instead of a reference.
        if (templateRef != null) {
            bundle.putInt("template_ref", templateRef);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SAHTTPDelegate<ExpectationMgmtTemplatesResponse> getTemplatesResponseDelegate() {
        return new SAHTTPDelegate<ExpectationMgmtTemplatesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> errorRequestContents) {
                // The throbber is hidden before the retry dialog appears, so the dialog is not
                // shown over a spinner.
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                GenericNetworkFailureDialog.createDialog(ExpectationSettingsActivity.this, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchTemplates();
                    }
                }).show();
            }

            @Override
            public void requestSuccess(ExpectationMgmtTemplatesResponse response, int statusCode) {
                // Returns early when the activity is finishing, so no views are touched and no
                // fragment transaction runs on a closing activity.
                if (isFinishing()) {
                    return;
                }
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                updateTemplates(response.templates);
                ExpectationListFragment fragment = new ExpectationListFragment();
                StringHelper stringHelper = new StringHelper(ExpectationSettingsActivity.this);
                // The description resource's format placeholder is filled with the string resource
                // that StringHelper.getPatientsClientsLCResId picks for this context.
                fragment.setHeaderDescription(String.format(getString(R.string.expectation_settings_description_client), getString(stringHelper.getPatientsClientsLCResId())));
                // After a re-creation the restored fragments give way to a list of the templates
                // that arrived.
                if (!getSupportFragmentManager().isStateSaved()) {
                    // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every
                    // back-stack entry; doing this after state is saved would throw
                    // IllegalStateException, hence the guard.
                    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                // commitAllowingStateLoss lets the replace run even after state is saved, at the
                // cost that this transaction may not survive a later restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first so the back stack has already popped before the fragment now
        // on top is read.
        super.onBackPressed();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only detail and list fragments change the title; any other fragment, or an empty
        // container, leaves it as it was.
        if (fragment != null && fragment instanceof ExpectationDetailFragment) {
            resetTitle(getString(R.string.expectation));
        } else if (fragment != null && fragment instanceof ExpectationListFragment) {
            resetTitle(getString(R.string.expectation_settings));
        }
    }
}
