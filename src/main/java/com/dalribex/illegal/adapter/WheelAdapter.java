package com.dalribex.illegal.adapter;

/**
 * 滚轮适配器接口
 * 
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * @param index the item index
	 * @return the wheel item text
	 */
	public String getItem(int index);
	
	/**
	 * Gets a wheel item id by index.
	 * @param currentItemPosition the item index
	 * @return the wheel item id
	 */
    public String getCurrentId(int currentItemPosition);
    
	/**
	 * Gets maximum item length. It is used to determine the wheel width.
	 * @return the maximum item length
	 */
	public int getMaximumLength();
}
