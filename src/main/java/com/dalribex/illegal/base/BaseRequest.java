package com.dalribex.illegal.base;

/**
 * Declares no members, so subclasses supply all of their own fields.
 */
public class BaseRequest {
}
