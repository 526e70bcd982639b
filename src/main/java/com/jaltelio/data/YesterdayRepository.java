/*
 * Extends ItemSource with the completion records for a given date.
 */
package com.jaltelio.data;

import com.jaltelio.entitys.YestodayCompleteEntity;

import java.util.Date;
import java.util.List;

public interface YesterdayRepository extends ItemSource {

	List<YestodayCompleteEntity> getYesterdayCompletes(Date date);
}
