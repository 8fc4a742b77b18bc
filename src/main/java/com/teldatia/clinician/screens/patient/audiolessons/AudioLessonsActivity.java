/*
 * Shows a patient's audio lessons as a list and lets a clinician request a lesson for today or
 * listen to it. In onCreate the view model is bound to the active patient, the list is set up, and
 * two observers are attached: one on the lessons model and one on its failure flag. Every model
 * emission is flattened by createEntries into LessonEntry rows, and those rows replace the adapter
 * contents. A row tap goes through onLessonClicked to either the listen dialog or a request/listen
 * bottom sheet. A failed load or a failed assignment shows the generic network-failure prompt, and
 * its retry repeats that same call.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.ActivityToolbarPtbRecyclerViewBinding;
import com.teldatia.clinician.databinding.ListItemAudioLessonBinding;
import com.teldatia.clinician.helpers.DateHelper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonCompletionRequest;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonState;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.clinician.logs.viewholders.ViewHolderWithClickListeners;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.RRDrawActivity;
import com.teldatia.clinician.util.ButtonBottomSheetFragment;
import com.teldatia.clinician.viewmodel.RPPatientViewModelFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AudioLessonsActivity extends RRDrawActivity {
    private static final String TAG = AudioLessonsActivity.class.getSimpleName();

    private AudioLessonsViewModel mViewModel;
    private ActivityToolbarPtbRecyclerViewBinding binding;
    private LessonsAdapter mAdapter;

    /**
     * One display-ready row. Its three flags are worked out independently, so an entry can be both
     * skipped and completed; LessonViewHolder then shows the skipped state.
     */
    public static class LessonEntry {
        public String lessonId;
        public String name;
        public boolean isRequested;
        public boolean isSkipped;
        public boolean isCompleted;
        public String prettyCompletionDate;
        /**
         * Private, so only the enclosing activity (through createEntries) can build entries.
         */
        private LessonEntry(){

        }
    }

    /**
     * Turns the three state lists into a hash set or map first, so each lesson needs only one
     * lookup per flag rather than a scan of every list. Rows keep the order of model.audioLessons.
     * If completedLessons has two states for the same lessonId, put overwrites the first, so the
     * later date in the list is the one shown.
     */
    private ArrayList<LessonEntry> createEntries(AudioLessonsModel model) {
        ArrayList<LessonEntry> entries = new ArrayList<>();
        Set<String> outstandingRequests = new HashSet<>();
        for(AudioLessonCompletionRequest request: model.outstandingCompletionRequests) {
            outstandingRequests.add(request.lessonId);
        }
        Set<String> skipped = new HashSet<>();
        for(AudioLessonState skippedLesson: model.skippedLessons) {
            skipped.add(skippedLesson.lessonId);
        }
        Map<String, Date> completed = new HashMap<>();
        for(AudioLessonState completedLesson: model.completedLessons) {
            completed.put(completedLesson.lessonId, completedLesson.localDate());
        }
        for(AudioLesson audioLesson: model.audioLessons) {
            LessonEntry entry = new LessonEntry();
            entry.lessonId = audioLesson.lessonId;
            entry.name = audioLesson.name;
            entry.isRequested = outstandingRequests.contains(entry.lessonId);
            entry.isSkipped = skipped.contains(audioLesson.lessonId);
            entry.isCompleted = completed.containsKey(audioLesson.lessonId);
            // prettyCompletionDate stays null for lessons that are not completed, and bind hides
            // the status text in that case.
            if (entry.isCompleted) {
                // For example, if prettyTimeAgo returns a relative phrase, that phrase becomes the
                // argument of completed_whenx and the result is the status line under the lesson
                // name.
                String timeAgo = DateHelper.prettyTimeAgo(this, completed.get(audioLesson.lessonId));
                entry.prettyCompletionDate = getString(R.string.completed_whenx, timeAgo);
            }
            entries.add(entry);
        }
        return entries;
    }

    /**
     * getAudioLessonsModel only starts a new request while the LiveData has no value, which is the
     * state after a failed first load. The observer attached in onCreate receives the result, so
     * nothing is re-observed here.
     */
    private void retryLoadLessonsModel() {
        mViewModel.getAudioLessonsModel();
    }

    /**
     * Sends the same lessonId again. Each assignment call returns its own LiveData, so a new
     * observer is attached for the retried request.
     */
    private void retryAssignLesson(AudioLessonsViewModel.AssignLessonResult result) {
        mViewModel.assignLessonToBeCompletedToday(result.lessonId).observe(this, this::onAssignLessonResult);
    }

    /**
     * Linear search of the currently loaded model. Returns null if the model has not arrived yet
     * or if no lesson has that id.
     */
    private AudioLesson getLesson(String lessonId) {
        AudioLessonsModel model = mViewModel.audioLessonsModelLiveData.getValue();
        if (model == null) {
            return null;
        }

        for(AudioLesson lesson: model.audioLessons) {
            if (lesson.lessonId.equals(lessonId)) {
                return lesson;
            }
        }

        return null;
    }

    /**
     * Only a true value opens the retry prompt; false and later non-failure emissions are ignored.
     */
    private void onLessonsModelFailure(Boolean isFailure) {
        if (isFailure) {
            genericNetworkFailureWithRetry(this::retryLoadLessonsModel);
        }
    }

    /**
     * A null or successful result does nothing. A failure offers a retry that re-sends the same
     * lessonId stored in the result.
     */
    private void onAssignLessonResult(AudioLessonsViewModel.AssignLessonResult result) {
        if (result != null && !result.isSuccess) {
            genericNetworkFailureWithRetry(() -> retryAssignLesson(result));
        }
    }

    /**
     * Opens ListenParentDialogFragment in its format-picking mode. The dialog type is passed as
     * its int code, and the whole AudioLesson is passed as a Parcelable under "lesson_arg".
     */
    private void listen(LessonEntry entry) {
        AudioLesson lesson = getLesson(entry.lessonId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ListenParentDialogFragment parentDialogFragment = new ListenParentDialogFragment();

        Bundle args = new Bundle();
        args.putInt("dialog_type", ListenParentDialogFragment.ListenDialogType.PICK_FORMAT.getInt());
        args.putParcelable("lesson_arg", lesson);

        parentDialogFragment.setArguments(args);
        parentDialogFragment.show(transaction, "listen");
    }

    /**
     * A lesson that already has an outstanding request goes straight to listening. Otherwise a
     * two-button sheet is shown, and the order of buttonNames decides the action: index 0 requests
     * completion today, and any other index listens.
     */
    private void onLessonClicked(LessonEntry lessonEntry) {
        if (lessonEntry.isRequested) {
            listen(lessonEntry);
        }
        else {
            ButtonBottomSheetFragment buttonBottomSheetFragment = new ButtonBottomSheetFragment();
            ArrayList<String> buttonNames = new ArrayList<>();
            buttonNames.add(getString(R.string.request_to_be_completed_today));
            buttonNames.add(getString(R.string.listen));
            buttonBottomSheetFragment
                    .setButtonNames(buttonNames)
                    .setOnButtonClickedListener(new ButtonBottomSheetFragment.OnButtonClickedListener() {
                        @Override
                        public void onButtonClicked(Integer buttonIndex) {
                            if(buttonIndex == 0) {
                                request(lessonEntry);
                            }else {
                                listen(lessonEntry);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show(getSupportFragmentManager(), "request_listen");
        }
    }

    /**
     * Rebuilds every entry on each emission. This includes the re-emission the view model makes
     * after a successful assignment, which is how the request badge appears.
     */
    private void onLessonsModelChanged(AudioLessonsModel model) {
        ArrayList<LessonEntry> entries = createEntries(model);
        mAdapter.setLessonEntries(entries);
    }

    /**
     * Uses the same result observer as the retry path, so a failed request also gets a retry
     * prompt.
     */
    private void request(LessonEntry entry) {
            mViewModel.assignLessonToBeCompletedToday(entry.lessonId).observe(this, this::onAssignLessonResult);
    }

    @Override
    public BarMenu barMenu() {
        return binding.navBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityToolbarPtbRecyclerViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianActivity(getString(R.string.audio_lessons), false);

        // The factory is given the active patient id, so every request this view model makes is
        // for that patient. ViewModelProviders keeps one instance per activity across
        // configuration changes, so a model that is already loaded is reused without a new
        // request.
        mViewModel = ViewModelProviders
                .of(this, new RPPatientViewModelFactory(this, app.getActivePatientId()))
                .get(AudioLessonsViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final Drawable divider = getDrawable(R.drawable.grey_line);
        binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(divider));

        // The adapter only reports which entry was tapped; deciding what happens next is left to
        // onLessonClicked.
        mAdapter = new LessonsAdapter(this, this::onLessonClicked);

        binding.recyclerView.setAdapter(mAdapter);

        mViewModel.getLessonsModelFailure.observe(this, this::onLessonsModelFailure);
        // The first call triggers the network load; later calls just hand back the same LiveData.
        mViewModel.getAudioLessonsModel().observe(this, this::onLessonsModelChanged);
    }

    @Override
    public View throbber() {
        return binding.throbberLayout.throbber;
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    public static class LessonViewHolder extends ViewHolderWithClickListeners {
        private ListItemAudioLessonBinding binding;

        public LessonViewHolder(ListItemAudioLessonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Status text follows this precedence: skipped shows the skipped label in green; a
         * completed entry with a date shows the completion text in black; anything else hides the
         * status. Every branch sets visibility and text because holders are reused for other rows.
         */
        public void bind(Context context, LessonEntry entry) {
            this.binding.lessonName.setText(entry.name);
            this.binding.completionRequest.setVisibility(entry.isRequested ? View.VISIBLE : View.GONE);

            if(entry.isSkipped) {
                this.binding.completionStatus.setVisibility(View.VISIBLE);
                this.binding.completionStatus.setText(R.string.skipped);
                this.binding.completionStatus.setTextColor(context.getResources().getColor(R.color.green_text_color));
            }
            else if(!entry.isCompleted || entry.prettyCompletionDate == null) {
                this.binding.completionStatus.setVisibility(View.GONE);
            }
            else {
                this.binding.completionStatus.setVisibility(View.VISIBLE);
                this.binding.completionStatus.setText(entry.prettyCompletionDate);
                this.binding.completionStatus.setTextColor(context.getResources().getColor(R.color.all_black));
            }
        }
    }

    /**
     * Keeps its own list, which is filled by copying in setLessonEntries, and sends taps to the
     * listener given at construction.
     */
    public static class LessonsAdapter extends RecyclerView.Adapter<LessonViewHolder> {
        private Context mContext;
        private OnLessonClickedListener mOnLessonClickedListener;
        private ArrayList<LessonEntry> mLessonEntries = new ArrayList<>();

        public LessonsAdapter(Context context, OnLessonClickedListener onLessonClickedListener) {
            mContext = context;
            mOnLessonClickedListener = onLessonClickedListener;
        }

        /**
         * Reads the holder's adapter position at the moment of the click rather than capturing the
         * bind-time position, so a reused holder reports the row it currently shows.
         */
        private void onItemClicked(LessonViewHolder holder, View v) {
            LessonEntry lessonEntry = mLessonEntries.get(holder.getAdapterPosition());
            mOnLessonClickedListener.onLessonClicked(lessonEntry);
        }

        @Override
        public int getItemCount() {
            return mLessonEntries.size();
        }

        /**
         * Clears and copies rather than keeping the caller's list. notifyDataSetChanged then
         * rebinds every visible row.
         */
        public void setLessonEntries(ArrayList<LessonEntry> entries) {
            mLessonEntries.clear();
            mLessonEntries.addAll(entries);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull LessonViewHolder holder, int position) {
            holder.bind(mContext, mLessonEntries.get(position));
            // The listener is replaced on every bind and captures the holder, not the position, so
            // the lookup in onItemClicked stays current.
            holder.setOnClickListener(v -> onItemClicked(holder, v));
        }

        @NonNull
        @Override
        public LessonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemAudioLessonBinding listItem = ListItemAudioLessonBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new LessonViewHolder(listItem);
        }
    }

    public interface OnLessonClickedListener {
        void onLessonClicked(LessonEntry entry);
    }

}
