/*
 * Shows a countdown in the text view by re-posting itself to the view's message queue once a
 * second. setDurations must be called before beginRun. It sets the starting count and keeps a copy
 * in tempDuration so the count can be restored afterwards.
 */
package com.zenmerel.crowdfunding.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenmerel.crowdfunding.R;

/**
 * 自定义验证码倒计时Textview
 */

public class TimerTextView extends AppCompatTextView implements Runnable {

    // 是否启动
    private boolean run = false;

    // 倒计时时间
    private int durations;

    // 临时时间，用于倒计时完毕后的重新开始
    private int tempDuration;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDurations(int durations) {
        this.durations = durations;
        // tempDuration is never decremented, so it stays the value that the else branch of run
        // copies back after a countdown ends.
        this.tempDuration = durations;
    }

    // 倒计时实现(每次减一)
    private void ComputeTime() {
        durations--;
        if (durations < 1) {
            stopRun();
        }
    }

    // 判断是否启动中
    public boolean isRun() {
        return this.run;
    }

    // 开始启动倒计时
    public void beginRun() {
        this.run = true;
        setTextColor(getResources().getColor(R.color.white_textcolor));
        this.run();
    }

    // 结束倒计时
    public void stopRun() {
        this.run = false;
    }

    @Override
    public void run() {
        if (run) {
            // With durations 2, the first tick shows 1秒. The second tick counts down to 0, clears
            // run and still shows 0秒 and posts again. The third tick takes the else branch.
            ComputeTime();

            setText(durations + "秒");
            postDelayed(this, 1000);

        } else {
            removeCallbacks(this);

            // 倒计时结束
            this.setText("重新获取");
            this.durations = this.tempDuration;
            // 字体颜色还原
            this.setTextColor(getResources().getColor(R.color.white_textcolor));
        }
    }

}
