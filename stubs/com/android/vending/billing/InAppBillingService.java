// Stand-in for the Play Store's in-app billing v3 service: the binder the app reaches by binding
// Intent(ACTION_BIND) with package com.android.vending. There is no store here, so it answers
// unpaid: nothing is owned, and a buy attempt gets BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
// instead of a buy intent. Only a test's own calls (addProduct, addPurchase) give it products to
// describe or purchases the user owns; an owned item is answered as the store answers it
// (ITEM_ALREADY_OWNED on a buy, listed by getPurchases, removed by consumePurchase).
//
// Under Robolectric, bindService reaches it when a test registers it for the app's intent:
//   shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
//       new Intent(InAppBillingService.ACTION_BIND).setPackage(InAppBillingService.PACKAGE),
//       new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName()),
//       new InAppBillingService());
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class InAppBillingService extends IInAppBillingService.Stub {
    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private final List<String[]> products = new ArrayList<>();   // {type, productId, details JSON}
    private final List<String[]> purchases = new ArrayList<>();  // {type, sku, purchase JSON, signature, token}

    /** For tests: a product the store describes, as the SKU details JSON (must hold "productId"). */
    public synchronized void addProduct(String type, String skuDetailsJson) {
        products.add(new String[]{type, readField(skuDetailsJson, "productId"), skuDetailsJson});
    }

    /** For tests: a purchase the user owns, as the purchase data JSON (must hold "purchaseToken"). */
    public synchronized void addPurchase(String type, String sku, String purchaseDataJson, String signature) {
        purchases.add(new String[]{type, sku, purchaseDataJson, signature, readField(purchaseDataJson, "purchaseToken")});
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> asked = skusBundle != null ? skusBundle.getStringArrayList("ITEM_ID_LIST") : null;
        ArrayList<String> details = new ArrayList<>();
        for (String[] product : products) {
            if (product[0].equals(type) && asked != null && asked.contains(product[1])) {
                details.add(product[2]);
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                            String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", findPurchase(type, sku) != null ? RESULT_ITEM_ALREADY_OWNED : RESULT_BILLING_UNAVAILABLE);
        return result;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String[] purchase : purchases) {
            if (purchase[0].equals(type)) {
                skus.add(purchase[1]);
                data.add(purchase[2]);
                signatures.add(purchase[3]);
            }
        }
        // Every matching purchase comes back in one bundle, and continuationToken is ignored. The
        // Play service may split a long list and add INAPP_CONTINUATION_TOKEN for the next call,
        // which never happens here.
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // A purchase with this token is removed whatever its type, subscriptions included. The
        // Play service consumes only managed in-app items.
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i)[4].equals(purchaseToken)) {
                purchases.remove(i);
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }

    private String[] findPurchase(String type, String sku) {
        for (String[] purchase : purchases) {
            if (purchase[0].equals(type) && purchase[1].equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    private static String readField(String json, String name) {
        try {
            return new JSONObject(json).getString(name);
        } catch (JSONException e) {
            throw new IllegalArgumentException("No \"" + name + "\" in " + json, e);
        }
    }
}
