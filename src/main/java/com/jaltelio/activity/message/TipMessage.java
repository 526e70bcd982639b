/*
 * Tip message holding text and a visibility flag, reported with type code 3.
 */
package com.jaltelio.activity.message;

public class TipMessage extends BaseMessage { //提示消息
	
	
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public int getType() {
		return 3;
	}

	public String getText() {
		return text;
	}
	
	
	public void setText(String text) {
		this.text = text;
	}
	
	/**
	 * Tips start visible, so visible must be set to false explicitly to hide one.
	 */
	public TipMessage(){
		this.visible=true;
	}
	
	private boolean visible;

	private String text;
	
}
