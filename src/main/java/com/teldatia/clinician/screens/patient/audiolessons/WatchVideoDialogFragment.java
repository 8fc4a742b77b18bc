/*
 * Video player step: plays the downloaded video lesson in a VideoView and maps each view and
 * player hook of PlayMediaDialogFragment onto its binding. downloadAndPlay asks the view model for
 * the video file of the chosen lesson and character and attaches the base observer to the returned
 * LiveData. When the file is complete, startPlaying loads it into the VideoView and installs
 * listeners. The VideoView's prepared and completion callbacks forward to the base onPrepared and
 * onCompletion, which start playback with the label timer and later show the done state.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.teldatia.clinician.databinding.DialogFragmentWatchVideoBinding;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;

import java.io.File;

/**
 * Plays an audio lesson as a video.
 */

public class WatchVideoDialogFragment extends PlayMediaDialogFragment
{
    /**
     * Set in onCreateView; every accessor below reads it, so none may be called before the view is
     * created.
     */
    private DialogFragmentWatchVideoBinding binding;

    @Override
    public ListenDialogType getDialogType()
    {
        return ListenDialogType.WATCH_VIDEO;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DialogFragmentWatchVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Toolbar, buttons and initial visibility are all set up by the base class through the
        // accessors below.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adapters from the VideoView's MediaPlayer callbacks to the base hooks; the MediaPlayer
     * argument is not used.
     */
    private void onVideoPrepared(MediaPlayer mp) { onPrepared(); }
    private void onVideoCompleted(MediaPlayer mp) { onCompletion(); }

    @Override
    public Toolbar toolbar()
    {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public View mediaView()
    {
        return binding.videoView;
    }

    @Override
    public TextView progressBarLabel()
    {
        return binding.progressLabel;
    }

    @Override
    public ProgressBar progressBar()
    {
        return binding.progressBar;
    }

    @Override
    public ViewGroup downloadProgress()
    {
        return binding.downloadProgress;
    }

    @Override
    public ImageButton back10Button()
    {
        return binding.back10Button;
    }

    @Override
    public ViewGroup controlsContainer()
    {
        return binding.controlsContainer;
    }

    @Override
    public ImageButton forward10Button()
    {
        return binding.forward10Button;
    }

    @Override
    public Button requestButton()
    {
        return binding.requestButton;
    }

    @Override
    public Button listenAgainButton()
    {
        return binding.listenAgainButton;
    }

    @Override
    public Button closeButton()
    {
        return binding.closeButton;
    }

    @Override
    public boolean isPlaying()
    {
        // All playback queries and seeks go straight to the VideoView, in milliseconds.
        return binding.videoView.isPlaying();
    }

    @Override
    public int getCurrentPosition()
    {
        return binding.videoView.getCurrentPosition();
    }

    @Override
    public int getDuration()
    {
        return binding.videoView.getDuration();
    }

    @Override
    public void seekTo(int newPosition)
    {
        binding.videoView.seekTo(newPosition);
    }

    @Override
    public void downloadAndPlay()
    {
        AudioLessonsViewModel viewModel = getViewModel();

        LiveData<AudioLessonsViewModel.FileDownloadStatus> lessonFileLiveData = viewModel.downloadVideoLesson(getLesson(), getCharacterId());
        // Observing with the view lifecycle owner ties the observer to the fragment's view, so it
        // is removed when the view is destroyed; since the base calls this from onResume, a new
        // observer is added on each resume.
        lessonFileLiveData.observe(getViewLifecycleOwner(), downloadStatusObserver());
    }

    @Override
    public void startPlaying(File file)
    {
        // Only loads the file and sets listeners; playback begins when the prepared callback
        // reaches onPrepared, which calls start.
        binding.videoView.setVideoURI(Uri.fromFile(file));
        binding.videoView.setOnPreparedListener(this::onVideoPrepared);
        binding.videoView.setOnCompletionListener(this::onVideoCompleted);
    }

    @Override
    public void start()
    {
        binding.videoView.start();
    }
}
