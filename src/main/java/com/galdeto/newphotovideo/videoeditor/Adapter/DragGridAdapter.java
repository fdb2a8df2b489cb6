/*
 * Feeds a grid of photo paths that the user can reorder, edit or remove. Each cell shows a
 * thumbnail, a 1-based number, an edit button routed to the activity and a remove button that
 * moves the path into the activity's extraPaths list. moveItem reorders the list in place and
 * records the target index, so the next rebuild hides that cell while dragging is set and hidden
 * is false. The list given to the constructor is the one the ArrayAdapter wraps, so changes
 * through items are the adapter's data.
 */
package com.galdeto.newphotovideo.videoeditor.Adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeto.newphotovideo.videoeditor.Activity.ListPhotoDragDropActivity;
import com.galdeto.newphotovideo.videoeditor.Other.MyApplication;
import com.galdeto.newphotovideo.videoeditor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressLint({"ViewHolder", "ClickableViewAccessibility", "InflateParams"})
public class DragGridAdapter extends ArrayAdapter<String> {

    // When true, the drag target cell stays visible during rebuilds.
    private boolean hidden = false;
    ListPhotoDragDropActivity activity;
    List<String> items;
    DragGridAdapter self = this;
    // Set by moveItem and not cleared anywhere in this class, so after the first move the target
    // cell hides on each rebuild unless hidden is true.
    private boolean dragging = false;
    // Index the moved item landed at; meaningful only after moveItem.
    private int targetPosition;
    // Touch-down coordinates, written by DragTouchListener on press and read on move to measure
    // travel.
    int downX;
    int downY;
    int rows;
    int columns;


    public DragGridAdapter(ListPhotoDragDropActivity activity,
                           List<String> itemList,
                           int rows,
                           int columns) {
        super(activity, 0, itemList);
        this.activity = activity;
        this.items = itemList;
        this.columns = rows;
        this.rows = columns;
    }

    // Highlights the item while pressed; resets on release or once the finger moved more than 20px.
    class DragTouchListener implements View.OnTouchListener {
        DragGridAdapter adapter = DragGridAdapter.this;

        DragTouchListener(DragGridAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Action values follow MotionEvent: 0 press, 1 release, 2 move. Returning false leaves the
         * event unconsumed, so other handlers on the view still receive it.
         */
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (event.getAction() == 0) {
                this.adapter.downX = x;
                this.adapter.downY = y;
                v.setBackgroundResource(2131166035);
            } else if (event.getAction() == 1) {
                v.setBackgroundResource(2131165954);
            } else if (event.getAction() == 2) {
                // Example: down at (100,100) and a move to (125,105) gives xDelta 25, above 20, so
                // the highlight clears.
                int xDelta = Math.abs(x - this.adapter.downX);
                int yDelta = Math.abs(y - this.adapter.downY);
                if (xDelta > 20 || yDelta > 20) {
                    v.setBackgroundResource(2131165954);
                }
            }
            return false;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A new view is inflated on every call and convertView is ignored, so the tag and
        // listeners always belong to this position.
        View view = LayoutInflater.from(activity).inflate(2131427469, null);

        view.setTag(position);
        String path = this.items.get(position);
        ImageView imageView = view.findViewById(2131231453);
        imageView.setOnTouchListener(new DragTouchListener(this));

        TextView textView = view.findViewById(2131231454);
        // Numbers start at 1, so position 0 reads "1".
        textView.setText(position + 1 + "");

        ImageView editimage = view.findViewById(2131231452);
        editimage.setOnClickListener(new View.OnClickListener() {
            DragGridAdapter adapter = DragGridAdapter.this;

            public void onClick(View v) {
                this.adapter.activity.editImage(position);
            }
        });

        ImageView crossimage = view.findViewById(2131231451);
        crossimage.setOnClickListener(new View.OnClickListener() {
            DragGridAdapter adapter = DragGridAdapter.this;

            public void onClick(View v) {
                // The path goes into extraPaths before it leaves the list; notifyDataSetChanged
                // then rebuilds every cell and renumbers the rest.
                ListPhotoDragDropActivity.extraPaths.add(adapter.items.get(position));
                Log.e("del", adapter.items.get(position));
                adapter.items.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        // The thumbnail is decoded straight from the file at half of Utils.videoCount on each
        // side, bypassing Picasso's memory cache.
        Picasso.with(activity).load("file://" + path).skipMemoryCache().error(2131165465).
                placeholder(2131165465).resize(Utils.videoCount / 2, Utils.videoCount / 2).
                into(imageView);
        if (this.dragging && position == this.targetPosition && !this.hidden) {
            view.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    // Moves the item at newPosition so it ends at targetPosition. Forward: [A,B,C,D] with
    // moveItem(0,2) adds A at 3 giving [A,B,C,A,D], then removes index 0 giving [B,C,A,D].
    // Backward: the insert pushes the original one slot right, hence removing newPosition+1;
    // moveItem(3,1) gives [A,D,B,C,D], then [A,D,B,C].
    public void moveItem(int newPosition, int targetPosition) {
        MyApplication.initialized = true;
        this.targetPosition = targetPosition;
        String movedItem = this.items.get(newPosition);
        if (newPosition < targetPosition) {
            this.items.add(targetPosition + 1, movedItem);
            this.items.remove(newPosition);
        } else {
            this.items.add(targetPosition, movedItem);
            this.items.remove(newPosition + 1);
        }
        this.dragging = true;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves.
        return (long) position;
    }

}
