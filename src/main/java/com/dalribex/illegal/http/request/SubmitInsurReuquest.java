/*
 * Accumulates an insurance order: company ids, uploaded card image URLs, the two cover start
 * dates, the chosen insurance types, the insured person and the delivery address. It extends
 * BaseRequest and is also Serializable, so the same object can be handed from screen to screen and
 * finally sent. Each screen sets only its own fields, and the others keep their earlier values or
 * null. channelId is the only int and starts at 0.
 */
package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

import java.io.Serializable;

/**
 * Insurance order data, filled screen by screen and passed between them in an Intent.
 * Sent to findInsurModelByCompanyId and saveOrUpdateOrder; id (the order id) makes saveOrUpdateOrder
 * update only the fields sent.
 */
public class SubmitInsurReuquest extends BaseRequest implements Serializable {

	/**
	 * Java serialization checks this value when an instance is read back; keeping it fixed lets
	 * instances written before compatible field changes still load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id stays null for a new order; once set, it travels with every later screen's data, because
	 * nothing here clears it.
	 */
	private String id;
	private String userId;
	private String companyId;
	private String insurCompId;
	/**
	 * The two card fields hold URL text rather than File objects, unlike the upload requests in
	 * this package.
	 */
	private String travelCardUrl;
	private String idCardUrl;
	private String bussiInsurEffecDate;
	private String trafficInsurEffecDate;
	/**
	 * insurTypesList is one string, so a list of insurance types has to be encoded into text by
	 * the caller before it is set.
	 */
	private String insurTypesList;
	/**
	 * Unlike the other ids, channelId is an int and cannot be null, so an order never given one
	 * carries 0.
	 */
	private int channelId;
	private String insurName;
	private String insurIdCard;
	private String recipientName;
	private String recipientMobileNo;
	private String recipientState;
	private String recipientCity;
	private String recipientTown;
	private String fullAddress;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getInsurCompId() {
		return insurCompId;
	}

	public void setInsurCompId(String insurCompId) {
		this.insurCompId = insurCompId;
	}

	public String getTravelCardUrl() {
		return travelCardUrl;
	}

	public void setTravelCardUrl(String travelCardUrl) {
		this.travelCardUrl = travelCardUrl;
	}

	public String getIdCardUrl() {
		return idCardUrl;
	}

	public void setIdCardUrl(String idCardUrl) {
		this.idCardUrl = idCardUrl;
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

	public String getInsurTypesList() {
		return insurTypesList;
	}

	public void setInsurTypesList(String insurTypesList) {
		this.insurTypesList = insurTypesList;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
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

	public String getRecipientTown() {
		return recipientTown;
	}

	public void setRecipientTown(String recipientTown) {
		this.recipientTown = recipientTown;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
}
