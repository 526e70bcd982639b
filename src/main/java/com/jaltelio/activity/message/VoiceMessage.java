/*
 * Voice message with a storage path, a duration and a size, reported with type code 4.
 */
package com.jaltelio.activity.message;

public class VoiceMessage extends BaseMessage {  //语音消息

	private String path;//存储路径
	private int duration=0;//持续时间
	/**
	 * size starts at 1 and duration at 0 until they are set.
	 */
	private int size=1;//大小
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	@Override
	public int getType() {
		return 4;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
}
