package com.galdeto.newphotovideo.statusserver.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdeto.newphotovideo.statusserver.fragments.SavedImagesFragment;
import com.galdeto.newphotovideo.statusserver.fragments.SavedVideosFragment;

/**
 * Position 0 gives the saved-images page and every other position the saved-videos page. getCount
 * must stay within titles.length, because getPageTitle indexes it directly.
 */
public class SavedGalleryFragmentAdapter extends FragmentPagerAdapter {

    String titles[] = new String[]{"Images", "Videos"};
    Context context;

    public SavedGalleryFragmentAdapter(FragmentManager fm, Context context){

        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return SavedImagesFragment.newInstance(position);
        }
        else{
            return SavedVideosFragment.newInstance(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
