/*
 * Lists car brands grouped by a group flag. Row 0 is a grid of hot car types and every other row
 * is a brand entry with a logo and a name. getView picks the layout from getItemViewType, but a
 * recycled view is rebound by the holder type found in its tag. A brand row shows its group header
 * only where its flag differs from the previous row's. getPositionForSection maps an uppercase
 * letter to the first matching brand row.
 */
package com.dalribex.illegal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseAdapter;
import com.dalribex.illegal.base.widget.AutoGridView;
import com.dalribex.illegal.http.response.DBCarTypeListModel;
import com.dalribex.illegal.utils.Util;

import java.io.Serializable;

public class CarTypeAdapter extends BaseAdapter<DBCarTypeListModel> implements
		SectionIndexer {
	
	private final int  TYPE_A = 0;
	private final int  TYPE_B = 1;
	
	@Override
	public int getViewTypeCount() {
		/**
		 * 设置多样式listview
		 */
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		/**
		 * 根据position返回相应的条目类型，获取不同条目时用到
		 */
		return position == 0 ? TYPE_A : TYPE_B;
	}
	
	public CarTypeAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int type = getItemViewType(position);
		if (view == null) {
			switch (type) {
			case TYPE_A:
				view = LayoutInflater.from(mContext).inflate(
						R.layout.activity_car_type_grid_layout, null);
				HotViewHolder viewHolder = new HotViewHolder(view);
				view.setTag(viewHolder);
				break;
			case TYPE_B:
				view = LayoutInflater.from(mContext).inflate(
						R.layout.activity_layout_car_type_item_layout, null);
				ViewHolder holder = new ViewHolder(view);
				view.setTag(holder);
				break;
			}
		} else if (view.getTag() instanceof HotViewHolder) {
			// 复用的视图按其自身的类型绑定
			type = TYPE_A;
		} else if (view.getTag() instanceof ViewHolder) {
			type = TYPE_B;
		}
		
		switch (type) {
		case TYPE_A:
			// The hot row's item gives its hot types through getMyModel. A new grid adapter is
			// built on every bind, so the grid always shows the current item.
			final DBCarTypeListModel hotMode = getItem(position);
			HotViewHolder viewHolder = (HotViewHolder) view.getTag();
			viewHolder.catalog.setText(R.string.hot_car_type);
			final HotTypeGridViewAdapter adapter = new HotTypeGridViewAdapter(mContext);
			adapter.addAllData(hotMode.getMyModel());
			viewHolder.hotType.setAdapter(adapter);
			LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			viewHolder.hotType.setLayoutParams(hotParams);
			// A click sends the chosen hot type under the key "position" with the select_cartper
			// action through LocalBroadcastManager, so only receivers in this app's process get
			// it. The item must be Serializable for the cast to succeed.
			viewHolder.hotType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent();
					intent.putExtra("position", (Serializable) adapter.getItem(position));
					intent.setAction("com.illegal.lebao.action_select_cartper");
					LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
				}
			});
			adapter.notifyDataSetChanged();
			break;
		case TYPE_B:
			ViewHolder holder = (ViewHolder) view.getTag();
			final DBCarTypeListModel mode = getItem(position);
			if (position == 0) {
				// 如果是第一条数据，直接显示，并显示相应的组名
				holder.cateLin.setVisibility(View.VISIBLE);
				holder.catalog.setText(mode.getGroupFlag());
			} else {
				// 如果不是第一条数据，并且和前一条数据的组名相同的话，就隐藏组名那个TextView
				String lastCatalog = getItem(position - 1).getGroupFlag();
				// Example: flags A, A, B at positions 1 to 3 show the header at 1, hide it at 2
				// and show "B" at 3. Both branches set the visibility because a recycled row may
				// carry the other state.
				if (mode.getGroupFlag().equals(lastCatalog)) {
					holder.cateLin.setVisibility(View.GONE);
				} else {
					holder.cateLin.setVisibility(View.VISIBLE);
					holder.catalog.setText(mode.getGroupFlag());
				}
			}
			holder.typeName.setText(mode.getBrandName());
			// Prefixes the item's logo path with a fixed host; car_nomal is the placeholder image.
			final String url = "http://api.carbrand.example" + mode.getBrandLogoUrl();
			Util.showImagForInternet(url, holder.logoIco,
					R.drawable.car_nomal);
			break;
		}
		return view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Skips index 0, the hot types row. For section 'B' (66) with flags "a", "b", "b" at
		// positions 1 to 3, the uppercase first chars are A, B, B, so 2 is returned. -1 means no
		// row starts with that letter.
		for (int i = 0; i < getCount(); i++) {
			DBCarTypeListModel mContent = getItem(i);
			String groupFlag = mContent.getGroupFlag();
			if(i != 0){
				char firstChar = groupFlag.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}
		return -1;
	}

	class HotViewHolder{
		@InjectView(R.id.hot_car_type)
		AutoGridView hotType;
		@InjectView(R.id.catalog)
		TextView catalog;
		
		public HotViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	
	class ViewHolder {
		@InjectView(R.id.catalog)
		TextView catalog;
		@InjectView(R.id.logo_ico)
		ImageView logoIco;
		@InjectView(R.id.cate_lin)
		LinearLayout cateLin;
		@InjectView(R.id.type_name_text)
		TextView typeName;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
