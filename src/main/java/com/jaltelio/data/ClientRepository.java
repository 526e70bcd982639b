/*
 * Extends ItemSource with client lookups: extra and default item lists, clients keyed by group,
 * the full client list and the items for one client id.
 */
package com.jaltelio.data;

import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.entitys.KeHuXiangQingEntity;

import java.util.List;
import java.util.Map;

public interface ClientRepository extends ItemSource {

	
	List<BaseMessage> getExtraItems();
	
	List<BaseMessage> getDefaultItems();
	
	Map<String, List<KeHuXiangQingEntity>> getClientsByGroup();
	
	List<KeHuXiangQingEntity> getClients();

	List<BaseMessage> getClientItems(String clientId);
	
}
