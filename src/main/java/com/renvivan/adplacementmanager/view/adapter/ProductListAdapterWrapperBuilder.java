/*
 * Collects the parts of a ProductListAdapterWrapper through chained with… and atPosition calls.
 * build then sorts the ad slots by in-page position and constructs the wrapper. Rows per page
 * default to 10. A data layer is applied only if one was given.
 */
package com.renvivan.adplacementmanager.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.adplacementmanager.client.AdvertisingProductManager;
import com.renvivan.adplacementmanager.client.recyclerview.ProductRecyclerViewConfiguration;
import com.renvivan.adplacementmanager.domain.AdvertisingProductConfigurationBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProductListAdapterWrapperBuilder {
    private static final int DEFAULT_ROWS_PER_PAGE = 10;

    private RecyclerView.Adapter itemsAdapter;
    private Map<String, String> dataLayer;

    private AdvertisingProductManager advertisingProductManager;
    /**
     * Used unless withRowsPerPage is called. It is passed to ProductAdapterHelper together with
     * the slot list.
     */
    private int rowsPerPage = DEFAULT_ROWS_PER_PAGE;

    private List<ProductRecyclerViewConfiguration> productRecyclerViewConfigurationList = new ArrayList<>();

    /**
     * Package-private, so callers get instances from ProductListAdapterWrapper.builder().
     */
    ProductListAdapterWrapperBuilder() {
    }

    public ProductListAdapterWrapperBuilder withItemsAdapter(RecyclerView.Adapter itemsAdapter) {
        this.itemsAdapter = itemsAdapter;

        return this;
    }

    public ProductListAdapterWrapperBuilder withDataLayer(Map<String, String> dataLayer) {
        this.dataLayer = dataLayer;

        return this;
    }

    public ProductListAdapterWrapperBuilder withAdvertisingProductManager(AdvertisingProductManager advertisingProductManager) {
        this.advertisingProductManager = advertisingProductManager;

        return this;
    }

    public ProductListAdapterWrapperBuilder withRowsPerPage(int rowsPerPage) {
        this.rowsPerPage = rowsPerPage;

        return this;
    }

    /**
     * Each call adds one ad slot. Calls may come in any order, and two calls with the same
     * position both stay in the list.
     */
    public ProductListAdapterWrapperBuilder atPosition(AdvertisingProductConfigurationBuilder advertisingProductConfigurationBuilder, int position) {
        productRecyclerViewConfigurationList.add(new ProductRecyclerViewConfiguration(advertisingProductConfigurationBuilder, position));

        return this;
    }

    public ProductListAdapterWrapper build() {
        // Sorts in place, ascending by in-page position. For example, slots added at 7 and then 2
        // reach the helper as 2 then 7.
        Collections.sort(productRecyclerViewConfigurationList, (o1, o2) -> o1.getPositionForProductInPage() - o2.getPositionForProductInPage());

        ProductListAdapterWrapper listAdapterWrapper =
                new ProductListAdapterWrapper(itemsAdapter, advertisingProductManager, rowsPerPage,
                        productRecyclerViewConfigurationList);

        // Skipped when null because setDataLayer calls equals on its argument.
        if (dataLayer != null) {
            listAdapterWrapper.setDataLayer(dataLayer);
        }

        return listAdapterWrapper;
    }

}
