// Stand-in for the Aliyun short-video SDK's HTTP setup: the recorder downloads nothing here
// (its camera is not rebuilt), so there is no client to set up.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal instance = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return instance;
    }

    public void initOkHttpFinal() {
    }
}
