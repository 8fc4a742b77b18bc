/*
 * Loads the clinician's co-worker conversations from the server each time the screen resumes,
 * keeps the co-workers and conversations in two lists, and then shows either the conversation list
 * or the invite form, depending on whether any co-worker came back. Tapping a row opens that
 * conversation. The floating button lists the co-workers by name, asks the server to find or start
 * a conversation with the chosen one, and opens it. The invite form checks the name and email,
 * posts the invitation and loads the list again on success. A key delivered by intent is used up
 * by the next successful load: the matching conversation opens once and the key is cleared.
 */
package com.teldatia.clinician.screens.coworkermessaging;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.CoworkerConversationEntryBinding;
import com.teldatia.clinician.databinding.CoworkerConversationsBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.CoworkerConversationResponse;
import com.teldatia.clinician.jsonmapped.CoworkerConversationsResponse;
import com.teldatia.clinician.jsonmapped.EmptyResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.nav.BarMenuEntry;
import com.teldatia.clinician.nav.MoreMenuEntry;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.codehaus.jackson.node.ObjectNode;

/**
 * The clinician's conversations with co-workers: the other clinicians of their patients, and
 * those who accepted an invitation. The button starts a conversation with a co-worker; without
 * any co-worker the screen offers to invite one. Opened from a notification with
 * "autoJumpConversationKey", it goes straight on to that conversation.
 */
public class CoWorkerConversations extends RRDrawActivity {

    /**
     * Set from the launching intent's extra, and set again by onNewIntent. loadConversations reads
     * it after each successful answer and then clears it, so it acts only on the first load that
     * follows.
     */
    @InjectExtra(optional = true, value = "autoJumpConversationKey")
    public String autoJumpConversationKey;

    /**
     * Created in onCreate; every method here reaches its views through it, so none of them may run
     * before onCreate.
     */
    private CoworkerConversationsBinding binding;

    /**
     * Replaced as a whole by each successful load and never null, because a list missing from the
     * answer becomes an empty one. pickCoworker builds its names in this order.
     */
    private ArrayList<CoworkerConversationsResponse.Coworker> mCoworkers = new ArrayList<>();
    /**
     * The list adapter is built over this same list object, so a row position indexes it directly
     * in the item click handler.
     */
    private ArrayList<CoworkerConversationsResponse.Conversation> mConversations = new ArrayList<>();

    /**
     * Parses a UTC time "yyyy-MM-dd HH:mm:ss"; null when there is none.
     */
    static Date parseUtc(String time) {
        // A missing time gives null, which the row shows as an empty time-ago label.
        if (time == null) {
            return null;
        }
        // A new format is made on each call because SimpleDateFormat holds mutable parse state and
        // is not meant to be shared across threads. Locale.US keeps the parsing independent of the
        // device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The server text carries no zone, so it is read as UTC and the resulting Date is the same
        // instant whatever the device's zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time);
        } catch (ParseException e) {
            // Text in any other layout yields null instead of throwing, so one bad row loses only
            // its time label.
            return null;
        }
    }

    private void loadConversations() {
        // The throbber shows before the request and is hidden again in both callbacks.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Sends no body, only the clinician's credentials. The answer is mapped to
        // CoworkerConversationsResponse and handed to one of the two callbacks below.
        new SAHTTPRequest<>("coworker_conversations", null, app.getCredentials(), new SAHTTPDelegate<CoworkerConversationsResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry runs the whole load again, which shows the throbber and sends
                        // a fresh request.
                        loadConversations();
                    }
                });
            }

            @Override
            public void requestSuccess(CoworkerConversationsResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Missing lists are replaced by empty ones, so showConversations and the adapter
                // never see null.
                mCoworkers = response.coworkers != null ? response.coworkers : new ArrayList<CoworkerConversationsResponse.Coworker>();
                mConversations = response.conversations != null ? response.conversations : new ArrayList<CoworkerConversationsResponse.Conversation>();
                showConversations();

                // A notification's conversation is opened once
                if (autoJumpConversationKey != null) {
                    // The key is looked for in the fresh list; if no conversation has it, nothing
                    // opens.
                    for (CoworkerConversationsResponse.Conversation conversation : mConversations) {
                        if (autoJumpConversationKey.equals(conversation.key)) {
                            openConversation(conversation);
                            break;
                        }
                    }
                    // Cleared whether or not a match was found, so the load in onResume after
                    // returning from the opened conversation does not open it again.
                    autoJumpConversationKey = null;
                }
            }
        }, 1, CoworkerConversationsResponse.class, app);
    }

    private void showConversations() {
        // Without co-workers the invite form replaces both the list and the button, so the picker
        // is not offered with no names to choose from.
        boolean noCoworkers = mCoworkers.isEmpty();
        binding.noOtherClinicianView.setVisibility(noCoworkers ? View.VISIBLE : View.GONE);
        binding.listView.setVisibility(noCoworkers ? View.GONE : View.VISIBLE);
        binding.fab.setVisibility(noCoworkers ? View.GONE : View.VISIBLE);
        // A new adapter is made on each load rather than notifying the old one, because
        // mConversations may now be a different list object.
        binding.listView.setAdapter(new ConversationAdapter(this, mConversations));
    }

    private void openConversation(CoworkerConversationsResponse.Conversation conversation) {
        Intent intent = new Intent(this, CoWorkerConversation.class);
        intent.putExtra("conversationKey", conversation.key);
        intent.putExtra("coworkerName", conversation.coworkerName);
        startActivity(intent);
        transitionPushHorizontal();
    }

    /**
     * Lets the clinician pick the co-worker to write to.
     */
    private void pickCoworker() {
        // Names are copied in list order, so the which index in the click handler is also the
        // co-worker's index in mCoworkers.
        String[] names = new String[mCoworkers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mCoworkers.get(i).name;
        }
        safeShowDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.coworker_new_conversation)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startConversation(mCoworkers.get(which));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create());
    }

    /**
     * Finds the conversation with the co-worker, or starts one, and opens it.
     */
    private void startConversation(final CoworkerConversationsResponse.Coworker coworker) {
        // Logged before the request, so a start that fails still counts as a click.
        RRAnalytics.event(screenName(), "ClickedButton", "StartConversation", "8ec3CL4q");
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        // The server is told which co-worker is meant by email only.
        post.put("coworker_email", coworker.email);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("start_coworker_conversation", post, app.getCredentials(), new SAHTTPDelegate<CoworkerConversationResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Unlike the load, this failure passes the server's error message on to the
                // failure handling.
                genericNetworkFailureWithRetry(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry repeats the request for the same co-worker object, which is
                        // why it is captured as final.
                        startConversation(coworker);
                    }
                });
            }

            @Override
            public void requestSuccess(CoworkerConversationResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The server answers with one conversation, existing or newly started, and it
                // opens the same way a tapped row does.
                openConversation(response.conversation);
            }
        }, 1, CoworkerConversationResponse.class, app);
    }

    private void inviteCoworker() {
        // Both fields are trimmed, so a name made only of spaces counts as empty and surrounding
        // spaces don't fail the email pattern.
        final String name = binding.noOtherCliniciansInviteName.getText().toString().trim();
        final String email = binding.noOtherCliniciansInviteEmail.getText().toString().trim();
        if (name.isEmpty()) {
            binding.noOtherCliniciansInviteName.setError(getString(R.string.invite_patient_enter_name));
            return;
        }
        // Patterns.EMAIL_ADDRESS must match the whole text, so an empty field also fails here.
        // Each tap marks at most one field, checking the name before the email.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.noOtherCliniciansInviteEmail.setError(getString(R.string.invite_patient_enter_email));
            return;
        }
        // Logged only once both fields pass their checks.
        RRAnalytics.event(screenName(), "ClickedButton", "InviteCoworker", "oktaiRIm");

        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("name", name);
        post.put("coworker_email", email);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("invite_coworker", post, app.getCredentials(), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // The retry calls inviteCoworker again, which reads and checks the fields
                        // anew. They still hold their text, because they are cleared only on
                        // success.
                        inviteCoworker();
                    }
                });
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // The fields are cleared only after the server accepts the invitation; the list is
                // then loaded again from the server.
                binding.noOtherCliniciansInviteName.setText("");
                binding.noOtherCliniciansInviteEmail.setText("");
                Toast.makeText(CoWorkerConversations.this, getString(R.string.coworker_invited_NAME, name), Toast.LENGTH_LONG).show();
                loadConversations();
            }
        }, 1, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoworkerConversationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianActivity(getString(R.string.coworker_messaging), true, 0);
        // Marks the co-worker messaging entry as the selected one in the bar menu.
        barMenu().setSelectedEntry(BarMenuEntry.SETTINGS_VARIABLE, MoreMenuEntry.COWORKER_MESSAGING, null);
        binding.autotext.requestFocus();

        binding.fab.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The button only opens the picker; showConversations hides it when there is no
                // co-worker.
                pickCoworker();
            }
        });
        binding.noOtherCliniciansInviteButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                inviteCoworker();
            }
        });
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map into mConversations because the current adapter was built over
                // that list.
                openConversation(mConversations.get(position));
            }
        });
    }

    /**
     * The conversations are read again whenever the screen comes back, so that new messages show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Also the first load after onCreate, since onResume always follows it.
        loadConversations();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the key with the new intent's value, or null if it has none. The onResume that
        // follows loads the list again and acts on the key.
        autoJumpConversationKey = intent.getStringExtra("autoJumpConversationKey");
        reloadMainMenu(false);
    }

    @Override
    public BarMenu barMenu() {
        // The base activity gets its bar menu, throbber and toolbar from this layout through these
        // overrides.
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
        // Also passed as the first argument of this screen's analytics events.
        return "CoWorkerConversations";
    }

    /**
     * Row adapter over the conversation list. It keeps its own reference to the list so that
     * getView reads rows by position.
     */
    public class ConversationAdapter extends ArrayAdapter<CoworkerConversationsResponse.Conversation> {
        private final List<CoworkerConversationsResponse.Conversation> mItems;

        public ConversationAdapter(Context context, List<CoworkerConversationsResponse.Conversation> items) {
            super(context, R.layout.coworker_conversation_entry, items);
            mItems = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is bound again instead of being inflated anew.
            CoworkerConversationEntryBinding entry = convertView == null
                    ? CoworkerConversationEntryBinding.inflate(getLayoutInflater(), parent, false)
                    : CoworkerConversationEntryBinding.bind(convertView);
            CoworkerConversationsResponse.Conversation conversation = mItems.get(position);
            // Row views are found by tag. The avatar drawable is looked up by name from the
            // conversation's avatar id, so an id of 3 gives drawable/avatar_no_bg_3 in this
            // package.
            View root = entry.getRoot();

            ((ImageView) root.findViewWithTag("avatar")).setImageResource(getResources().getIdentifier(
                    "drawable/avatar_no_bg_" + conversation.coworkerAvatarId, null, getPackageName()));
            ((TextView) root.findViewWithTag("name")).setText(conversation.coworkerName);
            ((TextView) root.findViewWithTag("lastMessage")).setText(conversation.lastMessage);
            // A time that is missing or can't be parsed leaves the time-ago label empty.
            Date lastMessageAt = parseUtc(conversation.lastMessageAt);
            ((TextView) root.findViewWithTag("timeAgo")).setText(lastMessageAt == null ? "" : DateHelper.prettyTimeAgo(getContext(), lastMessageAt));
            return root;
        }
    }
}
