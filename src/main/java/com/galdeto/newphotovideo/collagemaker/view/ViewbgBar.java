/*
 * Shows a background picker: a horizontal strip lists background groups, and a ViewPager shows the
 * backgrounds of the chosen group. Tapping a group in the strip marks it selected and swaps in a
 * new pager adapter built for that group's index. Tapping a background in the pager reports the
 * resource to the registered listener, and both close buttons report onClose to it. Callbacks are
 * dropped until setBgOnClickListener supplies a listener. The hosting context must be a
 * FragmentActivityTemplate, whose support fragment manager backs the pager.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.FragmentActivityTemplate;
import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.adpter.BgPagerAdapter;
import com.galdeto.newphotovideo.collagemaker.dailog.WBScrollBarArrayAdapter;
import com.galdeto.newphotovideo.collagemaker.other.BgSelectGridFragment;
import com.galdeto.newphotovideo.collagemaker.other.MaterialResDiskManager;
import com.galdeto.newphotovideo.collagemaker.other.PageIndicator;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

public class ViewbgBar extends FrameLayout  implements  AdapterView.OnItemClickListener{

    /**
     * Passes the tapped resource on with an empty layout type string, so receivers must not expect
     * a layout name from this bar.
     */
    public class OnTemplateItemClick implements BgSelectGridFragment.OnBgIconItemClickListener {

        @Override
        public void onBgIconItemClick(WBRes res, int position) {
            if (bgChangedListener != null) {
                bgChangedListener.onBgSelected(res,"");
            }
        }
    }
    /**
     * Bound to the hide_trans_set view and behaves the same as CloseClickHandler.
     */
    class SecondClickHandler implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bgChangedListener != null) {
                bgChangedListener.onClose();
            }
        }
    }
    class CloseClickHandler implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (bgChangedListener != null) {
                bgChangedListener.onClose();
            }

        }
    }
    private OnBgChangedListener bgChangedListener;
    boolean configFlag;

    PageIndicator pageIndicator;
    View firstButton;
    ViewPager viewPager;
    BgGroupManager bgGroupManager;
    private WBHorizontalListView horizontalListView;
    WBScrollBarArrayAdapter scrollBarAdapter ;
    BgPagerAdapter pagerAdapter;
    /**
     * The layout is inflated into this view first, because every findViewById call below depends
     * on its children.
     */
    public ViewbgBar(Context context,AttributeSet attributeSet){
        super(context,attributeSet);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_bg_templet,this,true);

        this.configFlag = false;
        this.configFlag = SysConfig.isLargeScreen(this.getContext());

        this.viewPager = (ViewPager)this.findViewById(R.id.stickerPager);

        bgGroupManager=new BgGroupManager(context, 0, MaterialResDiskManager.getMaterials("bgpics"));

       this. horizontalListView=(WBHorizontalListView)this.findViewById(R.id.listView_sticker);
       this. horizontalListView.setOnItemClickListener(this);
        this.firstButton = this.findViewById(R.id.btn_close);
        this.firstButton.setOnClickListener(new  CloseClickHandler());
        this.findViewById(R.id.hide_trans_set).setOnClickListener(new SecondClickHandler());

        // Both branches fill the group strip and then open the pager on group 0.
        if (MaterialResDiskManager.isAvailable("bgpics") ){
            setStickerGroupAdapter(bgGroupManager);
            this.setStickerAdapter(0);
        }else {
            this.setStickerGroupAdapter(this.bgGroupManager);
            this.setStickerAdapter(0);

        }

    }

    /**
     * For example, tapping the third group gives i = 2, which highlights that cell and builds a
     * pager adapter for position 2.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((WBScrollBarArrayAdapter)  horizontalListView.getAdapter()).selectPosition(i);
        this.setStickerAdapter(i);
    }
    /**
     * The cast throws ClassCastException if the view is hosted by any other kind of context.
     */
    private FragmentActivityTemplate getMyContext() {
        return (FragmentActivityTemplate) this.getContext();
    }
     /**
      * Builds the strip only once, and later calls do nothing while scrollBarAdapter is set. It
      * copies every group resource by index, so a manager with a count of 0 gives an empty strip.
      */
     private void setStickerGroupAdapter(WBManager bgGroupManager){
        if (scrollBarAdapter==null){
            int count = bgGroupManager.getCount();
            WBRes[] resArray = new WBRes[count];

                for(int index = 0; index < count; ++index) {
                    resArray[index] = bgGroupManager.getRes(index);
                }
            scrollBarAdapter= new WBScrollBarArrayAdapter(this.getContext(),resArray);
            scrollBarAdapter.setItemDimensions(50,50,42);
            this.horizontalListView.setAdapter(scrollBarAdapter);

            this.horizontalListView.setOnItemClickListener(this);

        }


    }
    /**
     * The old adapter's click listener is cleared and its fragment released before it is replaced,
     * so a stale adapter can no longer send onBgSelected.
     */
    private void setStickerAdapter(int position) {
        if (pagerAdapter != null) {
            pagerAdapter.setItemClickListener(null);
            pagerAdapter.releaseCurrentFragment();
            pagerAdapter=null;
        }
        pagerAdapter=new BgPagerAdapter(this.getMyContext().getSupportFragmentManager(),this.getMyContext(),position);
        pagerAdapter.setItemClickListener(new OnTemplateItemClick());
        this.viewPager.setAdapter(pagerAdapter);
        if (this.pageIndicator != null) {
            this.pageIndicator.setViewPager(this.viewPager);
            this.pageIndicator.setCurrentItem(0);
            this.pageIndicator.refresh();
        }
    }


    /**
     * Replaces any earlier listener, and passing null silences all callbacks.
     */
    public void setBgOnClickListener(OnBgChangedListener bgOnClickListener){
        this.bgChangedListener=bgOnClickListener;
    }

    public interface OnBgChangedListener{
        void onBgSelected(WBRes wbRes,String layout_type);
        void onClose();
    }
}
