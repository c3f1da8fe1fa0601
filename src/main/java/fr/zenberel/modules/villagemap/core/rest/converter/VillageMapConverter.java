/*
 * Turns the REST payload into the app's model. Each VillageDTO becomes a Village with its
 * coordinates. Each CategoryDTO becomes a Category holding its points of interest, which getPois
 * converts one by one. Output lists keep the order of the input lists.
 */
package fr.zenberel.modules.villagemap.core.rest.converter;

import fr.zenberel.modules.villagemap.core.model.Category;
import fr.zenberel.modules.villagemap.core.model.PointOfInterest;
import fr.zenberel.modules.villagemap.core.model.Village;
import fr.zenberel.modules.villagemap.core.model.VillageData;
import fr.zenberel.modules.villagemap.core.rest.dto.CategoryDTO;
import fr.zenberel.modules.villagemap.core.rest.dto.PointOfInterestDTO;
import fr.zenberel.modules.villagemap.core.rest.dto.VillageDTO;
import fr.zenberel.modules.villagemap.core.rest.dto.VillagesDataDTO;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class VillageMapConverter {

    /**
     * Returns null for a null payload. Otherwise the village and category lists must both be
     * non-null, since they are iterated directly. Empty lists give a VillageData with empty lists.
     */
    public VillageData fromDTO(VillagesDataDTO villagesData) {
        VillageData villageData = null;
        if (villagesData != null) {
            villageData = new VillageData();
            List<Village> villages = new ArrayList<Village>();
            Village village = null;
            for (VillageDTO dto : villagesData.getVillages()) {
                village = new Village(dto.getId(),
                        dto.getName(),
                        dto.getLatitude(),
                        dto.getLongitude());
                villages.add(village);
            }
            villageData.setVillages(villages);

            List<Category> categories = new ArrayList<Category>();
            Category category = null;
            for (CategoryDTO dto : villagesData.getCategories()) {
                // getPois runs once per category, so a category with two PointOfInterestDTOs ends
                // up with two PointOfInterest objects in the same order.
                category = new Category(dto.getId(), dto.getLabel(), getPois(dto.getPois()));
                categories.add(category);
            }
            villageData.setCategories(categories);
        }
        return villageData;
    }

    /**
     * The list passed in must be non-null, and an empty one yields an empty list. In the
     * constructor call below, subType is passed before type.
     */
    private List<PointOfInterest> getPois(List<PointOfInterestDTO> pois) {
        List<PointOfInterest> poiList = new ArrayList<PointOfInterest>();
        PointOfInterest pointOfInterest = null;
        for (PointOfInterestDTO poiDTO : pois) {
            pointOfInterest = new PointOfInterest(poiDTO.getId(), poiDTO.getName(),
                    poiDTO.getSubType(),
                    poiDTO.getType(), poiDTO.getArgs());
            poiList.add(pointOfInterest);
        }
        return poiList;
    }

}
