/*
 * Stand-in for the Jitsi Meet SDK's JitsiMeetView (not served by any registry): a plain view that
 * joins no call. Joining a conference shows its address and the user's name, and tells the
 * listener (posted to the main looper) that the conference was joined; no sound or video is sent
 * or received.
 */
package org.jitsi.meet.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The view of a conference.
 */
public class JitsiMeetView extends FrameLayout {
    private final TextView mText;
    private JitsiMeetViewListener mListener;

    public JitsiMeetView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(JitsiMeetViewListener listener) {
        mListener = listener;
    }

    /**
     * Joins the conference that options name: shows it and tells the listener it was joined.
     */
    public void join(JitsiMeetConferenceOptions options) {
        String url = (options.getServerURL() != null ? options.getServerURL().toString() : "")
                + (options.getRoom() != null ? options.getRoom() : "");
        JitsiMeetUserInfo userInfo = options.getUserInfo();
        mText.setText(userInfo != null && userInfo.getDisplayName() != null
                ? url + "\n" + userInfo.getDisplayName() : url);

        final Map<String, Object> data = new HashMap<>();
        data.put("url", url);
        final JitsiMeetViewListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConferenceJoined(data);
                }
            });
        }
    }
}
