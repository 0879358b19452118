/*
 * Pages through a list of WalkthroughDataModel items in a ViewPager, each page a walkthrough_item
 * layout showing the item's image resource. instantiateItem returns the page view itself as its
 * key object. That is why isViewFromObject is an identity check and destroyItem removes that same
 * object from the pager.
 */
package com.jalroren.cyp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalroren.cyp.R;
import com.jalroren.cyp.model.WalkthroughDataModel;
import com.jalroren.cyp.util.AppUtil;

import java.util.List;

/**
 * This class will used for managing WalkThrough items list.
 *
 */
public class WalkThroughAdapter extends PagerAdapter {

    Context context;
    List<WalkthroughDataModel> walkthroughData;

    public WalkThroughAdapter(Context context, List<WalkthroughDataModel> walkthroughData) {
        this.context = context;
        this.walkthroughData = walkthroughData;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false so the view is only measured against the container; it is added by
        // hand once the image is set.
        View itemView =
                inflater.inflate(R.layout.walkthrough_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewPager);
        WalkthroughDataModel walkThroughItem = walkthroughData.get(position);

        int drawableId = walkThroughItem.getImageId();

        // The page image comes from the drawable id stored in the item's model.
        imageView.setImageResource(drawableId);
        ((ViewPager) container).addView(itemView,0);
        return itemView;
    }

    @Override
    public int getCount() {
        // Reports no pages when the list is empty according to AppUtil.isCollectionEmpty, and
        // otherwise one page per item.
        return AppUtil.isCollectionEmpty(walkthroughData) ? 0 : walkthroughData.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view that instantiateItem returned as the key for that page.
        return view == object;
    }
}
