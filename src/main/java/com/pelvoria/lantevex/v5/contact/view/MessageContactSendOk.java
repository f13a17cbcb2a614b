/*
 * A view that shows its layout, waits VISIBLE_MILLIS, then animates its height down to zero and
 * hides itself.
 */
package com.pelvoria.lantevex.v5.contact.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;

/**
 * Confirmation that the contact message was sent. activateCollapseView shows it, then folds it away
 * after a few seconds.
 */
public class MessageContactSendOk extends LinearLayout {

	private static final long VISIBLE_MILLIS = 3000;
	private static final long COLLAPSE_MILLIS = 400;

	public MessageContactSendOk(Context context) {
		super(context);
		createView(context);
	}

	public MessageContactSendOk(Context context, AttributeSet attrs) {
		super(context, attrs);
		createView(context);
	}

	private void createView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.message_contact_send_ok, this, true);
	}

	public void activateCollapseView() {
		setVisibility(VISIBLE);
		// new Handler() binds to the calling thread's Looper, so activateCollapseView must be
		// called from a thread that has one, such as the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The height is read when the collapse starts, three seconds later, so it is the
				// laid-out size.
				final int startHeight = getHeight();
				// Keeps the layout parameter (for example WRAP_CONTENT) to restore at the end, so
				// the next call shows the view at full size.
				final int originalHeight = getLayoutParams().height;
				Animation collapse = new Animation() {
					@Override
					protected void applyTransformation(float interpolatedTime, Transformation t) {
						// The height shrinks linearly with time: starting from 120 px, the halfway
						// point gives 60.
						getLayoutParams().height = (int) (startHeight * (1 - interpolatedTime));
						if (interpolatedTime >= 1) {
							setVisibility(GONE);
							getLayoutParams().height = originalHeight;
						}
						requestLayout();
					}
				};
				collapse.setDuration(COLLAPSE_MILLIS);
				startAnimation(collapse);
			}
		}, VISIBLE_MILLIS);
	}
}
