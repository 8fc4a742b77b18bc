/*
 * Lets the user choose which members of a group to include in a video call, then starts the call
 * screen with them. onCreate wraps each injected NyGroupMember in a SelectMember, all checked at
 * first, and shows them as checkbox rows in a RecyclerView. The SelectMember objects hold the
 * check state: row listeners write to them, the select-all and deselect-all buttons overwrite
 * them, and the call button reads them back as ids. Those ids then filter the original member
 * list, which is passed with the injected group id to CallGroupActivity.
 */
package com.teldatia.clinician.groups;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivitySelectVideoCallRecipientsBinding;
import com.teldatia.clinician.jsonmapped.NyGroupMember;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.videocall.CallGroupActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.florescu.android.util.PixelUtil;

public class NYGroupSelectVideoCallRecipients extends RRNoDrawActivity {
    private SelectRecipientsAdapter mAdapter;
    /**
     * Every member starts checked, so pressing call right away includes the whole group.
     */
    private ArrayList<SelectMember> buildMembers() {
        ArrayList<SelectMember> selectMembers = new ArrayList<>();
        for (NyGroupMember m : mMembers) {
            selectMembers.add(new SelectMember(this, m, true));
        }
        return selectMembers;
    }

    /**
     * Row model that copies the member fields needed for display and holds the mutable isChecked
     * flag that the adapter reads and the checkbox writes.
     */
    public static class SelectMember {
        public int id;
        public String username;
        public int avatarResId;
        public String userId;
        public boolean isChecked;

        public SelectMember(Context context, NyGroupMember nyGroupMember, boolean isChecked) {
            id = nyGroupMember.id;
            username = nyGroupMember.username;
            // Resolves the avatar drawable by name once, at construction, so that binding only
            // needs the resource id. For example, an avatarId of 3 looks up drawable
            // avatar_no_bg_3.
            avatarResId = context.getResources().getIdentifier("drawable/avatar_no_bg_" + Integer.toString(nyGroupMember.avatarId), null, context.getPackageName());
            userId = nyGroupMember.userId;
            this.isChecked = isChecked;
        }
    }

    @InjectExtra("gp_group_id")
    private Integer gpGroupId;

    @InjectExtra("members")
    private ArrayList<NyGroupMember> mMembers;

    public static class CheckableMemberViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;


        public CheckableMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout's root view is itself the CheckBox, so the whole item view is cast
            // rather than searched.
            checkBox = (CheckBox)itemView;
        }

        public void bind(Context context, final SelectMember selectMember) {
            // The listener is detached first because a recycled holder still carries the listener
            // for the member it showed before, and setChecked would otherwise write this member's
            // state into that previous member.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectMember.isChecked);
            int pixelDim = PixelUtil.dpToPx(context, 30);
            Drawable avatarBd = context.getDrawable(selectMember.avatarResId);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set here to a
            // 30dp square.
            avatarBd.setBounds(0, 0, pixelDim, pixelDim);
            checkBox.setCompoundDrawables(avatarBd, null, null, null);
            checkBox.setCompoundDrawablePadding(PixelUtil.dpToPx(context, 5));
            checkBox.setText(selectMember.username);
            // The listener is reattached only after the state is applied, so only user taps update
            // the model.
            checkBox.setOnCheckedChangeListener((cb, isChecked) -> selectMember.isChecked = isChecked);
        }
    }

    public static class SelectRecipientsAdapter extends RecyclerView.Adapter< CheckableMemberViewHolder> {
        private ArrayList<SelectMember> mSelectMembers;
        private Context mContext;

        public SelectRecipientsAdapter(Context context, ArrayList<SelectMember> selectMembers) {
            mContext = context;
            mSelectMembers = selectMembers;

        }

        private SelectMember getItem(int pos) {
            return mSelectMembers.get(pos);
        }

        /**
         * Changes the models rather than the views, then rebinds every visible row so the
         * checkboxes match.
         */
        private void updateAll(boolean value) {
            for (SelectMember selectMember : mSelectMembers) {
                selectMember.isChecked = value;
            }
            notifyDataSetChanged();
        }

        public void deselectAll() {
            updateAll(false);
        }

        @Override
        public int getItemCount() {
            return mSelectMembers.size();
        }

        /**
         * Ids come back in list order, and an empty result is what blocks the call in
         * onCallClicked.
         */
        public ArrayList<Integer> getSelectedMemberIds() {
            ArrayList<Integer> res = new ArrayList<>();
            for (SelectMember selectMember :  mSelectMembers) {
                if (selectMember.isChecked) {
                    res.add(selectMember.id);
                }
            }
            return res;
        }

        public void selectAll() {
            updateAll(true);
        }

        @Override
        public void onBindViewHolder(@NonNull CheckableMemberViewHolder checkableMemberViewHolder, int pos) {
            checkableMemberViewHolder.bind(mContext, getItem(pos));
        }

        @NonNull
        @Override
        public CheckableMemberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_select_call_recipient, viewGroup, false);
            return new CheckableMemberViewHolder(view);
        }
    }

    private ActivitySelectVideoCallRecipientsBinding binding;

    private void onSelectAllClicked(View view) {
        mAdapter.selectAll();
    }

    private void onDeselectAllClicked(View view) {
        mAdapter.deselectAll();
    }

    /**
     * With nothing checked, this shows an alert and stays on the screen.
     */
    private void onCallClicked(View view) {
        if (mAdapter.getSelectedMemberIds().isEmpty()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.please_choose_at_least_one_person)
                    .setPositiveButton(R.string.ok, (v,b) -> v.dismiss())
                    .show();
            return;
        }
        // The ids go into a set for lookups, and the selected members are taken from mMembers so
        // the call receives the full member objects in their group order.
        Set<Integer> selectedMemberIds = new HashSet<>(mAdapter.getSelectedMemberIds());
        ArrayList<NyGroupMember> selectedMembers = new ArrayList<>();
        for (NyGroupMember member : mMembers) {
            if (selectedMemberIds.contains(member.id)) {
                selectedMembers.add(member);
            }
        }

        // This activity is not finished, so returning from the call screen finds the selection
        // unchanged.
        startActivity(CallGroupActivity.getLaunchIntent(this, gpGroupId, selectedMembers));
        transitionPushVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectVideoCallRecipientsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbarLayout.toolbar.setTitle(R.string.select_people_to_call);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the list built here, so its SelectMember objects are the single source
        // of check state for this screen.
        mAdapter = new SelectRecipientsAdapter(this, buildMembers());
        binding.recyclerView.setAdapter(mAdapter);
        binding.selectAllButton.setOnClickListener(v->onSelectAllClicked(v));
        binding.deselectAllButton.setOnClickListener(v->onDeselectAllClicked(v));
        binding.callButton.setOnClickListener(v-> onCallClicked(v));
    }
}
