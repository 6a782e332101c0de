/*
 * Runs the supplier on the thread that executes it and stores the result in slot 0 of the shared
 * one-element array.
 */
package com.longtailvideo.jwplayer.playback.controller;

import java.util.concurrent.CountDownLatch;

public final class TickDataFetchTask 
    implements Runnable
{
    public final String[] resultHolder;
    public final StringSupplier supplier;
    public final CountDownLatch latch;

    
    public TickDataFetchTask(String[] resultHolder, TickDataSupplier supplier, CountDownLatch latch)
    {
        this.resultHolder = resultHolder;
        this.supplier = supplier;
        this.latch = latch;
    }

    @Override
    public final void run()
    {
        String result = supplier.execute();
        resultHolder[0] = result;
        // Counted down after the store; the latch makes that write visible to the thread returning
        // from await.
        latch.countDown();
    }
}
