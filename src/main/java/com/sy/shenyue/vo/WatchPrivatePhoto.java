/*
 * Response that holds a single boolean flag, false by default, which is read by
 * isWatchPrivatePhoto and written by setWatchPrivatePhoto.
 */
package com.sy.shenyue.vo;

public class WatchPrivatePhoto extends BaseResponse<WatchPrivatePhoto> {

	public boolean isWatchPrivatePhoto() {
		return isWatchPrivatePhoto;
	}

	public void setWatchPrivatePhoto(boolean watchPrivatePhoto) {
		isWatchPrivatePhoto = watchPrivatePhoto;
	}

	boolean isWatchPrivatePhoto;
}
