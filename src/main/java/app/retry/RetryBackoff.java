/*
 * Counts consecutive failed HTTP responses and decides whether a new request may go out now. A
 * 2xx, 401 or 404 clears the count; 429 and 5xx set a short exponential delay capped at 30
 * minutes; any other status blocks requests for 24 hours. Both methods are synchronized on the
 * instance. The constructor creates WallClock.instance and ImageUpdater.instance if they are null
 * and keeps the latter as limiter.
 */
package app.retry;

import time.WallClock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import update.ImageUpdater;

public final class RetryBackoff {

    /**
     * Delay used for any status that is not 2xx, 401, 404, 429 or 5xx, such as 400 or 403.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * Upper bound on the 429/5xx delay, which is 1,800,000 ms.
     */
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final ImageUpdater limiter;

    /**
     * Number of consecutive responses that were not treated as success; it goes back to 0 on a
     * 2xx, 401 or 404.
     */
    public int failureCount;
    /**
     * Deadline in System.currentTimeMillis terms, checked only while failureCount is above 0.
     */
    public long nextAllowedTimeMillis;

    public RetryBackoff() {
        // 共有インスタンスがまだなければここで作る
        if (WallClock.instance == null) {
            Pattern pattern = ImageUpdater.pattern;
            WallClock.instance = new WallClock(1);
        }
        WallClock clock = WallClock.instance;
        if (ImageUpdater.instance == null) {
            ImageUpdater.instance = new ImageUpdater(clock);
        }
        // The shared ImageUpdater instance, whether it was just created or already existed.
        this.limiter = ImageUpdater.instance;
    }

    public final synchronized boolean isRequestAllowed() {
        // With no failures the deadline is ignored, even the stale one left behind after a reset.
        if (failureCount == 0) {
            return true;
        }

        final var nowTimeMillis = System.currentTimeMillis();
        // The comparison is strict, so a request made exactly at the deadline is still refused.
        return (nowTimeMillis > nextAllowedTimeMillis);
    }

    public final synchronized void onHttpResponse(final int statusCode) {
        // 401 and 404 are treated like success, so they never delay later requests.
        if ((200 <= statusCode && statusCode < 300) || statusCode == 401 || statusCode == 404) {
            synchronized (this) {
                failureCount = 0;
            }
            return;
        }

        // The count goes up before the delay is computed, so the first 5xx waits 2^1 = 2 ms plus
        // jitter. Other statuses, 400 for example, also raise the count that a later 5xx uses.
        failureCount++;
        final long delayMillis;
        synchronized (this) {
            if ((statusCode == 429) || (500 <= statusCode && statusCode < 600)) {
                // 429 と 5xx は指数バックオフ、最大1000ミリ秒のランダムなずれを足す
                final var backoffMillis = Math.pow(2, failureCount) + ((long) (Math.random() * 1000));
                // Delays are in milliseconds. The 4th consecutive failure waits 16 ms plus 0 to
                // 999 ms of jitter, and the 1,800,000 ms cap only takes effect from the 21st
                // failure, where 2^21 = 2,097,152.
                delayMillis = (long) Math.min(backoffMillis, MAX_BACKOFF_MILLIS);
            } else {
                delayMillis = ONE_DAY_MILLIS;
            }
        }
        final var nowTimeMillis = System.currentTimeMillis();
        // The deadline counts from this response and replaces any earlier one, even a later one: a
        // 503 after a 24-hour block shortens the wait.
        nextAllowedTimeMillis = nowTimeMillis + delayMillis;
    }
}
