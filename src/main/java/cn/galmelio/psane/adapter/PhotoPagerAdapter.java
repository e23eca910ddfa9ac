/*
 * Pages through full-size previews. instantiateItem inflates a page and loads the image at up to
 * 480x800 pixels, then returns the page view itself as the key. isViewFromObject matches by
 * identity, and destroyItem removes that same view. The list is held by reference, so the caller
 * must notify the adapter after changing it.
 */
package cn.galmelio.psane.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galmelio.psane.R;
import cn.galmelio.psane.entity.LocalMedia;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private List<LocalMedia> mData;
    private Context mContext;
    private List<ImageView> imageAry = new ArrayList<ImageView>();

    public PhotoPagerAdapter(Context mContext, List<LocalMedia> localMediaList) {
        mInflater = LayoutInflater.from(mContext);
        this.mData = localMediaList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.adapter_preview, container, false);
        ImageView imageView = view.findViewById(R.id.img_pic);
        final LocalMedia localMedia = mData.get(position);

        // A null entry leaves the page without an image but still adds it, so page count and
        // positions stay in step with the list.
        if (localMedia != null) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(480, 800);
            Glide.with(mContext).asBitmap().load(localMedia.getPath()).apply(options).into(imageView);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
