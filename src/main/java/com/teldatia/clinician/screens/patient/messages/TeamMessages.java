/*
 * Shows the care team's chat with the active patient as a list, and lets the clinician send text
 * or image affirmations, edit their own messages and choose whether the patient may write.
 * Comments are read from the local database by PullDataTask into comments, then setupEntries turns
 * them into entries with date or delay header rows, and Adapter draws them. A new message appears
 * at once as an unsaved dummy entry and is handed to CommentSender.
 * SaveMessageToServerResponseHandler then swaps in the server's comment, or puts the text back in
 * the send box on failure. A server sync runs every 8 seconds, on a matching broadcast and on
 * pull-to-refresh, and syncFinished reloads the list when newer comments are found.
 */
package com.teldatia.clinician.screens.patient.messages;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.TeamMessagesBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.BloodGlucoseLog;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.EPCOT;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.db.IsolatedThought;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.db.MedicationDose;
import com.teldatia.clinician.db.SDExercise;
import com.teldatia.clinician.db.SleepTrackingLog;
import com.teldatia.clinician.db.StoolTrackingLog;
import com.teldatia.clinician.db.TriggeredLog;
import com.teldatia.clinician.helpers.BaseModelHelper;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ChatParticipant;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.TeamMessagesMetaDataResponse;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.screens.mulitpatient.AffirmationImageView;
import com.teldatia.clinician.screens.mulitpatient.ImageAffirmationPicker;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;


/**
 * Receives sync results through syncFinished, emoji picker clicks through the two Emojicon
 * listeners, and pull-to-refresh through onRefresh; all of them feed the shared entries and
 * comments lists below.
 */
public class TeamMessages extends RRDrawActivity implements
        SyncWithServer.SyncDelegateActivity,
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Measured in seconds, because every comparison divides millisecond gaps by 1000. A comment
     * less than 300 s (5 minutes) after the comment that got the last date header shares that
     * header.
     */
    private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300;

    /**
     * Set in onCreate before anything else reads it; barMenu(), throbber() and toolbar() all
     * return views from it.
     */
    private TeamMessagesBinding binding;
    public EmojiconsFragment emojicons;
    /**
     * Both are created once in onCreate, and every send and edit reports to the same handler
     * instance, which tells them apart only by requestType.
     */
    private CommentSender mCommentSender;
    private SaveMessageToServerResponseHandler mSaveMessageHandler;

    /**
     * Shared click listener for the associated-record buttons set up in setupAssociated; the
     * button tag carries both the record type and its id.
     */
    private View.OnClickListener associatedButtonListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tag such as "meal:42" splits into ["meal", "42"], giving type "meal" and
                    // id 42. Tags that do not split into exactly two parts are ignored.
                    String tagString = view.getTag().toString();
                    String[] components = tagString.split(":");
                    if(components.length == 2) {
                        int associatedId = Integer.parseInt(components[1]);
                        // Moving focus to autotext fires its focus listener, which hides the soft
                        // keyboard before the record screen opens.
                        binding.autotext.requestFocus();
                        BaseModel.ModelType modelType = BaseModel.ModelType.fromAssocType(components[0]);
                        // The record opens only when the tag prefix maps to a known model type and
                        // that record exists in the local database; otherwise the tap does
                        // nothing.
                        if (modelType != BaseModel.ModelType.UNKNOWN
                                && BaseModel.hasRecordWithTypeAndId(modelType, associatedId, app.db())) {
                            Intent mealScreen = BaseModelHelper.getViewIntent(TeamMessages.this, modelType, associatedId);
                            mealScreen.putExtra("fromMessage", true);
                            // Request code 34 is not checked on return; onActivityResult decides
                            // what to refresh from the result's extras alone.
                            startActivityForResult(mealScreen, 34);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    }
                }
            };

    /**
     * Registered in onStart and unregistered in onStop, so new-message broadcasts arrive only
     * while the screen is started.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1, and broadcasts about any patient other than the active
            // one trigger no sync.
            int patientId = intent.getIntExtra("patientId", -1);
            if(patientId == app.getActivePatientId()) {
                app.syncWithServer(TeamMessages.this);
            }
        }
    };

    /**
     * Runs the polling job on the thread that built the activity; onPause and onBackPressed remove
     * the pending job to stop polling.
     */
    private Handler timerHandler = new Handler();
    private Runnable checkNewMessagesJob = new Runnable() {
        @Override
        public void run() {
            checkNewMessages();
        }
    };

    /**
     * Syncs now, then posts the job again 8000 ms later, so each run schedules the next until the
     * callbacks are removed. onCreate starts it, and onResume restarts it after a pause.
     */
    private void checkNewMessages() {
        app.syncWithServer(TeamMessages.this);
        timerHandler.postDelayed(checkNewMessagesJob, 8000);
    }

    /**
     * A row of the list: either a header (headerString set, comment null) or a comment row
     * (comment set, headerString null).
     */
    public class Entry {
        public String headerString;
        public Comment comment;
        /**
         * Stays true for rows built from the database; the send paths set it to false on
         * optimistic rows until the server confirms. The caller's unsaved text is drawn gray.
         */
        public boolean savedToServer = true;

        private Entry() {}
    }

    /**
     * The same list object is passed to Adapter, and setupEntries clears and refills it in place,
     * so the adapter sees every change after notifyDataSetChanged.
     */
    private ArrayList<Entry> entries = new ArrayList();
    /**
     * Comments for the active patient in the order Comment.allForPatientId returns them; replaced
     * as a whole in PullDataTask.onPostExecute.
     */
    public ArrayList<Comment> comments = new ArrayList<Comment>();
    /**
     * Starts at -1 against -2 so that the first setupBits call always scrolls to the bottom. After
     * that, a scroll happens only when PullDataTask finds a higher comment id.
     */
    private int mostRecentCommentId = -1;
    private int previousMostRecentCommentId = -2;
    /**
     * Ids of comments sent with a delay. Both the dummy id and, after success, the server id are
     * recorded, so setupEntries keeps the delayed header for them after a reload.
     */
    private HashSet<Integer> delayedCommentIds = new HashSet();
    /**
     * Lets onResume tell a return from pause apart from the first resume after onCreate, which has
     * already started polling.
     */
    private boolean wasPaused = false;
    /**
     * Set around programmatic changes of the canReply radio group, so that only user taps send the
     * permission request.
     */
    public boolean ignoreCheckChange = false;
    /**
     * Receives the team metadata requested by getCanReply: the patient's reply permission and the
     * list of participants.
     */
    public SAHTTPDelegate<TeamMessagesMetaDataResponse> teamMessagesMetaDataHandler =
            new SAHTTPDelegate<TeamMessagesMetaDataResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i, HashMap<String, Object> hashMap) {
            // Failures are ignored: the header lines keep the INVISIBLE state set in onCreate, and
            // no toggle listener is installed.
            ;
        }

        @Override
        public void requestSuccess(TeamMessagesMetaDataResponse response, int i) {
            // The listener from an earlier success may already be attached, so the flag keeps this
            // check from posting the permission back to the server.
            ignoreCheckChange = true;
            binding.canReply.check(response.canPatientWriteTeamMessages ? R.id.canReply_yes : R.id.canReply_no);
            ignoreCheckChange = false;
            ArrayList<String> tmp = new ArrayList<>();
            // Each participant becomes "name (company)"; the patient's display name and the "you"
            // string are added after them.
            for(ChatParticipant r : response.participants) {
                tmp.add(String.format("%s (%s)", r.name, r.companyName));
            }
            binding.allowMessageLabel.setText(String.format(getString(R.string.x_can_write_messages), app.getActivePatient().displayName(TeamMessages.this)));
            binding.allowMessageLabel.setTextColor(RRBaseActivity.foregroundColorForBackground(app.getActivePatient().color()));
            tmp.add(app.getActivePatient().displayName(TeamMessages.this));
            tmp.add(getString(R.string.you));
            // With three or more names, the "you" string always comes last and is joined through
            // R.string.s_and_s by joinWithCommasAnd.
            binding.headerLine2.setText(String.format(getString(R.string.current_team_x), joinWithCommasAnd(tmp)));
            binding.headerLine2.setTextColor(RRBaseActivity.foregroundColorForBackground(app.getActivePatient().color()));
            binding.headerLine2.setVisibility(View.VISIBLE);
            binding.headerLine1.setVisibility(View.VISIBLE);
            // Installed only after the first successful metadata response, so taps before then
            // send nothing. Each later success replaces the listener.
            binding.canReply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if(!ignoreCheckChange) {
                        ObjectNode params = new ObjectMapper().createObjectNode();
                        params.put("patient_id", app.getActivePatientId());
                        // Reads the group's checked button rather than the callback's id argument;
                        // anything other than canReply_yes counts as disabling replies.
                        boolean enable = binding.canReply.getCheckedRadioButtonId() == R.id.canReply_yes;
                        params.put("can_patient_send_team_messages", enable);
                        RRAnalytics.event(screenName(), "ClickedToggle", enable ? "PatientCanSendYes" : "PatientCanSendNo", "faing9Yo", true);
                        // The response goes to app.devNullDelegate, and this screen does not read
                        // it.
                        new SAHTTPRequest(
                                "set_can_patient_send_team_messages",
                                params,
                                app.getCredentials(),
                                app.devNullDelegate,
                                1,
                                EmptyResponse.class, app);
                    }
                }
            });
        }
    };

    /**
     * Requests the team metadata for the active patient; teamMessagesMetaDataHandler fills the
     * header lines and the reply toggle from the result.
     */
    private void getCanReply() {
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest(
                "team_messages_meta_data",
                params,
                app.getCredentials(),
                teamMessagesMetaDataHandler,
                1,
                TeamMessagesMetaDataResponse.class, app);
    }
    /**
     * Joins names for the team header. Zero names give an empty string, one name gives itself, and
     * two are joined with R.string._and_. With ["A", "B", "C"], "A, B" and "C" are passed to
     * R.string.s_and_s.
     */
    private String joinWithCommasAnd(ArrayList<String> names) {
        if (names.size() <= 2) {
            return (TextUtils.join(getString(R.string._and_), names));
        } else {
            // Works on a copy so that removing the last name leaves the caller's list intact.
            ArrayList<String> mutableNames = new ArrayList(names);
            String lastName = mutableNames.remove(mutableNames.size() - 1);
            return (String.format(getString(R.string.s_and_s),
                    TextUtils.join(", ", mutableNames), lastName));
        }
    }


    //////// server communications
    private void saveCommentToServer(String text, ImageAffirmation affirmation, boolean isEditingMessage, boolean showDelayedSnackbar) {
        // Builds the request from the message text or image, the active patient and the current
        // time; text is null for image affirmations and image is null for text.
        CommentSender.CommentBuilder b = new CommentSender.CommentBuilder(this)
                .setText(text)
                .setImage(affirmation)
                .setActivePatientId()
                .setTime();

        // Type 0 means an edit of editingComment, and type 1 means a new comment. The handler gets
        // it back as requestType.
        int type;
        // When an edit is saved after editingComment has been cleared, this falls through to the
        // new-comment branch and the text is sent as type 1.
        if (isEditingMessage && editingComment != null) {
            b.setEditComment(editingComment);
            type = 0;
        } else {
            type = 1;
            b.setDelay(showDelayedSnackbar);
        }

        mCommentSender.doSendComment(
                b,
                mSaveMessageHandler,
                type
        );
    }

    /**
     * Handles the result of every send or edit started by saveCommentToServer, and updates the
     * optimistic entries to match.
     */
    public class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {

        private SaveMessageToServerResponseHandler() {}

        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int status, HashMap<String, Object> errorDict) {
            RRAnalytics.event(
                    screenName(), "Failed", "SendMessageServerResponse", RRAnalytics.serverError(
                    failureType, message), "voo6deeN", true);

            // The generic warning is used unless the device reports no network, in which case the
            // no-network text is shown.
            String warningString = getString(R.string.unable_to_send_note);
            if(!app.isNetworkAvailable()) {
                warningString = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(TeamMessages.this);
            builder.setCancelable(true);
            builder.setMessage(warningString);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok,null);
            AlertDialog alert = builder.create();
            safeShowDialog(alert);
            // Only the first unsaved entry in list order is rolled back. For an image affirmation
            // dummy, the restored text is empty.
            for(int i=0;i<entries.size();i++) {
                if (!entries.get(i).savedToServer) {
                    /// xxx need to handle resending if offline, can remove hack restoring to edit message box
                    if(editingComment == null) {
                        // The failed text goes back into the send box and its optimistic row is
                        // removed. This happens only when no edit is in progress.
                        binding.sendText.setText(entries.get(i).comment.text());
                        entries.remove(i);
                    }
                    ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
            // Cleared on every failure, so an open edit bar no longer points at a comment.
            editingComment = null;
        }

        @Override
        public void requestSuccess(AddCommentResponse response, int requestType) {
            // The label depends only on requestType, and new comments always use type 1.
            RRAnalytics.event(
                    screenName(),
                    "Sent",
                    requestType == 1 ? "DelayedMessage" : "Message",
                    "cah8uaZ0", true);

            // A response without a comment changes no entry, but it still ends any edit.
            WireComment wc = response.comment;
            if(wc != null) {
                // The server comment is built through the local database; a null result leaves the
                // dummy row unsaved.
                Comment comment = Comment.createFromResponseData(wc, app.db(), app.cryptoKey());
                // Only new comments replace a dummy. Edits already changed their entry's text in
                // doSendMessage.
                if(comment != null && requestType == 1) {
                    for (Entry e : entries) {
                        // Swaps the first unsaved dummy in list order for the server comment,
                        // whichever send this response belongs to, and then stops.
                        if (!e.savedToServer && e.comment != null && e.comment.isDummy()) {
                            // Carries the delayed mark from the dummy id over to the server id, so
                            // the delayed header survives the next reload.
                            if (delayedCommentIds.contains(e.comment.rrId())) {
                                delayedCommentIds.add(comment.rrId());
                            }
                            e.comment = comment;
                            e.savedToServer = true;
                            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
            editingComment = null;
        }
    }

    ///////// draft support
    public String draftText() {
        // Drafts are kept per patient: for patient 7 the key is "team_message_draft_7". Without a
        // draft, the result is an empty string.
        return app.conf().getString("team_message_draft_" + app.getActivePatientId(), "");
    }

    /**
     * A null argument removes the draft. An empty string is stored as is, and only a non-empty
     * text logs the draft-saved event.
     */
    public void setDraftText(String text) {
        SharedPreferences.Editor ed = app.conf().edit();
        if (text == null) {
            ed.remove("team_message_draft_" + app.getActivePatientId());
        } else {
            if (!text.isEmpty()) {
                RRAnalytics.event(screenName(), "DraftSaved", "Message", "Eiph7Moh", true);
            }
            ed.putString("team_message_draft_" + app.getActivePatientId(), text);
        }
        // apply() writes the preference in the background without blocking the UI thread.
        ed.apply();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: binding must exist before the toolbar setup and before any
        // listener is attached.
        super.onCreate(savedInstanceState);
        binding = TeamMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.heading_team_chat), false, R.drawable.patient_menu_team_messages);

        // The emoji picker fragment is created once and placed in the R.id.emojicons container;
        // setEmojiVisibility shows and hides it later.
        if(this.emojicons == null) {
            this.emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, this.emojicons).commit();
        }

        resetTitle(getString(R.string.team_and_patient_chat, getString(new StringHelper(this).getPatientClientResId())));

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        mCommentSender = new CommentSender(TeamMessages.this);
        mSaveMessageHandler = new SaveMessageToServerResponseHandler();

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        // The picker starts hidden, and its button appears only while the soft keyboard is shown.
        setEmojiVisibility(false);
        binding.emojiButton.setVisibility(View.GONE);

        binding.affirmationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent pickAffirmation = new Intent(TeamMessages.this, ImageAffirmationPicker.class);
                // The picker returns imageAffirmationJSON, which onActivityResult turns into a
                // send.
                startActivityForResult(pickAffirmation, 0);
                overridePendingTransition(R.anim.slide_in_bottom,R.anim.nothing);
            }
        });

        // Hidden until teamMessagesMetaDataHandler fills them with the team and permission text.
        binding.headerLine2.setVisibility(View.INVISIBLE);
        binding.headerLine1.setVisibility(View.INVISIBLE);

        // When the screen was opened with pushed set to true, the bottom bar stays hidden.
        if(pushed != null && pushed) {
            barMenu().setVisibility(View.GONE);
        }

        // Restores the draft saved by onStop for this patient.
        binding.sendText.setText(draftText());

        // Fills the list from the local database straight away, without waiting for the first
        // sync.
        new PullDataTask().execute();

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Send", "xiRieL8U", true);
                sendMessage();
            }
        });

        //////////////////////// if editing a comment, show special bar
        binding.editCommentBar.setVisibility(View.GONE);
        // Entering the edit field forces the keyboard open and keeps it showing.
        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        // autotext acts as a focus sink: giving it focus hides the keyboard. Other code requests
        // its focus for exactly that reason.
        binding.autotext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.autotext.getWindowToken(), 0);
                }
            }
        });
        // Leaves edit mode without sending; editingComment is cleared later, when the
        // keyboard-hide callback runs.
        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "CancelEdit", "ievohc7L", true);
                binding.sendBar.setVisibility(View.VISIBLE);
                binding.editCommentBar.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
                binding.autotext.requestFocus();
            }
        });
        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "SaveEdit", "aigh1Moa", true);
                // Saves the edit field's text as an edit of editingComment, never with a delay.
                doSendMessage(true, false);
            }
        });
        ////////////////////////////////////////////////////////////

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            // Positions index entries directly, and header rows have a null comment, so tapping a
            // header does nothing.
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry e = entries.get(position);
                // An image affirmation not sent by the patient opens full screen; its stored width
                // and height are cast to int for the extras.
                if(e.comment != null && !e.comment.isFromPatient() && e.comment.isImageAffirmation()) {
                    Intent fullscreen = new Intent(TeamMessages.this, ViewAffirmationImageFullscreen.class);
                    fullscreen.putExtra("image_url", e.comment.imageAffirmationUrl());
                    fullscreen.putExtra("image_width", (int)e.comment.imageAffirmationWidth());
                    fullscreen.putExtra("image_height", (int)e.comment.imageAffirmationHeight());
                    startActivity(fullscreen);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (e.comment != null && e.comment.isFromCaller()) {
                    RRAnalytics.event(screenName(), "Clicked", "EditMessage", "uTe7Ooj5", true);
                    editingComment = e.comment;

                    binding.sendBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(e.comment.text());
                    binding.editCommentText.requestFocus();

                }
            }
        });

        // Repeats the pushed check made earlier in onCreate.
        if(pushed != null && pushed) {
            barMenu().setVisibility(View.GONE);
        }

        // Tracks the soft keyboard: the emoji button replaces the affirmation button while typing,
        // and the bottom bar hides.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(
                new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
                    @Override
                    public void onSoftKeyboardShow() {
                        barMenu().setVisibility(View.GONE);
                        binding.emojiButton.setVisibility(View.VISIBLE);
                        binding.affirmationButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSoftKeyboardHide() {
                        // Hiding the keyboard always returns to the send bar and drops
                        // editingComment, which ends any open edit.
                        binding.sendBar.setVisibility(View.VISIBLE);
                        binding.editCommentBar.setVisibility(View.GONE);
                        editingComment = null;
                        binding.autotext.requestFocus();
                        if(pushed == null || !(boolean)pushed) {
                            // The bottom bar comes back 200 ms later, and only when the screen was
                            // not pushed.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    barMenu().setVisibility(View.VISIBLE);
                                }
                            }, 200);
                        }
                    }
                });

        // Runs the first sync now and starts the 8-second polling loop.
        checkNewMessages();
        // The team metadata is fetched once per onCreate, not on every sync.
        getCanReply();
        // Without bottom-bar navigation the bar stays hidden, whatever pushed says.
        if(!useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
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

    /**
     * Rebuilds entries from comments and adds header rows. With comments at 10:00, 10:03 and
     * 10:06, the first gets a date header. The second is 180 s after 10:00, so it gets none. The
     * third is 360 s after 10:00, which is more than 300, so it gets a new header.
     */
    private void setupEntries() {
        entries.clear();
        DateTimeFormatter formatter;
        // English-style 12-hour time by default, 24-hour "HH:mm" for German and "HH.mm" for
        // Danish. The month name follows the default locale.
        formatter = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
        if(Locale.getDefault().getLanguage().equals("de")) {
            formatter = formatter = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
        } else if(Locale.getDefault().getLanguage().equals("da")) {
            formatter = formatter = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
        }

        boolean hasEntries = false;
        long lastCommentTime = 0;
        for(Comment comment : comments) {
            // Seconds since the epoch, so the gap compares directly with
            // MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL.
            long now = comment.localtime().getTime() / 1000; // milliseconds to seconds

            // A delayed comment gets the delay header instead of a date. Resetting lastCommentTime
            // to 0 forces a date header on the next comment.
            if(delayedCommentIds.contains(comment.rrId())) {
                Entry entry = new Entry();
                entry.headerString = getString(R.string.delayed_until_next_non_do_not_disturb_time);
                entries.add(entry);
                lastCommentTime = 0;
            } else if(!hasEntries || lastCommentTime==0 || (now - lastCommentTime) > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL) {
                Entry entry = new Entry();
                entry.headerString = formatter.withLocale(Locale.getDefault()).print(new DateTime(comment.localtime()));
                entries.add(entry);
                lastCommentTime = now;
                hasEntries = true;
            }
            // Every comment gets its own row after any header.
            Entry entry = new Entry();
            entry.comment = comment;
            entries.add(entry);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setupAssociated(View convertView, Entry entry) {


        View associatedContainer = convertView.findViewWithTag("associatedContainer");
        // The strip is hidden first and shown only when the associated record can be loaded, so
        // comments without a usable record show no strip.
        associatedContainer.setVisibility(View.GONE);
        if (entry.comment.hasAssociated()) {
            // f shows weekday and time, with 24-hour variants for Danish and German; f2 shows only
            // the full weekday name.
            SimpleDateFormat f = new SimpleDateFormat("EEE h:mm a");
            if(Locale.getDefault().getLanguage().equals("da")) {
                f = new SimpleDateFormat("EEE HH.mm");
            } else if(Locale.getDefault().getLanguage().equals("de")) {
                f = new SimpleDateFormat("EEE HH:mm");
            }

            SimpleDateFormat f2 = new SimpleDateFormat("EEEE");


            ImageButton associatedButton = (ImageButton) convertView.findViewById(R.id.associatedButton);

            TextView associatedTextLine1 = ((TextView)convertView.findViewWithTag("associatedTextLine1"));
            TextView associatedTextLine2 = ((TextView)convertView.findViewWithTag("associatedTextLine2"));

            int associatedId = entry.comment.associatedId();
            // A meal log is shown three ways: a feeling-only log and a behaviors-only log show
            // just the time, while a full meal shows its name and best-guess time.
            if (entry.comment.isAssociatedAMealLog()) {
                if (Meal.hasMealWithId(associatedId, app.db())) {

                    Meal meal = Meal.newMealWithId(entry.comment.associatedId(), app.db(), app);
                    if (meal.isFeelingOnlyLog()) {
                        associatedContainer.setVisibility(View.VISIBLE);
                        associatedTextLine1.setText(f.format(meal.localtime()));
                        associatedTextLine2.setVisibility(View.GONE);
                        associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.feeling_note_btn));
                        // Locale.US keeps the digits ASCII, so Integer.parseInt in the click
                        // listener can read the id back.
                        associatedButton.setTag(String.format(Locale.US, "feeling:%d", meal.rrId()));
                        associatedButton.setOnClickListener(associatedButtonListener);
                    } else if (meal.isBehaviorsOnlyLog()) {
                        associatedContainer.setVisibility(View.VISIBLE);
                        associatedTextLine1.setText(f.format(meal.localtime()));
                        associatedTextLine2.setVisibility(View.GONE);
                        associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.behvaior_note_btn));
                        associatedButton.setTag(String.format(Locale.US,"behavior:%d", meal.rrId()));
                        associatedButton.setOnClickListener(associatedButtonListener);

                    } else {
                        associatedContainer.setVisibility(View.VISIBLE);
                        associatedTextLine1.setText(meal.mealName(this));
                        // With no best-guess time, the second line is blanked rather than hidden.
                        if (meal.mealAtBestGuess() == null) {
                            associatedTextLine2.setText("");
                        } else {
                            associatedTextLine2.setText(f.format(meal.mealAtBestGuess()));
                        }
                        associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.meal_note_btn));
                        associatedButton.setTag(String.format(Locale.US,"meal:%d", meal.rrId()));
                        associatedButton.setOnClickListener(associatedButtonListener);
                    }
                }

            } else if (entry.comment.isAssociatedAThoughtLog()) {
                // Thoughts, goal set reviews, EPCOTs, SD exercises and meal photos are shown only
                // when a has-check finds the record in the local database.
                if (IsolatedThought.hasIsolatedThoughtWithId(associatedId, app.db())) {

                    BaseModel thought = IsolatedThought.newIsolatedThoughtWithId(entry.comment.associatedId(), app.db(), app);
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(f.format(thought.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.thought_note_btn));
                    associatedButton.setTag(String.format(Locale.US, "thought:%d", thought.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if (entry.comment.isAssociatedAGoalSetReview()) {
                    if (GoalSetReview.hasGoalSetReviewWithId(associatedId, app.db())) {

                        BaseModel goalSetReview = GoalSetReview.newGoalSetReviewWithId(entry.comment.associatedId(), app.db(), app);
                        associatedContainer.setVisibility(View.VISIBLE);
                        associatedTextLine1.setText(f.format(goalSetReview.localtime()));
                        associatedTextLine2.setVisibility(View.GONE);
                        associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.goal_review_set_note_btn));
                        associatedButton.setTag(String.format(Locale.US, "goal_set_review:%d", goalSetReview.rrId()));
                        associatedButton.setOnClickListener(associatedButtonListener);
                    }
            } else if (entry.comment.isAssociatedAEPCOT()) {
                    if (EPCOT.hasEPCOTWithId(associatedId, app.db())) {

                        BaseModel epcot = EPCOT.newEPCOTWithId(entry.comment.associatedId(), app.db(), app);
                        associatedContainer.setVisibility(View.VISIBLE);
                        associatedTextLine1.setText(f.format(epcot.localtime()));
                        associatedTextLine2.setVisibility(View.GONE);
                        associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.questionnaire_note_btn));
                        associatedButton.setTag(String.format(Locale.US, "epcot:%d", epcot.rrId()));
                        associatedButton.setOnClickListener(associatedButtonListener);
                    }

            } else if (entry.comment.isAssociatedASDExercise()) {
                    if (SDExercise.hasSDExerciseWithId(associatedId, app.db())) {

                        // SD exercises are labeled with f2, the weekday name alone.
                        BaseModel ex = SDExercise.sdExerciseWithId(entry.comment.associatedId(), app.db(), app);
                        associatedContainer.setVisibility(View.VISIBLE);
                        associatedTextLine1.setText(f2.format(ex.localtime()));
                        associatedTextLine2.setVisibility(View.GONE);
                        associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sd_exercise_note_btn));
                        associatedButton.setTag(String.format(Locale.US, "sd_exercise:%d", ex.rrId()));
                        associatedButton.setOnClickListener(associatedButtonListener);
                    }
            } else if (entry.comment.isAssociatedAMealPhoto()) {
                if (MealPhoto.hasMealPhotoWithId(associatedId, app.db())) {
                    BaseModel ex = MealPhoto.mealPhotoWithId(entry.comment.associatedId(), app.db(), app);
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(f.format(ex.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.meal_photo_btn));
                    // The "photo" prefix matches the association type that onActivityResult uses
                    // for mealPhotoId results.
                    associatedButton.setTag(String.format(Locale.US, "photo:%d", ex.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if (entry.comment.isAssociatedAMedicationDose()) {
                // Medication doses and the tracking and triggered logs are loaded without a
                // has-check. Their strip shows only when the loaded record has a local time.
                BaseModel ex = MedicationDose.newMedicationDoseWithId(entry.comment.associatedId(), app.db(), app);
                if (ex.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(f.format(ex.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.medication_dose_note_btn));
                    associatedButton.setTag(String.format(Locale.US, "medication_dose:%d", ex.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if (entry.comment.isAssociatedAStoolTrackingLog()) {
                BaseModel ex = StoolTrackingLog.newStoolTrackingLogWithId(entry.comment.associatedId(), app.db(), app);
                if (ex.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(f.format(ex.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.stool_tracking_log_note_btn));
                    associatedButton.setTag(String.format(Locale.US, "stool_tracking_log:%d", ex.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if (entry.comment.isAssociatedABloodGlucoseLog()) {
                BaseModel ex = BloodGlucoseLog.newBloodGlucoseLog(entry.comment.associatedId(), app.db(), app);
                if (ex.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(f.format(ex.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.blood_glucose_note_btn));
                    associatedButton.setTag(String.format(Locale.US, "blood_glucose_log:%d", ex.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if (entry.comment.isAssociatedASleepTrackingLog()) {
                BaseModel ex = SleepTrackingLog.newSleepTrackingLogWithId(entry.comment.associatedId(), app.db(), app);
                if (ex.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    // Sleep tracking and triggered logs use f2, so only the weekday name appears.
                    associatedTextLine1.setText(f2.format(ex.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.sleep_tracking_log_note_btn));
                    associatedButton.setTag(String.format(Locale.US, "sleep_tracking_log:%d", ex.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            } else if (entry.comment.isAssociatedATriggeredLog()) {
                BaseModel ex = TriggeredLog.newTriggeredLogWithId(entry.comment.associatedId(), app.db(), app);
                if (ex.localtime() != null) {
                    associatedContainer.setVisibility(View.VISIBLE);
                    associatedTextLine1.setText(f2.format(ex.localtime()));
                    associatedTextLine2.setVisibility(View.GONE);
                    associatedButton.setImageDrawable(getResources().getDrawable(R.drawable.triggered_log_note_btn));
                    associatedButton.setTag(String.format(Locale.US, "triggered_log:%d", ex.rrId()));
                    associatedButton.setOnClickListener(associatedButtonListener);
                }
            }
        }
    }

    /**
     * Draws each Entry with one of five layouts: a header, the caller's image affirmation, another
     * author's image affirmation, another author's text, or the caller's text.
     */
    public class Adapter extends ArrayAdapter<Entry> {
        private final Context context;
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            // getView below inflates every row itself, so the layout passed to the superclass is
            // not used for drawing.
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // convertView is not reused; each call inflates a new row. setupAssociated therefore
            // always starts from the layout's default state.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView;
            Entry entry = entries.get(position);
            if(entry.headerString != null) {
                rowView = inflater.inflate(R.layout.clinician_conversation_header_entry, parent, false);
                ((TextView)rowView).setText(entry.headerString);
            } else if(entry.comment.isFromCaller() && entry.comment.isImageAffirmation()) {
                // The caller's image affirmation is sized from the stored raw width and height
                // before the image loader fills it.
                rowView = inflater.inflate(R.layout.clinician_conversation_physician_affirmation_entry, parent, false);
                AffirmationImageView image = ((AffirmationImageView)rowView.findViewWithTag("image"));
                image.setRawImageWidth(entry.comment.imageAffirmationWidth());
                image.setRawImageHeight(entry.comment.imageAffirmationHeight());
                ImageLoader.getInstance().displayImage(entry.comment.imageAffirmationUrl(), image);
                Log.d("IMAGE_AFFIRMATION", String.format(Locale.US, "URL: %s w: %f h: %f", entry.comment.imageAffirmationUrl(), entry.comment.imageAffirmationWidth(), entry.comment.imageAffirmationHeight()));
                ImageView avatar = ((ImageView)rowView.findViewWithTag("avatar"));
                // The clinician avatar id comes from preferences and defaults to 4; the drawable
                // is looked up by the name "avatar_no_bg_<id>".
                int clinicianAvatarId = app.conf().getInt("clinician_avatar_id", 4);
                avatar.setImageResource(getResources().getIdentifier(
                        "drawable/avatar_no_bg_" + Integer.toString(clinicianAvatarId),
                        null,
                        getPackageName()));
            } else if(entry.comment.isImageAffirmation()) {
                // Affirmations from other authors show the author name and avatar, both resolved
                // against a list holding only the active patient.
                rowView = inflater.inflate(R.layout.clinician_conversation_patient_affirmation_entry, parent, false);
                AffirmationImageView image = ((AffirmationImageView)rowView.findViewWithTag("image"));
                image.setRawImageWidth(entry.comment.imageAffirmationWidth());
                image.setRawImageHeight(entry.comment.imageAffirmationHeight());
                ImageLoader.getInstance().displayImage(entry.comment.imageAffirmationUrl(), image);
                TextView author = ((TextView)rowView.findViewWithTag("author"));
                ArrayList<BaseModel> chatients = new ArrayList<>();
                chatients.add(app.getActivePatient());
                author.setText(entry.comment.authorName(chatients, TeamMessages.this, app));
                ImageView avatar = ((ImageView)rowView.findViewWithTag("avatar"));
                int avatarId = entry.comment.avatarId(chatients, app);
                avatar.setImageResource(getResources().getIdentifier(
                        "drawable/avatar_no_bg_" + Integer.toString(avatarId),
                        null,
                        getPackageName()));
            } else if (!entry.comment.isFromCaller()) {
                // Other authors' text rows can carry an associated-record strip, filled by
                // setupAssociated.
                rowView = inflater.inflate(R.layout.clinician_conversation_patient_entry_with_associated, parent, false);
                EmojiTextView textView = ((EmojiTextView)rowView.findViewWithTag("text"));
                textView.setText(entry.comment.text());
                // Dummy comments and the comment being edited are drawn in lighter black_54; all
                // others are drawn in full black.
                if(entry.comment.isDummy() || entry.comment == editingComment) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black_54));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.all_black));
                }
                ImageView avatar = ((ImageView)rowView.findViewWithTag("avatar"));
                TextView author = ((TextView)rowView.findViewWithTag("author"));
                ArrayList<BaseModel> chatients = new ArrayList<>();
                chatients.add(app.getActivePatient());
                int avatarId = entry.comment.avatarId(chatients, app);
                avatar.setImageResource(getResources().getIdentifier(
                        "drawable/avatar_no_bg_" + Integer.toString(avatarId),
                        null,
                        getPackageName()));
                author.setText(entry.comment.authorName(chatients, TeamMessages.this, app));
                setupAssociated(rowView, entry);

            } else {
                rowView = inflater.inflate(R.layout.clinician_conversation_physician_entry, parent, false);
                EmojiTextView textView = ((EmojiTextView)rowView.findViewWithTag("text"));
                textView.setText(entry.comment.text());
                // The caller's own text is gray until the server confirms it, which is when
                // savedToServer becomes true.
                textView.setTextColor(ContextCompat.getColor(TeamMessages.this, entry.savedToServer ? R.color.all_black : R.color.all_gray));
                ImageView avatar = ((ImageView)rowView.findViewWithTag("avatar"));
                ArrayList<BaseModel> chatients = new ArrayList<>();
                chatients.add(app.getActivePatient());
                int avatarId = entry.comment.avatarId(chatients, app);
                avatar.setImageResource(getResources().getIdentifier(
                        "drawable/avatar_no_bg_" + Integer.toString(avatarId),
                        null,
                        getPackageName()));
                setupAssociated(rowView, entry);
            }
            return rowView;
        }

    }

    /**
     * Rebuilds the rows, creates the adapter the first time, and afterwards only notifies it
     * because it holds the same entries list.
     */
    private void setupBits() {
        setupEntries();
        if(binding.listView.getAdapter() == null) {
            binding.listView.setAdapter(new Adapter(TeamMessages.this, entries));
        } else {
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        }
        // Scrolls only when a newer comment id arrived since the last scroll, so edits and reloads
        // without new comments keep the position.
        if (previousMostRecentCommentId < mostRecentCommentId) {
            scrollToBottom();
            previousMostRecentCommentId = mostRecentCommentId;
        }
    }

    /**
     * Loads the active patient's comments off the UI thread, then applies them on the UI thread in
     * onPostExecute.
     */
    public class PullDataTask extends AsyncTask<Object, Void, Boolean> {
        private ArrayList<Comment> cmts;
        private PullDataTask(){}

        public Boolean doInBackground(Object... params) {
            // Reads the database for whichever patient is active when the task runs, decrypting
            // with the app's crypto key.
            cmts = Comment.allForPatientId(app.db(), app.cryptoKey(),app.getActivePatientId());
            for(Comment r : cmts) {
                // mostRecentCommentId only grows here; it is never lowered, even when the loaded
                // list is shorter.
                mostRecentCommentId = Math.max(mostRecentCommentId, r.rrId());
            }
            return true;
        }

        public void onPostExecute(Boolean isSuccess) {
            // Clears both the first-load spinner and any pull-to-refresh indicator.
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            comments.clear();
            // comments is replaced only here, on the UI thread, never from doInBackground.
            comments.addAll(cmts);
            commentsPopulated(isSuccess);
        }
    }

    /**
     * Rebuilds the list whether or not the load succeeded; isSuccess is not used.
     */
    private void commentsPopulated(boolean isSuccess) {
        setupBits();
    }

    /**
     * Called after each sync. It reloads comments when the sync updated records or the database
     * holds a newer comment id, and it clears the unread flag.
     */
    public void syncFinished(boolean wasSuccess, int recordsUpdated) {
        boolean gotNew = recordsUpdated > 0;
        if(app.getActivePatient() == null) {
            // Without an active patient, the method returns before anything else, including
            // stopping the refresh spinner.
            return;
        }
        if(!gotNew) {
            // A sync that reports 0 records can still bring new comments: if mostRecentCommentId
            // is 120 and the latest stored id is 125, the list reloads. A latest id of 0 never
            // counts as new.
            int latest = Comment.latestCommentIdForPatientId(app.getActivePatientId(), app.db());
            if (latest > mostRecentCommentId && latest != 0) {
                gotNew = true;
            }
        }
        if (gotNew) {
            new PullDataTask().execute();
        }

        // Opening this screen counts as reading the team chat, so the main menu is refreshed to
        // drop the unread mark.
        if (app.getActivePatient().hasUnreadTeamChat()) {
            app.getActivePatient().setHasUnreadTeamChat(false);
            app.refreshMainMenu();
        }

        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving by back stops the 8-second polling loop.
        timerHandler.removeCallbacks(checkNewMessagesJob);
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onPause() {
        // Stops polling while paused; the flag lets onResume restart it.
        wasPaused = true;
        timerHandler.removeCallbacks(checkNewMessagesJob);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes to autotext and both text fields drop the keyboard, so the screen resumes
        // with the keyboard hidden.
        binding.autotext.requestFocus();

        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);
        binding.autotext.requestFocus();
        // Restarts polling 8 s later, but only after a pause; onCreate already started the loop
        // for the first resume.
        if(wasPaused) {
            timerHandler.postDelayed(checkNewMessagesJob, 8000);
        }
    }

    private void scrollToBottom() {
        // Posted so it runs after the list has laid out its new rows; an empty list is left alone.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if(binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });

    }

    /**
     * Shows an image affirmation at once as an unsaved dummy row with its size and id, adds a
     * header when needed, and then starts the server send.
     */
    private void doSendImageAffirmation(final ImageAffirmation image, boolean showDelayedSnackbar) {
        Entry entry = new Entry();
        entry.savedToServer = false;
        // Dummy ids are between -9999 and 0; SaveMessageToServerResponseHandler later replaces the
        // dummy with the server comment.
        int dummyRRId = -new Random().nextInt(10000);
        Comment dummyComment = new Comment(app.db(), app.cryptoKey(), dummyRRId, -1, new Date(), "", -1);
        dummyComment.setText("");
        dummyComment.setImageAffirmationHeight(image.imageHeight);
        dummyComment.setImageAffirmationWidth(image.imageWidth);
        dummyComment.setImageAffirmationId(image.id);
        dummyComment.isImageAffirmation();
        entry.comment = dummyComment;
        // A delayed send adds the delay header and marks the dummy id, so the delay still shows
        // once the server id replaces it.
        if (showDelayedSnackbar) {
            delayedCommentIds.add(dummyRRId);
            Entry pleaseDoNotDisturb = new Entry();
            pleaseDoNotDisturb.headerString = getString(R.string.delay_until_next_non_do_not_disturb);
            entries.add(pleaseDoNotDisturb);
        } else {
            // A date header is added when the list is empty or the last row is a comment more than
            // 300 s old. If the last comment is from 10:00:00, a send at 10:04:59 (299 s) adds
            // none, while one at 10:05:01 (301 s) does. If the last row is a header, none is
            // added.
            if((entries.isEmpty() ||
                    (entries.get(entries.size()-1).comment != null &&
                    (new Date().getTime() - entries.get(entries.size()-1).comment.localtime().getTime()) / 1000 > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL))) {
                DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
                if(Locale.getDefault().getLanguage().equals("de")) {
                    formatter = formatter = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
                } else if(Locale.getDefault().getLanguage().equals("da")) {
                    formatter = formatter = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
                }
                Entry header = new Entry();
                header.headerString = formatter.withLocale(Locale.getDefault()).print(new DateTime());
                entries.add(header);
            }
        }
        // local_time is stored as "yyyy-MM-dd HH:mm:ss" in Locale.US so the dummy has a send time
        // for later header checks.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String d = s.format(new Date());
        dummyComment.setValue("local_time", d);

        entries.add(entry);
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        scrollToBottom();
        // Sent as a new comment with no text, carrying the delay choice the user made.
        saveCommentToServer(null, image, false, showDelayedSnackbar);
    }

    /**
     * Sends the send box text as a new comment, or the edit box text as an edit of editingComment,
     * after updating the list locally.
     */
    private void doSendMessage(boolean isEditingMessage, boolean showDelayedSnackbar) {
        EditText editText;
        if (isEditingMessage) {
            editText = binding.editCommentText;
        } else {
            editText = binding.sendText;
        }
        // Whitespace-only input returns here before any UI change or request.
        String text = editText.getText().toString().trim();
        if(text.length() == 0) {
            return;
        }
        // For a new message, an optimistic dummy row is added using the same header rules as
        // doSendImageAffirmation.
        if(!isEditingMessage) {
            Entry entry = new Entry();
            entry.savedToServer = false;
            int dummyRRId = -new Random().nextInt(10000);
            Comment dummyComment = new Comment(app.db(), app.cryptoKey(), dummyRRId, -1, new Date(), "", -1);
            dummyComment.setText(text);
            entry.comment = dummyComment;
            if(showDelayedSnackbar) {
                delayedCommentIds.add(dummyRRId);
                Entry pleaseDoNotDisturb = new Entry();
                pleaseDoNotDisturb.headerString = getString(R.string.delay_until_next_non_do_not_disturb);
                entries.add(pleaseDoNotDisturb);
            } else {
                if((entries.isEmpty() ||
                        (entries.get(entries.size()-1).comment != null &&
                        (new Date().getTime() - entries.get(entries.size()-1).comment.localtime().getTime()) / 1000 > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL))) {
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
                    if(Locale.getDefault().getLanguage().equals("de")) {
                        formatter = formatter = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
                    } else if(Locale.getDefault().getLanguage().equals("da")) {
                        formatter = formatter = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
                    }
                    Entry header = new Entry();
                    header.headerString = formatter.withLocale(Locale.getDefault()).print(new DateTime());
                    entries.add(header);
                }
            }
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String d = s.format(new Date());
            dummyComment.setValue("local_time", d);

            entries.add(entry);
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();

            scrollToBottom();
        } else {
            // Edits change the text of the matching entry in place, by comment id, so the row
            // shows the new text before the server replies.
            for(Entry e : entries) {
                // editingComment may have been cleared by a server result while the edit bar was
                // open; then no entry is changed here.
                if(e.comment != null && editingComment != null && e.comment.rrId() == editingComment.rrId()) {
                    e.comment.setText(text);
                }
            }
            ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
        }

        // Both paths end back on the send bar with the keyboard hidden.
        binding.sendBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Sent before the fields are cleared; text was already captured above.
        saveCommentToServer(text, null, isEditingMessage, showDelayedSnackbar);
        setEmojiVisibility(false);
        binding.sendText.setText("");
        binding.editCommentText.setText("");
        // A successful send empties the draft; onStop later stores whatever is in the send box.
        setDraftText("");
    }

    /**
     * The comment whose text is in the edit bar. Set by a list tap, and cleared by the keyboard
     * hiding and by any server result.
     */
    private Comment editingComment;

    private void sendMessage() {
        // CommentSender.checkDelay calls back either delayAction, which sends with the delay
        // header, or doAction, which sends immediately.
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendMessage(false, true);
            }

            @Override
            public void doAction() {
                doSendMessage(false, false);
            }
        });
    }

    public void onEmojiconClicked(Emojicon emojicon) {
        // Picker input always goes to the send box, not to the edit box.
        EmojiconsFragment.input(this.binding.sendText, emojicon);
    }

    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(this.binding.sendText);
    }

    /**
     * Hides or shows both the fragment and its container view, and swaps the emoji button icon to
     * match.
     */
    private void setEmojiVisibility(boolean vis) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (vis) {
            ft.show(this.emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            ft.hide(this.emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        ft.commit();
        binding.emojiButton.setImageResource(vis ? R.drawable.launch_emoji_selected :R.drawable.launch_emoji);
    }

    public void onRefresh() {
        // The spinner this starts is stopped in syncFinished.
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "ieth5Quu");
        app.syncWithServer(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An image picked in ImageAffirmationPicker comes back as JSON; if it cannot be parsed,
        // nothing is sent.
        if(data != null && data.getStringExtra("imageAffirmationJSON") != null) {
            String json = data.getStringExtra("imageAffirmationJSON");
            final ImageAffirmation image = new SAMapper<ImageAffirmation>().fromJSON(json, ImageAffirmation.class);
            if(image != null) {
                sendImageAffirmation(image);
            }
        } else if(data != null) {
            // A record screen that added a comment asks for a reload of the whole list from the
            // database.
            if(data.hasExtra("addedComment")) {
                new PullDataTask().execute();
            } else {
                int associatedId = -1;
                String assocType = null;
                // The first id extra found wins. Each sets the association type string used in the
                // button tags, so that comments tied to the changed record reload their data.
                if(data.hasExtra("mealId")) {
                    associatedId = data.getIntExtra("mealId", 0);
                    assocType = "meal";
                } else if(data.hasExtra("thoughtId")) {
                    associatedId = data.getIntExtra("thoughtId", 0);
                    assocType = "thought";
                } else if(data.hasExtra("goalSetReviewId")) {
                    associatedId = data.getIntExtra("goalSetReviewId", 0);
                    assocType = "goal_set_review";
                } else if(data.hasExtra("epcotId")) {
                    associatedId = data.getIntExtra("epcotId", 0);
                    assocType = "epcot";
                } else if(data.hasExtra("mealPhotoId")) {
                    associatedId = data.getIntExtra("mealPhotoId", 0);
                    assocType = "photo";
                } else if(data.hasExtra("baseModelIdentifier")) {
                    // Other model types return a BaseModelIdentifier, which gives both the id and
                    // the association type.
                    BaseModelIdentifier modelIdentifier = data.getParcelableExtra("baseModelIdentifier");
                    associatedId = modelIdentifier.rrId();
                    assocType = modelIdentifier.assocType();
                }
                // Only comments matching both id and type are reloaded, and then the list is
                // redrawn.
                if(assocType != null) {
                    for(Entry e : entries) {
                        if(e.comment != null && e.comment.associatedId() == associatedId && e.comment.associatedType().equals(assocType)) {
                            e.comment.reloadData();
                        }
                    }
                    ((BaseAdapter)binding.listView.getAdapter()).notifyDataSetChanged();
                }
            }
        }
    }

    private void sendImageAffirmation(final ImageAffirmation image) {
        // Uses the same delay choice as sendMessage, but for an image affirmation.
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendImageAffirmation(image, true);
            }

            @Override
            public void doAction() {
                doSendImageAffirmation(image, false);
            }
        });
    }

    @Override
    public String screenName() {
        // The screen name that every analytics event on this screen is filed under.
        return "TeamChat";
    }
    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public void onStart() {
        // Listens for the new team chat message broadcast, which refreshReceiver turns into a sync
        // for the active patient.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.teldatia.clinician.team_chat_message.new");
        registerReceiver(refreshReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Saves the unsent text as this patient's draft whenever the screen stops, then stops
        // listening for broadcasts.
        setDraftText(binding.sendText.getText().toString());
        unregisterReceiver(refreshReceiver);
        super.onStop();
    }


    /**
     * Optional extra; null when absent, and treated like false wherever the bottom bar is shown or
     * hidden.
     */
    @InjectExtra(value = "pushed", optional = true)
    public Boolean pushed;

}
