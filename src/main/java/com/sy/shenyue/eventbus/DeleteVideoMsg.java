/*
 * Event that carries the id of a video.
 */
package com.sy.shenyue.eventbus;

public class DeleteVideoMsg {
    private int videoId;

    public DeleteVideoMsg(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }
}
