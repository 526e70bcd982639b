/*
 * Supplies one day's display items and adds an aim; ItemSourceImpl returns the new aim's id, or
 * null when none was created.
 */
package com.jaltelio.data;

import com.jaltelio.activity.message.BaseMessage;

import java.util.Date;
import java.util.List;

public interface ItemSource {

	List<BaseMessage> getDayItems(Date day);
	
	String addAim(Date date,String target,int step,String from);
}
