package com.dalribex.illegal.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a live List<T>. getData() returns that list itself, so callers may change it
 * and then call notifyDataSetChanged().
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	private List<T> mData = new ArrayList<T>();

	public BaseAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	/**
	 * @return null when position is out of range (e.g. -1 for a list header row)
	 */
	@Override
	public T getItem(int position) {
		if (position < 0 || position >= mData.size()) {
			return null;
		}
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getData() {
		return mData;
	}

	public void addAllData(Collection<? extends T> data) {
		if (data != null) {
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clearData() {
		mData.clear();
		notifyDataSetChanged();
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
}
