/*
 * Binds a section holding a SwitchCompat and a LinearLayout container, and both are required. bind
 * looks up the switch first, then the container, and throws a NullPointerException naming
 * whichever is absent first. Once both are found, the root must be a LinearLayout or the final
 * cast fails.
 */
package com.pelvoria.lantevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;

public final class FastSearchSwitchNewpurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat homeSwitchNewPurchase;

    /**
     * This is a child found by its own id, not the root, even though both are LinearLayouts, so
     * getRoot() and this field are distinct views.
     */
    @NonNull
    public final LinearLayout homeSwitchNewPurchaseContainer;

    private FastSearchSwitchNewpurchaseBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchCompat homeSwitchNewPurchase,
            @NonNull LinearLayout homeSwitchNewPurchaseContainer) {
        this.rootView = rootView;
        this.homeSwitchNewPurchase = homeSwitchNewPurchase;
        this.homeSwitchNewPurchaseContainer = homeSwitchNewPurchaseContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastSearchSwitchNewpurchaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.homeSwitchNewPurchase;
            SwitchCompat homeSwitchNewPurchase = ViewBindings.findChildViewById(rootView, id);
            if (homeSwitchNewPurchase == null) {
                break missingId;
            }

            // The container is searched from rootView, not from inside the switch, so both ids
            // must resolve under the same root.
            id = R.id.homeSwitchNewPurchaseContainer;
            LinearLayout homeSwitchNewPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeSwitchNewPurchaseContainer == null) {
                break missingId;
            }

            return new FastSearchSwitchNewpurchaseBinding((LinearLayout) rootView,
                    homeSwitchNewPurchase, homeSwitchNewPurchaseContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
