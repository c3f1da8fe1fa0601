/*
 * Feeds an expandable list from a SparseArray of Group objects. Each group row shows the group
 * name, an arrow icon and a divider, and each child row shows a component's name with a checked or
 * unchecked mark. The list widget asks for counts, items and ids by position, then calls
 * getGroupView and getChildView to fill recycled or newly inflated rows. Groups are read with
 * SparseArray.get, so the positions the list passes are used directly as keys; every position from
 * 0 to size-1 must exist as a key to resolve.
 */
package fr.zenberel.modules.villagemap.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.IconTextView;
import android.widget.TextView;

import fr.zenberel.modules.villagemap.R;
import fr.zenberel.modules.villagemap.core.model.BaseVillageComponent;
import fr.zenberel.modules.villagemap.core.model.Group;

public class StickyVillageAdapter extends BaseExpandableListAdapter {

    public LayoutInflater inflater;
    Context context;
    /**
     * Keyed by group position. Replacing it through setGroups does not redraw the list on its own,
     * because notifyDataSetChanged is not called here.
     */
    private SparseArray<Group> groups;

    public SparseArray<Group> getGroups() {
        return groups;
    }

    public void setGroups(SparseArray<Group> groups) {
        this.groups = groups;
    }

    public StickyVillageAdapter(Context context,
                          SparseArray<Group> groups) {
        this.context = context;
        this.groups = groups;
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException during construction.
        inflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Leaves inflater, context and groups null, so they must be assigned before the list asks for
     * any view.
     */
    public StickyVillageAdapter() {

    }

    @Override
    public int getGroupCount() {

        // A null group array reports zero groups instead of failing, so an empty adapter can be
        // attached safely.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null counts as having no children.
        return groups.get(groupPosition).getChildren() != null ? groups.get(groupPosition).getChildren().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a group keeps an id only while its position stays the same.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Because ids are positions that shift whenever groups change, they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        //Get group at groupPosition
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the row's root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.village_list_group, null);
        }
        Group group = (Group) getGroup(groupPosition);

        if (convertView != null) {
            //set text on view
            TextView tvGroupName = ((TextView) convertView.findViewById(R.id.tvGroupName));
            tvGroupName.setText(group.getNameGroup());

            //Creation of the icon
            IconTextView iconArrow = ((IconTextView) convertView.findViewById(R.id.iconArrow));

            // The arrow and the divider colour both follow isExpanded, so an expanded group gets
            // the up arrow and a black divider, and a collapsed group gets the down arrow and a
            // grey divider.
            setIconText(iconArrow, isExpanded);

            //Creation of the divider
            TextView divider = (TextView) convertView.findViewById(R.id.dividerGroup);
            if (isExpanded) {
                divider.setBackgroundColor(context.getResources().getColor(android.R.color.black));
            } else {
                divider.setBackgroundColor(context.getResources().getColor(R.color.divider_grey));
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Children are cast to BaseVillageComponent, so every element of a group's children list
        // must be one.
        BaseVillageComponent child = (BaseVillageComponent) getChild(groupPosition, childPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.village_list_item, null);
        }

        Holder holder = new Holder();
        holder.tvVillageName = (TextView) convertView.findViewById(R.id.tvVillageName);
        holder.iconChecked = (IconTextView) convertView.findViewById(R.id.iconChecked);

        holder.tvVillageName.setText(child.getName());

        // The mark comes from the component's own selected flag, so toggling selection only shows
        // once the row is redrawn.
        if (child.isSelected()) {
            holder.iconChecked.setText(context.getString(R.string.item_checked));
        } else {
            holder.iconChecked.setText(context.getString(R.string.item_no_checked));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so child click listeners receive taps on any row.
        return true;
    }

    /**
     * Set the right icon on the view
     *
     * @param iconTextView group's icon view
     * @param isExpanded   whether the group is expanded
     */
    public void setIconText(IconTextView iconTextView, boolean isExpanded) {

        // The strings are icon tokens that IconTextView renders as glyphs, not literal text.
        if (isExpanded) {
            iconTextView.setText("{fa-angle-up}");
        } else {
            iconTextView.setText("{fa-angle-down}");
        }
    }

    /**
     * Groups the two child-row views looked up in getChildView.
     */
    private class Holder {
        public IconTextView iconChecked;
        public TextView tvVillageName;
    }
}
