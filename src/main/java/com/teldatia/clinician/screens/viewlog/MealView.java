package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.MealViewBinding;
import com.teldatia.clinician.db.BaseModel;
import com.teldatia.clinician.db.BaseModelIdentifier;
import com.teldatia.clinician.db.Comment;
import com.teldatia.clinician.db.Meal;
import com.teldatia.clinician.db.MealPhoto;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.AddCommentResponse;
import com.teldatia.clinician.jsonmapped.ClinicalGoal;
import com.teldatia.clinician.jsonmapped.WireComment;
import com.teldatia.clinician.logs.MealPhotosView;
import com.teldatia.clinician.messages.CommentSender;
import com.teldatia.clinician.messages.DelayHandler;
import com.teldatia.clinician.messages.Sender;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;
import com.teldatia.clinician.util.SoftKeyboardHandledLinearLayout;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import org.codehaus.jackson.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Shows one meal log: its photos, the disordered behaviours and goals it records, the other log
 * sections the patient answered and their thoughts, then the comments on the meal and on its
 * photos. The clinician can comment, send a thumbs up, edit their own comments, flag the meal and
 * look at a photo full screen.
 */
public class MealView extends RRNoDrawActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Keys of a meal's JSON that are not log sections: the common keys, what the meal rows
     * already show (name, time, kind, thoughts, goals) and what this device or the server adds.
     */
    private static final Set<String> NOT_SECTION_KEYS = new HashSet<>(Arrays.asList(
            "id", "patient_id", "local_time", "type", "meal_name", "meal_at", "description",
            "is_feeling_only", "is_behaviors_only", "thoughts", "exchanges_consumed_json",
            "clinical_goals_achieved", "has_been_viewed", "flagged", "created_at", "updated_at"));

    @InjectExtra("baseModelIdentifier")
    public BaseModelIdentifier baseModelIdentifier; // Meal BaseModelIdentifier

    public Meal meal;

    /**
     * The photos the patient took of this meal; their comments are shown with the meal's.
     */
    private ArrayList<MealPhoto> mMealPhotos = new ArrayList<>();

    private CommentSender mCommentSender;

    /**
     * Set when the meal is first marked viewed, flagged or commented on; onBackPressed returns a
     * result only when this is set.
     */
    private boolean dataChanged = false;

    private boolean addedComment = false;

    public EmojiconsFragment emojicons;

    /**
     * How the latest send was made, read by the response handler to pick the analytics event.
     */
    private boolean wasThumbsUp;
    private boolean wasDelay = false;

    /**
     * The comment being edited, or null when the next send is a new comment.
     */
    private Comment editingComment;

    /**
     * Meal sections first, comment entries after them, in the order the list shows them.
     */
    private ArrayList<Entry> entries;

    private MealViewBinding binding;

    @Override
    public boolean includeActivePatientIdInSessionVisitEvent() {
        return true;
    }

    @Override
    public String screenName() {
        return "MealLog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MealViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A meal that is not kept on this device closes the screen before anything is wired.
        meal = (Meal) BaseModel.loadById(baseModelIdentifier, app.db(), app.cryptoKey());
        if (meal == null) {
            finish();
            return;
        }
        // The meal's patient becomes the active one before the patient bar is set up.
        app.setActivePatientId(meal.ownerId());
        setupClinicianNoDrawerActivity(getString(R.string.meal_information));

        if (emojicons == null) {
            emojicons = new EmojiconsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commit();
        }

        mCommentSender = new CommentSender(this);

        // Marking the meal viewed counts as a change, so the caller gets a result on back.
        if (!meal.hasBeenViewed(app)) {
            meal.setHasBeenViewedAndSave(app);
            dataChanged = true;
        }

        // The photos are found the way the log list finds them: by the meal's day and the index
        // of its meal name among the configured meal names.
        mMealPhotos = MealPhoto.allMealPhotosAssociated(meal,
                String.format(Locale.US, "_meal_name_%d", getMealIndex(meal.mealName(this))),
                app.db(), app.cryptoKey(), app);
        linkComments();

        setHeaders();

        binding.flagButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                toggleFlag();
                RRAnalytics.event(screenName(), "ClickedButton", isFlagged() ? "Flag" : "Unflag", "Kah8paid", true);
                RRAnalytics.event(screenName(), isFlagged() ? "Flagged" : "Unflaged", "Log", "exai0Iex", true);
            }
        });
        updateFlagButton();

        entries = new ArrayList<>();
        sectionPhotos();
        sectionMeal();
        sectionComments();
        binding.listView.setAdapter(new EntryAdapter(this, entries));

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Entry entry = entries.get(position);
                // Only the caller's own comments open the edit bar. Taps on other rows do nothing.
                if (entry.getType() == Entry.Type.COMMENT) {
                    Comment comment = ((CommentEntry) entry).getComment();
                    if (comment.isFromCaller()) {
                        RRAnalytics.event(screenName(), "Opened", "EditComment", "aeRaeng7", true);
                        editingComment = comment;
                        binding.commentBar.setVisibility(View.GONE);
                        binding.editCommentBar.setVisibility(View.VISIBLE);
                        binding.editCommentText.setText(comment.text());
                        binding.editCommentText.requestFocus();
                        binding.toolBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "Comment", "thaid0Yi", true);
                infoCommentThenAuthorComment();
            }
        });

        binding.sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "SendComment", "Roh1Chif", true);
                wasThumbsUp = false;
                sendComment();
            }
        });

        binding.saveEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "Clicked", "SaveEditComment", "aeg0Cee4", true);
                wasThumbsUp = false;
                // Edits skip the delay check and are always sent right away.
                doSendComment(true, false);
            }
        });

        binding.thumbsUpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "ThumbsUp", "aiJoh9og", true);
                wasThumbsUp = true;
                // A thumbs up takes the same send path as typed text, through the comment field.
                binding.commentText.setText(Sender.thumbsUpString());
                sendComment();
            }
        });

        binding.cancelEditCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RRAnalytics.event(screenName(), "ClickedButton", "CancelEditComment", "cipie3Si", true);
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editCommentText.getWindowToken(), 0);
            }
        });

        binding.emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RRAnalytics.event(screenName(), "ClickedButton", "EmojiPicker", "shu9OoG7", true);
                setEmojiVisibility(emojicons.isHidden());
            }
        });

        View.OnFocusChangeListener showKeyboard = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Either comment field gaining focus forces the soft keyboard to show.
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
            }
        };
        binding.commentText.setOnFocusChangeListener(showKeyboard);
        binding.editCommentText.setOnFocusChangeListener(showKeyboard);

        binding.closeFullScreenImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFullScreenImage();
            }
        });

        // Hiding the keyboard closes both comment bars and drops any edit in progress.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardShow() {
            }

            @Override
            public void onSoftKeyboardHide() {
                binding.commentBar.setVisibility(View.GONE);
                binding.editCommentBar.setVisibility(View.GONE);
                binding.toolBar.setVisibility(View.VISIBLE);
                editingComment = null;
            }
        });

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.fullScreenImageContainer.setVisibility(View.GONE);
        binding.tourInfoBox.setVisibility(View.GONE);
        setEmojiVisibility(false);

        // The hidden text field takes the first focus, so the comment field does not grab it and
        // pop up the keyboard when the screen opens.
        binding.autotext.requestFocus();
    }

    /**
     * Same lookup as the log list's: the index of the meal name among the configured names, or -1.
     */
    private int getMealIndex(String mealName) {
        String[] keys = {"meal_name_0", "meal_name_1", "meal_name_2", "meal_name_3", "meal_name_4", "meal_name_5"};
        for (int index = 0; index < keys.length; ++index) {
            if (app.conf().getString(keys[index], "").equals(mealName)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Loads the meal's comments and merges in its photos' comments, in time order.
     */
    private void linkComments() {
        meal.linkComments();
        for (MealPhoto mealPhoto : mMealPhotos) {
            mealPhoto.linkComments();
            meal.mergeComments(mealPhoto.comments());
        }
    }

    /**
     * The first header line gives the day, the meal and when it was eaten, e.g. "Today -
     * Breakfast 8:05AM"; the second, when the patient logged it later than that.
     */
    private void setHeaders() {
        Date mealAt = meal.mealAtBestGuess();
        String name;
        if (meal.isFeelingOnlyLog()) {
            name = getString(R.string.feelings);
        } else if (meal.isBehaviorsOnlyLog()) {
            name = getString(R.string.behaviors);
        } else {
            name = BaseModel.label(meal.mealName(this));
        }
        binding.header1.setText(String.format("%s - %s %s", BaseModelViewActivity.getDateStr(this, meal),
                name, BaseModelViewActivity.getTimeFormatter().format(mealAt)));

        Date loggedAt = meal.localtime();
        if (loggedAt != null && mealAt != null && loggedAt.after(mealAt)) {
            binding.header2.setText(getString(R.string.logged_at_x,
                    BaseModelViewActivity.getTimeFormatter().format(loggedAt)));
            binding.header2.setVisibility(View.VISIBLE);
        } else {
            binding.header2.setVisibility(View.GONE);
        }
    }

    private void sectionPhotos() {
        if (!mMealPhotos.isEmpty()) {
            entries.add(new MealPhotoEntry(mMealPhotos, false, new MealPhotosView.OnClickedPhotoListener() {
                @Override
                public void onPhotoClicked(MealPhoto mealPhoto) {
                    RRAnalytics.event(screenName(), "ClickedButton", "MealPhoto", "Ohx4eeMa", true);
                    showFullScreenImage(mealPhoto);
                }
            }));
        }
    }

    /**
     * The meal's own rows: what was eaten, the disordered behaviours and the goals met, the other
     * sections under Details, then the thoughts. A part with nothing to show adds no rows.
     */
    private void sectionMeal() {
        String description = meal.data().path("description").asText();
        if (description.length() > 0) {
            entries.add(new DefaultEntry(description));
        }

        ArrayList<String> behaviors = meal.disorderedBehaviorsList(this);
        if (!behaviors.isEmpty()) {
            entries.add(new HeaderEntry(getString(R.string.disordered_behaviors)));
            for (String behavior : behaviors) {
                entries.add(new DefaultEntry(null, behavior, null, true));
            }
        }

        ArrayList<ClinicalGoal> goals = meal.clinicalGoalsAchieved();
        if (!goals.isEmpty()) {
            entries.add(new HeaderEntry(getString(R.string.clinical_goals_achieved)));
            for (ClinicalGoal goal : goals) {
                entries.add(new DefaultEntry(null, goal.name, null, true));
            }
        }

        ArrayList<Entry> details = new ArrayList<>();
        Iterator<Map.Entry<String, JsonNode>> fields = meal.data().getFields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            String value = sectionValueText(field.getValue());
            if (!NOT_SECTION_KEYS.contains(field.getKey()) && value != null) {
                details.add(new SubjectInputListItemEntry(BaseModel.label(field.getKey()), value));
            }
        }
        if (!details.isEmpty()) {
            entries.add(new HeaderEntry(getString(R.string.details)));
            entries.addAll(details);
        }

        if (meal.thoughts().length() > 0) {
            entries.add(new HeaderEntry(getString(R.string.thoughts)));
            entries.add(new DefaultEntry(meal.thoughts()));
        }
    }

    /**
     * A section's answer in words: yes or no, a number or text, or a list's items. Null for what
     * is not an answer (objects, empty values).
     */
    private String sectionValueText(JsonNode value) {
        if (value.isBoolean()) {
            return getString(value.getBooleanValue() ? R.string.yes : R.string.no);
        }
        if (value.isArray()) {
            ArrayList<String> items = new ArrayList<>();
            for (JsonNode item : value) {
                if (item.isValueNode()) {
                    items.add(item.asText());
                }
            }
            return items.isEmpty() ? null : TextUtils.join(", ", items);
        }
        if (value.isValueNode() && !value.isNull() && value.asText().length() > 0) {
            return value.asText();
        }
        return null;
    }

    private void sectionComments() {
        for (Comment comment : meal.comments()) {
            entries.add(new CommentEntry(this, comment, app));
        }
    }

    private void showFullScreenImage(MealPhoto mealPhoto) {
        Glide.with(this).load(mealPhoto.photoUrl()).into(binding.fullScreenImageView);
        binding.fullScreenImageContainer.setVisibility(View.VISIBLE);
    }

    private void hideFullScreenImage() {
        binding.fullScreenImageContainer.setVisibility(View.GONE);
        binding.fullScreenImageView.setImageDrawable(null);
    }

    private boolean isFlagged() {
        return meal.data().path("flagged").asBoolean();
    }

    /**
     * The flag is kept with the meal on this device, and saved at once.
     */
    private void toggleFlag() {
        meal.data().put("flagged", !isFlagged());
        meal.saveToDB();
        Toast.makeText(this, getString(isFlagged() ? R.string.flagged : R.string.unflagged), Toast.LENGTH_SHORT).show();
        dataChanged = true;
        updateFlagButton();
    }

    private void updateFlagButton() {
        binding.flagButton.setImageResource(isFlagged() ? R.drawable.button_flag : R.drawable.button_flag_outline);
    }

    /**
     * Keeps the fragment, its container and the button icon in step.
     */
    private void setEmojiVisibility(boolean visible) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(emojicons);
            binding.emojicons.setVisibility(View.VISIBLE);
        } else {
            transaction.hide(emojicons);
            binding.emojicons.setVisibility(View.GONE);
        }
        transaction.commit();
        binding.emojiButton.setImageResource(visible ? R.drawable.launch_emoji_selected : R.drawable.launch_emoji);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.log_view_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_direct_message) {
            quickWriteMessagePatient(app.getActivePatient(), BaseModel.ModelType.MEALS, meal.rrId(), "Meal Log");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void authorComment() {
        binding.commentBar.setVisibility(View.VISIBLE);
        binding.commentText.requestFocus();
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.GONE);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.commentText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.commentText, emojicon);
    }

    private void sendComment() {
        // checkDelay picks the path: doAction sends now and delayAction schedules the comment.
        mCommentSender.checkDelay(new DelayHandler() {
            @Override
            public void doAction() {
                doSendComment(false, false);
            }

            @Override
            public void delayAction() {
                doSendComment(false, true);
            }
        });
    }

    private void doSendComment(boolean isEdit, boolean delay) {
        EditText editText = isEdit ? binding.editCommentText : binding.commentText;
        String text = editText.getText().toString().trim();
        // Empty text is ignored, and the bars stay open.
        if (text.length() == 0) {
            return;
        }
        // A plain send is a new comment, whatever was picked for editing before.
        if (!isEdit) {
            editingComment = null;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentText.getWindowToken(), 0);

        binding.commentBar.setVisibility(View.GONE);
        binding.editCommentBar.setVisibility(View.GONE);
        binding.toolBar.setVisibility(View.VISIBLE);
        saveCommentToServer(text, isEdit, delay);
        setEmojiVisibility(false);
        binding.commentText.setText("");
        binding.editCommentText.setText("");
    }

    private void saveCommentToServer(String text, boolean isEdit, boolean delay) {
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        CommentSender.CommentBuilder commentBuilder = new CommentSender.CommentBuilder(this).setText(text).setDelay(delay)
                .setTime().setActivePatientId().setAssociatedModel(baseModelIdentifier);
        if (isEdit) {
            commentBuilder.setEditComment(editingComment);
        }
        // Recorded before the request so the response handler reads this send's values.
        wasDelay = delay;
        mCommentSender.doSendComment(commentBuilder, new SaveCommentToServerResponseHandler(commentBuilder), 1);
    }

    public class SaveCommentToServerResponseHandler implements SAHTTPDelegate<AddCommentResponse> {
        /**
         * The comment this send edits, or null for a new comment, as it was when the send was made.
         */
        private final Comment editedComment = editingComment;
        // What was sent, kept for a retry.
        private final CommentSender.CommentBuilder commentBuilder;

        private SaveCommentToServerResponseHandler(CommentSender.CommentBuilder commentBuilder) {
            this.commentBuilder = commentBuilder;
        }

        @Override
        public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> userInfo) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            if (wasDelay) {
                RRAnalytics.event(screenName(), "Failed", wasThumbsUp ? "DelayedThumbsUpServerResponse" : "DelayedCommentServerResponse",
                        wasThumbsUp ? "eWo7chai" : "Iox2kae2", true);
            } else {
                RRAnalytics.event(screenName(), "Failed", wasThumbsUp ? "ThumbsUpServerResponse" : "CommentServerResponse",
                        wasThumbsUp ? "shi1Shee" : "eiChies5", true);
            }
            // Retry sends the same comment again, as its text was cleared from the field when it
            // was sent.
            safeShowDialog(GenericNetworkFailureDialog.createDialog(MealView.this, () -> {
                binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
                mCommentSender.doSendComment(commentBuilder, this, 1);
            }));
        }

        @Override
        public void requestSuccess(AddCommentResponse result, int statusCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            WireComment wireComment = result.comment;
            // A reply without a comment only hides the throbber.
            if (wireComment == null) {
                return;
            }
            Comment comment = Comment.createFromResponseData(wireComment, app.db(), app.cryptoKey());
            dataChanged = true;
            linkComments();

            if (wireComment.replaces_comment_id != null) {
                RRAnalytics.event(screenName(), "Success", "EditedComment", "naiSh0ch", true);
            } else if (wasDelay) {
                Toast.makeText(MealView.this, R.string.scheduled_comment, Toast.LENGTH_SHORT).show();
                RRAnalytics.event(screenName(), "Success", wasThumbsUp ? "DelayedThumbsUp" : "DelayedComment",
                        wasThumbsUp ? "Fuus9tie" : "oovah8Th", true);
            } else {
                RRAnalytics.event(screenName(), "Success", wasThumbsUp ? "ThumbsUp" : "Comment",
                        wasThumbsUp ? "ahqui1Sh" : "veheu7Oo", true);
            }

            // A new comment is appended and scrolled to; an edited one keeps its row, which now
            // holds the server's copy.
            if (editedComment == null) {
                entries.add(new CommentEntry(MealView.this, comment, app));
                addedComment = true;
            } else {
                for (Entry entry : entries) {
                    if (entry instanceof CommentEntry && ((CommentEntry) entry).getComment() == editedComment) {
                        ((CommentEntry) entry).setComment(comment);
                    }
                }
            }
            ((BaseAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
            if (editedComment == null) {
                scrollToBottom();
            }
        }
    }

    private void scrollToBottom() {
        // Posted so it runs after the list has laid out the new row.
        binding.listView.post(new Runnable() {
            @Override
            public void run() {
                if (binding.listView.getCount() > 0) {
                    binding.listView.setSelection(binding.listView.getCount() - 1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes a photo shown full screen.
        if (binding != null && binding.fullScreenImageContainer.getVisibility() == View.VISIBLE) {
            hideFullScreenImage();
            return;
        }
        // Result code 3 and the meal's id are returned only when something changed; addedComment
        // only after a new comment was saved.
        if (dataChanged) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("mealId", meal.rrId());
            if (addedComment) {
                returnIntent.putExtra("addedComment", true);
            }
            setResult(3, returnIntent);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
