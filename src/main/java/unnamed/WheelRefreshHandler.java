/*
 * Redraws the progress wheel on each message. While the wheel spins, it wraps progress above 100
 * back to 0 and queues the next message after the wheel's delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.winjit.dm.circularprogressbar.ProgressWheel;

public class WheelRefreshHandler extends Handler {
    final ProgressWheel wheel;

    public WheelRefreshHandler(ProgressWheel wheel) {

        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        wheel.invalidate();
        if (wheel.isSpinning) {
            if (wheel.progress > 100) {
                wheel.progress = 0;
            }
            // The next message is queued only while isSpinning is true, so clearing that flag
            // stops further refreshes from here.
            ProgressWheel.getSpinHandler(wheel).sendEmptyMessageDelayed(0, ProgressWheel.getDelayMillis(wheel));
        }
    }
}
