package com.sy.shenyue.widget.video;

/**
 * UI显示状态
 */
public enum VideoShowState {
	NO_VIDEO(1), // 无视频状态
	VIDEO_INIT_LOADING(2), // 初始化加载过程中状态
	VIDEO_PLAY_LOADING(3), // 播放加载中状态
	VIDEO_PLAYING(4), // 播放过程中状态
	VIDEO_PAUSE(5); // 暂停状态

	/**
	 * Numbers the states 1 to 5 in declaration order.
	 */
	private int value;

	private VideoShowState(int value) {
		this.value = value;
	}
}
