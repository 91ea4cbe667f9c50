package com.dalribex.illegal.http.response;

import com.dalribex.illegal.base.BaseResponse;

import java.util.ArrayList;

/**
 * Answer of getDataFile: the bundled data sets that have a newer version on the server.
 */
public class VersionDataResponse extends BaseResponse {

	private VersionData data;

	public VersionData getData() {
		return data;
	}

	public void setData(VersionData data) {
		this.data = data;
	}

	public static class VersionData {

		private ArrayList<VersionDetailData> list;

		public ArrayList<VersionDetailData> getList() {
			return list;
		}

		public void setList(ArrayList<VersionDetailData> list) {
			this.list = list;
		}
	}
}
