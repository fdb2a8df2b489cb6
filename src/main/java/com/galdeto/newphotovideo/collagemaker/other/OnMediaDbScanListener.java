/*
 * Callback interface that receives a MediaBucket through its one method.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import com.galdeto.newphotovideo.collagemaker.MediaBucket;

public abstract interface OnMediaDbScanListener
{
  public abstract void onMediaDbScan(MediaBucket mediaBucket);
}
