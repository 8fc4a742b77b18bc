/*
 * Plays a downloaded audio lesson inside the shared PlayMediaDialogFragment flow, supplying that
 * flow's views from its binding and a MediaPlayer for playback. downloadAndPlay asks the view
 * model for the audio file and sends the download status to the base class's observer.
 * startPlaying then builds an already prepared player and reports back through onPrepared, and
 * later onCompletion. The player is released in onPause, so isPlaying checks for null, while
 * seekTo, start and the position queries use the player directly.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogFragmentListenAudioBinding;

import java.io.File;

public class ListenAudioDialogFragment extends PlayMediaDialogFragment {
    private static final String TAG = ListenAudioDialogFragment.class.getSimpleName();

    private DialogFragmentListenAudioBinding binding;
    /**
     * Null until startPlaying succeeds, and null again after onPause.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Adapts MediaPlayer's listener signature to the base class's hook; the player argument is not
     * used.
     */
    private void onPlayerPrepared(MediaPlayer mediaPlayer) {
        onPrepared();
    }

    private void onPlayerCompleted(MediaPlayer mediaPlayer) {
        onCompletion();
    }

    @Override
    public ImageButton back10Button() {
        return binding.back10Button;
    }

    @Override
    public Button closeButton() {
        return binding.closeButton;
    }

    @Override
    public ViewGroup controlsContainer() {
        return binding.controlsContainer;
    }

    /**
     * Builds the player with a new audio session id. MediaPlayer.create returns null when the file
     * cannot be opened or prepared.
     */
    public MediaPlayer createMediaPlayer(File file, AudioAttributes audioAttributes) {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int id = am.generateAudioSessionId();

        return MediaPlayer.create(
                getContext(),
                Uri.fromFile(file),
                null,
                audioAttributes,
                id);
    }

    @Override
    public void downloadAndPlay() {
        // The observer is tied to the view's lifecycle, so progress updates stop once the dialog's
        // view is destroyed.
        this.getViewModel().downloadAudioLesson(getLesson(), getCharacterId()).observe(getViewLifecycleOwner(), downloadStatusObserver());
    }

    @Override
    public ViewGroup downloadProgress() {
        return binding.downloadProgress;
    }

    @Override
    public ImageButton forward10Button() {
        return binding.forward10Button;
    }

    @Override
    public int getCurrentPosition() {
        return getMediaPlayer().getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return getMediaPlayer().getDuration();
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public boolean isPlaying() {
        // The player is missing both before playback starts and after onPause, so this reports not
        // playing in those states.
        if(getMediaPlayer() == null){
            return false;
        }
        else {
            return getMediaPlayer().isPlaying();
        }
    }

    @Override
    public Button listenAgainButton() {
        return binding.listenAgainButton;
    }

    @Override
    public View mediaView() {
        return binding.audioVisualizer;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentListenAudioBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the player whenever the dialog leaves the foreground. Setting it to
        // null makes isPlaying return false afterwards.
        if(mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public ProgressBar progressBar() {
        return binding.progressBar;
    }

    @Override
    public TextView progressBarLabel() {
        return binding.progressLabel;
    }

    @Override
    public Button requestButton() {
        return binding.requestButton;
    }

    @Override
    public void seekTo(int timeMills) {
        getMediaPlayer().seekTo(timeMills);
    }

    @Override
    public void setUIInit() {
        super.setUIInit();
        // Runs the base UI setup, then loads the animated visualizer GIF into the media view.
        Glide.with(this)
                .asGif()
                .load(R.drawable.visi)
                .into(binding.audioVisualizer);
    }

    @Override
    public void start() {
        getMediaPlayer().start();
    }

    @Override
    public void startPlaying(File file) {
        // No context means the fragment is detached, for example when a download finishes after
        // the dialog has gone, so playback is not started.
        if(getContext() == null) {
            return;
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build();

        mMediaPlayer = createMediaPlayer(file, audioAttributes);

        // Creation failed, so a short failure toast is shown instead of starting playback.
        if(mMediaPlayer == null){
            Toast.makeText(getContext(), getString(R.string.failed_to_play), Toast.LENGTH_SHORT).show();
        }
        else {
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> onPlayerPrepared(mediaPlayer));
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> onPlayerCompleted(mediaPlayer));
            // MediaPlayer.create returns a player that is already prepared.
            onPlayerPrepared(mMediaPlayer);
        }
    }

    @Override
    public Toolbar toolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public ListenParentDialogFragment.ListenDialogType getDialogType() {
        return ListenParentDialogFragment.ListenDialogType.LISTEN_AUDIO;
    }
}
