/*
 * Builds the listed product for an ad view type and attaches its view to a parent container. The
 * adapter helper turns the view type into a ProductId, which picks a ListedProduct class from the
 * mapper, and that class is built by reflection. The product's advertising product is then
 * created, and once it exists its view is added to the parent. Failures in these steps reach the
 * caller as errors of the returned Single.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.renvivan.adplacementmanager.ProductId;
import com.renvivan.adplacementmanager.R;
import com.renvivan.adplacementmanager.client.AdvertisingProductManager;
import com.renvivan.adplacementmanager.client.recyclerview.BadConfigurationException;

import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ListedProductProvider {
    private final Map<ProductId, Class<? extends ListedProduct>> mapper;
    private AdvertisingProductManager advertisingProductManager;
    private final ProductAdapterHelper helper;

    public ListedProductProvider(final AdvertisingProductManager advertisingProductManager, ProductAdapterHelper helper) {
        // Each ListedProduct class must expose a (ProductAdapterHelper, AdvertisingProductManager) constructor
        this.mapper = new HashMap<ProductId, Class<? extends ListedProduct>>() {{
            put(ProductId.BANNER, BannerListedProduct.class);
            put(ProductId.NATIVE, NativeAdListedProduct.class);
            put(ProductId.TEXTLINK, TextLinkListedProduct.class);
        }};
        this.advertisingProductManager = advertisingProductManager;
        this.helper = helper;
    }

    /**
     * The map step has to follow the creation Single, because getView reads the advertising
     * product that creation stores on success. The view type is also passed on as the position
     * argument.
     */
    public Single<ListedProduct> createProduct(int viewType, ViewGroup parent) {
        return Single.fromCallable(() -> createProductWith(viewType))
                .flatMap(listedProduct ->
                        listedProduct.createAdvertisingProductWith(parent.getContext(), viewType).map(advProduct -> addViewToContainer(parent, listedProduct))
                );
    }

    private ListedProduct createProductWith(int viewType) {
        // The helper reduces the view type modulo the wrapper page size and negates it to find the
        // configured in-page slot.
        ProductId productId = helper.findProductIdFromViewType(viewType);

        // A ProductId missing from the mapper is rejected here with a configuration error rather
        // than by a null class further on.
        if (!mapper.containsKey(productId)) {
            throw new BadConfigurationException("ListedProduct Constructor not defined");
        }

        try {
            return mapper.get(productId)
                    .getConstructor(ProductAdapterHelper.class, AdvertisingProductManager.class)
                    .newInstance(helper, advertisingProductManager);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new BadConfigurationException("Creating ListedProduct");
        }
    }

    private ListedProduct addViewToContainer(ViewGroup parent, ListedProduct product) {
        View view = product.getView();
        // Every product view gets the same id, banner_content, whatever its product type.
        view.setId(R.id.banner_content);
        parent.addView(view);

        return product;
    }
}
