/*
 * Treats a screen as large when its width in dp is 800 or more; 799 is not.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;

public class SysConfig
{
    public static boolean isLargeScreen(Context context)
    {
        return ScreenInfoUtil.screenWidthDp(context) >= 800;
    }
}
