/*
 * Second step of the dialog: shows one button per teacher character for the format picked earlier
 * and passes the chosen character on to the player step. onCreate requires both LESSON_ARG and
 * FORMAT_ARG in the child arguments. onViewCreated builds buttons from the lesson's audio clip
 * options when the format is AUDIO_ONLY and from its video clip options otherwise, labeling each
 * button by the prefix of its character id. A click adds CHARACTER_ARG to the bundle and switches
 * to LISTEN_AUDIO or WATCH_VIDEO, using the same format test as the button loop.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.AUDIO_ONLY;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.CHARACTER_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.FORMAT_ARG;
import static com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.LESSON_ARG;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogFragmentPickTeacherBinding;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonAudioClipOption;
import com.teldatia.clinician.jsonmapped.audiolessons.AudioLessonVideoClipOption;
import com.teldatia.clinician.screens.RRBaseActivity;
import com.teldatia.clinician.screens.patient.audiolessons.ListenParentDialogFragment.ListenDialogType;
import com.teldatia.clinician.util.ContextUtil;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;

import org.florescu.android.util.PixelUtil;

/**
 * A fragment that allows the user to pick which teacher they would like to play.
 */

public class PickTeacherDialogFragment extends RRDialogChildFragment<ListenDialogType>
{
    private AudioLesson mLesson;
    /**
     * Either AUDIO_ONLY or VIDEO_AND_AUDIO as stored by the format step; any value other than
     * AUDIO_ONLY is treated as video.
     */
    private String mFormat;

    private DialogFragmentPickTeacherBinding binding;

    @Override
    public ListenDialogType getDialogType()
    {
        return ListenDialogType.PICK_TEACHER;
    }

    /**
     * Audio and video options each carry a characterId, and both handlers forward only that id.
     */
    private void onAudioOptionClick(AudioLessonAudioClipOption option, View view) { nextWithChoice(option.characterId); }
    private void onVideoOptionClick(AudioLessonVideoClipOption option, View view) { nextWithChoice(option.characterId); }

    private Button createButton()
    {
        Button b = new Button(new ContextThemeWrapper(getContext(), R.style.FlatButton1), null, R.style.FlatButton1);

        ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        // 20 dp is converted to pixels for the current screen density; the sides get the full
        // margin and the top and bottom get half, 10 dp each.
        int standardMargin = PixelUtil.dpToPx(getContext(), 20);

        p.leftMargin = p.rightMargin = standardMargin;
        p.bottomMargin = p.topMargin = standardMargin / 2;

        b.setLayoutParams(p);

        return b;
    }

    private void nextWithChoice(String characterId)
    {
        Bundle args = getChildArguments();

        args.putString(CHARACTER_ARG, characterId);

        ListenDialogType nextType;

        // Same test as in onViewCreated, so a character chosen from the audio list leads to the
        // audio player and one from the video list leads to the video player.
        if (mFormat.equals(AUDIO_ONLY))
        {
            nextType = ListenDialogType.LISTEN_AUDIO;
        }
        else
        {
            nextType = ListenDialogType.WATCH_VIDEO;
        }

        getListener().switchFragment(nextType, args);
    }

    /**
     * Maps a character id to a label by prefix, checked in order; for example "comic_2" gives the
     * cartoon string, and an id matching none of the three prefixes gives the "other" string.
     */
    public String buttonTitle(String characterId)
    {

        if (characterId.startsWith("female"))
        {
            return getString(R.string.female_professional);
        }
        else if (characterId.startsWith("male"))
        {
            return getString(R.string.male_professional);
        }
        else if (characterId.startsWith("comic"))
        {
            return getString(R.string.cartoon);
        }
        else
        {
            return getString(R.string.other);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getChildArguments() == null || !getChildArguments().containsKey(LESSON_ARG)) {
            throw new IllegalStateException("Lesson arg required"); }

        mLesson = (AudioLesson) getChildArguments().get(LESSON_ARG);

        // Checked after the lesson, so a missing lesson is reported first; the format is needed to
        // choose both the option list and the next step.
        if (!getChildArguments().containsKey(FORMAT_ARG)) {
            throw new IllegalStateException("Format arg required"); }

        mFormat = getChildArguments().getString(FORMAT_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        binding = DialogFragmentPickTeacherBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(mLesson.name);
        RRBaseActivity.setupPatientToolbar(ContextUtil.getApp(getContext()), view);

        if (mFormat.equals(AUDIO_ONLY))
        {
            // One button per option, in list order; an empty list leaves the layout without
            // teacher buttons.
            for (AudioLessonAudioClipOption option : mLesson.audioClipOptions)
            {
                Button b = createButton();
                b.setText(buttonTitle(option.characterId));
                // Each listener captures its own option, so a click forwards that option's
                // character id.
                b.setOnClickListener(buttonView -> onAudioOptionClick(option, buttonView));

                binding.mainLayout.addView(b);
            }
        }
        else
        {
            for (AudioLessonVideoClipOption option : mLesson.videoClipOptions)
            {
                Button b = createButton();
                b.setText(buttonTitle(option.characterId));
                b.setOnClickListener(buttonView -> onVideoOptionClick(option, buttonView));

                binding.mainLayout.addView(b);
            }
        }
    }
}
