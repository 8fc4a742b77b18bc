/*
 * Base for clinician screens without a bottom-bar menu, with setup helpers for the toolbar, title
 * and patient banner. Public enable flags, all true by default, decide which app broadcasts the
 * screen listens to between onStart and onStop. turnOffPopups clears the five flags for the invite
 * and onboarding popups. The flags must be set before onStart and left unchanged until onStop,
 * because onStop reads them again to decide what to unregister. Further helpers make a throbber
 * block touches and center a dialog's message.
 */
package com.teldatia.clinician.screens;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.teldatia.clinician.R;

@SuppressLint("Registered")
public class RRNoDrawActivity extends RRBaseActivity {

    /**
     * Toolbar found by the setup methods; null if the layout has none.
     */
    public Toolbar toolbar;

    /**
     * Each enable flag guards both registration in onStart and unregistration in onStop. Changing
     * one between those calls means registering without unregistering, which leaks the activity,
     * or unregistering a receiver that was never registered, which throws
     * IllegalArgumentException.
     */
    public boolean enableSyncCompleteBroadcast = true;

    public boolean enableOnboardPatientBroadcast = true;

    public boolean enableInviteFromPatientBroadcast = true;

    public boolean enableUnitedHealthcareMemberAskBroadcast = true;

    public boolean enablePhysicianToPhysicianReferralInviteBroadcast = true;

    public boolean enableDoSyncBroadcast = true;

    public boolean enablePrivateGroupInviteBroadcast = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        if( app != null ){
            app.setIsAppInForeground(false);
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        if (enableSyncCompleteBroadcast) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.teldatia.clinician.sync.success");
            ContextCompat.registerReceiver(this, syncCompleteBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        if (enableOnboardPatientBroadcast) {
            IntentFilter intentFilterOnboardPatient = new IntentFilter();
            intentFilterOnboardPatient.addAction("com.teldatia.clinician.onboardPatient");
            ContextCompat.registerReceiver(this, onboardPatientBroadcastReceiver, intentFilterOnboardPatient, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        if (enablePhysicianToPhysicianReferralInviteBroadcast) {
            IntentFilter intentFilterPhysicianToPhysicianReferralInvite = new IntentFilter();
            intentFilterPhysicianToPhysicianReferralInvite.addAction("com.teldatia.clinician.physicianToPhysicianReferralInvite");
            ContextCompat.registerReceiver(this, physicianToPhysicianReferralInviteBroadcastReceiver, intentFilterPhysicianToPhysicianReferralInvite, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        if (enableInviteFromPatientBroadcast) {
            IntentFilter intentFilterPatientInvite = new IntentFilter();
            intentFilterPatientInvite.addAction("com.teldatia.clinician.inviteFromPatient");
            ContextCompat.registerReceiver(this, inviteFromPatientBroadcastReceiver, intentFilterPatientInvite, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        if (enableUnitedHealthcareMemberAskBroadcast) {
            IntentFilter intentFilterUnitedHealthCareMember = new IntentFilter();
            intentFilterUnitedHealthCareMember.addAction("com.teldatia.clinician.unitedHealthcareMemberAsk");
            ContextCompat.registerReceiver(this, unitedHealthcareMemberAskBroadcastReceiver, intentFilterUnitedHealthCareMember, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        if (enableDoSyncBroadcast) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.teldatia.clinician.doSync");
            ContextCompat.registerReceiver(this, doSyncBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // The case-number receiver has no flag: it is registered on every start and unregistered
        // on every stop.
        IntentFilter intentFilterGetSKCaseNumber = new IntentFilter();
        intentFilterGetSKCaseNumber.addAction("com.teldatia.clinician.getSchoenKlinikCaseNumber");
        ContextCompat.registerReceiver(this, getSchoenKlinikCaseNumberReciever, intentFilterGetSKCaseNumber, ContextCompat.RECEIVER_NOT_EXPORTED);

        if (enablePrivateGroupInviteBroadcast) {
            IntentFilter intentFilterPrivateGroupInvite = new IntentFilter();
            intentFilterPrivateGroupInvite.addAction("com.teldatia.clinician.privateGroupInvite");
            ContextCompat.registerReceiver(this, privateGroupInviteReceiver, intentFilterPrivateGroupInvite, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        super.onStart();
    }
    @Override
    public void onStop() {

        if (enableSyncCompleteBroadcast) {
            unregisterReceiver(syncCompleteBroadcastReceiver);
        }

        if (enableOnboardPatientBroadcast) {
            unregisterReceiver(onboardPatientBroadcastReceiver);
        }

        if (enableInviteFromPatientBroadcast) {
            unregisterReceiver(inviteFromPatientBroadcastReceiver);
        }

        if (enableUnitedHealthcareMemberAskBroadcast) {
            unregisterReceiver(unitedHealthcareMemberAskBroadcastReceiver);
        }

        if (enablePhysicianToPhysicianReferralInviteBroadcast) {
            unregisterReceiver(physicianToPhysicianReferralInviteBroadcastReceiver);
        }

        if (enableDoSyncBroadcast) {
            unregisterReceiver(doSyncBroadcastReceiver);
        }

        unregisterReceiver(getSchoenKlinikCaseNumberReciever);

        if (enablePrivateGroupInviteBroadcast) {
            unregisterReceiver(privateGroupInviteReceiver);
        }

        super.onStop();
    }

    /**
     * Leaves the sync-complete and do-sync listeners on. Must run before onStart, such as in a
     * subclass's onCreate, to take effect for that start and stop.
     */
    public void turnOffPopups(){
        this.enableOnboardPatientBroadcast = false;
        this.enableInviteFromPatientBroadcast = false;
        this.enablePhysicianToPhysicianReferralInviteBroadcast = false;
        this.enableUnitedHealthcareMemberAskBroadcast = false;
        this.enablePrivateGroupInviteBroadcast = false;
    }

    /**
     * Returning true consumes every touch on the throbber, so while it is visible and covers the
     * screen, taps do not reach the views beneath.
     */
    public void registerThrobber( View throbber ){
        throbber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //do nothing but eat
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        if( app != null ){
            app.setIsAppInForeground( true );
        }
        super.onResume();
    }

    public void centerDialogMessage( AlertDialog d ){

        TextView messageText = null;

        // The message view exists only once the dialog's content is built, which normally happens
        // on show(); before that this finds nothing and the method changes nothing.
        messageText = (TextView)d.findViewById(android.R.id.message);

        if( messageText == null ) {
            return;
        } else {
            messageText.setGravity(Gravity.CENTER);
        }
    }

    public void resetTitle( String new_title ){
        setTitle(new_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(new_title);
        }
    }

    /**
     * Installs the toolbar as the action bar only when the layout has one, and builds the patient
     * banner when the patient colour bar view is present.
     */
    public void setupToolbar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if( this.toolbar != null ){
            setSupportActionBar(this.toolbar);
        }
        if(findViewById(R.id.patient_bar_color_bar) != null){
            setupPatientToolbar();
        }
    }

    public void setupClinicianNoDrawerActivity(String title){

        // Falls back to the toolbar_layout id when no toolbar id is found. If neither exists, no
        // action bar is installed and resetTitle sets only the activity title.
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        if( toolbar == null ) {
            toolbar = (Toolbar)findViewById(R.id.toolbar_layout);
        }

        if( toolbar != null ){
            setSupportActionBar(toolbar);
        }

        resetTitle(title);

        if(findViewById(R.id.patient_bar_color_bar) != null){
            setupPatientToolbar();
        }

    }
}
