/*
 * Pages background-selection grids. Each page is a new BgSelectGridFragment given its position,
 * the type passed to the constructor and the shared click listener. Page count and titles come
 * from a BgSelectOperation that is created lazily, so getItem, getCount and getPageTitle can each
 * be the one to build it. setItemClickListener must be called before pages are created, because a
 * fragment gets the listener only when getItem makes it.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galdeto.newphotovideo.collagemaker.other.BgSelectGridFragment;
import com.galdeto.newphotovideo.collagemaker.other.BgSelectOperation;

public class BgPagerAdapter extends FragmentStatePagerAdapter {

    protected Context context;

    protected int type = 0;

    BgSelectOperation operation;

    BgSelectGridFragment currentFragment;

    BgSelectGridFragment.OnBgIconItemClickListener itemClickListener;


    public BgPagerAdapter(FragmentManager fm, Context context, int type) {
        super(fm);
        this.context = context;
        this.type = type;
    }

    public void setItemClickListener(BgSelectGridFragment.OnBgIconItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Fragment getItem(int position) {
        if (operation == null) {
            operation = new BgSelectOperation(context, type);
        }

        // Only the most recently created page is remembered. The pager may create an off-screen
        // neighbour last, so releaseCurrentFragment clears that fragment, not necessarily the one
        // on screen.
        currentFragment = new BgSelectGridFragment();
        currentFragment.setSelectionInfo(position, type);
        currentFragment.setOnBgIconItemClickListener(itemClickListener);
        return currentFragment;
    }

    @Override
    public int getCount() {
        if (operation == null) {
            operation = new BgSelectOperation(context, type);
        }
        // The page count is whatever getBgGroupId returns.
        return operation.getBgGroupId();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (operation == null) {
            operation = new BgSelectOperation(context, type);
        }
        return operation.getDisplayName(position);
    }

    public void releaseCurrentFragment() {
        if (currentFragment != null) {
            currentFragment.clearAdapter();
        }
    }
}
