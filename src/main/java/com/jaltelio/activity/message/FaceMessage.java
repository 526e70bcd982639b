/*
 * Face message carrying one code string; its type code is 263.
 */
package com.jaltelio.activity.message;

public class FaceMessage extends BaseMessage { //表情消息

	
	
	private String code;//表情代码
	
	
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public int getType() {
		return 263;
	}
}
