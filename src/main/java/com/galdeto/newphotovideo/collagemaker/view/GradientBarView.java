/*
 * Shows a horizontal strip of gradient choices plus a reset control, and reports picks and resets
 * to a single registered listener. The constructor inflates its layout into itself, then wires the
 * list to an adapter over GradientManager's resources. A tap sets the chosen gradient's drawing
 * orientation and then forwards it to the listener.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.adpter.GradientAdapter;
import com.galdeto.newphotovideo.collagemaker.other.GradientManager;
import com.galdeto.newphotovideo.collagemaker.other.GradientRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;

public class GradientBarView extends FrameLayout implements AdapterView.OnItemClickListener {

	private Context context;
	private GradientManager manager;
	private WBHorizontalListView listView;
	private GradientAdapter adapter;
	private OnGradientBgChangedListener listener;
	private boolean notified = false;
	private int selectedIndex = 0;

	public GradientBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation must come before the findViewById calls below, which look up views from this
		// inflated layout.
		inflater.inflate(R.layout.gradient_bar, this, true);
		manager = new GradientManager(getContext());
		listView = (WBHorizontalListView) findViewById(R.id.lv_effect_item);
		adapter = new GradientAdapter(context, manager.getResList());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		resetView = findViewById(R.id.view_reset);
		resetView.setOnClickListener(new ResetClickListener());
	}
	
	View resetView;
	
	public void setOnGradientBgChangedListener(OnGradientBgChangedListener listener) {
		this.listener = listener;
	}

	class ResetClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// With no listener registered, resets are silently dropped. Only one listener is kept,
			// so a later setter call replaces the earlier one.
			if(listener != null) {
				listener.onReset();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(adapter != null) { 
			WBRes res = adapter.getResource(position);
			// The index is recorded even when the adapter returns no resource for that position.
			selectedIndex = position;
			if (res != null) {
				GradientRes res1 = (GradientRes)res;
				// Copies the resource's own orientation into its draw orientation before the
				// listener receives it.
				res1.setDrawOrientation(res1.getOrientation());
				if (listener != null) {
					notified = true;
					listener.onGradientSelected(res);
				}
			}
		}
	}
	
	public interface OnGradientBgChangedListener {
		public void onReset();
		public void onGradientSelected(WBRes res);
	}

}
