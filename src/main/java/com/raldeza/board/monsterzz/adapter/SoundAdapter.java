/*
 * Shows each element of a Sound array as one button in a RecyclerView list, labelled with the
 * sound's title. The holder gets its button from the inflated item layout. Each bind sets new
 * click and long-click handlers that pass the Sound at that position to the listener given through
 * setListener.
 */
package com.raldeza.board.monsterzz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.board.monsterzz.R;
import com.raldeza.board.monsterzz.model.Sound;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundHolder> {

    /**
     * This must be set through setListener before the user taps a button, because both handlers
     * call it without a null check.
     */
    private SoundActionListener listener;
    private Sound[] sounds;

    public SoundAdapter(Sound[] sounds) {
        this.sounds = sounds;
    }

    @Override
    public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to itself.
        return new SoundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SoundHolder holder, int position) {

        // Positions run from 0 to sounds.length - 1, since getItemCount reports the array length.
        Sound sound = sounds[position];
        holder.button.setText(sound.getTitle());
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSoundClick(sound);
            }
        });

        holder.button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onSoundLongClick(sound);
                // Returning false leaves the long press unconsumed, so the view's other handling
                // of that touch can still run.
                return false;
            }
        });

    }

    public void setListener(SoundActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sounds.length;
    }

    public class SoundHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sound_list_item)
        Button button;

        public SoundHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface SoundActionListener {
        void onSoundClick(Sound sound);

        void onSoundLongClick(Sound sound);
    }
}
