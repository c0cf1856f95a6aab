package appui;

import android.os.SystemClock;
import android.view.View;

/**
 * 버튼을 연속으로 클릭할 때, 두번째 이후로 클릭되지 않도록 처리된 OnClickListener
 *
 */
public abstract class SafeClickListener implements View.OnClickListener {

    /**
     * Each listener keeps its own time. It starts at 0, so the first click passes unless uptime is
     * under 600 ms.
     */
    private long lastClickTime;

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // The time is updated before the check, so ignored clicks also extend the window. With
        // clicks every 500 ms, all after the first are ignored.
        lastClickTime = currentClickTime;

        // 600ms 이내의 연속 클릭은 무시한다.
        if (elapsedTime <= 600L) {
            return;
        }

        onSafeClick(v);
    }
}
