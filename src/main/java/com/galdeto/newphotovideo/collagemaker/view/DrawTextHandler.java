/*
 * Paints a TextDrawer's text onto a canvas one character at a time, placing each glyph from the
 * drawer's character rectangles and bounds, drawing its shadow first when enabled, and adding
 * underlines in the drawer's style. Multi-line text is flattened so the character index skips
 * newlines, and each non-empty line gets its own underline; single-line text gets one underline
 * for the whole string. Dash sizes come from dimension resources read once at construction.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.galdeto.newphotovideo.collagemaker.R;

import java.util.ArrayList;
import java.util.List;

public class DrawTextHandler {
    private int dashGap;
    private int dashLength;
    private TextDrawer textDrawer;

    public DrawTextHandler(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        // getDimension returns pixels as a float; the casts truncate them.
        this.dashLength = (int) textDrawer.getContext().getResources().getDimension(R.dimen.txt_dash_path_length);
        this.dashGap = (int) textDrawer.getContext().getResources().getDimension(R.dimen.txt_dash_path_gap);
    }

    public void drawText(Canvas canvas, int x, int y) {
        Rect[] charRects = this.textDrawer.getCharRects();
        Rect[] boundsRects = this.textDrawer.getCharBounds();
        String text = this.textDrawer.getText();
        if (text.contains("\n")) {
            StringBuilder sb;
            String[] lines = text.split("\n");
            List chars = new ArrayList();
            // first and last character index of every non-empty line
            List lineBounds = new ArrayList();
            // Counts only non-newline characters, matching the index used into charRects and
            // boundsRects in the loop below; empty lines add neither characters nor bounds.
            int charIndex = 0;
            for (String line : lines) {
                for (char ch : line.toCharArray()) {
                    chars.add(Character.valueOf(ch));
                }
                if (line.length() != 0) {
                    lineBounds.add(Integer.valueOf(charIndex));
                    charIndex += line.length();
                    lineBounds.add(Integer.valueOf(charIndex - 1));
                }
            }
            int boundIndex = 0;
            int index = 0;
            while (index < chars.size()) {
                // Example: rect left 30, bounds left 2 and x 10 give charX = 38; charY is computed
                // the same way from the tops.
                int charX = (charRects[index].left + x) - boundsRects[index].left;
                int charY = (charRects[index].top + y) - boundsRects[index].top;
                sb = new StringBuilder();
                sb.append("");
                sb.append(chars.get(index));
                String charText = sb.toString();
                // Fires on the first character of each non-empty line: the underline runs from
                // that character's left to the right edge of the line's last character, textSize /
                // 10 below charY (4 px at size 40), and boundIndex then moves to the next line's
                // pair.
                if (this.textDrawer.getUnderlineStyle() != TextDrawer.UNDERLINES_STYLE.NONE && boundIndex < lineBounds.size() - 1 && index == ((Integer) lineBounds.get(boundIndex)).intValue()) {
                    drawUnderline(canvas, boundsRects[index].left + charX, ((int) this.textDrawer.getPaint().getTextSize()) / 10 + charY, charRects[((Integer) lineBounds.get(boundIndex + 1)).intValue()].right - charRects[index].left);
                    boundIndex += 2;
                }
                // The shadow is drawn before the glyph so the glyph paints over it.
                if (this.textDrawer.isShadowEnabled()) {
                    drawShadowText(canvas, charText, charX, charY);
                }
                canvas.drawText(charText, (float) charX, (float) charY, this.textDrawer.getPaint());
                index++;
            }
        } else {
            char[] textChars = text.toCharArray();
            if (charRects.length != 0 && this.textDrawer.getUnderlineStyle() != TextDrawer.UNDERLINES_STYLE.NONE) {
                // Here the underline starts at x itself and its width is the last rectangle's
                // right edge as is, without subtracting the first left.
                drawUnderline(canvas, x, charRects[0].top + y - boundsRects[0].top + ((int) this.textDrawer.getPaint().getTextSize()) / 10, charRects[textChars.length - 1].right);
            }
            for (int index = 0; index < textChars.length; index++) {
                int charX = (charRects[index].left + x) - boundsRects[index].left;
                int charY = (charRects[index].top + y) - boundsRects[index].top;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(textChars[index]);
                String charText = sb.toString();
                if (this.textDrawer.isShadowEnabled()) {
                    drawShadowText(canvas, charText, charX, charY);
                }
                canvas.drawText(charText, (float) charX, (float) charY, this.textDrawer.getPaint());
            }
        }
    }

    private void drawShadowText(Canvas canvas, String str, int x, int y) {
        canvas.drawText(str, (float) x, (float) y, this.textDrawer.getShadowPaint());
    }

    private void drawUnderline(Canvas canvas, int x, int y, int width) {
        // A new paint copies color, shader and alpha from the text paint so the underline matches
        // the text, with its own stroke width set per style.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.textDrawer.getTextSize() / 16.0f);
        paint.setColor(this.textDrawer.getPaint().getColor());
        paint.setShader(this.textDrawer.getPaint().getShader());
        paint.setAlpha(this.textDrawer.getPaint().getAlpha());
        switch (this.textDrawer.getUnderlineStyle()) {
            case SINGLE:
                float lineY = (float) y;
                canvas.drawLine((float) x, lineY, (float) (x + width), lineY, paint);
                return;
            case DOUBLE:
            case DASHED:
                break;
            // NONE and any other style draw nothing.
            default:
                return;
        }
        // DOUBLE and DASHED use a thinner stroke of textSize / 25; at size 50 that is 2 px, and
        // the second DOUBLE line sits 4 px below the first.
        paint.setStrokeWidth(this.textDrawer.getTextSize() / 25.0f);
        float startX = (float) x;
        float lineY = (float) y;
        int end = x + width;
        float endX = (float) end;
        if (this.textDrawer.getUnderlineStyle() == TextDrawer.UNDERLINES_STYLE.DOUBLE) {
            canvas.drawLine(startX, lineY, endX, lineY, paint);
            canvas.drawLine(startX, lineY + (paint.getStrokeWidth() * 2.0f), endX, lineY + (paint.getStrokeWidth() * 2.0f), paint);
            return;
        }
        int segmentLength = this.dashLength;
        // Dashes repeat every dashLength + dashGap; with x 0, width 30, dash 10 and gap 4 they
        // span 0-10, 14-24 and 28-30, the last one cut off at end.
        for (int dashX = x; dashX < end; dashX += this.dashLength + this.dashGap) {
            if (dashX + segmentLength > end) {
                segmentLength = end - dashX;
            }
            canvas.drawLine((float) dashX, lineY, (float) (dashX + segmentLength), lineY, paint);
        }
    }
}
