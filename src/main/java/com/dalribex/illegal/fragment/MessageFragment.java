/*
 * Shows a pull-to-refresh list of news items from the messConsult API and pages through them by
 * item id. onActivityCreated sets up the list, then either asks for the first page or, with no
 * network, rebuilds the list from the last "gt" response cached under "mess" and shows the retry
 * panel un_neks if there is no cache. MessageAsk sends an id with a flag: a "gt" reply replaces
 * the list, caches the raw JSON and records firstId, and any successful non-empty reply appends
 * its items and updates lastId and the load-more state. onRefresh sends firstId with "gt" and
 * onLoadMore sends lastId with "lt".
 */
package com.dalribex.illegal.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.activity.WebViewActivitys;
import com.dalribex.illegal.adapter.MessAdapter;
import com.dalribex.illegal.base.BaseFragment;
import com.dalribex.illegal.base.widget.DetailPullRefreshListViewMess;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.MessRequest;
import com.dalribex.illegal.http.response.MainButtonItem;
import com.dalribex.illegal.http.response.MessItem;
import com.dalribex.illegal.http.response.MessReponse;
import com.dalribex.illegal.utils.BasePerferencesManager;
import com.dalribex.illegal.utils.DateUtils;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.ShareUtils;
import com.dalribex.illegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener,DetailPullRefreshListViewMess.PullRefreshListener{
   @InjectView(R.id.mess_list)
    DetailPullRefreshListViewMess messListView;
    private MessAdapter messAdatper;
    @InjectView(R.id.nav_back_btn)
    ImageView nav_back_btn;
    @InjectView(R.id.nav_titil_text)
    TextView nav_titil_text;
    /**
     * Id of the last item shown, the cursor for "lt" page requests; it is 0 until a reply or the
     * cache supplies one.
     */
    private int lastId;
    private int firstId;
    @InjectView(R.id.un_nekwork)
    LinearLayout un_nekwork;
    @InjectView(R.id.un_neks)
    LinearLayout un_neks;
    /**
     * Raw JSON of the cached first-page reply, as read back from preferences.
     */
    private String messa;
    private BasePerferencesManager basePerferencesManager;
    /**
     * Shared by the request callbacks and the row click handler; it is true only while a request
     * is pending.
     */
    private boolean loading=false;
    private IWXAPI wxApi;

   @Override 
   protected int getContentViewResId() { 
       return R.layout. fragment_message_layout; 
   } 

   /**
    * Loads the poster bitmap on a new thread so the UI thread is not blocked, then passes the
    * title, intro, image and web link to ShareUtils.sendReq; wxApi is set only in
    * onActivityCreated, so this must run after it.
    */
   public void sharefriend(final MainButtonItem item){
	    new Thread(){ 
	        public void run() {
	        	Bitmap bmp =  Util.GetLocalOrNetBitmap(item.getPosterLink());
	        	ShareUtils.sendReq(wxApi, getActivity(), item.getTitle(), item.getIntro(),bmp , "YOUR_WECHAT_APP_ID", item.getWebLink());
	        }; 
	       }.start();
   }
   @Override
	public void onActivityCreated(Bundle savedInstanceState) {
	       super.onActivityCreated(savedInstanceState);
		   // The listener is set before any request, so the refresh and load-more gestures reach
		   // onRefresh and onLoadMore.
		   messListView.setPullRefreshListener(this);
			TCAgent.onPageStart(getActivity(), "messagedrm_data");
			nav_titil_text.setText("违章资讯");
		  	nav_back_btn.setVisibility(View.GONE);
		   // initList must run before the offline branch below, which fills messAdatper; the
		   // preferences manager is likewise created before that branch reads the cache.
		   initList();
		   basePerferencesManager=new BasePerferencesManager(getActivity());
		    wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
			wxApi.registerApp("YOUR_WECHAT_APP_ID");
		   un_neks.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the retry panel asks for the first page again.
				MessageAsk(0, "gt");
			}
		});
		   messListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// loading is true from onPreExecute until onSuccess or onFailure, so row taps are
				// ignored while a request is in flight.
				if (!loading) {
				// List positions are one ahead of adapter positions, so position 1 opens adapter
				// item 0.
				MessItem item=(MessItem) messAdatper.getItem(position-1);
				 Intent intent=new Intent();
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent.setClass(getActivity(),WebViewActivitys.class);
					intent.putExtra("item", item);
					getActivity().startActivity(intent);
				}
			}
		});
	    if(!NetworkUtil.isNetworkConnected(getActivity())){
		showToast("当前网络不可用");
		// Offline start: the cache holds the last non-empty "gt" reply saved by MessageAsk.
		messa=basePerferencesManager.getString("mess", null);
		if (messa!=null) {
			messAdatper.clearData();
			List<MessItem> messItem=new ArrayList();
			MessReponse messResponse=new Gson().fromJson(messa, MessReponse.class);
			messItem=messResponse.getData().getConsultList().getList();
			messAdatper.addAllData(messItem);
			messListView.setCanLoadMore(true);
			 if (messListView != null) {
	              messListView.onLoadMoreComplete();
	              messListView.onRefreshComplete(DateUtils.getFomatDated());
	        }
			 messListView.setCanLoadMoreWw();
			 un_neks.setVisibility(View.GONE);
		}else {
			// With no network and no cache, both gestures are turned off and un_neks is shown;
			// only its retry tap can start a request.
			messListView.setCanRefresh(false);
			messListView.setCanLoadMore(false);
			un_neks.setVisibility(View.VISIBLE);
			 if (messListView != null) {
	              messListView.onLoadMoreComplete();
	              messListView.onRefreshComplete(DateUtils.getFomatDated());
	        }
			
		}
	}else {
		un_neks.setVisibility(View.GONE);
		// Load more stays off until a reply reports lastPage "false".
		messListView.setCanLoadMore(false);
		  MessageAsk(0, "gt");
	}	
	    
	}
   
   
    public void MessageAsk(int num,String glt){
		MessRequest messRequest=new MessRequest();
		messRequest.setType("news");
		// Either branch sends the id as a decimal string, for example 57 becomes "57"; glt then
		// tells the server which way to read from that id.
		if (num==0) {
			messRequest.setId("0");
		}else {
			messRequest.setId(num+"");
		}
		messRequest.setFlag(glt);
		APIClient.messConsult(messRequest, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {

				System.out.println(content);
				MessReponse messResponse=new Gson().fromJson(content, MessReponse.class);
				// When isOK is false, only the load-more state is updated from lastPage and the
				// list keeps its rows.
				if (messResponse.isOK()) {
					un_neks.setVisibility(View.GONE);
					messListView.setCanRefresh(true);
					 if (messListView != null) {
			              messListView.onLoadMoreComplete();
			              messListView.onRefreshComplete(DateUtils.getFomatDated());
			        }
					List<MessItem> messList=new ArrayList();
					messList=messResponse.getData().getConsultList().getList();
					// An empty list leaves the rows, lastId and the load-more state unchanged.
					if (messList.size()>0) {
						 // A "gt" reply replaces the rows, and its raw content is cached for the
						 // offline start and for onLoadMore.
						 if (glt.equals("gt")) {
							 messAdatper.clearData();
							 messAdatper.clear();
			        	   basePerferencesManager.saveString("mess", content);
			        	   // firstId is the first item's id, sent back by onRefresh.
			        	   firstId=messResponse.getData().getConsultList().getList().get(0).getId();
						 }
					// lastPage is compared as a string, so any value other than "false" turns load
					// more off.
					if (messResponse.getData().getConsultList().getLastPage().equals("false")) {
						messListView.setCanLoadMore(true);
					}else {
						messListView.setCanLoadMore(false);
					}
					// lastId becomes the last item's id, the cursor for the next "lt" request.
					// For example, items 30, 29 and 28 give lastId 28.
					lastId=messResponse.getData().getConsultList().getList().get(messList.size()-1).getId();
					messAdatper.addAllData(messResponse.getData().getConsultList().getList()); 
					messAdatper.notifyDataSetChanged();
				}
				}else {
					if (messResponse.getData().getConsultList().getLastPage().equals("false")) {
						messListView.setCanLoadMore(true);
					}else {
						messListView.setCanLoadMore(false);
					}
				}
				// Parse exceptions are swallowed, so loading is also cleared after the catch below.
				loading=false;
				} catch (Exception e) {
					
				}
				loading=false;
			}

			@Override
			protected void onPreExecute() {
				// Runs before the request is sent, so loading stays true for the whole wait.
				loading=true;
			}

			@Override
			public void onFinish() {
				 // Ends both list spinners after success or failure.
				 if (messListView != null) {
		              messListView.onLoadMoreComplete();
		              messListView.onRefreshComplete(DateUtils.getFomatDated());
		        }
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A failed request leaves the rows and both ids unchanged.
				loading=false;
			}

		});
	}
	@Override
	public void onClick(View v) {
	}
	 /**
     * 下拉刷新
     */
	@Override
	public void onRefresh() {
	    // When offline, refresh only stops the spinners.
	    if(!NetworkUtil.isNetworkConnected(getActivity())){
	 	showToast("当前网络不可用");
	 	 if (messListView != null) {
               messListView.onLoadMoreComplete();
               messListView.onRefreshComplete(DateUtils.getFomatDated());
         }
	 	messListView.setCanLoadMoreWw();
	 }else {
		 // firstId stays 0 until a "gt" request has returned items.
		 if (firstId==0) {
			 MessageAsk(0, "gt");
		}else {
		// A non-empty "gt" reply for firstId replaces the list and sets a new firstId.
		MessageAsk(firstId, "gt");
		}
	}
	}

	/**
     * 上拉加载
     */
	@Override
	public void onLoadMore() {
		 if(!NetworkUtil.isNetworkConnected(getActivity())){
		 	showToast("当前网络不可用");
		 	 if (messListView != null) {
	               messListView.onLoadMoreComplete();
	               messListView.onRefreshComplete(DateUtils.getFomatDated());
	         }
		 	messListView.setCanLoadMoreWw();
		 }else {
		// lastId 0 means no page has been read yet, so the cursor is taken from the last item in
		// the cached response.
		if (lastId==0) {
			messa=basePerferencesManager.getString("mess", null);
		    MessReponse messResponse=new Gson().fromJson(messa, MessReponse.class);
			List<MessItem> messItem=messResponse.getData().getConsultList().getList();
			if (messItem!=null) {
				lastId=messItem.get(messItem.size()-1).getId();
			}
		}
		// Items from an "lt" reply are appended below the existing rows.
		MessageAsk(lastId, "lt");
		 }
		
	}
	/**
     * 初始化ListView
     */
	private void initList() {
		// Starts with refresh on and load more off until the first reply.
		messAdatper = new MessAdapter(getActivity());
	    messListView.setAdapter(messAdatper);
	    messListView.setCanRefresh(true);
        messListView.setCanLoadMore(false);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the page that onActivityCreated opened under the same name.
		TCAgent.onPageEnd(getActivity(), "messagedrm_data");
	}
}
