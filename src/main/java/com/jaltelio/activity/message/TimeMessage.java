/*
 * Message carrying a single Date with type code 18; the Date stays null until set.
 */
package com.jaltelio.activity.message;

import java.util.Date;

public class TimeMessage extends BaseMessage {

	
	private Date time;
	
	
	@Override
	public int getType() {
		return 18;
	}


	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
	
	


}
