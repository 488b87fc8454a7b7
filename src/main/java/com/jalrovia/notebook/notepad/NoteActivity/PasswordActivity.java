/*
 * Each keypad digit appends to entered, shown only as dots, and Enter passes the buffer to
 * onEnter, which empties it and moves step through check, new and confirm; step also picks the
 * prompt and whether the forgot link shows. PrefsUtil holds three values across these calls: the
 * stored PIN, the candidate PIN kept between the new and confirm steps, and the change flag, which
 * onDestroy resets once the activity is finishing. The stored PIN is read only in the check step
 * and written only after a matching confirm.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil;
import com.jalrovia.notebook.notepad.R;
import com.jalrovia.notebook.notepad.databinding.ActivityPasswordBinding;

/**
 * PIN keypad. With no PIN stored it sets one (entered, then confirmed). Otherwise it checks the
 * stored PIN and then opens the "noteId11" note in CreateActivity, or the hidden-notes vault when
 * no note is given. With PrefsUtil's change flag set, a correct PIN leads to setting a new one.
 */
public class PasswordActivity extends BaseActivity {
    /**
     * Values of step. onEnter and showStep test only CHECK and NEW, and treat any other value as
     * CONFIRM.
     */
    private static final int STEP_CHECK = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_CONFIRM = 2;

    private ActivityPasswordBinding binding;
    private final StringBuilder entered = new StringBuilder();
    /**
     * Read once in onCreate. It changes the prompts, and it makes a correct check lead to STEP_NEW
     * instead of opening a note.
     */
    private boolean changeMode;
    private int step;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PrefsUtil.init(this);
        changeMode = PrefsUtil.getChange();
        // An empty stored PIN starts at STEP_NEW, so a first visit sets a PIN instead of checking
        // one.
        step = PrefsUtil.getPin().isEmpty() ? STEP_NEW : STEP_CHECK;
        showStep();

        // Array index i appends digit i, so the order zero to nine must stay as written.
        TextView[] keys = {binding.zero, binding.one, binding.two, binding.three, binding.four,
                binding.five, binding.six, binding.seven, binding.eight, binding.nine};
        for (int i = 0; i < keys.length; i++) {
            final int digit = i;
            keys[i].setOnClickListener(v -> {
                entered.append(digit);
                showEntered();
            });
        }
        binding.backPaceBtn.setOnClickListener(v -> {
            // Backspace on an empty entry does nothing.
            if (entered.length() > 0) {
                entered.deleteCharAt(entered.length() - 1);
                showEntered();
            }
        });
        binding.Enter.setOnClickListener(v -> onEnter());
        // Recovery mode of the security question shows the stored PIN for the right answer.
        binding.forgetPassword.setOnClickListener(v -> startActivity(
                new Intent(this, SecurityQuestionActivity.class).putExtra("QesNameApu", 1)));
    }

    private void onEnter() {
        String pin = entered.toString();
        // Cleared before branching, so every outcome, right or wrong, leaves the next attempt
        // starting empty.
        clearEntered();
        if (step == STEP_CHECK) {
            if (!pin.equals(PrefsUtil.getPin())) {
                showToast(R.string.wrong_password);
            } else if (changeMode) {
                step = STEP_NEW;
                showStep();
            } else {
                openAfterCheck();
            }
        } else if (step == STEP_NEW) {
            // Only a lower bound is checked: "123" is rejected and the step stays NEW; any longer
            // entry is accepted.
            if (pin.length() < 4) {
                showToast(R.string.Pin_cannot_be_smaller_than_4_digits);
            } else {
                // The candidate goes to the new-PIN slot, not the stored PIN, so backing out
                // before confirming keeps the old PIN.
                PrefsUtil.setNewPin(pin);
                step = STEP_CONFIRM;
                showStep();
            }
        } else {
            if (!pin.equals(PrefsUtil.getNewPin())) {
                // A mismatch starts the new PIN over.
                showToast(R.string.wrong_password);
                step = STEP_NEW;
                showStep();
            } else {
                // When no change flag is set, the first PIN is saved and the activity closes
                // without opening anything.
                PrefsUtil.setPin(pin);
                if (changeMode) {
                    showToast(R.string.successful_Change_Password);
                }
                finish();
            }
        }
    }

    private void openAfterCheck() {
        // -1 is the missing-extra default, so it selects the vault.
        long noteId = getIntent().getLongExtra("noteId11", -1);
        Intent next;
        if (noteId != -1) {
            next = new Intent(this, CreateActivity.class).putExtra("noteId", noteId);
        } else {
            next = new Intent(this, HideDataActivity.class);
        }
        startActivity(next);
        // Finishing keeps the keypad off the back stack behind the opened screen.
        finish();
    }

    private void showStep() {
        int prompt;
        if (step == STEP_CHECK) {
            prompt = changeMode ? R.string.recent_pass : R.string.enter_vault_pin;
        } else if (step == STEP_NEW) {
            prompt = changeMode ? R.string.set_a_new_password : R.string.set_your_pin;
        } else {
            prompt = R.string.confirm_new_password;
        }
        binding.passwordText.setText(prompt);
        binding.forgetPassword.setVisibility(step == STEP_CHECK ? View.VISIBLE : View.GONE);
    }

    private void showEntered() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < entered.length(); i++) {
            dots.append('\u25CF');
        }
        binding.passwordTextView.setText(dots);
    }

    private void clearEntered() {
        entered.setLength(0);
        showEntered();
    }

    private void showToast(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The change flag from Settings lasts only for this visit.
        if (isFinishing()) {
            PrefsUtil.setChange(false);
        }
        super.onDestroy();
    }
}
