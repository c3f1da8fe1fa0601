package fr.zenberel.modules.villagemap.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO Pour la création d'un groupe de villages
 *
 */

public class Group {
    /**
     * Identifiant de groupe pour les villages
     */
    public final static int VILLAGE_ID = 0;
    /**
     * Identifiant de groupe pour les categories
     */
    public final static int CATEGORY_ID = 1;

    /**
     * Group label shown as the header of the list section.
     */
    private String nameGroup;
    /**
     * Starts as an empty list so a group built with the name-only constructor can be iterated
     * without a null check.
     */
    private List<BaseVillageComponent> children = new ArrayList<BaseVillageComponent>();

    public Group(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up in the
     * group.
     */
    public Group(String nameGroup, List<BaseVillageComponent> children){
        this.nameGroup = nameGroup;
        this.children = children;
    }

    public String getNameGroup() {
        return nameGroup;
    }

    public void setNameGroup(String nameGroup) {
        this.nameGroup = nameGroup;
    }

    public List<BaseVillageComponent> getChildren() {
        return children;
    }

    public void setChildren(List<BaseVillageComponent> children) {
        this.children = children;
    }
}
