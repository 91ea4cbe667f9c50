package com.dalribex.illegal.http.request;

import com.dalribex.illegal.base.BaseRequest;

/**
 * New-violation count query (queryWzCount); it carries only the device token.
 */
public class ShowMessICORequest extends BaseRequest {
}
