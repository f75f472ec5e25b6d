/*
 * Builds and shows a gift-purchase dialog: the caller sets a listener and then calls showGift,
 * which inflates the layout, fills in the gift's name and price, and wires the plus, minus,
 * quantity and send controls. The quantity field is the shared state, since each change to it
 * recomputes the total in goldMoney as quantity times unit price, and the send handler reads both
 * values back from these views. Send checks the total against the balance and, in delete mode,
 * checks that the quantity divides evenly among the people. It then passes message, quantity,
 * total, picture name and id to the listener and dismisses. After showing, the dialog plays a
 * frame animation chosen by gift id, or otherwise loads the gift picture.
 */
package com.sy.shenyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.LogUtil;
import com.sy.shenyue.utils.MyUtils;
import com.sy.shenyue.utils.SilkyAnimation;
import com.sy.shenyue.utils.ToastUtil;
import com.sy.shenyue.vo.GiftVo;

/**
 * The view fields are assigned inside showGift, so they are null until it has run.
 */
public class BuyGiftDialog extends Dialog {
    ImageView giftIcon;
    TextView goldMoney;
    public TextView description;
    EditText messageInput, numInput;
    /**
     * count and price hold the last quantity and unit price used for a total, and every handler
     * recomputes both before using them.
     */
    double count, price;
    SurfaceView giftAnim;
    private Context context;
    private SilkyAnimation animation;
    OnClickListener listener;

    public BuyGiftDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * balance is the coin amount the total is compared against. isDelete presets the quantity to
     * peopleNum and takes precedence over isPending, which only changes the notice text. A new
     * layout is inflated on every call.
     */
    public void showGift(final GiftVo gift, final double balance, final boolean isDelete, final int peopleNum, final boolean isPending) {
        View view = LayoutInflater.from(context).inflate(R.layout.buy_gift_dialog_layout, null);
        giftIcon = (ImageView) view.findViewById(R.id.ivGiftIcon);
        //下面是动画
        giftAnim = (SurfaceView) view.findViewById(R.id.svGiftAnim);
        // Builds a frame animator on the SurfaceView with a cache count of 5 and a frame interval
        // of 100; playAnimation later starts it by asset name.
        animation = new SilkyAnimation.Builder(giftAnim)
                .setCacheCount(5)
                .setFrameInterval(100)
                .setScaleType(3)
                .build();
        ImageView jiaIcon = (ImageView) view.findViewById(R.id.ivJia);
        ImageView jianIcon = (ImageView) view.findViewById(R.id.ivJian);
        TextView tvGiftName = (TextView) view.findViewById(R.id.tvGiftName);
        goldMoney = (TextView) view.findViewById(R.id.tvGoldMoney);
        description = (TextView) view.findViewById(R.id.tvDescription);
        numInput = (EditText) view.findViewById(R.id.etNum);
        messageInput = (EditText) view.findViewById(R.id.etMessage);
        Button btnSend = (Button) view.findViewById(R.id.btnSend);
        tvGiftName.setText(gift.getName());
        goldMoney.setText(gift.getPrice());
        if (isDelete) {
            numInput.setText(String.valueOf(peopleNum));
            // In delete mode the starting total is unit price times people: a price of "10" with 3
            // people shows 30.0. The text watcher is attached further down, so the setText above
            // does not trigger it.
            goldMoney.setText(String.valueOf(Double.valueOf(gift.getPrice()) * peopleNum));
            description.setText("删除邀约时，未成功邀约的礼物将退还至您的金币账户");
        } else if (isPending) {
            description.setText("如对方7天内未同意您的应邀，礼物将退还至您的金币账户");
        } else {
            description.setText("对方未回复签收，礼物将在7日内退回至金币账户");
        }
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity is rejected first, because the Integer.valueOf calls further
                // on cannot parse an empty string.
                if (TextUtils.isEmpty(numInput.getText().toString())) {
                    ToastUtil.show(context, "请输入礼物数量");
                    return;
                }
                // The total compared here is the text shown in goldMoney, which the handlers keep
                // at quantity times price.
                if (Double.valueOf(goldMoney.getText().toString().trim()) > balance) {
                    ToastUtil.show(context, "您的金币不足~");
                } else {
                    if (isDelete) {
                        LogUtil.debug("mine", "Integer.valueOf(etNum.getText().toString().trim())==" + Integer.valueOf(numInput.getText().toString().trim()));

                        LogUtil.debug("mine", "peopleNumInt==" + peopleNum);
                        // In delete mode the gifts are split among peopleNum people, so the
                        // quantity must be a multiple of it: with 3 people, 6 passes and 7 is
                        // refused.
                        if (Integer.valueOf(numInput.getText().toString().trim()) % peopleNum != 0) {
                            ToastUtil.show(context, "您已选择" + String.valueOf(peopleNum) + "人邀约,请选择合适平分的数量");
                            return;
                        }
                    }
                    if (listener != null) {
                        // The money argument is the displayed total read back from goldMoney, not
                        // a value recomputed from num and price.
                        listener.onSend(messageInput.getText().toString().trim(), Integer.valueOf(numInput.getText().toString().trim()), Double.valueOf(goldMoney.getText()
                                .toString().trim()), gift.getPicName(), gift.getId());
                    }
                    dismiss();
                }
            }
        });
        jiaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the current total, taken before this increment, with the balance.
                if (Double.valueOf(goldMoney.getText().toString().trim()) > balance) {
                    ToastUtil.show(context, "您的金币不足~");
                } else {
                    if (TextUtils.isEmpty(numInput.getText().toString().trim())) {
                        numInput.setText("1");
                    }
                    // Caps the quantity at 99, so pressing plus at 99 changes nothing; an empty
                    // field first becomes 1 and then 2. setText also fires the watcher, which sets
                    // the same total as the lines below.
                    if (Integer.valueOf(numInput.getText().toString().trim()) != 99) {
                        numInput.setText(String.valueOf(Integer.valueOf(numInput.getText().toString().trim()) + 1));
                        //在原来的基础之上加1

                        count = Double.valueOf(numInput.getText().toString().trim());
                        price = Double.valueOf(gift.getPrice());
                        goldMoney.setText(String.valueOf(count * price));
                    }
                }
            }
        });
        jianIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(numInput.getText().toString().trim())) {
                    numInput.setText("1");
                }
                // Minus stops at 1: from 5 the field shows 4 and the total becomes 4 times the
                // price, while at 1 it stays 1.
                if (numInput.getText().toString().equals("1")) {
                    numInput.setText("1");
                } else {
                    numInput.setText(String.valueOf(Integer.valueOf(numInput.getText().toString().trim()) - 1));
                }
                count = Double.valueOf(numInput.getText().toString().trim());
                price = Double.valueOf(gift.getPrice());
                goldMoney.setText(String.valueOf(count * price));
            }
        });
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int j, int k) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int j, int k) {
                // Clearing the field shows a total of 0; otherwise a quantity of 3 at a price of
                // "2.5" shows 7.5.
                if (TextUtils.isEmpty(charSequence)) {
                    goldMoney.setText("0");
                } else {
                    count = Double.valueOf(charSequence.toString());
                    price = Double.valueOf(gift.getPrice());
                    goldMoney.setText(String.valueOf(count * price));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    // A typed 0 is replaced with 1, and that setText re-enters onTextChanged,
                    // which recomputes the total for a quantity of 1.
                    if ("0".equals(editable.toString())) {
                        numInput.setText("1");
                        return;
                    }
                }
            }
        });

        // The window is sized to 80% of the screen width with wrapped height, and its content is
        // set after show. Any exception here is only printed, so the caller gets no signal if
        // showing or the animation fails.
        try {
            show();
            final double widthPro = 0.8;
            int width = (int) (MyUtils.getScreenWidth() * widthPro);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setContentView(view);

            String id = gift.getId();
            String pic = "http://cdn.example/" + gift.getPicName();
            // Ids "1" through "13" each start a named animation asset; any other id hides the
            // SurfaceView and loads the gift picture from the address built above instead.
            if (id.equals("1")) {
                playAnimation("bangbangtang");
                giftAnim.setVisibility(View.VISIBLE);
            } else if (id.equals("2")) {
                playAnimation("yinggyangbang");
            } else if (id.equals("3")) {
                playAnimation("malatang");
            } else if (id.equals("4")) {
                playAnimation("flower");
            } else if (id.equals("5")) {
                playAnimation("kiss");
            } else if (id.equals("6")) {
                playAnimation("kouhong");
            } else if (id.equals("7")) {
                playAnimation("huangguan");
            } else if (id.equals("8")) {
                playAnimation("520");
            } else if (id.equals("9")) {
                playAnimation("xiangshui");
            } else if (id.equals("10")) {
                playAnimation("birthday");
            } else if (id.equals("11")) {
                playAnimation("car");
            } else if (id.equals("12")) {
                playAnimation("plant");
            } else if (id.equals("13")) {
                playAnimation("goldenrose");
            } else {
                giftAnim.setVisibility(View.GONE);
                giftIcon.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(giftIcon, pic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the trimmed message, the quantity, the displayed total, the gift's picture name and
     * the gift's id.
     */
    public interface OnClickListener {
        void onSend(String message, int num, double money, String icon, String id);
    }


    /**
     * Swaps the static icon for the animation surface before starting the named sequence on the
     * animator built in showGift.
     */
    private void playAnimation(String name) {
        giftAnim.setVisibility(View.VISIBLE);
        giftIcon.setVisibility(View.GONE);
        animation.setRepeatMode(2);
        animation.start(name);
    }
}
