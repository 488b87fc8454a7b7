/*
 * Callback contract for reporting which billing plan index was chosen.
 */
package com.jalrovia.notebook.notepad.Billing;

public interface BillingListener {
    void onPlanSelected(int plan);
}
