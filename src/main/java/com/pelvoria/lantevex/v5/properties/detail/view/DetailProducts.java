/*
 * Shows badges on a property detail from a space-separated product string and a development flag.
 * loadData hides both badges, then shows each one only when its own check passes, so a reused view
 * never keeps an earlier property's badges. The product checks match whole tokens only.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class DetailProducts extends RelativeLayout {

    private TextView oportunityProductView;
    private TextView newHomeProductView;

    public DetailProducts(Context context, AttributeSet attrs) {
        super(context, attrs);
        createControls(context);
    }

    public DetailProducts(Context context) {
        super(context);
        createControls(context);
    }

    /**
     * The badge views are looked up once after inflating and kept, so loadData can run many times
     * without searching again.
     */
    private void createControls(Context context) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        infalInflater.inflate(R.layout.detail_products, this, true);

        oportunityProductView = (TextView) findViewById(R.id.OportunityProduct);
        newHomeProductView = (TextView) findViewById(R.id.NewHomeOportunity);
    }

    public void loadData(String props, String isDevelopment) {
        oportunityProductView.setVisibility(GONE);
        newHomeProductView.setVisibility(GONE);

        if (propertyIsOportunity(props)) {
            oportunityProductView.setVisibility(VISIBLE);
        }

        // Boolean.parseBoolean is true only for "true" in any letter case, so null, "1" or "yes"
        // leave the badge hidden.
        if (Boolean.parseBoolean(isDevelopment)) {
            newHomeProductView.setVisibility(VISIBLE);
        }
    }

    public boolean propertyIsOportunity(String propietyProducts) {
        return propertyHasProduct(propietyProducts, "116");
    }

    /**
     * Shares the token match with propertyIsOportunity, checking for "17" instead of "116".
     */
    public boolean propertyIsHightLigthed(String propietyProducts) {
        return propertyHasProduct(propietyProducts, "17");
    }

    /**
     * Splits on single spaces and stops at the first exact match. "17 116" matches "116", "1160"
     * does not, and an empty string gives false.
     */
    private boolean propertyHasProduct(String propietyProducts, String productId) {
        boolean hasProduct = false;
        if (!StringUtils.isEmpty(propietyProducts)) {
            String[] productsAux= propietyProducts.split(" ");

            for (int i = 0; i < productsAux.length && !hasProduct; i++) {
                if (productsAux[i].equals(productId)) {
                    hasProduct = true;
                }
            }
        }
        return hasProduct;
    }
}
