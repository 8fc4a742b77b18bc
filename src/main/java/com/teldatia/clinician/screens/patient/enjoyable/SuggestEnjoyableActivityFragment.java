/*
 * Child page of the enjoyable-activity dialog that lists suggested activity names from a string
 * array resource. Tapping a suggestion opens the ADD_ACTIVITY page with the chosen name under the
 * "activity_name" key. The tense of the list comes from the child arguments, while the pop flag
 * comes from the fragment's own arguments, read in onCreate before the view exists, so the two
 * options are supplied through different bundles.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.FragmentToolbarPtbRecyclerViewBinding;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.adapter.SimpleStringAdapter;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

public class SuggestEnjoyableActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    public static final String USE_PAST_TENSE_ARG = "use_past_tense";
    public static final String POP = "pop";

    private FragmentToolbarPtbRecyclerViewBinding binding;

    /**
     * False unless the POP argument is present, which makes the default navigation switchFragment.
     */
    private boolean mPop = false;

    @Override
    public EnjoyableActivityDialogFragment.EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.SUGGEST_ACTIVITY;
    }

    private void navigateToAddActivity(String activityName) {
        Bundle args = new Bundle();
        args.putString("activity_name", activityName);
        // The pop flag selects popFragment instead of switchFragment; both receive the same page
        // type and arguments.
        if (mPop) {
            getListener().popFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, args);
        } else {
            getListener().switchFragment(EnjoyableActivityDialogFragment.EnjoyableActivityDialogType.ADD_ACTIVITY, args);
        }
    }

    @ArrayRes
    public int getStringArray() {
        boolean usePastTense = false;
        // With no child arguments or no tense key, the future-tense list is used.
        if (getChildArguments() != null && getChildArguments().containsKey(USE_PAST_TENSE_ARG)) {
            usePastTense = getChildArguments().getBoolean(USE_PAST_TENSE_ARG, false);
        }
        return (usePastTense) ? R.array.enjoyable_activities_past : R.array.enjoyable_activities_future;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so navigateToAddActivity uses the value that was set when the fragment
        // was created.
        if (getArguments() != null && getArguments().containsKey(POP)) {
            mPop = getArguments().getBoolean(POP);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentToolbarPtbRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.suggestions);
        // The toolbar title is set before setupPatientToolbar is called on the inflated view.
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), getView());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter receives the resource id chosen by getStringArray and calls back with the
        // tapped string, which becomes the activity name passed to the add page.
        binding.recyclerView.setAdapter(new SimpleStringAdapter(getContext(), getStringArray(),
                activity -> navigateToAddActivity(activity)
        ));
    }
}
