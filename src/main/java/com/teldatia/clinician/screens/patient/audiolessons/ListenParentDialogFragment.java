/*
 * Hosts the steps of the lesson-playing dialog and builds the child fragment for each step.
 * ListenDialogType lists the steps, and its ordinal is the int form that getDialogTypeFor turns
 * back into a constant. onCreate reads the lesson from the fragment arguments, and createChild
 * puts that lesson into every child's bundle so each step can read it back under LESSON_ARG. The
 * children move control forward from format choice to teacher choice to the audio or video player,
 * adding FORMAT_ARG and CHARACTER_ARG along the way.
 */
package com.teldatia.clinician.screens.patient.audiolessons;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teldatia.clinician.jsonmapped.audiolessons.AudioLesson;
import com.teldatia.clinician.util.dialog.DialogType;
import com.teldatia.clinician.util.dialog.RRDialogChildFragment;
import com.teldatia.clinician.util.dialog.RRParentDialogFragment;

/**
 * The parent fragment for a dialog for listening to an audio lesson
 */

public class ListenParentDialogFragment extends RRParentDialogFragment<ListenParentDialogFragment.ListenDialogType>
{
    /**
     * Key for the format the user picked; its value is VIDEO_AND_AUDIO or AUDIO_ONLY, stored by
     * the format step and read by the teacher step.
     */
    public static final String FORMAT_ARG = "format_arg";
    public static final String VIDEO_AND_AUDIO = "video_and_audio";
    public static final String AUDIO_ONLY = "audio_only";

    public static final String CHARACTER_ARG = "character_arg";

    public enum ListenDialogType implements DialogType
    {
        PICK_FORMAT,
        PICK_TEACHER,
        LISTEN_AUDIO,
        WATCH_VIDEO;

        @Override
        public int getInt()
        {
            // The int form is the ordinal, so reordering these constants changes the number that
            // getDialogTypeFor maps back.
            return this.ordinal();
        }
    }

    public static final String LESSON_ARG = "lesson_arg";

    private AudioLesson mLesson;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // With no arguments the lesson stays null, yet createChild still puts LESSON_ARG, so
        // children find the key holding a null value.
        if (getArguments() == null) { return; }

        if (getArguments().containsKey(LESSON_ARG))
        {
            mLesson = getArguments().getParcelable(LESSON_ARG);
        }
    }

    @Override
    public ListenDialogType getDialogTypeFor(int value)
    {
        // Inverse of getInt; a value outside 0..3 throws ArrayIndexOutOfBoundsException.
        return ListenDialogType.values()[value];
    }

    @Override
    public RRDialogChildFragment<ListenDialogType> createChild(ListenDialogType dialogType, @Nullable Bundle arguments)
    {
        if (arguments == null) { arguments = new Bundle(); }

        // Overwrites any lesson already in the bundle, so every child sees the lesson this parent
        // was created with.
        arguments.putParcelable(LESSON_ARG, mLesson);

        RRDialogChildFragment<ListenDialogType> fragment = null;
        switch (dialogType)
        {
            case PICK_FORMAT:
                fragment = new PickFormatDialogFragment();
                break;
            case PICK_TEACHER:
                fragment = new PickTeacherDialogFragment();
                break;
            case LISTEN_AUDIO:
                fragment = new ListenAudioDialogFragment();
                break;
            case WATCH_VIDEO:
                fragment = new WatchVideoDialogFragment();
                break;
        }

        if (fragment != null)
        {
            fragment.setArguments(arguments);
        }

        return fragment;
    }
}
