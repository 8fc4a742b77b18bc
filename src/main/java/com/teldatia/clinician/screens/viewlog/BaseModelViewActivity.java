/*
 * Shows one stored record, loaded by the identifier passed to the screen, as a list of rows:
 * sections built by a subclass, followed by one row per comment. The user can post comments,
 * thumbs-ups and emoji, and can edit comments that came from the patient. onCreate loads the
 * model, marks it viewed and builds the rows through reloadSections. Sending runs from sendComment
 * or the save button through doSendComment and saveCommentToServer to CommentSender. A per-request
 * SaveCommentToServerResponseHandler then updates the shared entries list and refreshes the
 * adapter. An optional background sync rebuilds the comment rows in syncFinished, and going back
 * returns a result only if something changed.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityBasicLogViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SyncWithServer;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Subclasses supply getActivityTitle, getHeaderText and addModelSections, and may override
 * loadData, which runs before the row list is first built.
 */
public abstract class BaseModelViewActivity<BM extends BaseModel>
        extends RRNoDrawActivity
        implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        SyncWithServer.SyncListener {
    /**
     * Identifies the record to show; onCreate loads the model with it and onBackPressed hands it
     * back in the result intent.
     */
    @InjectExtra("baseModelIdentifier")
    public BaseModelIdentifier baseModelIdentifier;

    @InjectExtra(optional = true, value = "fromMessage")
    public Boolean fromMessage;

    /**
     * When true, onCreate registers for and starts a background sync, and syncFinished later
     * rebuilds the comment rows and scrolls to the last one.
     */
    @InjectExtra(optional = true, value = "doSyncThenScrollToComments")
    public Boolean doSyncThenScrollToComments;

    public BM baseModel;
    private CommentSender mCommentSender;
    public boolean wasEdited = false;
    /**
     * Set when the model is first marked viewed or a comment save succeeds; only then does
     * onBackPressed set a result.
     */
    public boolean dataChanged = false;
    // Are we adding a *new* comment?  Reported back in the result intent.
    private boolean addedComment = false;

    // Are we saving edits to an existing comment?  If so, store which comment it is
    public Comment editingComment;
    public EmojiconsFragment emojicons;
    /**
     * Set by the send and thumbs-up handlers and read by the response handler only to choose
     * analytics labels.
     */
    private boolean wasThumbsUp;
    /**
     * Set just before each send; the response handler reads the current value when a reply arrives
     * rather than a copy taken at send time.
     */
    private boolean wasDelay = false;
    /**
     * reloadSections creates a fresh list and a new adapter over it; later changes mutate this
     * list in place and then call notifyDataSetChanged.
     */
    private ArrayList<Entry> entries;
    public ActivityBasicLogViewBinding binding;


    /**
     * Meant for subclasses inside addModelSections, which reloadSections calls right after
     * creating the list; before that first call the list is null.
     */
    public void addEntry(Entry entry) {
        this.entries.add(entry);
    }

    private void showCommentBar(View view) {
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.commentText.requestFocus();
        binding.toolBar.setVisibility(View.GONE);
    }

    /**
     * Takes the text from the edit field when saving an edit, otherwise from the new-comment
     * field; input that trims to empty is dropped with no change to the screen.
     */
    private void doSendComment(boolean isSaveEdit,
                               boolean delay) {
        final EditText commentTextView = isSaveEdit ? binding.editCommentText : binding.commentText;
        final String commentText = commentTextView.getText().toString().trim();
        // Ignore empty comments
        if (commentText.length() == 0) {
            return;
        }
        // Allow sending multiple comments in a row.  If we are editing an
        // existing comment, forget about the editing-comment variable
        // after sending it, so that additional comments aren't saved the
        // same way.
        if (!isSaveEdit) editingComment = null;

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Both fields are in the same window, so the new-comment field's token also hides the
        // keyboard when an edit is being saved.
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

        // Hide edit bar, show main toolbar
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        // The text was already copied, so the fields can be cleared right after; the handler keeps
        // the request builder for a retry.
        saveCommentToServer(commentText, isSaveEdit, delay);
        setEmojiVisibility(false);
        // Both fields are cleared whichever one was used, so neither bar reopens with old text.
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    /**
     * Returns to the main toolbar and drops the edit target; the edit field's text stays until the
     * next row tap overwrites it.
     */
    private void cancelEditComment(View view) {
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        editingComment = null;

        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
    }

    public BM getBaseModel() {
        return baseModel;
    }

    /**
     * Uses the fragment's hidden state as the source of truth for the toggle.
     */
    private void toggleEmojiVisibility(View view) {
        setEmojiVisibility(emojicons.isHidden());
    }

    /**
     * Keeps three things in step: the fragment's shown state, the container's visibility and the
     * emoji button icon.
     */
    private void setEmojiVisibility(boolean isVisible) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isVisible) {
            fragmentTransaction.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            fragmentTransaction.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        fragmentTransaction.commit();
        binding.emojiButton.setImageResource(isVisible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    /**
     * Forces the soft keyboard up on gaining focus; losing focus does nothing here, because the
     * keyboard-hide listener resets the bars.
     */
    private void onCommentTextFocusChanged(View view, boolean focused) {
        if (focused) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
    /**
     * Same as onCommentTextFocusChanged, for the edit field.
     */
    private void onEditCommentTextFocusChanged(View view, boolean focused) {
        if (focused) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a change no result is set, so the caller gets the default cancelled result; the
        // addedComment extra appears only when a new comment, not an edit, succeeded.
        if (dataChanged) {
            Intent data = new Intent();
            data.putExtra("baseModelIdentifier", baseModelIdentifier);
            if (addedComment) {
                data.putExtra("addedComment", true);
            }
            setResult(3, data);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBasicLogViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Add emoji fragment
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        // The model must exist, because the next line calls into it.
        baseModel = BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        // On the first view the model is marked viewed and dataChanged is set, so the caller gets
        // a result on back.
        if (!baseModel.hasBeenViewed(app.conf())) {
            baseModel.setHasBeenViewedAndSave(app);
            dataChanged = true;
        }

        setupClinicianNoDrawerActivity(getActivityTitle());

        // Runs before reloadSections so that subclass data is ready when addModelSections builds
        // rows.
        loadData();

        app.setActivePatientId(baseModel.ownerId());
        // Created before any button listener is set, as every send and retry goes through it.
        mCommentSender = new CommentSender(this);

        reloadSections();

        // The position is used as an index into entries. Only comments from the patient open the
        // edit bar; other comment rows and non-comment rows are ignored.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = entries.get(position);
                if (entry.getType() == Entry.Type.COMMENT) {

                    Comment comment = ((CommentEntry) entry).getComment();
                    if (comment.isFromPatient()) {
                        editingComment = comment;
                    } else {
                        return;
                    }
                    binding.commentBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(comment.text());
                    binding.editCommentText.requestFocus();
                    binding.toolBar.setVisibility(View.GONE);
                }
            }
        });

        binding.commentButton.setOnClickListener(
                (View v) -> showCommentBar(v)
        );
        binding.sendCommentButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RRAnalytics.event(screenName(), "ClickedButton", "SendComment", "Roh1Chif", true);
                        // A plain send clears the thumbs-up flag so the reply is labelled as a
                        // comment.
                        wasThumbsUp = false;
                        sendComment();
                    }
                }
        );

        binding.saveEditCommentButton.setOnClickListener(
                (v) -> {
                    RRAnalytics.event(screenName(), "Clicked", "SaveEditComment",
                            "aeg0Cee4", true);
                    wasThumbsUp = false;
                    // Saving an edit skips the delay check and always sends at once as an edit.
                    doSendComment(true, false);
                }
        );

        // Puts the thumbs-up text into the comment field and sends it through the same
        // delay-checked path as a typed comment.
        binding.thumbsUpButton.setOnClickListener(
                new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        RRAnalytics.event(screenName(), "ClickedButton", "ThumbsUp", "aiJoh9og", true);
                        wasThumbsUp = true;
                        binding.commentText.setText(Sender.thumbsUpString());
                        sendComment();
                    }
                });

        binding.cancelEditCommentButton.setOnClickListener(
                (v) -> cancelEditComment(v)
        );

        // Ensure only the main toolbar shows at start
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.emojiButton.setOnClickListener(
                (View v) -> toggleEmojiVisibility(v)
        );

        binding.commentText.setOnFocusChangeListener(
                (View v, boolean focused) -> onCommentTextFocusChanged(v, focused)
        );
        binding.editCommentText.setOnFocusChangeListener(
                (View v, boolean focused) -> onEditCommentTextFocusChanged(v, focused)
        );

        // When the keyboard closes, any open comment or edit bar is dismissed and the edit target
        // dropped, so closing the keyboard cancels an edit.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardHide() {
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }

            @Override
            public void onSoftKeyboardShow() {
            }
        });

        // Starts with the emoji panel hidden and the unselected icon.
        setEmojiVisibility(false);

        // Registers before starting the sync so that syncFinished is not missed; onDestroy
        // unregisters.
        if (Boolean.TRUE.equals(doSyncThenScrollToComments)) {
            app.registerSyncListener(this);
            app.syncWithServerBackground();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.unregisterSyncListener(this);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji input and backspace always act on the new-comment field.
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }


    /**
     * Rebuilds everything: it links comments, sets the header, adds the subclass sections and then
     * the comments, and attaches a new adapter. Comments always come after the sections, and
     * syncFinished relies on this when it strips and re-adds only the comment rows.
     */
    public void reloadSections() {
        baseModel.linkComments();

        binding.header1.setText(getHeaderText());

        entries = new ArrayList<>();
        addModelSections();
        sectionComments();

        binding.listView.setAdapter(new EntryAdapter(this, entries));
    }

    @Override
    public void syncFinished(boolean success, int numNew) {
        // Refresh the listview results, to pick up any changes pulled
        // in from the server.  Remove the old comment entries and then
        // rebuild them.
        getBaseModel().linkComments();
        // The index advances only when nothing was removed, since a removal shifts the next item
        // into slot i; for example, with [S, C1, C2], i=1 removes C1, C2 moves to slot 1 and is
        // removed next, leaving [S].
        for (int i = 0; i < entries.size(); ) {
            if (entries.get(i).getType() == Entry.Type.COMMENT) {
                entries.remove(i);
            } else {
                i++;
            }
        }
        sectionComments();
        // Update and scroll to bottom
        ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
        scrollToBottom();
    }

    public void loadData() {
    }

    public abstract String getActivityTitle();

    public abstract String getHeaderText();

    /**
     * Today's and yesterday's dates are both formatted as yyyy-MM-dd in US locale, so
     * m.dateString() must use that form to match. Calendar.add crosses month and year bounds, so
     * on the first of a month yesterday is the previous month's last day. Any other date falls
     * back to weekday, day and short month.
     */
    public static String getDateStr(Context context, BaseModel m) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayStr = formatter.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        String yesterdayStr = formatter.format(cal.getTime());

        return m.dateString().equals(todayStr) ? context.getString(R.string.today) :
                m.dateString().equals(yesterdayStr) ? context.getString(R.string.yesterday) :
                        new SimpleDateFormat("EEE d MMM").format(m.date());
    }

    public String getDateStr() {
        return getDateStr(this, this.baseModel);
    }

    /**
     * One handler is made per send and captures the edit target and the request builder at that
     * moment; it reads wasDelay and wasThumbsUp from the activity only when the reply arrives.
     */
    public class SaveCommentToServerResponseHandler
            implements SAHTTPDelegate<AddCommentResponse> {
        // The comment being edited when this request was sent, or null for a new comment.
        private final Comment editedComment = editingComment;
        // What was sent, kept for a retry.
        private final CommentSender.CommentBuilder commentBuilder;

        private SaveCommentToServerResponseHandler(CommentSender.CommentBuilder commentBuilder) {
            this.commentBuilder = commentBuilder;
        }

        @Override
        public void requestSuccess(AddCommentResponse resData, int requestCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (resData.comment != null) {
                // Builds a Comment from the reply, then relinks so the model's comments include
                // it.
                Comment comment = Comment.createFromResponseData(resData.comment, app.db(), app.cryptoKey());
                dataChanged = true;
                getBaseModel().linkComments();
                // Only one analytics event is logged, checked in order: edits, then delayed sends,
                // then thumbs-up versus plain comment.
                if (resData.comment.replaces_comment_id != null) {
                    RRAnalytics.event(screenName(), "Success", "EditedComment", "naiSh0ch", true);
                } else if (wasDelay) {
                    Toast.makeText(BaseModelViewActivity.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
                    if (wasThumbsUp) {
                        RRAnalytics.event(screenName(), "Success", "DelayedThumbsUp", "Fuus9tie", true);
                    } else {
                        RRAnalytics.event(screenName(), "Success", "DelayedComment", "oovah8Th", true);
                    }
                } else if (wasThumbsUp) {
                    RRAnalytics.event(screenName(), "Success", "ThumbsUp", "ahqui1Sh", true);
                } else {
                    RRAnalytics.event(screenName(), "Success", "Comment", "veheu7Oo", true);
                }
                // A new comment is added as a last row. An edit swaps the comment inside its
                // existing row, matched by reference to the comment that was tapped.
                if (editedComment == null) {
                    CommentEntry entry = new CommentEntry(
                            BaseModelViewActivity.this, comment, app);
                    entries.add(entry);
                    addedComment = true;
                } else {
                    for (Entry entry : entries) {
                        if (entry instanceof CommentEntry) {
                            CommentEntry commentEntry = (CommentEntry) entry;
                            Comment e = commentEntry.getComment();
                            if (e != null && e == editedComment) {
                                // We are changing a comment's contents but the entry
                                // is otherwise the same.
                                commentEntry.setComment(comment);
                            }
                        }
                    }
                }

                ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                // Only new comments scroll to the end, since an edited row keeps its place.
                if (editedComment == null) scrollToBottom();
            }
        }

        @Override
        public void requestFailed(
                SAHTTPDelegate.FailureType failureType,
                String message,
                int statusCode,
                HashMap<String, Object> userInfo) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Picks one of four failure labels from the delay and thumbs-up flags.
            if (wasDelay) {
                if (wasThumbsUp) {
                    RRAnalytics.event(screenName(), "Failed", "DelayedThumbsUpServerResponse", "eWo7chai", true);
                } else {
                    RRAnalytics.event(screenName(), "Failed", "DelayedCommentServerResponse", "Iox2kae2", true);
                }
            } else {
                if (wasThumbsUp) {
                    RRAnalytics.event(screenName(), "Failed", "ThumbsUpServerResponse", "shi1Shee", true);
                } else {
                    RRAnalytics.event(screenName(), "Failed", "CommentServerResponse", "eiChies5", true);
                }
            }
            // Retry sends the same comment again, as its text was cleared from the field when it
            // was sent.
            safeShowDialog(GenericNetworkFailureDialog.createDialog(BaseModelViewActivity.this, () -> {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                // Here this is the handler itself, so a successful retry updates the same edit
                // target as the first attempt.
                mCommentSender.doSendComment(commentBuilder, this, 1);
            }));
        }
    }

    /**
     * The request carries the text, the delay flag, the current time, this model and the active
     * patient. When saving an edit, it is also marked as an edit of editingComment.
     */
    private void saveCommentToServer(String commentText, boolean isSaveEdit, boolean delay) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        CommentSender.CommentBuilder c = new CommentSender.CommentBuilder(this)
                .setText(commentText)
                .setDelay(delay)
                .setTime()
                .setAssociatedModel(baseModelIdentifier)
                .setActivePatientId();
        if (isSaveEdit) {
            c.setEditComment(editingComment);
        }
        // The handler's field initializer reads editingComment now, so later changes to it do not
        // affect this reply.
        SaveCommentToServerResponseHandler handler =
                new SaveCommentToServerResponseHandler(c);
        // A second send before the first reply arrives overwrites this flag for both handlers.
        wasDelay = delay;
        mCommentSender.doSendComment(c, handler, 1 /* requestCode */);
    }

    private void scrollToBottom() {
        // In order for this to work properly, must wait until the updated
        // view has settled down.  Post to the list view to do this.
        binding.listView.post(() -> this.selectLastEntry());
    }

    private void selectLastEntry() {
        // Guards the empty list, where count - 1 would be -1.
        if (binding.listView.getCount() > 0) {
            binding.listView.setSelection(binding.listView.getCount() - 1);
        }
    }

    public abstract void addModelSections();

    /**
     * Adds a row for each of the model's comments in the order comments() returns; both callers
     * run linkComments first.
     */
    private void sectionComments() {
        for (Comment c : baseModel.comments()) {
            CommentEntry entry = new CommentEntry(this, c, this.app);
            entries.add(entry);
        }
    }

    private boolean ignoreCommentDelay() {
        return Boolean.TRUE.equals(doSyncThenScrollToComments);
    }

    /**
     * CommentSender decides whether to send now or later. delayAction sends with delay set and
     * doAction without, and both send new comments, never edits.
     */
    private void sendComment() {
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                BaseModelViewActivity.this.doSendComment(false, true);
            }

            @Override
            public void doAction() {
                BaseModelViewActivity.this.doSendComment(false, false);
            }
        });
    }

    /**
     * Picks a pattern from the default locale's language: Danish gets HH.mm, German HH:mm, and any
     * other language the 12-hour h:mma. For example, 16:05 shows as 16.05, 16:05 or 4:05PM in
     * English. Each call returns a new formatter.
     */
    public static SimpleDateFormat getTimeFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat("h:mma");

        if (Locale.getDefault().getLanguage().equals("da")) {
            sdf = new SimpleDateFormat("HH.mm");
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            sdf = new SimpleDateFormat("HH:mm");
        }

        return sdf;
    }
}
