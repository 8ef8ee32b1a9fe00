/*
 * On each run, splits uptime into minutes and seconds, then schedules itself for the next whole
 * second of uptime.
 */
package com.evtevio.thermal;

import android.os.Handler;
import android.os.SystemClock;

// support to determine minutes and seconds elapsed
public final class MinuteAlarmTicker implements Runnable
{
	// fields
	private int minutes, seconds;
    private long uptime;
    private final Handler handler = new Handler();
    @Override
    public final void run() {
        uptime = SystemClock.uptimeMillis();
        seconds = (int) (uptime / 1000L);
        minutes = seconds / 60;
        seconds = seconds % 60;
        
        // postAtTime uses the uptime clock: at 61234 ms, seconds is 61 (1 min 1 s), so the next
        // run is posted for 62000 ms.
        handler.postAtTime(this, (minutes * 60 + seconds + 1) * 1000L);
    }
}
