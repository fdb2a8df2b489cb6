/*
 * Single-method callback receiving a key code and KeyEvent, returning a boolean.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.view.KeyEvent;

public abstract interface OnKeyDownViewAction
{
  public abstract boolean onKeyDown(int keyCode, KeyEvent keyEvent);
}
