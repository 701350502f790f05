/*
 * Supplies grid tiles for a list of URLItem entries, one tile per item in listItems. getView
 * reuses a recycled tile when it is given one. Otherwise it inflates gridview_home_layout and
 * caches the tile's three views in a ViewHolder tag. It then fills in a colored square, a short
 * title and the full title.
 */
package com.lorveto.saveit.controller.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.model.SquareView;
import com.lorveto.saveit.model.URLItem;

import java.util.ArrayList;
import java.util.Random;

public class GridViewHomeAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater layoutInflater;
    private ArrayList<URLItem> listItems;

    public GridViewHomeAdapter(Activity context, ArrayList<URLItem> listItems){
        this.context = context;
        this.listItems = listItems;
        // The inflater is fetched once here and used for every new tile.
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int i) {
        return listItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no recycled tile, so one is inflated and its views are
        // cached in the tag; otherwise the cached holder avoids repeating the findViewById
        // lookups.
        if(convertView == null){
            // Passing null as the parent means the layout params on the XML root are not applied.
            convertView = layoutInflater.inflate(R.layout.gridview_home_layout, null);
            holder = new ViewHolder();
            holder.svColor = convertView.findViewById(R.id.sv_color);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvName = convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        URLItem item = listItems.get(i);
        // Each tile gets a randomly picked background color resource
        int color = R.color.red;
        // A new Random is created on every call, and nextInt(10) gives 0 to 9, one switch case
        // each. So a tile's color can change every time it is rebound, for example after scrolling
        // back to it.
        Random random = new Random();
        int randomNumber = random.nextInt(10);
        switch (randomNumber){
            case 0:
                color = R.color.red;break;
            case 1:
                color = R.color.purple;break;
            case 2:
                color = R.color.indigo;break;
            case 3:
                color = R.color.green;break;
            case 4:
                color = R.color.lime;break;
            case 5:
                color = R.color.amber;break;
            case 6:
                color = R.color.cyan;break;
            case 7:
                color = R.color.teal;break;
            case 8:
                color = R.color.blue;break;
            case 9:
                color = R.color.brown;break;
        }

        holder.svColor.setBackgroundResource(color);
        // At most the first two characters: "Google" shows "Go", and a shorter title shows whole.
        holder.tvTitle.setText(item.getTitle().substring(0,Math.min(2, item.getTitle().length())));
        holder.tvName.setText(item.getTitle());
        return convertView;
    }

    /**
     * Caches the tile's three views so that a recycled tile does not search its hierarchy again.
     */
    private static class ViewHolder{
        SquareView svColor;
        TextView tvTitle;
        TextView tvName;
    }
}
