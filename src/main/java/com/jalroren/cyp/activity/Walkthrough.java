/*
 * Shows a swipeable row of walkthrough images with a dot indicator, and a Get Started button that
 * moves on to sign-in. initializeView turns the imageIDs array into WalkthroughDataModel items and
 * gives them to a WalkThroughAdapter on the ViewPager. It then binds the CirclePageIndicator to
 * that pager so the indicator follows page changes.
 */
package com.jalroren.cyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.jalroren.cyp.R;
import com.jalroren.cyp.adapter.CirclePageIndicator;
import com.jalroren.cyp.adapter.WalkThroughAdapter;
import com.jalroren.cyp.model.WalkthroughDataModel;

import java.util.ArrayList;

/**
 * This class will used for walkthrough view pager and
 * it walkthrough items.
 *
 */

public class Walkthrough extends BaseActivity {

    private ViewPager viewPagerWalkthrough;
    private WalkThroughAdapter viewPagerAdapter;
    private ArrayList<WalkthroughDataModel> walkthroughDataList;
    private CirclePageIndicator circlePageIndicator;
    private Button buttonGetStart;
    private ButtonClickHandler buttonClickHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walkthrough_layout);
        initializeView();
    }

    @Override
    protected void initializeView() {

        buttonClickHandler = new ButtonClickHandler();
        buttonGetStart = (Button) findViewById(R.id.buttonGetStart);
        buttonGetStart.setOnClickListener(buttonClickHandler);

        viewPagerWalkthrough = (ViewPager) findViewById(R.id.viewPagerWalkthrough);

        // The list must exist before the adapter is built, since the adapter's page count comes
        // from it.
        walkthroughDataList = prepareWalkThroughItemList();

        viewPagerAdapter = new WalkThroughAdapter(this, walkthroughDataList);
        viewPagerWalkthrough.setAdapter(viewPagerAdapter);

        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circlePageIndicator);
        circlePageIndicator.setViewPager(viewPagerWalkthrough);
        // setSaveEnabled(false) stops Android from saving and restoring the indicator view's own
        // state when the activity is recreated.
        circlePageIndicator.setSaveEnabled(false);
    }


    /**
     * Below images are used to prepare walkthrough list.
     */
    private int[] imageIDs = {
            R.mipmap.wlk0, R.mipmap.wlk1,
            R.mipmap.wlk2, R.mipmap.wlk3,
            R.mipmap.wlk4, R.mipmap.wlk5
    };

    /**
     * This method will used to prepare walkthrough list.
     *
     * @return ArrayList of walkthrough data model.
     */
    private ArrayList<WalkthroughDataModel> prepareWalkThroughItemList() {
        ArrayList<WalkthroughDataModel> walkthroughDataModel = new ArrayList<WalkthroughDataModel>();

        // One page per array entry, in array order, so the six images give six pages, from wlk0 to
        // wlk5.
        int numWalkThroughItems = imageIDs.length;

        for( int i = 0; i < numWalkThroughItems; i++ ){
            WalkthroughDataModel walkThroughItem = new WalkthroughDataModel();
            // Only the drawable resource id is stored; WalkThroughAdapter loads the image when it
            // creates the page.
            walkThroughItem.setImageId(imageIDs[i]);
            walkthroughDataModel.add(walkThroughItem);

        }
        return walkthroughDataModel;
    }

    /**
     * This method will take care of all click event of views.
     */
    private class ButtonClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            int id = view.getId();
            switch (id) {
                // Only the Get Started button id is handled; any other id does nothing.
                case R.id.buttonGetStart:
                    handleButtonGetStart();
                    break;
            }
        }
    }

    private void handleButtonGetStart() {
        Intent intent = new Intent(Walkthrough.this, SignInActivity.class);
        startActivity(intent);
        // Sign-in is started first and then closeActivity is called on this screen.
        closeActivity();
    }

}
