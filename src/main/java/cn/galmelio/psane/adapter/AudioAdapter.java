/*
 * Backs a list of audio rows where tapping a row reports it through IAudioAdapter.onPlayAudio and
 * puts a marker row directly below it. The marker is a null entry in the list and shows only an
 * image; tapping it hands the played item back through onGetMedia. playAudio keeps selectedPos as
 * the index of the played item and moves the single marker when another row is tapped. The list is
 * shared with the caller and changed in place.
 */
package cn.galmelio.psane.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galmelio.psane.R;
import cn.galmelio.psane.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends BaseAdapter {

    private List<LocalMedia> mData = new ArrayList<LocalMedia>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index of the played item, with the marker row at selectedPos + 1; -2 means no marker, so
     * playAudio's first increment gives -1 and nothing is removed.
     */
    private int selectedPos = -2;
    private IAudioAdapter mIAudioAdapter;

    public AudioAdapter(Context mContext, IAudioAdapter iAudioAdapter) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mIAudioAdapter = iAudioAdapter;
    }

    /**
     * The list is kept by reference, and playAudio inserts into and removes from it, so the
     * caller's list changes too and must be mutable. A new list has no marker row yet.
     */
    public void updateData(List<LocalMedia> list) {
        mData = list;
        selectedPos = -2;
        notifyDataSetChanged();
    }

    // Inserts a placeholder row (null) below the played item and removes the previous one
    private void playAudio(int position){
        mData.add(position+1, null);
        // A tap above the played item shifts the old item and marker down by one, so +2 lands on
        // the old marker; otherwise the old marker keeps its index, which is selectedPos + 1.
        if (position < selectedPos){
            selectedPos+=2;
        }else {
            ++selectedPos;
        }
        if (selectedPos >=0){
            mData.remove(selectedPos);
            // Removing the old marker above the tapped row shifts that row up by one.
            if (selectedPos < position){
                --position;
            }
        }
        selectedPos = position;
        AudioAdapter.this.notifyDataSetChanged();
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
            convertView = mInflater.inflate(R.layout.adapter_audio, null);
            viewHolder.txt_name = convertView.findViewById(R.id.txt_name);
            viewHolder.txt_author = convertView.findViewById(R.id.txt_author);
            viewHolder.layout = convertView.findViewById(R.id.layout);
            viewHolder.img_xz = convertView.findViewById(R.id.img_xz);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LocalMedia localMedia = mData.get(position);
        // Both branches set both visibilities because a recycled view may last have shown the
        // other row kind.
        if (localMedia == null){
            viewHolder.img_xz.setVisibility(View.VISIBLE);
            viewHolder.layout.setVisibility(View.GONE);
            viewHolder.img_xz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the played item at tap time, so the marker reports whichever item
                    // it currently sits below.
                    mIAudioAdapter.onGetMedia(mData.get(selectedPos));
                }
            });
        }else{
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.img_xz.setVisibility(View.GONE);
            viewHolder.txt_name.setText(localMedia.getDisplayName());
            viewHolder.txt_author.setText(getTimeStr(localMedia.getDuration()));
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index at bind time; playAudio calls notifyDataSetChanged,
                    // which rebinds the rows with their new indexes.
                    playAudio(position);
                    mIAudioAdapter.onPlayAudio(localMedia);
                }
            });
        }
        return convertView;
    }

    private class ViewHolder {
        TextView txt_name, txt_author;
        ImageView img_xz;
        LinearLayout layout;
    }

    private int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public interface IAudioAdapter {
        void onGetMedia(LocalMedia localMedia);
        void onPlayAudio(LocalMedia localMedia);
    }

    /**
     * Cuts off the milliseconds and pads each part to two digits: 3725000 gives 3725 s, so 1 h, 2
     * min, 5 s and "01:02:05". Hours above 99 print more digits.
     */
    private String getTimeStr(long mss) {
        int totalSec = (int) (mss / 1000);
        int hours = totalSec / 3600;
        int minutes = (totalSec - hours * 3600) / 60;
        int seconds = (totalSec - hours * 3600) - minutes * 60;

        String strTime = "" + (hours <= 9 ? "0" + hours : hours) + ":";
        strTime += (minutes <= 9 ? "0" + minutes : minutes) + ":";
        strTime += (seconds <= 9 ? "0" + seconds : seconds);
        return strTime;
    }
}
