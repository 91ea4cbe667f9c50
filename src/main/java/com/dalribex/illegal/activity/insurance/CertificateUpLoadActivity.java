/*
 * Collects what an insurance purchase step needs: two uploaded document photos (the driving image
 * and the card image) and two effective dates, and then passes them on to ChooseInsurActivity.
 * Tapping an image or its label sets indexImage and opens a popup offering camera or gallery. The
 * result comes back through onActivityResult and is decoded, downscaled and written as a JPEG to a
 * temporary file. That file is then uploaded by uploadImage or uploadCarDImage, chosen by
 * indexImage. A successful upload stores the server file name in insurRequest and shows the local
 * copy in the tapped image. One date dialog serves both date fields, and selectFlag records which
 * field it is filling.
 */
package com.dalribex.illegal.activity.insurance;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import butterknife.InjectView;

import com.dalribex.illegal.R;
import com.dalribex.illegal.base.BaseActivity;
import com.dalribex.illegal.base.widget.DateTimeSelectorDialogBuilder;
import com.dalribex.illegal.base.widget.DateTimeSelectorDialogBuilder.OnSaveListener;
import com.dalribex.illegal.base.widget.FunnelLoadingView;
import com.dalribex.illegal.http.APIClient;
import com.dalribex.illegal.http.request.CertificateUpRequest;
import com.dalribex.illegal.http.request.SubmitInsurReuquest;
import com.dalribex.illegal.http.response.InsurCompanyItem;
import com.dalribex.illegal.http.response.UploadCertificateResponse;
import com.dalribex.illegal.utils.DateUtils;
import com.dalribex.illegal.utils.FileUtil;
import com.dalribex.illegal.utils.StringUtil;
import com.dalribex.illegal.utils.Util;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class CertificateUpLoadActivity extends BaseActivity implements OnClickListener, OnSaveListener {

	// Accumulates the company id, both uploaded file names and both dates; confirmInfo refuses to
	// continue until all four user-supplied values are non-empty.
	private SubmitInsurReuquest insurRequest = new SubmitInsurReuquest();

	@InjectView(R.id.driving_image)
	ImageView drivingImage;

	@InjectView(R.id.driving_text)
	TextView drivingText;

	@InjectView(R.id.dri_loadingimage)
	FunnelLoadingView driLoading;

	@InjectView(R.id.card_text)
	TextView cardText;

	@InjectView(R.id.strong_risk_date_text)
	TextView strongRiskText;

	@InjectView(R.id.card_image)
	ImageView carDImage;

	@InjectView(R.id.card_loadingimage)
	FunnelLoadingView cardLoading;

	@InjectView(R.id.business_risk_date_text)
	TextView businessRiskText;

	@InjectView(R.id.home_linear)
	LinearLayout parentLayout;

	@InjectView(R.id.confirm_btn)
	Button confirmBtn;

	private View popupView;

	private PopupWindow popupWind;

	// Position matches indexImage: 0 is drivingImage and 1 is carDImage, so the upload handlers
	// can pick the view to fill by index.
	private ImageView[] imageViews = null;

	private static final int CAMERA_WITH_DATA = 1;
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	// Two camera file names, of the form IMG_yyyy-MM-dd HH-mm-ss.jpg, made once when the activity
	// object is constructed. Entry indexImage is both where the camera writes and where
	// getPicForPhoto reads back.
	private String[] imagePaths = new String[] { getPhotoFileName(), getPhotoFileName() };

	// Set on tap and read only after the camera or gallery returns, so it tells which document the
	// returned picture belongs to.
	private int indexImage = 0;

	// One upload request is reused for both documents; its pic is replaced before each upload.
	private CertificateUpRequest request = new CertificateUpRequest();

	/** 记录当前点击弹出的时间dialog */
	private int selectFlag = 0;

	// The two *PhotoPath fields are filled by the camera route (imageSource 1) and the two
	// *AlbumPath fields by the gallery route (imageSource 2). On upload success the handler uses
	// imageSource to choose which one to show.
	private String drivingPhotoPath;

	private String cardPhotoPath;

	private String drivingAlbumPath;

	private String cardAlbumPath;

	/** 弹出保险日期对话框 */
	private DateTimeSelectorDialogBuilder strongBuilder;
	// Registered in onCreate only when the intent carried a company, and unregistered in onDestroy
	// only if it was created.
	private CloseCerActivity closeActivityReciver = null;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_certificate_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// Page tracking starts before the extra is checked, so the matching onPageEnd in onDestroy
	// runs even when the activity finishes early.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onPageStart(this, "page_buy_upload");
		initNavigationBar(R.string.certificate_up_text);
		// Built here and not in the field initializer, because at construction time the injected
		// fields are still null.
		imageViews = new ImageView[] { drivingImage, carDImage };
		InsurCompanyItem item = (InsurCompanyItem) getIntent().getSerializableExtra("insurCompany");
		// Without an "insurCompany" extra the activity closes at once, and no listeners, popup or
		// receiver are set up.
		if (item == null) {
			finish();
		} else {
			// The same company id fills both id fields of the request.
			insurRequest.setCompanyId(item.getComponyId());
			insurRequest.setInsurCompId(item.getComponyId());
			initViewOnclike();
			initPopupWind();
			initReciver();
		}

	}

	private void initReciver() {
		closeActivityReciver = new CloseCerActivity();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.illegal.lebao.action.action_close_certif_activity");
		// A local broadcast reaches only receivers in this app's process; the matching action
		// closes this screen.
		LocalBroadcastManager.getInstance(this).registerReceiver(closeActivityReciver, filter);
	}

	private void initViewOnclike() {
		drivingImage.setOnClickListener(this);
		drivingText.setOnClickListener(this);
		cardText.setOnClickListener(this);
		carDImage.setOnClickListener(this);
		strongRiskText.setOnClickListener(this);
		businessRiskText.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);

		// One shared dialog serves both date texts; onSaveSelectedDate reads selectFlag to decide
		// which field gets the date.
		strongBuilder = DateTimeSelectorDialogBuilder.getInstance_2(this);
		strongBuilder.setOnSaveListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 确定
		case R.id.confirm_btn:
			confirmInfo();
			break;
		// 行驶证
		case R.id.driving_image:
		case R.id.driving_text:
			// Must be set before the popup opens, because the camera or gallery result is routed
			// by this value after the user returns.
			indexImage = 0;
			if (popupWind != null) {
				popupWind.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
				updateBackground(0.4f);
			}
			break;
		// 身份证
		case R.id.card_image:
		case R.id.card_text:
			indexImage = 1;
			if (popupWind != null) {
				// 设置layout在PopupWindow中显示的位置
				popupWind.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
				// 这一行设置背景为暗
				updateBackground(0.4f);
			}
			break;
		// 时间选择
		// 交强险日期选择
		case R.id.strong_risk_date_text:
			// If show() throws, the catch only rebuilds the dialog and does not show it; a second
			// tap is needed to open it.
			selectFlag = 1;
			try {
				if (strongBuilder != null) {
					strongBuilder.show();
				}
			} catch (Exception e) {
				try {
					strongBuilder = null;
					strongBuilder = DateTimeSelectorDialogBuilder.getInstance_2(this);
					strongBuilder.setOnSaveListener(this);
				} catch (Exception e2) {
				}

			}
			break;
			// 商业险日期选择
		case R.id.business_risk_date_text:
			// Same dialog as the strong-risk case; only selectFlag differs, so the saved date
			// lands in the business field.
			selectFlag = 2;
			try {
				if (strongBuilder != null) {
					strongBuilder.show();
				}
			} catch (Exception e) {
				try {
					strongBuilder = null;
					strongBuilder = DateTimeSelectorDialogBuilder.getInstance_2(this);
					strongBuilder.setOnSaveListener(this);
				} catch (Exception e2) {
				}
			}
			break;

		default:
			break;
		}
	}

	// Checks run in a fixed order (driving upload, card upload, strong date, business date), and
	// only the first missing item is reported as a toast.
	private void confirmInfo() {
		if (insurRequest == null) {
			showToast(R.string.date_error);
			return;
		}

		if (!StringUtil.isNotEmpty(insurRequest.getTravelCardUrl())) {
			showToast(R.string.upload_driving_tip_text);
			return;
		}

		if (!StringUtil.isNotEmpty(insurRequest.getIdCardUrl())) {
			showToast(R.string.upload_id_card_tip_text);
			return;
		}

		if (!StringUtil.isNotEmpty(insurRequest.getTrafficInsurEffecDate())) {
			showToast(R.string.select_str_tip_date);
			return;
		}

		if (!StringUtil.isNotEmpty(insurRequest.getBussiInsurEffecDate())) {
			showToast(R.string.select_busi_tip_date_text);
			return;
		}

		Intent intent = new Intent();
		intent.setClass(CertificateUpLoadActivity.this, ChooseInsurActivity.class);
		intent.putExtra("insurCompany", insurRequest);
		// CLEAR_TOP together with CLEAR_TASK asks the platform to clear the existing task stack
		// when ChooseInsurActivity starts; this screen does not call finish here itself.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);

	}

	@Override
	public void onSaveSelectedDate(String selectedDate) {

		// Turns the dialog's text, such as "Y年 M月 D日", into "Y-M-D" by removing spaces, turning
		// the year and month markers into dashes and dropping the day marker.
		String registDate = selectedDate.replaceAll(" ", "").replaceAll("年", "-").replaceAll("月", "-")
				.replaceAll("日", "");

		// A negative result from DateUtils.getTwoDay3 rejects the date with a toast, and the
		// dialog stays open for another choice.
		if (DateUtils.getTwoDay3(registDate) < 0) {
			showToast(R.string.select_date_error);
		} else {
			if (selectFlag == 1) {
				strongRiskText.setText(registDate);
				insurRequest.setTrafficInsurEffecDate(registDate);
			} else if (selectFlag == 2) {
				businessRiskText.setText(registDate);
				insurRequest.setBussiInsurEffecDate(registDate);
			}
			// The dialog is dismissed only after an accepted date, whichever field it filled.
			strongBuilder.dismiss();
		}
	}

	// popupView is inflated only once; the listeners, animation and window settings below are
	// applied on every call, and onCreate makes the only call.
	private void initPopupWind() {
		if (popupView == null) {
			popupView = LayoutInflater.from(this).inflate(R.layout.activity_userbutton, null);
			// 初始化一个PopupWindow对象
			popupWind = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, false);
		}
		// 拍照
		TextView camera = (TextView) popupView.findViewById(R.id.phone_update_city);
		// 相册
		TextView album = (TextView) popupView.findViewById(R.id.phone_delete_text);
		// 取消
		TextView cancel = (TextView) popupView.findViewById(R.id.phone_cancel_text);
		// 点击弹窗位置销毁弹窗
		popupView.setOnClickListener(new OnClickListener() {

			// The popup root fills the whole screen, so a tap outside the three option texts lands
			// here and closes it.
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				popupView.clearAnimation();
			}
		});

		// 点击相册键的事件响应
		album.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				updateBackground(1f);
				selectFromAlbum();
			}
		});
		// This handler does not restore the background itself; the dismiss listener below does
		// that for every way the popup closes.
		camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				takePhoto();

			}
		});
		// 取消
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWind.dismiss();
				popupView.clearAnimation();
			}
		});

		// 取消消失后背景颜色恢复原来
		popupWind.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				updateBackground(1f);
			}
		});

		// 加载了一个动画资源文件
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
		popupView.startAnimation(animation);
		popupWind.setContentView(popupView);
		// A background drawable together with outside-touchable and focusable lets touches outside
		// the content close the window and trigger onDismiss.
		popupWind.setBackgroundDrawable(new BitmapDrawable());
		popupWind.setOutsideTouchable(true);
		popupWind.setFocusable(true);

	}

	// 拍照后存入指定的路径。
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full-size picture to this file, and getPicForPhoto rebuilds the
		// same path from indexImage to read it back.
		Uri imageUri = Uri.fromFile(new File(PHOTO_DIR + imagePaths[indexImage]));
		// 指定存储路径，这样就可以保存原图了
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, CAMERA_WITH_DATA);
	}

	// 选择照片
	private void selectFromAlbum() {
		// 判断是否有SD卡
		if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			// The gallery route stops here when external storage is not mounted, and no picker is
			// launched.
			showToast(R.string.sdcard_not_find_text);
			return;
		}
		Intent intent = new Intent();
		// 调用图库
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera or picker is ignored, and the upload state stays as it was.
		if (resultCode == RESULT_OK) {
			// 监听选择确定
			switch (requestCode) {
			// imageSource 1 marks the camera route and 2 the gallery route; the upload success
			// handler uses it to choose which saved path to display.
			case CAMERA_WITH_DATA:
				// 从相机返回的数据
				getPicForPhoto(1);
				break;
			case PHOTO_PICKED_WITH_DATA:
				// 从相册返回的数据
				getPicForAlbum(data, 2);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	// Decodes the camera file through loadBitmap with orientation correction on, writes it as a
	// quality-100 JPEG to the FileUtil.resultPath file, and uploads that file. Any exception, such
	// as a null bitmap, ends the method without an upload or a message.
	private void getPicForPhoto(int imageSource) {
		FileOutputStream fos = null;
		try {
			File tempFile = new File(FileUtil.resultPath());

			// 用于保存相机返回图片到sd卡
			File mCurrentPhotoFile = new File(PHOTO_DIR + imagePaths[indexImage]);

			// 解析获取的图片并压缩
			Bitmap bitmap = loadBitmap(CertificateUpLoadActivity.this, mCurrentPhotoFile.getAbsolutePath(), true,
					Uri.fromFile(new File(mCurrentPhotoFile.getAbsolutePath())));
			fos = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			// 设置待上传的文件
			request.setPic(tempFile);

			System.out.println(request.getPic().getAbsolutePath() + "+++++");
			// The index picks both the path field that records the file and the upload method that
			// will store the resulting URL.
			if (indexImage == 0) {
				drivingPhotoPath = request.getPic().getAbsolutePath();
				// 上传图片
				uploadImage(request, indexImage, imageSource);
			} else {
				cardPhotoPath = request.getPic().getAbsolutePath();
				uploadCarDImage(request, indexImage, imageSource);
			}
		} catch (Exception e) {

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

	// Reads the picked image's content URI, decodes it downscaled toward a height of 480 and a
	// width of 800, re-encodes it to the temp file and uploads it. A null decode skips the upload
	// silently.
	private void getPicForAlbum(Intent data, int imageSource) {
		FileOutputStream fos = null;
		File tempFile = new File(FileUtil.resultPath());

		// 图片URI
		Uri originalUri = data.getData();
		try {

			Bitmap photo = getCompressBitmap(CertificateUpLoadActivity.this, originalUri, 480, 800);
			if (photo != null) {
				fos = new FileOutputStream(tempFile);
				photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				// 设置待上传的文件
				request.setPic(tempFile);

				if (indexImage == 0) {
					drivingAlbumPath = request.getPic().getAbsolutePath();
					uploadImage(request, indexImage, imageSource);
				} else {
					cardAlbumPath = request.getPic().getAbsolutePath();
					uploadCarDImage(request, indexImage, imageSource);
				}

			}
		} catch (Exception e) {

		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e2) {
				}
			}
		}
	}

	// Called from a field initializer, so it runs while the activity object is being constructed.
	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH-mm-ss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 上传图片
	 * 
	 * @param request
	 */
	private void uploadImage(CertificateUpRequest request, final int index, final int imageSource) {

		// Upload for index 0: onPreExecute swaps drivingText for a running spinner unless one is
		// already animating, and onFinish hides it again on both success and failure.
		APIClient.uploadImage(request, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				if (driLoading != null && driLoading.animationStart) {
					if (index == 0) {
						driLoading.setVisibility(View.GONE);
						driLoading.stopAnimation();
					}
				}
			}

			@Override
			protected void onPreExecute() {
				if (driLoading != null) {
					if (!driLoading.animationStart) {
						if (index == 0) {
							driLoading.setVisibility(View.VISIBLE);
							driLoading.startAnimation();
							drivingText.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					UploadCertificateResponse response = new Gson().fromJson(content, UploadCertificateResponse.class);
					// A response that is not OK, or JSON that fails to parse, leaves travelCardUrl
					// unset, so confirmInfo will still ask for the driving upload.
					if (response.isOK()) {
						insurRequest.setTravelCardUrl(response.getData().getFileName());
						// The image shows the local copy that was uploaded; R.drawable.add_car is
						// passed along with it.
						if (imageSource == 1) {
							Util.showImag(drivingPhotoPath, imageViews[index], R.drawable.add_car);
						} else {
							Util.showImag(drivingAlbumPath, imageViews[index], R.drawable.add_car);
						}

					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.network_error);
			}

		});

	}

	// Mirrors uploadImage for index 1, using cardLoading and cardText and storing the result in
	// idCardUrl.
	private void uploadCarDImage(CertificateUpRequest request, final int index, final int imageSource) {

		APIClient.uploadImage(request, new AsyncHttpResponseHandler() {

			@Override
			public void onFinish() {
				if (cardLoading != null && cardLoading.animationStart) {
					if (index == 1) {
						cardLoading.setVisibility(View.GONE);
						cardLoading.stopAnimation();
					}
				}
			}

			@Override
			protected void onPreExecute() {
				if (cardLoading != null) {
					if (!cardLoading.animationStart) {
						if (index == 1) {
							cardLoading.setVisibility(View.VISIBLE);
							cardLoading.startAnimation();
							cardText.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					UploadCertificateResponse response = new Gson().fromJson(content, UploadCertificateResponse.class);
					if (response.isOK()) {
						insurRequest.setIdCardUrl(response.getData().getFileName());
						if (imageSource == 1) {
							Util.showImag(cardPhotoPath, imageViews[index], R.drawable.add_car);
						} else {
							Util.showImag(cardAlbumPath, imageViews[index], R.drawable.add_car);
						}
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.network_error);
			}
		});
	}

	/* 图片压缩和旋转处理 */
	public static Bitmap loadBitmap(Context context, String imgpath, boolean adjustOritation, Uri uri) {
		// With adjustOritation false, imgpath and uri are ignored and a fixed image.jpg at the
		// external storage root is decoded. With it true, uri is decoded to fit about 300 high by
		// 720 wide, then turned upright using the EXIF orientation read from imgpath.
		Bitmap bm;
		if (!adjustOritation) {
			bm = getCompressBitmap(context, Uri.fromFile(new File((Environment.getExternalStorageDirectory()), "image.jpg")), 300, 720);
		} else {
			bm = getCompressBitmap(context, uri, 300, 720);
			int digree = 0;
			ExifInterface exif = null;
			try {
				// 根据图片的filepath获取到一个ExifInterface的对象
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
				// For example, a 90-degree tag on a 720×300 bitmap yields a 300×720 bitmap; the
				// final true filters pixels while they are resampled.
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
			}
		}
		return bm;
	}

	// Decodes in two passes: the first reads only the dimensions, and the second decodes pixels
	// with a sample size chosen from those dimensions. A URI that cannot be opened makes both
	// passes fail, and null is returned.
	public static Bitmap getCompressBitmap(Context context, Uri imageFileUri, int dh, int dw) {
		Bitmap bitmap = null;
		Options bmFactoryOptions = new Options();
		bmFactoryOptions.inJustDecodeBounds = true;
		try {
			bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(imageFileUri), null,
					bmFactoryOptions);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Example: a 3000 wide by 4000 high picture with dh 300 and dw 720 gives hRatio 13.33 and
		// wRatio 4.17.
		float hRatio = (float) bmFactoryOptions.outHeight / (float) dh;
		float wRatio = (float) bmFactoryOptions.outWidth / (float) dw;
		// The larger ratio decides. A ratio up to 2 keeps full size, one under 4.5 halves it, and
		// anything larger uses the truncated ratio, so the example gets 13, which the decoder may
		// round down to a power of two. If neither ratio exceeds 1, the default is kept and the
		// image is decoded at full size.
		if (hRatio > 1 || wRatio > 1) {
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
		// Must be cleared before the second pass, or the decoder would again return only bounds
		// and no bitmap.
		bmFactoryOptions.inJustDecodeBounds = false;
		try {
			bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(imageFileUri), null,
					bmFactoryOptions);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// Dismisses the shared date dialog, closes the page tracking opened in onCreate, and removes
	// the close receiver if one was registered.
	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (strongBuilder != null) {
			strongBuilder.dismiss();
			strongBuilder = null;
		}
		TCAgent.onPageEnd(this, "page_buy_upload");

		if (closeActivityReciver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(closeActivityReciver);
		}
	}

	// Finishes this activity when the close action arrives by local broadcast; the action check
	// repeats the filter set in initReciver.
	class CloseCerActivity extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.illegal.lebao.action.action_close_certif_activity")) {
				onActivityFinish();
			}
		}
	}

	private void onActivityFinish() {
		finish();
	}
}
