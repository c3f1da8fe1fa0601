/*
 * Singleton bean that loads village data through the cache manager, keeps the latest copy, and
 * turns it into map markers. retrieveVillages caches per source id, and the load it hands to the
 * cache manager replaces the held VillageData. filter records the chosen villages and categories.
 * getFilteredCategories reads that choice, and getVillagesAsMarker builds markers from it while
 * rebuilding markerDictionnary. Until filter keeps at least one category, markers come from every
 * category of the current data.
 */
package fr.zenberel.modules.villagemap.core;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import fr.zenberel.modules.common.AbstractManager;
import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.villagemap.core.model.Category;
import fr.zenberel.modules.villagemap.core.model.PointOfInterest;
import fr.zenberel.modules.villagemap.core.model.Village;
import fr.zenberel.modules.villagemap.core.model.VillageData;
import fr.zenberel.modules.villagemap.core.rest.RestClientProxy;
import fr.zenberel.modules.villagemap.core.rest.converter.VillageMapConverter;
import fr.zenberel.modules.villagemap.core.rest.dto.VillagesDataDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class VillageManager extends AbstractManager
{
	/**
	 * Formatted with the source id, so source 7 caches under "ModuleVillageMap_7_villages" and
	 * each source keeps its own entry.
	 */
	private static final String CACHE_KEY_VILLAGE = "ModuleVillageMap_%d_villages";

	@Bean VillageMapConverter villageMapConverter;

	@Bean RestClientProxy restClient;

	@Bean CacheManager cacheManager;

	/**
	 * Starts as an empty VillageData rather than null, so filter and the marker methods can run
	 * before any fetch.
	 */
	private VillageData villages = new VillageData();

	/**
	 * Cleared and refilled by each getVillagesAsMarker call; a POI key that appears twice keeps
	 * the last POI.
	 */
	private Map<String, PointOfInterest> markerDictionnary = new HashMap<>();

	/**
	 * These lists are reused, not replaced: a list returned earlier by getFilteredCategories is
	 * emptied and refilled by the next filter call.
	 */
	private List<Category> filteredCategories = new ArrayList<>();
	private List<Village> filteredVillages = new ArrayList<>();

	public void retrieveVillages(CacheStrategy cacheStrategy, CacheManager.CacheCallback<VillageFetchedEvent> callback)
	{
		cacheManager.execute(String.format(CACHE_KEY_VILLAGE, getSourceId()), cacheStrategy, VillageFetchedEvent.class, new CacheManager.AsyncExecutor<VillageFetchedEvent>()
		{
			@Override
			public VillageFetchedEvent execute() throws Exception
			{
        VillagesDataDTO villageDTOs = restClient.getVillages(getSourceId());
        // Also replaces the manager's own copy, which filter, getFilteredCategories and
        // getVillagesAsMarker read.
        villages = villageMapConverter.fromDTO(villageDTOs);
				return new VillageFetchedEvent(villages);
			}
		}, callback);
	}

	public Map<String, PointOfInterest> getMarkerDictionnary()
	{
		return markerDictionnary;
	}

	public VillageData getVillagesData()
	{
		return villages;
	}

	public void setVillagesData(VillageData villages)
	{
		this.villages = villages;
	}

	/**
	 * Before a fetch getVillagesData() is empty, so nothing is kept. The
	 * result keeps the order of the village data, not the order of the id lists.
	 */
	public void filter(List<Long> villagesIds, List<Long> categoriesIds)
	{
		// Cleared first, so each call replaces the previous selection instead of adding to it.
		filteredVillages.clear();
		filteredCategories.clear();
		for (Village village : getVillagesData().getVillages())
		{
			// A linear scan of the id list for each village; a null villagesIds throws
			// NullPointerException once any village exists.
			if (villagesIds.contains(village.getIdVillage()))
			{
				filteredVillages.add(village);
			}
		}

		for (Category category : getVillagesData().getCategories())
		{
			if (categoriesIds.contains(category.getIdCategory()))
			{
				filteredCategories.add(category);
			}
		}
	}

	public List<Category> getFilteredCategories()
	{
		// An empty filter falls back to all categories, so a filter matching nothing shows
		// everything. Before any fetch, the data's categories are empty.
		if (filteredCategories != null && !filteredCategories.isEmpty())
		{
			return filteredCategories;
		}
		else
		{
			// villages is null only after setVillagesData(null), and then null is returned.
			if (villages != null)
			{
				return villages.getCategories();
			}
		}
		return null;
	}

	/**
	 * Builds one marker per POI of the filtered categories and indexes the POIs by key.
	 */

	public List<MarkerOptions> getVillagesAsMarker()
	{

		// Cleared so the dictionary holds only POIs from the markers returned by this call.
		markerDictionnary.clear();
		List<MarkerOptions> markers = new ArrayList<>();

		if (getFilteredCategories() != null)
		{
			for (Category category : getFilteredCategories())
			{
				for (PointOfInterest poi : category.getPois())
				{
					MarkerOptions markerPoiOptions = new MarkerOptions();
					// Coordinates are Strings in the POI args: "45.92" parses to 45.92, a missing
					// key throws NullPointerException, a non-numeric value NumberFormatException,
					// and a non-String value ClassCastException.
					markerPoiOptions.position(new LatLng(Double.parseDouble((String) poi.getArgs().get("latitude")), Double.parseDouble((String) poi.getArgs().get("longitude"))))
					.title(poi.getName()).visible(true).snippet(poi.getKey())
					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

					// The same key is set as the marker snippet, so a marker's snippet finds its
					// POI in this map.
					markerDictionnary.put(poi.getKey(), poi);

					markers.add(markerPoiOptions);
				}
			}
		}

		return markers;
	}
}
