/*
 * A TextView that shows the pta_home_link string resource rendered from HTML and, when tapped,
 * asks a PtaNavigator to navigateToPta using the view's own context.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvoria.lantevex.lantevex.R;
import com.zalsafen.lantevex.pta.insert.view.navigator.PtaNavigator;

import org.koin.java.KoinJavaComponent;

@SuppressLint("AppCompatCustomView")
public class LinkGoPTA extends TextView {

    public LinkGoPTA(Context context, AttributeSet attrs) {
        super(context, attrs);
        createAction();
        setText();
    }

    private void setText() {
        // Html.fromHtml turns the resource's markup into styled spans, which the inherited
        // setText(CharSequence) then displays.
        Spanned text = Html.fromHtml(getResources().getString(R.string.pta_home_link));

        setText(text);
    }

    private void createAction() {
        setOnClickListener(v -> goPTA());
    }

    private void goPTA() {
        // The navigator is resolved from Koin on each click rather than kept in a field.
        PtaNavigator ptaNavigator = KoinJavaComponent.get(PtaNavigator.class);
        ptaNavigator.navigateToPta(getContext());
    }
}
