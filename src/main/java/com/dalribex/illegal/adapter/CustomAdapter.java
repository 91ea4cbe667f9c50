/*
 * Feeds a sectioned city list to a PinnedHeaderListView, drawing each ProvinceModel as one of
 * three row layouts chosen by its code: a grid built from the shared Constants.bufferList, a grid
 * of the item's own child models, or a single city name. A row shows a section title when its
 * title differs from the row above, and the same comparison with the next row sets the pinned
 * header's state. Both grids write to Constants.bufferList: a tap in the first removes a city, a
 * tap in the second adds one, and each change calls notifyDataSetChanged so the first grid is
 * rebuilt.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.AutoGridView;
import com.dalribex.illegal.base.widget.PinnedHeaderListView;
import com.dalribex.illegal.http.response.ProvinceModel;
import com.dalribex.illegal.utils.ListUtil;

import java.util.List;

public class CustomAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private Context mContext;
	private List<ProvinceModel> mData;
	private LayoutInflater mLayoutInflater;
	/**
	 * Row layout keys from getItemViewType: code -1 gives TYPE_A, code 0 gives TYPE_B, any other
	 * code TYPE_C; they must stay within 0..2 because getViewTypeCount reports 3.
	 */
	private final int TYPE_A = 0;
	private final int TYPE_B = 1;
	private final int TYPE_C = 2;
	

	public CustomAdapter(Context context, List<ProvinceModel> data) {
		this.mContext = context;
		this.mData = data;
		mLayoutInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getViewTypeCount() {
		return 3;// 设置显示的layout数目为3
	}

	@Override
	public int getItemViewType(int position) {
		// Requires a position below getCount, since getItem yields null past the end and mode is
		// dereferenced.
		ProvinceModel mode = (ProvinceModel) getItem(position);
		return mode.getCode() == -1 ? TYPE_A : mode.getCode() == 0 ? TYPE_B
				: TYPE_C;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// key starts as the item's type and, for a recycled view, is replaced below by the holder
		// type found in its tag.
		int key = getItemViewType(position);
		// A new row inflates the layout for its type and keeps the matching holder as the view's
		// tag so the view can be rebound later.
		if (convertView == null) {
			switch (key) {
			case TYPE_A:
				convertView = mLayoutInflater.inflate(
						R.layout.activity_us_city_list_item_layout, null);
				SelViewHolder selectedViewHolder = new SelViewHolder(convertView);
				convertView.setTag(selectedViewHolder);
				break;
			case TYPE_B:
				convertView = mLayoutInflater.inflate(
						R.layout.activity_hot_city_list_item_layout, null);
				HotViewHolder hotViewHolder = new HotViewHolder(convertView);
				convertView.setTag(hotViewHolder);
				break;

			case TYPE_C:
				convertView = mLayoutInflater.inflate(
						R.layout.activity_city_list_item_layout, null);
				ViewHolder viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
				break;
			}
		} else {
			// A recycled view keeps the layout it was built with, so reading the holder class from
			// the tag keeps the cast below matched to that layout.
			if (convertView.getTag() instanceof SelViewHolder) {
				key = TYPE_A;
			} else if (convertView.getTag() instanceof HotViewHolder) {
				key = TYPE_B;
			} else if (convertView.getTag() instanceof ViewHolder) {
				key = TYPE_C;
			}
		}
		ProvinceModel itemEntity;
		switch (key) {
		case TYPE_A:
			final SelViewHolder selectedViewHolder = (SelViewHolder) convertView
					.getTag();
			// selList is read from the shared buffer on every bind, so the grid shows the buffer
			// as it stands at that moment.
			final ProvinceModel selMode = (ProvinceModel) getItem(position);
			final List<ProvinceModel> selList = ListUtil
					.iteratorMap(Constants.bufferList);
			// The grid is hidden only when the list is non-null and empty.
			if(selList!=null && selList.size()<=0){
				selectedViewHolder.cityGrid.setVisibility(View.GONE);
			}else{
				selectedViewHolder.cityGrid.setVisibility(View.VISIBLE);
				// A new grid adapter is built on each bind, with the integer 1 where the other
				// grid passes 0, and is filled with the buffered cities.
				final SelectCityGridViewAdapter selAdapter = new SelectCityGridViewAdapter(
						mContext, 1,selectedViewHolder.cityGrid);
				selAdapter.addAllData(selList);
				selectedViewHolder.cityGrid.setAdapter(selAdapter);
				// Width matches the parent and height wraps the grid content; this is set again on
				// each bind.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				selectedViewHolder.cityGrid.setLayoutParams(params);
				selectedViewHolder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						
						// Removal happens in two places, the buffer entry keyed by the city's code
						// and the grid adapter's own list; the item is read before either list
						// changes, so both lines refer to the same city.
						Constants.bufferList.remove(((ProvinceModel)selAdapter.getItem(position)).getCityCode());
						selAdapter.getData().remove(selAdapter.getItem(position));
						// Rebinding the outer list rebuilds this grid from the buffer as it now
						// stands.
						notifyDataSetChanged();
						
					}});
				selAdapter.notifyDataSetChanged();
			}

			// A title shows on the first row and wherever the title changes from the row above.
			if (needTitle(position)) {
				selectedViewHolder.title.setText(selMode.getTitil());
				selectedViewHolder.title.setVisibility(View.VISIBLE);
			} else {
				selectedViewHolder.title.setVisibility(View.GONE);
			}

			break;
		case TYPE_B:
			HotViewHolder hotViewHolder = (HotViewHolder) convertView.getTag();
			ProvinceModel hotMode = (ProvinceModel) getItem(position);
			// This grid lists the row's own child models, not the buffer.
			final List<ProvinceModel> hotList = hotMode.getMyModel();
			final HotCityGridViewAdapter adapter = new HotCityGridViewAdapter(
					mContext, 0,hotViewHolder.cityGrid);
			adapter.addAllData(hotList);
			hotViewHolder.cityGrid.setAdapter(adapter);
			LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			hotViewHolder.cityGrid.setLayoutParams(hotParams);
			hotViewHolder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// At most five cities: with four buffered, a tap adds the fifth, and any later
					// tap only shows a tip until one is removed.
					if(Constants.bufferList.size()==5){
						Toast.makeText(mContext, R.string.add_city_tip, Toast.LENGTH_LONG).show();
						return;
					}
					ProvinceModel mode = (ProvinceModel) adapter.getItem(position);
					// A city already buffered under the same city code is refused with a different
					// tip, so each code appears once.
					if(Constants.bufferList.get(mode.getCityCode())!=null){
						Toast.makeText(mContext, R.string.add_city_exce_tip, Toast.LENGTH_LONG).show();
						return;
					}
					// After the put, the outer list rebinds, rebuilding the selected grid, and a
					// local broadcast with a fixed action is sent within the app.
					Constants.bufferList.put(mode.getCityCode(), mode);
					CustomAdapter.this.notifyDataSetChanged();
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.illegal.lebao.action_close_activty"));
				}
			});
			if (needTitle(position)) {
				hotViewHolder.title.setText(hotMode.getTitil());
				hotViewHolder.title.setVisibility(View.VISIBLE);
			} else {
				hotViewHolder.title.setVisibility(View.GONE);
			}
			break;

		case TYPE_C:
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			itemEntity = (ProvinceModel) getItem(position);
			viewHolder.content.setText(itemEntity.getCityName());
			if (needTitle(position)) {
				viewHolder.title.setText(itemEntity.getTitil());
				viewHolder.titleLinear.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleLinear.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past getCount give null; isMove relies on this at the last row.
		return (mData != null && position < getCount()) ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow an item when the data changes.
		return position;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Other list types ignore scrolling.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Holder for a plain city row: the title row, its text and the city name.
	 */
	class ViewHolder {

		@InjectView(R.id.title_linear)
		LinearLayout titleLinear;
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.city_name)
		TextView content;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	/**
	 * Holds the same views as SelViewHolder, but getView tells recycled rows apart by holder
	 * class, so the two classes must stay distinct.
	 */
	class HotViewHolder {
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.hot_city_grid)
		AutoGridView cityGrid;

		public HotViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

	class SelViewHolder {
		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.hot_city_grid)
		AutoGridView cityGrid;

		public SelViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 0: hidden, 1: shown, 2: pushed up by the next section
		if (getCount() == 0 || position < 0) {
			return 0;
		}
		// State 2 when the next row starts a new section, else 1: with titles A, A, B, position 1
		// gives 2 and position 0 gives 1.
		return isMove(position) ? 2
				: 1;
	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		// An empty title leaves the header's text unchanged.
		ProvinceModel itemEntity = (ProvinceModel) getItem(position);
		String headerValue = itemEntity.getTitil();
		if (!TextUtils.isEmpty(headerValue)) {
			TextView headerTextView = (TextView) headerView
					.findViewById(R.id.header);
			headerTextView.setText(headerValue);
		}
	}
	/**
	 * 判断是否需要添加标题
	 */
	private boolean needTitle(int position) {
		// Row 0 always opens a section.
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		ProvinceModel currentEntity = (ProvinceModel) getItem(position);
		ProvinceModel previousEntity = (ProvinceModel) getItem(position - 1);
		// A missing neighbour or a null title on either side shows no title.
		if (null == currentEntity || null == previousEntity) {
			return false;
		}
		String currentTitle = currentEntity.getTitil();
		String previousTitle = previousEntity.getTitil();
		if (null == previousTitle || null == currentTitle) {
			return false;
		}
		// Equal titles mean the same section: titles A, A, B give titles at rows 0 and 2 only.
		if (currentTitle.equals(previousTitle)) {
			return false;
		}
		return true;
	}
	/**
	 * 判断选中项是否和将要显示的项不相同
	 */
	private boolean isMove(int position) {
		// At the last row the next item is null, so the header is never pushed there.
		ProvinceModel currentEntity = (ProvinceModel) getItem(position);
		ProvinceModel nextEntity = (ProvinceModel) getItem(position + 1);
		if (null == currentEntity || null == nextEntity) {
			return false;
		}
		String currentTitle = currentEntity.getTitil();
		String nextTitle = nextEntity.getTitil();
		if (null == currentTitle || null == nextTitle) {
			return false;
		}
		if (currentTitle.equals(nextTitle)) {
			return false;
		}
		return true;
	}

}
