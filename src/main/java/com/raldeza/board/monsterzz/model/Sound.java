/*
 * Holds one sound's title and sound string, which Gson fills from the JSON keys "title" and
 * "sound". Both values can only be read, through the getters.
 */
package com.raldeza.board.monsterzz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sound {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("sound")
    @Expose
    private String sound;

    public String getTitle() {
        return title;
    }

    public String getSound() {
        return sound;
    }
}
