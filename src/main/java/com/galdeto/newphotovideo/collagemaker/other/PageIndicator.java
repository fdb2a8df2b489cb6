/*
 * Extends ViewPager's page-change listener, adding calls to attach a ViewPager, select an item and
 * refresh.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.support.v4.view.ViewPager;

public abstract interface PageIndicator
        extends ViewPager.OnPageChangeListener {
    public abstract void refresh();

    public abstract void setCurrentItem(int item);

    public abstract void setViewPager(ViewPager viewPager);
}
