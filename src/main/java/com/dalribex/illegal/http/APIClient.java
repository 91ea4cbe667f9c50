/*
 * Maps each app action to one server path and sends it as an asynchronous POST through
 * AsyncHttpManager. Every method is static and returns nothing. The server's reply arrives later
 * on the AsyncHttpResponseHandler the caller passes in, so callers must react inside that
 * handler's callbacks rather than after the call returns. Most methods first write the IMEI held
 * by the App singleton into the request with setDeviceToken, so App.getMyApp() must already be
 * available when they run. Paths are fixed relative strings, and some paths are reached from more
 * than one method with different request types.
 */
package com.dalribex.illegal.http;

import com.dalribex.illegal.App;
import com.dalribex.illegal.base.BaseRequest;
import com.dalribex.illegal.http.request.AppPayRequest;
import com.dalribex.illegal.http.request.AskRequest;
import com.dalribex.illegal.http.request.BindingRequest;
import com.dalribex.illegal.http.request.CarInfoRequest;
import com.dalribex.illegal.http.request.CertificateUpRequest;
import com.dalribex.illegal.http.request.ChangeUserRequest;
import com.dalribex.illegal.http.request.CouentRequest;
import com.dalribex.illegal.http.request.CouponListRequest;
import com.dalribex.illegal.http.request.DeleteCarRequest;
import com.dalribex.illegal.http.request.DrivingRequest;
import com.dalribex.illegal.http.request.ForgmentRequest;
import com.dalribex.illegal.http.request.InsuranceRequest;
import com.dalribex.illegal.http.request.LocationRequest;
import com.dalribex.illegal.http.request.LoginRequest;
import com.dalribex.illegal.http.request.MessRequest;
import com.dalribex.illegal.http.request.MyDataRequest;
import com.dalribex.illegal.http.request.ObtainCarInfoRequest;
import com.dalribex.illegal.http.request.ObtainOrderRequest;
import com.dalribex.illegal.http.request.PhoneInfoRequest;
import com.dalribex.illegal.http.request.RegisterRequest;
import com.dalribex.illegal.http.request.RequestType;
import com.dalribex.illegal.http.request.ShowMessICORequest;
import com.dalribex.illegal.http.request.SubmitInsurReuquest;
import com.dalribex.illegal.http.request.UpHeadRequest;
import com.dalribex.illegal.http.request.UserIdRequest;
import com.dalribex.illegal.http.request.UserloginRequest;
import com.dalribex.illegal.http.request.ViolationsRequest;
import com.dalribex.illegal.http.request.VserionUpdateRequest;
import com.dalribex.illegal.http.request.WeatherRequest;
import com.dalribex.illegal.http.request.WelcomRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class APIClient {
	/**
	 * The caller's request object is changed in place: its device token is set from the App
	 * singleton before the weather-by-city POST is queued.
	 */
	public static void WeatherQuery(WeatherRequest model, AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoWeatherCity/getWeatherByCity";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Posts to the same sendSms path as getVerCodeForPhone, but with a UserloginRequest instead of
	 * a RegisterRequest, so one endpoint is reached from two request types.
	 */
	public static void RegisterQuery(UserloginRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoUser/sendSms";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Registration goes to registerUser. An SMS request through RegisterQuery or
	 * getVerCodeForPhone is a separate call the caller makes first if a code is needed.
	 */
	public static void UseRegisterQuery(RegisterRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoUser/registerUser";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Password login. loginByCode sends the same LoginRequest type to a separate loginByCode path,
	 * so only the method chosen decides which login the server runs.
	 */
	public static void ServiceLoginQuery(LoginRequest model,AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoUser/login";
		AsyncHttpManager.post(url, model, responseHandler);
	}
	/**
	 * 获取城市地址
	 * @param request
	 * @param responseHandler
	 */
	public static void getLocation(LocationRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoDictarea/getLocation";
		AsyncHttpManager.post(url, request, responseHandler);
	}

	/**
	 * Unlike most methods here, this sets no device token. Each key/value pair of requestParamsMap
	 * becomes one form parameter through RequestParams, so an empty map sends a request with no
	 * parameters.
	 */
	public static void CheckVersionInfo(Map<String, String> requestParamsMap, AsyncHttpResponseHandler responseHandler){
		String url="/client/baoIndex/getDataFile";
		AsyncHttpManager.post(url, new RequestParams(requestParamsMap), responseHandler);
	}

	/**
	 * Takes its address from the caller instead of a fixed path. It hands that address to
	 * postDownload with a fresh BaseRequest and sets no device token.
	 */
	public static void getDataServer(String dataUrl,AsyncHttpResponseHandler responseHandleer){
		AsyncHttpManager.postDownload(dataUrl, new BaseRequest(), responseHandleer);
	}

	/**
	 * Posts the AskRequest to the batchSaveCarInfo car path, the same path UploadCarInfo uses with
	 * an ObtainCarInfoRequest, not to any login path.
	 */
	public static void UserLoginQuery(AskRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoCar/batchSaveCarInfo";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	public static void ForgmentQuery(ForgmentRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoUser/forgetPassword";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Posts to findCarList, the same path downLoadCarInfo uses with an ObtainCarInfoRequest
	 * instead of a UserIdRequest.
	 */
	public static void UserDownQuery(UserIdRequest model, AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCar/findCarList";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	public static void upHeadQuery(UpHeadRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoUser/uploadHeadImage";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Sends the RequestType model to findIndexList in the index group, stamped with the device
	 * token like the other index lookups.
	 */
	public static void getConcessionsInfo(RequestType model,AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoIndex/findIndexList";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	public static void ChangeUserQuery(ChangeUserRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoUser/updateUser";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Time-based violation query. The weizhang group also serves isShowNewMessageIco, which asks
	 * the same group only for a count.
	 */
	public static void IllegalQuery(ViolationsRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/weizhang/queryByTime";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * No device token is set here, so only what the caller put into the VserionUpdateRequest is
	 * sent to findProduct.
	 */
	public static void getVseionCode(VserionUpdateRequest model,AsyncHttpResponseHandler responseHandler){
		String url="/client/baoProduct/findProduct";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	public static void Changewelcom(WelcomRequest model, AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoIndex/findStartupUrl";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	public static void upLoadDriving(DrivingRequest model, AsyncHttpResponseHandler responseHandle){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCar/uploadLicenseImage";
		AsyncHttpManager.post(url, model, responseHandle);
	}

	/**
	 * Reuses RegisterRequest as the body for the index page request, so any field set on it for
	 * registration is sent here as well.
	 */
	public static void getMainpageBanner(RegisterRequest model, AsyncHttpResponseHandler responseHandle){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoIndex/findIndexPage";
		AsyncHttpManager.post(url, model,responseHandle);
	}

	public static void isShowNewMessageIco(ShowMessICORequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/weizhang/queryWzCount";
		AsyncHttpManager.post(url,request,responseHandler);
	}

	public static void InsuranceInfo(InsuranceRequest model,AsyncHttpResponseHandler responseHandle){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoIndex/findXubaoWebView";
		AsyncHttpManager.post(url, model, responseHandle);
	}
	/**
	 * 绑定手机号
	 * @param model
	 * @param responseHandler
	 */
	public static void BindingQuery(BindingRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoUser/bindingMobile";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Shares CarInfoRequest with updateCarInsurance. Which server action runs, car save or
	 * insurance save, is chosen only by the path.
	 */
	public static void saveOrUpdateCar(CarInfoRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoCar/saveOrUpdateCar";
		AsyncHttpManager.post(url, request, responseHandler);
	}
	//获取验证码
	public static void getVerCodeForPhone(RegisterRequest model,AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoUser/sendSms";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Uploads car data in a batch through batchSaveCarInfo. downLoadCarInfo below sends the same
	 * request type to findCarList to read cars back.
	 */
	public static void UploadCarInfo(ObtainCarInfoRequest model,AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCar/batchSaveCarInfo";
		AsyncHttpManager.post(url, model, responseHandler);
	}
	public static void downLoadCarInfo(ObtainCarInfoRequest model,AsyncHttpResponseHandler responseHandler){
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCar/findCarList";
		AsyncHttpManager.post(url, model, responseHandler);
	}
	public static  void uploadImage(CertificateUpRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url = "/client/baoCar/uploadImage";
		AsyncHttpManager.post(url,request,responseHandler);
	}

	/**
	 * Removes a car through the delete path. The request carries the device token like the other
	 * car calls.
	 */
	public static void deleteMyCarForUserId(DeleteCarRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCar/delete";
		AsyncHttpManager.post(url,request, responseHandler);
	}

	/**
	 * Same CarInfoRequest type as saveOrUpdateCar, posted to the insurance save path instead.
	 */
	public static void updateCarInsurance(CarInfoRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCar/saveOrUpdateInsurance";
		AsyncHttpManager.post(url,request, responseHandler);
	}

	/**
	 * This and the next two lookups send a fresh BaseRequest with no device token, so the caller
	 * supplies nothing but the handler.
	 */
	public static void getCityDics(AsyncHttpResponseHandler responseHandler){
		String url="/client/dictInit/getCityDict";
		AsyncHttpManager.post(url, new BaseRequest(), responseHandler);
	}

	public static void getInsurInfo(AsyncHttpResponseHandler responseHandler){
		String url="/client/dictInit/getInsuranceDict";
		AsyncHttpManager.post(url, new BaseRequest(), responseHandler);
	}

	public static void getInsurCompanyList(AsyncHttpResponseHandler responseHandler){
		String url="/client/baoInsuranceProps/getInsuranceUrlList";
		AsyncHttpManager.post(url, new BaseRequest(), responseHandler);
	}

	/**
	 * findInsurModelByCompanyId and saveOrUpdateOrder both take a SubmitInsurReuquest. The path
	 * alone picks between the model lookup and the order save.
	 */
	public static void findInsurModelByCompanyId(SubmitInsurReuquest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoInsuConcep/findInsurModelByCompanyId";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	public static void saveOrUpdateOrder(SubmitInsurReuquest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoOrder/saveOrUpdateOrder";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * 获取用户优惠券列表
	 * @param request
	 * @param responseHandler
     */
	public static void findCouponListByUserId(CouponListRequest request,AsyncHttpResponseHandler responseHandler){
		// findCouponListByUserId, getCouponListAndActivate and findLowestPrice all take a
		// CouponListRequest in the message group, so the path, not the type, selects the action.
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/message/getMyCouponList";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * 按兑换码激活并获取优惠券列表
	 * @param request
	 * @param responseHandler
     */
	public static void getCouponListAndActivate(CouponListRequest request,AsyncHttpResponseHandler responseHandler){
		// Sends the CouponListRequest to the activate-by-code path, where the server is asked to
		// activate a code and return the coupon list in one call.
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/message/getCouponListAndActivateByCode";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * 获取用户订单列表
	 * @param request
	 * @param responseHandler
     */
	public static void getOrderPageFromUser(ObtainOrderRequest request,AsyncHttpResponseHandler responseHandler){
		// Requests a page of the user's orders from getOrderPage using an ObtainOrderRequest.
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoOrder/getOrderPage";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * 获取最低价
	 * @param request
	 * @param responseHandler
     */
	public static void findLowestPrice(CouponListRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/message/getLowestPrice";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * Asks getOrderPayPageInfo for payment page data for an order described by the AppPayRequest.
	 */
	public static void appPayMethod(AppPayRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoOrder/getOrderPayPageInfo";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * Sends a CouentRequest to getCoupon in the baoCoupon group, separate from the message-group
	 * coupon calls above.
	 */
	public static void CouperForId(CouentRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoCoupon/getCoupon";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	public static void MyDataQuery(MyDataRequest model, AsyncHttpResponseHandler responseHandler) {
		model.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoIndex/findMyData";
		AsyncHttpManager.post(url, model, responseHandler);
	}

	/**
	 * Posts the PhoneInfoRequest to the user group's active path, stamped with the device token
	 * first.
	 */
	public static void senPhoneInfo(PhoneInfoRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoUser/active";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	public static void loginByCode(LoginRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="/client/baoUser/loginByCode";
		AsyncHttpManager.post(url, request,responseHandler);
	}

	/**
	 * Posts the MessRequest to getConsult in the index group after setting its device token.
	 */
	public static void messConsult(MessRequest request,AsyncHttpResponseHandler responseHandler){
		request.setDeviceToken(App.getMyApp().IMEI);
		String url="client/baoIndex/getConsult";
		AsyncHttpManager.post(url, request,responseHandler);
	}
}
