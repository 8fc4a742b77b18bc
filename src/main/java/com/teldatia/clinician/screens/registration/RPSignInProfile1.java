/*
 * Overrides the next step of the inherited sign-in profile flow: clinicianProfile is serialized to
 * JSON and passed as "clinicianProfileJSON" to SignInProgramCategory, which slides in from the
 * right.
 */
package com.teldatia.clinician.screens.registration;

import android.content.Intent;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.SAMapper;

public class RPSignInProfile1 extends SignInProfile1 {
    @Override
    public void next() {
        Intent intent = new Intent(this, SignInProgramCategory.class);
        intent.putExtra("clinicianProfileJSON", new SAMapper().toJSON(clinicianProfile));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
