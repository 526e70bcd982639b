package com.jaltelio.activity.message;

public class FileMessage extends BaseMessage {

	private String path; //文件路径
	private int size=0;//文件大小
	
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * Fixed type code 259, distinct from every other BaseMessage subclass.
	 */
	@Override
	public int getType() {
		return 259;
	}

}
