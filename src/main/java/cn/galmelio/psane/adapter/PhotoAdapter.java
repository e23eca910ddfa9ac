/*
 * Shows photos in a three-column grid of square cells, each with a check toggle and a
 * tap-to-preview image. Selection state lives on each LocalMedia, and mNum counts the selected
 * items against mMaxNum. The caller passes the starting count with the list in updateData, and
 * each change is reported through IPhotoAdapter.onAddMedia or onReduce. A tap on the picture
 * reports its index through onPreview.
 */
package cn.galmelio.psane.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.galmelio.psane.R;
import cn.galmelio.psane.entity.LocalMedia;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private List<LocalMedia> mData = new ArrayList<LocalMedia>();
    private LayoutInflater mInflater;
    private Context mContext;
    private int mNum, mMaxNum;
    private ImageView img_sel;
    private int disW;
    private IPhotoAdapter mIPhotoAdapter;

    /**
     * mContext must be an Activity: the constructor casts it to read the screen width.
     */
    public PhotoAdapter(Context mContext, int maxNum, IPhotoAdapter iPhotoAdapter) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mMaxNum = maxNum;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.disW = dm.widthPixels;
        this.mIPhotoAdapter = iPhotoAdapter;
    }

    /**
     * num must equal the number of checked items in list, or the limit check counts from the wrong
     * base.
     */
    public void updateData(List<LocalMedia> list, int num) {
        this.mNum = num;
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_photo, null);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            viewHolder.img_pic = convertView.findViewById(R.id.img_pic);
            viewHolder.view_z = convertView.findViewById(R.id.view_z);
            viewHolder.img_sel = convertView.findViewById(R.id.img_sel);
            ViewGroup.LayoutParams params = viewHolder.layout.getLayoutParams();
            // Splits the screen width into three square cells: a width of 1080 px gives (1080 - 3)
            // / 3 = 359 px. It is set only on inflate, since a recycled view keeps its layout
            // params.
            params.width = (disW - 3) / 3;
            params.height = params.width;
            viewHolder.layout.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LocalMedia localMedia = mData.get(position);
        // The icon comes from the item's own flag, so recycled views show the right state.
        if (localMedia.isChecked()) {
            viewHolder.img_sel.setImageResource(R.drawable.sel);
        } else {
            viewHolder.img_sel.setImageResource(R.drawable.def_qq);
        }
        RequestOptions options = new RequestOptions();
        options.override(100, 100);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.ic_placeholder);
        Glide.with(mContext).asBitmap().load(localMedia.getPath()).apply(options).into(viewHolder.img_pic);
        viewHolder.img_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否达到数量,如果达到了 就不用添加了
                if (localMedia.isChecked()) {
                    localMedia.setChecked(false);
                    mNum--;
                    mIPhotoAdapter.onReduce(localMedia);
                } else {
                    // With mMaxNum 9 and mNum 9, the tap only shows the toast and the item stays
                    // unchecked.
                    if (mNum < mMaxNum) {
                        if (!localMedia.isChecked()){
                            localMedia.setChecked(true);
                            mNum++;
                            mIPhotoAdapter.onAddMedia(localMedia);
                        }
                    } else {
                        // The message says at most mMaxNum images can be selected at once.
                        Toast.makeText(mContext, "一次最多选择" + mMaxNum + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
                // Redraws the tapped icon from the item's flag after the change, so a refused
                // selection keeps the unchecked icon.
                if (localMedia.isChecked()) {
                    ((ImageView) v).setImageResource(R.drawable.sel);
                } else {
                    ((ImageView) v).setImageResource(R.drawable.def_qq);
                }
            }
        });

        viewHolder.img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIPhotoAdapter.onPreview(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView img_pic;
        View view_z;
        ImageView img_sel;
        FrameLayout layout;
    }

    private int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public interface IPhotoAdapter {
        void onAddMedia(LocalMedia localMedia);

        void onReduce(LocalMedia localMedia);

        void onPreview(int pos);
    }
}
