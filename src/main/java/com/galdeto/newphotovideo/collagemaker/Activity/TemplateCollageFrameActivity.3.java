package com.galdeto.newphotovideo.collagemaker.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.ShareActivity;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.OnKeyDownViewAction;
import com.galdeto.newphotovideo.collagemaker.other.SaveDIR;
import com.galdeto.newphotovideo.collagemaker.other.SaveDoneListener;
import com.galdeto.newphotovideo.collagemaker.other.SaveToSD;
import com.galdeto.newphotovideo.collagemaker.other.SysConfig;
import com.galdeto.newphotovideo.collagemaker.other.TemplateRes;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateAdjust;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.utils.ViewTemplateBg;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.GradientBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.InstaTextView;
import com.galdeto.newphotovideo.collagemaker.view.LibCollageFilterBarView;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateFrame;
import java.util.HashMap;
import java.util.List;

public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements
		ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener,TemplateViewFrame.onFilterClickListener {

	public static Bitmap collageBitmap;
	
	private String templateUseString = "";
	private String frameUseString = "";
	private boolean shadowEnabled = false;
	public static RelativeLayout blurPanel;
	public static RelativeLayout contrastPanel;
	public static SeekBar blurSeekBar;
	private InstaTextView insta_text_view;
	private TemplateManager templateManager;
	
	public static FrameLayout overlayLayout;
	public static RelativeLayout contentLayout;
	public static ViewTemplateBg backgroundView;
	public static ViewTemplateFrame frameView;
	public static TemplateViewFrame templateFrame;
	public static StickerLibChooseView stickerLibView;
	public static ViewTemplateHorizonList templateHorizonList;
	public static ViewTemplateAdjust adjustView;
	public static CollageBackgroundView collageBackgroundView;
	public static FrameBorderRes frameBorderRes;
	public static HorizontalListView horizontalList;
	public static ViewShadowBar shadowBar;
	public static CommonBarView commonBar;
	public static ViewTemplateBottomBar bottomBar;
	public static LibCollageFilterBarView filterBar;
	public static GradientBarView gradientBar;
	private int frameWidth;

	public static LinearLayout bottomLayout2;
	
	public static View adContainer;
	public static ImageView topImage , imageViewU;
	public static ImageView bottomImage;
	public static ImageView applyButton2, cancelSaturationButton;

	public static int currentIndex;
	public static int pendingIndex;
	public static boolean editingActive;
	public static boolean busy;
	public static List<Bitmap> bitmapList;
	public static OnKeyDownViewAction keyDownAction;

	int animDuration;
	Bitmap savedBitmap;
	int frameHeight;
	boolean isSaving;

	private int bottomOffset;
	
	/**
	 * Margins are written into the existing params objects. Only linearLayouts123 gets
	 * setLayoutParams again; the others take the new values on the next layout pass. Each cast
	 * must match the real parent layout or it throws.
	 */
	protected void applyLayoutMargins() {
		FrameLayout.LayoutParams params1= (FrameLayout.LayoutParams) this.adContainer.getLayoutParams();
		if (params1 != null) {
			params1.bottomMargin= ScreenInfoUtil.dip2px(this, 120.0f);
			params1.topMargin= ScreenInfoUtil.dip2px(this, 110.0f);
		}
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)this.findViewById(R.id.activityMain2).getLayoutParams();
		if(params2!=null) {
			params2.bottomMargin = ScreenInfoUtil.dip2px(this, 50f);
		}
		View bottomBar = this.findViewById(R.id.linearLayouts123);
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)bottomBar.getLayoutParams();
		if(p!=null){
			p.bottomMargin = ScreenInfoUtil.dip2px(this,110f);
		}
		bottomBar.setLayoutParams(p);
		RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams)this.findViewById(R.id.bottomLayout2).getLayoutParams();
		if(p1!=null) {
			p1.bottomMargin = ScreenInfoUtil.dip2px(this,0f);
		}
	}

	@SuppressLint("WrongViewCast")
	protected void applyLayoutMarginsSafe() {
		try {
			FrameLayout.LayoutParams params1= (FrameLayout.LayoutParams) this.adContainer.getLayoutParams();
			if (params1 != null) {
				params1.bottomMargin= ScreenInfoUtil.dip2px(this, 120.0f);
			}
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)this.findViewById(R.id.activityMain2).getLayoutParams();
			if(params2!=null) {
				params2.bottomMargin = ScreenInfoUtil.dip2px(this, 50f);
			}
			View bottomBar = this.findViewById(R.id.linearLayouts123);
			FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams)bottomBar.getLayoutParams();
			if(params3!=null){
				params3.bottomMargin = ScreenInfoUtil.dip2px(this,110f);
			}
			bottomBar.setLayoutParams(params3);
			LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)this.findViewById(R.id.bottomLayout2).getLayoutParams();
			if(params4 !=null) {
				params4.bottomMargin = ScreenInfoUtil.dip2px(this,0f);
			}
		} catch (Exception e){
			Log.e("Erorrr..5555555555555",e.toString());
		}
	}
	/**
	 * The manager is built once and sized to the bitmap count at that moment, so bitmapList must
	 * already be set. The style is applied only when template 0 exists and there is at least one
	 * bitmap; otherwise the frame is left as it was.
	 */
	private void initTemplate() {
		if(this.templateManager == null) {
			this.templateManager = new TemplateManager(this, bitmapList.size());
		}
		TemplateRes templateRes = (TemplateRes) this.templateManager.getRes(0);
		if(templateRes == null) {
			HashMap p = new HashMap();
			StringBuilder builder = new StringBuilder();
			builder = builder.append("TemplateResIsNull");
			builder = builder.append("_");
			builder = builder.append(bitmapList.size());
			String value = builder.toString();
			p.put("TemplateResIsNull",value);
		}

		if((templateRes != null) && (bitmapList.size() > 0)) {
			TemplateViewFrame templateFrame = this.templateFrame;
			int size = bitmapList.size();
			templateFrame.imageCount = size;
			this.templateFrame.setCollageStyle(templateRes, this.frameHeight, this.frameWidth);
			this.templateFrame.setBitmapList(bitmapList);
			this.templateFrame.setCollageImages(bitmapList, true);
		}
	}

	@Override
	public void onTemplateChanged(Bitmap bitmap, WBRes res) {
		this.templateFrame.notifyTouch();
		TemplateRes t = (TemplateRes) res;
		this.templateUseString = "template_" + res.getName();
		Log.e("this.useTemplateString:", this.templateUseString);
		this.templateFrame.setCollageStyle(t, this.frameHeight, this.frameWidth);
		this.templateFrame.setRotationDegree(0);
		this.templateFrame.setShadow(this.shadowEnabled);
		Log.e("Width:",""+templateFrame.getCollageWidth());
		Log.e("height",""+templateFrame.getCollageHeight());

	}

	// Closes every open tool panel and clears the bottom bar selection.
	public void hideAllPanels() {
		// Every panel reference is nulled here, and the toggle methods read a non-null reference
		// as "panel open". So a panel field that is set without a view in contentLayout makes the
		// next toggle close instead of open.
		this.templateFrame.notifyTouch();
		contentLayout.removeAllViews();
		overlayLayout.removeAllViews();
		shadowBar = null;
		if(adjustView != null){
			adjustView = null;
		}
		// If release throws, the reference is not nulled, and the next toggleTemplatePanel call
		// treats the template panel as still open.
		if (this.templateHorizonList != null) {
			try {
				TemplateCollageFrameActivity.templateHorizonList.release();
				TemplateCollageFrameActivity.templateHorizonList = null;
			} catch (Exception e) {
				Log.e("Erorrr..", e.toString());
			} catch (Throwable th) {
				Log.e("Erorrrrr:fitforPad()", "" + th.toString());
			}
		}
		if (backgroundView != null) {
			backgroundView.release();
			backgroundView = null;
		}
		if (frameView != null) {
			frameView.release();
			frameView = null;
		}
		if (stickerLibView != null) {
			stickerLibView.resetGrid();
			stickerLibView = null;
		}
		if (collageBackgroundView != null) {
			collageBackgroundView.releaseAdapters();
			collageBackgroundView = null;
		}
		if (commonBar != null) {
			commonBar = null;
		}
		if (filterBar != null) {
			filterBar.release();
			filterBar = null;
		}
		if (gradientBar != null) {
			gradientBar = null;
		}
		// The shared collage bitmap is recycled on every panel switch; nothing may draw it after
		// this point.
		if (collageBitmap != null && !collageBitmap.isRecycled()) {
			collageBitmap.recycle();
		}
		collageBitmap = null;
		TemplateCollageFrameActivity.bottomBar.clearSelection();
		TemplateCollageFrameActivity.editingActive = false;
		// From here the back key is no longer offered to a panel; onKeyDown falls through to
		// closing or exiting.
		keyDownAction = null;
	}

	/**
	 * Toggle: when the panel is open it closes everything and clears the Template highlight.
	 * Otherwise it closes any other panel and slides in a new list, 70dp high, from below.
	 */
	public void toggleTemplatePanel() {
		if (this.templateHorizonList != null) {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, false);
			return;
		}
		hideAllPanels();
		editingActive = true;
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Template, true);
		this.templateHorizonList = new ViewTemplateHorizonList(this, null);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.templateHorizonList.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 70.0f);
		if (layoutParams == null) {
			// -1 is MATCH_PARENT, so the panel spans the full width.
			layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		this.templateHorizonList.setLayoutParams(layoutParams);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		translateAnimation.setDuration((long) animDuration);
		contentLayout.addView(this.templateHorizonList);
		// If any step here throws, the list stays added but may lack its manager or listener.
		try {
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
			this.templateHorizonList.setManager(this.templateManager);
			this.templateHorizonList.setOnTemplateChangedListener(this);
			this.templateHorizonList.startAnimation(translateAnimation);
		} catch (Exception e) {
			Log.e("Erorrr..66666666666666", e.toString());
		}
	}

	/**
	 * Same toggle pattern as the template panel, with an 80dp panel whose sliders are seeded from
	 * the frame's current values.
	 */
	public void toggleAdjustPanel() {
		if (adjustView != null) {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, false);
			return;
		}
		hideAllPanels();
		editingActive = true;
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Adjust, true);
		adjustView = new ViewTemplateAdjust(this);
		try {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adjustView.getLayoutParams();
			int panelHeight = ScreenInfoUtil.dip2px(this, 80f);
			if (layoutParams == null) {
				layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
			}
			adjustView.setLayoutParams(layoutParams);
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
			translateAnimation.setDuration((long) animDuration);
			contentLayout.addView(adjustView);
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
			this.adjustView.setOuterValue((int) templateFrame.getOuterWidth());
			this.adjustView.setInnerValue((int) templateFrame.getInnerWidth());
			this.adjustView.setCornerValue((int) templateFrame.getRadius());
			// The rotation slider is given the degree plus 15, so a rotation of 0 sets it to 15.
			this.adjustView.setRotationValue(templateFrame.getRotaitonDegree()+15);
			adjustView.cropSeekBarChangeListener = new CropSeekBarListener();
			adjustView.startAnimation(translateAnimation);
		} catch (Exception e){
			Log.e("Erorrr..8888888",e.toString());
		}
	}

	/**
	 * Same toggle pattern; the slide starts 120dp below the final position.
	 */
	public void toggleBackgroundPanel() {
		if (collageBackgroundView != null) {
			hideAllPanels();
			Log.e("bg null", "...");
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, false);
			return;
		}
		try {
		hideAllPanels();
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Background, true);
		editingActive = true;
		collageBackgroundView = new CollageBackgroundView(this, null);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ScreenInfoUtil.dip2px(this, 120.0f), 0.0f);
		translateAnimation.setDuration((long) animDuration);
		((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
		contentLayout.addView(collageBackgroundView);
		collageBackgroundView.setOnNewBgItemClickListener(new BackgroundClickListener());
		collageBackgroundView.startAnimation(translateAnimation);
		} catch (Exception e){
			Log.e("erororxcvzxcvc",""+e.toString());
		}
	}

	/**
	 * Unlike the other panels this always reopens rather than toggling. It takes the full screen
	 * height, and contentLayout's bottom margin is set to 0.
	 */
	public void showStickerPanel() {
		try {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, true);
			editingActive = true;
			stickerLibView = new StickerLibChooseView(this, null);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerLibView.getLayoutParams();
			int panelHeight = ScreenInfoUtil.getScreenHeight(this);
			if (layoutParams == null) {
				layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
			}
			stickerLibView.setLayoutParams(layoutParams);
			new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f).setDuration((long) animDuration);
			contentLayout.addView(stickerLibView);
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, 0.0f);
			stickerLibView.setOnStickerChooseListener(new StickerChooseListener());
		} catch (Exception e){
			Log.e("Errorfgfdgxvc",e.toString());
		}
	}

	/**
	 * The text editor opens only when insta_text_view exists; the highlight is shown either way.
	 */
	public void onLabelClicked() {
		hideAllPanels();
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, true);
		if (insta_text_view != null) {
			showTextEditor();
		}
		// Clears the label button highlight shortly after it was pressed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.label, false);
				}catch (Exception e){
					Log.e("Erorrr..",e.toString());
					e.printStackTrace();
				}
			}
		}, 500);
	}


	public void toggleFramePanel() {
		if (frameView != null) {
			hideAllPanels();
			TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, false);
			return;
		}
		hideAllPanels();
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Frame, true);
		editingActive = true;
		frameView = new ViewTemplateFrame(this, null);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameView.getLayoutParams();
		int panelHeight = ScreenInfoUtil.dip2px(this, 70f);
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(-1, panelHeight);
		}
		frameView.setLayoutParams(layoutParams);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) panelHeight, 0.0f);
		translateAnimation.setDuration((long) animDuration);
		contentLayout.addView(frameView);
		((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
		frameView.setOnTemplateFrameSeletorListener(new ViewTemplateFrame.OnTemplateFrameSeletorListener() {
			@Override
			public void onFrameSelected(WBRes wbRes ) {
				templateFrame.notifyTouch();
				if (wbRes != null) {
					frameBorderRes = (FrameBorderRes) wbRes;
					templateFrame.setFrameBorder((FrameBorderRes) wbRes);
					frameUseString = "FrameUse_" + wbRes.getName();
				}
			}
		});
		frameView.startAnimation(translateAnimation);
	}
	/**
	 * Same toggle pattern. The bar is wrap-content height (-2) and is added only if it is not
	 * already a child of contentLayout.
	 */
	private void toggleCommonBar() {
		if (commonBar != null) {
			hideAllPanels();
				commonBar = null;
			return;
		}
		hideAllPanels();
		if (commonBar == null) {
			commonBar = new CommonBarView(this);
			commonBar.setOnCommonClickedListener(this);
		}
		editingActive = true;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commonBar.getLayoutParams();
		if (layoutParams == null) {
			// -1, -2 are MATCH_PARENT width and WRAP_CONTENT height.
			layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		}
		if (contentLayout.indexOfChild(commonBar) < 0) {
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ScreenInfoUtil.dip2px(this, 70.0f), 0.0f);
			translateAnimation.setDuration((long) animDuration);
			contentLayout.addView(commonBar, layoutParams);
			((RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, (float) this.bottomOffset);
			commonBar.startAnimation(translateAnimation);
		}
		TemplateCollageFrameActivity.bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Common, true);
	}


	@Override
	protected void onDestroy() {
		if (templateFrame != null) {
			templateFrame.clearStickerCallbacks();
			templateFrame.release();
			if (templateFrame.bitmaps != null) {
				for(int i=0;i<templateFrame.bitmaps.size();i++) {
					Bitmap bitmap = templateFrame.bitmaps.get(i);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}
		if (savedBitmap != null) {
			if (!savedBitmap.isRecycled()) {
				savedBitmap.recycle();
			}
			savedBitmap = null;
		}
		if (bitmapList != null) {
			for (int i2 = 0; i2 < bitmapList.size(); i2++) {
				if (bitmapList.get(i2) != null && !bitmapList.get(i2).isRecycled()) {
					bitmapList.get(i2).recycle();
				}
			}
			// The list is emptied and the static reference dropped so no later reader sees
			// recycled bitmaps through it.
			bitmapList.clear();
			bitmapList = null;
		}
		if (collageBitmap != null && !collageBitmap.isRecycled()) {
			collageBitmap.recycle();
		}
		collageBitmap = null;
		hideAllPanels();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && (this.insta_text_view == null || !this.insta_text_view.onBackKeyDown()) && (keyDownAction == null || !keyDownAction.onKeyDown(keyCode, event))) {
			if (editingActive) {
				hideAllPanels();
			} else {
				exitEditor();
			}
		}
		return false;
	}

	private void saveCollage() {
		// Overlay editing is finished and redrawn before adContainer is drawn into the bitmap.
		this.templateFrame.overlayView.finishEditing();
		this.templateFrame.overlayView.invalidate();
		SysConfig.getMaxImageSize("middle");
		// The capture uses adContainer at its current laid-out size, and Constant.bitmap and
		// savedBitmap then refer to the same bitmap.
		Constant.bitmap = createViewBitmap(this.adContainer, this.adContainer.getWidth(), this.adContainer.getHeight());
		this.savedBitmap = Constant.bitmap;

		SaveToSD.saveImage(this, Constant.bitmap,SaveDIR.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new SaveDoneListener() {
			@Override
			public void onSaveDone(String str, Uri uri) {
				// A null uri shows no toast and opens no share screen, but the progress dialog is
				// still dismissed.
				if (uri != null) {
					Constant.path = str;
					Log.e("File Path:",str);
					// Duration 1 is Toast.LENGTH_LONG.
					Toast.makeText(TemplateCollageFrameActivity.this, "Photo saved Sucessfully", 1).show();
					TemplateCollageFrameActivity.this.startActivity(new Intent(TemplateCollageFrameActivity.this, ShareActivity.class));
				}
				TemplateCollageFrameActivity.this.dismissProcessDialog();
			}

			@Override
			public void onSaveError(Exception exc) {
				// On failure the capture is recycled and isSaving is cleared so another save can
				// start.
				if (TemplateCollageFrameActivity.this.savedBitmap != null && !TemplateCollageFrameActivity.this.savedBitmap.isRecycled()) {
					TemplateCollageFrameActivity.this.savedBitmap.recycle();
				}
				TemplateCollageFrameActivity.this.savedBitmap = null;
				TemplateCollageFrameActivity.this.isSaving = false;
				TemplateCollageFrameActivity.this.dismissProcessDialog();
			}
		});
	}
}
