/*
 * Shows a list of yoga entries built from two parallel string-array resources, and opens the
 * chosen entry's link in another app with an ACTION_VIEW intent. onCreateView inflates the layout
 * and calls initializeView, which builds the item list and gives that same list to the adapter.
 * onItemClick then reads the list by click position and records the entry's name in
 * PersistentManager before starting the intent. onAttach sets the host's title and expects the
 * host context to be a BaseActivity.
 */
package com.jalroren.cyp.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.activity.BaseActivity;
import com.jalroren.cyp.adapter.CustomListAdapter;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.model.YogaListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YogaListFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
	private ListView			listView;

	/**
	 * Filled by prepareYogaList and shared with the adapter, so a row's click position is also its
	 * index here.
	 */
	private List<YogaListItem>	yogaListItems;

	private CustomListAdapter	customListAdapter;

	public static YogaListFragment newInstance()
	{
		return new YogaListFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View viewRoot = inflater.inflate(R.layout.yoga_list_fragment, container, false);
		initializeView(viewRoot);
		return viewRoot;
	}

	@Override
	public void onAttach(Context context)
	{
		// The title call that follows casts the context, which throws ClassCastException if the
		// host is not a BaseActivity.
		super.onAttach(context);
		((BaseActivity) context).setTitle("Yoga");
	}

	private void initializeView(View viewRoot)
	{
		listView = (ListView) viewRoot.findViewById(R.id.listView);
		List<YogaListItem> itemsLists = prepareYogaList();
		customListAdapter = new CustomListAdapter(getActivity(), itemsLists);
		listView.setAdapter(customListAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Pairs the name and link arrays by index, and takes the count from the link array, so the
	 * name array must hold at least as many entries; for example, 3 links give 3 items, with name
	 * i joined to link i.
	 */
	private List<YogaListItem> prepareYogaList()
	{
		yogaListItems = new ArrayList<YogaListItem>();
		List<String> name = Arrays.asList(getResources().getStringArray(R.array.array_yoga_name));
		List<String> links = Arrays.asList(getResources().getStringArray(R.array.array_yoga_link));
		int size = links.size();
		for (int i = 0; i < size; i++)
		{
			YogaListItem yogaListItem = new YogaListItem();
			yogaListItem.setYogaName(name.get(i));
			yogaListItem.setYogaYoutubeURL(links.get(i));
			yogaListItems.add(yogaListItem);
		}
		return yogaListItems;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		YogaListItem yogaListItem = yogaListItems.get(position);
		// Stored before leaving the app; PersistentManager.getCurrentActivity reads it back and
		// otherwise falls back to the first name in the same array.
		PersistentManager.setCurrentActivityName(yogaListItem.getYogaName());
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(yogaListItem.getYogaYoutubeURL()));
		intent.putExtra("force_fullscreen", true);
		startActivity(intent);
	}
}
