/*
 * Lists the more-menu entries. Each holds string and drawable resources for a long main-menu form
 * and a short bar-menu form, and knows which screen it opens. getIntent records an analytics
 * navigation event tagged with the previous screen's name, then builds the intent: most entries
 * open a fixed screen class, two open a class chosen through FlavorConfig, and TUTORIALS opens a
 * web page. BarMenu uses an entry's short name, bar icon and intent when that entry fills its
 * variable slot.
 */
package com.teldatia.clinician.nav;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teldatia.FlavorConfig;
import com.teldatia.FlavorConfigInterface;
import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.groups.NyGroupHome;
import com.teldatia.clinician.helpers.StringHelper;
import com.teldatia.clinician.screens.coworkermessaging.CoWorkerConversations;
import com.teldatia.clinician.screens.expectation.ExpectationSettingsActivity;
import com.teldatia.clinician.screens.ideas.IdeasActivity;
import com.teldatia.clinician.screens.main.ActivityFeed;
import com.teldatia.clinician.screens.misc.AboutUs;
import com.teldatia.clinician.screens.misc.ComplianceRegion;
import com.teldatia.clinician.screens.misc.FAQAndSupport;
import com.teldatia.clinician.screens.misc.YourProfile;
import com.teldatia.clinician.screens.mulitpatient.MessageMultiplePatients;
import com.teldatia.clinician.screens.referrals.ReferralsActivity;
import com.teldatia.clinician.screens.sharedocuments.ShareDocuments;
import com.teldatia.clinician.screens.subscription.Pricing;
import com.teldatia.clinician.util.analytics.RRAnalytics;

import java.util.Locale;

/**
 * Arguments run long name, main-menu icon, short name, bar-menu icon; MESSAGE_MULTIPLE_PATIENTS
 * alone adds true after the long name, which makes both its names templates that take the patient
 * or client word.
 */
public enum MoreMenuEntry {
    IDEAS(R.string.title_ideas, R.drawable.more_menu_icon_ideas,
            R.string.title_ideas, R.drawable.more_menu_icon_ideas),
    MEAL_PLAN_BROWSER(R.string.meal_plan_browser,
            R.drawable.patient_menu_meal_planner,
            R.string.meal_plan_browser, R.drawable.bar_menu_icon_patient_meal_planner_selected),
    MESSAGE_MULTIPLE_PATIENTS(R.string.message_multiple_patients, true,
            R.drawable.main_menu_coworker_messages,
            R.string.message_multiple_patients, R.drawable.bar_menu_icon_patient_messages_selected),
    COWORKER_MESSAGING(R.string.coworker_messaging,
            R.drawable.main_menu_coworker_messages,
            R.string.coworker, R.drawable.bar_menu_icon_patient_messages_selected),
    PROFILE(R.string.your_profile, R.drawable.main_menu_your_profile,
            R.string.title_profile, R.drawable.bar_menu_icon_clinician_profile_selected),
    EXPECTATION(R.string.expectation_settings,
            R.drawable.main_menu_expectation_settings,
            R.string.expectations, R.drawable.main_menu_expectation_settings),
    TUTORIALS(R.string.tutorials,
            R.drawable.main_menu_tutorials,
            R.string.tutorials, R.drawable.bar_menu_icon_tutorials_selected),
    RUN_PRODUCT_TOUR(R.string.run_product_tour,
            R.drawable.product_tour,
            R.string.run_product_tour, R.drawable.product_tour),
    RE_RUN_PRODUCT_TOUR(R.string.re_run_product_tour,
            R.drawable.product_tour,
            R.string.re_run_product_tour, R.drawable.product_tour),
    STOP_PRODUCT_TOUR(R.string.stop_product_tour,
            R.drawable.product_tour,
            R.string.stop_product_tour, R.drawable.product_tour),
    FAQ(R.string.faq_and_support,
            R.drawable.main_menu_faq_and_support,
            R.string.support, R.drawable.bar_menu_icon_faq_support_selected),
    PRICING(R.string.pricing_and_plans,
            R.drawable.main_menu_pricing_and_plans,
            R.string.pricing, R.drawable.bar_menu_icon_pricing_selected),
    ABOUT(R.string.activity_title_about,
            R.drawable.main_menu_about,
            R.string.activity_title_about, R.drawable.bar_menu_icon_about_selected),
    COMPLIANCE_REGION(R.string.activity_title_compliance_region,
            R.drawable.main_menu_compliance_region,
            R.string.activity_title_compliance_region,
            R.drawable.main_menu_compliance_region),
    SHARE_DOCUMENTS(R.string.share_documents, R.drawable.menu_icon_documents,
            R.string.share_documents, R.drawable.menu_icon_documents),
    UNITED_HEALTHCARE(R.string.unitedhealthcare_members,
            R.drawable.menu_icon_united_healthcare,
            R.string.unitedhealthcare_members,
            R.drawable.menu_icon_united_healthcare),

    PRIVATE_GROUPS(R.string.private_groups, R.drawable.patient_menu_team_chats,
            R.string.private_groups,
            R.drawable.patient_menu_team_chats),
    REFERRALS(R.string.referrals_title, R.drawable.main_menu_your_profile,
            R.string.referrals_title, R.drawable.bar_menu_icon_clinician_profile_selected);

    /**
     * Resource ids fixed at construction; the name ids are turned into text against a Context only
     * when the name getters are called.
     */
    private int mLongNameResId;
    private boolean mNeedsPatientArg;
    private int mMainMenuIconResId;
    private int mShortNameResId;
    private int mBarMenuIconResId;

    MoreMenuEntry(int longNameResId, int mainMenuIconResId,
                  int shortNameResId, int barMenuIconResId) {
        // Entries built with four arguments never need the patient or client argument.
        this(longNameResId, false, mainMenuIconResId, shortNameResId, barMenuIconResId);
    }

    MoreMenuEntry(int longNameResId, boolean needsPatientArg, int mainMenuIconResId,
                  int shortNameResId, int barMenuIconResId) {
        mLongNameResId = longNameResId;
        mNeedsPatientArg = needsPatientArg;
        mMainMenuIconResId = mainMenuIconResId;
        mShortNameResId = shortNameResId;
        mBarMenuIconResId = barMenuIconResId;
    }

    public int getBarMenuIcon() {
        return mBarMenuIconResId;
    }

    /**
     * prevScreenName becomes the source screen of the analytics event; app is used only by
     * TUTORIALS, for the server base URL and the value from createUuid.
     */
    public Intent getIntent(Application app, Context context, String prevScreenName) {
        Intent intent = null;
        // STOP_PRODUCT_TOUR has no case, so for it nothing is logged and null is returned.
        switch (this) {
            case IDEAS:
                RRAnalytics.event(prevScreenName, "ClickedNav", "Ideas", "Ahe6ao4x");
                intent = new Intent(context, IdeasActivity.class);
                break;


            case MEAL_PLAN_BROWSER:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "MealPlanBrowser", "Phebao4x");

                // The target class comes from FlavorConfig by variant type, not from a fixed
                // class; UNITED_HEALTHCARE does the same.
                intent = new Intent(context,
                        FlavorConfig.getInstance().getVariantClass(
                                FlavorConfigInterface.VariantType.REACT_MEAL_PLAN_BROWSER));
                break;

            case MESSAGE_MULTIPLE_PATIENTS:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "MessageMultiplePatients", "Thebao4x");

                intent = new Intent(context, MessageMultiplePatients.class);


                break;

            case COWORKER_MESSAGING:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "Co-WorkerMessaging", "kohWash4");

                intent = new Intent(context, CoWorkerConversations.class);


                break;

            case PROFILE:
                RRAnalytics.event(prevScreenName, "ClickedNav", "Profile", "Hah2hee9");

                intent = new Intent(context, YourProfile.class);

                break;

            case EXPECTATION:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "ExpectationSettings", "Aik0eing");

                intent = new Intent(context, ExpectationSettingsActivity.class);

                break;

            case TUTORIALS:
                RRAnalytics.event(prevScreenName, "ClickedNav", "Tutorials", "eegh0Mie");

                StringHelper stringHelper = new StringHelper(context);
                // Formatted with Locale.US, so the %d for prefer_client is written in ASCII digits
                // under any device locale. The query carries the createUuid value, 1 or 0 from
                // preferClient, and the default locale's language code, for example en on an
                // English device.
                String tutorialsUrl = String.format(
                        Locale.US,
                        "%s/tutorials/clinician/%s?vr=%s&prefer_client=%d&locale=%s&browser=1",
                        app.serverBaseUrl(),
                        "iphone",
                        app.createUuid(),
                        stringHelper.preferClient() ? 1 : 0,
                        Locale.getDefault().getLanguage()
                );
                Uri tutorialsUri = Uri.parse(tutorialsUrl);
                // ACTION_VIEW hands the page to whichever app handles the URL, not to an in-app
                // screen; BarMenu still adds its clear-top flags to this intent.
                intent = new Intent(Intent.ACTION_VIEW, tutorialsUri);


                break;

            case RUN_PRODUCT_TOUR:
            // Both tour entries fall through to the same event and intent: the activity feed, with
            // the boolean extra scrollToTop set.
            case RE_RUN_PRODUCT_TOUR:
                RRAnalytics.event(prevScreenName, "ClickedNav", "ProductTour", "uQu6hei6");

                intent = new Intent(context, ActivityFeed.class);
                intent.putExtra("scrollToTop", true);
                break;

            case FAQ:
                RRAnalytics.event(prevScreenName, "ClickedNav", "FAQ&Support", "phae9Sue");

                intent = new Intent(context, FAQAndSupport.class);

                break;

            case PRICING:
                RRAnalytics.event(prevScreenName, "ClickedNav", "Licensing", "lap4OhJ1");

                intent = new Intent(context, Pricing.class);

                break;

            case ABOUT:
                RRAnalytics.event(prevScreenName, "ClickedNav", "About", "Uu2ritee");

                intent = new Intent(context, AboutUs.class);

                break;

            case COMPLIANCE_REGION:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "ComplianceRegion", "au3daeCh");

                intent = new Intent(context, ComplianceRegion.class);
                break;

            case SHARE_DOCUMENTS:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "ShareDocuments", "dk932sla");

                intent =  new Intent(context, ShareDocuments.class);
                // Sets the boolean extra forAllPatients on the documents screen's intent; only
                // this case and the product tour cases add an extra.
                intent.putExtra("forAllPatients", true);
                break;

            case UNITED_HEALTHCARE:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "UnitedHealthcare", "tt932sla");

                intent =  new Intent(context,
                        FlavorConfig.getInstance().getVariantClass(
                                FlavorConfigInterface.VariantType.UNITED_HEALTHCARE_MEMBERS));
                break;

            case PRIVATE_GROUPS:
                RRAnalytics.event(prevScreenName, "ClickedNav",
                        "PrivateGroups", "9iu32sla");

                intent =  new Intent(context, NyGroupHome.class);
                break;

            case REFERRALS:
                RRAnalytics.event(prevScreenName, "ClickedNav", "Referrals", "Ree9ohbu");

                intent = new Intent(context, ReferralsActivity.class);
                break;
        }

        return intent;
    }

    public String getLongName(Context context) {
        // For MESSAGE_MULTIPLE_PATIENTS, the long-name string is a format that receives the
        // patient or client word from StringHelper as its argument; every other entry returns its
        // plain string.
        if (mNeedsPatientArg) {
            StringHelper stringHelper = new StringHelper(context);
            return context.getString(mLongNameResId,
                    context.getString(stringHelper.getPatientsClientsResId()));
        } else {
            return context.getString(mLongNameResId);
        }
    }

    public int getMainMenuIcon() {
        return mMainMenuIconResId;
    }

    public String getShortName(Context context) {
        // Same rule as getLongName, applied to the short name that BarMenu shows in its variable
        // slot.
        if (mNeedsPatientArg) {
            StringHelper stringHelper = new StringHelper(context);
            return context.getString(mShortNameResId,
                    context.getString(stringHelper.getPatientsClientsResId()));
        } else {
            return context.getString(mShortNameResId);
        }
    }
}
