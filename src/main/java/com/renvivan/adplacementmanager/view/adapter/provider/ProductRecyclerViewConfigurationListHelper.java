/*
 * Answers questions about the configured product list for one page. It finds which configuration
 * sits at an in-page slot, counts how many products come before a slot, and tells which ProductId
 * a configuration belongs to. Lookups are linear scans over the list in its given order. The
 * ProductId is found by matching the exact class of a configuration's builder against a fixed map
 * from ids to builder classes.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import com.renvivan.adplacementmanager.ProductId;
import com.renvivan.adplacementmanager.client.recyclerview.BadConfigurationException;
import com.renvivan.adplacementmanager.client.recyclerview.ProductRecyclerViewConfiguration;
import com.renvivan.adplacementmanager.domain.banner.BannerConfigurationBuilder;
import com.renvivan.adplacementmanager.domain.nativead.NativeAdConfigurationBuilder;
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfigurationBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRecyclerViewConfigurationListHelper {
    private List<ProductRecyclerViewConfiguration> productRecyclerViewConfigurationList;
    /**
     * Each builder class appears once as a value, so the HashMap's iteration order cannot change
     * which id matches.
     */
    private Map<ProductId, Class> productMapper;

    public ProductRecyclerViewConfigurationListHelper(List<ProductRecyclerViewConfiguration> productRecyclerViewConfigurationList) {
        this.productRecyclerViewConfigurationList = productRecyclerViewConfigurationList;
        this.productMapper = new HashMap<ProductId, Class>() {{
            put(ProductId.BANNER, BannerConfigurationBuilder.class);
            put(ProductId.TEXTLINK, TextlinksConfigurationBuilder.class);
            put(ProductId.NATIVE, NativeAdConfigurationBuilder.class);
        }};
    }

    public ProductRecyclerViewConfiguration findConfigurationBuilderByPosition(int positionInPage) {

        for (ProductRecyclerViewConfiguration productRecyclerViewConfiguration : productRecyclerViewConfigurationList) {
            if (productRecyclerViewConfiguration.getPositionForProductInPage() == positionInPage) {
                return productRecyclerViewConfiguration;
            }
        }

        // Null, not an exception, signals that no product is placed at this slot, and
        // isAdvertisingProductByPosition relies on that.
        return null;
    }

    public int getNumberOfProductsBeforePositionByAdapterPosition(int positionInAdapter) {
        int counter = 0;
        int position = positionInAdapter;
        int index = 0;
        // Every product placed before the item shifts its position by one
        while (index < productRecyclerViewConfigurationList.size() && productRecyclerViewConfigurationList.get(index).getPositionForProductInPage() <= position) {
            counter++;
            position++;
            index++;
        }

        return counter;
    }

    public ProductRecyclerViewConfiguration findConfigurationByViewType(int viewType) {
        // Zero and positive view types are content items, so no configuration is returned for
        // them.
        if (viewType >= 0) {
            return null;
        }

        // Negating recovers the in-page slot the adapter helper encoded: for example, -2 gives
        // slot 2.
        int positionInPage = -viewType;
        for (ProductRecyclerViewConfiguration productRecyclerViewConfiguration : productRecyclerViewConfigurationList) {
            if (productRecyclerViewConfiguration.getPositionForProductInPage() == positionInPage) {
                return productRecyclerViewConfiguration;
            }
        }

        // A negative type with no product at its slot is treated as a configuration error, unlike
        // the null returned for content types.
        throw new BadConfigurationException(String.format("Cannot find configuration by View Type %d, invalid position In Page %d", viewType, positionInPage));
    }

    public ProductId findProductIdFromViewType(int viewType) {
        return getViewTypeFromConfiguration(findConfigurationByViewType(viewType));
    }

    public boolean isAdvertisingProductByViewType(int viewType) {
        // Only the sign decides. ProductAdapterHelper reduces the type by the page size before
        // calling this.
        return viewType < 0;
    }

    public boolean isAdvertisingProductByPosition(int positionInPage) {
        return findConfigurationBuilderByPosition(positionInPage) != null;
    }

    public ProductId findProductIdFromPosition(int positionInCurrentPage) {
        return getViewTypeFromConfiguration(findConfigurationBuilderByPosition(positionInCurrentPage));
    }

    public int getNumberOfProductsConfiguredBefore(int positionInPage) {
        int counter = 0;
        for (int i = 0; i < productRecyclerViewConfigurationList.size(); i++) {
            // The comparison is strict and covers the whole list, so unlike the loop above it does
            // not depend on list order. With slots 2 and 5, slot 6 counts 2 and slot 5 counts 1.
            if (positionInPage > productRecyclerViewConfigurationList.get(i).getPositionForProductInPage()) {
                counter++;
            }
        }

        return counter;
    }

    public int getNumberOfProducts() {
        return productRecyclerViewConfigurationList.size();
    }

    private ProductId getViewTypeFromConfiguration(ProductRecyclerViewConfiguration productRecyclerViewConfiguration) {
        for (Map.Entry<ProductId, Class> entry : productMapper.entrySet()) {
            // Exact class equality means a subclass of a mapped builder matches no id and ends in
            // the exception below.
            if (productRecyclerViewConfiguration.getConfigurationBuilder().getClass().equals(entry.getValue())) {
                return entry.getKey();
            }
        }

        throw new BadConfigurationException("No ProductId for configuration");
    }

}
