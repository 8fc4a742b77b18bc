/*
 * Shows one goal set review as a scrolling list, with the review lines first and its comments
 * after them, and lets the user add new comments or edit patient comments from a bottom bar.
 * onCreate loads the review, builds the shared entries list and wires the buttons. Every send goes
 * through doSendComment, which closes the bars and passes the trimmed text to saveCommentToServer.
 * The CommentSender reports to a per-send SaveMessageToServerResponseHandler, which appends or
 * replaces a row and refreshes the adapter. The dataChanged and addedComment flags collect what
 * happened here, so onBackPressed can return it to the caller as a result.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.FragmentTransaction;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.GoalSetReviewViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.GoalSetReview;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class GoalSetReviewView extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Required extra that is used both to load the review and as the associated model of every
     * comment sent from this screen.
     */
    @InjectExtra("baseModelIdentifier")
    public BaseModelIdentifier baseModelIdentifier;
    @InjectExtra(value = "fromMessage", optional = true)
    public Boolean fromMessage;

    public GoalSetReview goalSetReview;
    public EmojiconsFragment emojicons;
    private CommentSender mCommentSender;
    /**
     * Patient comment picked by a row tap for editing; it is cleared before every new (non-edit)
     * send and whenever the soft keyboard hides.
     */
    private com.teldatia.clinician.db.Comment editingComment;
    /**
     * Set when the review is first marked viewed or a comment is saved; only then does back return
     * a result.
     */
    private boolean dataChanged = false;
    /**
     * True once a new comment, not an edit, has been appended; it is sent back as the addedComment
     * extra.
     */
    private boolean addedComment = false;
    /**
     * Delay flag of the most recent send, read by requestSuccess to decide whether to show the
     * scheduled toast.
     */
    private boolean wasDelay = false;
    /**
     * Rows in display order: review lines, then stored comments, then comments added on this
     * screen; the adapter holds the same list, so changes need notifyDataSetChanged.
     */
    private ArrayList<Entry> entries;
    private GoalSetReviewViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GoalSetReviewViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupClinicianNoDrawerActivity(getString(R.string.goal_set_review));

        // The fragment must exist before setEmojiVisibility runs at the end of onCreate, since
        // that method shows or hides it by reference.
        if (emojicons == null) {
            emojicons = new EmojiconsFragment();

            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        goalSetReview = (GoalSetReview) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());

        // A missing review ends the screen, and the return stops the rest of onCreate, which
        // dereferences goalSetReview throughout.
        if (goalSetReview == null) {
            finish();
            return;
        }

        mCommentSender = new CommentSender(GoalSetReviewView.this);

        //Set the ownerId of the associated patient as the active patient.
        app.setActivePatientId(goalSetReview.ownerId());

        // Marking the review viewed counts as a data change, so the caller gets a result on back
        // even if no comment is sent.
        if (!goalSetReview.hasBeenViewed(app.conf())) {
            goalSetReview.setHasBeenViewedAndSave(app);

            dataChanged = true;
        }

        // Comments are linked before sectionComments reads goalSetReview.comments() to build their
        // rows.
        goalSetReview.linkComments();

        // Today and yesterday use the same yyyy-MM-dd pattern that dateString() is compared
        // against, so a review from yesterday shows the yesterday label and anything older shows
        // weekday, day and month.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        String todayString = f.format(new Date());

        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DATE, -1);

        String yesterdayString = f.format(cal.getTime());

        String date;

        if (goalSetReview.dateString().equals(todayString)) {
            date = getString(R.string.today);
        } else if (goalSetReview.dateString().equals(yesterdayString)) {
            date = getString(R.string.yesterday);
        } else {
            date = (new SimpleDateFormat("EEE d MMM")).format(goalSetReview.date());
        }

        // Default is 12-hour time such as 3:05PM; Danish switches to 15.05 and German to 15:05.
        SimpleDateFormat f1 = new SimpleDateFormat("h:mma");

        if (Locale.getDefault().getLanguage().equals("da")) {
            f1 = new SimpleDateFormat("HH.mm");
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            f1 = new SimpleDateFormat("HH:mm");
        }

        binding.header1.setText(String.format("%s - %s", date, f1.format(goalSetReview.localtime())));

        entries = new ArrayList<>();

        // Review lines are added before comments, so comments, including ones appended later,
        // always sit below them.
        sectionReviews();
        sectionComments();

        binding.listView.setAdapter(new Adapter(this, entries));

        // Only comments from the patient can be edited: tapping one swaps the toolbar for the edit
        // bar, prefilled with its text; taps on other rows do nothing.
        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View v, int position, long id) {
                Entry e = entries.get(position);

                if (e.comment != null && e.comment.isFromPatient()) {
                    editingComment = e.comment;

                    binding.commentBar.setVisibility(View.GONE);
                    binding.editCommentBar.setVisibility(View.VISIBLE);
                    binding.editCommentText.setText(e.comment.text());
                    binding.editCommentText.requestFocus();
                    binding.toolBar.setVisibility(View.GONE);
                }
            }
        });

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoCommentThenAuthorComment();
            }
        });

        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendComment();
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edits are sent at once with delay off; they never go through the delay check
                // that new comments use.
                doSendComment(true, false);
            }
        });

        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Thumbs-up reuses the normal send path by putting its text in the comment field
                // first, so it also passes through the delay check.
                binding.commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only hides the bars and the keyboard; it does not clear
                // editingComment itself.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);

                binding.toolBar.setVisibility(View.VISIBLE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(),0);
            }
        });

        // Both bars start hidden, so the toolbar shows until a comment is started or a row is
        // tapped.
        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing isHidden() toggles the panel: a hidden panel is shown and a shown one is
                // hidden.
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        binding.commentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Forces the keyboard up whenever a comment field gains focus, so the
                    // requestFocus calls in authorComment and the row tap also open it.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
            }
        });

        binding.editCommentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                }
            }
        });

        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {}

            @Override
            public void onSoftKeyboardHide() {
                // Hiding the keyboard closes any open bar and drops the edit target, so a later
                // save from the edit bar has no comment to edit.
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);

                binding.toolBar.setVisibility(View.VISIBLE);

                editingComment = null;
            }
        });

        // The emoji panel always starts hidden, with the unselected button icon.
        setEmojiVisibility(false);
    }



    /**
     * Shared send step for new comments and edits. A field that is empty after trimming returns
     * early and leaves the bars open; otherwise it closes the bars and keyboard, sends, and only
     * then clears both fields, because saveCommentToServer reads the text from the field.
     */
    private void doSendComment(boolean isEdit, boolean delay) {
        EditText editText = isEdit ? binding.editCommentText : binding.commentText;

        String text = editText.getText().toString().trim();

        if (text.length() == 0) {
            return;
        }

        // A new comment must not carry an edit target left over from an earlier row tap.
        if (!isEdit){
            editingComment = null;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(),0);

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);

        binding.toolBar.setVisibility(View.VISIBLE);

        EditText editText1 = isEdit ? binding.editCommentText : binding.commentText;

        saveCommentToServer(editText1.getText().toString().trim(), isEdit, delay);

        setEmojiVisibility(false);

        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    private Entry header(String text) {
        Entry e = new Entry();

        e.headerText = text;

        return e;
    }

    /**
     * Shows the throbber and builds the request. editingComment is read here in the same call and
     * copied into the handler, so the row the response replaces is fixed at send time.
     */
    private void saveCommentToServer(String text, boolean isEdit, boolean delay) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        final CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this).setText(text)
                .setDelay(delay).setTime()
                .setAssociatedModel(baseModelIdentifier)
                .setActivePatientId();

        if(isEdit){
            commentBuilder.setEditComment(editingComment);
        }

        SaveMessageToServerResponseHandler responseHandler = new SaveMessageToServerResponseHandler(commentBuilder);
        responseHandler.editedComment = isEdit ? editingComment : null;
        // Read back by requestSuccess to decide on the scheduled-comment toast.
        wasDelay = delay;
        mCommentSender.doSendComment(commentBuilder, responseHandler, 1);
    }

    /**
     * Posted so the selection runs after the list has laid out the new row; on an empty list it
     * does nothing.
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
     * One comment row per linked comment, in the order comments() returns them.
     */
    private void sectionComments() {
        for(com.teldatia.clinician.db.Comment c : goalSetReview.comments()){
            Entry e = new Entry();
            e.comment = c;
            entries.add(e);
        }
    }
    
    /**
     * One plain row per goal review: with a count of 3 the rows come from formattedFullDetail with
     * 0, 1 and 2. Entry(CharSequence) leaves headerText, comment and isHalfHeight unset, so each
     * row renders as view type 2.
     */
    private void sectionReviews() {
        int count = goalSetReview.goalReviewCount();

        for(int i = 0; i < count; i++) {
            entries.add(new Entry(goalSetReview.formattedFullDetail(i, this)));
        }
    }

    /**
     * Opens the new-comment bar in place of the toolbar; focusing the field fires its focus
     * listener, which forces the keyboard up.
     */
    @Override
    public void authorComment() {
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.commentText.requestFocus();
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Result code 3 carries the review's rrId, plus addedComment when a new comment was
        // appended; with no change no result is set, so the caller sees the default cancelled
        // result.
        if (dataChanged) {
            Intent intent = new Intent();

            intent.putExtra("goalSetReviewId", goalSetReview.rrId());

            if(addedComment){
                intent.putExtra("addedComment", true);
            }

            setResult(3, intent);
        }

        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji panel input always edits the new-comment field, never the edit field.
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    /**
     * CommentSender.checkDelay picks the branch: delayAction sends with delay on, doAction sends
     * at once; both send as a new comment.
     */
    private void sendComment(){
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void delayAction() {
                doSendComment(false, true);
            }

            @Override
            public void doAction() {
                doSendComment(false, false);
            }

        });
    }

    /**
     * Keeps the fragment's shown state, the container's visibility and the button icon in step;
     * the emoji button toggles from the fragment's isHidden(), so these must not drift apart.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (visible) {
            fragmentTransaction.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        }
        else {
            fragmentTransaction.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }

        fragmentTransaction.commit();

        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    /**
     * One list row. The adapter tests its fields in a fixed order, headerText first, then
     * isHalfHeight, then comment, and the first one that is set decides the layout.
     */
    public static class Entry {
        public String headerText;
        public boolean isHalfHeight = false;
        public com.teldatia.clinician.db.Comment comment;
        public CharSequence text;
        public String boldText;
        public String extraText;

        public Entry() { }

        public Entry(String boldText, CharSequence text, String extraText, boolean isHalfHeight) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = isHalfHeight;
        }

        /**
         * The three-text constructor always makes a half-height row.
         */
        public Entry(String boldText, CharSequence text, String extraText) {
            this.boldText = boldText;
            this.text = text;
            this.extraText = extraText;
            this.isHalfHeight = true;
        }

        public Entry(CharSequence text) {
            this.text = text;
        }
    }

    public class Adapter extends ArrayAdapter<Entry> {
        private final ArrayList<Entry> entries;
        private final Context context;

        public Adapter(Context context, ArrayList<Entry> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        /**
         * Four types, matching the four values getItemViewType returns; the list recycles a
         * convertView only within the same type.
         */
        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // Must test fields in the same order as layoutForType, or a recycled view would have
            // the wrong layout. For example, a comment entry has no header and is not half height,
            // so it is type 3 and uses the conversation layout.
            if (entries.get(position).headerText != null) {
                return 0;
            } else if (entries.get(position).isHalfHeight) {
                return 1;
            }

            return entries.get(position).comment != null ? 3 : 2;
        }

        public int layoutForType(int position) {
            if (entries.get(position).headerText != null) {
                return R.layout.meal_view_entry_header;
            } else if (entries.get(position).isHalfHeight) {
                return R.layout.meal_view_entry_less_padding;
            }

            return entries.get(position).comment != null ? R.layout.clinician_conversation_patient_entry_with_associated : R.layout.meal_view_entry;
         }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Entry entry = entries.get(position);

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated only for a fresh row; a recycled convertView already has this type's
                // layout.
                convertView = inflater.inflate(layoutForType(position), null);
            }

            if (entry.headerText != null) {
                TextView lhsLabel = (TextView) convertView.findViewWithTag("lhs");

                lhsLabel.setText(entry.headerText);

                return convertView;
            } else if (entry.comment != null) {
                final EmojiTextView entryTextView = (EmojiTextView) convertView.findViewWithTag("text");
                entryTextView.setText(entry.comment.text());

                // Patient comments get a transparent background and the rest white; this is set on
                // every bind because the view may be recycled.
                convertView.setBackgroundColor(ContextCompat.getColor(getContext(), entry.comment.isFromPatient() ? R.color.transparent : R.color.all_white));

                ImageView avatar = (ImageView) convertView.findViewWithTag("avatar");
                TextView author = (TextView) convertView.findViewWithTag("author");

                convertView.findViewWithTag("associatedContainer").setVisibility(View.GONE);

                // pass in the current active patient for the avatar / author lookup
                ArrayList patients = new ArrayList<>();
                patients.add(app.getActivePatient());

                int avatarId = entry.comment.avatarId(patients, app);
                // Resolves the avatar by resource name: an avatarId of 4 looks up drawable
                // avatar_no_bg_4 in this package.
                avatar.setImageResource(getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null, getPackageName()));

                author.setText(entry.comment.authorName(patients,GoalSetReviewView.this,app));

                return convertView;
            }

            TextView boldTextView = (TextView) convertView.findViewWithTag("boldText");
            TextView textView = (TextView) convertView.findViewWithTag("text");
            TextView extraTextView = (TextView) convertView.findViewWithTag("extraText");

            // Visibility is reset on every bind, since a recycled row may have shown fields that
            // this entry leaves null.
            boldTextView.setVisibility(entry.boldText == null ? View.GONE : View.VISIBLE);
            textView.setVisibility(entry.text == null ? View.GONE : View.VISIBLE);
            extraTextView.setVisibility(entry.extraText == null ? View.GONE : View.VISIBLE);

            if (entry.boldText != null) {
                boldTextView.setText(entry.boldText);
            }

            if (entry.text != null) {
                textView.setText(entry.text);
            }

            if (entry.extraText != null) {
                extraTextView.setText(entry.extraText);
            }

            return convertView;
        }
    }

    /**
     * Handles the result of one send. Each send creates its own handler, so its edit target and
     * builder stay fixed while the request is in flight.
     */
    public class SaveMessageToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        private com.teldatia.clinician.db.Comment editedComment;
        // What was sent, kept for a retry.
        private final CommentSender.CommentBuilder commentBuilder;

        private SaveMessageToServerResponseHandler(CommentSender.CommentBuilder commentBuilder) {
            this.commentBuilder = commentBuilder;
        }

        @Override
        public void requestFailed(FailureType errorType, String errorMessage, int statusCode, HashMap<String, Object> errorData) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Retry sends the same comment again, as its text was cleared from the field when it
            // was sent.
            safeShowDialog(GenericNetworkFailureDialog.createDialog(GoalSetReviewView.this, () -> {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                // Inside the lambda, this is the handler, so the retry reports back to the same
                // handler with the same edit target.
                mCommentSender.doSendComment(commentBuilder, this, 1);
            }));
        }

        @Override
        public void requestSuccess(AddCommentResponse successData, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);

            // A response without a comment only clears the throbber and leaves the list unchanged.
            if (successData.comment != null) {
                com.teldatia.clinician.db.Comment newComment = com.teldatia.clinician.db.Comment.createFromResponseData(successData.comment, app.db(), app.cryptoKey());

                dataChanged = true;

                // Relinks so the review's comments include the newly stored one.
                goalSetReview.linkComments();

                if (wasDelay) {
                    Toast toast = Toast.makeText(GoalSetReviewView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT);

                    toast.show();
                }

                // The target set by the row tap, captured when sent; null means this response is
                // for a new comment.
                if (editedComment == null) {
                    Entry e = new Entry();

                    e.comment = newComment;

                    entries.add(e);
                    addedComment = true;
                }
                else {
                    // Replaces, by reference, every row that shows the edited comment with the new
                    // object, so an edit never adds a row.
                    for(Entry e : entries) {
                        if (e.comment != null && e.comment == editedComment) {
                            e.comment = newComment;
                        }
                    }
                }

                ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();

                // only scroll for a new comment, not an edit
                if (editedComment == null) {
                    scrollToBottom();
                }
            }
        }
    }
}
