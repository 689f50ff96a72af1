/*
 * Shows frames by chaining delayed posts on a main-thread Handler: play sets one frame and
 * schedules the next. Example: three frames at 100 ms show at 0, 100 and 200 ms, and the callback
 * runs at 300 ms.
 */
package com.app.choumei.hairstyle.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 帧动画：构造即开始，每帧 duration 毫秒，只播一次，最后一帧后回调 onEndListener
 */
public class SceneAnimation {

    public interface OnFrameListener {
        void onEndListener();
    }

    private final ImageView imageView;
    private final int[] frames;
    private final int duration;
    private final OnFrameListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SceneAnimation(ImageView imageView, int[] frames, int duration, OnFrameListener listener) {
        this.imageView = imageView;
        this.frames = frames;
        this.duration = duration;
        this.listener = listener;
        // The first frame is set directly on the calling thread, so construct on the main thread
        // with at least one frame.
        play(0);
    }

    private void play(final int frame) {
        imageView.setImageResource(frames[frame]);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (frame + 1 < frames.length) {
                    play(frame + 1);
                } else if (listener != null) {
                    listener.onEndListener();
                }
            }
        }, duration);
    }
}
