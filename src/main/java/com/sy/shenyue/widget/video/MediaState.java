package com.sy.shenyue.widget.video;

/**
 * 播放状态
 */

public enum MediaState {
    PREPARE(1),//正在准备
    COMPLETE(2),//已完成
    PLAY(3),//正在播放
    PAUSE(4),//暂停
    RESET(5),//重置
    CREATE(6),//创建播放器
    ERROR(7);//播放错误
    /**
     * Each state carries an explicit code from 1 to 7, separate from ordinal(), which starts at 0.
     */
    private int code;

    MediaState(int code) {
        this.code = code;
    }

    int getCode() {
        return code;
    }
}
