/*
 * Shows audio tracks as rows of titles and reports a tap on a row to a single registered callback.
 * onCreateViewHolder loads the font before building each AudioViewHolder, whose constructor
 * applies it to the title. Binding sets the title and attaches a click listener that passes true,
 * the track and its position to the callback. setCallback must be called before any row is tapped.
 */
package com.galdeto.newphotovideo.musiclens.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeto.newphotovideo.musiclens.R;
import com.galdeto.newphotovideo.musiclens.interfaces.SingleCallback;
import com.galdeto.newphotovideo.musiclens.model.AudioInfo;

import java.util.ArrayList;

public class MyLibraryAdapter extends RecyclerView.Adapter {
    private ArrayList<AudioInfo> audioList;
    private Context context;
    private Typeface font;
    private SingleCallback<Boolean, AudioInfo, Integer> callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAudioViewHolder((AudioViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAudioViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list reference, so the item count and bound rows follow that list.
     */
    MyLibraryAdapter(Context context, ArrayList<AudioInfo> audioList) {
        this.context = context;
        this.audioList = audioList;
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;

        AudioViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.container);
            titleView = (TextView) itemView.findViewById(R.id.title);

            this.titleView.setTypeface(font);
        }
    }

    public AudioViewHolder createAudioViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, null);
        // The font must be assigned before the holder is built, because the AudioViewHolder
        // constructor reads this field.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.otf");
        return new AudioViewHolder(view);
    }

    /**
     * The position is captured when the row is bound, so a click reports the track that was at
     * that index at bind time.
     */
    public void bindAudioViewHolder(AudioViewHolder holder, final int position) {
        holder.titleView.setText(audioList.get(position).getTitle());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                callback.onResult(true, audioList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    /**
     * Takes a raw SingleCallback and stores it as the typed field; without a call here, the click
     * handler has no callback to invoke.
     */
    void setCallback(SingleCallback callback) {
        this.callback = callback;
    }
}
