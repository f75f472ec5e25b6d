/*
 * Holds one line of text together with its font size, bold flag and ARGB color, which is opaque
 * black by default.
 */
package com.sy.shenyue.widget.wheel;

/**
 * @title 单行信息项
 */
public class TextInfo {

    //文字大小
    public int fontSize;
    //显示的文字信息
    public String text;

    //是否加粗
    public boolean bold = false;

    //默认文字颜色为黑色
    public int color = 0xff000000;

    /**
     * Bold assigns the same value as the default, so the color stays 0xff000000 either way until
     * setColor is called.
     */
    public TextInfo(int fontSize, String text, boolean bold) {
        super();
        this.fontSize = fontSize;
        this.text = text;
        this.bold = bold;
        if (bold) color = 0xff000000;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
