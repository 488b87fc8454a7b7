/*
 * Wraps a billing client in a process-wide singleton. initBilling connects and caches product
 * details by id; getPrice and purchase read that cache. Purchase results return through
 * onPurchasesUpdated to handlePurchase, which sets the purchased flag in AdsManager, acknowledges
 * the purchase and tells the listener. initBilling must run, and its asynchronous queries must
 * finish, before getPrice gives a price or purchase launches anything. The client, cache and
 * listener are shared by every caller of getInstance.
 */
package com.jalrovia.notebook.notepad.Billing;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.jalrovia.notebook.notepad.Ads.AdsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppPurchase {
    /**
     * Created lazily; getInstance is synchronized so concurrent first calls still share one
     * instance.
     */
    private static AppPurchase instance;

    /**
     * Null until initBilling runs, and replaced by each later call.
     */
    private BillingClient billingClient;
    /**
     * Filled from the asynchronous query callbacks with both in-app and subscription products. A
     * later result for the same id replaces the earlier entry.
     */
    private final Map<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Only one listener is held; setting another replaces it. It may be null, in which case
     * results are not reported.
     */
    private PurchaseListener purchaseListener;

    private AppPurchase() {
    }

    public static synchronized AppPurchase getInstance() {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    /**
     * Connects its own client and, once connected, loads the details (prices) of the given
     * products.
     */
    public void initBilling(Application application, final List<String> inAppIds, final List<String> subsIds) {
        // The client reports every purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(application)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // After a failed setup nothing is queried, so getPrice returns "" and purchase
                // does nothing until initBilling runs again.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(BillingClient.ProductType.INAPP, inAppIds);
                    queryProductDetails(BillingClient.ProductType.SUBS, subsIds);
                }
            }

            // A disconnect is ignored: there is no reconnect, and the cached details stay.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryProductDetails(String productType, List<String> productIds) {
        // A null or empty id list makes no query.
        if (productIds == null || productIds.isEmpty()) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // A failed query leaves the cache unchanged.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                for (ProductDetails details : productDetailsList) {
                    productDetailsMap.put(details.getProductId(), details);
                }
            }
        });
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * The purchase flag lives in AdsManager's "purchase" preference, which every ad check reads.
     */
    public void setPurchased(boolean purchased) {
        AdsManager.INSTANCE.setPurchased(purchased);
    }

    /**
     * The formatted price of a loaded product (a subscription's recurring price), or "" until its
     * details are loaded.
     */
    public String getPrice(String productId) {
        ProductDetails details = productDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        // For a subscription this returns the last phase of the first offer. For example, a
        // free-trial phase followed by "$4.99" gives "$4.99".
        if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (offers == null || offers.isEmpty()) {
                return "";
            }
            List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            return phases.isEmpty() ? "" : phases.get(phases.size() - 1).getFormattedPrice();
        }
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        return offer == null ? "" : offer.getFormattedPrice();
    }

    /**
     * Launches the purchase flow; its result arrives in onPurchasesUpdated. Nothing happens while
     * the product's details are not loaded.
     */
    public void purchase(Activity activity, String productId) {
        ProductDetails details = productDetailsMap.get(productId);
        // This also covers initBilling never having been called.
        if (billingClient == null || details == null) {
            Log.e("AppPurchase", "purchase: no product details for " + productId);
            return;
        }
        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        // Subscriptions take the first offer's token, the same offer that getPrice reads. Products
        // without subscription offers are launched with no token.
        if (offers != null && !offers.isEmpty()) {
            paramsBuilder.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(paramsBuilder.build()))
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    private void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // An OK result with null purchases falls through to the last branch and is reported as a
        // failure.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (purchaseListener != null) {
                purchaseListener.onPurchaseCancelled();
            }
        } else if (purchaseListener != null) {
            purchaseListener.onPurchaseFailed(billingResult.getDebugMessage());
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Purchases in any other state are ignored: no flag is set and no callback fires.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // The flag is set before, and regardless of, the acknowledgement, whose result is only
        // logged.
        setPurchased(true);
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, result ->
                    Log.e("AppPurchase", "onAcknowledgePurchaseResponse: " + result.getResponseCode()));
        }
        if (purchaseListener != null) {
            // Reports the purchase's first product id, or "" when it lists none.
            String sku = purchase.getProducts().isEmpty() ? "" : purchase.getProducts().get(0);
            purchaseListener.onPurchaseCompleted(sku, purchase.getPurchaseToken());
        }
    }
}
