/*
 * Shows the signed-in user's profile (nickname, city, head image, sex) read from
 * Constants.getUserInfo and lets each be changed. Nickname and city open NameActivity and
 * CityActivity, and onActivityResult re-reads the stored user info when they return. The head
 * image goes through a bottom popup: the camera result is sent to a crop, the gallery pick asks
 * for the crop itself, and the cropped bitmap is written to a file, shown, stored locally and
 * uploaded by changeUser(). Sex comes from GenderSelectorDialogBuilder through onSaveSelectedDate.
 * Both network calls share the handler field, so a new request cancels one still running.
 */
package com.dalribex.illegal.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.Constants;
import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.GenderSelectorDialogBuilder;
import com.dalribex.illegal.base.widget.GenderSelectorDialogBuilder.OnSaveListener;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.ChangeUserRequest;
import com.dalribex.illegal.http.request.UpHeadRequest;
import com.dalribex.illegal.http.response.UserInfoINLogin;
import com.dalribex.illegal.utils.FileUtil;
import com.dalribex.illegal.utils.NetworkUtil;
import com.dalribex.illegal.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUserActivity extends BaseActivity implements OnClickListener,OnSaveListener{

	/**
	 * Request code for the camera capture; its result leads on to the crop.
	 */
	private static final int CAMERA_WITH_DATA = 1;
	/**
	 * Request code shared by the gallery pick and the crop. Both ask for the cropped bitmap back
	 * in the "data" extra.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	/**
	 * Camera shots are written here under names from getPhotoFileName.
	 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	
	
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;// 导航>返回
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;// 引导栏显示内容
	
	@InjectView(R.id.person_login_inVieww)
	RelativeLayout person_login_inVieww;
	@InjectView(R.id.myindent)
	RelativeLayout myindent;
	
	
	@InjectView(R.id.tv_my_publisheto)
	TextView tv_my_publisheto;
	@InjectView(R.id.tv_my_publisheto3)
	TextView tv_my_publisheto3;
	@InjectView(R.id.myindenti)
	RelativeLayout myindenti;
	@InjectView(R.id.iv_photo)
	ImageView iv_photo;// 头像
	
	
	@InjectView(R.id.tv_my_publishetoi)
	TextView tv_my_publishetoi;
	
	@InjectView(R.id.selfbe)
	LinearLayout selfbe;// 主线性布局
	@InjectView(R.id.remyindent)
	RelativeLayout remyindent;//性别修改
	 
	private TextView phone_update_city;// 拍照图片
	private TextView phone_delete_text;// 选择图片
	private TextView phone_cancel_text;// 取消键
	/**
	 * Cached user info, refreshed from Constants in onCreate and on every onActivityResult.
	 */
	UserInfoINLogin userinfo;
	private GenderSelectorDialogBuilder builder = null;
	/**
	 * Set to FileUtil.resultPath on every activity result and cleared after a successful upload.
	 */
	String url_phone = null;
	String head = FileUtil.headPath();// 获取头像保存地址
	/**
	 * File the cropped bitmap is written to and that changeUser() uploads; nulled after a
	 * successful upload.
	 */
	File tempFile = null;
	FileOutputStream fos = null;// 文件输出流
	private PopupWindow popupWind = null;
	private View view = null;
        @Override
	public int getContentViewResId() {
		return R.layout.activity_selfbe;
	}
	/**
	 * handler holds the request in flight: onPreExecute cancels an older one and takes its place,
	 * and onFinish clears it.
	 */
	private Intent intent;private AsyncHttpResponseHandler handler;
	/**
	 * Set by takePhoto before the camera starts, and read when CAMERA_WITH_DATA returns to crop
	 * that file.
	 */
	private File mCurrentPhotoFile;
	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Page tracking starts here and ends in onDestroy under the same page name.
		 TCAgent.onPageStart(this, "mainuser_data");
		this.getResources().getDisplayMetrics();
		person_login_inVieww.setOnClickListener(this);
		myindent.setOnClickListener(this); 
		remyindent.setOnClickListener(this); 
		myindenti.setOnClickListener(this); 
		nav_back_btn.setOnClickListener(this);
		// The popup is built before any click can show it.
		initPopupWind();
		// The dialog reports the chosen sex back through onSaveSelectedDate.
		builder = GenderSelectorDialogBuilder.getInstance_2(mContext);
		builder.setOnSaveListener(this);
		userinfo = Constants.getUserInfo();
		if (userinfo!=null) {
			tv_my_publisheto.setText(userinfo.getNickName());
		}
		nav_titil_text.setText(R.string.selfmessage);
	
		if (userinfo!=null && userinfo.getCity()!=null) {
			tv_my_publishetoi.setText(userinfo.getCity());
		}
		// An "http" prefix means a remote URL. Anything else is treated as a local path, such as
		// the url_phone saved after a crop; with no head image the placeholder shows.
		String headImage = userinfo!=null ? userinfo.getHeadImage() : null;
		if (headImage!=null && headImage.startsWith("http")) {
			Util.showImagForInternet(headImage,iv_photo, R.drawable.touming);
		}else {
			Util.showImag(headImage, iv_photo, R.drawable.touming);
		}
		
		// "0" shows 男 and any other non-null value shows 女. This matches the "0"/"1" mapping used
		// by changeUser(text) and by the chat tags.
		if (userinfo!=null && userinfo.getSex()!=null) {
			if (userinfo.getSex().equals("0")) {
				tv_my_publisheto3.setText("男");
			}else {
				tv_my_publisheto3.setText("女");
			}
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every result, whatever the request or result code, so tempFile always points at
		// the crop target.
		url_phone = FileUtil.resultPath();
		tempFile = new File(url_phone);
		// A result code of 1 is treated as a nickname change and 2 as a city change. The new value
		// is re-read from stored user info, not from data.
		if (resultCode == 1) {
			userinfo = Constants.getUserInfo();
			tv_my_publisheto.setText(userinfo.getNickName());
		}
		if (resultCode == 2) {
			userinfo = Constants.getUserInfo();
			if (userinfo!=null) {
				if (userinfo.getCity()!=null) {
					tv_my_publishetoi.setText(userinfo.getCity());
				}
			}
		}
		
		userinfo = Constants.getUserInfo();
		// RESULT_OK is -1, so it never overlaps the result codes 1 and 2 handled above.
		if (resultCode==RESULT_OK) {
			switch (requestCode) {
			case CAMERA_WITH_DATA:
				// The camera returns no bitmap here; the saved file goes to the crop activity,
				// whose result arrives as PHOTO_PICKED_WITH_DATA.
				doCropPhoto(mCurrentPhotoFile);
				break;
			case PHOTO_PICKED_WITH_DATA:// 保存裁剪后的头像并上传
				// The bitmap is present because the pick and crop intents set return-data to true.
				Bitmap photo = (Bitmap) data.getParcelableExtra("data");
				try {
					fos = new FileOutputStream(tempFile);
					photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} catch (Exception e) {
					// If the write fails, break skips display, local save and upload, while
					// finally still closes the stream.
					break;
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				ImageLoader.getInstance().displayImage("file:///" + Uri.parse(tempFile.getPath()).getPath(), iv_photo);
				if (userinfo!=null) {
					// Stores the local path as the head image, which onCreate's non-"http" branch
					// loads on the next visit.
					userinfo.setHeadImage(url_phone);
					Constants.saveUserInfo(userinfo);
				}
				// Tells other receivers that the head image has changed.
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.illegal.lebao.action_headout"));
				changeUser();
				break;
			}
		}
	}
	/**
	 * Any exception, such as no activity handling the crop action, is swallowed, and the photo
	 * then simply stays uncropped.
	 */
	protected void doCropPhoto(File f) {
		try {
			Intent intent = getCropImageIntent(Uri.fromFile(f));
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (Exception e) {
		}
	}
	/**
	 * Requests a square 1:1 crop scaled to 92 by 92 pixels and returned inline as a bitmap.
	 */
	public static Intent getCropImageIntent(Uri photoUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 92);
		intent.putExtra("outputY", 92);
		intent.putExtra("return-data", true);
		return intent;
	}
	/**
	 * Uploads tempFile for the stored user's id, which assumes a user is saved in Constants.
	 */
	private void changeUser() {
		String id = Constants.getUserInfo().getId();
		UpHeadRequest uphead = new UpHeadRequest();
		uphead.setUserId(id);
		uphead.setFile(tempFile);
		APIClient.upHeadQuery(uphead, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				// Cancels a request still running before this one becomes the current handler.
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObj = new JSONObject(content);
					// errorMessage is read before errorCode is checked, so a reply without it
					// raises JSONException and nothing is shown.
					String errorMessage = jsonObj.getString("errorMessage");
					if (jsonObj.getString("errorCode").equals("0")) {
						showToast("修改成功");
						// Clearing these after success leaves nothing pending until the next crop
						// result sets them again.
						url_phone = null;
						tempFile= null;
					} else {
						showToast(errorMessage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Shows the network error only when offline and content is non-null; other
				// failures stay silent.
				if (!NetworkUtil.isNetworkConnected(MainUserActivity.this)
						&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_login_inVieww:
			if (popupWind != null) {
				// The popup slides in again each time it is opened.
				view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
				popupWind.showAtLocation(selfbe, Gravity.BOTTOM, 0, 0);
				// Passes 0.4 when opening; every closing path passes 1F back.
				updateBackground(0.4F);
			}
			break;
		case R.id.nav_back_btn:
			finish();
			break;
		 
		case R.id.myindent:
			intent = new Intent(this, NameActivity.class);
			// Request code 1 here pairs with the nickname refresh in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.remyindent:
			if (builder != null) builder.show();
			break;
		case R.id.myindenti:
			Intent intent = new Intent(this, CityActivity.class);
			// Request code 2 pairs with the city refresh in onActivityResult.
			startActivityForResult(intent, 2);
			break; 
		}
	}

	@SuppressLint("InflateParams")
	private void initPopupWind() {
		
		if (view==null) {
			view = LayoutInflater.from(this).inflate(R.layout.activity_userbutton,null);
		    // MATCH_PARENT for width and height. Focus is switched on further down.
		    popupWind = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		}
		phone_update_city = (TextView) view.findViewById(R.id.phone_update_city);
		phone_delete_text = (TextView) view.findViewById(R.id.phone_delete_text);
		phone_cancel_text = (TextView) view.findViewById(R.id.phone_cancel_text);

		// The root fills the screen, so a tap outside the buttons closes the popup.
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1F);
				view.clearAnimation();
				
			}
		});


		// phone_delete_text starts the gallery pick.
		phone_delete_text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				popupWind.dismiss();
				updateBackground(1F);
				selectPhoto();

			}
		});
		// 拍照图片
		phone_update_city.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1F);
				takePhoto();
			}
		});

		// Cancel closes the popup and resets its animation without starting a pick.
		phone_cancel_text.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 消除动画
				popupWind.dismiss();
				updateBackground(1F);
				view.clearAnimation();
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
		popupWind.setContentView(view);
		// With a background drawable, outside touches enabled and focus on, an outside tap or the
		// back key can dismiss the popup.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);
		
		// Restores the value 1F even when the popup closes by the back key or an outside touch,
		// not only through the buttons.
		popupWind.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateBackground(1F);
			}
		});
		
	}
	 
	private void selectPhoto() {
		// 调用系统图库选择图片
		Intent intent = getPhotoPickIntent();
		// The gallery intent carries the same 92 by 92 crop extras, so its result comes straight
		// back under PHOTO_PICKED_WITH_DATA.
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}
	private void takePhoto() {
		mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
		Intent intent = getTakePickIntent(mCurrentPhotoFile);
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	public static Intent getPhotoPickIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 92);
		intent.putExtra("outputY", 92);
		intent.putExtra("return-data", true);
		return intent;
	}
	/**
	 * The quoted 'IMG' stays literal, giving IMG_ then the date and time with dashes, then .jpg.
	 * Two shots in the same second get the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH-mm-ss");
		return dateFormat.format(date) + ".jpg";
	}
	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning a
		// bitmap.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 TCAgent.onPageEnd(this, "mainuser_data");
		// Dismisses the dialog so it does not outlive the activity.
		if (builder != null)
			builder.dismiss();
		// Sent on every destroy, whether or not anything was changed.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.illegal.lebao.action_nameout"));
	}
	
	@Override
	public void onSaveSelectedDate(String selectedDate) {
		// Trimmed so the comparison with "男" in changeUser(text) matches the label without
		// surrounding spaces.
		String selected = selectedDate.toString().trim();
		changeUser(selected);
	}
	
	/**
	 * "男" maps to "0" and anything else maps to "1".
	 */
	private void changeUser(final String text) {
		String id = Constants.getUserInfo().getId();
		ChangeUserRequest changeRequest = new ChangeUserRequest();
		if (text.equals("男")) {
			changeRequest.setSex("0");
		}else {
			changeRequest.setSex("1");
		}
		changeRequest.setId(id);
		// Shares the handler field with the head upload, so starting either request cancels the
		// other if it is still running.
		APIClient.ChangeUserQuery(changeRequest, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				if (handler != null) {
					handler.cancle();
				}
				handler = this;
				showLoadingView();
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObj = new JSONObject(content);
					String errorMessage = jsonObj.getString("errorMessage");
					if (jsonObj.getString("errorCode").equals("0")) {
						 // The stored sex and its label change only after the server answers with
						 // errorCode "0". The label shows the chosen text as it was given.
						 UserInfoINLogin userin = Constants.getUserInfo();
						 if(text.equals("男")) {
							 userin.setSex("0");
						 }else {
							 userin.setSex("1"); 
						 }
						tv_my_publisheto3.setText(text);
						Constants.saveUserInfo(userin);
						showToast("修改成功");
					} else {
						showToast(errorMessage);
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Same rule as the head upload: the error toast shows only when offline and
				// content is non-null.
				if (!NetworkUtil.isNetworkConnected(MainUserActivity.this)&& content != null) {
					showToast(R.string.network_error);
				}
			}
		});
	}
}
