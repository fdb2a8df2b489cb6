package com.galdeto.newphotovideo.collagemaker.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.dailog.WBColorRes;
import com.galdeto.newphotovideo.collagemaker.other.AsyncBitmapsCrop;
import com.galdeto.newphotovideo.collagemaker.other.BgRes;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.TemplateTopBar;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateAdjust;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.view.CollageBackgroundView;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.StickerLibChooseView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateManager;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewTemplateBottomBar;
import java.util.ArrayList;
import java.util.List;

public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener,
        CommonBarView.OnCommonClickedListener, TemplateViewFrame.onFilterClickListener {
    /**
     * These fields are static, so every instance of this activity shares them, and the inner
     * listeners reach them without an outer reference.
     */
    public static ImageView imageViewU;
    public static ViewTemplateBottomBar bottomBar;
    public static RelativeLayout contrastPanel;
    public static RelativeLayout blurPanel;
    public static CommonBarView commonBar;
    public static RelativeLayout contentLayout;
    public static HorizontalListView horizontalList;
    public static boolean busy;
    public static ImageView topImage;
    public static ImageView bottomImage;
    public static ImageView cancelSharpenButton;
    public static TemplateViewFrame templateFrame;
    public static boolean frameChanged;
    public static RelativeLayout blendPanel;
    public static View adContainer;
    public static int currentIndex;
    public static boolean editingActive;
    public static List<Bitmap> bitmapList;
    public static List<Bitmap> bitmapCopies;
    public static FrameBorderRes frameBorderRes;
    public static StickerLibChooseView stickerLibView;
    public static LinearLayout bottomLayout2;
    List<Uri> imageUris;
    /**
     * Entry 0 is the blank item that clears the preview background. The other ten entries all show
     * the same drawable.
     */
    int[] backgroundResIds = new int[]{R.drawable.blank, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3, R.drawable.backgrounds3};
    TextView fontPreviewText;
    int indexAg = 0;
    private TemplateManager templateManager;
    private TextView hintText;
    private TemplateCollageFrameActivity activityRef;

    public Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        Bitmap orgBitmap = bm;
        int width = orgBitmap.getWidth();
        int height = orgBitmap.getHeight();
        // Width and height scale separately, so aspect ratio is not kept. For example, 400x300 to
        // 800x450 gives factors 2.0 and 1.5.
        float scalewidth = (float) newWidth / (float) width;
        float scaleheight = (float) newHeight / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scalewidth, scaleheight);
        // With filter set to false, pixels are sampled without smoothing, which can look blocky
        // when scaling up a lot.
        Bitmap resizedBitmap = Bitmap.createBitmap(orgBitmap, 0, 0, width, height, matrix, false);
        // The caller's bitmap is recycled here, so the caller must not draw or read bm after this
        // call and must use only the returned bitmap.
        orgBitmap.recycle();
        return resizedBitmap;
    }

    /**
     * The bitmap is ARGB_8888, 4 bytes per pixel, so 1080x1920 takes about 8.3 MB. Parts of the
     * view beyond the given size are cut off.
     */
    public static Bitmap createViewBitmap(View v, int screenWidth, int screenHeight) {
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public List<ViewTemplateBottomBar.TemplateBottomItem> getBottomItems() {
        return null;
    }

    /**
     * Side 0 gives the smaller dimension of the pair. Both values shrink as the photo count grows,
     * from 800/960 for one photo down to 260/400 for nine. Counts outside 1 to 9 give 612 for
     * either side.
     */
    public int getTemplateSize(int side, int photoCount) {
        switch (photoCount) {
            case 1:
                switch (side) {
                    case 0:
                        return 800;
                    default:
                        return 960;
                }
            case 2:
                switch (side) {
                    case 0:
                        return 600;
                    default:
                        return 800;
                }
            case 3:
                if (side != 0) {
                    return 700;
                }
                return 500;
            case 4:
                if (side != 0) {
                    return 600;
                }
                return 400;
            case 5:
                if (side != 0) {
                    return 520;
                }
                return 340;
            case 6:
                if (side != 0) {
                    return 460;
                }
                return 300;
            case 7:
                if (side != 0) {
                    return 450;
                }
                return 300;
            case 8:
                if (side != 0) {
                    return 430;
                }
                return 280;
            case 9:
                switch (side) {
                    case 0:
                        return 260;
                    default:
                        return 400;
                }
            default:
                return 612;
        }
    }

    class TopBarClickListener implements TemplateTopBar.OnTemplateTopBarListener {
        @Override
        public void onTopBarClicked(final TemplateTopBar.TemplateTopBarType type) {
            // Only the share button is handled. Other top bar types do nothing here.
            if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                saveCollage();
            }
        }
    }

    class BottomBarItemClickListener implements ViewTemplateBottomBar.OnTemplateBottomBarItemClickListener {
        /**
         * Each bottom bar item opens its own panel, and the Common item toggles its panel instead.
         * Items not listed are ignored.
         */
        @Override
        public void onTemplateItemClick(ViewTemplateBottomBar.TemplateBottomItem item) {
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Template) {
                showTemplatePanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Adjust) {
                showAdjustPanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Background) {
                showBackgroundPanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Sticker) {
                showStickerPanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.label) {
                showLabelPanel();
                return;

            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Frame) {
                showFramePanel();
                return;
            }
            if (item == ViewTemplateBottomBar.TemplateBottomItem.Common) {
                toggleCommonPanel();
            }
        }
    }

    class BitmapCropListener implements AsyncBitmapsCrop.OnBitmapCropListener {
        @Override
        public void onStart() {
            showProcessDialog();
        }

        @Override
        public void onComplete(List<Bitmap> result) {
            Log.e("successs...", result.size() + ":Bitmaps.....");
            bitmapList = result;
            // Each copy is a separate mutable bitmap with the source's config, so edits to
            // bitmapCopies do not change bitmapList.
            bitmapCopies = new ArrayList<>();
            for (int i = 0; i < bitmapList.size(); i++) {
                bitmapCopies.add(((Bitmap) bitmapList.get(i)).copy(((Bitmap) bitmapList.get(i)).getConfig(), true));
            }
            if (bitmapList == null || bitmapList.size() < 1) {
                Toast.makeText(TemplateCollageFrameActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                return;
            }
            // Only a single-image result builds a template manager here. It uses the image's own
            // size when the first bitmap exists and has a positive width, and otherwise falls back
            // to the count-only constructor.
            if (bitmapList.size() == 1) {
                if (result.get(0) == null || result.get(0).getWidth() <= 0) {
                    TemplateCollageFrameActivity.this.templateManager = new TemplateManager(TemplateCollageFrameActivity.this, bitmapList.size());
                } else {
                    TemplateCollageFrameActivity.this.activityRef = TemplateCollageFrameActivity.this;
                    TemplateCollageFrameActivity.this.activityRef.templateManager = new TemplateManager(TemplateCollageFrameActivity.this, bitmapList.size(), ((Bitmap) result.get(0)).getWidth(), ((Bitmap) result.get(0)).getHeight());
                }
            }
            try {
                setupTemplateCollage();
                showTemplatePanel();
                dismissProcessDialog();
            } catch (Exception e) {
                Log.e("erorererererererer", e.toString());
            }
        }

        @Override
        public void onError2() {
            dismissProcessDialog();
        }
    }

    class BottomHintClickListener implements TemplateViewFrame.OnItemClickListener {
        @Override
        public void onItemSelected(View v, String currentSelected) {
            // Selecting any cell hides the exchange hint shown by a long press.
            TemplateCollageFrameActivity.this.hintText.setVisibility(View.INVISIBLE);
        }
    }

    class BottomHintLongClickListener implements TemplateViewFrame.OnItemLongClickListener {
        @Override
        public void onItemLongClick(View v, int pos, String path) {
            TemplateCollageFrameActivity.this.hintText.setText(TemplateCollageFrameActivity.this.getString(R.string.exchange_tip));
            // The exchange hint appears only when imageUris is set and does not hold exactly one
            // entry. A single photo has nothing to swap with.
            if (TemplateCollageFrameActivity.this.imageUris != null && TemplateCollageFrameActivity.this.imageUris.size() != 1) {
                TemplateCollageFrameActivity.this.hintText.setVisibility(View.VISIBLE);
            }
        }
    }

    class CropSeekBarListener implements ViewTemplateAdjust.OnCropSeekBarChangeListener {
        @Override
        public void onCropSeekBarChanged(int mode, int value) {
            // notifyTouch runs before every crop, radius or rotation change, whichever mode is
            // used.
            templateFrame.notifyTouch();
            if (mode == 1) {
                // Mode 1 passes -1 as the second size argument and twice the value as the third.
                // Mode 2 below swaps those two positions.
                templateFrame.layoutCollageWithSize(value, -1, value * 2);

                // Relayout does not keep the angle, so the current rotation is applied again after
                // the size changes.
                templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
            } else {
                if (mode == 2) {
                    templateFrame.layoutCollageWithSize(value, value * 2, -1);

                    templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
                } else if (mode == 3) {
                    // The seek bar value is in dp and is converted to pixels for the current
                    // screen density before it is used as the radius.
                    templateFrame.setRadius2(ScreenInfoUtil.dip2px(TemplateCollageFrameActivity.this, value));
                } else {
                    // values near the middle of the bar snap to no rotation
                    int j;
                    // Values 13 to 17 snap to 15, which gives zero rotation. Any other value maps
                    // to value minus 15, so 0 gives -15 degrees and 30 gives +15.
                    if (value < 13 || value > 17) {
                        j = value;
                        templateFrame.setRotationDegree(j - 15);
                    } else {
                        j = 15;
                        templateFrame.setRotationDegree(j - 15);
                    }
                }
            }

        }
    }

    class BackgroundClickListener implements CollageBackgroundView.OnNewBgItemClickListener {
        @Override
        public void onBgItemClick(WBRes res, int position) {

            Log.e("bg Clicked", "..." + position);
            if (res instanceof WBColorRes) {
                Log.e("res=WBColorRes", "...");
                WBColorRes colorRes = (WBColorRes) res;
                TemplateCollageFrameActivity.templateFrame.notifyTouch();
                TemplateCollageFrameActivity.templateFrame.setBackgroundColor(colorRes.getColorValue());
            } else if (res instanceof GradientRes) {
                Log.e("res=GradientRes", "...");
                GradientRes gradientRes = (GradientRes) res;
                TemplateCollageFrameActivity.templateFrame.notifyTouch();
                TemplateCollageFrameActivity.templateFrame.setViewGradientBackground(gradientRes.getGradientDrawable());
            } else if (res instanceof BgRes) {
                Log.e("res=BgRes", "...");
                // A new BgRes is built and only known values are copied. Image types other than
                // ASSERT or CACHE, and fit types other than TITLE or SCALE, leave the new resource
                // at its defaults.
                WBImageRes bgSour = (WBImageRes) res;
                BgRes newBg = new BgRes();
                newBg.setContext(TemplateCollageFrameActivity.this);
                newBg.setImageFileName(bgSour.getImageFileName());
                if (bgSour.getImageType() == WBRes.LocationType.ASSERT) {
                    newBg.setImageType(WBRes.LocationType.ASSERT);
                } else if (bgSour.getImageType() == WBRes.LocationType.CACHE) {
                    newBg.setImageType(WBRes.LocationType.CACHE);
                }
                if (bgSour.getFitType() == WBImageRes.FitType.TITLE) {
                    newBg.setFitType(WBImageRes.FitType.TITLE);
                } else if (bgSour.getFitType() == WBImageRes.FitType.SCALE) {
                    newBg.setFitType(WBImageRes.FitType.SCALE);
                }
                TemplateCollageFrameActivity.templateFrame.setBackground(1, newBg);
            }
        }
    }

    class StickerChooseListener implements StickerLibChooseView.OnStickerChooseListener {

        @Override
        public void onClose() {
            // The view is removed and disposed only if it still exists, so closing twice is
            // harmless. The field is cleared either way.
            if (TemplateCollageFrameActivity.stickerLibView != null) {
                contentLayout.removeView(stickerLibView);
                stickerLibView.dispose();
            }
            stickerLibView = null;
            bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
        }

        @Override
        public void onStickerChosen(WBRes res) {
            ((WBImageRes) res).getImageBitmap(TemplateCollageFrameActivity.this, new ImageLoadListener());
        }

        class ImageLoadListener implements WBImageRes.OnResImageLoadListener {

            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // When eight or more stickers are already placed, the loaded bitmap is dropped and
                // the picker stays open.
                if (TemplateCollageFrameActivity.templateFrame.getStickerCount() >= 8) {
                    Toast.makeText(TemplateCollageFrameActivity.this, TemplateCollageFrameActivity.this.getResources().getString(R.string.stickerlimit), Toast.LENGTH_LONG).show();
                    return;
                }
                Log.e("Sticker choose...", "...");
                Log.e("bitmap....", "" + (bitmap == null));
                // After a successful add, the picker is closed and the Sticker item leaves its
                // selected state, the same as in onClose.
                templateFrame.addStickerCopy(bitmap);
                if (stickerLibView != null) {
                    contentLayout.removeView(stickerLibView);
                    stickerLibView.dispose();
                }
                stickerLibView = null;
                bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
            }


            @Override
            public void onImageLoadFailed() {
                if (stickerLibView != null) {
                    contentLayout.removeView(stickerLibView);
                    stickerLibView.dispose();
                }
                stickerLibView = null;
                bottomBar.setInSelectorStat(ViewTemplateBottomBar.TemplateBottomItem.Sticker, false);
                Toast.makeText(TemplateCollageFrameActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Always false, so this activity never takes over the given layout.
     */
    public boolean canHandleLayout(LinearLayout paramLinearLayout) {
        return false;
    }

    /**
     * Always false, so swiping is turned off for this screen.
     */
    public boolean canSwipe() {
        return false;
    }

    public class ImageBackgroundAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One row is shown for each entry in backgroundResIds. Rows carry no item object,
            // since getItem always returns null.
            return backgroundResIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View row = new View(TemplateCollageFrameActivity.this);
            row = layoutInflater.inflate(R.layout.raw_background, null);
            ImageView imageView = (ImageView) row.findViewById(R.id.img_back);
            imageView.setImageResource(backgroundResIds[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the first entry clears the background
                    if (position == 0) {
                        indexAg = 0;
                        // Resource id 0 removes the preview text's background.
                        fontPreviewText.setBackgroundResource(0);

                    } else {
                        // indexAg holds the chosen drawable resource id, or 0 when the background
                        // is cleared.
                        indexAg = backgroundResIds[position];
                        fontPreviewText.setBackgroundResource(indexAg);


                    }
                }
            });
            return row;
        }
    }
}
