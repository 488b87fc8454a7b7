/*
 * Callback contract for purchase outcomes: completion with SKU and token, failure, cancellation.
 */
package com.jalrovia.notebook.notepad.Billing;

public interface PurchaseListener {
    void onPurchaseCompleted(String sku, String purchaseToken);
    void onPurchaseFailed(String error);
    void onPurchaseCancelled();
}
