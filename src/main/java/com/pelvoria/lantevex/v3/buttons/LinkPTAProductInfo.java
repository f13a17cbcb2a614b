/*
 * Defines a link that opens PTAProductsDescription with the current product type as the
 * "ProductType" extra. The type starts as an empty string and is changed through setTypeProducts.
 * The listener reads it on every click, so the latest value is the one sent.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.pta.PTAProductsDescription;

public class LinkPTAProductInfo extends TextViewCustom {

    /**
     * Empty rather than null by default, so the extra is a string even if the setter was never
     * called.
     */
    private String typeProducts = "";

    public LinkPTAProductInfo(Context context) {

        super(context);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkPTAProductInfo(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    public LinkPTAProductInfo(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.createAcction(context);
        this.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.link));
    }

    /**
     * Can be called at any time; the next click picks up the new value.
     */
    public void setTypeProducts(String typeProducts) {

        this.typeProducts = typeProducts;
    }

    private void createAcction(Context context) {

        this.setOnClickListener(view -> {
            Intent intent = new Intent(this.getContext(), PTAProductsDescription.class);
            // The qualified this refers to the enclosing view, the same object the lambda's plain
            // this refers to.
            intent.putExtra("ProductType", LinkPTAProductInfo.this.typeProducts);
            this.getContext().startActivity(intent);
        });
    }
}
