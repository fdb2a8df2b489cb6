/*
 * Reports free space on external storage in KiB, returning 0 unless the storage state is
 * "mounted", and uses the long-based StatFs getters on API 18 and above.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class DiskSpace {
    public static long getExternalAvailableSpaceKb() {
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        if (Build.VERSION.SDK_INT >= 18) {
            return getAvailableKb(statFs);
        }
        return getAvailableKbLegacy(statFs);
    }

    @TargetApi(18)
    private static long getAvailableKb(StatFs statFs) {
        // For example 1,000,000 available blocks of 4096 bytes give 4,096,000,000 / 1024 =
        // 4,000,000 KiB.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024;
    }

    private static long getAvailableKbLegacy(StatFs statFs) {
        statFs.getBlockCount();
        // The int getters are widened to long before multiplying, so the product cannot overflow
        // int.
        long availableBlocks = (long) statFs.getAvailableBlocks();
        long blockSize = (long) statFs.getBlockSize();
        long availableKb = (availableBlocks * blockSize) / 1024;
        return availableKb;
    }
}
