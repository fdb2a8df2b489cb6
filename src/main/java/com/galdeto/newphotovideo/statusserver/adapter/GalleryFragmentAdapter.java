/*
 * Supplies the two pages of a tabbed pager. Position 0 gets a recent-images fragment and every
 * other position gets a recent-videos fragment; each fragment is given its own position. Page
 * titles come from the entry of titles at the same index.
 */
package com.galdeto.newphotovideo.statusserver.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeto.newphotovideo.statusserver.fragments.RecentImagesFragment;
import com.galdeto.newphotovideo.statusserver.fragments.RecentVideosFragment;

public class GalleryFragmentAdapter extends FragmentPagerAdapter {

    String titles[] = new String[]{"Images", "Videos"};
    Context context;

    public GalleryFragmentAdapter(FragmentManager fm, Context context){

        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return RecentImagesFragment.newInstance(position);
        }
        else{
            return RecentVideosFragment.newInstance(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two titles; a larger count would make getPageTitle index past
        // the titles array.
        return 2;
    }
}
