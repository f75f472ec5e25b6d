/*
 * Full-screen, cancelable dialog that shows an example image sized from the screen width, with a
 * top area that closes it on tap. The ImageView is sized once in the constructor and exposed for
 * callers to fill.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.MyUtils;

public class PreciousExampleDialog extends Dialog{

	private Window window = null;
	private Context context;

	private ImageView imageView;
	
	public PreciousExampleDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		setContentView(R.layout.dialog_precious_example);
		
		window = getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);

		imageView = (ImageView) findViewById(R.id.img);
		// Height is 1.16 times the screen width, truncated to int: a 1080-pixel-wide screen gives
		// 1252 (from 1252.8).
		imageView.getLayoutParams().height = (int) (MyUtils.getScreenWidth() *1.16);
		imageView.getLayoutParams().width = MyUtils.getScreenWidth();
		findViewById(R.id.rlTop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * Only replaces the field; the layout's own image view and its size stay as they are.
	 */
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
}
