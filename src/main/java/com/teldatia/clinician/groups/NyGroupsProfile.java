/*
 * Lets the user set a name and avatar for their groups profile and save them to the server.
 * onCreate inflates the layout, fills in any username and avatar id passed as optional extras, and
 * wires the avatar area and Done button. Picking an avatar launches PickAvatar, and
 * onActivityResult stores the returned id in mAvatarId and redraws the image. Done runs save(),
 * which checks both fields before doSaveProfile builds the request. The response either keeps the
 * screen open with a "username taken" warning or closes it.
 */
package com.teldatia.clinician.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.clinician.R;
import com.teldatia.clinician.binding.InjectExtra;
import com.teldatia.clinician.databinding.ActivityNyGroupsProfileBinding;
import com.teldatia.clinician.jsonmapped.SAMapper;
import com.teldatia.clinician.jsonmapped.SaveGroupsProfileResponse;
import com.teldatia.clinician.sahttp.SAHTTPDelegate;
import com.teldatia.clinician.sahttp.SAHTTPRequest;
import com.teldatia.clinician.screens.RRNoDrawActivity;
import com.teldatia.clinician.screens.misc.PickAvatar;
import com.teldatia.clinician.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class NyGroupsProfile extends RRNoDrawActivity {

    /**
     * Tags the PickAvatar launch so onActivityResult can tell its result apart from others.
     */
    private static final int AVATAR_REQUEST_CODE = 1444;

    @InjectExtra(optional = true, value="username")
    private String inputUsername = null;

    @InjectExtra(optional = true, value="avatar_id")
    private Integer inputAvatarId = null;

    /**
     * Selected avatar id, where 0 means none chosen; save() refuses any value of 0 or below.
     */
    private int mAvatarId = 0;

    private ActivityNyGroupsProfileBinding binding;

    /**
     * Shows the throbber and builds a JSON body of the form {"username": ..., "avatar_id": ...}
     * for the save_groups_profile endpoint with request tag 1.
     */
    private void doSaveProfile(String username, int avatarId) {
        ObjectNode requestJson = SAMapper.objectMapperInstance().createObjectNode();

        binding.throbberLayout.throbber.setVisibleWithDelay();

        requestJson.put("username", username);
        requestJson.put("avatar_id", avatarId);

        SAHTTPRequest<SaveGroupsProfileResponse> httpRequest = new SAHTTPRequest<>(
                "/rr_groups/save_groups_profile",
                requestJson,
                app.getCredentials(),
                new SAHTTPDelegate<SaveGroupsProfileResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String debugInfo, int tag, HashMap<String, Object> body) {
                        // Failure only hides the throbber, leaving the entered values on screen so
                        // the user can press Done again.
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestSuccess(SaveGroupsProfileResponse responseObject, int tag) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);

                        // Comparing against Boolean.TRUE treats a null flag as "not taken", so a
                        // response without the flag closes the screen.
                        if (Boolean.TRUE.equals(responseObject.usernameAlreadyTaken)) {
                            usernameAlreadyTaken(responseObject.username);
                        } else {
                            finish();
                            transitionPopVertical();
                        }
                    }
                }, 1, SaveGroupsProfileResponse.class, app);
    }

    private void save() {
        // The name is trimmed, so " Ann " is sent as "Ann" and input made only of spaces counts as
        // empty.
        String name = binding.nameEdit.getText().toString().trim();

        if (name.isEmpty()) {
            Toast.makeText(this, "Please enter a name", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mAvatarId <= 0) {
            Toast.makeText(this, "Please select an avatar", Toast.LENGTH_SHORT).show();
            return;
        }

        doSaveProfile(name, mAvatarId);
    }

    private void updateAvatarImage() {
        // Builds the drawable name from the id, so id 3 looks up "drawable/avatar_no_bg_3";
        // getIdentifier returns 0 when no drawable of that name exists.
        int resource = getResources().getIdentifier("drawable/avatar_no_bg_" + mAvatarId, null, getPackageName());
        binding.avatar.setImageResource(resource);
    }

    /**
     * Keeps the activity open and moves focus to the name field so the user can type a different
     * name.
     */
    private void usernameAlreadyTaken(String username) {
        Toast.makeText(this, "Unfortunately that username is already taken. Please choose another.", Toast.LENGTH_LONG).show();

        binding.nameEdit.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result whose intent has no avatar_id extra sets mAvatarId to 0, and save() will then
        // ask for an avatar again.
        if (requestCode == AVATAR_REQUEST_CODE && data != null) {
            // resultCode is not checked; only the returned avatar_id field is used
            mAvatarId = data.getIntExtra("avatar_id", 0);

            updateAvatarImage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling so the closing screen uses the vertical pop animation.
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNyGroupsProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClinicianNoDrawerActivity(getString(R.string.community_groups_profile));

        registerThrobber(binding.throbberLayout.throbber);

        if (inputUsername != null) {
            binding.nameEdit.setText(inputUsername);
        }

        // Applied before the final updateAvatarImage call so that a passed-in avatar is shown
        // straight away.
        if (inputAvatarId != null) {
            mAvatarId = inputAvatarId;
        }

        binding.avatarClickable.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(NyGroupsProfile.this, PickAvatar.class);
                intent.putExtra("screenName", "GroupProfile");
                startActivityForResult(intent, AVATAR_REQUEST_CODE);

                transitionPushHorizontal();
            }
        });

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                save();
            }
        });

        // Runs after the extras are read, so it shows either the passed-in avatar or the lookup
        // for id 0.
        updateAvatarImage();
    }
}
