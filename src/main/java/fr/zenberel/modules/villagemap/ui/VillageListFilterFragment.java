package fr.zenberel.modules.villagemap.ui;

import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.IconTextView;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.utils.StringUtils;
import fr.zenberel.modules.villagemap.R;
import fr.zenberel.modules.villagemap.core.VillageManager;
import fr.zenberel.modules.villagemap.core.model.BaseVillageComponent;
import fr.zenberel.modules.villagemap.core.model.Category;
import fr.zenberel.modules.villagemap.core.model.Group;
import fr.zenberel.modules.villagemap.core.model.Village;
import fr.zenberel.modules.villagemap.ui.adapter.StickyVillageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment permettant d'afficher la liste des villages et des catégories de Pois par le biais d'une
 * ExpandableListView. La sélection multiple permet d'afficher les résultats sur la carte.
 * 
 */
@OptionsMenu(resName = "menu_filters")
@EFragment(resName = "village_list_layout")
public class VillageListFilterFragment extends AbstractModuleFragment implements
    ExpandableListView.OnChildClickListener {

    /**
     * Holds the village and category data shown in the list, and receives the final selection.
     */
    @Bean
    VillageManager villageManager;

    @ViewById
    ExpandableListView listView;

    @OptionsMenuItem
    MenuItem menuValidate;

    StickyVillageAdapter villageAdapter;

    /**
     * Ids of the checked categories, kept in the order they were checked.
     */
    List<Long> categoriesIds;

    List<Long> villagedIds;

    /**
     * Suppression de ce fragment lors de la validation de la sélection.
     */
    @OptionsItem
    public void menuValidateSelected() {
        // The manager gets the selection before this fragment is removed.
        villageManager.filter(villagedIds, categoriesIds);
        deleteFragments(1);

    }

    @AfterViews
    public void afterViews() {
        // Both selection lists start empty each time the views are bound.
        categoriesIds = new ArrayList<Long>();
        villagedIds = new ArrayList<Long>();
        // A null indicator hides the default expand arrow of the groups.
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        villageAdapter = new StickyVillageAdapter(getActivity(), createGroups(
                villageManager.getVillagesData().getVillages(), villageManager.getVillagesData()
                        .getCategories()));
        // Set our custom adapter as the ListView's adapter.
        listView.setAdapter(villageAdapter);
    }

    /**
     * Création des groups pour la villageAdapter.
     * 
     * @param villages liste de villages
     * @param categories liste de catégories de Pois
     * @return liste de groupes {@link Group}
     */
    private SparseArray<Group> createGroups(List<? extends BaseVillageComponent> villages,
        List<? extends BaseVillageComponent> categories) {
        // Keys are Group.VILLAGE_ID (0) and Group.CATEGORY_ID (1), so the villages section comes
        // first and the categories second.
        SparseArray<Group> groupsCreated = new SparseArray<Group>();
        Group villagesGroup;
        Group categoriesGroup;

        // The groups hold the manager's own lists, so selection flags set on items stay on the
        // shared model objects.
        villagesGroup = new Group(getString(R.string.filter_villages_group),
                (List<BaseVillageComponent>) villages);
        categoriesGroup = new Group(getString(R.string.filter_poi_group),
                (List<BaseVillageComponent>) categories);

        groupsCreated.put(Group.VILLAGE_ID, villagesGroup);
        groupsCreated.put(Group.CATEGORY_ID, categoriesGroup);

        return groupsCreated;
    }

    @Override
    protected String getTitle() {
        // A non-empty title passed in the arguments wins over the default resource title.
        return StringUtils.hasLength(overidedTitle) ? overidedTitle
                : getString(R.string.village_list_filters_fragment_title);
    }

    /**
     * Gestion des clics selon les types d'éléments sélectionnés (village ou Poi).
     * 
     * @param parent {@link android.widget.ExpandableListView}
     * @param v vue liée
     * @param groupPosition position du groupe dans la liste
     * @param childPosition position de l'enfant dans la liste
     * @param id identifiant du clic.
     * @return true si l'élément cliqué est un village ou une catégorie
     * @see android.widget.ExpandableListView.OnChildClickListener
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
        int childPosition, long id) {
        // Each tap toggles the item's selected flag and the check icon, then records the change in
        // the id list for its type.
        BaseVillageComponent item =
                (BaseVillageComponent) villageAdapter.getChild(groupPosition, childPosition);
        IconTextView iconButton = (IconTextView) v.findViewById(R.id.iconChecked);
        boolean result = false;

        if (item.isSelected()) {
            item.setSelected(false);
            iconButton.setText(getString(R.string.item_no_checked));
        } else {
            item.setSelected(true);
            iconButton.setText(R.string.item_checked);
        }
        /* Sélection d'un item dans la liste des villages. */
        if (item instanceof Village) {
            if (item.isSelected()) {
                villagedIds.add(((Village) item).getIdVillage());
            } else {
                // A Long argument selects List.remove(Object), so the id value is removed rather
                // than an index. Only its first occurrence goes.
                villagedIds.remove(((Village) item).getIdVillage());
            }
            result = true;
        } else
        /* Sélection d'un item dans la liste des catégories de POI. */

        if (item instanceof Category) {
            // An analytics event is sent on every category tap, both when checking and when
            // unchecking.
            analyticsHelper.sendCategory("Plan village", "Tap", ((Category) item).getLabelCategory(), 0L);
            if (item.isSelected()) {
                categoriesIds.add(((Category) item).getIdCategory());
            } else {
                categoriesIds.remove(((Category) item).getIdCategory());
            }
            result = true;
        }

        // Returns false for any child that is neither a Village nor a Category.
        return result;
    }
}
