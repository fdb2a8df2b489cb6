/*
 * Builds a fixed, ordered catalogue of frame border resources and serves them by position through
 * the WBManager count and lookup pair. The constructor stores the context and border kind, then
 * fills the list once through initBorders. Nothing adds or removes entries afterwards, so indices
 * stay stable for the object's life. The IMAGE kind yields single-image borders whose background
 * is either a two-color gradient or one flat color, both read from color resources. Any other kind
 * yields borders assembled from four edge images and four corner images. Every entry takes its
 * icon from app assets.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.galdeto.newphotovideo.collagemaker.other.FrameBorderRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.WBManager;

import java.util.ArrayList;
import java.util.List;

public class FrameBorderManager implements WBManager {
	
	/**
	 * Needed by initBorders to resolve color resources, and handed to every created
	 * FrameBorderRes, so it must be set before initBorders runs.
	 */
	private Context context;
	/**
	 * Chooses which catalogue initBorders builds; the IMAGE default is always replaced by the
	 * constructor argument before initBorders reads it.
	 */
	private FrameBorderRes.BorderType borderType = FrameBorderRes.BorderType.IMAGE;
	/**
	 * Filled once during construction; getCount and getRes only read it by index.
	 */
	private List<FrameBorderRes> borders = new ArrayList<FrameBorderRes>();
	
	public FrameBorderManager(Context context, FrameBorderRes.BorderType type) {
		this.context = context;
		this.borderType = type;
		// Must come after both assignments: initBorders reads borderType to pick its branch and
		// context to read colors, so calling it earlier would build from the default type and fail
		// on a null context in the IMAGE branch.
		initBorders();
	}

	@Override
	public int getCount() {
		// Fixed after construction: 19 entries for the IMAGE type, 11 for any other type.
		return borders.size();
	}
	
	@Override
	public WBRes getRes(int position) {
		// Valid positions run from 0 to getCount() - 1, and List.get throws
		// IndexOutOfBoundsException outside that range. The first two IMAGE entries share the name
		// img_border_bd_17, so callers must tell entries apart by position rather than by name.
		return borders.get(position);
	}
	
	/**
	 * The order of the add calls is the order callers see by position, so reordering, inserting or
	 * removing a call shifts every later index.
	 */
	private void initBorders() {
		// Only IMAGE selects this branch; every other BorderType value falls through to the
		// nine-part catalogue below.
		if(borderType == FrameBorderRes.BorderType.IMAGE) {
			// The integers are color resource ids resolved through the context's Resources. When
			// start and end use the same id, the gradient's two ends match, so it renders as one
			// color while still using the GRADIENT background type.
			int startColor = context.getResources().getColor(2131034252);
			int endColor = context.getResources().getColor(2131034252);
			borders.add(createImageBorder("img_border_bd_17", "border/border00/icon.png", "border/border00/blank.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034252);
			endColor = context.getResources().getColor(2131034252);
			borders.add(createImageBorder("img_border_bd_17", "border/scale/17/icon.png", "border/scale/17/b.png", startColor, endColor));
			
			// createColorBorder takes a single color and gives the entry a NORMAL background
			// instead of a gradient.
			borders.add(createColorBorder("img_border_bd_32", "border/scale/32/icon.png", "border/scale/32/b.png", context.getResources().getColor(2131034251)));
			
			startColor = context.getResources().getColor(2131034261);
			endColor = context.getResources().getColor(2131034260);
			// bg_36 falls in createImageBorder's bg_33 to bg_40 group, so its gradient runs from
			// top-left to bottom-right.
			borders.add(createImageBorder("img_border_bg_36", "border/scale/36/icon.png", "border/scale/36/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034251);
			endColor = context.getResources().getColor(2131034251);
			// bd_14 matches none of the special ids in createImageBorder, so its gradient runs
			// left to right.
			borders.add(createImageBorder("img_border_bd_14", "border/scale/14/icon.png", "border/scale/14/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034263);
			endColor = context.getResources().getColor(2131034262);
			borders.add(createImageBorder("img_border_bg_37", "border/scale/37/icon.png", "border/scale/37/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034254);
			endColor = context.getResources().getColor(2131034253);
			// bd_24 is the one id that createImageBorder draws from top to bottom.
			borders.add(createImageBorder("img_border_bd_24", "border/scale/24/icon.png", "border/scale/24/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034269);
			endColor = context.getResources().getColor(2131034268);
			borders.add(createImageBorder("img_border_bg_40", "border/scale/40/icon.png", "border/scale/40/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034265);
			endColor = context.getResources().getColor(2131034264);
			borders.add(createImageBorder("img_border_bg_38", "border/scale/38/icon.png", "border/scale/38/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034259);
			endColor = context.getResources().getColor(2131034258);
			borders.add(createImageBorder("img_border_bg_35", "border/scale/35/icon.png", "border/scale/35/b.png", startColor, endColor));
			
			borders.add(createColorBorder("img_border_bg_41", "border/scale/41/icon.png", "border/scale/41/b.png", context.getResources().getColor(2131034270)));
			
			startColor = context.getResources().getColor(2131034267);
			endColor = context.getResources().getColor(2131034266);
			borders.add(createImageBorder("img_border_bg_39", "border/scale/39/icon.png", "border/scale/39/b.png", startColor, endColor));
			
			startColor = context.getResources().getColor(2131034272);
			endColor = context.getResources().getColor(2131034271);
			// bg_42 is the one id given the bottom-left to top-right orientation.
			borders.add(createImageBorder("img_border_bg_42", "border/scale/42/icon.png", "border/scale/42/b.png", startColor, endColor));
			
			borders.add(createColorBorder("img_border_bg_43", "border/scale/43/icon.png", "border/scale/43/b.png", context.getResources().getColor(2131034251)));
			
			startColor = context.getResources().getColor(2131034257);
			endColor = context.getResources().getColor(2131034256);
			borders.add(createImageBorder("img_border_bg_34", "border/scale/34/icon.png", "border/scale/34/b.png", startColor, endColor));

			borders.add(createColorBorder("img_border_bd_01", "border/scale/1/icon.png", "border/scale/1/b.png", context.getResources().getColor(2131034273)));

			startColor = context.getResources().getColor(2131034250);
			endColor = context.getResources().getColor(2131034250);
			borders.add(createImageBorder("img_border_bd_13", "border/scale/13/icon.png", "border/scale/13/b.png", startColor, endColor));

			borders.add(createColorBorder("img_border_bd_28", "border/scale/28/icon.png", "border/scale/28/b.png", context.getResources().getColor(2131034255)));

			borders.add(createColorBorder("img_border_bd_30", "border/scale/30/icon.png", "border/scale/30/b.png", context.getResources().getColor(2131034251)));
		} else {
			// Builds the folder names border11 through border21. For example, 11 gives border11,
			// so the left edge is read from border/border11/l.png, and the same folder supplies
			// the icon and the other seven pieces.
			String path = "border" + String.valueOf(11);
			// Arguments follow createNineBorder's parameter order: icon, left, right, top, bottom,
			// then the corners top-left, bottom-left, top-right and bottom-right, which match the
			// l-t, l-b, r-t and r-b file names.
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(12);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(13);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(14);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(15);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(16);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(17);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(18);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(19);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(20);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
			
			path = "border" + String.valueOf(21);
			borders.add(createNineBorder(path,
					                     "border/" + path + "/icon.png", 
					                     "border/" + path + "/l.png", 
					                     "border/" + path + "/r.png", 
					                     "border/" + path + "/t.png", 
					                     "border/" + path + "/b.png",
					                     "border/" + path + "/l-t.png",
					                     "border/" + path + "/l-b.png",
					                     "border/" + path + "/r-t.png",
					                     "border/" + path + "/r-b.png"));
		}
	}
	
	// Image border drawn over a two-color gradient background
	private FrameBorderRes createImageBorder(String id, String icon, String border, int startColor, int endColor){
		// Every field is set on a fresh object, so entries share no mutable state. The icon and
		// the border image both come from assets, and the border type is always IMAGE regardless
		// of the manager's type.
		FrameBorderRes border0 = new FrameBorderRes();
		border0.setContext(context);
		border0.setName(id);
		border0.setIconType(WBRes.LocationType.ASSERT);
		border0.setIconFileName(icon);
		border0.setImageType(WBRes.LocationType.ASSERT);
		border0.setImageFileName(border);
		border0.setBorderType(FrameBorderRes.BorderType.IMAGE);
		border0.setBackgroundType(FrameBorderRes.BackgroundType.GRADIENT);
		// The gradient list always holds exactly two entries, start color first and end color
		// second.
		List<Integer> colors = new ArrayList<Integer>();
		colors.add(startColor);
		colors.add(endColor);
		border0.setGradientColors(colors);
		// compareTo returning 0 is plain string equality. Orientation is picked by exact id: bd_24
		// runs top to bottom, bg_33 through bg_40 run top-left to bottom-right, bg_42 runs
		// bottom-left to top-right, and anything else runs left to right. For example, bg_39 gives
		// TL_BR and bd_13 gives LEFT_RIGHT.
		if(id.compareTo("img_border_bd_24") == 0) {
			border0.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
		} else if(id.compareTo("img_border_bg_33") == 0 
			|| id.compareTo("img_border_bg_34") == 0 
			|| id.compareTo("img_border_bg_35") == 0
			|| id.compareTo("img_border_bg_36") == 0
			|| id.compareTo("img_border_bg_37") == 0
			|| id.compareTo("img_border_bg_38") == 0
			|| id.compareTo("img_border_bg_39") == 0
			|| id.compareTo("img_border_bg_40") == 0) {
			border0.setGradientOrientation(GradientDrawable.Orientation.TL_BR);
		} else if(id.compareTo("img_border_bg_42") == 0) {
			border0.setGradientOrientation(GradientDrawable.Orientation.BL_TR);
		} else {
			border0.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
		}
		
		return border0;
	}
	
	// Image border drawn over a single-color background
		private FrameBorderRes createColorBorder(String id, String icon, String border, int color){
			// Uses the same asset setup as createImageBorder, but with a NORMAL background and one
			// color, so no gradient color list is set.
			FrameBorderRes border0 = new FrameBorderRes();
			border0.setContext(context);
			border0.setName(id);
			border0.setIconType(WBRes.LocationType.ASSERT);
			border0.setIconFileName(icon);
			border0.setImageType(WBRes.LocationType.ASSERT);
			border0.setImageFileName(border);
			border0.setBorderType(FrameBorderRes.BorderType.IMAGE);
			border0.setBackgroundType(FrameBorderRes.BackgroundType.NORMAL);
			border0.setBackgroundColor(color);
			// An orientation is still stored on every color border: bd_24 gets top to bottom, and
			// every other id gets left to right.
			if(id.compareTo("img_border_bd_24") == 0) {
				border0.setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
			} else {
				border0.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
			}
			
			return border0;
		}
	
	// Border assembled from side and corner images
	private FrameBorderRes createNineBorder(String id,String icon, String left, String right, String top, String bottom, String leftTop, String leftBottom, String rightTop, String rightBottom) {
		// Only the icon is given an explicit asset location type. The eight piece paths are stored
		// as plain strings, and no image file, background type or colors are set.
		FrameBorderRes border0 = new FrameBorderRes();
		border0.setContext(context);
		border0.setName(id);
		border0.setIconType(WBRes.LocationType.ASSERT);
		border0.setIconFileName(icon);
		border0.setLeftEdgePath(left);
		border0.setRightEdgePath(right);
		border0.setTopEdgePath(top);
		border0.setBottomEdgePath(bottom);
		border0.setTopLeftPath(leftTop);
		border0.setBottomLeftPath(leftBottom);
		border0.setTopRightPath(rightTop);
		border0.setBottomRightPath(rightBottom);
		// NINE marks the entry as assembled from the edge and corner paths rather than from a
		// single image file.
		border0.setBorderType(FrameBorderRes.BorderType.NINE);
		
		return border0;
	}
}
