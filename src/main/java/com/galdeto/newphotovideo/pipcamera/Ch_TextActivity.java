/*
 * Lets the user edit a text and pick its colour from a row of swatches, then returns the new
 * values along with every other extra the screen was started with. onCreate copies the incoming
 * extras, fills the field from "text" and "tColor", and adds one swatch for each entry in COLORS.
 * onClick then writes the result and finishes, finishes without a result, or changes the colour.
 */
package com.galdeto.newphotovideo.pipcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Text editor of the PIP editor: edits the text and its colour and hands back every extra it got,
 * with bgDrawable as a String.
 */
public class Ch_TextActivity extends Activity implements View.OnClickListener {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};

    private Bundle extras;
    private EditText input;
    private int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_activity_text);
        // Working on a copy lets keys this screen does not handle pass back unchanged.
        extras = new Bundle(getIntent().getExtras());
        textColor = extras.getInt("tColor", Color.WHITE);
        input = (EditText) findViewById(R.id.text_input);
        input.setText(extras.getString("text", ""));
        input.setTextColor(textColor);

        LinearLayout colorList = (LinearLayout) findViewById(R.id.color_list);
        for (int color : COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            // The tag carries the colour to onClick, which reads it back as an Integer.
            swatch.setTag(color);
            swatch.setOnClickListener(this);
            // A width of zero with weight 1 gives every swatch an equal share of the row.
            colorList.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        findViewById(R.id.text_cancel).setOnClickListener(this);
        findViewById(R.id.text_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_done) {
            extras.putString("text", input.getText().toString());
            extras.putInt("tColor", textColor);
            // New texts come with bgDrawable as an int, edited ones as a String.
            extras.putString("bgDrawable", String.valueOf(extras.get("bgDrawable")));
            setResult(RESULT_OK, new Intent().putExtras(extras));
            finish();
        } else if (v.getId() == R.id.text_cancel) {
            // No setResult is called here, so the caller receives RESULT_CANCELED.
            finish();
        } else {
            // Any other clicked view is a swatch; the chosen colour reaches the result only when
            // Done is pressed.
            textColor = (Integer) v.getTag();
            input.setTextColor(textColor);
        }
    }
}
