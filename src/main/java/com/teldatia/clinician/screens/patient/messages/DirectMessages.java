package com.teldatia.clinician.screens.patient.messages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.teldatia.clinician.databinding.ClinicianMessageSectionHeaderBinding;
import com.teldatia.clinician.databinding.ClinicianMessagesEntryBinding;
import com.teldatia.clinician.databinding.DirectMessagesBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.Patient;
import com.teldatia.clinician.jsonmapped.DirectMessagesResponse;
import com.teldatia.clinician.jsonmapped.ImageAffirmation;
import com.teldatia.clinician.jsonmapped.RefResponseAndCanReply;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.MessageSender;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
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
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Direct messages between the clinicians and the active patient. Unlike the team chat they are
 * not kept in the local database: the server's list is asked for when the screen opens, on pull
 * to refresh and every 8 seconds. A message being sent shows in gray until the server answers.
 * Each message carries whether the patient may reply to it, chosen with the toggle above the list.
 */
public class DirectMessages extends RRDrawActivity implements
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        SwipeRefreshLayout.OnRefreshListener
{

    /**
     * Compared in seconds, as in the team chat: a new date header appears once more than 5
     * minutes have passed since the last one.
     */
    private static final int MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL = 300;

    private static final int POLL_INTERVAL_MS = 8000;

    private DirectMessagesBinding binding;
    public EmojiconsFragment emojicons;
    private MessageSender mMessageSender;

    /**
     * A row is either a header, with headerString set and message null, or a message.
     * savedToServer is false only for a message still waiting for the server's answer.
     */
    public class Entry {
        public String headerString;
        public WireComment message;
        public boolean savedToServer = true;

        private Entry() {}
    }

    private ArrayList<Entry> entries = new ArrayList<>();
    /**
     * The server's list as last loaded, oldest first.
     */
    private ArrayList<WireComment> messages = new ArrayList<>();
    /**
     * Messages sent from this screen, in sending order, until a load brings them from the
     * server. savedToServer tells those the server has taken from those still waiting.
     */
    private ArrayList<Entry> pendingEntries = new ArrayList<>();
    private int mostRecentMessageId = -1;
    private int previousMostRecentMessageId = -2;
    private boolean isLoading = false;
    private boolean hasLoaded = false;
    private boolean wasPaused = false;
    /**
     * Raised while the toggle is set from the server's answer, so that only the clinician's own
     * choices are logged.
     */
    private boolean ignoreCheckChange = false;

    private Handler timerHandler = new Handler();
    private Runnable checkNewMessagesJob = new Runnable() {
        @Override
        public void run() {
            checkNewMessages();
        }
    };

    /**
     * Reschedules itself after each load, like the team chat's polling. Started from onCreate and
     * again from onResume after a pause.
     */
    private void checkNewMessages() {
        loadMessages();
        timerHandler.postDelayed(checkNewMessagesJob, POLL_INTERVAL_MS);
    }

    ///////// server communications

    private SAHTTPDelegate<DirectMessagesResponse> loadMessagesHandler = new SAHTTPDelegate<DirectMessagesResponse>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int tag, HashMap<String, Object> body) {
            // Polling tries again shortly, so a failed load only stops the spinners.
            isLoading = false;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void requestSuccess(DirectMessagesResponse response, int tag) {
            isLoading = false;
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);

            boolean firstLoad = !hasLoaded;
            hasLoaded = true;
            messages.clear();
            if (response.messages != null) {
                messages.addAll(response.messages);
            }
            for (WireComment m : messages) {
                if (m.id != null) {
                    mostRecentMessageId = Math.max(mostRecentMessageId, m.id);
                    // A sent message now in the list is shown from there.
                    for (int i = pendingEntries.size() - 1; i >= 0; i--) {
                        if (m.id.equals(pendingEntries.get(i).message.id)) {
                            pendingEntries.remove(i);
                        }
                    }
                }
            }

            // The toggle starts at the patient's current setting; later loads leave the
            // clinician's choice for the next message alone.
            if (firstLoad) {
                setCanReply(response.canPatientSendMessages);
            }

            setupBits();

            // The server clears the patient's unread flag when the messages are read; the sync
            // brings the cleared flag into the local store and the menus.
            Patient patient = app.getActivePatient();
            if (firstLoad && patient != null && patient.hasUnreadMessage()) {
                app.syncWithServer(DirectMessages.this);
            }
        }
    };

    private void loadMessages() {
        // Polling and pull to refresh can overlap; one load at a time is enough.
        if (isLoading || app.getActivePatientId() == null) {
            return;
        }
        isLoading = true;
        ObjectNode params = new ObjectMapper().createObjectNode();
        params.put("patient_id", app.getActivePatientId());
        new SAHTTPRequest<>("direct_messages", params, app.getCredentials(),
                loadMessagesHandler, 0, DirectMessagesResponse.class, app);
    }

    private boolean canReply() {
        return binding.canReply.getCheckedRadioButtonId() == R.id.canReply_yes;
    }

    private void setCanReply(boolean canReply) {
        ignoreCheckChange = true;
        binding.canReply.check(canReply ? R.id.canReply_yes : R.id.canReply_no);
        ignoreCheckChange = false;
    }

    /**
     * Answers a message sent from this screen. Answers come back in sending order, so the first
     * message still waiting is the one answered.
     */
    private SAHTTPDelegate<RefResponseAndCanReply> saveMessageHandler = new SAHTTPDelegate<RefResponseAndCanReply>() {
        @Override
        public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int tag, HashMap<String, Object> body) {
            RRAnalytics.event(screenName(), "Failed", "SendMessageServerResponse",
                    RRAnalytics.serverError(failureType, message), "Ohd3yoo7", true);

            String warningString = getString(R.string.unable_to_send_note);
            if (!app.isNetworkAvailable()) {
                warningString = getString(R.string.no_network);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(DirectMessages.this);
            builder.setCancelable(true);
            builder.setMessage(warningString);
            builder.setTitle(R.string.hmmm);
            builder.setNeutralButton(R.string.ok, null);
            safeShowDialog(builder.create());

            // The failed message's text goes back into the send box, so it can be sent again.
            for (Entry pending : pendingEntries) {
                if (!pending.savedToServer) {
                    pendingEntries.remove(pending);
                    if (pending.message.text != null) {
                        binding.sendText.setText(pending.message.text);
                    }
                    setupBits();
                    break;
                }
            }
        }

        @Override
        public void requestSuccess(RefResponseAndCanReply response, int tag) {
            RRAnalytics.event(screenName(), "Sent", tag == 1 ? "DelayedMessage" : "Message", "aiV4shei", true);
            // The message stays in the list, now in black, until a load brings the stored one.
            for (Entry pending : pendingEntries) {
                if (!pending.savedToServer) {
                    pending.savedToServer = true;
                    pending.message.id = Integer.valueOf(response.ref);
                    break;
                }
            }
            if (response.canReply != null) {
                setCanReply(response.canReply);
            }
            // The reloaded list holds the message as the server stored it.
            loadMessages();
        }
    };

    private void doSendMessage(String text, ImageAffirmation image, boolean delayed) {
        Date now = new Date();
        String localTime = new SimpleDateFormat(BaseModel.LOCAL_TIME_FORMAT, Locale.US).format(now);

        WireComment placeholder = new WireComment();
        placeholder.local_time = localTime;
        placeholder.text = text;
        placeholder.from_caller = true;
        if (image != null) {
            placeholder.image_affirmation_id = image.id;
            placeholder.image_affirmation_url = image.url;
            placeholder.image_affirmation_width = image.imageWidth;
            placeholder.image_affirmation_height = image.imageHeight;
        }
        Entry entry = new Entry();
        entry.message = placeholder;
        entry.savedToServer = false;
        if (delayed) {
            entry.headerString = getString(R.string.delay_until_next_non_do_not_disturb);
        }
        pendingEntries.add(entry);
        setupBits();
        scrollToBottom();

        MessageSender.MessageBuilder builder = new MessageSender.MessageBuilder(this)
                .setActivePatientId()
                .setText(text)
                .setImage(image)
                .setCanReply(canReply())
                .setStringField("local_time", localTime)
                .setDelay(delayed);
        // The tag tells the answer's analytics whether the message was delayed.
        mMessageSender.doMessagePatient(builder, saveMessageHandler, delayed ? 1 : 0);
    }

    private void sendMessage() {
        final String text = binding.sendText.getText().toString().trim();
        // Whitespace-only input is neither sent nor cleared.
        if (text.length() == 0) {
            return;
        }
        // checkDelay asks first during do-not-disturb hours; outside them it sends at once.
        mMessageSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                sendTypedMessage(text, true);
            }

            @Override
            public void doAction() {
                sendTypedMessage(text, false);
            }
        });
    }

    private void sendTypedMessage(String text, boolean delayed) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.sendText.getWindowToken(), 0);
        setEmojiVisibility(false);
        binding.sendText.setText("");
        setDraftText("");
        doSendMessage(text, null, delayed);
    }

    private void sendImageAffirmation(final ImageAffirmation image) {
        mMessageSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendMessage(null, image, true);
            }

            @Override
            public void doAction() {
                doSendMessage(null, image, false);
            }
        });
    }

    ///////// draft support

    public String draftText() {
        return app.conf().getString("direct_message_draft_" + app.getActivePatientId(), "");
    }

    public void setDraftText(String text) {
        SharedPreferences.Editor ed = app.conf().edit();
        if (!text.isEmpty()) {
            RRAnalytics.event(screenName(), "DraftSaved", "Message", "Quo5eiph", true);
        }
        ed.putString("direct_message_draft_" + app.getActivePatientId(), text);
        ed.apply();
    }

    ///////// list

    /**
     * Rebuilds the rows from the loaded messages, then the pending ones. A date header starts
     * each run of messages more than 5 minutes after the previous one; a message sent with the
     * do-not-disturb delay brings its own header.
     */
    private void setupEntries() {
        entries.clear();
        DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM d, yyyy h:mm a");
        if (Locale.getDefault().getLanguage().equals("de")) {
            formatter = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");
        } else if (Locale.getDefault().getLanguage().equals("da")) {
            formatter = DateTimeFormat.forPattern("MMM d, yyyy HH.mm");
        }

        long lastHeaderTime = 0;
        for (WireComment message : messages) {
            Date time = BaseModel.parseLocalTime(message.local_time);
            long seconds = time == null ? 0 : time.getTime() / 1000;
            if (time != null && (lastHeaderTime == 0 || seconds - lastHeaderTime > MESSAGE_SENT_DATE_SHOW_TIME_INTERVAL)) {
                Entry header = new Entry();
                header.headerString = formatter.withLocale(Locale.getDefault()).print(new DateTime(time));
                entries.add(header);
                lastHeaderTime = seconds;
            }
            Entry entry = new Entry();
            entry.message = message;
            entries.add(entry);
        }
        for (Entry pending : pendingEntries) {
            if (pending.headerString != null) {
                Entry header = new Entry();
                header.headerString = pending.headerString;
                entries.add(header);
            }
            Entry entry = new Entry();
            entry.message = pending.message;
            entry.savedToServer = pending.savedToServer;
            entries.add(entry);
        }
    }

    private void setupBits() {
        setupEntries();
        if (binding.listView.getAdapter() == null) {
            binding.listView.setAdapter(new Adapter(this, entries));
        } else {
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        }
        // Scrolls only when a newer message has come, so reloads keep the reader's place.
        if (previousMostRecentMessageId < mostRecentMessageId) {
            scrollToBottom();
            previousMostRecentMessageId = mostRecentMessageId;
        }
    }

    private void scrollToBottom() {
        // Posted so the selection runs after the list has taken in the new item count.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    public class Adapter extends ArrayAdapter<Entry> {
        private final ArrayList<Entry> entries;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.clinician_messages_entry, entries);
            this.entries = entries;
        }

        @Override
        public int getItemViewType(int position) {
            return entries.get(position).message == null ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = entries.get(position);
            LayoutInflater inflater = getLayoutInflater();
            if (entry.message == null) {
                View header = convertView != null ? convertView
                        : ClinicianMessageSectionHeaderBinding.inflate(inflater, parent, false).getRoot();
                ((TextView) header.findViewWithTag("label")).setText(entry.headerString);
                return header;
            }

            View row = convertView != null ? convertView
                    : ClinicianMessagesEntryBinding.inflate(inflater, parent, false).getRoot();
            WireComment message = entry.message;
            Patient patient = app.getActivePatient();

            // The clinician's own messages sit at the end of the row, the others at the start.
            View bubble = row.findViewWithTag("bubble");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
            params.gravity = message.from_caller ? Gravity.END : Gravity.START;
            bubble.setLayoutParams(params);

            TextView author = row.findViewWithTag("author");
            ImageView avatar = row.findViewWithTag("avatar");
            int avatarId;
            if (message.from_patient && patient != null) {
                author.setText(patient.displayName(DirectMessages.this));
                avatarId = patient.avatarId();
            } else if (message.from_caller) {
                author.setText(R.string.you);
                avatarId = app.conf().getInt("clinician_avatar_id", 4);
            } else {
                author.setText(message.author_name);
                avatarId = message.author_avatar_id == null ? 4 : message.author_avatar_id;
            }
            avatar.setImageResource(getResources().getIdentifier(
                    "drawable/avatar_no_bg_" + avatarId, null, getPackageName()));

            EmojiTextView text = row.findViewWithTag("text");
            AffirmationImageView image = row.findViewWithTag("image");
            if (message.image_affirmation_url != null) {
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setRawImageWidth(message.image_affirmation_width == null ? 1 : message.image_affirmation_width);
                image.setRawImageHeight(message.image_affirmation_height == null ? 1 : message.image_affirmation_height);
                ImageLoader.getInstance().displayImage(message.image_affirmation_url, image);
            } else {
                image.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                text.setText(message.text);
                // A message still waiting for the server stays gray.
                text.setTextColor(ContextCompat.getColor(DirectMessages.this,
                        entry.savedToServer ? R.color.all_black : R.color.all_gray));
            }
            return row;
        }
    }

    ///////// screen

    @InjectExtra(value = "pushed", optional = true)
    public Boolean pushed;

    /**
     * Set to false when the screen is opened from a notification on the lock screen.
     */
    @InjectExtra(value = "allowBack", optional = true)
    public Boolean allowBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DirectMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.direct_messages), false, R.drawable.patient_menu_direct_messages);

        // Every request below is about the active patient.
        if (app.getActivePatient() == null) {
            finish();
            return;
        }

        if (this.emojicons == null) {
            this.emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, this.emojicons).commit();
        }

        mMessageSender = new MessageSender(this);

        Patient patient = app.getActivePatient();
        binding.allowMessageLabel.setText(String.format(getString(R.string.x_can_write_messages), patient.displayName(this)));
        binding.allowMessageLabel.setTextColor(RRBaseActivity.foregroundColorForBackground(patient.color()));
        binding.canReply.setOnCheckedChangeListener((group, checkedId) -> {
            if (!ignoreCheckChange) {
                RRAnalytics.event(screenName(), "ClickedToggle", canReply() ? "PatientCanReplyYes" : "PatientCanReplyNo", "Eeb7ohth", true);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEmojiVisibility(emojicons.isHidden());
            }
        });
        // The emoji picker starts hidden; its button shows only with the soft keyboard.
        setEmojiVisibility(false);
        binding.emojiButton.setVisibility(View.GONE);

        binding.affirmationButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent pickAffirmation = new Intent(DirectMessages.this, ImageAffirmationPicker.class);
                startActivityForResult(pickAffirmation, 0);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.nothing);
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Send", "eiTh8ohx", true);
                sendMessage();
            }
        });

        binding.autotext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.autotext.getWindowToken(), 0);
                }
            }
        });

        // Affirmation images from the patient or a colleague open full screen.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                WireComment message = entries.get(position).message;
                if (message != null && !message.from_caller && message.image_affirmation_url != null) {
                    Intent fullscreen = new Intent(DirectMessages.this, ViewAffirmationImageFullscreen.class);
                    fullscreen.putExtra("image_url", message.image_affirmation_url);
                    fullscreen.putExtra("image_width", message.image_affirmation_width == null ? 0 : (int) message.image_affirmation_width);
                    fullscreen.putExtra("image_height", message.image_affirmation_height == null ? 0 : (int) message.image_affirmation_height);
                    startActivity(fullscreen);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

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
                        binding.emojiButton.setVisibility(View.GONE);
                        binding.affirmationButton.setVisibility(View.VISIBLE);
                        binding.autotext.requestFocus();
                        // The bar menu comes back after 200 ms, and only when the screen was not
                        // pushed.
                        if ((pushed == null || !pushed) && useBottomBarNav()) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    barMenu().setVisibility(View.VISIBLE);
                                }
                            }, 200);
                        }
                    }
                });

        if ((pushed != null && pushed) || !useBottomBarNav()) {
            barMenu().setVisibility(View.GONE);
        }

        binding.sendText.setText(draftText());

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // Loads at once and then every 8 seconds.
        checkNewMessages();
    }

    @Override
    public void syncFinished(boolean wasSuccess, int recordsUpdated) {
        if (wasSuccess) {
            app.refreshMainMenu();
        }
    }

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
        binding.emojiButton.setImageResource(vis ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.sendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.sendText);
    }

    @Override
    public void onRefresh() {
        RRAnalytics.event(screenName(), "Refresh", "PullRefreshStarted", "Ahng6oot");
        loadMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with the chosen image as JSON.
        if (data != null && data.getStringExtra("imageAffirmationJSON") != null) {
            ImageAffirmation image = new SAMapper<ImageAffirmation>().fromJSON(
                    data.getStringExtra("imageAffirmationJSON"), ImageAffirmation.class);
            if (image != null) {
                sendImageAffirmation(image);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only an explicit false blocks back, as on the log viewer.
        if (Boolean.FALSE.equals(allowBack)) {
            return;
        }
        timerHandler.removeCallbacks(checkNewMessagesJob);
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onPause() {
        wasPaused = true;
        timerHandler.removeCallbacks(checkNewMessagesJob);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.autotext.requestFocus();
        // onCreate has already started the polling; it is restarted only after a pause.
        if (wasPaused) {
            timerHandler.postDelayed(checkNewMessagesJob, POLL_INTERVAL_MS);
        }
    }

    @Override
    public void onStop() {
        // The draft survives leaving the screen; onCreate puts it back.
        if (binding != null) {
            setDraftText(binding.sendText.getText().toString());
        }
        super.onStop();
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
        return "DirectMessages";
    }

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }
}
