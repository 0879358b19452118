package com.jalroren.cyp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.adapter.CustomExpandableListAdapter;
import com.jalroren.cyp.fragment.AboutFragment;
import com.jalroren.cyp.fragment.DashboardFragment;
import com.jalroren.cyp.fragment.GuidelinesFragment;
import com.jalroren.cyp.fragment.ManageAccountFragment;
import com.jalroren.cyp.fragment.WalkthroughFragment;
import com.jalroren.cyp.fragment.YogaListFragment;
import com.jalroren.cyp.listener.FragmentToActivityListener;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.UIUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * {@link NavDrawerActivity} is base class to display HOME screen , has navigation drawer
 * 
 * This class uses layout with resource id {@link R.layout#nav_drawer_activity_layout}
 * 
 */
public class NavDrawerActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupExpandListener, FragmentToActivityListener {
 
	private DrawerLayout drawerLayout; // instance variable to hold drawer layout object
	private ActionBarDrawerToggle actionBarDrawerToggle; // object of class ActionBarDrawerToggle to add indicator in app bar
	private ExpandableListView expandableListView; // instance variable to hold expandable list view object
	private HashMap<String, List<String>> hashMapHeaderChild; // instance variable to hold HashMap object
	private List<String> listHeaders; //instance variable to hold List<String> for header view of drawer
	private TextView textViewName; // instance variable to hold TextView object which display user name 
	private ImageView imageViewUserImage; // instance variable to hold ImageView object which display user image 
	private View headerView; // instance variable to hold View of drawer header
	private int previousListGroupPosition; // instance variable to hold previous list position in drawer
	private CustomExpandableListAdapter customExpandableListAdapter; // instance variable to set custom adapter

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_drawer_activity_layout);
		initializeView();
	}

	@Override
	protected void initializeView() {
		// Order matters here. The data has to be prepared before the adapter is built, and
		// setHeader must add the header view before setAdapter is called on the list.
		initializeToolBar();
		expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

		// to prepare data for item from drawer layout
		prepareDataList();

		// adapter intilization
		customExpandableListAdapter = new CustomExpandableListAdapter(this, listHeaders, hashMapHeaderChild);

		// to set heade value for expandable list view
		setHeader();

		// to set adapter
		expandableListView.setAdapter(customExpandableListAdapter);

		// to set on child click listener
		expandableListView.setOnChildClickListener(this);

		// to set on group expand listener
		expandableListView.setOnGroupExpandListener(this);

		//to initialize and attach ActionBarDrawerToggle to show drawer controller in action bar
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
		// to synchronize drawer controller with drawer state
		actionBarDrawerToggle.syncState();
		// to set Drawer Listener of drawer layout
		drawerLayout.setDrawerListener(actionBarDrawerToggle);

		// to show the dashboard fragment by default
		showFragment(AppConstant.POSITION_DASHBOARD);
	}

	/**
	 * To prepare data list of items for navigation drawer
	 * */
	private void prepareDataList() {
		hashMapHeaderChild = new HashMap<>();
		listHeaders = Arrays.asList(getResources().getStringArray(R.array.array_drawer_list_items_heading));

		// Adding child data
		List<String> arrayFitcareChild = Arrays.asList(getResources().getStringArray(R.array.array_drawer_fitcare_child));
		// Only the first heading has children. All other groups are leaves that act on expand
		// through onGroupExpand.
		hashMapHeaderChild.put(listHeaders.get(0), arrayFitcareChild);
	}

	/**
	 * To add header view over drawer
	 * */
	private void setHeader() {
		if (expandableListView != null) {
			// to inflate layout xml which will be displayed as NavDrawerActivity
			// header
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			//to inflate drawer_header_layout xml
			headerView = inflater.inflate(R.layout.drawer_header_layout, expandableListView, false);

			//to initialize TextView and ImageView
			textViewName = (TextView) headerView.findViewById(R.id.textViewName);
			imageViewUserImage = (ImageView) headerView.findViewById(R.id.imageViewUserImage);

			// to add header view in expandable list view
			expandableListView.addHeaderView(headerView);
			// This is overridden in onWindowFocusChanged once the list has a real width.
			expandableListView.setIndicatorBounds(10, 10);
			// set header values
			setHeaderValue();
		}
	}
	
	/**
	 * To set header values
	 * */
	public void setHeaderValue(){
		if (textViewName != null && imageViewUserImage != null) {
			imageViewUserImage.setImageResource(R.mipmap.ic_launcher);
			textViewName.setText(PersistentManager.getUserName());
		}
	}

	/**
	 * To add fragment on frame layout
	 * 
	 * @param fragment
	 *            , the object which display a particular UI
	 * */
	private void addFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(R.id.frameLayoutFragmentContainer, fragment,
				fragment.getClass().getSimpleName());
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * To replace fragment on frame layout
	 * 
	 * @param fragment
	 *            , the object which display a particular UI
	 * */
	private void replaceFragment(Fragment fragment) {
		// No fragment switch happens while a workout is in progress; a toast explains why instead.
		if(!PersistentManager.isWorkoutInProgress()){
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.frameLayoutFragmentContainer,
					fragment, fragment.getClass().getSimpleName());
			// Pops the back stack so fragments added with addFragment do not stay behind the
			// replaced one.
			fragmentManager.popBackStack();
			fragmentTransaction.commit();
		}
		else{
			UIUtil.showToastNotification(this, getString(R.string.yoga_progress_msg));
		}
		
	}

	/**
	 * To remove fragment on frame layout
	 * 
	 * @param fragmentTag
	 *            , the tag of the fragment to be removed
	 * */
	private void removeFragment(String fragmentTag) {
		FragmentManager fragManager = getSupportFragmentManager();
		Fragment fragment = fragManager.findFragmentByTag(fragmentTag);
		if (fragment != null) {
			FragmentTransaction fragTransaction = fragManager
					.beginTransaction();
			fragTransaction.remove(fragment);
			fragTransaction.commit();
			fragManager.popBackStack();
		}
	}

	/**
	 * This method display required fragment based on current item id
	 * 
	 * @param position
	 *            , to track which fragment to show
	 * */
	private void showFragment(int position) {
		// Positions match the drawer heading order. The meditation position opens an external
		// video with ACTION_VIEW instead of showing a fragment.
		switch (position) {
		case AppConstant.POSITION_ACCOUNT:
			Fragment fragment =  ManageAccountFragment.newInstance();
            replaceFragment(fragment);
			break;
			
		case AppConstant.POSITION_GUIDELINES:
			fragment = GuidelinesFragment.newInstance();
			replaceFragment(fragment);
			break;
		
		case AppConstant.POSITION_WALKTHROUGH:
			fragment = WalkthroughFragment.newInstance();
			replaceFragment(fragment);
			break;
			
		case AppConstant.POSITION_DASHBOARD:
			fragment = DashboardFragment.newInstance();
			replaceFragment(fragment);
			break;
			
		case AppConstant.POSITION_YOGA:
			fragment = YogaListFragment.newInstance();
			replaceFragment(fragment);
			break;
			
		case AppConstant.POSITION_MEDITATION:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=ydNFApPbwoY"));
			intent.putExtra("force_fullscreen", true);
			startActivity(intent);
			break;
		
		case AppConstant.POSITION_ABOUT:
			fragment = AboutFragment.newInstance();
			replaceFragment(fragment);
			break;
		}
		// The account position is reached from a child click, and onChildClick closes the drawer
		// itself.
		if(position != AppConstant.POSITION_ACCOUNT){
			drawerLayout.closeDrawer(expandableListView);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the drawer, then returns to the dashboard from any other screen. It
		// blocks leaving while a workout is in progress, and only then exits.
		if(drawerLayout.isDrawerOpen(GravityCompat.START)){
			drawerLayout.closeDrawer(GravityCompat.START);
		} else if(!isFragmentVisible(DashboardFragment.class.getSimpleName())){
			showFragment(AppConstant.POSITION_DASHBOARD);
		}	else if(PersistentManager.isWorkoutInProgress()){
			UIUtil.showToastNotification(this, "A Workout is in progress. Please stop it before leaving.");
		} else{
			super.onBackPressed();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
		// Child positions 0 to 3 of group 0 open account management, history, settings and change
		// password. Any other child does nothing.
		if (groupPosition == 0) {
			switch (childPosition) {
				case 0:
					showFragment(AppConstant.POSITION_ACCOUNT);
					break;
				case 1:
					Intent intent = new Intent(this, HistoryActivity.class);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(this, SettingsActivity.class);
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(this, ChangePasswordActivity.class);
					startActivity(intent);
					break;


				default:
					break;
			}
		}
		drawerLayout.closeDrawer(expandableListView);
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Moves the group indicator to the right edge. Example: a width of 400 and an indicator of
		// 48 give bounds 352 to 400. SDK 18 and above use the layout-direction-aware call.
		Drawable drawable_groupIndicator = ResourcesCompat.getDrawable(getResources(), R.drawable.selector_expandable_list, getTheme());
		int drawable_width = drawable_groupIndicator.getMinimumWidth();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			expandableListView.setIndicatorBounds(expandableListView.getWidth() - drawable_width, expandableListView.getWidth());
		} else {
			expandableListView.setIndicatorBoundsRelative(expandableListView.getWidth() - drawable_width, expandableListView.getWidth());
		}
	}

	@Override
	public void onReplaceFragment(Fragment fragment) {
		setHeaderValue();
		replaceFragment(fragment);
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Keeps at most one group expanded by collapsing the one opened before. Group 0 only
		// expands; other groups switch the fragment at their own position.
		if (groupPosition != previousListGroupPosition) {
			expandableListView.collapseGroup(previousListGroupPosition);
			previousListGroupPosition = groupPosition;
		}
		if(groupPosition != 0){
			showFragment(groupPosition);
		}
	}

	/**
	 * A fragment that exists but is hidden counts as not visible. The tag is the class simple name
	 * given when the fragment was added or replaced.
	 */
	private boolean isFragmentVisible(String fragmentName){
		boolean isFragmentVisible = false;
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
		if(fragment != null && fragment.isVisible()){
			isFragmentVisible = true;
		}
		return isFragmentVisible;
	}
}
