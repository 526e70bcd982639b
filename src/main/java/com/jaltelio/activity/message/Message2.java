package com.jaltelio.activity.message;

public abstract   class Message2 {

	
	
	/**
	 * Each shown subclass returns its own fixed, distinct type code.
	 */
	public abstract int getType();

}
