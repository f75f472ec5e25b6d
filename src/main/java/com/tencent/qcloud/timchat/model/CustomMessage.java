/*
 * Chat message carried as a JSON custom element of the form {"type":n,"datas":{...}}. A received
 * message is parsed into a Type and the inner "datas" object. Builders create a location message
 * (type 4, plus an image element holding a preview) or a first-hint message (type -99).
 * showMessage draws according to the parsed type: a gift card that opens the gift list, an address
 * card with preview image that opens SeeLocationActivity, or the system hint panels. The summary
 * comes from the "descr" field of the data.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sy.shenyue.BaseApplication;
import com.sy.shenyue.PrefManager;
import com.sy.shenyue.R;
import com.sy.shenyue.activity.chat.SeeLocationActivity;
import com.sy.shenyue.activity.mine.MyGetGiftListActivity;
import com.sy.shenyue.utils.ImageLoaderUtils;
import com.sy.shenyue.utils.PxToDp;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息
 */
public class CustomMessage extends Message {
    private String TAG = getClass().getSimpleName();

    /**
     * Types HEAD, DYNAMIC, ONETOUCHNEW and SAYHELLO are parsed but showMessage draws nothing for
     * them beyond clearing the view; TYPING is not produced by parse.
     */
    public enum Type {
        TYPING,
        INVALID,//不解析
        HEAD,//修改资料消息
        GIFT,//送礼物消息
        ADDRESS,//分享地址消息
        DYNAMIC,//动态信息
        ONETOUCHNEW,//一键搭讪的消息
        SAYHELLO,//向对方打招呼
        SYSHINT,//系统提示消息
        FIRSTHINT,//系统首次给用户发的消息
    }

    private Type type;
    private JSONObject data;
    private String descr;
    private String summary;

    /**
     * 构造函数
     */
    public CustomMessage(TIMMessage message) {
        this.message = message;
        parse(((TIMCustomElem) message.getElement(0)).getData());
    }

    /**
     * Builds the payload that parse maps to ADDRESS, e.g.
     * {"type":4,"datas":{"latitude":..,"longitude":..,"subTitle":..,"title":..,"descr":"[地理位置]"}}.
     */
    public CustomMessage(double latitude, double longitude, String subTitle,String title, String imagePath) {
        //创建message
        message = new TIMMessage();
        //创建自定义消息
        String data = "";
        //构造JSON格式的数据
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws for NaN or infinite doubles; data then stays "" and the custom
        // element carries empty bytes, which a receiver's parse turns into INVALID.
        try {
            //消息类型
            jsonObject.put("type", 4);

            //具体的数据
            JSONObject dataObj = new JSONObject();
            dataObj.put("latitude", latitude);
            dataObj.put("longitude", longitude);
            dataObj.put("subTitle", subTitle);
            dataObj.put("title", title);
            dataObj.put("descr", "[地理位置]");
            jsonObject.put("datas", dataObj);
            //数据转换成字符串
            data = jsonObject.toString();
        } catch (JSONException e) {
        }
        //消息实体
        TIMCustomElem customElem = new TIMCustomElem();
        //设置要发送的数据
        customElem.setData(data.getBytes());
        //添加自定义消息到message实体中
        message.addElement(customElem);
        // The image is added as element 1, which is the index showMessage reads for the address
        // preview.
        TIMImageElem imageElem = new TIMImageElem();
        imageElem.setPath(imagePath);
        imageElem.setLevel(1);
        message.addElement(imageElem);
    }

    /**
     * 系统首次提示用户的消息
     */
    public CustomMessage(int type, String descr) {
        message = new TIMMessage();

        //创建自定义消息
        String data = "";
        //构造JSON格式的数据
        JSONObject jsonObject = new JSONObject();
        try {
            //消息类型
            jsonObject.put("type", -99);

            //具体的数据
            JSONObject dataObj = new JSONObject();
            dataObj.put("descr", descr);
            jsonObject.put("datas", dataObj);
            //数据转换成字符串
            data = jsonObject.toString();
        } catch (JSONException e) {

        }

        //消息实体
        TIMCustomElem customElem = new TIMCustomElem();
        //设置要发送的数据
        customElem.setData(data.getBytes());
        //添加自定义消息到message实体中
        message.addElement(customElem);
    }


    public JSONObject getData() {
        return data;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * type starts as INVALID so any failure leaves it there. A missing or non-integer "type"
     * throws from getInt before data is set, leaving data null and the message undrawn. Example:
     * {"type":2,"datas":{"giftName":"Rose"}} gives GIFT with data set to the inner object;
     * {"type":8} gives INVALID through the default branch, and data is null since optJSONObject
     * returns null when "datas" is absent or not an object.
     */
    private void parse(byte[] data) {
        type = Type.INVALID;
        try {
            String customStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(customStr);
            int typeValue = jsonObject.getInt("type");
            this.data = jsonObject.optJSONObject("datas");
            switch (typeValue) {
                case 0:
                    type = Type.INVALID;
                    break;
                case 1:
                    type = Type.HEAD;
                    break;
                case 2:
                    type = Type.GIFT;
                    break;
                case 3:
                    type = Type.DYNAMIC;
                    break;
                case 4:
                    type = Type.ADDRESS;
                    break;
                case 5:
                    type = Type.ONETOUCHNEW;
                    break;
                case 6:
                    type = Type.SAYHELLO;
                    break;
                case 7:
                    type = Type.SYSHINT;
                    break;
                case -99:
                    type = Type.FIRSTHINT;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            Log.e(TAG, "parse json error");
        } catch (JSONException e) {
            Log.e(TAG, "parse json error");
        }
    }

    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        // Covers failed parses and payloads without a "datas" object.
        if (data == null) return;
        if (type == Type.GIFT) {
            View contentView = LinearLayout.inflate(MyApplication.getContext(), R.layout.im_custom_msg_gift, null);
            ImageView imgGift = contentView.findViewById(R.id.imgGift);
            TextView tvGift=contentView.findViewById(R.id.tvGift);
            String giftPicName = data.optString("giftPicName", "");
            tvGift.setText(data.optString("giftName", ""));
            // The gift image URL is the fixed base followed by giftPicName; an absent name loads
            // the base alone.
            ImageLoaderUtils.loadImage(BaseApplication.getAppContext(),imgGift,"http://images.example/"+giftPicName);
            getBubbleView(viewHolder).addView(contentView);
            getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a logged-in receiver can open the list, and it opens the gift list of
                    // the current user's own id, with type "1".
                    if (PrefManager.getInstance().isLoggedIn() && !message.isSelf()) {
                        Intent giftListIntent = new Intent(context, MyGetGiftListActivity.class);
                        giftListIntent.putExtra("toUid", PrefManager.getInstance().getUserId());
                        giftListIntent.putExtra("type", "1");
                        context.startActivity(giftListIntent);
                    }
                }
            });
            showStatus(viewHolder);
        } else if (type == Type.ADDRESS) {
            View contentView= LinearLayout.inflate(MyApplication.getContext(), com.tencent.qcloud.timchat.R.layout.t_item_address,null);
            TextView tvAddress=contentView.findViewById(com.tencent.qcloud.timchat.R.id.tvTitle);
            TextView tvAddressDetail=contentView.findViewById(com.tencent.qcloud.timchat.R.id.tvAddress);
            ImageView imgAddress=contentView.findViewById(com.tencent.qcloud.timchat.R.id.imgAddress);

            // The preview comes only from element 1 when it is an image. A sent message whose
            // local file still exists loads that file; otherwise the URL of the last Thumb entry
            // in the image list is used, staying "" when there is none; without an image list ""
            // is loaded.
            if(message.getElementCount() > 1){
                TIMElem timElem = message.getElement(1);
                if(timElem.getType() == TIMElemType.Image){
                    TIMImageElem imageElem = (TIMImageElem) timElem;
                    if (!TextUtils.isEmpty(imageElem.getPath()) && message.isSelf()) {
                        File file = new File(imageElem.getPath());
                        if (file.exists()) {
                            Glide.with(BaseApplication.getAppContext())
                                    .load(imageElem.getPath())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .crossFade()
                                    .into(imgAddress);
                        } else if (imageElem.getImageList() != null) {
                            String imageUrl = "";
                            for (TIMImage image : imageElem.getImageList()) {
                                imageUrl = image.getType() == TIMImageType.Thumb ? image.getUrl() : imageUrl;
                            }
                            Glide.with(BaseApplication.getAppContext())
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .crossFade()
                                    .into(imgAddress);
                        } else {
                            Glide.with(BaseApplication.getAppContext())
                                    .load("")
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .crossFade()
                                    .into(imgAddress);
                        }
                    } else if (imageElem.getImageList() != null) {
                        String imageUrl = "";
                        for (TIMImage image : imageElem.getImageList()) {
                            imageUrl = image.getType() == TIMImageType.Thumb ? image.getUrl() : imageUrl;
                        }
                        Glide.with(BaseApplication.getAppContext())
                                .load(imageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .crossFade()
                                .into(imgAddress);
                    } else {
                        Glide.with(BaseApplication.getAppContext())
                                .load("")
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .crossFade()
                                .into(imgAddress);
                    }
                }
            }



            // subTitle fills the tvTitle view and title fills the tvAddress view.
            tvAddress.setText(data.optString("subTitle", ""));
            tvAddressDetail.setText(data.optString("title", ""));

            getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, SeeLocationActivity.class);
                    // optDouble yields NaN when a coordinate key is missing.
                    intent.putExtra("latitude",data.optDouble("latitude"));
                    intent.putExtra("longitude",data.optDouble("longitude"));
                    intent.putExtra("adress",data.optString("subTitle", ""));
                    context.startActivity(intent);
                }
            });
            getBubbleView(viewHolder).addView(contentView);
            showStatus(viewHolder);
            // Both bubble sides lose their background and get 5dp and 8dp padding so the address
            // card shows without the bubble drawable.
            viewHolder.rightMessage.setBackgroundResource(0);
            viewHolder.leftMessage.setBackgroundResource(0);
            viewHolder.rightMessage.setPadding(PxToDp.dpToPx(MyApplication.getContext(),5),0,PxToDp.dpToPx(MyApplication.getContext(),8),PxToDp.dpToPx(MyApplication.getContext(),5));
            viewHolder.leftMessage.setPadding(PxToDp.dpToPx(MyApplication.getContext(),8),0,PxToDp.dpToPx(MyApplication.getContext(),5),PxToDp.dpToPx(MyApplication.getContext(),5));
        } else if (type == Type.FIRSTHINT) {
            // The whole message panel is hidden and a separate first-hint layout is shown; the
            // descr value is not drawn here.
            viewHolder.allPanel.setVisibility(View.GONE);
            viewHolder.lySystemFirstHint.setVisibility(View.VISIBLE);
        } else if (type == Type.SYSHINT) {
            // The system hint text comes from the "message" key of the data, not from "descr".
            viewHolder.allPanel.setVisibility(View.GONE);
            viewHolder.tvSystemHint.setVisibility(View.VISIBLE);
            viewHolder.tvSystemHint.setText(data.optString("message", ""));
        }
    }


    @Override
    public String getSummary() {
        // For the location builder this is the fixed descr label and for the first-hint builder
        // the caller's text, once the payload has been parsed from a received message.
        if (data != null) {
            return data.optString("descr", "");
        }
        return "";
    }


    @Override
    public void save() {

    }

}
