/*
 * A RelativeLayout bar that inflates a fixed layout of item views and reports taps on them as
 * integer positions to a single OnCommonClickedListener. Both constructors run initViews, which
 * attaches an ItemClickListener carrying a fixed position to each item.
 */
package com.galdeto.newphotovideo.collagemaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewFreeCommonBar extends RelativeLayout {
	public OnCommonClickedListener commonClickedListener;
	private View itemView1, itemView2, itemView3, itemView4, itemView5, itemView6 , itemView0;
	public interface OnCommonClickedListener {
		void onCommonClicked(int position);
	}
	public void setOnCommonClickedListener(OnCommonClickedListener commonClickedListener) {
		this.commonClickedListener = commonClickedListener;
	}

	public ViewFreeCommonBar(Context context) {
		super(context);
		initViews(context);
	}

	public ViewFreeCommonBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Stores the position at bind time but looks up the callback at click time, so a listener set
	 * later still receives clicks, and nothing is sent while it is null.
	 */
	class ItemClickListener implements OnClickListener {
		final int position;

		ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			if (commonClickedListener != null) {
				commonClickedListener.onCommonClicked(position);
			}
		}
	}

	private void bindClickListener(View view, int position) {
		view.setOnClickListener(new ItemClickListener(position));
	}

	private void initViews(Context context) {
		((LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.key_board_view_free_commom_bar, this,
				true);

		// Positions do not follow the view ids: item_1 is 0, item_5 is 1, item_2 is 2, item_3 is
		// 3, item_6 is 4, item_7 is 5 and item_0 is 6.
		itemView0 = findViewById(R.id.item_1);
		bindClickListener(itemView0, 0);

		itemView1 = findViewById(R.id.item_5);
		bindClickListener(itemView1, 1);

		itemView2 = findViewById(R.id.item_2);
		bindClickListener(itemView2, 2);

		itemView3 = findViewById(R.id.item_3);
		bindClickListener(itemView3, 3);

		itemView5 = findViewById(R.id.item_7);
		bindClickListener(itemView5, 5);

		itemView4 = findViewById(R.id.item_6);
		bindClickListener(itemView4, 4);

		itemView6 = findViewById(R.id.item_0);
		bindClickListener(itemView6, 6);

	}
}
