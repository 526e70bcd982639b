/*
 * Message with no fields, whose only data is its type code, 19.
 */
package com.jaltelio.activity.message;

public class SystemMessage extends BaseMessage {

	@Override
	public int getType() {
		return 19;
	}


}
