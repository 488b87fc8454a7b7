/*
 * Keeps a history of the editor's content as HTML snapshots, with the selection end saved beside
 * each and an index marking the snapshot now shown. The editor's change listener adds a snapshot
 * after each edit, or starts a new history when content is loaded; undo() and redo() move the
 * index and write the chosen snapshot back. The restoring flag keeps that write from being
 * recorded as an edit, and at most LIMIT snapshots are kept.
 */
package com.lannetix.are.utils;

import com.lannetix.are.RichEditText;

import java.util.ArrayList;
import java.util.List;

/** Undo and redo over the editor's states, kept as the HTML of each. */
public class UndoRedoHelper {
    private static final int LIMIT = 100;

    private final RichEditText editText;
    /**
     * states and cursors always have the same length; cursors[i] is the selection end saved with
     * states[i].
     */
    private final List<String> states = new ArrayList<>();
    private final List<Integer> cursors = new ArrayList<>();
    /**
     * Position of the shown snapshot, always between 0 and states.size() - 1.
     */
    private int index;
    private boolean restoring;
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChange(boolean canUndo, boolean canRedo);
    }

    public UndoRedoHelper(RichEditText editText) {
        this.editText = editText;
        reset();
        editText.addOnChangeListener(loaded -> {
            // Set only inside restore(), so content written back by undo or redo is neither
            // recorded nor allowed to reset the history.
            if (restoring) {
                return;
            }
            if (loaded) {
                reset();
            } else {
                record();
            }
            notifyState();
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
        // Reports the current state at once, so a new listener can set its buttons without waiting
        // for an edit.
        notifyState();
    }

    public void undo() {
        if (index > 0) {
            restore(index - 1);
        }
    }

    public void redo() {
        if (index < states.size() - 1) {
            restore(index + 1);
        }
    }

    private void reset() {
        states.clear();
        cursors.clear();
        states.add(editText.getHtml());
        cursors.add(editText.getSelectionEnd());
        index = 0;
    }

    private void record() {
        String html = editText.getHtml();
        // A change that leaves the HTML identical adds no entry.
        if (html.equals(states.get(index))) {
            return;
        }
        // A new edit after undo drops the redo branch: with states A, B, C and index 0, an edit D
        // leaves A, D and index 1.
        while (states.size() > index + 1) {
            states.remove(states.size() - 1);
            cursors.remove(cursors.size() - 1);
        }
        states.add(html);
        cursors.add(editText.getSelectionEnd());
        index++;
        // At 101 snapshots the oldest goes and index drops by one, so it still points at the
        // newest snapshot.
        if (states.size() > LIMIT) {
            states.remove(0);
            cursors.remove(0);
            index--;
        }
    }

    private void restore(int to) {
        restoring = true;
        editText.setHtml(states.get(to));
        // getSelectionEnd() gives -1 when there is no selection, which the clamp turns into 0; the
        // upper bound keeps the cursor within the restored text.
        editText.setSelection(Math.max(0, Math.min(cursors.get(to), editText.length())));
        restoring = false;
        // The change listener returned early during the write, so index is moved and the listener
        // told here.
        index = to;
        notifyState();
    }

    private void notifyState() {
        if (listener != null) {
            listener.onStateChange(index > 0, index < states.size() - 1);
        }
    }
}
