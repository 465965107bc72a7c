/*
 * Backs an expandable city list in which group i is the name mGroups.get(i) and its children are
 * the cities stored under key i in mChildren. Group rows use the platform expandable-list layout
 * and child rows the plain one-line layout. Both set only their text, so a reused row just
 * receives new text. Ids are plain positions and are declared unstable, so the list does not rely
 * on them to track items when the data changes.
 */
package com.eltebex.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * City picker: the groups (hot cities first, then provinces) and, keyed by group position, their
 * cities. A group without an entry in the map has no children.
 */
public class ChooseCitiesAdapter extends BaseExpandableListAdapter {

	private ArrayList<String> mGroups;
	private HashMap<Integer, ArrayList<String>> mChildren;
	private LayoutInflater mInflater;
	private Context mContext;

	public ChooseCitiesAdapter(ArrayList<String> groups, HashMap<Integer, ArrayList<String>> children,
			Context context) {
		this.mGroups = groups;
		this.mChildren = children;
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// groupPosition is autoboxed to an Integer key, and a missing key gives null, which counts
		// as zero children. For example, with groups [hot, Guangdong] and only key 1 filled, group
		// 0 shows no children.
		ArrayList<String> cities = mChildren.get(groupPosition);
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Precondition: the group must have an entry in the map, which holds for every child that
		// getChildrenCount has counted.
		return mChildren.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so they are unique only when taken together with
		// the group id.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Any recycled view can be reused as it is, since every group row uses the same layout
			// and only its text changes.
			convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(mGroups.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Child rows use a different layout from group rows, so the list keeps the two kinds
			// of view apart when it recycles them.
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1))
				.setText(mChildren.get(groupPosition).get(childPosition));
		return convertView;
	}

	// 城市可以点击
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
