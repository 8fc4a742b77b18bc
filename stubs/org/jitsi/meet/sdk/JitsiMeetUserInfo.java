/*
 * Stand-in for the Jitsi Meet SDK's JitsiMeetUserInfo (not served by any registry): the name the
 * user joins conferences with.
 */
package org.jitsi.meet.sdk;

/**
 * Who joins a conference.
 */
public class JitsiMeetUserInfo {
    private String mDisplayName;

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
