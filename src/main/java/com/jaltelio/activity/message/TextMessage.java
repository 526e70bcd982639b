/*
 * Plain text message holding one content string; its type code is 256.
 */
package com.jaltelio.activity.message;

public class TextMessage extends BaseMessage {  //文本消息

	private String content; //文本内容 
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public int getType() {
		return 256;
	}

}
