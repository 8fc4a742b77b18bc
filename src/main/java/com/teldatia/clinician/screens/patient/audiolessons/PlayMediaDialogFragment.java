/*
 * Base for the player step of the dialog: downloads the chosen lesson file through the shared view
 * model, plays it, and moves a fixed set of views through init, downloading, listening and done
 * states. Subclasses supply the views and the player operations through the abstract methods, and
 * the base only calls them. onCreate reads the lesson and character id and gets the
 * activity-scoped view model; onViewCreated wires the buttons and checks whether the lesson is
 * already requested; onResume calls downloadAndPlay, whose observer switches to listening and
 * calls startPlaying once the file is complete. The subclass reports readiness through onPrepared,
 * which starts playback and a 100 ms timer that refreshes the elapsed / total label, and reports
 * the end through onCompletion.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.CHARACTER_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.LESSON_ARG;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.teldatia.clinician.R;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonCompletionRequest;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonsModel;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.viewmodel.RPPatientViewModelFactory;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * For playing either audio or video. Manages a play timer to update the elapsed / total time label.
 */

public abstract class PlayMediaDialogFragment extends RRDialogChildFragment<ListenDialogType>
{
    private static final String TAG = PlayMediaDialogFragment.class.getSimpleName();

    private AudioLesson mLesson;
    private String mCharacterId;
    /**
     * True once this lesson has an outstanding completion request; it keeps the request button
     * hidden in the listening and done states.
     */
    private boolean mIsRequested = false;

    private AudioLessonsViewModel mViewModel;

    /**
     * initPlayTimer cancels any earlier timer before making a new one, and cancelPlayTimer clears
     * the field so a second call does nothing.
     */
    private Timer mPlayTimer;
    private void cancelPlayTimer()
    {
        if (mPlayTimer != null)
        {
            mPlayTimer.cancel();
            mPlayTimer = null;
        }
    }

    public String getCharacterId() {
        return mCharacterId;
    }

    public AudioLesson getLesson() {
        return mLesson;
    }

    public AudioLessonsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Views each subclass provides from its own layout; the base sets their visibility and
     * listeners, so they must exist by onViewCreated.
     */
    public abstract Toolbar toolbar();
    public abstract View mediaView();
    public abstract TextView progressBarLabel();
    public abstract ProgressBar progressBar();
    public abstract ViewGroup downloadProgress();
    public abstract ImageButton back10Button();
    public abstract ViewGroup controlsContainer();
    public abstract ImageButton forward10Button();
    public abstract Button requestButton();
    public abstract Button listenAgainButton();
    public abstract Button closeButton();

    /**
     * Player hooks; positions and durations are in milliseconds, as the label divides them by 1000
     * and seekSeconds multiplies by 1000.
     */
    public abstract boolean isPlaying();
    public abstract int getCurrentPosition();
    public abstract int getDuration();
    public abstract void seekTo(int newPosition);

    /**
     * A complete status switches to listening and hands the file to startPlaying; an error only
     * shows a toast and leaves the current views as they are; any other status is treated as still
     * downloading.
     */
    public Observer<AudioLessonsViewModel.FileDownloadStatus> downloadStatusObserver()
    {
        return downloadStatus ->
        {
            if (downloadStatus.isComplete)
            {
                setUIForListening();
                startPlaying(downloadStatus.file);
            }
            else if (downloadStatus.isError)
            {
                Toast.makeText(getContext(), getString(R.string.failed_to_download), Toast.LENGTH_SHORT).show();
            }
            else
            {
                setUIForDownloading();

                // progressPercentage is scaled by 100 and truncated, so 0.425 sets the bar to 42.
                progressBar().setProgress((int)(downloadStatus.progressPercentage * 100));
            }
        };
    }

    public abstract void downloadAndPlay();

    /**
     * Called by the subclass once its player is ready; playback and the label timer start
     * together.
     */
    public void onPrepared()
    {
        start();
        initPlayTimer();
    }

    public abstract void startPlaying(File file);
    public abstract void start();

    public void initPlayTimer()
    {
        cancelPlayTimer();

        mPlayTimer = new Timer();
        // Runs immediately, then every 100 ms on the timer's own thread.
        mPlayTimer.scheduleAtFixedRate(new TimerTask()
        {
            private void updateProgressLabel()
            {
                // The label is refreshed only while playing, so pausing or finishing leaves the
                // last value shown.
                if (isPlaying())
                {
                    // Example: position 75400 ms rounds to 75 s, shown as 1:15; duration 600000 ms
                    // is 10:00, giving "1:15 / 10:00". Locale.US keeps the digits ASCII whatever
                    // the device locale.
                    int roundedFloat = Math.round(getCurrentPosition() / 1000f);
                    int seconds = roundedFloat % 60;
                    int minutes = roundedFloat / 60;

                    int roundedTotal = Math.round(getDuration() / 1000f);
                    int secondsTotal = roundedTotal % 60;
                    int minutesTotal = roundedTotal / 60;

                    String text = String.format(Locale.US,"%d:%02d / %d:%02d", minutes, seconds, minutesTotal, secondsTotal);
                    progressBarLabel().setText(text);
                }
            }

            @Override
            public void run()
            {
                // Timer ticks arrive off the UI thread, so the label update is posted to the
                // activity; once the fragment has no activity the timer cancels itself.
                Activity activity = getActivity();
                if (activity == null)
                {
                    mPlayTimer.cancel();
                }
                else
                {
                    activity.runOnUiThread(() -> updateProgressLabel());
                }
            }
        }, 0, 100);
    }

    /**
     * Called by the subclass when playback ends; shows the done state and stops the label timer.
     */
    public void onCompletion()
    {
        setUIForDone();
        cancelPlayTimer();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getChildArguments() == null || !getChildArguments().containsKey(LESSON_ARG)) {
            throw new IllegalStateException("Lesson arg required"); }

        mLesson = (AudioLesson) getChildArguments().get(LESSON_ARG);

        if (!getChildArguments().containsKey(CHARACTER_ARG)) {
            throw new IllegalStateException("Character arg required"); }

        mCharacterId = getChildArguments().getString(CHARACTER_ARG);

        // The view model is scoped to the activity, so other fragments there that ask for
        // AudioLessonsViewModel the same way get this instance; the factory receives the active
        // patient id.
        mViewModel = ViewModelProviders.of(getActivity(), new RPPatientViewModelFactory(getContext(), ContextUtil.getApp(getContext()).getActivePatientId().intValue())).get(AudioLessonsViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        toolbar().setTitle(mLesson.name);
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), view);

        setUIInit();

        back10Button().setOnClickListener(this::onBack10Click);
        forward10Button().setOnClickListener(this::onForward10Click);

        // Reads the cached model without waiting; if it is not loaded yet, mIsRequested stays
        // false and the listening state shows the request button.
        AudioLessonsModel currentModel = mViewModel.getAudioLessonsModel().getValue();

        if (currentModel != null)
        {
            // Stops at the first outstanding request whose lessonId equals this lesson's.
            OUTER: for (AudioLessonCompletionRequest request : currentModel.outstandingCompletionRequests)
            {
                if (request.lessonId.equals(mLesson.lessonId))
                {
                    mIsRequested = true;
                    requestButton().setVisibility(View.GONE);
                    break OUTER;
                }
            }
        }

        // A click asks to assign this lesson for today. A null result is ignored, success asks the
        // listener to dismiss, and a failure shows a network-failure dialog whose retry sends the
        // same lesson id and handles its result the same way, so retries can repeat.
        requestButton().setOnClickListener(new OnSingleClickListener()
        {
            private void assignLesson(AudioLessonsViewModel.AssignLessonResult result)
            {
                mViewModel.assignLessonToBeCompletedToday(result.lessonId).observe(getViewLifecycleOwner(), r -> onAssignLessonResult(r));
            }

            private void onAssignLessonResult(AudioLessonsViewModel.AssignLessonResult result)
            {
                if (result == null) { return; }

                if (!result.isSuccess)
                {
                    GenericNetworkFailureDialog.createDialog(getContext(), () -> { assignLesson(result); }).show();
                }
                else
                {
                    getListener().dismiss();
                }
            }

            @Override
            public void onSingleClick(View view)
            {
                LiveData<AudioLessonsViewModel.AssignLessonResult> liveData = mViewModel.assignLessonToBeCompletedToday(mLesson.lessonId);
                liveData.observe(getViewLifecycleOwner(), result -> onAssignLessonResult(result));
            }
        });
        // If the media is still playing it rewinds to 0 and restarts in place; otherwise it goes
        // through downloadAndPlay again, which leads back to startPlaying and onPrepared once the
        // file is ready.
        listenAgainButton().setOnClickListener(new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                if (isPlaying())
                {
                    setUIForListening();

                    seekTo(0);

                    start();
                    initPlayTimer();
                }
                else
                {
                    downloadAndPlay();
                }
            }
        });
        closeButton().setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume, so returning to the fragment starts the download and playback path
        // again.
        downloadAndPlay();
    }

    /**
     * Each state method sets all six views, so it fully defines what is visible; mediaView is
     * INVISIBLE rather than GONE in the init and done states, so it keeps its space in the layout.
     */
    public void setUIInit()
    {
        mediaView().setVisibility(View.INVISIBLE);
        downloadProgress().setVisibility(View.GONE);
        controlsContainer().setVisibility(View.GONE);
        requestButton().setVisibility(View.GONE);
        listenAgainButton().setVisibility(View.GONE);
        closeButton().setVisibility(View.VISIBLE);
    }

    public void setUIForDownloading()
    {
        mediaView().setVisibility(View.GONE);
        downloadProgress().setVisibility(View.VISIBLE);
        controlsContainer().setVisibility(View.GONE);
        requestButton().setVisibility(View.GONE);
        listenAgainButton().setVisibility(View.GONE);
        closeButton().setVisibility(View.VISIBLE);
    }

    public void setUIForListening()
    {
        mediaView().setVisibility(View.VISIBLE);
        downloadProgress().setVisibility(View.GONE);
        controlsContainer().setVisibility(View.VISIBLE);
        requestButton().setVisibility(mIsRequested ? View.GONE : View.VISIBLE);
        listenAgainButton().setVisibility(View.GONE);
        closeButton().setVisibility(View.VISIBLE);
    }

    public void setUIForDone()
    {
        mediaView().setVisibility(View.INVISIBLE);
        downloadProgress().setVisibility(View.GONE);
        controlsContainer().setVisibility(View.GONE);
        requestButton().setVisibility(mIsRequested ? View.GONE : View.VISIBLE);
        listenAgainButton().setVisibility(View.VISIBLE);
        closeButton().setVisibility(View.VISIBLE);
    }

    /**
     * Moves by whole seconds from the current position while playing and does nothing otherwise.
     * Example: at 4000 ms, going back 10 gives -6000, which is raised to 0.
     */
    public void seekSeconds(Integer seconds)
    {
        if (!isPlaying()) { return; }

        int currentTime = getCurrentPosition();

        int newTime = currentTime + seconds * 1000;

        if (newTime < 0)
        {
            newTime = 0;
        }

        seekTo(newTime);
    }

    private void onBack10Click(View view)
    {
        seekSeconds(-10);
    }

    private void onForward10Click(View view)
    {
        seekSeconds(10);
    }

    /**
     * Hands closing to the listener rather than dismissing this fragment directly.
     */
    private void onCloseClick(View view)
    {
        getListener().dismiss();
    }
}
