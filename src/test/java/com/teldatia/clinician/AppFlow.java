package com.teldatia.clinician;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.helpers.ServerSetting;
import com.teldatia.clinician.nav.BarMenu;
import com.teldatia.clinician.screens.EntryActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.MissingNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import server.StandInServer;
import server.State;

/**
 * The app as a user starts it, for the tests: the server stand-in with the example seed, the app
 * pointed at it, and the way from EntryActivity through the volunteer agreement, passcode
 * creation and the seed clinician's sign-in to the home screen, by taps on the screens' views.
 */
public class AppFlow {
    public static final String EMAIL = "demo@example.org";
    public static final String PASSWORD = "demo-password";
    public static final String PASSCODE = "1357";

    public final StandInServer server;
    public final Application app;

    private final Map<Activity, ActivityController<? extends Activity>> mControllers = new HashMap<>();

    /**
     * Starts the stand-in with the seed and points the app's development server setting at it.
     */
    public AppFlow() throws IOException {
        // A tall screen, so that the lists lay out all the seed's rows
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp");
        server = new StandInServer(0, "stubs/server/seed.json").start();
        app = (Application) RuntimeEnvironment.getApplication();
        // The bar menu keeps the process's Application once found; each test has a new one
        try {
            Field cached = BarMenu.class.getDeclaredField("sApplication");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ServerSetting setting = new ServerSetting(app);
        setting.setServer(ServerSetting.Server.LOCALHOST);
        setting.setLocalhostUrl(server.url());
    }

    /**
     * Waits for the requests still under way, so that no answer reaches the next test, then stops
     * the stand-in.
     */
    public void stop() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // An answer may start the next request: wait until a whole round starts none.
        long done;
        do {
            done = requests.getCompletedTaskCount();
            waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests.getCompletedTaskCount() != done || requests.getActiveCount() != 0);
        server.stop();
    }

    /**
     * The seed's first patient, Alex M., as the stand-in keeps it.
     */
    public State.Patient alex() {
        return server.state().patients.get(11);
    }

    /**
     * What the stand-in stored for Alex under the name, or a missing node.
     */
    public JsonNode stored(String name) {
        synchronized (server.state()) {
            JsonNode node = alex().stored.get(name);
            return node == null ? MissingNode.getInstance() : node;
        }
    }

    /**
     * Opens the app's start screen, as the launcher does.
     */
    public Activity entry() {
        return start(Robolectric.buildActivity(EntryActivity.class));
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        mControllers.put(controller.get(), controller);
        return controller.setup().get();
    }

    /**
     * Follows the screen's last start to a screen that is open already, as the bar's items open
     * theirs (clear top, single top): that screen gets the intent anew.
     */
    public void reopen(Activity activity, Activity open) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(open.getClass().getName())) {
            throw new AssertionError(activity.getClass().getSimpleName() + " did not open " + open.getClass().getSimpleName());
        }
        mControllers.get(open).newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the step with the network down, as if it were: the app points at a port that nothing
     * listens on. Once the step has brought its failure dialog, the network comes back and the
     * dialog's Retry is taken. Gives what the step gave.
     */
    public <T> T retriedOnceOnline(Supplier<T> step) throws IOException {
        ServerSetting setting = new ServerSetting(app);
        try (ServerSocket closed = new ServerSocket(0)) {
            setting.setLocalhostUrl("http://localhost:" + closed.getLocalPort());
        }
        Dialog before = ShadowDialog.getLatestDialog();
        T result = step.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        setting.setLocalhostUrl(server.url());
        click(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        return result;
    }

    /**
     * Takes the screen through its pause and stop, as leaving it for another does.
     */
    public void leave(Activity activity) {
        mControllers.get(activity).pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a finished screen through to its destroy, as the system does.
     */
    public void close(Activity activity) {
        mControllers.get(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Brings the screen back after leave, as returning to it does.
     */
    public void comeBack(Activity activity) {
        mControllers.get(activity).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the screen that the given one started last, as the app would.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T startNext(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(Robolectric.buildActivity(screen, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run, its clock going on with the real one, until the condition holds
     * (the stand-in's answers come on other threads); fails after twenty seconds.
     */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the screen has started another one and starts that.
     */
    public <T extends Activity> T waitForNext(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return startNext(activity);
    }

    /**
     * A tap, a second after the last one (single-click listeners ignore quicker ones).
     */
    public void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types a code on the passcode screen's keys, a key every tenth of a second.
     */
    public void typeCode(Activity createPasscode, String code) {
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
                R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};
        for (char digit : code.toCharArray()) {
            createPasscode.findViewById(keys[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * From a new device's start to the passcode screen: the volunteer agreement accepted.
     */
    public Activity toCreatePasscode() {
        Activity agreement = startNext(entry());
        click(agreement.findViewById(R.id.next_button));
        return startNext(startNext(agreement));
    }

    /**
     * From a new device's start to RegisterAccount: the agreement, then the passcode twice, which
     * registers the device on the stand-in.
     */
    public Activity toRegisterAccount() {
        Activity createPasscode = toCreatePasscode();
        typeCode(createPasscode, PASSCODE);
        typeCode(createPasscode, PASSCODE);
        return waitForNext(createPasscode);
    }

    /**
     * Fills and sends RegisterAccount's sign-in form.
     */
    public void signIn(Activity registerAccount, String email, String password) {
        ((RadioButton) registerAccount.findViewById(R.id.registeredOpts_yes)).setChecked(true);
        ((TextView) registerAccount.findViewById(R.id.signinEmail)).setText(email);
        ((TextView) registerAccount.findViewById(R.id.signinPassword)).setText(password);
        click(registerAccount.findViewById(R.id.signinButton));
    }

    /**
     * The whole start of a new device with the seed's clinician, to the home screen (the activity
     * feed) after its first sync; the seed's first patient, Alex M., is made the active one.
     */
    public Activity signedIn() {
        Activity registerAccount = toRegisterAccount();
        signIn(registerAccount, EMAIL, PASSWORD);
        Activity terms = waitForNext(registerAccount);
        click(terms.findViewById(R.id.agreeButton));
        Activity profile = waitForNext(terms);
        click(profile.findViewById(R.id.nextButton));
        Activity home = fromProgramCategory(startNext(profile));
        // The seed's second patient is past the free plan's limit: the lock-out screen leads to
        // the patients, where the first one is opened
        Activity lockedOut = waitForNext(home);
        click(lockedOut.findViewById(R.id.manage_button));
        Activity patients = startNext(lockedOut);
        waitFor(() -> withText(patients, "Alex M.") != null);
        tap(patients, "Alex M.");
        // that opens the patient's logs, which the tests that want them start themselves; the
        // user goes home, whose bar now shows the patient
        shadowOf(patients).getNextStartedActivity();
        tap(patients, app.getString(R.string.home));
        reopen(patients, home);
        return home;
    }

    /**
     * From the sign-in's program step to the home screen: the first program chosen, then done.
     */
    public Activity fromProgramCategory(Activity category) {
        click(((ViewGroup) category.findViewById(R.id.program_selector)).getChildAt(0));
        click(category.findViewById(R.id.next_button));
        Activity done = waitForNext(category);
        View letsGo = done.findViewById(R.id.letsGoButton);
        waitFor(() -> letsGo.isShown());
        click(letsGo);
        return startNext(done);
    }

    /**
     * Opens the patient menu from the screen's bottom bar, then its entry of that name once shown.
     */
    public <T extends Activity> T fromPatientMenu(Activity screen, int entryName) {
        click(screen.findViewById(R.id.bar_menu_menu));
        Activity menu = startNext(screen);
        String entry = menu.getString(entryName);
        waitFor(() -> withText(menu, entry) != null);
        tap(menu, entry);
        return startNext(menu);
    }

    /**
     * Opens the more menu from the screen's bottom bar, then its entry.
     */
    public <T extends Activity> T fromMoreMenu(Activity screen, String entry) {
        click(screen.findViewById(R.id.bar_menu_settings));
        Activity more = startNext(screen);
        tap(more, entry);
        return startNext(more);
    }

    /**
     * Taps the text shown on the screen: the nearest view around it that takes taps, or its row
     * of a list.
     */
    public void tap(Activity activity, String text) {
        View view = withText(activity, text);
        if (view == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " shows no \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * The dialog shown last; it must still be showing.
     */
    public static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog && dialog.isShowing())) {
            throw new AssertionError("no dialog showing");
        }
        return (AlertDialog) dialog;
    }

    /**
     * The shown view of the screen whose text is the given one, or null.
     */
    public static TextView withText(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return withText(activity.getWindow().getDecorView(), text);
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
