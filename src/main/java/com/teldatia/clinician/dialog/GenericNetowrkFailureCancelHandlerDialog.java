package com.teldatia.clinician.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.clinician.FailureRetryOrCancelHanlder;
import com.teldatia.clinician.R;

/**
 * The failed-request dialog for callers that must know when the user gives up: Retry calls the
 * handler's retry, and Cancel, like closing the dialog with Back, calls its cancel.
 * createDialog does not show it.
 */
public class GenericNetowrkFailureCancelHandlerDialog extends AlertDialog {

    protected GenericNetowrkFailureCancelHandlerDialog(Context context) {
        super(context);
    }

    public static GenericNetowrkFailureCancelHandlerDialog createDialog(Context context, final FailureRetryOrCancelHanlder retryOrCancelHandler) {
        GenericNetowrkFailureCancelHandlerDialog dialog = new GenericNetowrkFailureCancelHandlerDialog(context);
        GenericNetworkFailureDialog.setTitleAndMessage(dialog, context, null);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                retryOrCancelHandler.retry();
            }
        });
        dialog.setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                retryOrCancelHandler.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                retryOrCancelHandler.cancel();
            }
        });
        return dialog;
    }
}
