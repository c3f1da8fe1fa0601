/*
 * Carries the VillageData from a village fetch through the cache layer. The empty constructor and
 * setter let it be filled after creation, so villages may be null.
 */
package fr.zenberel.modules.villagemap.core;

import fr.zenberel.modules.common.cache.CacheableEvent;
import fr.zenberel.modules.villagemap.core.model.VillageData;

public class VillageFetchedEvent extends CacheableEvent
{
	VillageData villages;

	public VillageFetchedEvent()
	{

	}

	public VillageFetchedEvent(VillageData villages)
	{
		this.villages = villages;
	}

	public VillageData getVillages()
	{
		return villages;
	}

	public void setVillages(VillageData villages)
	{
		this.villages = villages;
	}


}
