package com.tortator.song.ringtone.englishringtone;

/**
 * One row of the ringtone list: its title, whether it is playing, its position in the parallel
 * ringtone lists, its formatted duration and its colour.
 */
public class MenuModel {

    private String title;
    private boolean isPlaying;
    private int ringtonePosition;
    private String duration;
    private int color;

    public MenuModel(String title, boolean isPlaying, int ringtonePosition, String duration, int color) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.ringtonePosition = ringtonePosition;
        this.duration = duration;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public boolean getisPlaying() {
        return isPlaying;
    }

    public void setisPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getRingtonePosition() {
        return ringtonePosition;
    }

    public String getDuration() {
        return duration;
    }

    public int getColor() {
        return color;
    }
}
