/*
 * Image message holding a single url string, reported with type code 258.
 */
package com.jaltelio.activity.message;

public class ImageMessage extends BaseMessage {  //图片消息
	
	
	private String  url;//图片路径
	
	

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int getType() {
		return 258 ;
	}


	
	
	
}
