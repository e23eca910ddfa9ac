/*
 * Lists media folders, each with a thumbnail of its first image and its name. The row at
 * selectedPos shows the view_z overlay. updateData swaps the list and selection together, and
 * setSelectedPos moves only the selection; both rebind every row.
 */
package cn.galmelio.psane.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galmelio.psane.R;
import cn.galmelio.psane.entity.LocalMediaFolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private List<LocalMediaFolder> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts at 0, so the first folder is marked until a position is set.
     */
    private int selectedPos;
    private PhotoAdapter.IPhotoAdapter mIPhotoAdapter;

    public FolderAdapter(Context mContext, List<LocalMediaFolder> localMediaFolders) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mData = localMediaFolders;
    }

    /**
     * The list is kept by reference, so later changes to it show only after the next
     * notifyDataSetChanged.
     */
    public void updateData(List<LocalMediaFolder> list, int pos) {
        this.mData = list;
        this.selectedPos = pos;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_folder, null);
            viewHolder.img_pic = convertView.findViewById(R.id.img_pic);
            viewHolder.view_z = convertView.findViewById(R.id.view_z);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LocalMediaFolder localMediaFolder = mData.get(position);

        RequestOptions options = new RequestOptions();
        // Glide decodes at 100x100 pixels, enough for a thumbnail, and caches both the source and
        // the resized result on disk.
        options.override(100, 100);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.ic_placeholder);
        Glide.with(mContext).asBitmap().load(localMediaFolder.getFirstImagePath()).apply(options).into(viewHolder.img_pic);

        viewHolder.txt_name.setText(localMediaFolder.getName());
        // The overlay is set in both branches so a recycled view never keeps a stale mark.
        if (selectedPos == position) {
            viewHolder.view_z.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view_z.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView img_pic;
        TextView txt_name;
        View view_z;
    }
}
