/*
 * Result of a login check: the empty constructor marks failure with a null code, the other success
 * with the server's code.
 */
package com.u8.sdk.verify;

/**
 * 登录验证结果：无参构造表示验证失败，带 code 的表示 U8 服务器验证通过
 */
public class UToken {

	private boolean suc;
	private String code;

	public UToken(){
		this.suc = false;
	}

	public UToken(String code){
		this.suc = true;
		this.code = code;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getCode() {
		return code;
	}
}
