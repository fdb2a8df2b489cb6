/*
 * Shows the ms layout and has no other state or behaviour.
 */
package com.galdeto.newphotovideo.collagemaker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galdeto.newphotovideo.collagemaker.R;

public class MyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms);
    }
}
