package com.jaltelio.activity.message;

/**
 * Carries no data; only its type code 19 identifies it.
 */
public class SystemMessage extends Message2 {

	@Override
	public int getType() {
		return 19;
	}


}
