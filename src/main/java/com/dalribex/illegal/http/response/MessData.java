/*
 * Serializable holder for one ConsultList. Serializing a MessData with a non-null consultList also
 * needs ConsultList itself to be Serializable at runtime.
 */
package com.dalribex.illegal.http.response;

import java.io.Serializable;

public class MessData implements Serializable {
	private static final long serialVersionUID = 1L;
	private ConsultList consultList;

	public ConsultList getConsultList() {
		return consultList;
	}

	public void setConsultList(ConsultList consultList) {
		this.consultList = consultList;
	}

}
