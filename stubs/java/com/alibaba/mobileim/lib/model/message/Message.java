// Stand-in for Alibaba IM SDK (com.alibaba.mobileim): a stored message; a location message
// (sub type 8) carries its coordinates and its address as content.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.conversation.YWMessage;

public class Message implements YWMessage {
    private final int subType;
    private final String content;
    private final double latitude;
    private final double longitude;

    public Message(int subType, String content, double latitude, double longitude) {
        this.subType = subType;
        this.content = content;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return content;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
