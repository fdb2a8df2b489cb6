/*
 * Turns WBRes items into thumbnail cells for the horizontal pickers, sizing each cell from dp
 * fields that must be set before cells are inflated. getView binds a cell in two phases: first
 * layout, text and selection state, then the image. Color items paint a background in that second
 * phase, while other items load their icon bitmap, optionally cropped to a circle. Each cell's
 * Holder owns its current bitmap, and viewsByPosition records which cell shows which position, so
 * selectPosition can move the highlight without a data refresh. recycleBitmaps frees every bitmap
 * handed out, and the selectors call it before dropping the adapter.
 */
package com.galdeto.newphotovideo.collagemaker.dailog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.ScreenInfoUtil;
import com.galdeto.newphotovideo.collagemaker.utils.BitmapCrop;
import com.galdeto.newphotovideo.collagemaker.view.BorderImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
	
	private LayoutInflater li;
	int count = 0;
	private Context context;
	
	/**
	 * Per-cell view references plus the bitmap the cell shows, stored as the cell's tag so a
	 * reused cell is rebound without new lookups.
	 */
	private class Holder {
		public BorderImageView borderView;
		public ProgressBar progressBar;
		public ImageView iconView;
		public ImageView shadowView;
		public TextView titleText;
		public ImageView badgeView;
		/**
		 * The bitmap this cell owns and recycles when rebound; it stays null for color items.
		 */
		public Bitmap bitmap;
		/**
		 * The layout's original bottom margins, saved so a reused cell whose new item hides its
		 * text can return to them.
		 */
		public int imageBottomMargin;
		public int frameBottomMargin;
	}
	
	/**
	 * Every holder ever inflated, so recycleBitmaps reaches cells that are off screen; entries are
	 * only added.
	 */
	private List<Holder> holders = new ArrayList<Holder>();
	
	/**
	 * Thumbnail size in dp; setItemSize and setItemDimensions store the width 3 dp below the value
	 * passed.
	 */
	private int imageWidthDp = 52;
	private int imageHeightDp = 52;
	
	/**
	 * useSelectionBadge shows the badge image instead of a colored border for the selected cell;
	 * circleBorder rounds that border using circleRadius.
	 */
	private boolean useSelectionBadge = false;
	private boolean circleBorder = false;
	private boolean filletEnabled = false;
	
	/**
	 * scaleTypeEnabled applies scaleType right after inflation, while scaleTypeSet applies
	 * secondaryScaleType after sizing.
	 */
	private boolean scaleTypeSet = false;
	private boolean scaleTypeEnabled = false;
	/**
	 * When true, cells are widened so the screen edge cuts the last visible cell near its middle;
	 * see getView.
	 */
	private boolean fillScreen = false;
	
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER,
			secondaryScaleType = ImageView.ScaleType.FIT_CENTER;
	/**
	 * Icon of the most recent placeholder item. Per-cell recycling skips it, and only
	 * recycleBitmaps frees it.
	 */
	private Bitmap placeholderBitmap;
	
	private int borderColor = Color.rgb(0, 235, 232);


	float borderWidth = 5;
	private int itemHeightDp = 60;
	private int marginDp = 6;
	/**
	 * Overrides the badge width only when above 0.
	 */
	private int badgeWidthDp = -1;
	/**
	 * Fully transparent 0 leaves the text view's own background.
	 */
	private int textBackgroundColor = 0x00000000;
	private int textColor = 0xFF000000;

	private float circleRadius = 500;
	/**
	 * textHeightDp and forcedWidthDp override the layout only when positive, and
	 * textLayoutHeightDp only when nonzero.
	 */
	private int textHeightDp = -1;
	private int textSize = 11;
	private int textWidthDp = 52;
	private int forcedWidthDp = 0;
	private int textLayoutHeightDp = 0;

	/**
	 * The last view returned for each position, used by selectPosition. A reused view is unmapped
	 * from its earlier position when it is rebound.
	 */
	HashMap<Integer, View> viewsByPosition = new HashMap<Integer, View>();
	/**
	 * The border view and holder that currently show the highlight, kept so selectPosition can
	 * clear them before moving it.
	 */
	BorderImageView selectedView;
	Holder selectedHolder;
	
	/**
	 * -1 means nothing is selected. getView also reads this value to highlight a cell that scrolls
	 * into view after the selection was made.
	 */
	public int selectedPosition = -1;

	public WBScrollBarArrayAdapter(Context context, WBRes[] images) {
		super(context, R.layout.gallery_image_view, images);
		
		if (images != null) {
			this.count = images.length;
		}
		this.li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	/**
	 * Example: 40 by 40 gives a 37 by 40 dp thumbnail, while the cell height stays itemHeightDp.
	 * This only affects cells inflated after the call.
	 */
	public void setItemSize(int itemWidth, int itemHeight) {
		this.imageWidthDp = itemWidth-3;
		this.imageHeightDp = itemHeight;
	}
	
	/**
	 * Same as setItemSize but also sets the cell height in dp.
	 */
	public void setItemDimensions(int itemViewSize, int imgWidth, int imgHeight) {
		this.itemHeightDp = itemViewSize;
		this.imageWidthDp = imgWidth-3;
		this.imageHeightDp = imgHeight;
	}

	public void setTextBackgroundColor(int textBackgroundColor) {
		this.textBackgroundColor = textBackgroundColor;
	}

	public void setTextWidth(int textWidth) {
		this.textWidthDp = textWidth;
	}
	
	public void setTextHeight(int textHeight) {
		this.textHeightDp = textHeight;
	}

	/**
	 * Only cells inflated after this call get the scale type.
	 */
	public void setImageScaleType(ImageView.ScaleType scaleType) {
		this.scaleTypeSet = true;
		this.secondaryScaleType = scaleType;
	}

	/**
	 * Phase one reuses listSlotView's holder or inflates a new cell, and phase two attaches the
	 * item's image. If phase one throws, the view is returned as it stands. If phase two throws,
	 * the cell is returned without a viewsByPosition entry.
	 */
	@Override
	public View getView(int position, View listSlotView, ViewGroup parent) {
		View view = listSlotView;
		Holder h = null;
		WBRes item = null;
		boolean imageIsSet = true;
		
		try {
			item = getItem(position);
			// Items get the context before isAvailable and getIconBitmap use it.
			item.setContext(this.context);
			
			// A WBImageRes that is not available gets the lock icon and shadow; every other item
			// counts as available.
			if (item instanceof WBImageRes) {
				imageIsSet = ((WBImageRes) item).isAvailable(getContext());
			}
			
			if (view != null) {
				h = (Holder) view.getTag();
				h.borderView.setTag(item);
				// Unmaps this cell from its old position, so selectPosition cannot highlight a
				// cell that now shows another item.
				viewsByPosition.values().remove(view);
				// Text visibility and both bottom margins are reset on each bind because the cell
				// may have shown a text item before. Without text, the margins fall back to the
				// holder's saved originals.
				h.titleText.setVisibility(item.isShowText() ? View.VISIBLE : View.GONE);
				((FrameLayout.LayoutParams) h.borderView.getLayoutParams()).bottomMargin = item.isShowText() ? ScreenInfoUtil.dip2px(getContext(), marginDp) : h.imageBottomMargin;
				((FrameLayout.LayoutParams) view.findViewById(R.id.image_border_frame).getLayoutParams()).bottomMargin = item.isShowText() ? ScreenInfoUtil.dip2px(getContext(), marginDp) : h.frameBottomMargin;
				h.borderView.requestLayout();
				
				// Selection is applied or cleared on every rebind, since a reused cell may still
				// carry another position's highlight.
				if (selectedPosition == position) {
					selectedView = h.borderView;
					selectedHolder = h;
					if (useSelectionBadge) {
						h.badgeView.setVisibility(View.VISIBLE);
					} else {
						h.borderView.setBorderColor(borderColor);
						h.borderView.setShowBorder(true);
						h.borderView.setBorderWidth(borderWidth);
						if (circleBorder) {
							h.borderView.setCircleBorder(circleBorder, circleRadius);
						}
					}
				} else {
					if (useSelectionBadge) {
						h.badgeView.setVisibility(View.GONE);
					} else {
						h.borderView.setShowBorder(false);
					}
				}
				// Detaches and recycles the previous item's bitmap before the new one loads,
				// skipping the shared placeholder.
				h.borderView.setImageBitmap(null);
				if (h.bitmap != placeholderBitmap &&
						h.bitmap != null && !h.bitmap.isRecycled()) {

					h.bitmap.recycle();
				}
				h.bitmap = null;
				
				ImageView lockIconView = h.iconView;
				ProgressBar progressBar = h.progressBar;
				// For an available item this also hides the progress bar; for a locked item the
				// bar keeps its current visibility.
				if (lockIconView != null) {
					if (imageIsSet) {
						lockIconView.setVisibility(View.GONE);
						h.shadowView.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
					} else {
						lockIconView.setVisibility(View.VISIBLE);
						h.shadowView.setVisibility(View.VISIBLE);
					}					
				}
			} else {
				view = li.inflate(R.layout.gallery_image_view, parent, false);
				BorderImageView borderView = (BorderImageView) view.findViewById(R.id.border_image_view);

				if (filletEnabled) {
					borderView.setFilletState(filletEnabled);
				}
				if (scaleTypeEnabled) {
					borderView.setScaleType(scaleType);
				}
				
				// Cell height comes from itemHeightDp. The width is raised to at least the
				// thumbnail plus 8 dp, and forcedWidthDp overrides both.
				ViewGroup.LayoutParams vl = view.getLayoutParams();
				if (vl  != null) {
					vl.height = ScreenInfoUtil.dip2px(getContext(), itemHeightDp);
					if (ScreenInfoUtil.dip2px(getContext(), imageWidthDp+8) > vl.width) {
						vl.width = ScreenInfoUtil.dip2px(getContext(), imageWidthDp+8);
					}					
					if (forcedWidthDp > 0) {
						vl.width = ScreenInfoUtil.dip2px(getContext(), forcedWidthDp);
					}
					// Example: a 1080 screen width and a 220 cell width give 4.909 cells per
					// screen. The loop raises the width one step at a time until 235, where
					// 1080/235 = 4.596 leaves a fraction between 0.4 and 0.6.
					if (fillScreen) {
						float widthF = ScreenInfoUtil.getScreenWidth(context);
						int imageWidth = vl.width;
						float scale = widthF / imageWidth; 						
						float remainder = scale - (int)scale;
						
						// Widen the item until the screen shows about half of the last one
						while (!(remainder > 0.4 && remainder < 0.6)) {
							imageWidth++;
							scale = widthF / imageWidth;
							remainder = scale - (int)scale;
						}
						vl.width = imageWidth;
					}
				}
				
				FrameLayout.LayoutParams borderImageViewParams = (FrameLayout.LayoutParams) borderView.getLayoutParams();
				if (borderImageViewParams != null) {
					borderImageViewParams.width = ScreenInfoUtil.dip2px(getContext(), imageWidthDp);
					borderImageViewParams.height = ScreenInfoUtil.dip2px(getContext(), imageHeightDp);					
				}
				
				if (scaleTypeSet) {
					borderView.setScaleType(secondaryScaleType);
				}
				
				FrameLayout frame = (FrameLayout) view.findViewById(R.id.image_border_frame);
				
				FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
				if (frameParams != null) {						
					frameParams.width = ScreenInfoUtil.dip2px(getContext(), imageWidthDp);
					frameParams.height = ScreenInfoUtil.dip2px(getContext(), imageHeightDp);
				}
				
				// Read before any text margin is applied, so these stay the layout's originals.
				int imageBottomMargin = borderImageViewParams.bottomMargin;
				int frameBottomMargin = frameParams.bottomMargin;
				if (item.isShowText()) {
					borderImageViewParams.bottomMargin = ScreenInfoUtil.dip2px(getContext(), marginDp);
					frameParams.bottomMargin = ScreenInfoUtil.dip2px(getContext(), marginDp);					
				}
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
				ImageView lockIconView = (ImageView) view.findViewById(R.id.lock_icon_view);
				ImageView shadowView = (ImageView) view.findViewById(R.id.shadow_view);
				ImageView badgeView = (ImageView) view.findViewById(R.id.badge_view);
				
				TextView textView = (TextView) view.findViewById(R.id.text_view);
				textView.setTextColor(textColor);
				if (textBackgroundColor != 0x00000000) {
					textView.setBackgroundColor(textBackgroundColor);
				}
				textView.setWidth(ScreenInfoUtil.dip2px(getContext(), textWidthDp));
				textView.setTextSize(textSize);
				if (textHeightDp > 0) {
					textView.setHeight(ScreenInfoUtil.dip2px(getContext(), textHeightDp));
				}
				if (item.isShowText()) {
					textView.setVisibility(View.VISIBLE);
				} else {
					textView.setVisibility(View.GONE);
				}
				if (textLayoutHeightDp != 0) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
					layoutParams.height = ScreenInfoUtil.dip2px(getContext(), textLayoutHeightDp);
					textView.setLayoutParams(layoutParams);
				}
				
				if (badgeWidthDp > 0) {
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) badgeView.getLayoutParams();
					layoutParams.width = ScreenInfoUtil.dip2px(getContext(), badgeWidthDp);
					badgeView.setLayoutParams(layoutParams);
				}
				
				borderView.setTag(item);

				h = new Holder();
				h.borderView = borderView;
				h.progressBar = progressBar;
				h.iconView = lockIconView;
				h.shadowView = shadowView;
				h.badgeView = badgeView;
				h.titleText = textView;
				h.imageBottomMargin = imageBottomMargin;
				h.frameBottomMargin = frameBottomMargin;

				if (selectedPosition == position) {
					selectedView= h.borderView;
					selectedHolder = h;
					if (useSelectionBadge) {
						h.badgeView.setVisibility(View.VISIBLE);
					} else {
						h.borderView.setBorderColor(borderColor);
						h.borderView.setShowBorder(true);
						h.borderView.setBorderWidth(borderWidth);
						if (circleBorder) {
							h.borderView.setCircleBorder(circleBorder, circleRadius);
						}
						h.borderView.invalidate();
					}
				}

				// Alpha is set through a zero-length animation as well as through visibility, so a
				// shown lock stays at 0.5 and its shadow at 0.2.
				if (imageIsSet) {
					lockIconView.setVisibility(View.GONE);
					h.shadowView.setVisibility(View.GONE);
					setViewAlpha(lockIconView, 0.0f);
					setViewAlpha(shadowView, 0.0f);
				} else {
					lockIconView.setVisibility(View.VISIBLE);
					h.shadowView.setVisibility(View.VISIBLE);					
					setViewAlpha(lockIconView, 0.5f);
					setViewAlpha(shadowView, 0.2f);
				}
				view.setTag(h);
				// Each inflated cell is added once, for recycleBitmaps.
				holders.add(h);
			}
		} catch (Exception e) {
					e.printStackTrace();
					return view;
		}

		try {
			// Color items show their color as the border view's background and keep no bitmap.
			if (item instanceof WBColorRes) {
				WBColorRes colorItem = (WBColorRes) item;
				h.borderView.setBackgroundColor(colorItem.getColor2());	
				h.bitmap = null;
			} else {
				Bitmap bitmap = h.bitmap;
				Bitmap itemImage = item.getIconBitmap();					
				if (bitmap != placeholderBitmap && bitmap != null && !bitmap.isRecycled()) {
					h.borderView.setImageBitmap(null);
					bitmap.recycle();						
				}
				if (item.isShowText()) {
					// A text color of 0 keeps the text view's current color.
					if (item.getTextColor() != 0) {
						h.titleText.setTextColor(item.getTextColor());
					}
					h.titleText.setText(item.getShowText());
				} else {
					h.titleText.setText("");
				}
				
				// Placeholder icons are stored in placeholderBitmap instead of being shown in this
				// cell.
				if (item.isPlaceholder()) {
					placeholderBitmap = itemImage;					
				} else {
					if (item.isCircleIcon()) {
						// cropToCircle recycles its input once the crop succeeds, hence the
						// isRecycled check before recycling itemImage here.
						Bitmap croppedImage = cropToCircle(itemImage);					
						if (croppedImage != null && !croppedImage.isRecycled()) {
							if (itemImage != null && !itemImage.isRecycled()) {
								itemImage.recycle();
							}
							itemImage = croppedImage;
						}
					}					
					h.borderView.setImageBitmap(itemImage);
					h.bitmap = itemImage;
				}
			}
			// Repeated here because the reused-cell path sets only visibility, not alpha, for the
			// lock and shadow.
			if (imageIsSet) {
				setViewAlpha(h.iconView, 0.0f);
				setViewAlpha(h.shadowView, 0.0f);
			} else {
				setViewAlpha(h.iconView, 0.5f);
				setViewAlpha(h.shadowView, 0.2f);
			}
			
			// Reached only after binding succeeds, so selectPosition only finds fully bound cells.
			viewsByPosition.put(position, view);	
			
		} catch (Exception e) {
			
					e.printStackTrace();
		}
		
		return view;
	}
	
	/**
	 * Asks BitmapCrop for a centered square whose side is the shorter edge, capped at 90, then
	 * masks it to a circle with a white ring. Example: for a 200 by 120 icon the side is 90; if
	 * the crop returns 90 by 90, the grey disc spans 10 to 80 and the ring has radius 40 around
	 * (45, 45). Returns null for a null or recycled input, or when drawing fails.
	 */
	private Bitmap cropToCircle(Bitmap bitmap) {
		int circleRadius = 0;
		
		if (bitmap != null && !bitmap.isRecycled()) {
			if (bitmap.getWidth() > bitmap.getHeight()) { 
				circleRadius = bitmap.getHeight();
			} else {
				circleRadius = bitmap.getWidth();
			}
		} else {
			return null;
		}
		
		if (circleRadius > 90) {
			circleRadius = 90;
		}
		
		Bitmap squaredPhoto = BitmapCrop.cropCenter(bitmap, circleRadius, circleRadius);
		if (squaredPhoto != null) {
			
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			bitmap = squaredPhoto;
		}
		
		try {
			// This is the final bitmap we are going to output.
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			
			// Prepare for drawing the bitmap to the new canvas.
			Canvas canvas = null;
			// If no canvas can be made on the blank bitmap, drawing falls back to a mutable copy
			// of the source.
			try {
				canvas = new Canvas(output);				
			} catch (Exception e) {
				e.printStackTrace();
				if (output != null && !output.isRecycled()) {
					output.recycle();
				}
				output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				canvas = new Canvas(output);
			}

			Rect sourceRect = new Rect(0, 0, circleRadius, circleRadius);
			
			Paint srcCirclePaint = new Paint();
			srcCirclePaint.setAntiAlias(true);
			
			// Draw a transparent canvas.
			canvas.drawARGB(0, 255, 255, 255);
			
			// Draw an opaque circle on the bitmap "src" canvas.
			srcCirclePaint.setColor(0xffbdbdbe);
			float centerX = bitmap.getWidth()-10;
			float centerY = bitmap.getHeight()-10;
			canvas.drawArc(new RectF(10, 10, centerX, centerY), 0, 360, true, srcCirclePaint);
			
			// SRC_IN keeps only the bitmap pixels that land on the opaque disc drawn just before.
			Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
			
			srcCirclePaint.setXfermode(xfermode);
			
			canvas.drawBitmap(bitmap, sourceRect, sourceRect, srcCirclePaint);

			Paint strokePaint = new Paint();
			strokePaint.setAntiAlias(true);
			
			strokePaint.setStrokeWidth(3);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setColor(Color.WHITE);
			float circleX = (float)bitmap.getWidth()/2;
			float circleY = circleX;
			canvas.drawCircle(circleX, circleY, circleX - 5, strokePaint);
			
			return output;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Stores the position even when no bound cell shows it, so getView highlights it later.
	 * Otherwise the previous cell's border or badge is cleared and the new cell is highlighted at
	 * once.
	 */
	public void selectPosition(int position) {
		selectedPosition = position;

		View newView = viewsByPosition.get(position);
		if (newView != null) {
			Holder holder = (Holder) newView.getTag();
			BorderImageView nextView = holder.borderView;
			
			if (nextView != selectedView) {
					if (selectedView != null) {	
						if (!useSelectionBadge) {
							selectedView.setShowBorder(false);
							selectedView.invalidate();
						} else {
							if (selectedHolder != null) {
								selectedHolder.badgeView.setVisibility(View.GONE);
						}
					}
				}
				selectedView = nextView;
				selectedHolder = holder;
			}
			if (selectedView != null) {
				selectedView.setBorderColor(borderColor);
				selectedView.setBorderWidth(borderWidth);
				if (!useSelectionBadge) {
					selectedView.setShowBorder(true);
					if (circleBorder) {
						selectedView.setCircleBorder(circleBorder, circleRadius);
					}					
					selectedView.invalidate();
				} else {
					if (selectedHolder != null) {
						selectedHolder.badgeView.setVisibility(View.VISIBLE);
					}
				}
			}

		}
	}
	
	/**
	 * Detaches each bitmap from its view before recycling it, so no cell draws a recycled bitmap.
	 * This covers the placeholder and every holder's bitmap.
	 */
	public void recycleBitmaps() {
		if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
			placeholderBitmap.recycle();
		}
		for (int i = 0; i < holders.size(); i++) {
			Holder h = holders.get(i);
			h.borderView.setImageBitmap(null);
			if (h.bitmap != null && !h.bitmap.isRecycled()) {
				h.bitmap.recycle();
			}
			h.bitmap = null;
		}
	}


	/**
	 * A zero-length AlphaAnimation with fillAfter keeps the view drawn at the given alpha without
	 * changing its alpha property.
	 */
	private void setViewAlpha(View view, float alpha) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
		alphaAnimation.setDuration(0);
		alphaAnimation.setFillAfter(true); 
		view.startAnimation(alphaAnimation);
	}

	/**
	 * Bottom margin in dp for the thumbnail and frame of items that show text. It is read on every
	 * bind, so reused cells pick it up too.
	 */
	public void setMarginDp(int marginDp) {
		this.marginDp = marginDp;	
	}
}
