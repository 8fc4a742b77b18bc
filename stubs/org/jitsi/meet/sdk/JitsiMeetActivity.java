/*
 * Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (not served by any registry): an activity
 * that shows a JitsiMeetView, which joins no call (see JitsiMeetView). It listens to its view:
 * a conference that is over closes it.
 */
package org.jitsi.meet.sdk;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * An activity for one conference.
 */
public class JitsiMeetActivity extends FragmentActivity implements JitsiMeetViewListener {
    private JitsiMeetView mView;

    /**
     * Shows a JitsiMeetView as the content, then runs extraInitialize; the activity finishes when
     * that answers false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = new JitsiMeetView(this);
        setContentView(mView);
        if (!extraInitialize()) {
            finish();
        }
    }

    /**
     * Set-up of a subclass, run at the end of onCreate; answers whether the activity may go on.
     */
    public boolean extraInitialize() {
        return true;
    }

    /**
     * The view that shows the conference.
     */
    public JitsiMeetView getJitsiView() {
        return mView;
    }

    /**
     * Joins the room on the default server (JitsiMeet.setDefaultConferenceOptions).
     */
    public void join(String room) {
        join(new JitsiMeetConferenceOptions.Builder().setRoom(room).build());
    }

    /**
     * Joins the conference that options name, with the defaults filling in what they leave unset.
     */
    public void join(JitsiMeetConferenceOptions options) {
        getJitsiView().join(options.withDefaults(JitsiMeet.getDefaultConferenceOptions()));
    }

    @Override
    public void onConferenceJoined(Map<String, Object> data) {
    }

    /**
     * The conference is over: the activity closes.
     */
    @Override
    public void onConferenceTerminated(Map<String, Object> data) {
        finish();
    }
}
