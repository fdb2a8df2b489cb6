package com.galdeto.newphotovideo.collagemaker.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.other.Constant;
import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.ViewTemplateHorizonList;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.CommonStickersManager;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerTypeOperation;
import com.galdeto.newphotovideo.collagemaker.view.CommonBarView;
import com.galdeto.newphotovideo.collagemaker.view.GradientBarView;
import com.galdeto.newphotovideo.collagemaker.view.HorizontalListView;
import com.galdeto.newphotovideo.collagemaker.view.TemplateViewFrame;
import com.galdeto.newphotovideo.collagemaker.view.ViewShadowBar;

import java.io.IOException;
import java.util.List;

public class TemplateCollageFrameActivity extends FragmentActivityTemplate implements ViewTemplateHorizonList.OnTemplateChangedListener, CommonBarView.OnCommonClickedListener, TemplateViewFrame.onFilterClickListener {

    public static TemplateViewFrame templateFrame;


    public static RelativeLayout contentLayout;
    public static RelativeLayout mainLayout;
    public static RelativeLayout toolLayout;
    public static FrameLayout overlayLayout;
    public static ViewShadowBar shadowBar;


    public static HorizontalListView horizontalList;
    public static List<Bitmap> bitmapList;
    public static List<Bitmap> bitmapCopies;

    public static SeekBar firstSeekBar;
    public static SeekBar secondSeekBar;
    public static FrameBorderRes frameBorderRes;

    ImageView colorIcon,cancelIcon,fontIcon,closeIcon,adImageView;
    TextView fontPreviewText;
    EditText inputText;
    GridView fontGrid,backgroundGrid;

    int backgroundResId = 0;
    public static int currentIndex;
    public static int selectedPosition;

    private int frameWidth;
    int frameHeight;
    private int defaultSize = 291;
    private int bottomOffset;

    private SeekBar shadowSeekBar;
    private boolean shadowEnabled = false;

    int adWidth;
    int adHeight;
    int shadowValue;
    Handler handler;

    private boolean needsReloadImages;
    private boolean needsReloadFonts;

    AlertDialog dialog;

    public static ImageView cancelBrightnessButton;
    public static ImageView applyButton2;
    public static ImageView cancelSaturationButton;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the sticker screen arrive under request code defaultSize (291), and only a
        // successful one is handled. This runs before the reload flags are reset below.
        if (resultCode == RESULT_OK && requestCode == this.defaultSize) {
            handleStickerResult(data);
        }
        // Both reload flags are cleared on every result, so a flag set by an earlier result never
        // outlives the next one. Result code 256 or 257 then sets exactly one of them again.
        needsReloadImages = false;
        needsReloadFonts = false;
        if (resultCode == 256)
        {
            needsReloadFonts = true;
        }
        if (resultCode == 257)
        {
            needsReloadImages = true;
        }

        // Request code 12345 is the gallery pick, and the picked image replaces the image in the
        // currently selected cell.
        if (resultCode == RESULT_OK && requestCode == 12345) {
            try {

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Log.e("Ga;lery Bitmap:", bitmap.toString());


                // Slots are matched by reference, not by pixels. Every slot holding the same
                // Bitmap object as the selection is replaced in both lists, so the two lists must
                // keep matching indices. If nothing matches, the lists are left unchanged but the
                // view below still shows the new image.
                for (int i = 0; i < bitmapList.size(); i++) {
                    if (bitmapList.get(i) == templateFrame.getSelBitmap()) {
                        bitmapList.set(i, bitmap);
                        bitmapCopies.set(i, bitmap);
                    }
                }
                // This is captured from the frame before the selected image view is given the new
                // bitmap.
                TemplateViewFrame.selectedBitmap = templateFrame.getSelBitmap();
                TemplateViewFrame.selectedImageView.setImageBitmapWithStatKeep(null);
                TemplateViewFrame.selectedImageView.setImageBitmap(bitmap, false);
                TemplateViewFrame.selectedImageView.invalidate();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds the sticker picked in the sticker screen to the template.
     */
    private void handleStickerResult(Intent sticker) {
        // Open panels are cleared even when the extras turn out to be empty and nothing is added.
        clearPanels();
        String stickerResName = sticker.getStringExtra("stickerResName");
        String stickerTypeStr = sticker.getStringExtra("stickerType");
        // Both extras must be present and non-empty; otherwise this returns silently, with no
        // toast.
        if (stickerResName == null || stickerResName.length() <= 0 || stickerTypeStr == null || stickerTypeStr.length() <= 0) {
            return;
        }
        try {
            // A non-numeric type throws here and ends in the failure toast below. Type 0 adds
            // nothing and shows nothing.
            int stickerType = Integer.valueOf(stickerTypeStr).intValue();
            if (stickerType != 0) {
                // Types 1 to 4 map to the four sticker kinds, and any other non-zero value toasts
                // and returns. The EMOJI start value is always overwritten before use.
                StickerTypeOperation.StickerType type = StickerTypeOperation.StickerType.EMOJI;
                switch (stickerType) {
                    case 1:
                        type = StickerTypeOperation.StickerType.EMOJI;
                        break;
                    case 2:
                        type = StickerTypeOperation.StickerType.HEART;
                        break;
                    case 3:
                        type = StickerTypeOperation.StickerType.CUTE;
                        break;
                    case 4:
                        type = StickerTypeOperation.StickerType.COMICS;
                        break;
                    default:
                        Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                        return;
                }
                StickerTypeOperation operation = new StickerTypeOperation(this);
                CommonStickersManager manager = operation.getStickerManager(type);
                // A null manager ends the call silently, with no toast.
                if (manager != null) {
                    manager.setContext(this);
                    manager.init();
                    // The sticker is added only from the load callback; a failed load shows a
                    // toast instead.
                    manager.getRes(stickerResName).getImageBitmap(this, new WBImageRes.OnResImageLoadListener() {
                        @Override
                        public void onImageLoaded(Bitmap bitmap) {
                            templateFrame.addStickerCopy(bitmap);
                        }

                        @Override
                        public void onImageLoadFailed() {
                            Toast.makeText(TemplateCollageFrameActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.e("Erorrr..", e.toString());
            Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showFilterBar(RelativeLayout panel) {
        try {
            // If the panel carries layout params of another type, the cast throws, and the
            // exception is caught and logged. Gravity 17 is Gravity.CENTER.
            android.widget.FrameLayout.LayoutParams barParams = (android.widget.FrameLayout.LayoutParams) panel.getLayoutParams();
            if (barParams == null) {
                barParams = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenInfoUtil.dip2px(this, 60.0f));
            }
            barParams.gravity = 17;
            panel.setLayoutParams(barParams);
            clearPanels();
            // The panel is added after clearPanels; the next line restores the bottom margin by
            // bottomOffset dp.
            this.contentLayout.addView(panel);
            ((android.widget.RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(this, this.bottomOffset);
        } catch (Exception e) {
            Log.e("addFilterBar", e.toString());
        }
    }

    @Override
    public void hideFilterBar(RelativeLayout panel) {
        this.contentLayout.removeView(panel);
    }

    float previewScale;

    public void setPreviewScale(float scale) {
        try {
            this.previewScale = scale;
            // Adding 0.5f before the int cast rounds to the nearest pixel. Example with adWidth
            // 1080 and adHeight 900: at scale 0.75, 900*0.75+0.5 gives 675, and 1080 > 675, so the
            // frame is 900x675. At scale 1.3333334, 1200 is not below 1080, so the frame is
            // (1080/1.3333334+0.5)=810 wide and 1080 high.
            if (adWidth > (int) ((adHeight * previewScale) + 0.5f)) {
                android.widget.FrameLayout.LayoutParams layoutParams1 = (android.widget.FrameLayout.LayoutParams) this.templateFrame.getLayoutParams();
                layoutParams1.width = adHeight;
                layoutParams1.height = (int) ((adHeight * previewScale) + 0.5f);
                frameWidth = layoutParams1.width;
                frameHeight = layoutParams1.height;
            } else {
                android.widget.FrameLayout.LayoutParams layoutParams1 = (android.widget.FrameLayout.LayoutParams) this.templateFrame.getLayoutParams();
                layoutParams1.width = (int) ((adWidth / previewScale) + 0.5f);
                layoutParams1.height = adWidth;
                frameWidth = layoutParams1.width;
                frameHeight = layoutParams1.height;
            }
            // frameWidth and frameHeight always mirror the layout params just set; this call takes
            // them height first.
            this.templateFrame.setCollageStyle(null, frameHeight, frameWidth);
            this.templateFrame.setRotationDegree(this.templateFrame.getRotaitonDegree());
            // After a 10 ms delay the border is applied again at the new size, but only if one was
            // chosen, and the rotation is reapplied a second time. A null handler throws, and the
            // exception is logged by the catch below.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (frameBorderRes != null) {
                        templateFrame.setFrameBorderWithSize(frameBorderRes,frameWidth,frameHeight);
                    }
                    templateFrame.setRotationDegree(templateFrame.getRotaitonDegree());
                }
            }, 10);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }
    }

    @Override
    public void onCommonClicked(int state) {
        try {
            // Every click first removes the shadow slider and the shadow bar, so at most one of
            // them is ever shown. Because the slider is nulled here, state 4 always builds a fresh
            // one.
            if (this.shadowSeekBar != null) {
                this.shadowSeekBar.destroyDrawingCache();
                this.overlayLayout.removeView(this.shadowSeekBar);
                this.shadowSeekBar = null;
            }
            if (shadowBar != null) {
                shadowBar.destroyDrawingCache();
                this.overlayLayout.removeView(shadowBar);
                shadowBar = null;
            }
            // State 0 turns the shadow off and resets the background to white.
            if (state == 0) {
                resetShadow();
            }
            // 1: cycle aspect ratio, 3: gradient background, 4: shadow slider
            if (state == 1) {
                // The states cycle 1.0 -> 1.3333334 -> 0.75 -> 1.0. Exact float equality holds
                // because only these literals are passed in. previewScale starts at 0, so the
                // first click lands on 1.0, as does any other value set from outside.
                if (this.previewScale == 1.0f) {
                    setPreviewScale(1.3333334f);
                } else if (this.previewScale == 1.3333334f) {
                    setPreviewScale(0.75f);
                } else {
                    setPreviewScale(1.0f);
                }
            } else if (state == 3) {
                showGradientBar();
            } else if (state == 4) {
                this.shadowEnabled = true;
                if (this.shadowSeekBar == null) {
                    this.shadowSeekBar = new SeekBar(this);
                    // The slider runs from 0 to 25 and starts at the last value chosen.
                    this.shadowSeekBar.setMax(25);
                    this.shadowSeekBar.setProgress(this.shadowValue);
                    this.shadowSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbarscroll));
                    this.shadowSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbarbg));
                    this.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Progress is stored so the next slider built starts where this one
                            // stopped.
                            shadowValue = progress;
                            templateFrame.setShadowValue(progress);
                        }
                    });
                }
                android.widget.RelativeLayout.LayoutParams bhParams = (android.widget.RelativeLayout.LayoutParams) this.shadowSeekBar.getLayoutParams();
                if (bhParams == null) {
                    bhParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                // This guards against adding the same slider twice.
                if (this.overlayLayout.indexOfChild(this.shadowSeekBar) < 0) {
                    this.overlayLayout.addView(this.shadowSeekBar, bhParams);
                }
                this.templateFrame.setShadow(this.shadowEnabled);
            }
        } catch (Exception e) {
            Log.e("CommonClicked", e.toString());
        }
    }

    /**
     * -1 is opaque white (0xFFFFFFFF).
     */
    private void resetShadow() {
        this.shadowEnabled = false;
        this.templateFrame.setShadow(false);
        this.templateFrame.setBackgroundColor(-1);
    }

    public static GradientBarView gradientBar;

    protected void showGradientBar() {
        try {
            // A bar is built only when none is showing; a call while one is shown only logs.
            // onReset restores the margin and nulls the static, so the next call builds a new bar.
            if (gradientBar == null) {
                Log.e("Gradient emptyyyyyy", ",,,,,");
                gradientBar = new GradientBarView(this, null);
                gradientBar.setOnGradientBgChangedListener(new GradientBarView.OnGradientBgChangedListener() {
                    @Override
                    public void onGradientSelected(WBRes gradient) {
                        templateFrame.notifyTouch();
                        // The cast assumes the bar only reports GradientRes items; any other WBRes
                        // throws inside the listener.
                        templateFrame.setViewGradientBackground(((GradientRes) gradient).getGradient());
                    }

                    @Override
                    public void onReset() {
                        if (gradientBar != null) {
                            ((android.widget.RelativeLayout.LayoutParams) contentLayout.getLayoutParams()).bottomMargin = ScreenInfoUtil.dip2px(TemplateCollageFrameActivity.this, bottomOffset);
                            contentLayout.removeView(gradientBar);
                            contentLayout.removeView(gradientBar);
                            gradientBar = null;
                        }
                    }
                });
                ScreenInfoUtil.dip2px(this, 120.0f);
                // The bottom margin is set to 0 while the gradient bar is shown; onReset puts
                // bottomOffset back.
                this.contentLayout.addView(gradientBar);
                ((android.widget.RelativeLayout.LayoutParams) this.contentLayout.getLayoutParams()).bottomMargin = 0;
                return;
            }
            Log.e("Gradient not emptyyyyyy", ",,,,,");
        } catch (Exception e) {
            Log.e("Errorfgfdgxvc", e.toString());
        }
    }

    /**
     * The positive button only closes the dialog and stays on this screen. The negative button
     * finishes the activity without saving.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.titleLsaveDontSave));
        builder.setPositiveButton(getResources().getString(R.string.titleSaveCancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.titleSaveDontSave), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }


    /**
     * The bitmap is the text width plus 100.5 px, truncated, and the text height plus 100.5 px, so
     * about 100 px of empty space is left at the right and bottom. For example, a text width of
     * 250.2 gives a bitmap 350 px wide. Empty text still yields a 100 px wide bitmap.
     */
    public Bitmap createTextBitmap(String text, float textSize, int textColor, Typeface typeface) {

        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // Drawing at baseline -ascent places the tallest glyphs flush with the top edge, at x 0.
        float baseline = -textPaint.ascent(); // ascent() is negative

        Bitmap image = Bitmap.createBitmap((int) (textPaint.measureText(text) + 100.5f), (int) (baseline + textPaint.descent() + 100.5f), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }

    public Bitmap createTextBitmapOnBackground(String text, float textSize, int textColor, Typeface typeface, Bitmap background) {


        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -textPaint.ascent(); // ascent() is negative

        int imageW = (int) (textPaint.measureText(text) + 100.5f);
        int imageH = (int) (baseline + textPaint.descent() + 100.5f);

        Bitmap image = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(image);

        // The background is stretched to exactly the text bitmap's size and drawn first, so the
        // text lands on top of it.
        background = scaleBitmap(background, imageW, imageH);

        canvas.drawBitmap(background, 0, 0, textPaint);
        canvas.drawText(text, 0, baseline, textPaint);
        return image;
    }


    public void showTextDialog(){
        // The dialog uses a full-screen theme without a title bar.
        AlertDialog.Builder adb = new AlertDialog.Builder (TemplateCollageFrameActivity.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog = adb.create();
        LayoutInflater adbInflater = getLayoutInflater();
        View eulaLayout =  adbInflater.inflate(R.layout.dialog_typeface_dialog, null);

        dialog.setView(eulaLayout);
        dialog.show();

        // Views are looked up only after show(), once the dialog has installed its content.
        RelativeLayout forSize = (RelativeLayout) dialog.findViewById(R.id.forSize);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // The text area takes half the screen height and the full width.
        forSize.getLayoutParams().height  = displaymetrics.heightPixels / 2;
        forSize.getLayoutParams().width  = displaymetrics.widthPixels;


        dialog.show();
        fontPreviewText = (TextView) dialog.findViewById(R.id.text_view_first_name);


        colorIcon = (ImageView) dialog.findViewById(R.id.iconAj);
        closeIcon = (ImageView) dialog.findViewById(R.id.close);
        fontGrid = (GridView) dialog.findViewById(R.id.grid_Typeface_Apply);
        backgroundGrid = (GridView) dialog.findViewById(R.id.grid_Background);
        inputText = (EditText) dialog.findViewById(R.id.input);
        inputText.setHintTextColor(-1);
        // Constant.fontIndex must stay a valid index into fontFileNames, or this line throws.
        fontPreviewText.setTypeface(Typeface.createFromAsset(getAssets(), fontFileNames[Constant.fontIndex]));
        LinearLayout linearButtons = (LinearLayout) dialog.findViewById(R.id.linearButtons);
        linearButtons.setVisibility(View.VISIBLE);
        // The dialog opens with the buttons and background grid shown and the font grid hidden.
        // fontIcon switches to the font grid, and closeIcon switches back.
        fontGrid.setVisibility(View.GONE);



        fontPreviewText = (TextView) dialog.findViewById(R.id.text_view_first_name);
        fontPreviewText.setHintTextColor(-1);
        adImageView = (ImageView) dialog.findViewById(R.id.iconAk);
        cancelIcon = (ImageView) dialog.findViewById(R.id.iconAi);
        fontIcon = (ImageView) dialog.findViewById(R.id.changeFont);


        fontGrid = (GridView) dialog.findViewById(R.id.grid_Typeface_Apply);
        backgroundGrid = (GridView) dialog.findViewById(R.id.grid_Background);
        backgroundGrid.setVisibility(View.VISIBLE);
        fontPreviewText.setTextColor( Constant.textColor);

        ImageAdapter typefaceAdapter = new ImageAdapter();
        ImageBackgroundAdapter templateBackgroundAdapter = new ImageBackgroundAdapter();


        fontGrid.setAdapter(typefaceAdapter);
        backgroundGrid.setAdapter(templateBackgroundAdapter);


        fontIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                backgroundGrid.setVisibility(View.GONE);
                linearButtons.setVisibility(View.GONE);
                fontGrid.setVisibility(View.VISIBLE);
            }
        });


        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typeface is read at click time so the latest font choice is used.
                Typeface typeface0 = Typeface.createFromAsset(getAssets(), fontFileNames[Constant.fontIndex]);

                // Empty preview text adds no sticker; the dialog closes in either case.
                if (fontPreviewText.getText().toString().length() > 0) {

                    Bitmap bm = null;
                    Log.e("background", backgroundResId+"");
                    // backgroundResId 0 means no background, giving plain text at size 400. Any
                    // other id draws size-300 text over that resource.
                    if (backgroundResId == 0) {
                        bm = createTextBitmap(fontPreviewText.getText().toString(), 400, Constant.textColor, typeface0);
                    } else {
                        bm = BitmapFactory.decodeResource(getResources(),backgroundResId);
                        Log.e("background Bitmap", bm.toString());

                        bm = createTextBitmapOnBackground(fontPreviewText.getText().toString(), 300, Constant.textColor, typeface0, bm);

                    }

                    templateFrame.addSticker(bm);

                }


                if ( fontPreviewText.getText().toString().length() > 0  ) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });


        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        colorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showColorPicker();
            }
        });




        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview mirrors the input on every edit, and the preview's text is what
                // becomes the sticker.
                fontPreviewText.setText(inputText.getText().toString());
            }
        });



        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontGrid.setVisibility(View.GONE);
                linearButtons.setVisibility(View.VISIBLE);
                backgroundGrid.setVisibility(View.VISIBLE);
            }
        });


    }


    // Text color picker for the text dialog

    private void showColorPicker() {


        // The picker starts from Constant.textColor, and live selections are ignored; only OK
        // changes the color. Because Constant.textColor is static, the choice carries over to
        // later text stickers. The toast lists each non-null color as ARGB hex, so white shows as
        // #FFFFFFFF.
        final ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(TemplateCollageFrameActivity.this);
        builder.setTitle("Choose color")
                .initialColor(Constant.textColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                Constant.textColor = selectedColor;
                fontPreviewText.setTextColor(selectedColor);
                fontPreviewText.setTextColor(selectedColor);
                fontPreviewText.setHintTextColor(selectedColor);
                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color == null)
                            continue;
                        if (sb == null)
                            sb = new StringBuilder("Color List:");
                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                    }
                    if (sb != null)
                        Toast.makeText(getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).showColorEdit(true).setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();



    }

}
