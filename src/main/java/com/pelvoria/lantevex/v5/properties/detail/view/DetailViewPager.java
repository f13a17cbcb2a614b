/*
 * A ViewPager that reports page changes, taps and drag direction to an optional delegate.
 * Selecting a page stores its zero-based index and reports it one-based. A finger down starts a
 * 300 ms timer that reports a click on the stored index unless a cancel or a drag past 30 pixels
 * removes it; lifting the finger does not remove it. Horizontal drags stop the parent from
 * intercepting touches, while vertical drags and lifts let it intercept again.
 */
package com.pelvoria.lantevex.v5.properties.detail.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DetailViewPager extends ViewPager {
    /**
     * Zero-based index of the last selected page, read when the click timer fires rather than at
     * the finger down.
     */
    private int mediaIndex = 0;
    private Handler myHandler = new Handler();
    /**
     * May stay null; every callback checks for that first.
     */
    public DetailViewPagerDelegate delegate;

    public DetailViewPager(Context context) {
        super(context);
        createMethodsViewPager();
    }

    public DetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        createMethodsViewPager();
    }

    private void createMethodsViewPager() {
        createOnPageListener();
        createOnTouchListener();
    }

    private void createOnPageListener() {
        this.setOnPageChangeListener(new SimpleOnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageSelected(final int position) {
                mediaIndex = position;
                if (delegate != null) {
                    // The delegate gets a one-based position, so selecting page 0 reports 1.
                    delegate.changePhoto(position + 1);
                }
            }
        });
    }

    private void createOnTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {
            // Pixels in raw screen coordinates that a finger must move along the dominant axis to
            // count as a drag.
            int dragthreshold = 30;
            int downY;
            int downX;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        myHandler.postDelayed(ClickImage, 300);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        myHandler.removeCallbacks(ClickImage);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (delegate != null) {
                            delegate.viewPagerMove(false);
                        }
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Down at (100,200) then move to (140,210) gives dx 40, dy 10: horizontal,
                        // so the click is cancelled and the parent is blocked. A move to (105,240)
                        // gives dy 40, dx 5: vertical, so the parent may scroll. Equal distances,
                        // or both at 30 or less, change nothing and the timer keeps running.
                        int distanceX = Math.abs((int) event.getRawX() - downX);
                        int distanceY = Math.abs((int) event.getRawY() - downY);
                        if (distanceY > distanceX && distanceY > dragthreshold) {
                            myHandler.removeCallbacks(ClickImage);
                            getParent().requestDisallowInterceptTouchEvent(false);
                            if (delegate != null) {
                                delegate.viewPagerMove(true);
                            }
                        } else if (distanceX > distanceY && distanceX > dragthreshold) {
                            myHandler.removeCallbacks(ClickImage);
                            getParent().requestDisallowInterceptTouchEvent(true);
                            if (delegate != null) {
                                delegate.viewPagerMove(false);
                            }
                        }
                        break;
                }
                // Returning false leaves every event to the ViewPager's own handling, so paging
                // still works.
                return false;
            }
        });
    }

    private Runnable ClickImage = () -> {
        if (delegate != null) {
            delegate.onImageClick(mediaIndex);
        }
    };

    /**
     * Receives taps with the page index, drag direction (true for vertical) and the one-based
     * selected page.
     */
    public interface DetailViewPagerDelegate {
        void onImageClick(int selecteDetailIndex);

        void viewPagerMove(Boolean move);

        void changePhoto(int photoPosition);
    }
}
