package com.galdeto.newphotovideo.pipcamera.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A text on the photo whose size fits its box. Its border shows that it is selected; touching it
 * selects it.
 */
public class Ch_AutofitTextRel extends RelativeLayout {
    private final AppCompatTextView textView;
    private final Paint borderPaint = new Paint();
    private TextInfo textInfo = new TextInfo();
    private boolean borderVisible;

    public Ch_AutofitTextRel(Context context) {
        super(context);
        textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 8, 200, 2, TypedValue.COMPLEX_UNIT_SP);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Places the box at posX/posY with its size and rotation, and shows the text in the font
     * asset named by fontName (none keeps the default font).
     */
    public void setTextInfo(TextInfo info) {
        textInfo = info;
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getPosX());
        setY(info.getPosY());
        setRotation(info.getRotation());
        textView.setText(info.getText());
        if (info.getFontName() != null && info.getFontName().length() > 0) {
            textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), info.getFontName()));
        }
        textView.setShadowLayer(info.getShadowProgress(), 0, 0, info.getShadowColor());
        // A background colour of 0 means none; otherwise bgAlpha replaces its alpha.
        setBackgroundColor(info.getBgColor() == 0 ? Color.TRANSPARENT
                : (info.getBgColor() & 0xFFFFFF) | (info.getBgAlpha() << 24));
        applyTextColor();
    }

    /**
     * The info with the place and rotation the text has now.
     */
    public TextInfo getTextInfo() {
        textInfo.setPosX(getX());
        textInfo.setPosY(getY());
        textInfo.setRotation(getRotation());
        return textInfo;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /**
     * The side seek bar sets the text's opacity, 0 to 100.
     */
    public void applySeekProgress(int progress) {
        textInfo.setTextAlpha(progress);
        applyTextColor();
    }

    private void applyTextColor() {
        int alpha = Math.round(textInfo.getTextAlpha() * 255 / 100f);
        textView.setTextColor((textInfo.getTextColor() & 0xFFFFFF) | (alpha << 24));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setBorderVisibility(true);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderVisible) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
