package com.teldatia;

/**
 * The flavour switches of this build: the volunteer variant of the recovery-path flavour.
 */
public class AppFlavorHelper {
    private static final String TENANT_ID = "recovery_path";
    private static final String TENANT_SUB_ID = "volunteer";

    public static boolean isRecoveryPath() {
        return true;
    }

    public static boolean isRecoveryPathVariantVolunteer() {
        return true;
    }

    public static boolean isNourishly() {
        return false;
    }

    public static boolean isTeldaTia() {
        return false;
    }

    public static boolean isMoodLinks() {
        return false;
    }

    /**
     * Sent with every request, so that the server answers for this flavour.
     */
    public static String tenantId() {
        return TENANT_ID;
    }

    public static String tenantSubId() {
        return TENANT_SUB_ID;
    }

    // The store ids of the flavour's other apps, which the volunteer agreement links to.

    public static String getRecoveryPathPatientAppId() {
        return "com.recoverypath.patient";
    }

    public static String getRecoveryPathClinicianAppId() {
        return "com.recoverypath.clinician";
    }

    public static String getRecoveryPathSupporterAppId() {
        return "com.recoverypath.supporter";
    }
}
