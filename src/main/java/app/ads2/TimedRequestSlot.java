/*
 * One request in a group whose members share an active counter and one callback reference. Each
 * slot adds itself to the counter when built. complete removes it and may deliver the callback on
 * a given executor. Slots sort by the ordinal of their priority.
 */
package app.ads2;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import enums.EnumHashing;

public final class TimedRequestSlot implements Comparable {
    public final AtomicInteger activeCount;
    public final long createdAtNanos;
    public final int priority;
    public final String requestId;
    public final String placement;
    public final String sessionId;
    public final String tag;
    public final NetworkClient owner;
    public final AtomicReference pendingCallback;
    public final AtomicInteger hitCount;

    public TimedRequestSlot(NetworkClient scheduler, int i, String str, String str2, String str3, AtomicInteger atomicInteger, AtomicReference atomicReference, long j, AtomicInteger atomicInteger2, String str4) {
        this.owner = scheduler;
        this.priority = i;
        this.requestId = str;
        this.placement = str2;
        this.sessionId = str3;
        this.activeCount = atomicInteger;
        this.pendingCallback = atomicReference;
        this.createdAtNanos = j;
        this.hitCount = atomicInteger2;
        this.tag = str4;
        // Counting happens in the constructor, so each slot built must later call complete exactly
        // once, or the group never reaches zero.
        atomicInteger.incrementAndGet();
    }

    @Override
    public final int compareTo(Object obj) {
        // Lower ordinals sort first; ordinals 0 and 2 give -2, so the first slot comes before the
        // second.
        return EnumHashing.ordinalOf(this.priority) - EnumHashing.ordinalOf(((TimedRequestSlot) obj).priority);
    }

    public final void complete(ScheduledExecutorService executorService, boolean z) {
        // Fires when the last slot finishes or when any slot fails. With three slots that succeed
        // the count goes 2, 1, 0, and only the third call fires.
        if (this.activeCount.decrementAndGet() == 0 || !z) {
            // getAndSet(null) delivers the listener at most once; slots that finish later see null
            // and skip.
            DownloadListener confirmListener = (DownloadListener) this.pendingCallback.getAndSet(null);
            if (confirmListener != null) {
                NetworkClient scheduler = this.owner;
                scheduler.getClass();
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.createdAtNanos);
                this.hitCount.get();
                // Sends the result through DispatchTask2 kind 0, which calls onComplete(z) on the
                // executor's thread.
                executorService.execute(new DispatchTask2(0, confirmListener, z));
            }
        }
    }
}
