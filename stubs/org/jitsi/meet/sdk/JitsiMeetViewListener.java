/*
 * Stand-in for the Jitsi Meet SDK's view listener (not served by any registry): what a
 * JitsiMeetView tells about its conference.
 */
package org.jitsi.meet.sdk;

import java.util.Map;

/**
 * Told when the conference of a JitsiMeetView is joined or over. The map holds the conference's
 * "url".
 */
public interface JitsiMeetViewListener {
    void onConferenceJoined(Map<String, Object> data);

    void onConferenceTerminated(Map<String, Object> data);
}
