/*
 * Shows the active patient's latest direct message and latest team-chat message, and opens either
 * conversation on tap. onResume fills the screen from three sources: the titles come from the
 * patient record, the latest team message from a background database read (LatestTeamMessageTask),
 * and the latest direct message and the team members from two server requests. pendingCount is the
 * state these requests share. Each started request adds to it, and each reply, failure or finished
 * sync takes one off through requestDone. The spinner and the pull-to-refresh indicator stop when
 * the count reaches zero. A pull to refresh also runs a full sync, after which the local parts are
 * read again.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityMessagesOverviewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.ChatParticipant;
import com.teldatia.clinician.jsonmapped.DirectMessagesResponse;
import com.teldatia.clinician.jsonmapped.TeamMessagesMetaDataResponse;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The active patient's two conversations at a glance: the direct messages and the team chat, each
 * with its latest message and how long ago it was written. Tapping one opens it. The team chat
 * comes from the local database, the direct messages and the team from the server.
 */
public class MessagesOverviewActivity extends RRDrawActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * An optional extra, so it may be null; true hides the bottom bar in onCreate and makes
     * onBackPressed play the slide-back animation.
     */
    @InjectExtra(value = "pushed", optional = true)
    public Boolean pushed;

    private ActivityMessagesOverviewBinding binding;

    /**
     * Requests still waiting for their answer; the spinners stop when it is back to 0.
     */
    private int pendingCount = 0;

    /**
     * Fills the direct-messages row from the server's reply. Failure and success both call
     * requestDone first, so the spinner count drops even when nothing is shown.
     */
    private SAHTTPDelegate<DirectMessagesResponse> directMessagesHandler = new SAHTTPDelegate<DirectMessagesResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int tag, HashMap<String, Object> body) {
            requestDone();
        }

        @Override
        public void requestSuccess(DirectMessagesResponse response, int tag) {
            requestDone();
            WireComment latest = null;
            // The list's last entry is taken as the newest; a null or empty list falls through to
            // the no-messages text.
            if (response.messages != null && !response.messages.isEmpty()) {
                latest = response.messages.get(response.messages.size() - 1);
            }
            if (latest == null) {
                // The time is cleared as well, so a value left from an earlier load doesn't stay
                // beside the placeholder.
                binding.directMessagesMessages.setText(R.string.no_messages_yet);
                binding.directMessagesTime.setText("");
                return;
            }
            String author;
            // from_caller is checked before from_patient, so a message flagged as both is shown as
            // the clinician's own.
            if (latest.from_caller) {
                author = getString(R.string.you);
            } else if (latest.from_patient) {
                author = app.getActivePatient().displayName(MessagesOverviewActivity.this);
            } else {
                author = latest.author_name;
            }
            // An image message, recognised by either its URL or its id, shows a fixed label
            // instead of its text.
            String text = latest.image_affirmation_url != null || latest.image_affirmation_id != null
                    ? getString(R.string.affirmation_image) : latest.text;
            binding.directMessagesMessages.setText(getString(R.string.author_colon_text, author, text));
            // local_time is parsed by BaseModel; if that gives null, timeAgo returns an empty
            // string.
            binding.directMessagesTime.setText(timeAgo(BaseModel.parseLocalTime(latest.local_time)));
        }
    };

    /**
     * Writes the team line from the server's list of the other participants, each shown as name
     * and company: a participant N at company C becomes "N (C)".
     */
    private SAHTTPDelegate<TeamMessagesMetaDataResponse> teamHandler = new SAHTTPDelegate<TeamMessagesMetaDataResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int tag, HashMap<String, Object> body) {
            requestDone();
        }

        @Override
        public void requestSuccess(TeamMessagesMetaDataResponse response, int tag) {
            requestDone();
            // The same order as the team chat's header: the colleagues, the patient, then "you".
            ArrayList<String> names = new ArrayList<>();
            if (response.participants != null) {
                for (ChatParticipant participant : response.participants) {
                    names.add(String.format("%s (%s)", participant.name, participant.companyName));
                }
            }
            // The patient and the clinician are always appended, so names holds at least two
            // entries, and joinWithCommasAnd takes its two-name branch only when the server sent
            // no participants.
            names.add(app.getActivePatient().displayName(MessagesOverviewActivity.this));
            names.add(getString(R.string.you));
            binding.teamChatParticipants.setText(String.format(getString(R.string.current_team_x), joinWithCommasAnd(names)));
        }
    };

    /**
     * Clamped at zero so an uncounted completion can't make the count negative, which would leave
     * later completions unable to bring it back to exactly zero.
     */
    private void requestDone() {
        pendingCount = Math.max(0, pendingCount - 1);
        if (pendingCount == 0) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both requests share the same patient_id body and are added to pendingCount before either is
     * created. Tags 0 and 1 distinguish them, though each also has its own handler.
     */
    private void loadFromServer() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        pendingCount += 2;
        new SAHTTPRequest<>("direct_messages", params, app.getCredentials(),
                directMessagesHandler, 0, DirectMessagesResponse.class, app);
        new SAHTTPRequest<>("team_messages_meta_data", params, app.getCredentials(),
                teamHandler, 1, TeamMessagesMetaDataResponse.class, app);
    }

    /**
     * Finds the latest team chat message, a comment on no log, in the local database.
     */
    public class LatestTeamMessageTask extends AsyncTask<Object, Void, Comment> {
        /**
         * Read on the UI thread when the task is constructed, so the background query uses the
         * patient that was active when it started.
         */
        private final Integer patientId = app.getActivePatientId();

        private LatestTeamMessageTask() {}

        @Override
        public Comment doInBackground(Object... params) {
            Comment latest = null;
            // Each comment without an associated record replaces the previous pick, so the result
            // is the last such comment in the order allForPatientId returns them.
            for (Comment comment : Comment.allForPatientId(app.db(), app.cryptoKey(), patientId)) {
                if (!comment.hasAssociated()) {
                    latest = comment;
                }
            }
            return latest;
        }

        @Override
        public void onPostExecute(Comment latest) {
            // The read can finish after the screen has closed or the active patient was cleared;
            // nothing is drawn in that case.
            if (isFinishing() || app.getActivePatient() == null) {
                return;
            }
            if (latest == null) {
                binding.teamChatMessages.setText(R.string.no_messages_yet);
                binding.teamChatTime.setText("");
                return;
            }
            // authorName is given a list holding only the active patient to resolve names against.
            ArrayList<BaseModel> chatients = new ArrayList<>();
            chatients.add(app.getActivePatient());
            String author = latest.isFromCaller() ? getString(R.string.you)
                    : latest.authorName(chatients, MessagesOverviewActivity.this, app);
            String text = latest.isImageAffirmation() ? getString(R.string.affirmation_image) : latest.text();
            binding.teamChatMessages.setText(getString(R.string.author_colon_text, author, text));
            binding.teamChatTime.setText(timeAgo(latest.localtime()));
        }
    }

    /**
     * Formats a date relative to now, with a minute as the finest unit; a null date gives an empty
     * string.
     */
    private String timeAgo(Date date) {
        return date == null ? "" : DateUtils.getRelativeTimeSpanString(date.getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * Joins names as the team chat's header does: "A and B", or "A, B and C".
     */
    private String joinWithCommasAnd(ArrayList<String> names) {
        // Zero, one or two names need no commas: one name comes back alone, and two are joined by
        // the _and_ string.
        if (names.size() <= 2) {
            return TextUtils.join(getString(R.string._and_), names);
        }
        // For names X, Y and Z, the copy drops Z, and the result is the s_and_s format applied to
        // "X, Y" and "Z". Working on a copy leaves the caller's list unchanged.
        ArrayList<String> firstNames = new ArrayList<>(names);
        String lastName = firstNames.remove(firstNames.size() - 1);
        return String.format(getString(R.string.s_and_s), TextUtils.join(", ", firstNames), lastName);
    }

    /**
     * The titles say when a conversation has messages the clinician has not read yet.
     */
    private void setupTitles() {
        // The patient is used without a null check; both callers return early when no patient is
        // active.
        Patient patient = app.getActivePatient();
        String directTitle = getString(R.string.direct_messages);
        String teamTitle = getString(R.string.team_and_patient_chat, getString(new StringHelper(this).getPatientClientResId()));
        binding.directMessagesTitle.setText(patient.hasUnreadMessage()
                ? getString(R.string.title_with_new, directTitle, getString(R.string.new_messages)) : directTitle);
        binding.teamChatTitle.setText(patient.hasUnreadTeamChat()
                ? getString(R.string.title_with_new, teamTitle, getString(R.string.new_messages)) : teamTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessagesOverviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.title_messages_overview), false);

        // Both conversations belong to the active patient.
        Patient patient = app.getActivePatient();
        // Without an active patient this screen has no data, so it closes before any view is
        // filled or any listener is set.
        if (patient == null) {
            finish();
            return;
        }

        binding.patientName.setText(patient.displayName(this));
        // The drawable is looked up by a name built from the avatar id, so id 3 looks for
        // avatar_no_bg_3; getIdentifier returns 0 when no such drawable exists.
        binding.patientAvatar.setImageResource(getResources().getIdentifier(
                "drawable/avatar_no_bg_" + patient.avatarId(), null, getPackageName()));

        binding.directMessagesContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedNav", "DirectMessages", "Aec5quoh", true);
                startActivity(new Intent(MessagesOverviewActivity.this, DirectMessages.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        binding.teamChatContainer.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                RRAnalytics.event(screenName(), "ClickedNav", "TeamChat", "Oochie3e", true);
                startActivity(new Intent(MessagesOverviewActivity.this, TeamMessages.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The bottom bar is hidden when this screen was pushed, or when the app doesn't use
        // bottom-bar navigation.
        if ((pushed != null && pushed) || !useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        // The spinner is shown here and stopped by requestDone once the two requests that onResume
        // starts have both answered.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    /**
     * Everything is loaded again on coming back from a conversation, which may have changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (app.getActivePatient() == null) {
            return;
        }
        setupTitles();
        // The database read is not counted in pendingCount, so the spinner can stop before the
        // team message appears.
        new LatestTeamMessageTask().execute();
        loadFromServer();
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Ieshu0ah");
        // This adds one for the sync; together with loadFromServer's two, a refresh waits for
        // three completions, and syncFinished supplies the third.
        pendingCount++;
        app.syncWithServer(this);
        loadFromServer();
    }

    @Override
    public void syncFinished(boolean wasSuccess, int recordsUpdated) {
        // Takes off the count added in onRefresh, then re-reads the titles and the team message,
        // which the sync may have changed.
        requestDone();
        if (app.getActivePatient() == null) {
            return;
        }
        setupTitles();
        new LatestTeamMessageTask().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a pushed screen slides back out to the right.
        if (pushed != null && pushed) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBarMenu;
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public String screenName() {
        return "MessagesOverview";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
