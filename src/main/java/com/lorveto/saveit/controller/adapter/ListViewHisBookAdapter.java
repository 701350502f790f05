/*
 * Shows URLItem entries as title and URL rows for a picker activity. Tapping a row hands its URL
 * back to the calling activity as a result and closes it. Tapping delete removes the entry from
 * HisBookHelper's store first, and removes it from the list only if that succeeds.
 */
package com.lorveto.saveit.controller.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.model.URLItem;

import java.util.ArrayList;

public class ListViewHisBookAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater layoutInflater;
    private ArrayList<URLItem> listItems;

    public ListViewHisBookAdapter(Activity context, ArrayList<URLItem> listItems){
        this.context = context;
        this.listItems = listItems;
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.listview_hisbook_layout,null);
            holder = new ViewHolder();
            holder.llFinish = convertView.findViewById(R.id.ll_finish);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvUrl = convertView.findViewById(R.id.tv_url);
            holder.rlDelete = convertView.findViewById(R.id.rl_delete);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Final so that both listeners can use the item bound to this row.
        final URLItem uRLItem = listItems.get(position);

        holder.llFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(uRLItem);
            }
        });

        holder.tvTitle.setText(uRLItem.getTitle());
        holder.tvUrl.setText(uRLItem.getUrl());

        holder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(uRLItem);
            }
        });
        return convertView;
    }

    /**
     * The extra key tells the caller which kind of entry was picked. A bookmark returns its URL
     * under resultUrlBookmarks and any other item under resultUrlHistory, so a caller that reads
     * only one key misses the other kind.
     */
    public void finishWithResult(URLItem uRLItem) {
        Intent returnIntent = new Intent();
        if (uRLItem.isBookmark()) {
            returnIntent.putExtra("resultUrlBookmarks", uRLItem.getUrl());
        } else {
            returnIntent.putExtra("resultUrlHistory", uRLItem.getUrl());
        }
        // The result is set before finish so that it is delivered when the activity closes.
        context.setResult(Activity.RESULT_OK,returnIntent);
        context.finish();
    }

    /**
     * listItems.remove(Object) drops the first element equal to the item; since the item came from
     * this list, that same instance is found.
     */
    public void delete(URLItem uRLItem){
        if(HisBookHelper.getInstance(this.context).delete(uRLItem)){
            listItems.remove(uRLItem);
            // Without this call the row would stay on screen after its item is gone.
            notifyDataSetChanged();
            Toast.makeText(context,context.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context,context.getResources().getString(R.string.cannot_delete), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the row's four views so that recycled rows skip repeated lookups.
     */
    private static class ViewHolder{
        LinearLayout llFinish;
        TextView tvTitle;
        TextView tvUrl;
        RelativeLayout rlDelete;
    }
}
