/*
 * Shows retry/cancel alert dialogs. Both named helpers pass a fixed message resource to the
 * resource-id overload, and a second overload takes a StringDesc instead. Each button runs the
 * action the caller supplied. With setCancelable(false), back presses and outside taps do not
 * close the dialog, so the user leaves it through one of the two buttons.
 */
package org.calvavex.readtokids.application.common.dialog

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import dev.icerock.moko.resources.desc.StringDesc

import org.calvavex.readtokids.R

object GenericDialog {

    fun showRetryGenericErrorDialog(
        context: Context,
        positiveButtonAction: () -> Unit,
        negativeButtonAction: () -> Unit
    ) {
        showGenericRetryDialog(context, R.string.ls_generic_error, positiveButtonAction, negativeButtonAction)
    }

    fun showRetryNetworkNotAvailableDialog(
        context: Context,
        positiveButtonAction: () -> Unit,
        negativeButtonAction: () -> Unit
    ) {
        showGenericRetryDialog(context, R.string.ls_error_common_network_message, positiveButtonAction, negativeButtonAction)
    }

    /**
     * The AlertDialog returned by show() is not kept, which is why the CheckResult lint warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    fun showGenericRetryDialog(
        context: Context,
        @StringRes messageId: Int,
        positiveButtonAction: () -> Unit,
        negativeButtonAction: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setMessage(messageId)
            .setPositiveButton(R.string.ls_generic_retry) { _, _ -> positiveButtonAction() }
            .setNegativeButton(R.string.ls_generic_cancel) { _, _ -> negativeButtonAction() }
            .setCancelable(false)
            .show()
    }

    @SuppressLint("CheckResult")
    fun showGenericRetryDialog(
        context: Context,
        message: StringDesc,
        positiveButtonAction: () -> Unit,
        negativeButtonAction: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setMessage(message.toString(context))
            .setPositiveButton(R.string.ls_generic_retry) { _, _ -> positiveButtonAction() }
            .setNegativeButton(R.string.ls_generic_cancel) { _, _ -> negativeButtonAction() }
            .setCancelable(false)
            .show()
    }
}
