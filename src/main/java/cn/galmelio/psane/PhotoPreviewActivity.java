/*
 * Swipeable full-screen preview of the images in `PhotoSelectActivity.preViewFolder`, opening at
 * the intent's "pos". The selected count and its limit come from the intent as "num" and "maxNum".
 * Ticking or unticking the current image flips its checked flag and posts an ADD or REDUCE
 * `PhotoEvent` on EventBus, so the selector can stay in step. The done button posts COMPLETE; both
 * it and the back text finish with RESULT_OK.
 */
package cn.galmelio.psane;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galmelio.psane.adapter.PhotoPagerAdapter;
import cn.galmelio.psane.entity.LocalMedia;
import cn.galmelio.psane.events.PhotoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoPreviewActivity extends BaseActivity {

	/** 顶部区域 **/
	private TextView txt_back;
	private TextView txt_num;
	private ViewPager viewpager;
	private ImageView img_sel;

	/** 预览模式 **/
	private PhotoPagerAdapter photoPagerAdapter;
	private List<LocalMedia> localMediaAry;
	private int pos;
	/**
	 * Number of images selected, seeded from the intent and changed only by the select button.
	 */
	private int num;
	private int maxNum;
	/**
	 * Image on the visible page; `onPageSelected` updates it, and the select button acts on it.
	 */
	private LocalMedia curLocalMedia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before `setContentView`, or Android refuses the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_preview);
		txt_back = findViewById(R.id.txt_back);
		txt_num = findViewById(R.id.txt_num);
		viewpager = findViewById(R.id.viewpager);
		img_sel = findViewById(R.id.img_sel);
		// The image list comes from a static field on PhotoSelectActivity. If nothing is set, the
		// activity closes at once, and the return stops the code below from reading a null folder.
		if (PhotoSelectActivity.preViewFolder == null) {
			finish();
			return;
		}
		// Defaults to 0 and must be a valid index into the list, or `get(pos)` below throws.
		pos = this.getIntent().getIntExtra("pos", 0);
		localMediaAry = PhotoSelectActivity.preViewFolder.getImages();
		num = this.getIntent().getIntExtra("num", 0);
		maxNum = this.getIntent().getIntExtra("maxNum", 0);
		photoPagerAdapter = new PhotoPagerAdapter(PhotoPreviewActivity.this, localMediaAry);
		viewpager.setAdapter(photoPagerAdapter);
		viewpager.addOnPageChangeListener(listener);
		viewpager.setCurrentItem(pos);
		// The first page's state is set here directly, without waiting for a page-change callback.
		curLocalMedia = localMediaAry.get(pos);
		if (curLocalMedia.isChecked()) {
			img_sel.setImageResource(R.drawable.sel);
		} else {
			img_sel.setImageResource(R.drawable.def_qq);
		}
		// Shows a 1-based position: pos 2 in a list of 10 reads "3/10".
		txt_back.setText(pos + 1 + "/" + localMediaAry.size());
		if (num > 0) {
			txt_num.setText("完成(" + num + "/" + maxNum + ")");
		} else {
			txt_num.setText("完成");
		}
		txt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		img_sel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unticking is always allowed; ticking is allowed only while num < maxNum. With
				// maxNum 9 and num 9, a toast appears and the image stays unticked.
				if (curLocalMedia.isChecked()) {
					curLocalMedia.setChecked(false);
					num--;
					if (num > 0) {
						txt_num.setText("完成(" + num + "/" + maxNum + ")");
					} else {
						txt_num.setText("完成");
					}
					EventBus.getDefault().post(new PhotoEvent(PhotoEvent.REDUCE, curLocalMedia));
				} else {
					if (num < maxNum) {
						if (!curLocalMedia.isChecked()) {
							curLocalMedia.setChecked(true);
							num++;
							txt_num.setText("完成(" + num + "/" + maxNum + ")");
							EventBus.getDefault().post(new PhotoEvent(PhotoEvent.ADD, curLocalMedia));
						}
					} else {
						Toast.makeText(PhotoPreviewActivity.this, "一次最多选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
					}
				}
				// The icon is redrawn from the item's final state, which also covers the refused
				// case.
				if (curLocalMedia.isChecked()) {
					((ImageView) v).setImageResource(R.drawable.sel);
				} else {
					((ImageView) v).setImageResource(R.drawable.def_qq);
				}

			}
		});
		txt_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// COMPLETE carries no media item; unlike back, this tells subscribers the
				// selection is finished.
				EventBus.getDefault().post(new PhotoEvent(PhotoEvent.COMPLETE, null));
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Keeps `curLocalMedia`, the tick icon and the position text in step with swipes; the scroll
	 * callbacks do nothing.
	 */
	private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			curLocalMedia = localMediaAry.get(position);
			if (curLocalMedia.isChecked()) {
				img_sel.setImageResource(R.drawable.sel);
			} else {
				img_sel.setImageResource(R.drawable.def_qq);
			}
			txt_back.setText(position + 1 + "/" + localMediaAry.size());
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	@Override
	protected void onDestroy() {
		// Detaches the page listener, which the activity holds as a field, before the activity is
		// torn down.
		viewpager.removeOnPageChangeListener(listener);
		super.onDestroy();
	}
}
