/*
 * Dialog with a single text box that edits an order note and passes the text back through
 * NoteListener when Save is pressed. The caller sets the length limit, the starting note and the
 * listener before the dialog is shown, because onCreateDialog reads all three when it builds the
 * view.
 */
package com.renrato.gosell.ui.modules.partner.create_order.add_note;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renrato.gosell.R;

/**
 * Edits the order's note, held to the given length, and hands it to the listener on save.
 */
public class AddNoteBottomSheet extends DialogFragment {
    /**
     * Read once in onCreateDialog; left at 0, the length filter lets no text in.
     */
    private int noteMaxLength;
    private String note;
    /**
     * Must be set before Save is pressed, since the Save handler calls it without a check.
     */
    private NoteListener listener;

    public interface NoteListener {
        void onNoteSaved(String note);
    }

    public void setNoteMaxLength(int noteMaxLength) {
        this.noteMaxLength = noteMaxLength;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setListener(NoteListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText etNote = new EditText(requireContext());
        // Caps typed and pasted text at noteMaxLength characters; with a limit of 200, a
        // 250-character paste keeps its first 200.
        etNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(noteMaxLength)});
        etNote.setText(note);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_note)
                .setView(etNote)
                .setNegativeButton(R.string.item_text_cancel, null)
                .setPositiveButton(R.string.save, (dialog, which) -> listener.onNoteSaved(etNote.getText().toString()))
                .create();
    }
}
