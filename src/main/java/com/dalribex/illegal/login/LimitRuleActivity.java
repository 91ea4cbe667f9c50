/*
 * Shows driving-limit entries for the coming days in a grid and the rule's HTML description in a
 * web view. onCreate reads a DateRule from the "rule" extra. When its getDiffDay is under 5, the
 * first days come from that rule through initDate and the rest from its next rule through diffDay.
 * Both builders load the rule row from the limtrule table by dateId and label each day by holiday,
 * weekday rule or odd/even date. TCAgent page tracking starts in onCreate and ends in onDestroy
 * under the same page name.
 */
package com.dalribex.illegal.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dalribex.illegal.R;
import com.dalribex.illegal.adapter.LimitGridAdapter;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.request.LimitItem;
import com.dalribex.illegal.http.request.LimtRule;
import com.dalribex.illegal.http.response.DateRule;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DateUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 限行规则
 */
@SuppressLint("SetJavaScriptEnabled")
public class LimitRuleActivity extends BaseActivity{

	@InjectView(R.id.limit_grid)GridView limitGrid;
	@InjectView(R.id.nav_titil_text)TextView title;
	@InjectView(R.id.limit_webview)WebView limitWebview;

	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		this.finish();
	}
	@Override
	public int getContentViewResId() {
		return R.layout.activity_limit_layout;
	}
	private List<LimitItem> listDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "limitrule_data");
		// Callers must put a DateRule under "rule"; cityName is optional and only changes the
		// title.
		DateRule rule=(DateRule)getIntent().getSerializableExtra("rule");
		String cityName=getIntent().getStringExtra("cityName");
		if(cityName!=null){
			title.setText(cityName+"尾号限行");
		}
		LimitGridAdapter adapter=new LimitGridAdapter(this);
		limitGrid.setAdapter(adapter);
		// E.g. a getDiffDay of 2 takes two days from initDate and asks diffDay for 5 - 2 = 3 more,
		// starting at offset 2, from the next rule.
		if(rule.getDiffDay()>=5){
			listDate=initDate(5,rule);
		}else{
			listDate=initDate(rule.getDiffDay(),rule);
			listDate.addAll(diffDay(5-rule.getDiffDay(), rule.getDiffDay(),rule.getNextDate()));
		}
		// The adapter is attached to the grid while empty, then filled and refreshed.
		adapter.addAllData(listDate);
		adapter.notifyDataSetChanged();
		limitWebview.getSettings().setJavaScriptEnabled(true);
		limitWebview.getSettings().setDefaultTextEncodingName("UTF-8");
		// Setting a WebViewClient keeps link taps inside this WebView instead of handing them to
		// another app.
		limitWebview.setWebViewClient(new WebViewClient());
        // The description arrives with only &lt; and &gt; escaped; they are turned back into tags
        // before loading as HTML.
        String html=rule.getDescription().replace("&lt;", "<").replace("&gt;", ">");
		String mimeType="text/html"; 
		limitWebview.loadDataWithBaseURL(null, html, mimeType, "UTF-8", null);
	}
	
	
	/**
	 * Builds the limit entries for the first {@code value} days under the given rule.
	 */
	private List<LimitItem> initDate(int value,DateRule rule){
		 List<LimitItem> limitList=new ArrayList<LimitItem>();
		 // The rule row must exist, because get(0) on an empty result throws.
		 List<LimtRule> limitDate = CookieDBManager.getInstance().queryLimtData("select *from limtrule where dateId=?", new String[]{rule.getDateId()});
		 LimtRule ruleitem=limitDate.get(0);
		 // date must hold at least value entries, since the loop indexes it by i up to value.
		 List<String> date=DateUtils.limitRuleDate(value);
		 String[]holidays=rule.getLegalholidays().split(",");
		 for (int i = 0; i < value; i++) {
			LimitItem item=new LimitItem();
			String day=DateUtils.getWeekStrChina(date.get(i));
			if(i==0){
				item.setDay("今天");
			}else if(i==1){
				item.setDay("明天");
			}else{
				// For a date like yyyy-MM-dd, dashes become dots and substring(5, 10) keeps MM.dd.
				String time=date.get(i).replace("-", ".").substring(5, 10);
				item.setDay(time);	
			}
			// The order matters: a legal holiday wins with no limit. Next, even "false" uses the
			// weekday rule with commas shown as slashes. Otherwise odd or even by date, passing
			// odd.equals("false") as the home header and the evening reminder do.
			if(DateUtils.isLegalholiday(holidays, date.get(i))){
				item.setLimitNum("不限行");
			    limitList.add(item);
			}else if(ruleitem.getEven().equals("false")){
				item.setLimitNum(DateUtils.limitRuleMothed(day, limitDate.get(0), "不限行").replace(",", "/"));
			    limitList.add(item);
			}else {
				String limitNum=DateUtils.isEvenOROdd(date.get(i), ruleitem.getOdd().equals("false"));
				item.setLimitNum(limitNum);
			    limitList.add(item);
			}
		}
		return limitList;
	}
	
	/**
	 * Builds the limit entries for the remaining days that fall under the next rule.
	 */
	private List<LimitItem> diffDay(int value,int diff,DateRule rule){
		 List<LimitItem> limitList=new ArrayList<LimitItem>();
		 List<LimtRule> limitDate = CookieDBManager.getInstance().queryLimtData("select *from limtrule where dateId=?", new String[]{rule.getDateId()});
		 LimtRule ruleitem=limitDate.get(0);
		 // The dates come from limitRuleDate2 with the count and the starting offset, and the loop
		 // follows whatever size it returns.
		 List<String> date=DateUtils.limitRuleDate2(value,diff);
		 String[]holidays=rule.getLegalholidays().split(",");
		 for (int i = 0; i < date.size(); i++) {
			LimitItem item=new LimitItem();
			String day=DateUtils.getWeekStrChina(date.get(i));
			// Only the day at overall offset 1 is labelled tomorrow; with a diff of 0 the first
			// entry shows its date rather than today.
			if(diff+i==1){
				item.setDay("明天");
			}else{
				String time=date.get(i).replace("-", ".").substring(5, 10);
				item.setDay(time);	
				
			}
			// Same three-way choice as in initDate, using the next rule's holidays and row.
			if(DateUtils.isLegalholiday(holidays, date.get(i))){
				item.setLimitNum("不限行");
			    limitList.add(item);
			}else if(ruleitem.getEven().equals("false")){
				item.setLimitNum(DateUtils.limitRuleMothed(day, limitDate.get(0), "不限行").replace(",", "/"));
			    limitList.add(item);
			}else{
				String limitNum=DateUtils.isEvenOROdd(date.get(i), ruleitem.getOdd().equals("false"));
				item.setLimitNum(limitNum);
			    limitList.add(item);
			}
		}
		return limitList;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the page tracking opened in onCreate under the same name.
		TCAgent.onPageEnd(this, "limitrule_data");
	}
}
