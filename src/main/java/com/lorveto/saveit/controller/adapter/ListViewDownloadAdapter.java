/*
 * Backs a list of downloaded VideoFile rows that show a thumbnail, name, modified date and
 * duration, and wires each row's controls to play, share, a settings menu and delete. Playing and
 * sharing hand other apps a FileProvider content Uri. Renaming and deleting change the file on
 * disk first, then update listItems, call notifyDataSetChanged and ask the media scanner to
 * re-index the affected paths. The settings menu is kept in the dialog field so that its item
 * handler can close it.
 */
package com.lorveto.saveit.controller.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.bumptech.glide.Glide;
import com.lorveto.saveit.controller.util.FileUtils;
import com.lorveto.saveit.controller.util.VideoControl;
import com.lorveto.saveit.model.VideoFile;
import com.lorveto.saveit.view.DownloadVue;

import java.io.File;
import java.util.ArrayList;

public class ListViewDownloadAdapter extends BaseAdapter {

    /**
     * Typed as DownloadVue rather than a plain Context because play calls its showInterstitialAds.
     */
    public DownloadVue context;
    private LayoutInflater layoutInflater;
    private ArrayList<VideoFile> listItems;
    /**
     * Holds the most recent settings menu so that its item handler can dismiss it; each
     * dialogSetting call replaces it.
     */
    public Dialog dialog;

    public ListViewDownloadAdapter(DownloadVue context, ArrayList<VideoFile> listItems){
        this.listItems = listItems;
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row views are inflated and cached only when no recycled row is offered; a recycled row
        // reuses its holder but still gets fresh text and listeners below.
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.listview_downloaded_layout,null);
            holder = new ViewHolder();
            holder.iv_studio_thumb = convertView.findViewById(R.id.iv_studio_thumb);
            holder.ll_studio_info = convertView.findViewById(R.id.ll_studio_info);
            holder.tv_studio_name = convertView.findViewById(R.id.tv_studio_name);
            holder.tv_studio_date = convertView.findViewById(R.id.tv_studio_date);
            holder.tv_studio_duration = convertView.findViewById(R.id.tv_studio_duration);
            holder.iv_studio_share = convertView.findViewById(R.id.iv_studio_share);
            holder.iv_studio_settings = convertView.findViewById(R.id.iv_studio_settings);
            holder.deletebutton = convertView.findViewById(R.id.deleteID);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // The listeners below capture this item and position. After a delete shifts the list,
        // notifyDataSetChanged rebinds the rows, so the captured positions are renewed.
        final VideoFile videoFile = listItems.get(position);

        // Glide loads a preview from the local file path into the thumbnail.
        Glide.with(context).load(videoFile.getPath()).into(holder.iv_studio_thumb);
        holder.tv_studio_name.setText(videoFile.getNameByLength(30));
        holder.tv_studio_date.setText(videoFile.getLastModifiedString());
        holder.tv_studio_duration.setText(VideoControl.getDurationInSecond(videoFile.getDuration()));

        // The thumbnail and the info block both start playback of the same file.
        holder.iv_studio_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(videoFile);
            }
        });

        holder.ll_studio_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play(videoFile);
            }
        });

        holder.iv_studio_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(videoFile.getPath());
            }
        });

        holder.iv_studio_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSetting(position);
            }
        });

        // This button deletes right away, without going through the menu that the settings icon
        // opens.
        holder.deletebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });

        return convertView;
    }

    /**
     * Builds a two-entry menu whose order, rename and then delete, must match the itemPos checks
     * below. Both entries act on the row position captured when the menu was opened.
     */
    public void dialogSetting(final int position){
        ListView listView = new ListView(context);
        ArrayAdapter<String> directoryAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[]{ context.getResources().getString(R.string.rename), context.getResources().getString(R.string.delete)});
        listView.setAdapter(directoryAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemPos, long l) {
                if (itemPos == 0) {
                    // The rename prompt is shown first and this menu is dismissed afterwards, so
                    // only the prompt remains on screen.
                    dialogNewName(position);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (itemPos == 1) {
                    delete(position);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(listView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Keeps the directory and the extension and replaces only the base name. For example, oldPath
     * /sdcard/Movies/a.mp4 with newname clip and getType() giving mp4 yields
     * /sdcard/Movies/clip.mp4. If oldPath has no slash, lastIndexOf gives -1, the prefix is empty,
     * and the new path is just the name plus the extension.
     */
    public void rename(int position, String newname){
        String old_name = listItems.get(position).getName();
        String oldPath = listItems.get(position).getPath();
        String extension = listItems.get(position).getType();

        File ofile = new File(oldPath);
        String newPath = oldPath.substring(0,oldPath.lastIndexOf("/")+1) + newname + "." + extension;

        Log.i("myLog",newPath);

        File nfile = new File(newPath);

        // renameTo reports failure by returning false rather than throwing; in that case the item
        // and the list stay unchanged.
        boolean success = ofile.renameTo(nfile);
        if(success){
            listItems.get(position).setName(newname);
            listItems.get(position).setPath(newPath);

            notifyDataSetChanged();
            Toast.makeText(context,context.getResources().getString(R.string.rename) + " " + old_name + " to " + newname, Toast.LENGTH_SHORT).show();
            // Both paths are scanned so that the media index can drop the old name and add the new
            // one.
            MediaScannerConnection.scanFile(context,new String[]{oldPath,newPath},null,null);
        }else{
            Toast.makeText(context,context.getResources().getString(R.string.cannot_rename) + " " + old_name + " to " + newname, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prompts for a new base name. The positive button trims the input and passes it to rename; if
     * it is empty, a warning toast is shown and the file is left alone.
     */
    public void dialogNewName(final int position){
        final LinearLayout layout = new LinearLayout(context);
        layout.setPadding(10,15,10,15);
        layout.setOrientation(LinearLayout.VERTICAL);

        final EditText editText = new EditText(context);
        editText.setHint("New name...");
        editText.setBackgroundResource(R.drawable.bg_edittext);
        editText.setTextColor(context.getResources().getColor(R.color.black));
        editText.setPadding(5,10,5,10);

        layout.addView(editText);
        AlertDialog.Builder bBuilder = new AlertDialog.Builder(context);
        bBuilder.setCancelable(true);
        bBuilder.setView(layout);
        bBuilder.setPositiveButton(context.getResources().getString(R.string.rename), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String name = editText.getText().toString().trim();
                if(!name.equals("")){
                    rename(position,name);
                }else{
                    Toast.makeText(context,context.getResources().getString(R.string.war_new_name), Toast.LENGTH_SHORT).show();
                }
                dialogInterface.dismiss();
            }
        });
        bBuilder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog renameDialog = bBuilder.create();
        renameDialog.show();
    }

    /**
     * Deletes the file first and touches the list only on success. The path is read before remove
     * so the scan still receives it, and notifyDataSetChanged then rebinds the rows so that later
     * positions shift down by one.
     */
    public void delete(int position){
        String name = listItems.get(position).getName();
        String path = listItems.get(position).getPath();
        if(FileUtils.deleteFile(path)){
            MediaScannerConnection.scanFile(context,new String[] {path},null,null);
            listItems.remove(position);
            notifyDataSetChanged();
            Toast.makeText(context, context.getResources().getString(R.string.delete) + " " + name, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context, context.getResources().getString(R.string.cannot_delete) + name, Toast.LENGTH_SHORT).show();
        }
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
    public int getCount() {
        return listItems.size();
    }

    public void play(VideoFile file){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A content Uri from the same FileProvider as share, readable by the player it is granted to.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider", new File(file.getPath())), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try{
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not starting the player succeeded.
        context.showInterstitialAds();
    }

    /**
     * Sends the video through the system chooser. getUriForFile throws IllegalArgumentException if
     * the file lies outside the paths the provider is configured to serve.
     */
    public void share(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File videoFileToShare = new File(path);
        Uri videoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".fileprovider",videoFileToShare);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share using..."));
    }

    /**
     * The field types must match the views in listview_downloaded_layout, because the findViewById
     * results are assigned to them without a check.
     */
    private static class ViewHolder{
        ImageView iv_studio_thumb;
        LinearLayout ll_studio_info;
        TextView tv_studio_name;
        TextView tv_studio_date;
        TextView tv_studio_duration;
        Button iv_studio_share;
        ImageView iv_studio_settings;
        Button deletebutton;
    }
}
