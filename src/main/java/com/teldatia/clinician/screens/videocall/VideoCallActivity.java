/*
 * Base activity for Jitsi Meet video calls. A static setup step sets the default options for
 * conferences the app starts: server URL, display name, a set of feature flags and muted audio.
 * Each instance looks up the Application lazily, binds extras after creation and sends the back
 * button to the subclass's endCall. Pause and resume pair the app's activity transition timer and
 * an analytics screen visit. Subclasses supply endCall and the analytics screen name.
 */
package com.teldatia.clinician.screens.videocall;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.binding.ExtraInjector;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;
import org.jitsi.meet.sdk.JitsiMeetView;

public abstract class VideoCallActivity extends JitsiMeetActivity {
    public static final String TAG = VideoCallActivity.class.getSimpleName();
    private Application mApp;

    /**
     * Reads the clinician name when it runs, so a name stored later only takes effect after
     * another call to this method.
     */
    public static void setupDefaultConferenceOptions(Application app) {
        URL serverURL;
        try {
            serverURL = new URL("https://video.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The URL is a fixed literal, so a malformed one is rethrown unchecked instead of
            // being handled.
            throw new RuntimeException("Invalid server URL!");
        }

        // With no stored clinician_name the display name is an empty string.
        String clinicianName = app.conf().getString("clinician_name", "");
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        userInfo.setDisplayName(clinicianName);

        // Default options used by every conference the app starts
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(serverURL)
                .setFeatureFlag("welcomepage.enabled", true)
                .setFeatureFlag("video-share.enabled", false)
                .setFeatureFlag("server-url-change.enabled", false)
                .setFeatureFlag("recording.enabled", false)
                .setFeatureFlag("raise-hand.enabled", false)
                .setFeatureFlag("meeting-password.enabled", false)
                .setFeatureFlag("meeting-name.enabled", false)
                .setFeatureFlag("live-streaming.enabled", false)
                .setFeatureFlag("invite.enabled", false)
                .setFeatureFlag("chat.enabled", false)
                .setFeatureFlag("close-captions.enabled", false)
                .setFeatureFlag("calendar.enabled", false)
                .setFeatureFlag("add-people.enabled", false)
                .setFeatureFlag("call-integration.enabled", false)
                .setUserInfo(userInfo)
                .setAudioMuted(true)
                .build();
        // Registered as the library's process-wide defaults; conferences start muted, and the
        // welcome page is the only listed feature left enabled.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
    }

    public Application getApp() {
        // Looked up once on first use and then reused for the activity's lifetime.
        if (mApp == null)
            mApp = ContextUtil.getApp(this);

        return mApp;
    }

    @Override
    public boolean extraInitialize() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handled by the subclass's end-call logic
        endCall();
    }

    @Override
    public void onConferenceJoined(Map<String, Object> map) {
        super.onConferenceJoined(map);
    }

    @Override
    public void onConferenceTerminated(Map<String, Object> map) {
        super.onConferenceTerminated(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are bound only after the Jitsi activity has finished its own creation.
        ExtraInjector.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Started here and stopped in onResume, so the timer runs only while no call screen is in
        // the foreground.
        getApp().startActivityTransitionTimer();
        RRAnalytics.endScreenVisit();
    }

    @Override
    public void onResume() {
        super.onResume();
        getApp().stopActivityTransitionTimer();
        // Opens a visit under the subclass's screenName, which the matching onPause closes.
        RRAnalytics.startScreenVisit(screenName(), "diowof2a");
    }

    /**
     * Called by onBackPressed, so subclasses decide how leaving the screen ends the call.
     */
    public abstract void endCall();

    /**
     * A plain JitsiMeetView with no added behaviour.
     */
    public static class EmptyView extends JitsiMeetView {
        public EmptyView(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * Used as the analytics screen name for each visit recorded in onResume.
     */
    public abstract String screenName();
}
