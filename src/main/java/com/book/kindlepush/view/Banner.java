/*
 * Shows a list of remote images in a ViewPager that wraps around both ways. setNetImage builds
 * count + 2 pages with a wrap copy at each end. A page-change listener jumps from a copy to its
 * original once scrolling settles, and a self-reposting runnable on the main looper advances one
 * page every INTERVAL. play restarts that runnable whenever auto play, the picture count or window
 * attachment changes, and detaching stops it.
 */
package com.book.kindlepush.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.book.kindlepush.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless image pager. The pages are [last, 1..n, first], and the pager jumps from a copy to its
 * original once a swipe settles, so picture k is at index k and clicks report k (1-based).
 */
public class Banner extends FrameLayout {
    /**
     * In milliseconds: one page every 3 seconds.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    /**
     * Bound to the main looper, so next always runs on the UI thread where the pager lives.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The number of real pictures; pages hold count + 2 views when count > 0.
     */
    private int count;
    private boolean autoPlay = true;
    private AdapterView.OnItemClickListener itemClick;

    /**
     * Each run moves one page forward and schedules itself again, so the chain only stops through
     * removeCallbacks.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // From the last real picture (index count) this goes to the first-picture copy at
            // count + 1, and the idle jump then moves it to 1.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumps happen only once scrolling settles, so the swipe animation finishes on the
                // copy and the switch without animation is not visible.
                if (state != ViewPager.SCROLL_STATE_IDLE)
                    return;
                int item = pager.getCurrentItem();
                // Index 0 shows the last picture, so the pager moves to its original at count;
                // index count + 1 moves to 1.
                if (item == 0)
                    pager.setCurrentItem(count, false);
                else if (item == count + 1)
                    pager.setCurrentItem(1, false);
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Calls play so the change takes effect now, starting or stopping the timer.
        play();
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        itemClick = listener;
    }

    /** Replaces the pages with one ImageView per url and shows the first. */
    public void setNetImage(List<String> urls) {
        // Recorded before the loop because the position formula and the page listener both use it.
        count = urls.size();
        final List<View> pages = new ArrayList<>();
        // With an empty list no pages are built, which also keeps the modulo below from dividing
        // by zero.
        for (int i = 0; count > 0 && i < count + 2; i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Copies report the position of the picture they show.
            final int position = (i + count - 1) % count + 1;
            // position is 1-based, so the url index is one less.
            ImageLoader.load(urls.get(position - 1), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null)
                        itemClick.onItemClick(null, v, position, position);
                }
            });
            pages.add(page);
        }
        // The adapter hands out the prebuilt views and does not create new ones, so each page
        // keeps its loaded image.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Index 1 is the first real picture; the move is not animated.
        pager.setCurrentItem(1, false);
        play();
    }

    /** Restarts the timer if auto play is on and there is more than one picture. */
    private void play() {
        // Removed first so there is never more than one pending chain, however often play is
        // called.
        handler.removeCallbacks(next);
        // A single picture never auto-advances, though its two wrap copies still make it
        // swipeable.
        if (autoPlay && count > 1)
            handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer that onDetachedFromWindow stopped.
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep posting while the view is off screen.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
