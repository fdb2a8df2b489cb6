/*
 * Shows a horizontal strip of color swatches. The constructor inflates the selector layout, wires
 * the clear button and fills the list at once from a ColorManager, through a
 * WBScrollBarArrayAdapter. Tapping a swatch looks up the same index in the ColorManager and passes
 * that WBRes to the registered OnSizeColorBgSeletorListener. The clear button reports onBgCleared
 * instead. release() drops the manager, detaches the adapter and recycles its bitmaps.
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
import com.galdeto.newphotovideo.collagemaker.view.WBHorizontalListView;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {


  private View clickButton;
  private WBHorizontalListView listView;
  private ColorManager colorManager;
  WBScrollBarArrayAdapter adapter;
  private OnSizeColorBgSeletorListener listener;

  public void setOnSizeColorBgSeletorListener(OnSizeColorBgSeletorListener listener) {
    this.listener = listener;
  }

  /**
   * Callbacks for the host: onColorSelected receives the tapped WBRes, and onBgCleared fires from
   * the clear button.
   */
  public interface OnSizeColorBgSeletorListener {

    void onColorSelected(WBRes res);

    void onBgCleared();
  }

  public ViewTemplateColorBg(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    li.inflate(R.layout.view_template_color_bg_selector, this, true);
    this.clickButton = findViewById(R.id.view_groundsize_toggle_button);
    this.listView = (WBHorizontalListView) findViewById(R.id.view_groundsize_listview);
    this.clickButton.setOnClickListener(new ClearClickListener());
    loadItems();
  }

  class ClearClickListener implements OnClickListener {
    @Override public void onClick(View view) {
      ViewTemplateColorBg.this.listener.onBgCleared();
    }
  }


  /**
   * Copies every resource from the ColorManager into an array in index order, so list position i
   * matches colorManager.getRes(i) in onItemClick. Any earlier adapter's bitmaps are recycled
   * before it is replaced.
   */
  private void loadItems() {
    if (colorManager == null) {
      colorManager = new ColorManager();
    }

    int count = colorManager.getCount();
    WBRes[] items = new WBRes[count];
    for (int i = 0; i < count; i++) {
      WBRes item = colorManager.getRes(i);
      items[i] = item;
    }

    if (adapter != null) {
      adapter.recycleBitmaps();
    }
    adapter = null;


    listView.setVisibility(View.VISIBLE);
    adapter = new WBScrollBarArrayAdapter(getContext(), items);
    // setItemSize subtracts 3 from the width, so each swatch thumbnail is 37 dp wide and 40 dp
    // tall.
    adapter.setItemSize(40, 40);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  /**
   * Maps the tapped position back to the manager by index. Unlike the image selector, this does
   * not call adapter.selectPosition, so no highlight is drawn.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    WBRes template = null;
    if (colorManager != null) {
      template = colorManager.getRes(position);
    }
    if (listener != null) {
      listener.onColorSelected(template);
    }
  }

  /**
   * Detaches the adapter from the list before recycling its bitmaps, so the list does not draw
   * them afterwards; nothing here rebuilds the list once listView is null.
   */
  public void release() {
    if (colorManager != null) {
      colorManager = null;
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
