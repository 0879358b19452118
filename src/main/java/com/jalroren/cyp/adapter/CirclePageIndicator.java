/*
 * Draws the pager's page dots and keeps the highlighted dot in step with the pager. setViewPager
 * must run before setCurrentItem, because it is the only place viewPager is assigned. It registers
 * this view as the pager's page-change listener and reads the pager's current page. From then on,
 * onPageSelected updates currentPage and redraws, and onDraw reads the page count from the adapter
 * on every pass. Each pager event is also passed on to the single optional listener given to
 * setOnPageChangeListener.
 */
package com.jalroren.cyp.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of the bound ViewPager, the current page's dot filled in the primary
 * colour and the others in grey, and follows the pager as its page changes.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCurrentPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp converted to pixels; for example, a density of 2.0 gives a radius of
        // 8 px.
        radius = 4 * getResources().getDisplayMetrics().density;
        paintPage.setStyle(Paint.Style.FILL);
        paintPage.setColor(Color.LTGRAY);
        paintCurrentPage.setStyle(Paint.Style.FILL);
        paintCurrentPage.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a pager with an adapter is bound, the view draws nothing at all.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float spacing = radius * 3;
        // Dot centres are 3 radii apart, and the row is centred on the view's width. For example,
        // with radius 8, six pages and width 300, spacing is 24, the span is 5 × 24 = 120 and left
        // is 90, so the centres fall at 90, 114, and so on up to 210. With zero pages the loop
        // draws nothing.
        float left = (getWidth() - (count - 1) * spacing) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, centerY, radius, i == currentPage ? paintCurrentPage : paintPage);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager so it no longer moves this indicator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's own page so the first draw highlights the right dot.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Moves the pager and also sets currentPage directly, so the highlight follows the
        // requested item.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is held; a later call replaces the earlier one.
        onPageChangeListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only a redraw is needed, because onDraw reads the adapter's count afresh each time.
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page is the only event that changes which dot is highlighted; scroll
        // progress is forwarded but not drawn.
        currentPage = position;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
