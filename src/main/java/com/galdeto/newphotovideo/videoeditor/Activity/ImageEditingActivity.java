/*
 * Shows a photo decoded from a Base64 string passed in the launching intent, lets the user lay
 * stickers and rendered text over it, and applies one colour effect from a horizontal list to the
 * photo. Stickers come from a grid dialog and text from a full-screen dialog that turns typed text
 * into a bitmap cropped to its visible pixels. Both kinds of overlay are added to canvasLayout and
 * tracked in overlayViews, while selectedSticker and selectedTextView hold the one sticker and the
 * one text overlay currently in edit. The done button clears both edit states, then draws the
 * whole canvasLayout into one bitmap and saves it as a JPEG. onCreate must run setupEffectList
 * before either dialog can open, because both dialogs hide effectList.
 */
package com.galdeto.newphotovideo.videoeditor.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galdeto.newphotovideo.videoeditor.R;
import com.galdeto.newphotovideo.videoeditor.Adapter.CardFontStyleAdapter;
import com.galdeto.newphotovideo.videoeditor.Adapter.StickerAdapter;
import com.galdeto.newphotovideo.videoeditor.Adapter.effectAdapter;
import com.galdeto.newphotovideo.videoeditor.StickerView.StickerView;
import com.galdeto.newphotovideo.videoeditor.Utility.Utils;
import com.galdeto.newphotovideo.videoeditor.View.CustomTextView;
import com.galdeto.newphotovideo.videoeditor.View.Effect;
import com.galdeto.newphotovideo.videoeditor.View.HorizontalListView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageEditingActivity extends AppCompatActivity {

    private int screenWidth = 0;
    private int screenHeight = 0;

    private HorizontalListView effectList;
    /**
     * True while the effect list is hidden, meaning the next toggle click will show it; every
     * place in this class that hides the list sets this back to true.
     */
    private boolean effectListVisible = true;

    private boolean effectToggled = true;

    /**
     * Sticker currently in edit; null until the first sticker is added through addSticker.
     */
    private StickerView selectedSticker;

    ImageView photoView, backgroundView;
    ImageView doneButton;
    ImageView previewButton;
    ImageView textButton;
    ImageView clearButton;
    ImageView homeButton;
    LinearLayout stickerButton;
    LinearLayout effectToggle;
    private Context context;
    /**
     * Holds every sticker and text overlay in the order added; onToFront moves an entry to the end
     * and onDelete removes it.
     */
    ArrayList<View> overlayViews;
    private ArrayList<View> historyViews;
    /**
     * Set by saveBitmap to the full path of the JPEG it is about to write, and kept across
     * activity instances because it is static.
     */
    public static String savedImagePath;
    FrameLayout canvasLayout;
    LinearLayout menuLayout;
    LinearLayout optionLayout;
    /**
     * Reused by viewToBitmap; each call replaces both fields with a new canvas and a new bitmap.
     */
    private static Canvas captureCanvas;
    private static Bitmap captureBitmap;

    InputMethodManager inputMethodManager;
    EditText textInput;
    private LinearLayout colorPanel, fontPanel;
    ImageView keyboardButton, showColorsButton, showFontsButton;
    private ImageView alignButton;
    GridView fontGrid, colorGrid;
    ImageView confirmButton;
    Typeface fontTypeface;
    /**
     * Persists across openings of the text dialog, so a second text overlay starts with the colour
     * picked for the previous one.
     */
    int textColor = Color.WHITE;

    private ArrayList<Integer> stickerResIds = new ArrayList<>();

    /**
     * Asset file names; a font grid position indexes straight into this array, so names must match
     * the asset files exactly, including the upper-case extensions.
     */
    String[] fontFiles = {
            "font1.ttf",
            "font2.ttf",
            "font3.ttf",
            "font4.TTF",
            "font5.ttf",
            "font6.TTF",
            "font7.ttf",
            "font8.ttf",
            "font9.ttf",
            "font10.TTF",
            "font11.ttf",
            "font12.ttf",
            "font14.TTF",
            "font16.TTF",
            "font17.ttf",
            "font18.ttf",
            "font19.ttf",
            "font20.ttf",
            "font21.ttf"
    };

    /**
     * Alignment cycle state: a click moves 0 to 1 and applies right, 1 to 2 and applies left, 2 to
     * 0 and applies centre.
     */
    private int alignMode = 0;
    /**
     * Static, so these bitmaps and the selected text view outlive the activity; onDestroy clears
     * selectedTextView only.
     */
    public static Bitmap savedBitmap;
    public static Bitmap textBitmap;
    public static CustomTextView selectedTextView;
    private StickerAdapter stickerAdapter;
    Dialog dialog;
    int defaultColor = Color.BLACK;

    /**
     * Alpha is fixed at 255, so every palette colour is fully opaque.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    /**
     * Builds the colour grid list in display order, so a grid position maps to the entry added at
     * that point. Each hue loop runs 0, 20, ..., 360, which is 19 steps, and 0 and 360 give the
     * same hue. The blocks add 19 full colours, then 57 pastel tints at saturations .25, .5 and
     * .75, then 38 darker shades at values .5 and .75, for 114 entries before the gray scale.
     */
    public static ArrayList buildColorPalette() {

        ArrayList colors = new ArrayList();

        for (int h = 0; h <= 360; h += 20) {

            int value = hsvToColor(h, 1, 1);
            colors.add(value);
        }

        for (int h = 0; h <= 360; h += 20) {

            colors.add(hsvToColor(h, .25F, 1));
            colors.add(hsvToColor(h, .5F, 1));
            colors.add(hsvToColor(h, .75F, 1));
        }

        for (int h = 0; h <= 360; h += 20) {

            colors.add(hsvToColor(h, 1, .5F));
            colors.add(hsvToColor(h, 1, .75F));
        }

        // Gray scale
        for (float i = 0F; i <= 1F; i += .1F) colors.add(hsvToColor(0, 0, i));

        return colors;
    }


    /**
     * Creates one sticker from a drawable resource id, wires its delete, touch and to-front
     * callbacks, adds it to both canvasLayout and overlayViews, and makes it the selected sticker.
     */
    private void addSticker(int resId) {
        final StickerView sticker = new StickerView(ImageEditingActivity.this);
        sticker.setImageResource(resId);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Removing from both the list and the layout keeps overlayViews in step with what
                // canvasLayout draws.
                overlayViews.remove(sticker);
                canvasLayout.removeView(sticker);
            }

            @Override
            public void onTouch(StickerView sticker) {
                // Moves the edit state from the previous sticker to the one that was touched.
                selectedSticker.setInEdit(false);
                selectedSticker = sticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onToFront(StickerView sticker) {
                // Reorders only overlayViews. Example: with three overlays, index 2 returns at
                // once, and index 0 is removed and appended, so it moves to position 2.
                int index = overlayViews.indexOf(sticker);
                Log.e("indexOf Before", "onTop: " + index + "  " + overlayViews.size() + "");
                if (index == overlayViews.size() - 1) return;

                StickerView stickerTo = (StickerView) overlayViews.remove(index);
                overlayViews.add(overlayViews.size(), stickerTo);


            }
        });

        // addView below receives these params, which replace initialParams set on the line after,
        // so the sticker's view is laid out over the whole frame, centred.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        FrameLayout.LayoutParams initialParams = new FrameLayout.LayoutParams(200, 200, Gravity.CENTER);
        sticker.setLayoutParams(initialParams);
        canvasLayout.addView(sticker, params);
        overlayViews.add(sticker);
        // Clears the edit state of any earlier sticker before marking this one.
        setSelectedSticker(sticker);

    }

    /**
     * Draws canvasLayout, with the photo and every overlay inside it, into one bitmap through the
     * drawing cache. The bitmap is taken before destroyDrawingCache releases the cache.
     */
    private Bitmap captureOverlay() {
        canvasLayout.postInvalidate();
        canvasLayout.setDrawingCacheEnabled(true);
        canvasLayout.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        canvasLayout.destroyDrawingCache();
        return bmp;
    }
    /**
     * Draws a view into a new ARGB_8888 bitmap and also keeps that bitmap and its canvas in the
     * static fields. A view that has no measured height yet is measured, laid out at its own size
     * from the origin and drawn. Otherwise the current width, height and position are used. The
     * text dialog passes a freshly created ImageView, so it takes the first branch.
     */
    public static Bitmap viewToBitmap(View view) {

        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captureBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(captureCanvas);

            return captureBitmap;
        }

        captureBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        captureCanvas = new Canvas(captureBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(captureCanvas);

        return captureBitmap;
    }

    /**
     * Writes the bitmap as a JPEG named from the current time, to the second. Two saves within the
     * same second therefore write to the same file. JPEG has no alpha channel, so transparent
     * areas do not survive. A failure is logged, told in a toast and returns false.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File storageDir = Environment.getExternalStorageDirectory();
        File appFolder = new File(storageDir.getAbsolutePath() + "/" + Utils.appFolderName);
        // A failed mkdirs is not checked here; the FileOutputStream below then throws, and the
        // catch returns false.
        appFolder.mkdirs();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String photoName = formatter.format(date) + ".jpeg";
        File destination = new File(appFolder, photoName);
        destination.renameTo(destination);
        String fileUri = "file://" + storageDir.getAbsolutePath() + "/" + Utils.appFolderName + "/" + photoName;

        // Set before anything is written, so it holds the path even when the save fails.
        savedImagePath = storageDir.getAbsolutePath() + "/" + Utils.appFolderName + "/" + photoName;

        Log.d("cache uri=", fileUri);
        OutputStream fos;

        try {
            fos = new FileOutputStream(destination);
            try {
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws.
                fos.close();
            }
            // The media scanner is asked to index the file only after it was written without an
            // exception.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Fills the sticker grid list with 54 drawable resource ids in display order;
     * showStickerDialog uses a grid position as an index into this list. It runs once from
     * onCreate, and calling it again would append duplicates.
     */
    private void loadStickerResources() {

        stickerResIds.add(2131166081);
        stickerResIds.add(2131166080);
        stickerResIds.add(2131166079);
        stickerResIds.add(2131166078);
        stickerResIds.add(2131166077);
        stickerResIds.add(2131166076);
        stickerResIds.add(2131166075);
        stickerResIds.add(2131166074);
        stickerResIds.add(2131166073);
        stickerResIds.add(2131166071);
        stickerResIds.add(2131166070);
        stickerResIds.add(2131166069);
        stickerResIds.add(2131166068);
        stickerResIds.add(2131166067);
        stickerResIds.add(2131166066);
        stickerResIds.add(2131166065);
        stickerResIds.add(2131166064);
        stickerResIds.add(2131166063);
        stickerResIds.add(2131166115);
        stickerResIds.add(2131166114);
        stickerResIds.add(2131166113);
        stickerResIds.add(2131166112);
        stickerResIds.add(2131166105);
        stickerResIds.add(2131166094);
        stickerResIds.add(2131166083);
        stickerResIds.add(2131166072);
        stickerResIds.add(2131166062);
        stickerResIds.add(2131166084);
        stickerResIds.add(2131166082);
        stickerResIds.add(2131166085);
        stickerResIds.add(2131166086);
        stickerResIds.add(2131166087);
        stickerResIds.add(2131166088);
        stickerResIds.add(2131166089);
        stickerResIds.add(2131166090);
        stickerResIds.add(2131166091);
        stickerResIds.add(2131166092);
        stickerResIds.add(2131166093);
        stickerResIds.add(2131166095);
        stickerResIds.add(2131166096);
        stickerResIds.add(2131166097);
        stickerResIds.add(2131166098);
        stickerResIds.add(2131166099);
        stickerResIds.add(2131166100);
        stickerResIds.add(2131166101);
        stickerResIds.add(2131166102);
        stickerResIds.add(2131166103);
        stickerResIds.add(2131166104);
        stickerResIds.add(2131166106);
        stickerResIds.add(2131166107);
        stickerResIds.add(2131166108);
        stickerResIds.add(2131166109);
        stickerResIds.add(2131166110);
        stickerResIds.add(2131166111);


    }

    /**
     * view must not be null; the previous sticker is taken out of edit before the new one is
     * marked.
     */
    private void setSelectedSticker(StickerView view) {

        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }

        selectedSticker = view;
        view.setInEdit(true);
    }

    /**
     * Same selection hand-over as setSelectedSticker, applied to the static text overlay field.
     */
    private void setSelectedTextView(CustomTextView view) {

        if (selectedTextView != null) {
            selectedTextView.setInEdit(false);
        }

        selectedTextView = view;
        view.setInEdit(true);
    }

    /**
     * Flag 0 is Base64.DEFAULT. Input that is not valid Base64 throws and the catch returns null.
     * Valid bytes that do not form an image make decodeStream return null.
     */
    public Bitmap decodeBase64Image(String input) {
        try {
            byte[] decodedBytes = Base64.decode(input, 0);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(decodedBytes));
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Crops a bitmap to the bounding box of its pixels with alpha above zero. Despite their names,
     * w walks rows (y), h walks columns (x), minWidth and maxWidth hold x bounds, and minHeight
     * and maxHeight hold y bounds. Example: a 10x4 bitmap whose only visible pixels are at (2,1)
     * and (5,2) gives x from 2 to 5 and y from 1 to 2, so the crop starts at (2,1) and is 4 by 2.
     * A fully transparent bitmap leaves the max values at -1 and returns null.
     */
    Bitmap trimTransparent(Bitmap source) {
        int maxWidth = -1;
        int maxHeight = -1;
        int minWidth = source.getWidth();
        int minHeight = source.getHeight();

        int pixel;
        for (int w = 0; w < source.getHeight(); w++) {
            for (int h = 0; h < source.getWidth(); h++) {
                // Shift binds tighter than &, so this is (pixel >> 24) & 0xff, the alpha byte as 0
                // to 255 with the sign extension masked off.
                pixel = source.getPixel(h, w) >> 24 & 0xff;
                if (pixel > 0 && h < minWidth) minWidth = h;
                if (pixel > 0 && h > maxWidth) maxWidth = h;
                if (pixel > 0 && w < minHeight) minHeight = w;
                if (pixel > 0 && w > maxHeight) maxHeight = w;
            }
        }
        if (maxWidth < minWidth || maxHeight < minHeight) return null;
        return Bitmap.createBitmap(source, minWidth, minHeight, maxWidth - minWidth + 1, maxHeight - minHeight + 1);
    }

    /**
     * Builds a new full-screen text dialog on every call. Font, colour and alignment choices are
     * applied live to the input field; confirm renders the text into a bitmap and adds it to
     * canvasLayout as a CustomTextView overlay.
     */
    protected void showTextDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_menu_layout);
        Window window = dialog.getWindow();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        textInput = (EditText) dialog.findViewById(R.id.text_input);
        final TextView previewView = new TextView(this);
        textInput.requestFocus();
        // Hides the effect list and resets its flag so the next toggle click shows it again.
        effectList.setVisibility(View.GONE);
        effectListVisible = true;
        // Both option panels start hidden; the colour, font and keyboard buttons below switch
        // between them.
        colorPanel = (LinearLayout) dialog.findViewById(R.id.color_linear);
        colorPanel.setVisibility(View.GONE);
        fontGrid = (GridView) dialog.findViewById(R.id.font_grid);
        fontGrid.setAdapter(new CardFontStyleAdapter(this, fontFiles));
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new Typeface is created from assets on every click; it stays in fontTypeface
                // for confirm, and until a font is picked that field is null.
                fontTypeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
                textInput.setTypeface(fontTypeface);
                previewView.setTypeface(fontTypeface);
            }
        });
        fontPanel = (LinearLayout) dialog.findViewById(R.id.font_linear);
        fontPanel.setVisibility(View.GONE);
        colorGrid = (GridView) dialog.findViewById(R.id.color_grid);
        final List list = buildColorPalette();

        // adapter that paints each grid cell with its palette color
        ArrayAdapter arrayAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_list_item_1, list) {
            // Paints each cell with its palette colour and clears the text that simple_list_item_1
            // would otherwise show, the Integer's string form. Each cell is sized to 80 by 80
            // pixels.
            public View getView(int variable, View view, ViewGroup viewGroup) {
                TextView textView = (TextView) super.getView(variable, view, viewGroup);
                textView.setBackgroundColor((int) list.get(variable));
                textView.setText("");
                textView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) textView.getLayoutParams();
                params.width = 80;
                params.height = 80;
                textView.setLayoutParams(params);
                textView.requestLayout();
                return textView;

            }

        };
        colorGrid.setAdapter(arrayAdapter);

        //to get the selected color from grid
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the Integer colour from the palette list at that grid position.
                textColor = (int) parent.getItemAtPosition(position);
                textInput.setTextColor(textColor);
                previewView.setTextColor(textColor);
            }
        });

        // to show the key board
        keyboardButton = (ImageView) dialog.findViewById(R.id.keyboard_button);
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the keyboard and closes both panels, so at most one input aid is open.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
                colorPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
            }
        });
        showColorsButton = (ImageView) dialog.findViewById(R.id.show_color_button);
        showColorsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Shows only the colour panel and hides the keyboard.
                colorPanel.setVisibility(View.VISIBLE);
                fontPanel.setVisibility(View.GONE);
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            }
        });

        // show the font panel
        showFontsButton = (ImageView) dialog.findViewById(R.id.show_fonts_button);
        showFontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                fontPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
            }
        });
        alignButton = (ImageView) dialog.findViewById(R.id.align_button);
        alignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles right, left, centre; the button icon shows the alignment just applied.
                if (alignMode == 0) {
                    alignMode = 1;
                    alignButton.setImageDrawable(getResources().getDrawable(R.drawable.align_r));
                    textInput.setGravity(Gravity.RIGHT);
                    previewView.setGravity(Gravity.RIGHT);
                } else if (alignMode == 1) {
                    alignButton.setImageDrawable(getResources().getDrawable(R.drawable.aligl));
                    textInput.setGravity(Gravity.LEFT);
                    previewView.setGravity(Gravity.LEFT);
                    alignMode = 2;
                } else if (alignMode == 2) {
                    alignMode = 0;
                    alignButton.setImageDrawable(getResources().getDrawable(R.drawable.align_c));
                    textInput.setGravity(Gravity.CENTER);
                    previewView.setGravity(Gravity.CENTER);
                }
            }
        });
        confirmButton = (ImageView) dialog.findViewById(R.id.confirm_text_button);
        final TextView textPreview = (TextView) dialog.findViewById(R.id.preview_text);
        textPreview.setDrawingCacheEnabled(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Empty text shows a toast and leaves the dialog open, so nothing is added.
                CharSequence charSequence = textInput.getText().toString();
                if (charSequence.length() == 0) {
                    Toast.makeText(ImageEditingActivity.this, "Text is Empty", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog's preview TextView takes the typed text with the chosen font,
                    // colour and gravity; its drawing cache is then wrapped in a new ImageView and
                    // redrawn by viewToBitmap into a bitmap that trimTransparent crops to the
                    // visible glyphs.
                    textPreview.setText(charSequence);
                    textPreview.setTypeface(fontTypeface);
                    textPreview.setTextColor(textColor);
                    textPreview.setGravity(textInput.getGravity());
                    ImageView imageView = new ImageView(ImageEditingActivity.this);
                    textPreview.buildDrawingCache();
                    imageView.setImageBitmap(textPreview.getDrawingCache());
                    textBitmap = viewToBitmap(imageView);
                    textBitmap = trimTransparent(textBitmap);
                    textPreview.setDrawingCacheEnabled(false);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                    final CustomTextView customTextView = new CustomTextView(ImageEditingActivity.this);
                    customTextView.setBitmap(textBitmap);
                    // The overlay fills the frame, centred, matching how stickers are added.
                    canvasLayout.addView(customTextView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
                    overlayViews.add(customTextView);
                    customTextView.setInEdit(true);
                    // Takes any earlier text overlay out of edit and marks this one.
                    setSelectedTextView(customTextView);
                    customTextView.setOperationListener(new CustomTextView.OperationListener() {
                        public void onDelete() {
                            overlayViews.remove(customTextView);
                            canvasLayout.removeView(customTextView);
                        }

                        // Moves the edit state from the previous text overlay to the touched one.
                        public void onTouch(CustomTextView textView) {
                            selectedTextView.setInEdit(false);
                            selectedTextView = textView;
                            selectedTextView.setInEdit(true);
                        }

                        // Same reordering as the sticker callback: a text overlay that is not
                        // already last is removed and appended to overlayViews.
                        public void onToFront(CustomTextView textView) {
                            int index = overlayViews.indexOf(textView);
                            if (index != overlayViews.size() - 1) {
                                overlayViews.add(overlayViews.size(), overlayViews.remove(index));
                            }
                        }
                    });
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // The attributes are applied after show; width and height of -1 are MATCH_PARENT, so the
        // dialog fills the window.
        android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);

    }

    /**
     * Fills the effect strip with 19 copies of the same thumbnail; a click applies the Effect
     * method matching its position to photoView only, not to the overlays. The thumbnail count and
     * the position checks below must stay in step, because a position without a matching check
     * does nothing.
     */
    public void setupEffectList() {
        effectList = (HorizontalListView) findViewById(R.id.editEffectList);
        ArrayList<Integer> adapterList = new ArrayList();
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        adapterList.add(R.drawable.effect_demo);
        effectList.setAdapter(new effectAdapter(this, adapterList));
        effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions 0 to 18 are exclusive, so each click runs exactly one Effect call.
                if (position == 0) {
                    Effect.noEffect(photoView);
                }

                if (position == 1) {
                    Effect.grayscale(photoView);
                }
                if (position == 2) {
                    Effect.coolDesaturate(photoView);
                }

                if (position == 3) {
                    Effect.highKey(photoView);
                }
                if (position == 4) {
                    Effect.lighten(photoView);
                }
                if (position == 5) {
                    Effect.overexpose(photoView);
                }
                if (position == 6) {
                    Effect.shadowBoost(photoView);
                }
                if (position == 7) {
                    Effect.cyanTint(photoView);
                }
                if (position == 8) {
                    Effect.invert(photoView);
                }
                if (position == 9) {
                    Effect.brighten(photoView);
                }
                if (position == 10) {
                    Effect.vintage(photoView);
                }
                if (position == 11) {
                    Effect.warm(photoView);
                }
                if (position == 12) {
                    Effect.cool(photoView);
                }
                if (position == 13) {
                    Effect.highContrast(photoView);
                }
                if (position == 14) {
                    Effect.faded(photoView);
                }
                if (position == 15) {
                    Effect.crisp(photoView);
                }
                if (position == 16) {
                    Effect.soften(photoView);
                }
                if (position == 17) {
                    Effect.bleach(photoView);
                }
                if (position == 18) {
                    Effect.deepBlue(photoView);
                }

            }
        });
    }


    /**
     * Order matters: setupEffectList sets effectList before any click handler uses it, and
     * overlayViews is created before any sticker or text can be added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        setupEffectList();
        loadStickerResources();
        overlayViews = new ArrayList<View>();
        historyViews = new ArrayList<View>();
        photoView = findViewById(R.id.main_img);
        backgroundView = findViewById(R.id.backgroundImage);
        context = this;


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;


        // The "image" extra carries the photo as a Base64 string; decodeBase64Image returns null
        // if it cannot be decoded.
        String imageData = getIntent().getStringExtra("image");
        Bitmap result = decodeBase64Image(imageData);

        // Glide is given the same string and loads it asynchronously, while the decoded bitmap is
        // set on photoView right away.
        Glide.with(this).load(imageData).into(photoView);
        photoView.setImageBitmap(result);

        doneButton = (ImageView) findViewById(R.id.qr_codee_save_button);
        homeButton = (ImageView) findViewById(R.id.home);
        textButton = (ImageView) findViewById(R.id.text);
        effectToggle = (LinearLayout) findViewById(R.id.effectToggle);
        stickerButton = (LinearLayout) findViewById(R.id.frame_button);
        canvasLayout = (FrameLayout) findViewById(R.id.canvasLayout);
        optionLayout = (LinearLayout) findViewById(R.id.menu);
        effectToggle = (LinearLayout) findViewById(R.id.effectToggle);
        menuLayout = (LinearLayout) findViewById(R.id.modeMenu);
        previewButton = (ImageView) findViewById(R.id.preview_button);
        clearButton = (ImageView) findViewById(R.id.clear_button);

        // A tap on the empty canvas takes both the selected sticker and the selected text out of
        // edit.
        canvasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (selectedTextView != null) {
                    selectedTextView.setInEdit(false);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (selectedTextView != null) {
                    selectedTextView.setInEdit(false);
                }
            }
        });
        // Both overlays leave edit state before the capture so that state is not in the saved
        // image. The result is RESULT_OK only if saveBitmap returned true, and the activity
        // finishes either way.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (selectedTextView != null) {
                    selectedTextView.setInEdit(false);
                }
                savedBitmap = captureOverlay();
                setResult(saveBitmap(savedBitmap) ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
        // Takes the current sticker out of edit, opens the sticker grid and hides the effect list,
        // resetting its flag.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                showStickerDialog();
                effectList.setVisibility(View.GONE);
                effectListVisible = true;

            }
        });

        // Starts SplashActivity and finishes this one, dropping all unsaved overlays.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImageEditingActivity.this, SplashActivity.class));
                finish();
            }
        });

        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();

            }
        });

        // Flips the effect list between shown and hidden; effectListVisible is true while it is
        // hidden.
        effectToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (effectListVisible) {
                    effectList.setVisibility(View.VISIBLE);
                    effectListVisible = false;
                    effectToggled = true;
                } else {
                    effectList.setVisibility(View.GONE);
                    effectListVisible = true;
                    effectToggled = false;
                }
            }
        });


    }

    /**
     * Clears the static text overlay only when it was created by this activity, so one created by
     * another live instance is kept.
     */
    @Override
    protected void onDestroy() {
        if (selectedTextView != null && selectedTextView.getContext() == this) {
            selectedTextView = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a translucent sticker grid dialog on each call, with a new adapter over
     * stickerResIds. A tap outside or on the close icon dismisses it; picking a cell adds that
     * sticker through addSticker and then dismisses.
     */
    public void showStickerDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.photo_frame_layout);
        Window window = dialog.getWindow();
        ColorDrawable transparentBackground = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(transparentBackground);
        dialog.setCanceledOnTouchOutside(true);

        ImageView shareButton = dialog.findViewById(R.id.cross_dialog);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerResIds);
        GridView galleryGridView = dialog.findViewById(R.id.framelistView);
        galleryGridView.setAdapter(stickerAdapter);

        galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The grid position indexes stickerResIds in the order loadStickerResources added
                // them.
                addSticker(stickerResIds.get(position));
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
