/*
 * Shows a subscription paywall with three plans, tracks the selected plan, and starts the purchase
 * for it through AppPurchase. On creation it connects a Play Billing client. Once the client is
 * connected, queryPurchases looks up owned in-app products and subscriptions. Each purchase from
 * that query or from a new checkout is passed through dispatchPurchase to handlePurchase, which
 * sets AdsManager's purchased flag, acknowledges the purchase and shows a full-screen dialog. Back
 * presses and the close icon both wait for an interstitial ad before finishing. A popup menu
 * offers the privacy policy and a restore that reruns the purchase query.
 */
package com.jalrovia.notebook.notepad.Billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jalrovia.notebook.notepad.Ads.AdsManager;
import com.jalrovia.notebook.notepad.Ads.application.AdUtils;
import com.jalrovia.notebook.notepad.R;
import com.jalrovia.notebook.notepad.databinding.ActivityBillingBinding;

import java.util.List;

public class BillingActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityBillingBinding binding;
    /**
     * Replaced by a new client when queryPurchases finds this one not ready, so code should read
     * this field each time rather than keep its own reference.
     */
    public BillingClient billingClient;
    public int selectedPlan = 1; // Default: 6 months selected
    /**
     * This starting value is overwritten in onCreate, where selectPlan(1) sets it to
     * AdUtils.sixMonthsKey before any tap can happen.
     */
    public String selectedProductId = "three_months";
    /**
     * Created in showMoreMenu; the privacy and restore handlers that dismiss it are attached only
     * to that popup's items, so it is non-null whenever they run.
     */
    public PopupWindow popupWindow;
    /**
     * Only read in handlePurchase, where a non-empty value stops the purchase dialog from being
     * shown.
     */
    public String pendingSku;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Letting the window draw the system bar background and clearing translucent status are
        // both needed for setStatusBarColor to take effect.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.tr));
        super.onCreate(savedInstanceState);
        binding = ActivityBillingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupBackHandler();


        // Initialize Billing
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
                int responseCode = billingResult.getResponseCode();

                // Only a successful result that carries a list is forwarded; cancellations and
                // errors are dropped here without any message.
                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // dispatch through the helper
                    for (Purchase purchase : purchases) {
                        dispatchPurchase(BillingActivity.this,purchase);
                    }
                }
            }
        };

        // purchasesUpdatedListener is assigned just above because setListener takes whatever value
        // the field holds at this point.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Setup completion calls onBillingConnected whatever the result code is, so queryPurchases
        // decides through isReady whether to query or to reconnect.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                onBillingConnected(BillingActivity.this);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        Log.d("moths", "onCreate:AdUtils.ThreeMonth      "+AdUtils.threeMonthsKey);
        Log.d("moths", "onCreate:AdUtils.SixMonth      "+ AdUtils.sixMonthsKey);
        Log.d("moths", "onCreate:AdUtils.OneYear      "+AdUtils.oneYearKey);

        // Price labels are filled once here from AppPurchase using the AdUtils plan keys; nothing
        // in this class refreshes them later.
        binding.threeMonthLabel.setText(AppPurchase.getInstance().getPrice(AdUtils.threeMonthsKey));
        binding.sixMonthLabel.setText(AppPurchase.getInstance().getPrice(AdUtils.sixMonthsKey));
        binding.oneYearLabel.setText(AppPurchase.getInstance().getPrice(AdUtils.oneYearKey));

        Log.d("moths", "onCreate:AdUtils.ThreeMonth      "+AdUtils.threeMonthsKey);
        Log.d("moths", "onCreate:AdUtils.SixMonth      "+ AdUtils.sixMonthsKey);
        Log.d("moths", "onCreate:AdUtils.OneYear    22    "+AppPurchase.getInstance().getPrice(AdUtils.oneYearKey) + " / Year");

        setupClickListeners();
        // The default plan is shown selected, and Subscribe buys it until another is tapped.
        selectPlan(selectedPlan);
    }

    /**
     * The activity finishes only when AdsManager runs the completion callback passed to
     * showInterstitial, so the ad flow decides when the screen closes.
     */
    public final void setupBackHandler() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AdsManager.INSTANCE.showInterstitial(BillingActivity.this, () -> {
                    finishActivity();
                });
            }

            public final void finishActivity() {
                finish(); // Finish the current activity
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        binding.closeImage.setOnClickListener(v -> onBackClicked(v));

    }



    /**
     * Set in onCreate and reused when queryPurchases rebuilds the client, so new purchases keep
     * reaching handlePurchase after a reconnect.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener;



    /**
     * The activity is the single click listener for these views, and onClick tells them apart by
     * view id.
     */
    public final void setupClickListeners() {
        binding.moreImage.setOnClickListener(this);
        binding.linearThreeMonth.setOnClickListener(this);
        binding.linearSixMonth.setOnClickListener(this);
        binding.linearOneYear.setOnClickListener(this);
        binding.subscribeBtn.setOnClickListener(this);
    }
    /**
     * Only logs the response code of each acknowledgement; no other action is taken on the result.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            Log.e("aaa", "onAcknowledgePurchaseResponse: "+billingResult.getResponseCode() );
        }
    };
    /**
     * When the client is ready, this method sends two separate async queries, one for in-app
     * products and one for subscriptions, and each callback forwards every returned purchase to
     * handlePurchase. When the client is not ready, it builds a new client, and the setup callback
     * calls this method again.
     */
    public final void queryPurchases() {
        if (billingClient.isReady()) {
            // QUERY INAPPS
            QueryPurchasesParams inappParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();
            billingClient.queryPurchasesAsync(inappParams, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                    if (list != null && list.size() > 0) {
                        for (Purchase purchase : list) {
                            dispatchPurchase(BillingActivity.this, purchase);
                        }
                    }
                }
            });

            // QUERY SUBS
            QueryPurchasesParams subsParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build();
            billingClient.queryPurchasesAsync(subsParams, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    if (list != null && !list.isEmpty()) {
                        // loop the List<Purchase> with purchase
                        for (Purchase purchase : list) {
                            dispatchPurchase(BillingActivity.this, purchase);
                        }
                    }
                }
            });

            // Runs right after both queries are sent, so it reflects the flag as it stands now;
            // the async callbacks may set it later through handlePurchase.
            if (AdsManager.INSTANCE.isPurchased()) {
                Toast.makeText(this, "Already Purchase", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Not purchase yet ", Toast.LENGTH_SHORT).show();

            }

        } else {
            billingClient = BillingClient.newBuilder(this)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    onBillingConnected(BillingActivity.this);
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }


    /**
     * Static hop used by both connection callbacks to reach the instance and run queryPurchases.
     */
    public static void onBillingConnected(BillingActivity activity) {
        activity.queryPurchases();
    }

    /**
     * Acts only on PURCHASED purchases: it sets the AdsManager flag, acknowledges the purchase if
     * it is not yet acknowledged, and builds the dialog. PENDING and other states only log.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AdsManager.INSTANCE.setPurchased(true);
            // Play Billing refunds purchases that stay unacknowledged for three days, so each new
            // purchase token is acknowledged here.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params, acknowledgeListener);
            }


            // Checked right after setPurchased(true), so this branch relies on AdsManager
            // reporting back the flag it was just given.
            if (AdsManager.INSTANCE.isPurchased()) {
                // Each purchased item in a query result builds its own dialog, so a result with
                // two owned products shows two dialogs.
                final Dialog dialog = new Dialog(this, R.style.FullScreenDialog);
                dialog.setContentView(R.layout.inapp_dailog);
                dialog.setCancelable(true);
                TextView closeApp = dialog.findViewById(R.id.close_app);

                closeApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // finishAffinity closes this activity and every activity below it in the
                       // same task.
                       finishAffinity();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });

                // The dialog is shown only while pendingSku is null or empty.
                if (pendingSku == null || pendingSku.isEmpty()) {

                    // This method is reached from billing callbacks as well as from the UI, so the
                    // show is posted to the UI thread. The isFinishing check and the
                    // BadTokenException catch keep a closing activity from crashing on
                    // dialog.show.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                try {
                                    dialog.show();
                                } catch (WindowManager.BadTokenException e) {
                                    Log.e("WindowManagerBad ", e.toString());
                                }
                            }
                        }
                    });
                }
            }


            else {
                Log.e("uuu", "check Purchasing: 888 ");
            }

        } else {
            Log.e("Billing", "handlePurchase: not purchased ");

        }
    }

    /**
     * Going through the dispatcher makes the close icon follow the same ad-then-finish path as
     * system back.
     */
    public final void onBackClicked(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Any failure to start a viewer for the link, such as no app handling it, is only logged, and
     * the popup is dismissed in both cases.
     */
    public final void onPrivacyPolicyClick(View v) {
        // Handle privacy policy click
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://policy.example/notes-app"));
            startActivity(i);
        } catch (Exception e) {
            Log.e("TAG", "moreClick: ");
        }

        popupWindow.dismiss();

    }

    /**
     * Restore reruns the startup purchase query, which also shows the purchase-state toast when
     * the client is ready.
     */
    public final void onRestoreClick(View v) {
        // Handle restore purchases
        queryPurchases();
        popupWindow.dismiss();
    }

    /**
     * Reuses the shared more-menu layout: pinItem and deleteItem are relabelled through gridText
     * and sortText as privacy policy and restore, and the other items and icons are hidden. A new
     * popup is built only when none is showing, so tapping the icon while the popup is open does
     * nothing.
     */
    public final void showMoreMenu() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.create_dialog_more, null);

            popupWindow = new PopupWindow(binding.moreImage, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            LinearLayout pinItem = popupView.findViewById(R.id.pinItem);
            LinearLayout deleteItem = popupView.findViewById(R.id.deleteItem);
            LinearLayout shareItem = popupView.findViewById(R.id.shareItem);
            LinearLayout lockItem = popupView.findViewById(R.id.lockItem);
            LinearLayout pdfItem = popupView.findViewById(R.id.pdfItem);

            ImageView gridImage = popupView.findViewById(R.id.gridImage);
            ImageView sortIcon = popupView.findViewById(R.id.sortIcon);
            TextView gridText = popupView.findViewById(R.id.gridText);
            TextView sortText = popupView.findViewById(R.id.sortText);

            gridImage.setVisibility(View.GONE);
            sortIcon.setVisibility(View.GONE);
            shareItem.setVisibility(View.GONE);
            lockItem.setVisibility(View.GONE);
            pdfItem.setVisibility(View.GONE);

            gridText.setText(getResources().getString(R.string.privacy_policy));
            sortText.setText(getResources().getString(R.string.restore));

            pinItem.setOnClickListener(this::onPrivacyPolicyClick);
            deleteItem.setOnClickListener(this::onRestoreClick);

            popupWindow.setFocusable(true);

            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_popup_dialog));
            popupWindow.setContentView(popupView);
            popupWindow.setElevation(20);

            // Anchored directly under the more icon with no offset.
            popupWindow.showAsDropDown(binding.moreImage, 0, 0);
        }
    }

    /**
     * Maps plan 0, 1 and 2 to the three-month, six-month and one-year keys. The chosen row gets
     * the selected background, a bold label and black text, and the other two rows get medium
     * labels and lightColor. Any other value leaves both the product id and the styling unchanged.
     * For example, selectPlan(2) sets selectedProductId to AdUtils.oneYearKey, and only
     * linearOneYear gets bg_billing_select.
     */
    public void selectPlan(int plan) {

        if (plan == 0) {
            selectedProductId = AdUtils.threeMonthsKey;
            binding.linearThreeMonth.setBackgroundResource(R.drawable.bg_billing_select);
            binding.linearSixMonth.setBackgroundResource(R.drawable.bg_billing);
            binding.linearOneYear.setBackgroundResource(R.drawable.bg_billing);

            Typeface sfBold = ResourcesCompat.getFont(this, R.font.sf_pro_bold);
            Typeface sfMedium = ResourcesCompat.getFont(this, R.font.sf_pro_medium);

            binding.threeMonthLabel.setTypeface(sfBold); // bold
            binding.sixMonthLabel.setTypeface(sfMedium); // medium
            binding.oneYearLabel.setTypeface(sfMedium);

            binding.threeMonthText.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.sixMonthText.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.oneYearText.setTextColor(ContextCompat.getColor(this, R.color.lightColor));

            binding.threeMonthLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.sixMonthLabel.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.oneYearLabel.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
        }
        if (plan == 1) {
            selectedProductId = AdUtils.sixMonthsKey;

            binding.linearThreeMonth.setBackgroundResource(R.drawable.bg_billing);
            binding.linearSixMonth.setBackgroundResource(R.drawable.bg_billing_select);
            binding.linearOneYear.setBackgroundResource(R.drawable.bg_billing);

            Typeface sfBold = ResourcesCompat.getFont(this, R.font.sf_pro_bold);
            Typeface sfMedium = ResourcesCompat.getFont(this, R.font.sf_pro_medium);

            binding.threeMonthLabel.setTypeface(sfMedium); // medium
            binding.sixMonthLabel.setTypeface(sfBold); // bold
            binding.oneYearLabel.setTypeface(sfMedium);

            binding.threeMonthText.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.sixMonthText.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.oneYearText.setTextColor(ContextCompat.getColor(this, R.color.lightColor));

            binding.threeMonthLabel.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.sixMonthLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
            binding.oneYearLabel.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
        }
        if (plan == 2) {
            selectedProductId = AdUtils.oneYearKey;

            binding.linearThreeMonth.setBackgroundResource(R.drawable.bg_billing);
            binding.linearSixMonth.setBackgroundResource(R.drawable.bg_billing);
            binding.linearOneYear.setBackgroundResource(R.drawable.bg_billing_select);

            Typeface sfBold = ResourcesCompat.getFont(this, R.font.sf_pro_bold);
            Typeface sfMedium = ResourcesCompat.getFont(this, R.font.sf_pro_medium);

            binding.threeMonthLabel.setTypeface(sfMedium); // medium
            binding.sixMonthLabel.setTypeface(sfMedium);   // medium
            binding.oneYearLabel.setTypeface(sfBold);      // bold

            binding.threeMonthText.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.sixMonthText.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.oneYearText.setTextColor(ContextCompat.getColor(this, R.color.black));

            binding.threeMonthLabel.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.sixMonthLabel.setTextColor(ContextCompat.getColor(this, R.color.lightColor));
            binding.oneYearLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moreImage) {
            showMoreMenu();
        } else if (v.getId() == R.id.linearThreeMonth) {
            // The index is stored before selectPlan runs, so selectedPlan and selectedProductId
            // always describe the same row.
            selectedPlan = 0;
            selectPlan(selectedPlan);
        } else if (v.getId() == R.id.linearSixMonth) {
            selectedPlan = 1;
            selectPlan(selectedPlan);
        } else if (v.getId() == R.id.linearOneYear) {
            selectedPlan = 2;
            selectPlan(selectedPlan);
        } else if (v.getId() == R.id.subscribeBtn) {
            if (selectedPlan == -1) {
                Toast.makeText(this, "Please Select Plan", Toast.LENGTH_SHORT).show();
            } else {
                // Both branches pass the current selectedProductId to AppPurchase.purchase; only
                // the log text differs.
                if (selectedProductId.equals("three_months")) {
                    Log.d("billingActivity", "onClick:11    " + selectedProductId);
                    AppPurchase.getInstance().purchase(this, selectedProductId);
                } else {
                    Log.d("billingActivity", "onClick:222  " + selectedProductId);
                    AppPurchase.getInstance().purchase(this, selectedProductId);
                }
            }
        }
    }


    /**
     * Static bridge that the update listener and both query callbacks use to hand each purchase to
     * handlePurchase on the given activity.
     */
    public static void dispatchPurchase(BillingActivity activity, Purchase purchase) {
        activity.handlePurchase(purchase);
    }


}
