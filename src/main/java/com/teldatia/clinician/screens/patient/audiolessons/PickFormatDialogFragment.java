/*
 * Shows the first step of the dialog, where the user picks video with audio or audio only, each
 * labeled with its file size. onCreate requires the lesson in the child arguments, and
 * onViewCreated fills the toolbar and the size labels from it. A click stores the choice under
 * FORMAT_ARG and asks the listener to move to the teacher step with the same bundle.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.AUDIO_ONLY;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.LESSON_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.VIDEO_AND_AUDIO;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.databinding.DialogFragmentPickFormatBinding;
import com.teldatia.clinician.helpers.FileSizeHelper;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

/**
 * A fragment that allows the user to choose between video + audio and audio only.
 */

public class PickFormatDialogFragment extends RRDialogChildFragment<ListenDialogType>
{
    private AudioLesson mLesson;
    private DialogFragmentPickFormatBinding binding;

    @Override
    public ListenDialogType getDialogType()
    {
        return ListenDialogType.PICK_FORMAT;
    }

    /**
     * Both buttons go through nextWithChoice and differ only in the format constant they store.
     */
    private void onAudioAndVideoClick(View view) { nextWithChoice(VIDEO_AND_AUDIO); }
    private void onAudioOnlyClick(View view) { nextWithChoice(AUDIO_ONLY); }

    private void nextWithChoice(String choice)
    {
        // This bundle already holds the lesson, so the next step receives both the lesson and the
        // chosen format.
        Bundle args = getChildArguments();

        args.putString(ListenParentDialogFragment.FORMAT_ARG, choice);
        getListener().switchFragment(ListenDialogType.PICK_TEACHER, args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Fails fast when no lesson was supplied, since onViewCreated reads the lesson's fields
        // without checks.
        if (getChildArguments() == null || !getChildArguments().containsKey(LESSON_ARG)) {
            throw new IllegalStateException("Lesson arg required"); }

        mLesson = (AudioLesson) getChildArguments().get(LESSON_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DialogFragmentPickFormatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(mLesson.name);
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), view);

        // Sizes come from the first video clip option and the first audio clip option only, so the
        // lesson needs at least one of each; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        binding.audioPlusVideoSizeText.setText(FileSizeHelper.fileSizeString(mLesson.videoClipOptions.get(0).fileSizeBytes.intValue()));
        binding.audioOnlySizeText.setText(FileSizeHelper.fileSizeString(mLesson.audioClipOptions.get(0).fileSizeBytes.intValue()));

        binding.audioAndVideoButton.setOnClickListener(this::onAudioAndVideoClick);
        binding.audioOnlyButton.setOnClickListener(this::onAudioOnlyClick);
    }
}
