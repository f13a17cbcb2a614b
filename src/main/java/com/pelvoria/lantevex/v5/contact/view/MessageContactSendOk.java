package com.pelvoria.lantevex.v5.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.pelvoria.lantevex.R;

/**
 * The "contact sent" confirmation above the contact form and the suggested ads list (written from
 * its callers, v3 Contact and HeaderSuggestedAdsHolder). activateCollapseView shows it for a while
 * and then folds it to zero height; clearAnimation stops the fold.
 */
public class MessageContactSendOk extends TextView {

    private static final long SHOWN_MILLIS = 3000;
    private static final long COLLAPSE_MILLIS = 300;

    public MessageContactSendOk(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.contact_send_ok);
    }

    public void activateCollapseView() {
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        final int shownHeight = getMeasuredHeight();
        Animation collapse = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                getLayoutParams().height = (int) (shownHeight * (1 - interpolatedTime));
                requestLayout();
            }
        };
        collapse.setStartOffset(SHOWN_MILLIS);
        collapse.setDuration(COLLAPSE_MILLIS);
        startAnimation(collapse);
    }
}
