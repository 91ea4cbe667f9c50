/*
 * Watches the system's once-a-minute time tick and acts at two clock times. At 0:00 it sends a
 * local broadcast. At 18:58 it works out the next day's restriction rule for the current city from
 * the local limitcity, daterule and limtrule tables, using 北京 when no location or city is known.
 * It then matches each stored plate's last digit against that rule, gathers the matching plates in
 * the CarNumber field and posts a notification listing them. The city, cityId and CarNumber fields
 * are state shared by onReceive and its helpers, and CarNumber is cleared at the start of each
 * 18:58 run.
 */
package com.dalribex.illegal.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.LimtRule;
import com.dalribex.illegal.http.response.DateRule;
import com.dalribex.illegal.http.response.LimitCity;
import com.dalribex.illegal.http.response.LocationItem;
import com.dalribex.illegal.main.WelcomActivity;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataChangeReceiver extends BroadcastReceiver {
	 /**
	  * Plates found restricted during the current 18:58 run; checkXianXing fills it and both
	  * notification methods read it.
	  */
	 ArrayList<String> CarNumber=new ArrayList<String>();
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_TIME_TICK.equals(intent.getAction())){
			
			// The minute is zero-padded but the hour is not, so 9:05 becomes "9:05" and midnight
			// becomes "0:00", which is why the comparisons below use exactly those forms.
			String minute= String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
			if (minute.length()<2) {
				minute = "0"+minute;
			}
			String time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+minute;
			if("0:00".equals(time)){
				//发广播去更新限行信息
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.illegal.lebao.action_DATA_TIME"));
			
			}
			if ("18:58".equals(time)) {
				// Cleared before matching so that plates collected by an earlier run on this
				// receiver instance are not reported again.
				if (this.CarNumber!=null) {
					this.CarNumber.clear();
				}
				LocationItem location =Constants.getLocation();
				if(location!=null){
					city = location.getCity();
					if (city==null) {
						city="北京";
					}
				}else {
					city="北京";
				}
				//下面数字表示明天有无限号
				List<String> limitRuleDate = DateUtils.limitRuleDate(2);
				// The last entry of the list is taken as the date being checked; it feeds both the
				// weekday lookup and getCityDateRule.
				String tomoday = limitRuleDate.get(limitRuleDate.size()-1);
				String dateString = DateUtils.getWeekStrChina(tomoday);
				String rule = getCityDateRule(city, dateString, tomoday);
				
				if (rule!=null) {
					List<DBCarListModel> localCarInfo = getLocalCarInfo();
					//如果限行规则和车牌列表不为空才去判断
					if (rule!=null&&localCarInfo.size()!=0&&rule!="不限行") {
						for (int i = 0; i < localCarInfo.size(); i++) {
							DBCarListModel dbCarListModel = localCarInfo.get(i);
							String car_number = dbCarListModel.getCar_number();
							String carLastNumber = getCarLastNumber(car_number);
							checkXianXing(rule, car_number, carLastNumber);
						}
						String deviceInfo = android.os.Build.MODEL;  
						String[] split = deviceInfo.split(" ");
						 int sdkInt = android.os.Build.VERSION.SDK_INT;
						 // API 16 and above gets the Builder-based notification with a custom
						 // RemoteViews layout; older systems go through the legacy constructor
						 // path.
						 if (sdkInt>=Build.VERSION_CODES.JELLY_BEAN) {
							 showNotification(context, CarNumber,city);
						}else {
							showNotification1(context, CarNumber,city);
						}
						
					}
				}
			}
		}
	}


	//判断限行号码
	private void checkXianXing(String rule, String car_number,
			String carLastNumber) {
		// Three rule forms are handled. 单号 restricts plates ending in an odd digit and 双号 those
		// ending in an even digit, with 0 counted as even. Anything else is read as a
		// comma-separated digit list, so rule "1,6" with last digit 6 adds the plate. A digit
		// repeated in that list adds the same plate more than once.
		if (rule=="单号") {
			if ("1".equals(carLastNumber)||"3".equals(carLastNumber)||"5".equals(carLastNumber)||"7".equals(carLastNumber)||"9".equals(carLastNumber)) 
			{
				CarNumber.add(car_number);
			}
		}else if (rule=="双号") {
			if ("2".equals(carLastNumber)||"4".equals(carLastNumber)||"6".equals(carLastNumber)||"8".equals(carLastNumber)||"0".equals(carLastNumber)) 
			{
				CarNumber.add(car_number);
			} 
		}else {
			String[] split = rule.split(",");
			for (int i = 0; i < split.length; i++) {
					if (carLastNumber.equals(split[i])) {
						CarNumber.add(car_number);
					}
			}
		}
	}
     //获取车尾牌号
	private String getCarLastNumber(String car_number) {
		// Only the final character is used, and when it is a letter the default "0" is kept, so
		// "京A1234B" yields "0" and "京A12345" yields "5". An empty plate string throws from
		// substring.
		String carLastNumber = "0";
		String Regular="^[a-zA-Z]+$";
		String substring = car_number.substring(car_number.length()-1, car_number.length());
		if (substring.matches(Regular)) {
			carLastNumber=carLastNumber.toString();
		}else {
			carLastNumber=substring.toString();
		}
		return carLastNumber;
	}
//获取本地的车辆信息
	private List<DBCarListModel> getLocalCarInfo() {

		String sql = "select * from  Car_list  order by  CarSysID  desc";
		return CookieDBManager.getInstance().getCarInfo(sql, null);
	}
	private String city;
	private String cityId;
	
private String getCityDateRule(String city, String dateString, String tomoday) {
		
        String sql="select * from limitcity where cityname=?";
		List<LimitCity> queryCityData = CookieDBManager.getInstance().queryCityData(sql, new String[]{city});
		if (queryCityData==null||queryCityData.size()==0) {
        return null;
		}
		for (LimitCity limitCity : queryCityData) {
			// When several limitcity rows share the name, the cityId of the last one wins; because
			// cityId is a field, it keeps that value after the call.
			cityId = limitCity.getCityId();
		}
		if (cityId==null) {
			return null;
		}
		
		String datesql="select * from daterule where cityId=?";
		List<DateRule> queryDateData = CookieDBManager.getInstance().queryDateData(datesql, new String[]{cityId});
		// Rows are scanned in query order and the first row that decides returns. A row's holiday
		// list is checked before its date range, so a holiday listed only in a later row does not
		// override an earlier row whose range contains the date. null means no row covered the
		// date.
		for (DateRule dateRule : queryDateData) {
			String beginString = dateRule.getBeginDate();
			String endString = dateRule.getEndDate();
			String dateId = dateRule.getDateId();
			String legalholidays = dateRule.getLegalholidays();
			boolean checkHolidays = checkHolidays(tomoday,legalholidays);
			if (checkHolidays) {
				return "不限行";
			}
			if (DateUtils.isInDates(tomoday, beginString, endString)) {
				String limtsql="select * from limtrule where dateId=? ";
				 List<LimtRule> limtData = CookieDBManager.getInstance().queryLimtData(limtsql, new String[]{dateId});
				// Expects each matching dateId to have at least one limtrule row; only the first
				// row is used.
				LimtRule limtRule = limtData.get(0);
				String even = limtRule.getEven();
				// When even is "false" the rule is chosen by weekday. Otherwise it is odd/even by
				// date, with evenOnOddDays true when odd is "false".
				if ("false".equals(even)) {
					return DateUtils.limitRuleMothed(DateUtils.getWeekStrChina(tomoday), limtRule,"不限行");
				}

				boolean evenOnOddDays = limtRule.getOdd().equals("false") ? true : false;
				return DateUtils.isEvenOROdd(tomoday, evenOnOddDays);
			}
		}
		return null;
	}
		
private boolean checkHolidays(String tomoday, String legalholidays) {
	
	boolean isHoliday=false;
	// legalholidays is a comma-separated list compared by exact string equality with the date, so
	// both must use the same date format.
	String[] split = legalholidays.split(",");
	for (int i = 0; i < split.length; i++) {
		if (tomoday.equals(split[i])) {
			isHoliday=true;
			break;
		}
	}
	return  isHoliday ;
}

    //低版本系统使用的通知
	public void showNotification1(Context mContext,ArrayList<String> CarNumber,String city) {
		//获取NotificationManager对象
		NotificationManager notificationManager = (NotificationManager) mContext
		.getSystemService(Context.NOTIFICATION_SERVICE);
		
		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = "保价车险";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when); 

		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;//点击后自动清除通知
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_ALL;
		notification.ledARGB = 0xff0000ff;
		notification.ledOnMS = 5000;
		// Plates are joined with a tab before each one and a comma between them, so ["A","B"]
		// becomes "\tA,\tB".
		StringBuilder CarLicence=new StringBuilder();
		for (int i = 0; i < CarNumber.size(); i++) {
			String plate = CarNumber.get(i);
			if (i!=CarNumber.size()-1) {
				CarLicence.append("\t"+plate).append(",");
			}else {
				CarLicence.append("\t"+plate);
			}
			
		}
		//拼接之后的车牌号，加上不同的城市参数获得最后的内容
		CharSequence contentTitle="限行提醒"; 
		CharSequence contentText = "您的爱车 "+CarLicence.toString()+ "明日在"+city+"限行,请您妥善安排出行计划。";
		//点击跳转的目标activity
		String car = CarLicence.toString();
		// Nothing is posted when no plate was collected. The id comes from the current time, so
		// each post normally gets a new id and does not replace an earlier reminder; FLAG_ONE_SHOT
		// lets the pending intent fire only once.
		if (car!=null&&!car.trim().equals("")) {
			Intent notificationIntent = new Intent();
			notificationIntent.setClass(mContext, WelcomActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("car", CarLicence.toString());
			notificationIntent.putExtras(bundle);
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, 
					notificationIntent,PendingIntent.FLAG_ONE_SHOT );  
			notification.setLatestEventInfo(mContext, contentTitle, contentText, contentIntent);
			notificationManager.notify((int) System.currentTimeMillis(), notification);
		}
		
	}
	
	   /**
     * 创建通知
     */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public  void showNotification(Context mContext,ArrayList<String> CarNumber,String city) {
   	 
   	    // Taken from the current time and also put in the intent extras as notficationId, so the
   	    // opened activity receives the id of the notification it came from.
   	    int notficationId=(int) System.currentTimeMillis();
		StringBuilder CarLicence=new StringBuilder();
		for (int i = 0; i < CarNumber.size(); i++) {
			String plate = CarNumber.get(i);
			if (i!=CarNumber.size()-1) {
				CarLicence.append("\t"+plate).append(",");
			}else {
				CarLicence.append("\t"+plate);
			}
			
		}
   		 //获取NotificationManager通知管理
   		NotificationManager notificationManager = (NotificationManager) mContext
   		.getSystemService(Context.NOTIFICATION_SERVICE);
   		
   	    RemoteViews rv = new RemoteViews(mContext.getPackageName(),R.layout.notification_layout_big);
   		
   		CharSequence contentTitle="限行提醒"; 
   		CharSequence contentText = "您的爱车"+CarLicence.toString()+ "明日在"+city+"限行,请您妥善安排出行计划。";
   		// Posts only when at least one plate was collected; the same RemoteViews serves as both
   		// the normal content and the expanded bigContentView.
   		if (CarLicence!=null&&!CarLicence.toString().trim().equals("")) {
   			rv.setTextViewText(R.id.textview1, contentTitle);
   			rv.setTextViewText(R.id.textview2, contentText);
	
	   		Intent notifyIntent = new Intent(mContext, WelcomActivity.class);
	   
			// 清除通知
			notifyIntent.putExtra("notficationId",notficationId);
			notifyIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			bundle.putString("car", CarLicence.toString());
			notifyIntent.putExtras(bundle);
			// Request code 0 with FLAG_UPDATE_CURRENT means that a pending intent already held for
			// this activity has its extras replaced by the newest plate list and id.
			PendingIntent contentItent = PendingIntent.getActivity(mContext, 0,   
					notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);  
			
			Notification notification =new Notification.Builder(mContext)
				.setTicker("保价违章")
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentIntent(contentItent)
				.setContent(rv)
				.build();
	   		
	   		notification.flags = notification.flags | notification.FLAG_AUTO_CANCEL;//点击后自动清除通知
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
	   		notification.bigContentView = rv;//指定下拉状态下显示的View
	   		notification.contentIntent = contentItent;//指定contentIntent
	   		// 默认声音、呼吸灯、震动等选项设置
			notification.defaults = Notification.DEFAULT_ALL;
			notification.ledARGB = 0xff0000ff;
			notification.ledOnMS = 5000;
			notificationManager.notify(null, notficationId, notification);
   		}
	
	
	}

}
