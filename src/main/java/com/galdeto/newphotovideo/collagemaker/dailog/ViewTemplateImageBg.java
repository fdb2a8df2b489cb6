/*
 * Shows a horizontal strip of background images whose items come from a WBManager that the caller
 * supplies. The constructor only inflates the layout and wires the clear button, so the list stays
 * empty until setBgImageManager fills it. Tapping an item highlights it through the adapter's
 * selectPosition, then passes bgImageManager.getRes(position) to the
 * OnTemplateImageBgSeletorListener. The clear button reports onBgCleared instead. release() drops
 * the manager, detaches the adapter and recycles its bitmaps.
 */
package com.galdeto.newphotovideo.collagemaker.dailog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;
import com.galdeto.newphotovideo.collagemaker.view.WBHorizontalListView;

public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener {


  private View clickButton;
  private WBHorizontalListView listView;


  WBScrollBarArrayAdapter adapter;


  private OnTemplateImageBgSeletorListener listener;

  public void setOnTemplateImageBgSeletorListener(OnTemplateImageBgSeletorListener listener) {
    this.listener = listener;
  }

  /**
   * Callbacks for the host: onImageSelected receives the tapped WBRes, and onBgCleared fires from
   * the clear button.
   */
  public interface OnTemplateImageBgSeletorListener {

    void onImageSelected(WBRes res);

    void onBgCleared();
  }

  private WBManager bgImageManager;



  public ViewTemplateImageBg(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.view_template_image_bg_selector, this, true);
    this.clickButton = findViewById(R.id.view_groundsize_toggle_button);
    this.listView = (WBHorizontalListView) findViewById(R.id.view_bgcolor_listview);
    this.clickButton.setOnClickListener(new ClearClickListener());
  }





  class ClearClickListener implements OnClickListener {
    @Override public void onClick(View view) {
      ViewTemplateImageBg.this.listener.onBgCleared();
    }
  }

  /**
   * Needs a non-null manager, since loadItems reads its count at once. Calling this again builds a
   * new adapter and recycles the old one's bitmaps.
   */
  public void setBgImageManager(WBManager bgImageManager) {
    this.bgImageManager = bgImageManager;
    loadItems();
  }

  /**
   * Copies the manager's resources in index order, so a list position equals the index passed to
   * getRes in onItemClick.
   */
  private void loadItems() {
    int count = bgImageManager.getCount();
    WBRes[] items = new WBRes[count];
    for (int i = 0; i < count; i++) {
      WBRes item = bgImageManager.getRes(i);
      items[i] = item;
    }

    if (adapter != null) {
      adapter.recycleBitmaps();
    }
    adapter = null;
    listView.setVisibility(View.VISIBLE);
    adapter = new WBScrollBarArrayAdapter(getContext(), items);
    // No setItemSize call here, so thumbnails keep the adapter's default of 52 by 52 dp.
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The highlight moves first, whether or not a listener is registered.
    adapter.selectPosition(position);
    WBRes template = null;
    if (bgImageManager != null) {
      template = bgImageManager.getRes(position);
    }
    if (listener != null) {
      listener.onImageSelected(template);
    }
  }

  /**
   * Detaches the adapter before recycling its bitmaps, so the list never draws a recycled bitmap.
   */
  public void release() {
    if (bgImageManager != null) {
      bgImageManager = null;
    }
    if (listView != null) {
      listView.setAdapter(null);
      listView = null;
    }
    if (adapter != null) {
      adapter.recycleBitmaps();
    }
    adapter = null;
  }

}
