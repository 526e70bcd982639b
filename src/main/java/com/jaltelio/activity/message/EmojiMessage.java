/*
 * Emoji message carrying one emoji string, reported with type code 265.
 */
package com.jaltelio.activity.message;

public class EmojiMessage extends BaseMessage {  //Emoji消息

	private String emojiCode;//emoji表情字符串
	
	
	public String getEmojiCode() {
		return emojiCode;
	}

	public void setEmojiCode(String emojiCode) {
		this.emojiCode = emojiCode;
	}

	@Override
	public int getType() {
		return 265;
	}
}
