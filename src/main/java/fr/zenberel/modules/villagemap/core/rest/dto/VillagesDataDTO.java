package fr.zenberel.modules.villagemap.core.rest.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a village map source: its villages and POI categories (empty lists when absent).
 */
public class VillagesDataDTO {

    private List<VillageDTO> villages = new ArrayList<VillageDTO>();
    private List<CategoryDTO> categories = new ArrayList<CategoryDTO>();

    public List<VillageDTO> getVillages() {
        return villages;
    }

    public void setVillages(List<VillageDTO> villages) {
        this.villages = villages;
    }

    public List<CategoryDTO> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryDTO> categories) {
        this.categories = categories;
    }
}
