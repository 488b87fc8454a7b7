// Stand-in for Google Play Billing Library (not served here): a client that answers unpaid: it connects, lists no purchases, offers the products (with their prices) that the properties file named by the system property billing.products lists as productId=formatted price (none without it), and ends every purchase flow with USER_CANCELED, logging the product it was asked for. Results are posted on the main thread. Only a test's call to setTestPurchases makes it list purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * In this stub every call succeeds without any Play Store connection, and the context, params
 * tokens and pending-purchase setting change nothing.
 */
public final class BillingClient {
    private static final String PRODUCTS_PROPERTY = "billing.products";
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** Test hook: queryPurchasesAsync for productType lists these purchases from now on (null: none). */
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        if (purchases == null) {
            testPurchases.remove(productType);
        } else {
            testPurchases.put(productType, new ArrayList<>(purchases));
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Always reports OK on the main thread and never calls onBillingServiceDisconnected, unlike
     * the real client, which binds to the Play Store service.
     */
    public void startConnection(final BillingClientStateListener listener) {
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(ok());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        List<Purchase> owned = testPurchases.get(params.productType);
        final List<Purchase> purchases = owned == null ? new ArrayList<>() : new ArrayList<>(owned);
        main.post(() -> listener.onQueryPurchasesResponse(ok(), purchases));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            final ProductDetailsResponseListener listener) {
        Properties prices = new Properties();
        String path = System.getProperty(PRODUCTS_PROPERTY);
        if (path != null && !path.isEmpty()) {
            try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                prices.load(in);
            } catch (IOException e) {
                Log.e("BillingClient", "products file not read: " + path, e);
            }
        }
        final List<ProductDetails> offered = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String price = prices.getProperty(product.productId);
            if (price != null) {
                offered.add(ProductDetails.offered(product.productId, product.productType, price));
            }
        }
        main.post(() -> listener.onProductDetailsResponse(ok(), offered));
    }

    /**
     * Returns OK at once and shows no purchase screen, unlike the real client; the only later
     * update is the cancel posted below.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        for (BillingFlowParams.ProductDetailsParams product : params.productDetailsParamsList) {
            Log.i("BillingClient", "launchBillingFlow: " + product.productDetails.getProductId()
                    + " (" + product.productDetails.getProductType() + ", offer " + product.offerToken + ")");
        }
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        return ok();
    }

    /**
     * The token in params is ignored and the answer is always OK, whereas Google Play checks the
     * purchase.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener listener) {
        main.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; the real builder records that pending purchases are supported.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
