/*
 * Each timer tick posts the slider step to a Handler, so the pager changes on the handler's thread
 * rather than the timer's thread.
 */
package app.jobs;

import android.os.Handler;

import java.util.TimerTask;

public final class SliderTimerTask extends TimerTask {

    // Posts the slider step to the UI thread
    public final Handler handler;
    public final Runnable sliderRunnable;
    public SliderTimerTask(Handler handler, SliderRunnable sliderRunnable) {
        this.handler = handler;
        this.sliderRunnable = sliderRunnable;
    }

    @Override
    public final void run() {
        handler.post(sliderRunnable);
    }
}
