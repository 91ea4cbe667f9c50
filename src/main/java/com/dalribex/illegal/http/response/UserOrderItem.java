/*
 * Serializable bean for one insurance order. It holds the status code with its display text and
 * colour, countdown seconds, car and insured-person details, a delivery address, effective dates,
 * an encoded price list, several price totals and the applied coupon ids. It has no logic: every
 * value, including the colour and price list strings, is parsed by whoever reads it. Money fields
 * are doubles and timers are longs, while the coupon ids are text here although CouponListModel
 * keeps couponId as an int.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * An insurance order.
 * orderStatus: 6 quoting, 1 awaiting payment, 7/9 closed, 2/3/4 paid, 8 needs service.
 */
public class UserOrderItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * The status codes are not ordered by progress, so a range test such as orderStatus >= 2 would
	 * also match 6, 7, 8 and 9; test each code by value.
	 */
	private int orderStatus;
	/**
	 * orderStatusDesc is display text separate from the numeric code; nothing here keeps the two
	 * in step.
	 */
	private String orderStatusDesc;
	/**
	 * Colour of the status text as "r,g,b".
	 */
	private String orderColor;
	/**
	 * orderReqDesc and remarks are free text; no length or format is checked.
	 */
	private String orderReqDesc;
	/**
	 * showCreateDate is already formatted for display; no date value is kept to sort or compare
	 * by.
	 */
	private String showCreateDate;
	private String remarks;
	/**
	 * Seconds left for quoting and for payment.
	 */
	private long remainReqTime;
	/**
	 * Both timers are long counts of seconds: 1800 means 30 minutes, and 0 is also the default
	 * when the field is absent.
	 */
	private long remainPayTime;
	/**
	 * travelCardUrl and insurUrl are links kept as plain text; nothing here validates them.
	 */
	private String travelCardUrl;
	private String insurCompName;
	private String insurUrl;
	private String carNo;
	private String vinNo;
	private String engineNo;
	private String brandNo;
	private String registerDate;
	/**
	 * The car owner and the insured person are kept apart: carOwnersName and carIdCard may differ
	 * from insurName and insurIdCard.
	 */
	private String carOwnersName;
	private String carIdCard;
	private String insurName;
	private String insurIdCard;
	/**
	 * The delivery address is split into name, mobile, state and city, plus a combined
	 * stateCityTown and fullAddress; no field is derived from the others here.
	 */
	private String recipientName;
	private String recipientMobileNo;
	private String recipientState;
	private String recipientCity;
	private String stateCityTown;
	private String fullAddress;
	/**
	 * The two effective dates are separate strings, one per kind of insurance, so either can be
	 * set without the other.
	 */
	private String bussiInsurEffecDate;
	private String trafficInsurEffecDate;
	/**
	 * Comma separated "typeId:name:amount:price:extra" entries.
	 */
	private String insurPriceList;
	/**
	 * Prices are doubles, so derived amounts can show binary rounding, for example 0.1 + 0.2 is
	 * 0.30000000000000004. Nothing here enforces payPrice = insurTotalPrice - discountAmount.
	 */
	private double insurTotalPrice;
	private double payPrice;
	private double discountAmount;
	/**
	 * insurBussiPrice, insurTrafficPrice and insurCarPrice are kept apart from insurTotalPrice;
	 * this class never sums them.
	 */
	private double insurBussiPrice;
	private double insurTrafficPrice;
	private double insurCarPrice;
	/**
	 * couponId and couponUserId are text here, while CouponListModel and LowesPriceItem hold
	 * couponId as an int, so moving a value between them needs String.valueOf or Integer.parseInt.
	 */
	private String couponId;
	private String couponUserId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	/**
	 * Splitting the colour text on ',' gives three parts: "255,0,0" gives red 255, green 0 and
	 * blue 0, each still to be parsed as an int.
	 */
	public String getOrderColor() {
		return orderColor;
	}

	public void setOrderColor(String orderColor) {
		this.orderColor = orderColor;
	}

	public String getOrderReqDesc() {
		return orderReqDesc;
	}

	public void setOrderReqDesc(String orderReqDesc) {
		this.orderReqDesc = orderReqDesc;
	}

	public String getShowCreateDate() {
		return showCreateDate;
	}

	public void setShowCreateDate(String showCreateDate) {
		this.showCreateDate = showCreateDate;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public long getRemainReqTime() {
		return remainReqTime;
	}

	public void setRemainReqTime(long remainReqTime) {
		this.remainReqTime = remainReqTime;
	}

	public long getRemainPayTime() {
		return remainPayTime;
	}

	public void setRemainPayTime(long remainPayTime) {
		this.remainPayTime = remainPayTime;
	}

	public String getTravelCardUrl() {
		return travelCardUrl;
	}

	public void setTravelCardUrl(String travelCardUrl) {
		this.travelCardUrl = travelCardUrl;
	}

	public String getInsurCompName() {
		return insurCompName;
	}

	public void setInsurCompName(String insurCompName) {
		this.insurCompName = insurCompName;
	}

	public String getInsurUrl() {
		return insurUrl;
	}

	public void setInsurUrl(String insurUrl) {
		this.insurUrl = insurUrl;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getBrandNo() {
		return brandNo;
	}

	public void setBrandNo(String brandNo) {
		this.brandNo = brandNo;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getCarOwnersName() {
		return carOwnersName;
	}

	public void setCarOwnersName(String carOwnersName) {
		this.carOwnersName = carOwnersName;
	}

	public String getCarIdCard() {
		return carIdCard;
	}

	public void setCarIdCard(String carIdCard) {
		this.carIdCard = carIdCard;
	}

	public String getInsurName() {
		return insurName;
	}

	public void setInsurName(String insurName) {
		this.insurName = insurName;
	}

	public String getInsurIdCard() {
		return insurIdCard;
	}

	public void setInsurIdCard(String insurIdCard) {
		this.insurIdCard = insurIdCard;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public String getRecipientMobileNo() {
		return recipientMobileNo;
	}

	public void setRecipientMobileNo(String recipientMobileNo) {
		this.recipientMobileNo = recipientMobileNo;
	}

	public String getRecipientState() {
		return recipientState;
	}

	public void setRecipientState(String recipientState) {
		this.recipientState = recipientState;
	}

	public String getRecipientCity() {
		return recipientCity;
	}

	public void setRecipientCity(String recipientCity) {
		this.recipientCity = recipientCity;
	}

	public String getStateCityTown() {
		return stateCityTown;
	}

	public void setStateCityTown(String stateCityTown) {
		this.stateCityTown = stateCityTown;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getBussiInsurEffecDate() {
		return bussiInsurEffecDate;
	}

	public void setBussiInsurEffecDate(String bussiInsurEffecDate) {
		this.bussiInsurEffecDate = bussiInsurEffecDate;
	}

	public String getTrafficInsurEffecDate() {
		return trafficInsurEffecDate;
	}

	public void setTrafficInsurEffecDate(String trafficInsurEffecDate) {
		this.trafficInsurEffecDate = trafficInsurEffecDate;
	}

	/**
	 * Splitting the value on ',' and then on ':' gives five parts per entry: "1:A:5:300:0" yields
	 * typeId 1, name A, amount 5, price 300 and extra 0, so a name holding ',' or ':' would shift
	 * the parts.
	 */
	public String getInsurPriceList() {
		return insurPriceList;
	}

	public void setInsurPriceList(String insurPriceList) {
		this.insurPriceList = insurPriceList;
	}

	public double getInsurTotalPrice() {
		return insurTotalPrice;
	}

	public void setInsurTotalPrice(double insurTotalPrice) {
		this.insurTotalPrice = insurTotalPrice;
	}

	public double getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public double getInsurBussiPrice() {
		return insurBussiPrice;
	}

	public void setInsurBussiPrice(double insurBussiPrice) {
		this.insurBussiPrice = insurBussiPrice;
	}

	public double getInsurTrafficPrice() {
		return insurTrafficPrice;
	}

	public void setInsurTrafficPrice(double insurTrafficPrice) {
		this.insurTrafficPrice = insurTrafficPrice;
	}

	public double getInsurCarPrice() {
		return insurCarPrice;
	}

	public void setInsurCarPrice(double insurCarPrice) {
		this.insurCarPrice = insurCarPrice;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponUserId() {
		return couponUserId;
	}

	public void setCouponUserId(String couponUserId) {
		this.couponUserId = couponUserId;
	}
}
