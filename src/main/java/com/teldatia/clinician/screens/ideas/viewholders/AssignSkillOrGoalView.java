/*
 * Vertical row for one skill or goal, with a name, a description, a view button and an assign
 * button. init inflates the layout and wires both buttons. setSkillOrGoal stores the name and
 * description and shows them. An assign click passes that stored pair to the listener set by
 * setListener.
 */
package com.teldatia.clinician.screens.ideas.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.clinician.R;

public class AssignSkillOrGoalView extends LinearLayout {
    private OnClickListener mListener;

    public TextView nameText;
    public TextView descText;
    public Button viewButton;
    public Button assignButton;
    private String mName;
    private String mDescription;

    /**
     * One-way: nothing in this class hides the description again or brings the view button back.
     */
    private void onViewButtonClicked(View v) {
        descText.setVisibility(View.VISIBLE);
        viewButton.setVisibility(View.GONE);
    }

    /**
     * The click is ignored when no listener is set or when either string is null, so an entry with
     * a null description cannot be assigned from this row.
     */
    private void onAssignButtonClicked(View v) {
        if (mListener != null &&
                mName != null && mDescription != null)
            mListener.onAssignGoal(mName, mDescription);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_assign_goal, this);
        setBackgroundResource(R.drawable.border_bottom_gray);

        nameText = findViewById(R.id.skill_goal_name);
        descText = findViewById(R.id.skill_goal_desc);
        viewButton = findViewById(R.id.view_button);
        assignButton = findViewById(R.id.assign_button);

        // view button reveals the description and hides itself
        viewButton.setOnClickListener((View v) -> onViewButtonClicked(v));

        assignButton.setOnClickListener((View v) -> onAssignButtonClicked(v));
    }

    public interface OnClickListener {
        void onAssignGoal(String skillOrGoalName, String skillOrGoalDesc);
    }

    public AssignSkillOrGoalView(final Context context) {
        this(context, null);
    }

    public AssignSkillOrGoalView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssignSkillOrGoalView(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation makes the children inflated by init stack top to bottom.
        setOrientation(VERTICAL);
        init();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * The values are kept for the assign click, and both texts are set now; whether the
     * description shows depends on its visibility.
     */
    public void setSkillOrGoal(String name, String desc) {
        mName = name;
        mDescription = desc;
        nameText.setText(mName);
        descText.setText(mDescription);
    }
}
