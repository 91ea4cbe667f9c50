package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * A violation; also a row of the local illegal table (the field names are the column names).
 * status "N" means untreated.
 */
public class ViolationsHistoryItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * The plate number the violation belongs to; the local table is read by it.
	 */
	private String carID;
	private String occurDate;
	private String occurArea;
	private String info;
	private int fen;
	private int money;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCarID() {
		return carID;
	}

	public void setCarID(String carID) {
		this.carID = carID;
	}

	public String getOccurDate() {
		return occurDate;
	}

	public void setOccurDate(String occurDate) {
		this.occurDate = occurDate;
	}

	public String getOccurArea() {
		return occurArea;
	}

	public void setOccurArea(String occurArea) {
		this.occurArea = occurArea;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public int getFen() {
		return fen;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
