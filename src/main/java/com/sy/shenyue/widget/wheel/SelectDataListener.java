/*
 * Callback that receives a chosen item's text and its position.
 */
package com.sy.shenyue.widget.wheel;

public interface SelectDataListener {
	
	void onSelected(String text, int index);
	
}
