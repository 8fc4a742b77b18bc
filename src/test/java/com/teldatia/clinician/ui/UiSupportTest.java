package com.teldatia.clinician.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.clinician.FailureRetryOrCancelHanlder;
import com.teldatia.clinician.dialog.GenericNetowrkFailureCancelHandlerDialog;
import com.teldatia.clinician.dialog.GenericNetworkFailureDialog;
import com.teldatia.clinician.util.OnSingleClickListener;
import com.teldatia.clinician.util.OnSingleItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The rules the screens lean on: one tap per interval, and the retry / cancel choice after a
 * failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class UiSupportTest {

    @Test
    public void aSecondTapInsideTheIntervalIsIgnored() {
        final int[] taps = {0, 0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                taps[0]++;
            }
        });
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                taps[1] += position + 1;
            }
        });

        button.performClick();
        button.performClick();
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertEquals(1, taps[0]);
        assertEquals(1, taps[1]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_INTERVAL_MS));
        button.performClick();
        list.performItemClick(null, 1, 1);
        assertEquals(2, taps[0]);
        assertEquals(3, taps[1]);
    }

    /**
     * Retry hands the failed request back to its handler to be sent again; Cancel, or Back, drops
     * it, and only the dialog that reports giving up tells its handler so.
     */
    @Test
    public void failureDialogRetriesOnRetryAndNotOnCancel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final int[] retries = {0};
        final int[] cancels = {0};
        FailureRetryOrCancelHanlder retryOrCancel = new FailureRetryOrCancelHanlder() {
            @Override
            public void retry() {
                retries[0]++;
            }

            @Override
            public void cancel() {
                cancels[0]++;
            }
        };

        AlertDialog dialog = GenericNetworkFailureDialog.createDialog(activity, () -> retries[0]++);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retries[0]);
        dialog = GenericNetworkFailureDialog.createDialog(activity, "No such patient", () -> retries[0]++);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, retries[0]);

        dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(activity, retryOrCancel);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(activity, retryOrCancel);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = GenericNetowrkFailureCancelHandlerDialog.createDialog(activity, retryOrCancel);
        dialog.show();
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, retries[0]);
        assertEquals(2, cancels[0]);
    }
}
