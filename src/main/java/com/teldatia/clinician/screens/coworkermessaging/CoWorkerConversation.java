/*
 * Shows the messages of one co-worker conversation and lets the clinician send new ones or edit
 * their own. mMessages is the single list behind both the screen state and MessageAdapter, so each
 * request callback changes it in place and then calls notifyDataSetChanged. Loading happens in
 * onResume, not onCreate, so the list is fetched on first show and again on each return. While a
 * message is being edited, mEditedMessage holds it and the edit bar replaces the send bar until
 * saving succeeds or the edit is cancelled.
 */
package com.teldatia.clinician.screens.coworkermessaging;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ClinicianMessagesEntryBinding;
import com.teldatia.clinician.databinding.CoworkerComposeBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.CoworkerMessageResponse;
import com.teldatia.clinician.jsonmapped.CoworkerMessagesResponse;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

/**
 * One conversation with a co-worker ("conversationKey", with "coworkerName" for the header):
 * the messages, oldest first, and a bar to write the next one. Tapping one of the clinician's
 * own messages edits it.
 */
public class CoWorkerConversation extends RRNoDrawActivity {

    @InjectExtra("conversationKey")
    public String conversationKey;

    @InjectExtra(optional = true, value = "coworkerName")
    public String coworkerName;

    private CoworkerComposeBinding binding;
    /**
     * The same list object is handed to MessageAdapter, so adding, clearing or replacing entries
     * here is what the list view shows after notifyDataSetChanged.
     */
    private ArrayList<CoworkerMessagesResponse.Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    /**
     * The message being edited; null while writing a new one.
     */
    private CoworkerMessagesResponse.Message mEditedMessage;

    /**
     * Fetches the whole conversation by its key and, on success, replaces the list rather than
     * merging, so repeated loads from onResume do not stack copies; a missing messages array
     * leaves the list empty. A failure hides the throbber and offers a retry that repeats the same
     * load.
     */
    private void loadMessages() {
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("conversation_key", conversationKey);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("coworker_messages", post, app.getCredentials(), new SAHTTPDelegate<CoworkerMessagesResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadMessages();
                    }
                });
            }

            @Override
            public void requestSuccess(CoworkerMessagesResponse response, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                mMessages.clear();
                if (response.messages != null) {
                    mMessages.addAll(response.messages);
                }
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }, 1, CoworkerMessagesResponse.class, app);
    }

    /**
     * Posted to the list view so it runs after the list has taken the new count; with 12 messages
     * it selects position 11, and the count check keeps an empty list from being asked for
     * position -1.
     */
    private void scrollToBottom() {
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    /**
     * Sends the trimmed text of the send box; blank or whitespace-only text returns before any
     * request. The retry calls this method again, so it sends whatever the box holds at retry
     * time.
     */
    private void sendMessage() {
        final String text = binding.sendText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        RRAnalytics.event(screenName(), "ClickedButton", "Send", "60aUuXOr");
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("conversation_key", conversationKey);
        post.put("text", text);
        // Disabled until a callback arrives so a second tap cannot post the same text twice; both
        // outcomes enable it again.
        binding.sendButton.setEnabled(false);
        new SAHTTPRequest<>("send_coworker_message", post, app.getCredentials(), new SAHTTPDelegate<CoworkerMessageResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.sendButton.setEnabled(true);
                genericNetworkFailureWithRetry(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        sendMessage();
                    }
                });
            }

            @Override
            public void requestSuccess(CoworkerMessageResponse response, int statusCode) {
                binding.sendButton.setEnabled(true);
                binding.sendText.setText("");
                // The message the server returns is appended, not a local copy of the text, so the
                // entry carries the server's fields, including the id that saveEditedMessage later
                // posts.
                mMessages.add(response.message);
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }, 1, CoworkerMessageResponse.class, app);
    }

    /**
     * Reached only for the clinician's own messages; swaps the send bar for the edit bar,
     * prefilled with the message's current text.
     */
    private void startEditing(CoworkerMessagesResponse.Message message) {
        mEditedMessage = message;
        binding.sendBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.VISIBLE);
        binding.editCommentText.setText(message.text);
        binding.editCommentText.requestFocus();
    }

    /**
     * Clears the edited message first so a later save tap finds null and does nothing, then brings
     * the send bar back.
     */
    private void stopEditing() {
        mEditedMessage = null;
        binding.editCommentText.setText("");
        binding.editCommentBar.setVisibility(View.GONE);
        binding.sendBar.setVisibility(View.VISIBLE);
        binding.autotext.requestFocus();
    }

    private void saveEditedMessage() {
        // Captured in a final local so the success callback replaces the message this request was
        // for, even if the clinician cancels or opens another edit before the answer comes.
        // Nothing is sent with no edit in progress or with blank text.
        final CoworkerMessagesResponse.Message edited = mEditedMessage;
        String text = binding.editCommentText.getText().toString().trim();
        if (edited == null || text.isEmpty()) {
            return;
        }
        RRAnalytics.event(screenName(), "ClickedButton", "SaveEdit", "WcNRDhNT");
        ObjectNode post = SAMapper.objectMapperInstance().createObjectNode();
        post.put("conversation_key", conversationKey);
        post.put("message_id", edited.id);
        post.put("text", text);
        binding.saveEditCommentButton.setEnabled(false);
        new SAHTTPRequest<>("edit_coworker_message", post, app.getCredentials(), new SAHTTPDelegate<CoworkerMessageResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> headers) {
                binding.saveEditCommentButton.setEnabled(true);
                genericNetworkFailureWithRetry(failureType, errorMessage, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        saveEditedMessage();
                    }
                });
            }

            @Override
            public void requestSuccess(CoworkerMessageResponse response, int statusCode) {
                binding.saveEditCommentButton.setEnabled(true);
                // indexOf gives -1 when the list no longer holds an equal entry, for example after
                // a reload replaced it; the list is then left as loaded and only the editor
                // closes.
                int index = mMessages.indexOf(edited);
                if (index >= 0) {
                    mMessages.set(index, response.message);
                }
                mAdapter.notifyDataSetChanged();
                stopEditing();
            }
        }, 1, CoworkerMessageResponse.class, app);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopHorizontal();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoworkerComposeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.coworker_messaging));

        // With no coworkerName extra the header is built with an empty name instead of the text
        // null.
        binding.header1.setText(getString(R.string.coworker_conversation_with_NAME, coworkerName == null ? "" : coworkerName));
        binding.emojiButton.setVisibility(View.GONE);
        binding.emojicons.setVisibility(View.GONE);
        // The edit bar starts hidden so the send bar shows until a message is chosen for editing.
        binding.editCommentBar.setVisibility(View.GONE);
        binding.autotext.requestFocus();

        mAdapter = new MessageAdapter(this, mMessages);
        binding.listView.setAdapter(mAdapter);
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mMessages directly because the adapter reads the same list;
                // a tap on a message the clinician did not write does nothing.
                CoworkerMessagesResponse.Message message = mMessages.get(position);
                if (message.fromCaller) {
                    startEditing(message);
                }
            }
        });

        binding.sendButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendMessage();
            }
        });
        binding.saveEditCommentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                saveEditedMessage();
            }
        });
        binding.cancelEditCommentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                stopEditing();
            }
        });
    }

    /**
     * The messages are read again whenever the screen comes back, so that answers show.
     */
    @Override
    public void onResume() {
        // Activities pass through onResume after onCreate, so this is also the first load of the
        // conversation.
        super.onResume();
        loadMessages();
    }

    @Override
    public String screenName() {
        return "CoWorkerConversation";
    }

    /**
     * The clinician's own messages sit on the right, the co-worker's on the left.
     */
    public class MessageAdapter extends ArrayAdapter<CoworkerMessagesResponse.Message> {
        private final List<CoworkerMessagesResponse.Message> mItems;

        public MessageAdapter(Context context, List<CoworkerMessagesResponse.Message> items) {
            super(context, R.layout.clinician_messages_entry, items);
            mItems = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Binds a recycled row when one is given, or inflates a new one without attaching it
            // to the parent, as ListView rows must be.
            ClinicianMessagesEntryBinding entry = convertView == null
                    ? ClinicianMessagesEntryBinding.inflate(getLayoutInflater(), parent, false)
                    : ClinicianMessagesEntryBinding.bind(convertView);
            CoworkerMessagesResponse.Message message = mItems.get(position);
            View root = entry.getRoot();

            View bubble = root.findViewWithTag("bubble");
            // END and START follow the layout direction, so in a right-to-left locale the two
            // sides swap.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
            params.gravity = message.fromCaller ? Gravity.END : Gravity.START;
            bubble.setLayoutParams(params);

            ((TextView) root.findViewWithTag("author")).setText(message.authorName);
            ((TextView) root.findViewWithTag("text")).setText(message.text);
            // When parsing gives null the time view is set to empty, which also clears any time
            // left in a recycled row.
            Date sentAt = CoWorkerConversations.parseUtc(message.sentAt);
            ((TextView) root.findViewWithTag("time")).setText(sentAt == null ? "" : DateHelper.prettyTimeAgo(getContext(), sentAt));
            return root;
        }
    }
}
