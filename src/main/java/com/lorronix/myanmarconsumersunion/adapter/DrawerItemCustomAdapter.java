/*
 * Feeds a navigation drawer list from one backing list holding two kinds of rows, section headers
 * and selectable items. addSectionHeaderItem appends an entry and records its index in a sorted
 * set. getItemViewType checks that set, so getView inflates either a header layout or an item
 * layout and reuses recycled rows of the same kind. Item rows show the entry's name, and when its
 * checkItem flag is set they also show a marker, blue text and a pale grey background.
 */
package com.lorronix.myanmarconsumersunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.model.DrawerDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DrawerItemCustomAdapter extends ArrayAdapter<DrawerDataModel> {
    Context mContext;
    List<DrawerDataModel> drawerDataModelObj = new ArrayList<>();
    /**
     * Header positions are stored as list indexes at insert time, so they only stay correct while
     * entries are appended at the end.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<>();
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId,
                                   List<DrawerDataModel> drawerDataModelObj) {

        super(mContext, layoutResourceId, drawerDataModelObj);
        this.mContext = mContext;
        // The passed list replaces the default empty one, so addItem and addSectionHeaderItem add
        // to the caller's list.
        this.drawerDataModelObj = drawerDataModelObj;
    }

    public void addItem(final DrawerDataModel item) {
        drawerDataModelObj.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final DrawerDataModel item) {
        drawerDataModelObj.add(item);
        // The new entry sits at index size - 1; for example, the first header added to an empty
        // list is recorded as position 0.
        sectionHeader.add(drawerDataModelObj.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both type values 0 and 1, because the list view keeps a separate pool of
        // recycled rows for each type.
        return 2;
    }

    @Override
    public int getCount() {
        return this.drawerDataModelObj.size();
    }

    @Override
    public DrawerDataModel getItem(int position) {
        return this.drawerDataModelObj.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        LayoutInflater inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        ViewHolder holder = null;
        DrawerDataModel drawerDataModel = getItem(position);

        int rowType = getItemViewType(position);

        // A recycled row is only handed back for a position of the same view type, so its tag
        // holds the fields that type filled in.
        if (row == null) {
            holder = new ViewHolder();

            switch (rowType) {

                case TYPE_HEADER:
                    // Header rows get a holder whose fields stay null; the binding switch below
                    // never reads them, since it handles TYPE_ITEM only.
                    row = inflater.inflate(R.layout.navigation_header_main, null);
                    break;
                case TYPE_ITEM:
                    row = inflater.inflate(R.layout.drawer_item, null);

                    holder.vBlue = row.findViewById(R.id.vBlue);
                    holder.tvItemName = (TextView) row.findViewById(R.id.tvItemName);
                    holder.rlDrawer = (RelativeLayout) row.findViewById(R.id.rlDrawer);
                    break;
            }

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        switch (rowType) {
            case TYPE_ITEM:
                holder.tvItemName.setText(drawerDataModel.getName());

                if (drawerDataModel.checkItem) {
                    holder.vBlue.setVisibility(View.VISIBLE);
                    holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.blue));
                    holder.rlDrawer.setBackgroundColor(mContext.getResources().getColor(R.color.pale_grey));
                } else {
                    holder.vBlue.setVisibility(View.GONE);
                    holder.tvItemName.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.rlDrawer.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
                }
                break;
        }
        return row;
    }

    private class ViewHolder {
        View vBlue;
        TextView tvItemName;
        RelativeLayout rlDrawer;
    }
}
