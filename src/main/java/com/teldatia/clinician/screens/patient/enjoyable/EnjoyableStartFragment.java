/*
 * Entry screen for enjoyable activities whose two buttons hand off to the hosting activity. The
 * first asks for activity suggestions and the second starts planning a new activity, both through
 * the EnjoyableEventListener captured in onAttach.
 */
package com.teldatia.clinician.screens.patient.enjoyable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldatia.clinician.databinding.FragmentEnjoyableStartBinding;
import com.teldatia.clinician.util.OnSingleClickListener;

public class EnjoyableStartFragment extends Fragment {

    private EnjoyableEventListener mEventListener;
    private FragmentEnjoyableStartBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements the interface; otherwise it stays
        // null and both buttons do nothing.
        if (context instanceof EnjoyableEventListener) {
            mEventListener = (EnjoyableEventListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentEnjoyableStartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The suggestions button uses OnSingleClickListener, while the plan button below uses a
        // plain OnClickListener.
        binding.button1.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Guards against a host that does not implement the listener.
                if (mEventListener == null) return;
                mEventListener.suggestActivities();
            }
        });

        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener == null) return;
                mEventListener.planNewActivity();
            }
        });
    }
}
