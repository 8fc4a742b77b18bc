package com.teldatia.clinician.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.R;
import com.teldatia.clinician.screens.FailureRetryHandler;
import com.teldatia.clinician.util.ContextUtil;

/**
 * The dialog shown when a request to the server fails: Retry calls the handler, which sends the
 * request again, and Cancel only closes the dialog. createDialog does not show it.
 */
public class GenericNetworkFailureDialog extends AlertDialog {

    protected GenericNetworkFailureDialog(Context context) {
        super(context);
    }

    public static GenericNetworkFailureDialog createDialog(Context context, final FailureRetryHandler failureRetryHandler) {
        return createDialog(context, null, failureRetryHandler);
    }

    /**
     * Shows errorMessage, or the usual connection message when it is null.
     */
    public static GenericNetworkFailureDialog createDialog(Context context, String errorMessage, final FailureRetryHandler failureRetryHandler) {
        GenericNetworkFailureDialog dialog = new GenericNetworkFailureDialog(context);
        setTitleAndMessage(dialog, context, errorMessage);
        dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                failureRetryHandler.retry();
            }
        });
        return dialog;
    }

    /**
     * Without a message of its own, the dialog says whether the device is offline or the server
     * could not be reached.
     */
    static void setTitleAndMessage(AlertDialog dialog, Context context, String errorMessage) {
        if (errorMessage == null) {
            errorMessage = context.getString(ContextUtil.getApp(context).isNetworkAvailable() ? R.string.trouble_connecting : R.string.no_network);
        }
        dialog.setTitle(R.string.hmmm);
        dialog.setMessage(errorMessage);
    }
}
