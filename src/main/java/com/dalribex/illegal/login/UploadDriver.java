/*
 * Screen that uploads an image for one car and shows that car's audit state. onCreate reads a
 * DBCarListModel from the intent and picks a layout by its audit flag. Tapping upload_license
 * refreshes the model from the local car table and opens a bottom popup offering camera, gallery
 * or cancel. The picked or captured image returns through onActivityResult, is decoded smaller by
 * getCompressBitmap (camera shots are also turned upright by loadBitmap), written as a JPEG and
 * passed to upload, which posts it with carID and updates the screen from the server's reply.
 * carID, listModel, tempFile and fos are shared across these steps.
 */
package com.dalribex.illegal.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.HttpClientConfig;
import com.dalribex.illegal.http.request.DBCarListModel;
import com.dalribex.illegal.http.request.DrivingRequest;
import com.dalribex.illegal.utils.CookieDBManager;
import com.dalribex.illegal.utils.FileUtil;
import com.dalribex.illegal.utils.Util;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDriver extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the camera intent; onActivityResult matches it and reads the shot back from
	 * image.jpg on external storage.
	 */
	private static final int CAMERA_WITH_DATA = 1;
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
	/**
	 * Request code for the gallery pick; that result carries the chosen content Uri in data.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	@InjectView(R.id.text_example)
	TextView text_example;
	@InjectView(R.id.nav_back_btn)
	ImageView nav_back_btn;
	@InjectView(R.id.nav_titil_text)
	TextView nav_titil_text;
	@InjectView(R.id.red_text)
	TextView red_text;
	/**
	 * Server-side path of the stored image, appended to HttpClientConfig.BASE_IMAGE_URL for every
	 * audit flag except 0.
	 */
	private String certifyImgUrl;
	@InjectView(R.id.uploads_text)
	TextView uploads_text;
	/**
	 * Upload handler in flight, or null; onPreExecute sets it after cancelling the old one and
	 * onFinish clears it, so at most one upload runs at a time.
	 */
	private AsyncHttpResponseHandler handler;
	@InjectView(R.id.un_example)
	LinearLayout un_example;
	@InjectView(R.id.upload_license)
	LinearLayout upload_license;
	@InjectView(R.id.load_default)
	ImageView load_default;
	@InjectView(R.id.uploads)
	LinearLayout uploads;
	@InjectView(R.id.upimage)
	ImageView upimage;
	/**
	 * File given to the latest upload; the success callback displays it in load_default, so upload
	 * sets it before the request starts.
	 */
	private File tempFile;
	private int flags;
	/**
	 * Car id as a string, rebuilt from listModel in onCreate and on every tap of upload_license.
	 */
	private String carID;
	/**
	 * Car record from the "recomment" extra, replaced on tap by the stored row with the same car
	 * number when one exists.
	 */
	private DBCarListModel listModel;
	private int auditFlag;
	/**
	 * Popup content view and window, built once by initPopupWind; the null check on view stops a
	 * second inflate.
	 */
	private View view = null;
	private PopupWindow popupWind = null;
	private TextView phone_update_city, phone_delete_text, phone_cancel_text;
	private Bitmap smallBitmap;
	/**
	 * Stream shared by both result paths for writing the compressed JPEG; each path closes it in
	 * its finally block.
	 */
	FileOutputStream fos = null;
	String imgName;
	String head = FileUtil.headPath();
	private String[] imagePath = { getPhotoFileName(), getPhotoFileName() };

	@Override
	public int getContentViewResId() {
		return R.layout.upload_driver;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nav_titil_text.setText(R.string.up_driver);
		initPopupWind();
		// Requires extras holding a DBCarListModel under "recomment"; without them this line
		// throws before any view is set up.
		listModel = (DBCarListModel)getIntent().getExtras().get("recomment");
		carID = listModel.getCarID() + "";
		auditFlag = listModel.getAuditFlag();
		certifyImgUrl = listModel.getCertifyImgUrl();
		// Flag 0 shows the example text and a clickable upload row with the placeholder image.
		if (auditFlag == 0) {
			text_example.setVisibility(View.VISIBLE);
			un_example.setVisibility(View.GONE);
			red_text.setVisibility(View.GONE);
			load_default.setImageResource(R.drawable.drivinglicense);
			uploads_text.setTextColor(getResources().getColor(R.color.text_color));
			text_example.setText(R.string.up_front);
			upload_license.setClickable(true);
		} else if (auditFlag == 2) {
			text_example.setVisibility(View.GONE);
			un_example.setVisibility(View.VISIBLE);
			upload_license.setVisibility(View.GONE);
			red_text.setVisibility(View.GONE);
			upimage.setImageResource(R.drawable.review_success);
			uploads_text.setTextColor(getResources().getColor(R.color.text_color));
			uploads_text.setText(R.string.ups_success);
			upload_license.setClickable(false);
			ImageLoader.getInstance().displayImage(HttpClientConfig.BASE_IMAGE_URL + certifyImgUrl, load_default);
		} else if (auditFlag == 1) {
			text_example.setVisibility(View.GONE);
			un_example.setVisibility(View.VISIBLE);
			upload_license.setVisibility(View.GONE);
			red_text.setVisibility(View.GONE);
			upimage.setImageResource(R.drawable.load_success);
			uploads_text.setTextColor(getResources().getColor(R.color.text_color));
			uploads_text.setText(R.string.up_success);
			upload_license.setClickable(false);
			ImageLoader.getInstance().displayImage(HttpClientConfig.BASE_IMAGE_URL + certifyImgUrl, load_default);
		} else {
			text_example.setVisibility(View.GONE);
			un_example.setVisibility(View.VISIBLE);
			upimage.setImageResource(R.drawable.review_faiure);
			uploads_text.setText(R.string.up_faluse);
			uploads_text.setTextColor(getResources().getColor(R.color.false_text));
			red_text.setVisibility(View.VISIBLE);
			red_text.setText(listModel.getAuditRemarks());
			ImageLoader.getInstance().displayImage(HttpClientConfig.BASE_IMAGE_URL + certifyImgUrl, load_default);
			upload_license.setClickable(true);
		}
		nav_back_btn.setOnClickListener(this);
		upload_license.setOnClickListener(this);
	}

	/**
	 * Builds the choice popup. Every close path calls updateBackground(1f), undoing the 0.4f that
	 * onClick passes when the popup is shown.
	 */
	private void initPopupWind() {
		if (view == null) {
			view = LayoutInflater.from(this).inflate(R.layout.activity_userbutton, null);
			popupWind = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		}
		phone_update_city = (TextView) view.findViewById(R.id.phone_update_city);
		phone_delete_text = (TextView) view.findViewById(R.id.phone_delete_text);
		phone_cancel_text = (TextView) view.findViewById(R.id.phone_cancel_text);
		// A tap on the popup's backdrop closes it as cancel does.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				view.clearAnimation();
			}
		});
		// phone_delete_text opens the gallery and phone_update_city the camera, each after closing
		// the popup.
		phone_delete_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				selectPhoto();
			}
		});
		phone_update_city.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				popupWind.dismiss();
				updateBackground(1f);
				takePhoto();

			}
		});
		phone_cancel_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				view.clearAnimation();
			}
		});
		// Also runs for closes by an outside touch or back press, which skip the button handlers.
		popupWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateBackground(1f);
			}
		});
		view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
		popupWind.setContentView(view);
		// A background drawable together with outside-touchable and focusable lets an outside
		// touch or back press close the popup.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);
	}

	/** 相册获取 **/
	private void selectPhoto() {
		// Any image type may be chosen; the result arrives under PHOTO_PICKED_WITH_DATA.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	/** 获取相机拍摄的照片 **/
	private void takePhoto() {
		// EXTRA_OUTPUT makes the camera write its full image to image.jpg, which onActivityResult
		// then reads by the same path and Uri, so both places must name one file.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap cameraPhoto = null;
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CAMERA_WITH_DATA: {
					// Both paths write their reduced JPEG to the path FileUtil.resultPath()
					// returns and upload that path.
					String drivingFile = FileUtil.resultPath();
					File tempFile = new File(drivingFile);

					// Without mounted external storage the shot is neither read, written nor
					// uploaded.
					if (Environment.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED)) {
						// The path is used for the EXIF orientation and the Uri for the pixels;
						// both name the captured image.jpg.
						cameraPhoto = loadBitmap(
								this,
								Environment.getExternalStorageDirectory() + "/image.jpg",
								true,
								Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
						try {
							fos = new FileOutputStream(tempFile);
							// Quality 100 keeps JPEG loss out; the size cut comes from sampling in
							// getCompressBitmap.
							cameraPhoto.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						} catch (Exception e) {
							// a failed write ends handling without uploading
							return;
						} finally {
							if (fos != null) {
								try {
									fos.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// 加载压缩后图片
						ImageLoader.getInstance().displayImage("file:///" + Uri.parse(tempFile.getPath()).getPath(), load_default);
						upload(drivingFile);
					}

				}
					break;
				case PHOTO_PICKED_WITH_DATA: {
					String drivingFile = FileUtil.resultPath();
					File tempFile = new File(drivingFile);
					getContentResolver();
					// 照片的原始资源地址
					Uri originalUri = data.getData();
					try {
						// Decoded against a 480 height and 800 width target.
						Bitmap photo = getCompressBitmap(this, originalUri, 480, 800);
						imgName = getPhotoFileName();
						if (photo != null) {
							// Asks Util.zoomBitmap for a fifth of each side, e.g. a 750x1000
							// decode becomes a 150x200 request.
							smallBitmap = Util.zoomBitmap(photo, photo.getWidth() / 5, photo.getHeight() / 5);
						} else {
							// a picture that cannot be read is not uploaded
							break;
						}
						fos = new FileOutputStream(tempFile);
						smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					} catch (Exception e) {
						// a failed write ends handling without uploading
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
					upload(drivingFile);
				}
				default:
					break;
			}

		} else if (resultCode == RESULT_CANCELED) {
			upimage.setImageResource(R.drawable.review_faiure);
			uploads_text.setText(R.string.up_faluse);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Posts the file with carID. The anonymous handler shows and hides the loading view around the
	 * request and updates this screen from the JSON reply.
	 */
	private void upload(String drivingFile) {
		DrivingRequest model = new DrivingRequest();
		model.setCarId(carID);
		tempFile = new File(drivingFile);
		model.setFile(tempFile);
		APIClient.upLoadDriving(model, new AsyncHttpResponseHandler() {
			private JSONObject jsonObject;
			private String carId;

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// data and carId are read only when errorCode is "0"; a refusal needs neither.
					JSONObject jsonObj = new JSONObject(content);
					String errorMessage = jsonObj.getString("errorMessage");
					String errorCode = jsonObj.getString("errorCode");
					// Only errorCode "0" counts as success; any other code shows errorMessage and
					// restores the upload prompt.
					if (errorCode.equals("0")) {
						jsonObject = jsonObj.getJSONObject("data");
						carId = jsonObject.getString("carId");
						showToast("上传成功");
						ImageLoader.getInstance().displayImage("file:///" + Uri.parse(tempFile.getPath()).getPath(), load_default);
						Intent intent = new Intent("com.illegal.lebao.action.action_down_data_car");
						intent.setFlags(1);
						// Marks the record audited and saves it, so later taps reload a row that
						// already has the new flag.
						listModel.setAuditFlag(1);
						CookieDBManager.getInstance().saveCarInfo(listModel);
						// Result code 2 goes back to the caller with the intent, which is also
						// broadcast locally.
						setResult(2, intent);
						intent.setFlags(flags);
						LocalBroadcastManager.getInstance(UploadDriver.this).sendBroadcast(intent);
						uploads_text.setTextColor(getResources().getColor(R.color.text_color));
						red_text.setVisibility(View.GONE);
						upload_license.setVisibility(View.GONE);
						text_example.setVisibility(View.GONE);
						un_example.setVisibility(View.VISIBLE);
						upimage.setImageResource(R.drawable.review_success);
						uploads_text.setText(R.string.up_success);
					} else {
						showToast(errorMessage);
						text_example.setVisibility(View.VISIBLE);
						un_example.setVisibility(View.GONE);
						load_default.setImageResource(R.drawable.drivinglicense);
						text_example.setText(R.string.up_front);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Any failure shows the network message and restores the upload prompt.
				showToast(R.string.network_error);
				text_example.setVisibility(View.VISIBLE);
				un_example.setVisibility(View.GONE);
				load_default.setImageResource(R.drawable.drivinglicense);
				text_example.setText(R.string.up_front);
			}

			@Override
			public void onFinish() {
				// Cleared on both success and failure so the next upload does not cancel a
				// finished handler.
				UploadDriver.this.handler = null;
				hideLoadingView();
			}

			@Override
			protected void onPreExecute() {
				// Cancels the previous upload, if any, before this handler takes its place.
				if (UploadDriver.this.handler != null) UploadDriver.this.handler.cancle();
				UploadDriver.this.handler = this;
				showLoadingView();
			}
		});
	}

	/**
	 * Timestamp name at second precision: IMG_ then the date and time, then .jpg; two calls in the
	 * same second return the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * Decodes the file at full size, with no sampling or rotation.
	 */
	public static Bitmap loadBitmap(String imgpath) {
		return BitmapFactory.decodeFile(imgpath);
	}

	/**
	 * Decodes against a 300 height and 720 width target. With adjustOritation true it reads the
	 * EXIF orientation from imgpath and rotates the bitmap to match; with false it decodes
	 * image.jpg and returns it unrotated.
	 */
	public static Bitmap loadBitmap(Context context, String imgpath, boolean adjustOritation, Uri uri) {

		Bitmap bm = null;
		if (!adjustOritation) {
			bm = getCompressBitmap(context, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")), 300, 720);
		} else {
			bm = getCompressBitmap(context, uri, 300, 720);
			int digree = 0;
			ExifInterface exif = null;
			try {
				exif = new ExifInterface(imgpath);
			} catch (IOException e) {
				e.printStackTrace();
				exif = null;
			}
			if (exif != null) {
				// 读取图片中相机方向信息
				int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
				switch (ori) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						digree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						digree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						digree = 270;
						break;
					default:
						digree = 0;
						break;
				}
			}
			if (digree != 0) {
				// 旋转图片
				Matrix m = new Matrix();
				m.postRotate(digree);
				// Filtered rotation into a new bitmap; at 90 or 270 degrees width and height swap.
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			}
		}

		return bm;
	}

	/**
	 * Two-pass decode: first only the bounds are read, then the image is decoded with a sample
	 * size chosen from how far it exceeds dh by dw. Returns null when the Uri cannot be opened or
	 * decoded.
	 */
	public static Bitmap getCompressBitmap(Context context, Uri imageFileUri, int dh, int dw) {
		Bitmap bitmap = null;
		BitmapFactory.Options bmFactoryOptions = new BitmapFactory.Options();
		// With bounds-only decoding, decodeStream fills outWidth and outHeight and allocates no
		// pixels.
		bmFactoryOptions.inJustDecodeBounds = true;
		try (InputStream in = context.getContentResolver().openInputStream(imageFileUri)) {
			bitmap = BitmapFactory.decodeStream(in, null, bmFactoryOptions);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// pick a sample size from how far the image exceeds the target size
		float hRatio = (float) bmFactoryOptions.outHeight / dh;
		float wRatio = (float) bmFactoryOptions.outWidth / dw;
		if (hRatio > 1.0 || wRatio > 1.0) {
			if (hRatio > wRatio) {
				if (hRatio <= 2.0) {
					bmFactoryOptions.inSampleSize = 1;
				} else if (hRatio < 4.5) {
					bmFactoryOptions.inSampleSize = 2;
				} else {
					bmFactoryOptions.inSampleSize = (int) hRatio;
				}
			} else {
				if (wRatio <= 2.0) {
					bmFactoryOptions.inSampleSize = 1;
				} else if (wRatio < 4.5) {
					bmFactoryOptions.inSampleSize = 2;
				} else {
					bmFactoryOptions.inSampleSize = (int) wRatio;
				}
			}
		}
		// The stream is reopened for the full decode because the first pass consumed it.
		bmFactoryOptions.inJustDecodeBounds = false;
		bitmap = null;
		try (InputStream in = context.getContentResolver().openInputStream(imageFileUri)) {
			bitmap = BitmapFactory.decodeStream(in, null, bmFactoryOptions);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nav_back_btn:
				this.finish();
				break;
			case R.id.upload_license:
				// Reloads the record by car number so an id or flag saved after an earlier upload
				// is used; with no row, the current model stays.
				List<DBCarListModel> dataList = CookieDBManager.getInstance().getCarInfo("select * from  Car_list  where car_number=?", new String[] { listModel.getCar_number() + "" });
				if (dataList.size() > 0) {
					listModel = dataList.get(0);
				}
				carID = listModel.getCarID() + "";
				if (popupWind != null) {
					view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
					// Replays the slide-in animation and shows the popup at the bottom of the
					// uploads view.
					popupWind.showAtLocation(uploads, Gravity.BOTTOM, 0, 0);
					updateBackground(0.4f);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Opens an output stream on the result path, shows that file in load_default with add_car as
	 * the placeholder, and uploads it.
	 */
	private void getPicForPhoto() {
		FileOutputStream fos = null;
		try {
			String drivingFile = FileUtil.resultPath();
			File tempFile = new File(drivingFile);
			File image = new File(PHOTO_DIR + getPackageName());
			fos = new FileOutputStream(tempFile);
			Util.showImag(tempFile.getAbsolutePath(), load_default, R.drawable.add_car);
			upload(drivingFile);
		} catch (Exception e) {
			//
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
