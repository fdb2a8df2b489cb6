/*
 * Callback interface taking a color int and the View it relates to.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.view.View;

public abstract interface OnItemColorChangedListener
{
  public abstract void onItemColorChanged(int color, View view);
}
