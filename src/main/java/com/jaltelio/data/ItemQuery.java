/*
 * Finds display items that match a condition string.
 */
package com.jaltelio.data;

import com.jaltelio.activity.message.BaseMessage;

import java.util.List;

public interface ItemQuery {

	List<BaseMessage> findItems(String condition);
	
}
