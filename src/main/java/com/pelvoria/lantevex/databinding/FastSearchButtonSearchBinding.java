/*
 * Binds the search button layout, where the root view is itself the button container; bind
 * requires only its text child.
 */
package com.pelvoria.lantevex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;

public final class FastSearchButtonSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind makes this the same object as the root by casting rootView to LinearLayout, so
     * btnSearch and getRoot() return one view.
     */
    @NonNull
    public final LinearLayout btnSearch;

    private FastSearchButtonSearchBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnSearch, @NonNull TextView btnSearchText) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FastSearchButtonSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This cast runs first, so a root that is not a LinearLayout fails with
            // ClassCastException before the text child is checked.
            LinearLayout btnSearch = (LinearLayout) rootView;

            id = R.id.btnSearchText;
            TextView btnSearchText = ViewBindings.findChildViewById(rootView, id);
            if (btnSearchText == null) {
                break missingId;
            }

            return new FastSearchButtonSearchBinding((LinearLayout) rootView, btnSearch,
                    btnSearchText);
        }
        // id can only hold btnSearchText here, the sole lookup in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
