package com.jaltelio.data;

import com.jaltelio.activity.message.Message2;

import java.util.List;

public interface ItemQuery {

	/**
	 * The condition is a plain String, and its format is left to the implementer.
	 */
	List<Message2> findItems(String condition);
	
}
