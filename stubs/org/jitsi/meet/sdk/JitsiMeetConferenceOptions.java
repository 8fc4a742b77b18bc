/*
 * Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions (not served by any registry): what
 * a conference is joined with, made with its Builder. What a set of options leaves unset comes
 * from the defaults given to JitsiMeet.setDefaultConferenceOptions.
 */
package org.jitsi.meet.sdk;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The server, room, user, muting and feature flags of a conference.
 */
public class JitsiMeetConferenceOptions {
    private URL mServerURL;
    private String mRoom;
    private JitsiMeetUserInfo mUserInfo;
    private Boolean mAudioMuted;
    private Boolean mVideoMuted;
    private final HashMap<String, Boolean> mFeatureFlags = new HashMap<>();

    private JitsiMeetConferenceOptions() {
    }

    public URL getServerURL() {
        return mServerURL;
    }

    public String getRoom() {
        return mRoom;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Null when not set.
     */
    public Boolean getAudioMuted() {
        return mAudioMuted;
    }

    /**
     * Null when not set.
     */
    public Boolean getVideoMuted() {
        return mVideoMuted;
    }

    public Map<String, Boolean> getFeatureFlags() {
        return mFeatureFlags;
    }

    /**
     * These options, with what they leave unset taken from defaults (which may be null).
     */
    JitsiMeetConferenceOptions withDefaults(JitsiMeetConferenceOptions defaults) {
        if (defaults == null) {
            return this;
        }
        JitsiMeetConferenceOptions merged = new JitsiMeetConferenceOptions();
        merged.mServerURL = mServerURL != null ? mServerURL : defaults.mServerURL;
        merged.mRoom = mRoom != null ? mRoom : defaults.mRoom;
        merged.mUserInfo = mUserInfo != null ? mUserInfo : defaults.mUserInfo;
        merged.mAudioMuted = mAudioMuted != null ? mAudioMuted : defaults.mAudioMuted;
        merged.mVideoMuted = mVideoMuted != null ? mVideoMuted : defaults.mVideoMuted;
        merged.mFeatureFlags.putAll(defaults.mFeatureFlags);
        merged.mFeatureFlags.putAll(mFeatureFlags);
        return merged;
    }

    /**
     * Builds a JitsiMeetConferenceOptions.
     */
    public static class Builder {
        private final JitsiMeetConferenceOptions mOptions = new JitsiMeetConferenceOptions();

        public Builder setServerURL(URL serverURL) {
            mOptions.mServerURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            mOptions.mRoom = room;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            mOptions.mUserInfo = userInfo;
            return this;
        }

        public Builder setAudioMuted(boolean muted) {
            mOptions.mAudioMuted = muted;
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            mOptions.mVideoMuted = muted;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            mOptions.mFeatureFlags.put(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return mOptions;
        }
    }
}
