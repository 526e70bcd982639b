/*
 * Video message holding one storage path string; its type code is 264.
 */
package com.jaltelio.activity.message;

public class VideoMessage extends BaseMessage {  //视频消息

	private String path;//存储路径

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public int getType() {
		return 264;
	}
	
}
