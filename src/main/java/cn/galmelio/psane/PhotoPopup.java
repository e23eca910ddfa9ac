/*
 * Full-width dropdown listing media folders via `FolderAdapter`. Tapping a row marks it selected
 * in the adapter and hands that folder to the `IPhotoPopup` listener given to the constructor.
 */
package cn.galmelio.psane;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.galmelio.psane.adapter.FolderAdapter;
import cn.galmelio.psane.entity.LocalMediaFolder;

import java.util.List;

public class PhotoPopup extends PopupWindow {

    private ListView listview_folder;

    private FolderAdapter folderAdapter;

    public PhotoPopup(Context mContext, List<LocalMediaFolder> folders,IPhotoPopup listener) {
        super(mContext);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focusable and outside-touchable, the background lets a touch outside the
        // list dismiss the popup.
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_folder, null);
        this.setContentView(popupView);
        listview_folder=popupView.findViewById(R.id.listview_folder);
        folderAdapter=new FolderAdapter(mContext,folders);
        listview_folder.setAdapter(folderAdapter);
        listview_folder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is marked in the adapter before the listener runs. The popup does
                // not dismiss itself, so closing it is left to the listener.
                folderAdapter.setSelectedPos(position);
                LocalMediaFolder item = (LocalMediaFolder)folderAdapter.getItem(position);
                listener.onGetFolder(item);
            }
        });

    }

    /**
     * Callback the owner implements to receive the folder tapped in the list.
     */
    public interface IPhotoPopup{
        void onGetFolder(LocalMediaFolder localMediaFolder);
    }
}
