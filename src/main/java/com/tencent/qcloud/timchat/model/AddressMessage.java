/*
 * Location chat message wrapping a TIMMessage whose first element is a TIMLocationElem, built
 * either from a received message or from latitude, longitude and a description. showMessage reads
 * the description as JSON with an "address" field, or as plain text when it is not JSON, shows it
 * in an inflated address layout and makes the bubble open SeeLocationActivity with the
 * coordinates. The summary is a fixed string and save does nothing.
 */
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.activity.chat.SeeLocationActivity;
import com.sy.shenyue.utils.PxToDp;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.timchat.MyApplication;
import com.tencent.qcloud.timchat.R;
import com.tencent.qcloud.timchat.adapters.ChatAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置消息
 */
public class AddressMessage extends Message {


    public AddressMessage(TIMMessage message) {
        this.message = message;
    }

    public AddressMessage(Double latitude,Double longitude,String desc){
        message = new TIMMessage();
        TIMLocationElem elem=new TIMLocationElem();
        elem.setLatitude(latitude);
        elem.setLongitude(longitude);
        elem.setDesc(desc);
        message.addElement(elem);
    }


    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        // clearView runs first so a revoked message leaves a cleared bubble before returning.
        if (checkRevoke(viewHolder)) return;
        // Precondition: element 0 must be a TIMLocationElem, or the cast fails.
        final TIMLocationElem e = (TIMLocationElem) message.getElement(0);
        String address="";
        if (!TextUtils.isEmpty(e.getDesc())) {
            // Example: a description of {"address":"North Gate"} shows "North Gate"; plain text
            // such as "North Gate" is not JSON, so the catch shows it whole; JSON without an
            // "address" key gives "" from optString. An empty description leaves address "".
            try {
                JSONObject jsonObject=new JSONObject(e.getDesc());
                address=jsonObject.optString("address");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                address=e.getDesc();
            }

        }
        View contentView= LinearLayout.inflate(MyApplication.getContext(), R.layout.t_item_address,null);
        TextView tvAddress=contentView.findViewById(R.id.tvAddress);
        tvAddress.setText(address+"");

        // A final copy is needed so the click listener below can read the address.
        final String finalAddress = address;
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SeeLocationActivity.class);
                intent.putExtra("latitude",e.getLatitude());
                intent.putExtra("longitude",e.getLongitude());
                // The extra key is spelled "adress"; SeeLocationActivity must read that exact key.
                intent.putExtra("adress",finalAddress);
                context.startActivity(intent);
            }
        });
        getBubbleView(viewHolder).addView(contentView);
        showStatus(viewHolder);
        // Both bubble sides lose their background and get padding of 5dp and 8dp, whichever side
        // the message is on, so the address card is shown without the bubble drawable.
        viewHolder.rightMessage.setBackgroundResource(0);
        viewHolder.leftMessage.setBackgroundResource(0);
        viewHolder.rightMessage.setPadding(PxToDp.dpToPx(MyApplication.getContext(),5),0,PxToDp.dpToPx(MyApplication.getContext(),8),PxToDp.dpToPx(MyApplication.getContext(),5));
        viewHolder.leftMessage.setPadding(PxToDp.dpToPx(MyApplication.getContext(),8),0,PxToDp.dpToPx(MyApplication.getContext(),5),PxToDp.dpToPx(MyApplication.getContext(),5));
    }


    @Override
    public String getSummary() {
        return "地址";
    }


    @Override
    public void save() {

    }

}
