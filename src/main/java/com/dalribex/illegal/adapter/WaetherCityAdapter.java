/*
 * Feeds a pinned-header city list with two row kinds: an item whose getCode() is 0 becomes a row
 * holding a grid of hot cities, and any other item becomes a single city-name row. A row shows a
 * section title at position 0 or when its title differs from the previous item's. The same titles
 * drive the floating header through getPinnedHeaderState and configurePinnedHeader, while onScroll
 * passes the first visible position to a PinnedHeaderListView. Tapping a hot-city cell sends a
 * local broadcast carrying that city's model.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.widget.AutoGridView;
import com.dalribex.illegal.base.widget.PinnedHeaderListView;
import com.dalribex.illegal.http.request.WeatherCityModel;

import java.util.List;

/**
 * 天气城市列表数据适配器
 * 
 */
public class WaetherCityAdapter extends BaseAdapter implements AbsListView.OnScrollListener,PinnedHeaderListView.PinnedHeaderAdapter{

	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * These values are also what getItemViewType returns, so they must stay within 0 to
	 * getViewTypeCount() - 1.
	 */
	private final int TYPE_A = 0;// A样式（热门城市网格）
	private final int TYPE_B = 1;// B样式（城市名称）
	/**
	 * Kept by reference, not copied, so the adapter reads the caller's list directly. getCount and
	 * getItem treat null as empty.
	 */
	private List<WeatherCityModel> mData; // 数据源

	public WaetherCityAdapter(Context pContext,
			List<WeatherCityModel> pData) {
		this.mContext = pContext;
		this.mData = pData;
		this.mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Must match the two values getItemViewType can return, since ListView keeps a separate
	 * recycle pool per type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		WeatherCityModel mode = (WeatherCityModel) getItem(position);
		// Code 0 marks the item that carries the hot-city sublist. Any other code gives a
		// city-name row.
		if (mode.getCode() == 0) {
			return TYPE_A;
		} else {
			return TYPE_B;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position); // 获取类型
		if (convertView == null) {
			switch (type) {
			case TYPE_A: // A样式，显示热门城市网格
				convertView = mLayoutInflater.inflate(
						R.layout.activity_hot_city_list_item_layout, null);
				HotViewHolder hotViewHolder = new HotViewHolder(convertView);
				convertView.setTag(hotViewHolder);
				break;
			case TYPE_B: // B样式，显示城市名称
				convertView = mLayoutInflater.inflate(
						R.layout.activity_city_list_item_layout, null);
				ViewHolder viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
				break;
			default:
				break;
			}
		} else {
			// A recycled view's type is taken from its tag rather than from position, so the cast
			// below matches the holder that view really has.
			if (convertView.getTag() instanceof HotViewHolder)// 使用convertView的ViewHolder
				type = TYPE_A;
			else if (convertView.getTag() instanceof ViewHolder)
				type = TYPE_B;
		}
		switch (type) {// 这里只需要对数据进行绑定
		case TYPE_A:// 使用A样式
			HotViewHolder hotViewHolder = (HotViewHolder) convertView.getTag();
			final WeatherCityModel hotMode = (WeatherCityModel) getItem(position);
			List<WeatherCityModel> hotList = hotMode.getMyModel() ;
			// A new grid adapter is built on every bind. Code 0 keeps the delete buttons hidden in
			// the hot grid.
			final WeatherGridAdapter adapter = new WeatherGridAdapter(mContext, 0, hotViewHolder.cityGrid);
			adapter.addAllData(hotList);
			hotViewHolder.cityGrid.setAdapter(adapter) ;
			LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
			hotViewHolder.cityGrid.setLayoutParams(hotParams) ;
			hotViewHolder.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// This position shadows the row position: it indexes the grid adapter, so it
					// picks the tapped hot city, not the list row.
					WeatherCityModel cityMode = (WeatherCityModel) adapter.getItem(position);
					Intent intent = new Intent();
					// The action string and the "cityMode" key must match the receiving side.
					// LocalBroadcastManager delivers only inside this app's process.
					intent.setAction("com.illegal.lebao.action_close_activity_waether");
					intent.putExtra("cityMode", cityMode);
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				}
			}) ;
			// Example: titles A, A, B at positions 0, 1, 2 give true, false, true, so only the
			// first row of each group shows its title.
			if (needTitle(position)) {// 判断显示标题
				hotViewHolder.title.setText(hotMode.getTitil());
				hotViewHolder.title.setVisibility(View.VISIBLE);
			} else {
				hotViewHolder.title.setVisibility(View.GONE);
			}
			break;
		case TYPE_B:// B样式,绑定城市名称和标题
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			final WeatherCityModel itemEntity = (WeatherCityModel) getItem(position); // 获取对应的数据
			viewHolder.content.setText(itemEntity.getCityTempName()); // 城市名称视图赋值
			// Here the whole titleLinear container is shown or hidden, while the hot row toggles
			// only its title TextView.
			if (needTitle(position)) {// 判断显示标题
				viewHolder.title.setText(itemEntity.getTitil());
				viewHolder.titleLinear.setVisibility(View.VISIBLE);
			} else {
				viewHolder.titleLinear.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mData!=null ? mData.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null instead of throwing. isMove relies on this
		// when it reads position + 1 at the last item.
		return mData!=null && position<getCount() ? mData.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView can move its header, so other list views are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	/**
	 * 0：不显示，1：显示，2：被往上推
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// Example with titles A, A, B: position 0 gives 1 because the next title matches. Position
		// 1 gives 2 because the next item starts group B. Position 2 gives 1 because no next item
		// exists.
		if (getCount() == 0 || position < 0) {
			return 0;
		}
		return isMove(position) ? 2
				: 1;
	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpaha) {
		final WeatherCityModel itemEntity = (WeatherCityModel) getItem(position); 
		final String headerValue = itemEntity.getTitil() ;
		// An empty or null title leaves the header showing whatever text it had before.
		if (!TextUtils.isEmpty(headerValue)) {
			final TextView headerTextView = (TextView) headerView
					.findViewById(R.id.header);
			headerTextView.setText(headerValue);
		}
	}

	/**
	 * 判断是否需要显示title
	 * 
	 * @param position
	 * @return
	 */
	private boolean needTitle(int position) {
		// Position 0 always gets a title because it has no previous item.
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		final WeatherCityModel currentEntity = (WeatherCityModel) getItem(position);
		final WeatherCityModel previousEntity = (WeatherCityModel) getItem(position - 1);
		if (null == currentEntity || null == previousEntity) {
			return false;
		}
		String currentTitle = currentEntity.getTitil();
		String previousTitle = previousEntity.getTitil();
		// A null title on either side means no title is shown, even if the other title is set.
		if (null == previousTitle || null == currentTitle) {
			return false;
		}
		return !currentTitle.equals(previousTitle);
	}

	/**
	 * 判断是否需要往上推
	 * 
	 * @param position
	 * @return
	 */
	private boolean isMove(int position) {
		// Compares with the next item, not the previous one. True means the current group ends at
		// the next row, which is when the header is pushed up (state 2).
		final WeatherCityModel currentEntity = (WeatherCityModel) getItem(position);
		final WeatherCityModel nextEntity = (WeatherCityModel) getItem(position + 1);
		if (null == currentEntity || null == nextEntity) {
			return false;
		}
		String currentTitle = currentEntity.getTitil();
		String nextTitle = nextEntity.getTitil();
		if (null == currentTitle || null == nextTitle) {
			return false;
		}
		return !currentTitle.equals(nextTitle);
	}
	
	/**
	 * Holder for the hot-city row. Its fields are filled by
	 * WaetherCityAdapter$HotViewHolder$$ViewInjector through ButterKnife.inject.
	 */
	class HotViewHolder{
		@InjectView(R.id.hot_city_grid)
		AutoGridView cityGrid ;
		@InjectView(R.id.title)
		TextView title ;
		public HotViewHolder(View view) {
			ButterKnife.inject(this,view) ;
		}
	}

	/**
	 * Holder for the city-name row. Its fields are filled by
	 * WaetherCityAdapter$ViewHolder$$ViewInjector.
	 */
	class ViewHolder {
		@InjectView(R.id.city_name)
		TextView content;
		@InjectView(R.id.title_linear)
		LinearLayout titleLinear;
		@InjectView(R.id.title)
		TextView title;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
