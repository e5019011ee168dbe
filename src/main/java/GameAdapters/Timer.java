package GameAdapters;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener once, on the main thread, Time + Delay ms after start(). The listener is read
 * when the time is up, so it may be set after start().
 */
public class Timer {

	public interface TimerFinishListner {
		void DoWork(Timer t);
	}

	private int Time, Delay;
	private TimerFinishListner listner;

	public Timer(int Time, int Delay) {
		this.Time = Time;
		this.Delay = Delay;
	}

	public void OnTimerFinishCounting(TimerFinishListner listner) {
		this.listner = listner;
	}

	public void start() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				if (listner != null)
					listner.DoWork(Timer.this);
			}
		}, Time + Delay);
	}
}
