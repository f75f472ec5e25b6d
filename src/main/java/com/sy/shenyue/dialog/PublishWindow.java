/*
 * Full-screen popup menu with four rows and a close button, shown as an animated overlay while the
 * button that opened it is hidden. The constructor inflates the layout, wires every row, the
 * background area and the close button to onClick, then runs the entry animation, which reveals
 * the rows one after another. Every tap goes through onClick, which notifies the listener for a
 * row and then runs the exit animation. The popup itself is dismissed only after a 600 ms delay,
 * when the trigger button is shown again. All timing uses one Handler bound to the thread that
 * created the window.
 */
package com.sy.shenyue.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sy.shenyue.R;

public class PublishWindow extends PopupWindow implements View.OnClickListener {
	/**
	 * Optional; with none set, row taps still close the window.
	 */
	private onBtnClickListener listener;
	/**
	 * Hidden while the window is up and made visible again only when the delayed dismiss runs.
	 */
	private ImageView triggerButton;
	private ImageView closeButton;
	private View contentView;
	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	Animation scaleOutAnim;

	private RelativeLayout mainArea;
	private LinearLayout menuLayout1;
	private LinearLayout menuLayout2;
	private LinearLayout menuLayout3;
	private LinearLayout menuLayout4;

	private ImageView articleButton;
	private ImageView photoButton;
	private ImageView newsButton;
	private ImageView extraButton;

	/**
	 * Row n maps to onItemNClick in onClick, whatever order the methods are declared in.
	 */
	public interface onBtnClickListener {
		void onItem1Click();

		void onItem3Click();

		void onItem2Click();

		void onItem4Click();
	}

	public PublishWindow(Context context, ImageView triggerButton) {
		this.triggerButton = triggerButton;
		this.context = context;
		// init, and with it the entry animation and its delayed steps, runs inside the
		// constructor, before the caller gets a chance to show the popup.
		this.init();
	}

	private void init() {
		this.inflater = LayoutInflater.from(this.context);
		contentView = inflater.inflate(R.layout.pull_publish_window, null);
		setContentView(contentView);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		handler = new Handler();
		closeButton = (ImageView) contentView.findViewById(R.id.btnClose);
		menuLayout1 = (LinearLayout) contentView.findViewById(R.id.ln_1_1);
		menuLayout2 = (LinearLayout) contentView.findViewById(R.id.ln_1_2);
		menuLayout3 = (LinearLayout) contentView.findViewById(R.id.ln_1_3);
		menuLayout4 = (LinearLayout) contentView.findViewById(R.id.ln_1_4);
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		menuLayout4.setOnClickListener(this);
		articleButton = (ImageView) contentView.findViewById(R.id.btn_article);
		photoButton = (ImageView) contentView.findViewById(R.id.btn_photo);
		newsButton = (ImageView) contentView.findViewById(R.id.btn_news);
		mainArea = (RelativeLayout) contentView.findViewById(R.id.rl_mainarea);
		mainArea.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		scaleOutAnim = AnimationUtils.loadAnimation(context, R.anim.pull_pop_btn_scale_out);
		this.showEntryAnimation();
	}

	private void showEntryAnimation() {
		// Rows start invisible so each one appears only when its delayed step runs.
		menuLayout1.setVisibility(View.INVISIBLE);
		menuLayout2.setVisibility(View.INVISIBLE);
		menuLayout3.setVisibility(View.INVISIBLE);
		menuLayout4.setVisibility(View.INVISIBLE);
		triggerButton.setVisibility(View.INVISIBLE);
		mainArea.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_fade_in));

		closeButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_rotate_right));
		// Rows are revealed 100 ms apart, row 1 at 100 ms through row 4 at 400 ms, each sliding up
		// as it becomes visible.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout1.setVisibility(View.VISIBLE);
				menuLayout1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_up));
			}
		}, 100);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout2.setVisibility(View.VISIBLE);
				menuLayout2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_up));
			}
		}, 200);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout3.setVisibility(View.VISIBLE);
				menuLayout3.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_up));
			}
		}, 300);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout4.setVisibility(View.VISIBLE);
				menuLayout4.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_up));
			}
		}, 400);
	}

	private void dismissWithAnimation() {
		closeButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_rotate_left));
		mainArea.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_fade_out));
		// The popup is dismissed at 600 ms, after the last row has started sliding down at 350 ms,
		// which gives the exit animations time to play.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dismiss();
				triggerButton.setVisibility(View.VISIBLE);
			}
		}, 600);

		// Rows leave in reverse order, 50 ms apart: row 4 at 200 ms, row 3 at 250, row 2 at 300
		// and row 1 at 350. Each row is marked INVISIBLE in the same step that starts its
		// slide-down.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout1.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_down));
				menuLayout1.setVisibility(View.INVISIBLE);
			}
		}, 350);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_down));
				menuLayout2.setVisibility(View.INVISIBLE);
			}
		}, 300);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout3.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_down));
				menuLayout3.setVisibility(View.INVISIBLE);
			}
		}, 250);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				menuLayout4.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pull_pop_anim_translate_down));
				menuLayout4.setVisibility(View.INVISIBLE);
			}
		}, 200);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ln_1_1:
				// The listener is notified before the exit animation starts, so its reaction runs
				// while the menu is still on screen.
				if (null != listener) {
					listener.onItem1Click();
				}
				dismissWithAnimation();
				break;
			case R.id.ln_1_2:
				if (null != listener) {
					listener.onItem2Click();
				}
				dismissWithAnimation();
				break;
			case R.id.ln_1_3:
				if (null != listener) {
					listener.onItem3Click();
				}
				dismissWithAnimation();
				break;
			case R.id.ln_1_4:
				if (null != listener) {
					listener.onItem4Click();
				}
				dismissWithAnimation();
				break;
			// Tapping the main area outside the menu rows closes the window like the close button.
			case R.id.rl_mainarea:
			case R.id.btnClose:
				dismissWithAnimation();
				break;
		}
	}

	public onBtnClickListener getListener() {
		return listener;
	}

	/**
	 * The listener is read at click time, so it can be set any time before the first tap.
	 */
	public void setListener(onBtnClickListener listener) {
		this.listener = listener;
	}
}
