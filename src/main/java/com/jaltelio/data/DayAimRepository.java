package com.jaltelio.data;

import com.jaltelio.entitys.DayAimEntity;

import java.util.Date;
import java.util.List;

/**
 * Extends ItemSource, so implementers must also provide getDayItems and addAim.
 */
public interface DayAimRepository extends ItemSource{

	/**
	 * 获取当日目标项
	 * @param day
	 * @return
	 */
	List<DayAimEntity> getDayAims(Date day);
	
	/**
	 * 获取当日目标项的名称
	 * @param day
	 * @return
	 */
	String[] getDayAimTargets(Date day);
	
}
