/*
 * Records microphone audio as AMR-NB with a 10-second cap and reports loudness while recording.
 * startRecording configures and starts a MediaRecorder, then updateStatus reads the peak amplitude
 * every 100 ms through the handler and passes it as decibels to the status listener. The loop runs
 * until stopRecording releases the recorder and returns the elapsed milliseconds. A failure in
 * either step releases the recorder and calls the error listener.
 */
package com.sy.shenyue.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;

/**
 * 音频录制工具
 */

public class AudioRecoderUtils {

    // 录制音频的最大时间(毫秒)
    public static final int MAX_DURATION = 1000 * 10;

    //录制开始时间
    private long startTime;
    //录制结束时间
    private long endTime;

    private final String TAG = "MediaRecord";

    //录音文件保存路径
    private String outputPath;
    //音频录制类
    private MediaRecorder recorder;

    /**
     * Bound to the constructing thread's looper, so polling runs on that thread, which must have a
     * looper.
     */
    private final Handler handler = new Handler();
    //音量更新回调
    private OnAudioStatusUpdateListener statusListener;
    //错误回调
    OnErrorListener errorListener;

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            updateStatus();
        }
    };

    /**
     * 振幅基准值
     **/
    private int referenceAmplitude = 1;

    //录音更新频率
    private int pollInterval = 100;

    public AudioRecoderUtils() {
        // Output is discarded, so an instance built this way only measures loudness.
        outputPath = "/dev/null";
    }

    public AudioRecoderUtils(File outputDir) {
        // The given File's path is used directly as the output file name.
        this.outputPath = outputDir.getAbsolutePath();
    }

    /**
     * 开始录音，录音文件保存到指定路径
     */
    public void startRecording() {
        // An existing recorder, e.g. one set through setRecorder, is reused and reconfigured.
        if (recorder == null) {

            recorder = new MediaRecorder();

        }
        // Calls follow MediaRecorder's required order: source, then format, encoder and file, then
        // prepare before start.
        try {
            //设置麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置文件格式，和方式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputPath);//录音文件保存位置
            //设置最大录音时长
            recorder.setMaxDuration(MAX_DURATION);
            //准备
            recorder.prepare();
            //开始录音
            recorder.start();
            //记录开始录音时间
            startTime = System.currentTimeMillis();
            //更新录音的音量
            updateStatus();
            Log.i("ACTION_START", "startTime" + startTime);
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing and nulling here lets the next startRecording build a fresh recorder.
            recorder.release();
            recorder = null;
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }


    /**
     * 停止录音，返回录音时长
     */
    public long stopRecording() {
        try {
            // Returns 0 when nothing is recording.
            if (recorder == null)
                return 0;

            // endTime is taken before stop, so a duration is still returned if stop throws.
            this.endTime = System.currentTimeMillis();
            Log.i("ACTION_END", "endTime" + endTime);
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
            Log.i("ACTION_LENGTH", "Time" + (endTime - startTime));

        } catch (Exception e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            if (errorListener != null) {
                errorListener.onError();
            }
        }
        // Duration comes from wall-clock timestamps, e.g. a start at 1000 and a stop at 4500 give
        // 3500.
        return endTime - startTime;
    }


    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener statusListener) {
        this.statusListener = statusListener;
    }


    /**
     * 更新音量并定时继续轮询
     */
    private void updateStatus() {

        //判断是否还在录音
        if (recorder != null) {
            // getMaxAmplitude gives the peak since its last call; with reference 1, a peak of 1000
            // yields 20·log10(1000) = 60 dB. Ratios of 1 or less are skipped, which also avoids
            // log10 of zero.
            double ratio = (double) recorder.getMaxAmplitude() / referenceAmplitude;
            if (ratio > 1) {
                double decibel = 20 * Math.log10(ratio);

                if (statusListener != null) {
                    statusListener.onStatusUpdate(decibel); //当前音频大小
                }
            }
            // Rescheduling happens only while recorder is non-null, so stopRecording ends the
            // loop.
            handler.postDelayed(pollRunnable, pollInterval);
        }
    }

    /**
     * 录音异常回调接口
     */
    public interface OnErrorListener {
        void onError();
    }

    public OnErrorListener getOnErrorListener() {
        return errorListener;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    /**
     * 录音监听接口
     */
    public interface OnAudioStatusUpdateListener {
        void onStatusUpdate(double db);//当前音频大小
    }

    public MediaRecorder getRecorder(){
        return recorder;
    }

    public void setRecorder(MediaRecorder recorder){
        this.recorder=recorder;
    }
}
