/*
 * Callback that receives the combined two-level text and both wheel positions.
 */
package com.sy.shenyue.widget.wheel;

public interface SelectSecondLevelDataListener {

	void onSelected(String text, int oneIndex, int twoIndex);

}
