package com.dalribex.illegal.http.response;

import java.io.Serializable;

/**
 * An entry of the renewal reminder configuration (XUBAO_CONFIG). The app reads no field of it; it
 * only needs the list to be non-empty.
 */
public class InsCar implements Serializable {

	private static final long serialVersionUID = 1L;
}
