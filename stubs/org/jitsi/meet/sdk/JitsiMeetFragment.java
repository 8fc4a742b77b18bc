/*
 * Stand-in for the Jitsi Meet SDK's JitsiMeetFragment (not served by any registry): a fragment
 * that shows a JitsiMeetView, which joins no call.
 */
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment holding a JitsiMeetView.
 */
public class JitsiMeetFragment extends Fragment {
    private JitsiMeetView mView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mView = new JitsiMeetView(inflater.getContext());
        return mView;
    }

    /**
     * The fragment's view; null before its view is made.
     */
    public JitsiMeetView getJitsiView() {
        return mView;
    }
}
