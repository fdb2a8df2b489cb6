/*
 * Static helpers choosing a maximum image size from a quality string and device class, and
 * classing screens by width in dp.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.content.Context;

import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.utils.StylePhotoCollageApplication;

public class SysConfig
{
  /**
   * "high" is tested before "lower", so a string containing both takes the high branch; within
   * each branch the low-end check wins over high-end. Any other string returns 960, e.g. "normal".
   */
  public static int getMaxImageSize(String quality)
  {
    if (quality.contains("high"))
    {
      if (StylePhotoCollageApplication.isLowEndDevice())
        return 800;
      if (StylePhotoCollageApplication.isHighEndDevice())
        return 1280;
      return 960;
    }
    if (!quality.contains("lower"))
      return 960;
    if (StylePhotoCollageApplication.isLowEndDevice())
      return 480;
    if (StylePhotoCollageApplication.isHighEndDevice())
      return 800;
    return 612;
  }

  public static boolean isLargeScreen(Context context)
  {
    return ScreenInfoUtil.screenWidthDp(context) > 450;
  }

  public static boolean isXLargeScreen(Context context)
  {
    return ScreenInfoUtil.screenWidthDp(context) >= 800;
  }
}
