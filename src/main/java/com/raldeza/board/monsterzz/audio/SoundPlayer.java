/*
 * Plays and shares sounds stored as raw resources, named by Sound.getSound(). play starts a new
 * MediaPlayer on each call and tracks it in players until it completes or stopAll removes it, so
 * several sounds can overlap. share copies the resource to a file on external storage and hands
 * its URI to a chooser. readStreamToString is used separately to load text resources.
 */
package com.raldeza.board.monsterzz.audio;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import com.raldeza.board.monsterzz.R;
import com.raldeza.board.monsterzz.model.Sound;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundPlayer {
    /**
     * Players started by play and not yet removed by completion or stopAll.
     */
    List<MediaPlayer> players;

    public SoundPlayer() {
        players = new ArrayList<>();
    }

    /**
     * Returns the path of the copy, or null if opening or copying fails. The file name is the
     * prefix resource plus a random number from 1 to 10000, so a randomNum of 42 gives the prefix
     * followed by "42.mp3".
     */
    private String copyRawToExternal(Context context, String soundResName) {
        Random r = new Random();
        int randomNum = r.nextInt(10000) + 1;

        String externalPath = context.getResources().getString(R.string.external_path_prefix) + randomNum + ".mp3";
        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + externalPath;

        try {
            FileOutputStream oFile = null;
            // The resource is looked up by name at run time, so the name from Sound must match a
            // file in res/raw.
            int rawId = context.getResources().getIdentifier("raw/" + soundResName, null, context.getPackageName());
            InputStream is = context.getResources().openRawResource(rawId);

            byte[] buff = new byte[1024];
            int read;
            try {
                oFile = new FileOutputStream(path);
                // Copies in 1024-byte chunks until read reports no more data.
                while ((read = is.read(buff)) > 0) {
                    oFile.write(buff, 0, read);
                }
            } finally {
                is.close();
                if (oFile != null) oFile.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Reached only when the copy succeeded. On an error it is printed and null is returned.
        return path;
    }

    /**
     * Sizes the buffer from available() and reads into it once, then decodes with the platform
     * default charset; an IOException gives null.
     */
    public String readStreamToString(InputStream stream) {
        try {
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer, 0, buffer.length);
            return new String(buffer);
        } catch (IOException ex) {
            return null;
        }
    }

    public void stopAll() {
        // Walks backward so removing index i doesn't shift the entries still to be visited.
        for (int i = players.size() - 1; i >= 0; i--) {
            if (players.get(i).isPlaying()) {
                players.get(i).stop();
                players.get(i).release();
            }

            players.remove(i);
        }
    }

    public void share(Context context, Sound sound) {
        try {
            String path = copyRawToExternal(context, sound.getSound());
            // A failed copy ends the share without showing anything.
            if (path == null) return;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            shareIntent.setType("audio/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_sound)));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void play(Context context, Sound sound) {
        try {
            MediaPlayer mp = MediaPlayer.create(context, Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound.getSound()));

            mp.start();
            players.add(mp);

            // The listener is set after start; on completion the player is released and dropped
            // from players, so stopAll no longer sees it.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    players.remove(mp);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
