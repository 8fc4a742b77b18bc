/*
 * Inflates the start layout and wires its two add buttons to the host screen. onAttach takes the
 * host as the RiskyEventListener, and each tap calls addUpcomingRiskyActivity or
 * addUpcomingRiskySituation on it. The fragment holds no event data of its own; what is added, and
 * what shows afterwards, is left to the host.
 */
package com.teldatia.clinician.screens.patient.riskyevents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.R;
import com.teldatia.clinician.util.OnSingleClickListener;

/**
 * Shown while the patient has no risky events: what the planner is for, and the two ways to add
 * the first event.
 */
public class RiskyEventsStartFragment extends Fragment {

    /**
     * Set only when the host implements RiskyEventListener; the buttons do nothing otherwise.
     */
    private RiskyEventListener mEventListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An instanceof check rather than a plain cast, so a host without the interface gets an
        // inert screen instead of a ClassCastException.
        if (context instanceof RiskyEventListener) {
            mEventListener = (RiskyEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_risky_events_start, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are set in onViewCreated, which runs after onAttach, so mEventListener is
        // already decided before any tap can arrive.
        view.findViewById(R.id.add_risky_activity_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mEventListener != null) mEventListener.addUpcomingRiskyActivity();
            }
        });
        view.findViewById(R.id.add_risky_situation_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mEventListener != null) mEventListener.addUpcomingRiskySituation();
            }
        });
    }
}
