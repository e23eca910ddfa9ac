/*
 * Lets the user pick images from the device's media store and passes their paths on through
 * NativeExtension as a JSON array string. A background query on the serial executor groups image
 * rows into folders by parent directory name and puts an all-images folder first. It then posts
 * the list to the main thread through handler, where showXC fills the grid adapter. Selections
 * arrive from adapter callbacks or PhotoEvent bus events and collect in mediaAry, which also
 * drives the counter text. Loading starts only once read permission is held, and the preview
 * screen reads the static preViewFolder set just before it starts.
 */
package cn.galmelio.psane;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galmelio.psane.adapter.PhotoAdapter;
import cn.galmelio.psane.entity.LocalMedia;
import cn.galmelio.psane.entity.LocalMediaFolder;
import cn.galmelio.psane.events.PhotoEvent;
import cn.galmelio.psane.types.ANEType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class PhotoSelectActivity extends BaseActivity {
	
	/**
	 * Rows with higher _ID come first, so allMedia.get(0) at the end of loading is the row with
	 * the highest id.
	 */
	private static final String ORDER_BY = MediaStore.Files.FileColumns._ID + " DESC";

	/**
	 * Files table of the external volume; getRealPathAndroid_Q appends a row id to this URI to
	 * address one item.
	 */
	private static final Uri QUERY_URI = MediaStore.Files.getContentUri("external");
	
	/**
	 * loadAllMedia reads columns by index into this array (0 id through 6 name), so reordering it
	 * changes which value lands in each LocalMedia field.
	 */
	private static final String[] PROJECTION = new String[] {
		    MediaStore.Files.FileColumns._ID,
			MediaStore.MediaColumns.DATA,
		    MediaStore.MediaColumns.MIME_TYPE,
		    MediaStore.MediaColumns.WIDTH,
		    MediaStore.MediaColumns.HEIGHT,
			MediaStore.MediaColumns.SIZE,
		    MediaStore.MediaColumns.DISPLAY_NAME, };
	
	// 查询选项 图片
	private static final String SELECTION =
		    MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " +
		    MediaStore.MediaColumns.SIZE + ">0";
	
	// 不查询gif
	private static final String NOT_GIF =
		    MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'";
	
	/**
	 * The only selection getSelection returns; its single '?' is bound to MEDIA_TYPE_IMAGE by
	 * getSelectionArgs, giving non-empty images that are not GIF.
	 */
	private static final String SELECTION_NOT_GIF = SELECTION + " AND " + NOT_GIF;
	
	private static final String SELECTION_SPECIFIED_FORMAT =
		    SELECTION + " AND " + MediaStore.MediaColumns.MIME_TYPE;
	
	private static final String[] SELECT = {"image/jpeg","image/png","image/webp"};
	
	private PhotoPopup photoPopup;
	
	//图片数据
	private final int maxNum = 30;
	/**
	 * Picked media in pick order; addLocalMedia appends without a duplicate check, and
	 * reduceLocalMedia removes the first entry with an equal path.
	 */
	private List<LocalMedia> mediaAry = new ArrayList<LocalMedia>();
	
	//界面参数
	private LinearLayout layout_cont;
	private TextView txt_num;
	private GridView gridview;
	private TextView txt_folder;
	/**
	 * Replaced as a whole by showXC; when filled, index 0 is the all-images folder.
	 */
	private List<LocalMediaFolder> foldersList = new ArrayList<LocalMediaFolder>();
	/**
	 * Folder shown in the grid; it stays null until a load returns rows, and until then onPreview
	 * does nothing.
	 */
	private LocalMediaFolder curFolder;
	private PhotoAdapter photoAdapter;
	private boolean isAndroidQ;
	private Handler handler;
	
	/**
	 * Static so the preview activity can reach the current folder without passing its images in
	 * the Intent; it keeps that reference after this activity ends.
	 */
	public static LocalMediaFolder preViewFolder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photoselect);
		
		// Decides for the whole session whether LocalMedia paths are content URIs or file paths.
		isAndroidQ=Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
		
		// A Handler built without a Looper binds to the thread running onCreate, so showXC runs on
		// the main thread even though loading runs on a background executor; msg.obj carries the
		// folder list.
		handler=new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				List<LocalMediaFolder> lists=(List<LocalMediaFolder>) msg.obj;
				showXC(lists);
				return false;
			}
		});
		
		txt_num=findViewById(R.id.txt_num);
		gridview=findViewById(R.id.gridview);
		txt_folder=findViewById(R.id.txt_folder);
		layout_cont=findViewById(R.id.layout_cont);
		
		photoAdapter=new PhotoAdapter(PhotoSelectActivity.this, maxNum,new PhotoAdapter.IPhotoAdapter() {
			
			@Override
			public void onPreview(int pos) {
				if(curFolder!=null){
					preViewFolder=curFolder;
					Intent intent=new Intent(PhotoSelectActivity.this,PhotoPreviewActivity.class);
					intent.putExtra("pos", pos);
					// The preview receives the current selection count and the limit; request code
					// 1 is matched in onActivityResult.
					intent.putExtra("num", mediaAry.size());
					intent.putExtra("maxNum", maxNum);
					startActivityForResult(intent,1);
				}
			}
			
			@Override
			public void onAddMedia(LocalMedia localMedia) {
				addLocalMedia(localMedia);
			}

			@Override
			public void onReduce(LocalMedia localMedia) {
				reduceLocalMedia(localMedia);
			}
		});
		gridview.setAdapter(photoAdapter);
		
		TextView txt_back=findViewById(R.id.txt_back);
		txt_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		txt_num.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clickComplete();
			}
		});
		
		txt_folder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup is built on the first tap after each folder load and keeps the folder
				// list passed at that moment.
				if(photoPopup==null)photoPopup=new PhotoPopup(PhotoSelectActivity.this, foldersList, new PhotoPopup.IPhotoPopup() {
					
					@Override
					public void onGetFolder(LocalMediaFolder localMediaFolder) {
						txt_folder.setText(localMediaFolder.getName());
						curFolder=localMediaFolder;
						// The folder's images go to the adapter together with the current
						// selection count, the same pair that showXC and onActivityResult pass.
						photoAdapter.updateData(localMediaFolder.getImages(),mediaAry.size());
						photoPopup.dismiss();
					}
				});
				photoPopup.showAtLocation(layout_cont, Gravity.BOTTOM, 0, 0);
			}
		});
		
		// EventBus rejects a second registration of the same subscriber, hence the check; the
		// matching unregister is in onDestroy.
		if (!EventBus.getDefault().isRegistered(PhotoSelectActivity.this))EventBus.getDefault().register(PhotoSelectActivity.this);
		// Below API 23 the permission is granted at install time, so loading starts at once.
		if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
			//检查运行时权限
			if (PackageManager.PERMISSION_GRANTED !=
					checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				// Request code 0 is the case handled in onRequestPermissionsResult, which starts
				// loading on a grant.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
			} else {
				loadAllMedia();
			}
		} else {
			loadAllMedia();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 0:// 请求读取SD卡权限  0:允许 -1:拒绝
			// An empty grantResults, as from an interrupted request, counts as a denial: a toast
			// is shown and nothing loads.
			if(grantResults.length>0&&grantResults[0] == PackageManager.PERMISSION_GRANTED){
				loadAllMedia();
			}else{
				Toast.makeText(PhotoSelectActivity.this, "获取读写权限被拒绝", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from request 1 refreshes the grid whatever resultCode is; curFolder is set
		// here because onPreview starts the preview only when it is non-null.
		if(requestCode==1)photoAdapter.updateData(curFolder.getImages(),mediaAry.size());
	}
	
	@Override
	protected void onDestroy() {
		if (EventBus.getDefault().isRegistered(PhotoSelectActivity.this))EventBus.getDefault().unregister(PhotoSelectActivity.this);
		super.onDestroy();
	}
	
	/**
	 * MAIN mode delivers on the main thread, so mediaAry and txt_num are changed only there, as
	 * with the adapter callbacks.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void busToPhotoEvent(PhotoEvent event){
		// Event types other than these three are ignored.
		if(event.type.equals(PhotoEvent.ADD)){
			addLocalMedia(event.localMedia);
		}else if(event.type.equals(PhotoEvent.REDUCE)){
			reduceLocalMedia(event.localMedia);
		}else if(event.type.equals(PhotoEvent.COMPLETE)){
			clickComplete();
		}
	}
	
	private void addLocalMedia(LocalMedia localMedia){
		mediaAry.add(localMedia);
		// For example, the third pick sets the label to 完成(3/30).
		txt_num.setText("完成("+mediaAry.size()+"/"+maxNum+")");
	}
	
	private void reduceLocalMedia(LocalMedia localMedia){
		for (int i = 0; i < mediaAry.size(); i++) {
			// Matching is by path and stops at the first hit; if nothing matches, the list is
			// unchanged but the label is still rewritten.
			if(mediaAry.get(i).getPath().equals(localMedia.getPath())){
				mediaAry.remove(i);
				break;
			}
		}
		// With nothing picked, the label drops the count and shows only 完成.
		if(mediaAry.size()<=0){
			txt_num.setText("完成");
		}else{
			txt_num.setText("完成("+mediaAry.size()+"/"+maxNum+")");
		}
	}
	
	//点击完成
	private void clickComplete(){
		JSONArray arr=new JSONArray();
		// On Q and later, stored paths are content URIs, so each one is resolved back to its DATA
		// path before it is sent; one that is gone from the store is left out.
		if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
			for (int i = 0; i < mediaAry.size(); i++) {
				String filePath=getRealPathFromUri(this,Uri.parse(mediaAry.get(i).getPath()));
				if(filePath!=null)arr.put(filePath);
			}
		}else{
			for (int i = 0; i < mediaAry.size(); i++) {
				arr.put(mediaAry.get(i).getPath());
			}
		}
		// An empty selection sends "[]"; either way the activity then closes.
		NativeExtension.dispatchStatusEventAsync(ANEType.PHOTOSELECT, arr.toString());
		finish();
	}
	
	private String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // Reads only the first row of the cursor; an image that is gone gives null.
            if (cursor == null) return null;
            // Throws IllegalArgumentException if the column is absent; the finally block still
            // closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) return null;
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
	
	private String getSelection() {
	    return SELECTION_NOT_GIF;
	}
	
	private static String[] getSelectionArgsForSingleMediaType(int mediaType) {
	    return new String[]{String.valueOf(mediaType)};
	}
	
	private String[] getSelectionArgs() {
	    return getSelectionArgsForSingleMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
	}
	
	private String getRealPathAndroid_Q(long id){
		return QUERY_URI.buildUpon().appendPath(String.valueOf(id)).build().toString();
	}
	
	//加载图片
	private void loadAllMedia(){
		// SERIAL_EXECUTOR runs one task at a time, so a second load queues behind the first
		// instead of racing it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			
			@Override
			public void run() {
				
				Cursor data = getContentResolver().query(QUERY_URI,
				        PROJECTION, getSelection(), getSelectionArgs(), ORDER_BY);
				
				if (data != null) {
					try {
						List<LocalMediaFolder> folders = new ArrayList<>();
						LocalMediaFolder allImageFolder = new LocalMediaFolder();
						List<LocalMedia> allMedia = new ArrayList<>();
						int count = data.getCount();
						// With zero rows nothing is posted, so the grid keeps its earlier
						// contents.
						if (count > 0) {
							data.moveToFirst();
							do {
								long id = data.getLong(data.getColumnIndexOrThrow(PROJECTION[0]));
								String url="";
								// The isAndroidQ choice decides whether LocalMedia paths are
								// content URIs or file paths. clickComplete relies on the same
								// rule.
								if(isAndroidQ){
									url=getRealPathAndroid_Q(id);
								}else{
									url = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
								}
								
								String mimeType = data.getString(data.getColumnIndexOrThrow(PROJECTION[2]));
								int width = data.getInt(data.getColumnIndexOrThrow(PROJECTION[3]));
								int height = data.getInt(data.getColumnIndexOrThrow(PROJECTION[4]));
								long size = data.getLong(data.getColumnIndexOrThrow(PROJECTION[5]));
								String name = data.getString(data.getColumnIndexOrThrow(PROJECTION[6]));
								
								LocalMedia localMedia = new LocalMedia(url, 0, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, mimeType, width, height);
								// 先于所有文件夹添加
								LocalMediaFolder folder = getImageFolder(url, data.getString(data.getColumnIndexOrThrow(PROJECTION[1])), folders);
								folder.getImages().add(localMedia);
								// The count is kept apart from the list length, and sortFolder
								// ranks folders by it.
								folder.setImageNum(folder.getImageNum() + 1);
								allMedia.add(localMedia);
								allImageFolder.setImageNum(allImageFolder.getImageNum() + 1);
							} while (data.moveToNext());
							// Each row adds one item, so this holds whenever count is above zero.
							if(allMedia.size() > 0){
								// Folders are sorted before the all-images folder is inserted at
								// 0, so it always stays first.
								sortFolder(folders);
								folders.add(0, allImageFolder);
								allImageFolder.setName("相机胶卷");
								allImageFolder.setFirstImagePath(allMedia.get(0).getPath());
					        	allImageFolder.setImages(allMedia);
							}
							Message msg=new Message();
							msg.obj=folders;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						data.close();
					}
				}
			}
		});
	}
	
	/**
	 * Groups by the parent folder of the file's DATA path; on Q the path is a content URI, which
	 * names no folder.
	 */
	private LocalMediaFolder getImageFolder(String path, String filePath, List<LocalMediaFolder> imageFolders) {
	    File imageFile = new File(filePath);
	    File folderFile = imageFile.getParentFile();
	    
	    for (LocalMediaFolder folder : imageFolders) {
	        // Folders match on directory name alone, so /a/Camera and /b/Camera merge into one
	        // folder.
	        if (folder.getName().equals(folderFile.getName())) {
	            return folder;
	        }
	    }
	    LocalMediaFolder newFolder = new LocalMediaFolder();
	    newFolder.setName(folderFile.getName());
	    // Path and cover come from the first row seen for this directory, which is its highest-id
	    // image given ORDER_BY.
	    newFolder.setPath(path);
	    newFolder.setFirstImagePath(path);
	    imageFolders.add(newFolder);
	    return newFolder;
	}
	
	private void sortFolder(List<LocalMediaFolder> imageFolders) {
	    Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
	        @Override
	        public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
	
	            List<LocalMedia> lhsImages = lhs.getImages();
	            List<LocalMedia> rhsImages = rhs.getImages();
	            
	            if (lhsImages == null || rhsImages == null) {
	                return 0;
	            }
	            int lSize = lhs.getImageNum();
	            int rSize = rhs.getImageNum();
	            // Larger counts sort first, so a folder of 12 precedes one of 5; equal counts
	            // return 0, and since Collections.sort is stable they keep first-seen order.
	            return lSize == rSize ? 0 : (lSize < rSize ? 1 : -1);
	        }
	    });
	}
	
	// 显示图片
	private void showXC(List<LocalMediaFolder> xcList){
		List<LocalMedia> lists=new ArrayList<LocalMedia>();
		// With an empty list the folder state is left as it was, but the grid is still given an
		// empty list.
		if(xcList.size()>0){
			foldersList=xcList;
			// A popup built before this load holds the old list, so the next tap builds a new one.
			photoPopup=null;
			curFolder=xcList.get(0);
			lists=curFolder.getImages();
			txt_folder.setText(curFolder.getName());
		}
		photoAdapter.updateData(lists,mediaAry.size());
	}
}
