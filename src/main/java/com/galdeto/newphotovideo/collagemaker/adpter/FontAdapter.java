/*
 * Presents the font list two per row and applies a tapped font to a text view. The constructor
 * loads one Typeface per FontManager resource; row i shows fonts 2i and 2i+1, each drawn as the
 * string from AppPackages.getAppName in that typeface. A tap reads the font index from the tapped
 * TextView's tag, applies the matching entry of InstaTextView.getTfList() to textView, records it
 * in the text drawer and marks it selected, which redraws the rows. setTextView must be called
 * before any tap.
 */
package com.galdeto.newphotovideo.collagemaker.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeto.newphotovideo.collagemaker.other.AppPackages;
import com.galdeto.newphotovideo.collagemaker.utils.FontManager;
import com.galdeto.newphotovideo.collagemaker.view.InstaTextView;
import com.galdeto.newphotovideo.collagemaker.view.TextFixedView;

import java.util.LinkedList;
import java.util.List;

public class FontAdapter extends BaseAdapter {

    /**
     * This is a font index, not a row index; the default 0 highlights the first font.
     */
    private int selectedIndex = 0;
    private Context context;
    private List<Typeface> typefaces;
    private String appPackage;
    private TextFixedView textView;

    public FontAdapter(Context context) {
        this.context = context;
        this.appPackage = AppPackages.getAppName(context.getPackageName());

        List<Typeface> lst = new LinkedList<Typeface>();
        FontManager fontManager = new FontManager();
        int count = fontManager.getCount();
        for (int i = 0; i < count; i++) {
            lst.add(fontManager.getRes(i).getTypeface(context));
        }

        this.typefaces = lst;

    }


    public int getCount() {
        // The count is the number of fonts halved and rounded up. For example, 7 fonts give 4
        // rows, the last with an empty right cell.
        if (typefaces.size() % 2 == 0) {
            return typefaces.size() / 2;
        } else {
            return typefaces.size() / 2 + 1;
        }

    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        LinearLayout layout;
        TextView txtLeft;
        TextView txtRight;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflater.inflate(2131427546, null);
            txtLeft = (TextView) layout.findViewById(2131231138);
            txtRight = (TextView) layout.findViewById(2131231139);

            Holder holder = new Holder();
            holder.leftView = txtLeft;
            holder.rightView = txtRight;
            layout.setTag(holder);
        } else {
            layout = (LinearLayout) view;
            Holder holder = (Holder) layout.getTag();
            txtLeft = holder.leftView;
            txtRight = holder.rightView;
        }

        // For every row below getCount this holds, so the left cell is always filled.
        if (typefaces.size() > (i * 2)) {
            txtLeft.setText(appPackage);
            txtLeft.setTypeface(typefaces.get(i * 2));
            txtLeft.setTag(i * 2);
            txtLeft.setOnClickListener(new BtnFontClickListener());
        }

        if (typefaces.size() > (i * 2) + 1) {
            txtRight.setText(appPackage);
            txtRight.setTypeface(typefaces.get((i * 2) + 1));
            txtRight.setTag((i * 2) + 1);
            txtRight.setOnClickListener(new BtnFontClickListener());
        } else {
            txtRight.setText("");
            txtRight.setTag(null);
            txtRight.setOnClickListener(null);
        }

        // The cell whose index equals selectedIndex gets the first color resource and every other
        // cell gets the second.
        if (selectedIndex == (i * 2)) {
            txtLeft.setTextColor(context.getResources().getColor(2131034425));
            txtRight.setTextColor(context.getResources().getColor(2131034424));
        } else if (selectedIndex == (i * 2) + 1) {
            txtLeft.setTextColor(context.getResources().getColor(2131034424));
            txtRight.setTextColor(context.getResources().getColor(2131034425));
        } else {
            txtLeft.setTextColor(context.getResources().getColor(2131034424));
            txtRight.setTextColor(context.getResources().getColor(2131034424));
        }

        return layout;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();

    }

    public void setTextView(TextFixedView textView) {
        this.textView = textView;
    }

    private class BtnFontClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only cells with a set tag keep this listener, so unboxing the tag always sees an
            // Integer.
            int index = (Integer) view.getTag();
            // The index comes from positions in typefaces but is looked up in
            // InstaTextView.getTfList().
            textView.setTextTypeface((Typeface) InstaTextView.getTfList().get(index));
            textView.getTextDrawer().setTypefaceIndex(index);
            // This also calls notifyDataSetChanged, which recolors the rows.
            setSelectedIndex(index);

        }
    }

    private static class Holder {
        public TextView leftView;
        public TextView rightView;


    }

}
