/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import android.content.Context;
import android.view.View;

import com.renvivan.adplacementmanager.domain.AdvertisingProduct;
import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Single;

/** A product shown in a row of a list: created for its position, then shown with the page's data layer. */
public interface ListedProduct {
    @SuppressWarnings("rawtypes")
    Single<AdvertisingProduct> createAdvertisingProductWith(Context context, int position);

    Single<AdvertisingProductShowResponse> show(int position, Map<String, String> keyValue);

    View getView();
}
