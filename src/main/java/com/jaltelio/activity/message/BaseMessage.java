/*
 * Base for chat message models; each subclass returns a fixed integer type code.
 */
package com.jaltelio.activity.message;

public abstract   class BaseMessage {

	
	
	public abstract int getType();

}
