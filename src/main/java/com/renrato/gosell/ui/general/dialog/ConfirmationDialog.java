/*
 * Stores the title, message and button texts in the fragment arguments, then picks one-button or
 * two-button mode when the dialog is built. The mode depends on whether a negative text was given.
 * The listener lives only in a field, not in the arguments. A clicked button with no listener set
 * does nothing beyond closing the dialog.
 */
package com.renrato.gosell.ui.general.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with either one action button or a negative and a positive one.
 */
public class ConfirmationDialog extends DialogFragment {
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String NEGATIVE = "NEGATIVE";
    private static final String POSITIVE = "POSITIVE";

    private ConfirmationDialogListener listener;

    public interface ConfirmationDialogListener {
        void onSingleActionClick();

        void onNegativeClick();

        void onPositiveClick();
    }

    /**
     * Passes a null negative text, which selects single-action mode.
     */
    public static ConfirmationDialog getInstance(String title, String message, String button) {
        return getInstance(title, message, null, button);
    }

    public static ConfirmationDialog getInstance(String title, String message, String negative, String positive) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(NEGATIVE, negative);
        args.putString(POSITIVE, positive);
        ConfirmationDialog dialog = new ConfirmationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmationDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // For example, getInstance("T", "M", "OK") stores no NEGATIVE value, so singleAction is
        // true. Only an "OK" positive button is shown, and it calls onSingleActionClick.
        boolean singleAction = args.getString(NEGATIVE) == null;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(args.getString(POSITIVE), (dialog, which) -> {
                    if (listener == null) return;
                    // In single-action mode the one button reports onSingleActionClick, never
                    // onPositiveClick.
                    if (singleAction) {
                        listener.onSingleActionClick();
                    } else {
                        listener.onPositiveClick();
                    }
                });
        // The negative button is added only in two-button mode.
        if (!singleAction) {
            builder.setNegativeButton(args.getString(NEGATIVE), (dialog, which) -> {
                if (listener != null) listener.onNegativeClick();
            });
        }
        return builder.create();
    }
}
