package com.dalribex.illegal.base.widget;

import com.dalribex.illegal.http.response.DBCarTypeListModel;

import java.util.Comparator;

/**
 * Orders car brands by their letter group (GroupFlag). An entry without a group, such as the
 * "hot brands" entry, comes first. The sort is stable, so the order inside a group is kept.
 */
public class PinyinComparator implements Comparator<DBCarTypeListModel> {

	@Override
	public int compare(DBCarTypeListModel o1, DBCarTypeListModel o2) {
		String g1 = o1 == null ? null : o1.getGroupFlag();
		String g2 = o2 == null ? null : o2.getGroupFlag();
		boolean empty1 = g1 == null || g1.trim().length() == 0;
		boolean empty2 = g2 == null || g2.trim().length() == 0;
		if (empty1 || empty2) {
			return empty1 == empty2 ? 0 : (empty1 ? -1 : 1);
		}
		return g1.toUpperCase().compareTo(g2.toUpperCase());
	}
}
