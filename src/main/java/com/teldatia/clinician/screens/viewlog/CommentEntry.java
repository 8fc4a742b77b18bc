/*
 * Shows a single comment as a list row. findViews keeps the tagged child views of the inflated
 * row, and bind then fills them from the comment, so findViews has to run first. bind sets the
 * text and the author name, picks a transparent background for patient comments and a white one
 * otherwise, always hides the associated container, and loads the avatar drawable by name. Avatar
 * and author lookups use the application's cached active patient list.
 */
package com.teldatia.clinician.screens.viewlog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.db.Comment;

public class CommentEntry implements Entry {

    private ImageView mAvatar;
    private EmojiTextView mEmojiconTextView;
    private TextView mAuthor;

    private Application app;

    private View mAssociatedContainer;
    private Comment mComment;
    private Context mContext;

    private View mRootView;

    public CommentEntry(Context context, Comment comment, Application rrApp) {
        mContext = context;
        mComment = comment;
        app = rrApp;
    }

    @Override
    public void bind() {
        mEmojiconTextView.setText(mComment.text());
        mRootView.setBackgroundColor(
                getContext().getResources().getColor(mComment.isFromPatient() ? R.color.transparent
                        : R.color.all_white));
        mAssociatedContainer.setVisibility(View.GONE);
        // The avatar id depends on the cached active patient list, so it can differ if that list
        // changes between binds.
        int avatarId = mComment.avatarId(app.getActivePatientListCached(), app);
        // Avatar drawables are looked up by name from the avatar id.
        int resId = getContext().getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(avatarId), null,
                getContext().getPackageName());
        mAvatar.setImageResource(resId);
        String authorName = mComment.authorName(app.getActivePatientListCached(), getContext(), app);
        mAuthor.setText(authorName);
    }

    @Override
    public void findViews(View parent) {
        mRootView = parent;
        // These tags must match the tags in the row layout returned by getLayout, or the fields
        // stay null and bind fails.
        mEmojiconTextView = parent.findViewWithTag("text");
        mAvatar = parent.findViewWithTag("avatar");
        mAuthor = parent.findViewWithTag("author");
        mAssociatedContainer = parent.findViewWithTag("associatedContainer");
    }

    public Comment getComment() {
        return mComment;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayout() {
        return R.layout.clinician_conversation_patient_entry_with_associated;
    }

    @Override
    public Type getType() {
        return Entry.Type.COMMENT;
    }

    public void setComment(Comment comment) {
        // The views show the new comment only after the next call to bind.
        mComment = comment;
    }
}
