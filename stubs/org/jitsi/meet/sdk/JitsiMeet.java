/*
 * Stand-in for the Jitsi Meet SDK's JitsiMeet (not served by any registry): keeps the default
 * conference options of the process.
 */
package org.jitsi.meet.sdk;

/**
 * Process-wide settings of the SDK.
 */
public class JitsiMeet {
    private static JitsiMeetConferenceOptions sDefaultConferenceOptions;

    private JitsiMeet() {
    }

    /**
     * Options that fill in what a conference's own options leave unset.
     */
    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        sDefaultConferenceOptions = options;
    }

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return sDefaultConferenceOptions;
    }
}
