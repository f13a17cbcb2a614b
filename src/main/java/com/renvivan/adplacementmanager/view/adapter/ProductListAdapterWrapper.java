/*
 * Wraps an existing RecyclerView.Adapter and shows advertising rows between its items.
 * ProductAdapterHelper decides which wrapper positions are ads and translates every other position
 * back to the wrapped adapter. Calls for ad positions go to ProductViewHolder, which loads its
 * ListedProduct asynchronously and shows or hides itself on the result. Every other call is
 * delegated with the translated position. Changes to the wrapped adapter come back through a
 * ForwardingDataSetObserver registered at construction. A data layer map is passed to each ad load
 * and triggers a full refresh when it changes.
 */
package com.renvivan.adplacementmanager.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivan.adplacementmanager.R;
import com.renvivan.adplacementmanager.client.AdvertisingProductManager;
import com.renvivan.adplacementmanager.client.recyclerview.ProductRecyclerViewConfiguration;
import com.renvivan.adplacementmanager.view.adapter.provider.ListedProduct;
import com.renvivan.adplacementmanager.view.adapter.provider.ListedProductProvider;
import com.renvivan.adplacementmanager.view.adapter.provider.NativeAdListedProduct;
import com.renvivan.adplacementmanager.view.adapter.provider.ProductAdapterHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ListAdapterWrapper to convert a RecyclerView.Adapter to a product aware list adapter
 * For each listDataAdapter, products can be added at configured positions of each page of that list.
 */
public class ProductListAdapterWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger LOG = Logger.getLogger(ProductListAdapterWrapper.class.getName());
    private final RecyclerView.Adapter<VH> wrappedAdapter;
    private final ProductAdapterHelper helper;
    private final ListedProductProvider listedProductProvider;
    /**
     * Key-value data handed to every ad load. It stays null until setDataLayer is called.
     */
    private Map<String, String> dataLayer;

    public ProductListAdapterWrapper(RecyclerView.Adapter<VH> wrappedAdapter,
                                     AdvertisingProductManager advertisingProductManager,
                                     int rowsPerPage,
                                     List<ProductRecyclerViewConfiguration> configurations) {
        // The helper is created first because both the observer and the product provider share it.
        this.helper = new ProductAdapterHelper(rowsPerPage, configurations);
        this.wrappedAdapter = wrappedAdapter;
        wrappedAdapter.registerAdapterDataObserver(new ForwardingDataSetObserver(this, helper));
        listedProductProvider = new ListedProductProvider(advertisingProductManager, helper);
        // Stable ids are on only if the wrapped adapter uses them, since getItemId defers to it
        // for non-ad rows. setHasStableIds throws once observers are registered, so it is set here
        // before any RecyclerView attaches.
        this.setHasStableIds(wrappedAdapter.hasStableIds());
    }

    public static ProductListAdapterWrapperBuilder builder() {
        return new ProductListAdapterWrapperBuilder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The helper's view types tell ad rows apart from the wrapped adapter's own types.
        if (helper.isAdvertisingProductByViewType(viewType)) {
            ViewGroup container = createContainer(parent);
            ProductViewHolder productViewHolder = new ProductViewHolder(container);

            // blockingGet waits on the calling thread until the provider yields the ListedProduct.
            // The product is then stored in the holder for later binds.
            return listedProductProvider.createProduct(viewType, container)
                    .map(productViewHolder::setAdvertisingListedProduct)
                    .blockingGet();
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    private ViewGroup createContainer(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so RecyclerView can add the view itself. The parent still supplies
        // the layout params.
        return (ViewGroup) layoutInflater.inflate(R.layout.banner_container, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are bound with their wrapper position and the current data layer.
        if (helper.isAdvertisingProductByPosition(position)) {
            ((ProductViewHolder) holder).bind(position, dataLayer);
        } else {
            // Non-ad rows are bound at their wrapped-adapter position, so the wrapped adapter
            // never sees wrapper positions.
            wrappedAdapter.onBindViewHolder((VH) holder, helper.getPositionInAdapter(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (helper.isAdvertisingProductByPosition(position)) {
            return helper.getType(position);
        } else {
            return wrappedAdapter.getItemViewType(helper.getPositionInAdapter(position));
        }
    }

    @Override
    public int getItemCount() {
        // Adds the ad rows counted before the last wrapped item, plus one more if the helper
        // reports lastPos as an ad. For example, with 5 items lastOriginalPosition is 4. If the
        // helper gives 1, lastPos is 5, and the total is 7 when 5 is an ad, otherwise 6. An empty
        // wrapped adapter makes the helper be asked about position -1.
        int count = wrappedAdapter.getItemCount();
        int lastOriginalPosition = count - 1;
        int adverticingProductsBeforeThatPosition = helper.getNumberOfProductsBeforePositionByAdapterPosition(lastOriginalPosition);
        int lastPos = lastOriginalPosition + adverticingProductsBeforeThatPosition;
        boolean lastPositionIsAdProduct = helper.isAdvertisingProductByPosition(lastPos);
        int productViewsAtTheEnd = lastPositionIsAdProduct ? 1 : 0;

        return count + adverticingProductsBeforeThatPosition + productViewsAtTheEnd;
    }

    /**
     * Ad ids are derived from position, so an ad row's id changes whenever its wrapper position
     * changes.
     */
    @Override
    public long getItemId(int position) {
        // Ad rows use an id derived from their wrapper position. Wrapped items keep the wrapped
        // adapter's own id.
        return helper.isAdvertisingProductByPosition(position) ? Long.MIN_VALUE + position :
                wrappedAdapter.getItemId(helper.getPositionInAdapter(position));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataLayer(Map<String, String> dataLayer) {
        // equals is called on the new map, so passing null throws. An equal map is ignored, which
        // avoids a needless full rebind of every row.
        if (!dataLayer.equals(this.dataLayer)) {
            this.dataLayer = dataLayer;
            notifyDataSetChanged();
        }
    }

    public Map<String, String> getDataLayer() {
        return dataLayer;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Position mapping and ad checks exposed for callers outside the adapter, all answered by the
     * shared helper.
     */
    public int getPositionInAdapter(int position) {
        return helper.getPositionInAdapter(position);
    }

    public int getPositionInWrapper(int position) {
        return helper.getPositionInWrapper(position);
    }

    public boolean isAdvertisingProduct(int position) {
        return helper.isAdvertisingProductByPosition(position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // NO_POSITION is skipped because there is no valid position to bind with. Otherwise a load
        // that was cancelled at detach is restarted.
        if (holder instanceof ProductViewHolder && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((ProductViewHolder) holder).resumeIfCancelled(holder.getAdapterPosition(), dataLayer);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Disposing here stops a detached row from handling a late result, and resumeIfCancelled
        // restarts the load on reattach.
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder)holder).cancelPendingUpdates();
        }
    }

    /**
     * Holds one ad row. isLoaded becomes true after the first successful load and never resets.
     * loadAdDisposable is set when a load starts and is set back to null only when
     * cancelPendingUpdates disposes a load that is still active.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        private ListedProduct advertisingListedProduct;
        private boolean isLoaded = false;
        private Disposable loadAdDisposable = null;
        private TextView productLabel;

        ProductViewHolder(View itemView) {
            super(itemView);
            // The label from the container layout. It is hidden or raised above the ad once the ad
            // loads.
            this.productLabel = itemView.findViewById(R.id.banner_label);
        }

        public ProductViewHolder setAdvertisingListedProduct(ListedProduct advertisingListedProduct) {
            this.advertisingListedProduct = advertisingListedProduct;
            return this;
        }

        public void bind(int viewPosition, Map<String, String> dataLayer) {
            // Any earlier load is cancelled first, so a recycled holder never handles a result
            // started for an old position.
            cancelPendingUpdates();
            // Once loaded, a rebind keeps the existing ad and starts no new load, even for a new
            // position or data layer.
            if (!isLoaded) {
                loadAdDisposable = advertisingListedProduct.show(viewPosition, dataLayer).subscribe(
                        response -> {
                            LOG.info("Advertising ListedProduct response: " + response);
                            // A response with errors is handled like a thrown error: the row is
                            // hidden.
                            if (!response.hasErrors()) {
                                onProductLoaded();
                            } else {
                                onProductFailed();
                            }
                        },
                        throwable -> {
                            LOG.log(Level.SEVERE, "Error loading placement data", throwable);
                            onProductFailed();
                        });
            }
        }

        public void onProductLoaded() {
            isLoaded = true;

            // Native ads without a banner label hide the label. All other products keep it and
            // draw it in front of the ad content.
            if (advertisingListedProduct instanceof NativeAdListedProduct && !((NativeAdListedProduct) advertisingListedProduct).hasBannerLabel()) {
                productLabel.setVisibility(View.GONE);
            } else {
                productLabel.bringToFront();
            }

            itemView.setVisibility(View.VISIBLE);
        }

        public void onProductFailed() {
            // GONE removes the row's space. isLoaded stays false, so a later bind tries again.
            itemView.setVisibility(View.GONE);
        }

        public void cancelPendingUpdates() {
            if (loadAdDisposable != null && !loadAdDisposable.isDisposed()) {
                loadAdDisposable.dispose();
                // Setting null only after disposing an active load is what lets resumeIfCancelled
                // recognise a cancelled load.
                loadAdDisposable = null;
            }
        }

        private void resumeIfCancelled(int viewPosition, Map<String, String> dataLayer) {
            // Restarts only a load that was cancelled before it finished. Loaded rows and rows
            // holding a live or finished subscription are left as they are.
            if (!isLoaded && loadAdDisposable == null) {
                bind(viewPosition, dataLayer);
            }
        }
    }
}
