/*
 * Finds display items dated between a begin date and an end date.
 */
package com.jaltelio.data;

import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;
import java.util.List;

public interface RangeQuery {

	List<BaseMessage> findItemsBetween(Date begin,Date end);
	
}
