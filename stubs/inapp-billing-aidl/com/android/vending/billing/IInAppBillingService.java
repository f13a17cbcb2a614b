// Stand-in for the legacy Play in-app billing AIDL interface (IInAppBillingService), which apps compiled in and no
// registry serves: billing is unavailable, nothing is owned and nothing can be bought.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService extends IInterface {
    int BILLING_RESPONSE_RESULT_OK = 0;
    int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        /** Whatever binder is given, the answer is the unpaid service: no billing here. */
        public static IInAppBillingService asInterface(IBinder obj) {
            // A null binder gets this object too; generated AIDL code returns null then, and
            // otherwise a proxy that forwards each call to the bound service.
            return new Stub() {
                @Override
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
                }

                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
                    return bundle;
                }

                @Override
                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    // Success with empty lists, whatever the type or token: callers see nothing
                    // owned, not an error.
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
                    bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
                    bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
                    bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
                    return bundle;
                }

                @Override
                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
