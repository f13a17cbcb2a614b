/*
 * Connects RememberPasswordDialog's layout to the fragment through ButterKnife. bind looks up the
 * e-mail text field and the send button in source, stores the field on the target, and sends
 * button clicks to rememberPassword; unbind clears the field again.
 */
package com.pelvoria.lantevex.v5.account.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class RememberPasswordDialog$$ViewBinder<T extends RememberPasswordDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.RememberPasswordMail, "field 'textEditMail'");
        target.textEditMail = (TextView) finder.castView(view, R.id.RememberPasswordMail, "field 'textEditMail'");
        view = (View) finder.findRequiredView(source, R.id.RememberPasswordSend, "method 'rememberPassword'");
        // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a
        // double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rememberPassword();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.textEditMail = null;
    }
}
