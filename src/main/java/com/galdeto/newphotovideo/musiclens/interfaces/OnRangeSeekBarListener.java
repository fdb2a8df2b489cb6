/*
 * Listener for seeking on a RangeSeekBarView. The start, move, end and change events each pass the
 * view, an int position and a float value.
 */
package com.galdeto.newphotovideo.musiclens.interfaces;

import com.galdeto.newphotovideo.musiclens.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int pagerPosition, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int pagerPosition, float value);

    void onSeekEnd(RangeSeekBarView rangeSeekBarView, int pagerPosition, float value);

    void onSeekChanged(RangeSeekBarView rangeSeekBarView, int pageCurrentItem, float v);
}
