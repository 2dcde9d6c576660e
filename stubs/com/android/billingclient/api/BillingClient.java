// Stand-in for Google Play Billing's BillingClient (the library is not served): answers unpaid. It connects,
// reads the products from stubs/billing-products.json, and reports every billing flow as cancelled by the user
// unless a test has set a purchase with setPurchaseForTest.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** The product list that query answers are computed from. */
    static final String PRODUCTS_FILE = "stubs/billing-products.json";

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    // The purchase the next matching billing flow delivers (set only by a test), and the purchases owned.
    private static Purchase testPurchase;
    private static final List<Purchase> owned = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Lets the next billing flow for this purchase's product deliver it instead of a cancel. Tests only. */
    @VisibleForTesting
    public static void setPurchaseForTest(Purchase purchase) {
        testPurchase = purchase;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Setup always succeeds and onBillingServiceDisconnected is never called, while the
        // library reports a lost connection to the Play service through it.
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        if (!ready) {
            main.post(() -> detailsListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        BillingResult result;
        List<SkuDetails> details = new ArrayList<>();
        try {
            JSONArray products = new JSONArray(new String(Files.readAllBytes(new File(PRODUCTS_FILE).toPath()), StandardCharsets.UTF_8));
            for (String sku : params.skusList) {
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = products.getJSONObject(i);
                    if (sku.equals(product.optString("productId")) && params.skuType.equals(product.optString("type"))) {
                        details.add(new SkuDetails(product.toString()));
                    }
                }
            }
            result = new BillingResult(BillingResponseCode.OK, "");
        } catch (Exception e) {
            result = new BillingResult(BillingResponseCode.ERROR, "Product list " + PRODUCTS_FILE + " unreadable: " + e);
            details = null;
        }
        BillingResult answer = result;
        List<SkuDetails> answerDetails = details;
        main.post(() -> detailsListener.onSkuDetailsResponse(answer, answerDetails));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        Purchase bought = testPurchase != null && testPurchase.getSku().equals(params.skuDetails.getSku()) ? testPurchase : null;
        if (bought != null) {
            testPurchase = null;
            owned.add(bought);
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(bought)));
        } else {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        BillingResult result = !ready ? disconnected() : ownedPurchase(params.purchaseToken) != null
                ? new BillingResult(BillingResponseCode.OK, "") : notOwned();
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        Purchase purchase = ready ? ownedPurchase(params.purchaseToken) : null;
        if (purchase != null) {
            owned.remove(purchase);
        }
        BillingResult result = !ready ? disconnected() : purchase != null ? new BillingResult(BillingResponseCode.OK, "") : notOwned();
        main.post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    private static Purchase ownedPurchase(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    }

    private static BillingResult notOwned() {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub ignores the call, while the library's build throws IllegalArgumentException
         * unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * The context and a missing listener are both accepted here, while the library's build
         * throws IllegalArgumentException when either is missing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
