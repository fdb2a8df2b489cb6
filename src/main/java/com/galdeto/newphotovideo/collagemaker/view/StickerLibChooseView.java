/*
 * Shows a grid of stickers for one category at a time and reports taps to a registered listener.
 * Setup inflates the layout, loads the Emoji_one category and attaches a click handler to each
 * category button. Each category handler follows the same steps: it stops if its type is already
 * showing, resets the button icons, detaches and clears the old adapter, then builds a fresh
 * StickersGridAdapter from a new StickerManager for its type. The handlers share currentType and
 * stickerAdapter, reading and replacing both. Tapping a grid cell passes the sticker at that
 * position to onStickerChosen, and tapping the confirm icon calls onClose.
 */
package com.galdeto.newphotovideo.collagemaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.galdeto.newphotovideo.collagemaker.R;
import com.galdeto.newphotovideo.collagemaker.other.WBImageRes;
import com.galdeto.newphotovideo.collagemaker.other.WBRes;
import com.galdeto.newphotovideo.collagemaker.sticker.StickerManager;
import com.galdeto.newphotovideo.collagemaker.sticker.StickersGridAdapter;

/**
 * Eleven category types can be shown: Emoji_one, Emoji_Beard, Googles, Flages, Punjabi, Emoji_TAG,
 * Corsags, Masks, Tie, Turben and Wig.
 */
public class StickerLibChooseView extends FrameLayout
{
    /**
     * The adapter currently attached to stickerGrid; it is replaced on every category switch and
     * is null after resetGrid.
     */
    private StickersGridAdapter stickerAdapter;
    private GridView stickerGrid;
    private ImageView emojiOneButton;
    private ImageView beardButton;
    /**
     * Only some of these buttons get a selected icon when tapped; the others leave the highlight
     * on the more button instead.
     */
    private ImageView googlesButton, flagsButton, punjabiButton,masksButton,tieButton,turbenButton,wigButton;
    private ImageView emojiTagButton,corsagsButton;
    /**
     * The category whose stickers are loaded; every category handler compares against it, so
     * tapping the button of the category already shown does nothing.
     */
    private StickerManager.EStickerType currentType;

    /**
     * May be null; both callbacks check for null before calling it, so taps are ignored until a
     * listener is set.
     */
    private StickerLibChooseView.OnStickerChooseListener chooseListener;

    /**
     * Both constructors run the same init, so a view built in code and one inflated from XML start
     * in the same Emoji_one state.
     */
    public StickerLibChooseView(Context c) {
        super(c);
        init(c);
    }

    public StickerLibChooseView(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        init(c);
    }

    /**
     * Replaces any earlier listener; passing null turns off both the sticker and the close
     * callbacks.
     */
    public void setOnStickerChooseListener(StickerLibChooseView.OnStickerChooseListener chooseListener)
    {
        this.chooseListener = chooseListener;
    }

    /**
     * WrongViewCast is a lint check on the casts of findViewById results below; the suppression
     * only silences that check.
     */
    @SuppressLint({"WrongViewCast"})
    private void init(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The third argument true attaches the inflated layout as a child of this FrameLayout, so
        // the findViewById calls that follow can find its views.
        inflater.inflate(R.layout.sticker_choose_view, this, true);

        // Drawable alpha runs from 0 to 255, so 95 leaves the editor background about 37 percent
        // opaque.
        findViewById(R.id.sticker_chooser_edit).getBackground().setAlpha(95);

        this.emojiOneButton = ((ImageView)findViewById(R.id.emojies_type_one));
        // Emoji_one is the starting category, so its button starts with the selected icon and no
        // reset is needed.
        this.emojiOneButton.setImageResource(R.drawable.emojiicon_selected);

        this.stickerGrid = ((GridView)findViewById(R.id.grid_stickers));
        this.stickerAdapter = new StickersGridAdapter();
        // The adapter must get its context and item size before loadStickers, the same order every
        // category handler uses.
        this.stickerAdapter.setContextAndItemSize(getContext());

        // The StickerManager supplies the sticker list for one category; a new one is built for
        // each category switch rather than reused.
        StickerManager sm = new StickerManager(getContext(), StickerManager.EStickerType.Emoji_one);
        this.currentType = StickerManager.EStickerType.Emoji_one;

        this.stickerAdapter.loadStickers(sm);
        this.stickerGrid.setAdapter(this.stickerAdapter);

        // Confirm only notifies the listener through onClose; this view does not hide or remove
        // itself.
        findViewById(R.id.sticker_chooser_confirm_icon).setOnClickListener(new StickerLibChooseView.ConfirmClickListener());

        // The item listener reads stickerAdapter at tap time, so it always uses whichever adapter
        // the latest category switch installed.
        this.stickerGrid.setOnItemClickListener(new StickerLibChooseView.GridItemClickListener());
        this.emojiOneButton.setOnClickListener(new StickerLibChooseView.EmojiOneClickListener());

        this.beardButton = ((ImageView)findViewById(R.id.emojies_type_beard));
        this.beardButton.setOnClickListener(new StickerLibChooseView.BeardClickListener());

        this.googlesButton = ((ImageView)findViewById(R.id.emojies_type_googles));
        this.googlesButton.setOnClickListener(new StickerLibChooseView.GooglesClickListener());

        this.flagsButton = ((ImageView)findViewById(R.id.emojies_type_flags));
        this.flagsButton.setOnClickListener(new StickerLibChooseView.FlagsClickListener());

        this.punjabiButton = ((ImageView)findViewById(R.id.emojies_type_punjabi));
        this.punjabiButton.setOnClickListener(new StickerLibChooseView.PunjabiClickListener());

        this.emojiTagButton = ((ImageView)findViewById(R.id.emoji_category_more_btn));
        this.emojiTagButton.setOnClickListener(new StickerLibChooseView.EmojiTagClickListener());

        this.corsagsButton = ((ImageView)findViewById(R.id.corsags_type_btn));
        // Corsags, Masks, Tie, Turben and Wig use anonymous listeners, but their steps match the
        // named listener classes below.
        this.corsagsButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Corsags)
                {
                    StickerLibChooseView.this.resetIcons();
                    // Like the other anonymous handlers and Googles, this marks the more button
                    // with side_more_icon rather than giving its own button a selected icon.
                    StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                    // The grid is detached first so it no longer draws from the old adapter while
                    // that adapter's items are cleared.
                    StickerLibChooseView.this.stickerGrid.setAdapter(null);
                    if (StickerLibChooseView.this.stickerAdapter != null) {
                        StickerLibChooseView.this.stickerAdapter.clearItems();
                    }
                    // Dropping the reference lets the old adapter and its stickers be collected
                    // before the new set is loaded.
                    StickerLibChooseView.this.stickerAdapter = null;

                    StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Corsags);
                    // currentType is set before the new adapter is built, so the guard above
                    // already sees this category even if loading fails.
                    StickerLibChooseView.this.currentType = StickerManager.EStickerType.Corsags;
                    StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                    StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                    StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                    StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
                }
            }
        });

        this.masksButton = ((ImageView)findViewById(R.id.masks_type_btn));
        // Same switch sequence as Corsags, for the Masks type.
        this.masksButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Masks)
                {
                    StickerLibChooseView.this.resetIcons();
                    StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                    StickerLibChooseView.this.stickerGrid.setAdapter(null);
                    if (StickerLibChooseView.this.stickerAdapter != null) {
                        StickerLibChooseView.this.stickerAdapter.clearItems();
                    }
                    StickerLibChooseView.this.stickerAdapter = null;

                    StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Masks);
                    StickerLibChooseView.this.currentType = StickerManager.EStickerType.Masks;
                    StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                    StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                    StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                    StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
                }
            }
        });

        this.tieButton = ((ImageView)findViewById(R.id.tie_type_btn));
        // Same switch sequence as Corsags, for the Tie type.
        this.tieButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Tie)
                {
                    StickerLibChooseView.this.resetIcons();
                    StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                    StickerLibChooseView.this.stickerGrid.setAdapter(null);
                    if (StickerLibChooseView.this.stickerAdapter != null) {
                        StickerLibChooseView.this.stickerAdapter.clearItems();
                    }
                    StickerLibChooseView.this.stickerAdapter = null;

                    StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Tie);
                    StickerLibChooseView.this.currentType = StickerManager.EStickerType.Tie;
                    StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                    StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                    StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                    StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
                }
            }
        });

        this.turbenButton = ((ImageView)findViewById(R.id.turben_type_btn));
        // Same switch sequence as Corsags, for the Turben type.
        this.turbenButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Turben)
                {
                    StickerLibChooseView.this.resetIcons();
                    StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                    StickerLibChooseView.this.stickerGrid.setAdapter(null);
                    if (StickerLibChooseView.this.stickerAdapter != null) {
                        StickerLibChooseView.this.stickerAdapter.clearItems();
                    }
                    StickerLibChooseView.this.stickerAdapter = null;

                    StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Turben);
                    StickerLibChooseView.this.currentType = StickerManager.EStickerType.Turben;
                    StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                    StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                    StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                    StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
                }
            }
        });

        this.wigButton = ((ImageView)findViewById(R.id.wig_type_btn));
        // Same switch sequence as Corsags, for the Wig type.
        this.wigButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Wig)
                {
                    StickerLibChooseView.this.resetIcons();
                    StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                    StickerLibChooseView.this.stickerGrid.setAdapter(null);
                    if (StickerLibChooseView.this.stickerAdapter != null) {
                        StickerLibChooseView.this.stickerAdapter.clearItems();
                    }
                    StickerLibChooseView.this.stickerAdapter = null;

                    StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Wig);
                    StickerLibChooseView.this.currentType = StickerManager.EStickerType.Wig;
                    StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                    StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                    StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                    StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
                }
            }
        });
    }

    // Puts the category buttons back to their unselected icons
    private void resetIcons()
    {
        this.emojiOneButton.setImageResource(R.drawable.emojiicon);
        this.beardButton.setImageResource(R.drawable.beard_icon);
        this.flagsButton.setImageResource(R.drawable.flag_icon);
        this.punjabiButton.setImageResource(R.drawable.taj_icon);
        this.emojiTagButton.setImageResource(R.drawable.side_more_icon_h);
    }

    /**
     * Empties the grid and releases the adapter without changing currentType, so afterwards
     * tapping that same category's button does not reload it; another category must be chosen
     * first.
     */
    public void resetGrid()
    {
        this.stickerGrid.setAdapter(null);
        if (this.stickerAdapter != null) {
            this.stickerAdapter.clearItems();
        }
        this.stickerAdapter = null;
    }

    /**
     * Callback for this view; onStickerChosen runs on a grid tap and onClose runs on a confirm
     * icon tap.
     */
    public static abstract interface OnStickerChooseListener
    {
        /**
         * Receives the tapped grid item, which the grid listener has already cast to WBImageRes.
         */
        public abstract void onStickerChosen(WBRes res);

        public abstract void onClose();
    }

    /**
     * Handles the confirm icon tap that was attached in init.
     */
    class ConfirmClickListener
            implements OnClickListener
    {
        ConfirmClickListener() {}

        public void onClick(View v)
        {
            if (StickerLibChooseView.this.chooseListener != null) {
                StickerLibChooseView.this.chooseListener.onClose();
            }
        }
    }

    /**
     * Loads the Emoji_TAG category; the more button gets side_more_icon as its highlight after
     * resetIcons.
     */
    class EmojiTagClickListener
            implements OnClickListener
    {
        EmojiTagClickListener() {}

        public void onClick(View v)
        {
            // Guard against reloading the category already shown; a repeat tap leaves the grid and
            // its scroll position as they are.
            if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Emoji_TAG)
            {
                StickerLibChooseView.this.resetIcons();
                StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                StickerLibChooseView.this.stickerGrid.setAdapter(null);
                if (StickerLibChooseView.this.stickerAdapter != null) {
                    StickerLibChooseView.this.stickerAdapter.clearItems();
                }
                StickerLibChooseView.this.stickerAdapter = null;

                StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Emoji_TAG);
                StickerLibChooseView.this.currentType = StickerManager.EStickerType.Emoji_TAG;
                StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
            }
        }
    }

    /**
     * Loads the Punjabi category and gives the Punjabi button its selected taj icon.
     */
    class PunjabiClickListener
            implements OnClickListener
    {
        PunjabiClickListener() {}

        public void onClick(View v)
        {
            if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Punjabi)
            {
                StickerLibChooseView.this.resetIcons();
                // Set after resetIcons, which would otherwise undo it.
                StickerLibChooseView.this.punjabiButton.setImageResource(R.drawable.taj_icon_selected);

                StickerLibChooseView.this.stickerGrid.setAdapter(null);
                if (StickerLibChooseView.this.stickerAdapter != null) {
                    StickerLibChooseView.this.stickerAdapter.clearItems();
                }
                StickerLibChooseView.this.stickerAdapter = null;

                StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Punjabi);
                StickerLibChooseView.this.currentType = StickerManager.EStickerType.Punjabi;
                StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
            }
        }
    }

    /**
     * Loads the Flages category and gives the flags button its selected icon.
     */
    class FlagsClickListener
            implements OnClickListener
    {
        FlagsClickListener() {}

        public void onClick(View v)
        {
            if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Flages)
            {
                StickerLibChooseView.this.resetIcons();
                StickerLibChooseView.this.flagsButton.setImageResource(R.drawable.flag_icon_selected);

                StickerLibChooseView.this.stickerGrid.setAdapter(null);
                if (StickerLibChooseView.this.stickerAdapter != null) {
                    StickerLibChooseView.this.stickerAdapter.clearItems();
                }
                StickerLibChooseView.this.stickerAdapter = null;

                StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Flages);
                StickerLibChooseView.this.currentType = StickerManager.EStickerType.Flages;
                StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
            }
        }
    }

    /**
     * Loads the Emoji_Beard category and gives the beard button its selected icon.
     */
    class BeardClickListener
            implements OnClickListener
    {
        BeardClickListener() {}

        public void onClick(View v)
        {
            if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Emoji_Beard)
            {
                StickerLibChooseView.this.resetIcons();
                StickerLibChooseView.this.beardButton.setImageResource(R.drawable.beard_icon_selected);

                StickerLibChooseView.this.stickerGrid.setAdapter(null);
                if (StickerLibChooseView.this.stickerAdapter != null) {
                    StickerLibChooseView.this.stickerAdapter.clearItems();
                }
                StickerLibChooseView.this.stickerAdapter = null;

                StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Emoji_Beard);
                StickerLibChooseView.this.currentType = StickerManager.EStickerType.Emoji_Beard;
                StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
            }
        }
    }

    /**
     * Reloads the starting Emoji_one category after another one was shown, restoring its selected
     * icon.
     */
    class EmojiOneClickListener
            implements OnClickListener
    {
        EmojiOneClickListener() {}

        public void onClick(View v)
        {
            if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Emoji_one)
            {
                StickerLibChooseView.this.resetIcons();
                StickerLibChooseView.this.emojiOneButton.setImageResource(R.drawable.emojiicon_selected);

                StickerLibChooseView.this.stickerGrid.setAdapter(null);
                if (StickerLibChooseView.this.stickerAdapter != null) {
                    StickerLibChooseView.this.stickerAdapter.clearItems();
                }
                StickerLibChooseView.this.stickerAdapter = null;

                StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Emoji_one);
                StickerLibChooseView.this.currentType = StickerManager.EStickerType.Emoji_one;
                StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
            }
        }
    }

    /**
     * Loads the Googles category; the more button gets side_more_icon as its highlight, since the
     * googles button has no selected icon set here.
     */
    class GooglesClickListener
            implements OnClickListener
    {
        GooglesClickListener() {}

        public void onClick(View v)
        {
            if (StickerLibChooseView.this.currentType != StickerManager.EStickerType.Googles)
            {
                StickerLibChooseView.this.resetIcons();
                StickerLibChooseView.this.emojiTagButton.setImageResource(R.drawable.side_more_icon);

                StickerLibChooseView.this.stickerGrid.setAdapter(null);
                if (StickerLibChooseView.this.stickerAdapter != null) {
                    StickerLibChooseView.this.stickerAdapter.clearItems();
                }
                StickerLibChooseView.this.stickerAdapter = null;

                StickerManager sm = new StickerManager(StickerLibChooseView.this.getContext(), StickerManager.EStickerType.Googles);
                StickerLibChooseView.this.currentType = StickerManager.EStickerType.Googles;
                StickerLibChooseView.this.stickerAdapter = new StickersGridAdapter();
                StickerLibChooseView.this.stickerAdapter.setContextAndItemSize(StickerLibChooseView.this.getContext());
                StickerLibChooseView.this.stickerAdapter.loadStickers(sm);
                StickerLibChooseView.this.stickerGrid.setAdapter(StickerLibChooseView.this.stickerAdapter);
            }
        }
    }

    /**
     * Turns a grid cell tap into an onStickerChosen call for the sticker in that cell.
     */
    class GridItemClickListener
            implements AdapterView.OnItemClickListener
    {
        GridItemClickListener() {}

        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // position indexes the adapter the grid currently shows, and the cast throws
            // ClassCastException if an item is not a WBImageRes.
            WBImageRes chosenEmoticon = (WBImageRes)StickerLibChooseView.this.stickerAdapter.getItem(position);
            // The cast is done before this check, so a wrong item type still fails even when no
            // listener is set.
            if (StickerLibChooseView.this.chooseListener != null) {
                StickerLibChooseView.this.chooseListener.onStickerChosen(chosenEmoticon);
            }
        }
    }
}
