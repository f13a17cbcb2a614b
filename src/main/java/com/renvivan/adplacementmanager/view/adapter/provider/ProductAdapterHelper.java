/*
 * Translates between positions in the wrapped adapter and positions in the wrapper list. Each
 * wrapper page holds itemsPerPageInAdapter content items plus one slot for each configured product
 * at its in-page position. Pages, slots and view types come from division and remainder by the
 * wrapper page size, and lookups of the configuration at a slot go to the list helper. Product
 * view types are negative numbers that carry the in-page slot, which the view-type methods
 * recover. The examples below use 10 adapter items per page and products at slots 2 and 5, giving
 * 12 wrapper items per page.
 */
package com.renvivan.adplacementmanager.view.adapter.provider;

import com.renvivan.adplacementmanager.ProductId;
import com.renvivan.adplacementmanager.client.recyclerview.BadConfigurationException;
import com.renvivan.adplacementmanager.client.recyclerview.ProductRecyclerViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapterHelper {

    private final int itemsPerPageInWrapper;
    private final int itemsPerPageInAdapter;
    private final List<Integer> positionForProductsInPage;
    private ProductRecyclerViewConfigurationListHelper productRecyclerViewConfigurationListHelper;

    public ProductAdapterHelper(int itemsPerPageInAdapter, List<ProductRecyclerViewConfiguration> configurationList) {
        // Validation runs first, so a null list or bad positions fail before any field is set.
        validateList(configurationList, itemsPerPageInAdapter);
        this.itemsPerPageInAdapter = itemsPerPageInAdapter;
        this.itemsPerPageInWrapper = itemsPerPageInAdapter + (configurationList != null ? configurationList.size() : 0);
        positionForProductsInPage = createPositions(configurationList);
        this.productRecyclerViewConfigurationListHelper = new ProductRecyclerViewConfigurationListHelper(configurationList);
    }

    private void validateList(List<ProductRecyclerViewConfiguration> productRecyclerViewConfigurations, int itemsPerPageInAdapter) {
        if (productRecyclerViewConfigurations == null) {
            throw new BadConfigurationException("ListedProduct Configuration list is null");
        }

        // The array has one entry for each allowed slot from 0 to itemsPerPageInAdapter inclusive
        // and records the slots already taken.
        Integer auxPositions[] = new Integer[itemsPerPageInAdapter + 1];
        for (ProductRecyclerViewConfiguration productRecyclerViewConfiguration : productRecyclerViewConfigurations) {
            // A slot equal to itemsPerPageInAdapter is still allowed, which can place a product
            // after the page's last content item.
            if (productRecyclerViewConfiguration.getPositionForProductInPage() > itemsPerPageInAdapter) {
                throw new BadConfigurationException(String.format("Position Is %d Greater than Rows Per Page", productRecyclerViewConfiguration.getPositionForProductInPage()));
            }

            if (auxPositions[productRecyclerViewConfiguration.getPositionForProductInPage()] != null) {
                throw new BadConfigurationException(String.format("Position %d Is Duplicated ", productRecyclerViewConfiguration.getPositionForProductInPage()));
            }
            auxPositions[productRecyclerViewConfiguration.getPositionForProductInPage()] = productRecyclerViewConfiguration.getPositionForProductInPage();
        }
    }

    public int getPositionInAdapter(int positionInWrapper) {
        // Example: wrapper 18 is slot 6 of page 1. The earlier page adds 2 products and slots 2
        // and 5 add 2 more, so the result is 18 - 4 = 14.
        return positionInWrapper - getNumberOfProductsBeforePosition(positionInWrapper);
    }

    public int getPositionInWrapper(int positionInAdapterWithProduct) {
        // Example: adapter position 14 is page 1, in-page item 4.
        int pageNumber = positionInAdapterWithProduct / itemsPerPageInAdapter;
        int positionInPage = positionInAdapterWithProduct % itemsPerPageInAdapter;

        // Each wrapper page holds the adapter items plus the configured products
        int wrapperPageOffset = pageNumber * itemsPerPageInWrapper;
        // With products at 2 and 5, item 4 moves past both, giving an inner offset of 2 and a
        // result of 12 + 4 + 2 = 18, which getPositionInAdapter maps back to 14.
        int wrapperPageInnerOffset = productRecyclerViewConfigurationListHelper.getNumberOfProductsBeforePositionByAdapterPosition(positionInPage);

        return wrapperPageOffset + positionInPage + wrapperPageInnerOffset;
    }

    private boolean isPositionBeforeProducts(int positionInWrapper) {
        if (positionForProductsInPage.isEmpty()) {
            return true;
        }
        // Only the first entry is compared, as if it were the smallest slot, so this relies on the
        // configuration list being in ascending slot order.
        return !(getPositionInCurrentPage(positionInWrapper) >= positionForProductsInPage.get(0));
    }

    public int getNumberOfProductsBeforePosition(int positionInWrapper) {
        int inPageProductOffset = productRecyclerViewConfigurationListHelper.getNumberOfProductsConfiguredBefore(getPositionInCurrentPage(positionInWrapper));
        int pageProductOffset = getPagesBeforePosition(positionInWrapper) * productRecyclerViewConfigurationListHelper.getNumberOfProducts();
        // Each whole earlier page contributes every configured product. The current page adds its
        // products at lower slots only once the position reaches the first product slot.
        return  pageProductOffset + (isPositionBeforeProducts(positionInWrapper) ? 0 : inPageProductOffset);
    }

    public int getNumberOfProductsBeforePositionByAdapterPosition(int positionInAdapter) {
        // Going through the wrapper position makes the count include products on earlier pages as
        // well as in the current page.
        int positionInWrapper = getPositionInWrapper(positionInAdapter);
        return getNumberOfProductsBeforePosition(positionInWrapper);
    }

    public int getPagesBeforePosition(int positionInWrapper) {
        return positionInWrapper / itemsPerPageInWrapper;
    }

    public int getPositionInCurrentPage(int positionInWrapper) {
        return positionInWrapper % itemsPerPageInWrapper;
    }

    /**
     * Product types are negative. Example: position 14 gives -(14 * 12 + 2) = -170, and -170 % 12
     * is -2 in Java, which leads back to in-page position 2.
     */
    public int getType(int positionInAdapter) {
        // The argument is reduced modulo the wrapper page size, the same way a wrapper position
        // is.
        int positionInCurrentPage = getPositionInCurrentPage(positionInAdapter);
        return -((positionInAdapter * itemsPerPageInWrapper) + positionInCurrentPage);
    }

    private List<Integer> createPositions(List<ProductRecyclerViewConfiguration> productRecyclerViewConfigurationList) {
        List<Integer> positionsForProducts = new ArrayList<>();
        if (productRecyclerViewConfigurationList != null) {
            for (ProductRecyclerViewConfiguration productRecyclerViewConfiguration : productRecyclerViewConfigurationList) {
                // Slots are kept in list order, which isPositionBeforeProducts depends on.
                positionsForProducts.add(productRecyclerViewConfiguration.getPositionForProductInPage());
            }
        }
        return positionsForProducts;
    }

    public boolean isAdvertisingProductByPosition(int viewType) {
        // The argument is treated as a position. Its in-page slot decides, by whether a
        // configuration exists there.
        return productRecyclerViewConfigurationListHelper.isAdvertisingProductByPosition(getPositionInCurrentPage(viewType));
    }

    public boolean isAdvertisingProductByViewType(int viewType) {
        // Java's remainder keeps the sign of the type, so negative product types stay negative and
        // the list helper's sign test still applies.
        return productRecyclerViewConfigurationListHelper.isAdvertisingProductByViewType(viewType % itemsPerPageInWrapper);
    }

    public ProductRecyclerViewConfiguration findConfigurationBuilderByPosition(int viewType) {
        // The lookup uses the argument's in-page slot and returns null when no product is
        // configured there.
        return productRecyclerViewConfigurationListHelper.findConfigurationBuilderByPosition(getPositionInCurrentPage(viewType));
    }

    public ProductId findProductIdFromViewType(int viewType) {
        // The reduced type is negative for products, and the list helper negates it back to the
        // slot.
        return productRecyclerViewConfigurationListHelper.findProductIdFromViewType(viewType % itemsPerPageInWrapper);
    }

}
