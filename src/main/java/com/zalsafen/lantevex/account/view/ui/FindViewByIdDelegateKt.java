/*
 * Static factory that wraps a view id in a new FindViewByIdDelegate typed by the caller.
 */
package com.zalsafen.lantevex.account.view.ui;

import android.view.View;

public final class FindViewByIdDelegateKt {

    public static final <T extends View> FindViewByIdDelegate<T> bindView(int id) {
        return new FindViewByIdDelegate<>(id);
    }
}
