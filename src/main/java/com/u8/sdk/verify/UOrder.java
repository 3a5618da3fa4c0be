/*
 * Holds the order number and extension string the U8 server returned; U8Proxy.getOrder gives one,
 * or null.
 */
package com.u8.sdk.verify;

/**
 * U8 服务器创建的订单
 */
public class UOrder {

	private String orderNum;
	private String extension;

	public UOrder(String orderNum, String extension){
		this.orderNum = orderNum;
		this.extension = extension;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getExtension() {
		return extension;
	}
}
