/*
 * Looks up the holder's button in an item view by the sound_list_item id and assigns it to the
 * holder's field, then clears that field and the stored holder when unbound.
 */
package com.raldeza.board.monsterzz.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeza.board.monsterzz.R;

public class SoundAdapter$SoundHolder_ViewBinding implements Unbinder {
    private SoundAdapter.SoundHolder holder;

    public SoundAdapter$SoundHolder_ViewBinding(SoundAdapter.SoundHolder holder, View view) {
        this.holder = holder;
        holder.button = Utils.findRequiredViewAsType(view, R.id.sound_list_item, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
        // The null check makes any later unbind call do nothing.
        if (holder != null) {
            holder.button = null;
            holder = null;
        }
    }
}
