/*
 * Accepts requests, numbers them, and routes each one to either a cache queue or a network queue.
 * One cache dispatcher thread and four network dispatcher threads, all created in start, drain
 * these queues. Both queues are priority blocking queues shared with the dispatchers, and the
 * cache dispatcher also receives the network queue. Every dispatcher hands its results to a single
 * delivery bound to the main looper. start calls stop first, so a restart signals and interrupts
 * any existing dispatchers before new ones are made.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import q7.g_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final AtomicInteger sequenceGenerator;
    public final HashSet currentRequests;
    public final PriorityBlockingQueue cacheQueue;
    public final PriorityBlockingQueue networkQueue;
    public final ArrayList j;
    public final ArrayList k;
    public final Cache cache;
    public final Network network;
    public final ResponseDelivery delivery;
    public final NetworkDispatcher[] networkDispatchers;
    public CacheDispatcher cacheDispatcher;

    public RequestQueue(g_2 cache, Network network) {
        // The delivery posts through a Handler on the main looper, so response callbacks run on
        // the application's main thread.
        ExecutorDelivery responseDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        this.sequenceGenerator = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.cacheQueue = new PriorityBlockingQueue();
        this.networkQueue = new PriorityBlockingQueue();
        this.j = new ArrayList();
        this.k = new ArrayList();
        this.cache = cache;
        this.network = network;
        // Four slots, so start launches four network dispatcher threads.
        this.networkDispatchers = new NetworkDispatcher[4];
        this.delivery = responseDelivery;
    }

    public final void add(Request request) {
        request.h = this;
        // HashSet is not synchronized, so locking on the set serializes concurrent adds.
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }

        // The atomic counter gives each request a distinct, increasing number starting at 1, even
        // when adds run concurrently.
        request.g = this.sequenceGenerator.incrementAndGet();
        request.a("add-to-queue");
        b(request, 0);
        // Requests whose i flag is false skip the cache queue and go straight to the network
        // dispatchers. All others pass through the cache dispatcher first.
        if (!request.i) {
            networkQueue.add(request);
        } else {
            cacheQueue.add(request);
        }
    }

    /**
     * Calls every listener in k while holding k's lock, so code that also locks k cannot change
     * the list during the loop.
     */
    public final void b(Request request, int event) {
        synchronized (this.k) {
            for (Object listener : this.k) {
                ((u_2) listener).a();
            }
        }
    }

    public final void start() {
        // Stopping first signals any dispatchers from an earlier start, so old threads are not
        // left running beside the new ones.
        stop();
        cacheDispatcher = new CacheDispatcher(this.cacheQueue, this.networkQueue, this.cache, this.delivery);
        cacheDispatcher.start();

        for (int index = 0; index < this.networkDispatchers.length; ++index) {
            // All four dispatchers take from the same network queue and so compete for its
            // requests.
            NetworkDispatcher dispatcher = networkDispatchers[index] = new NetworkDispatcher(this.networkQueue, this.network, this.cache, this.delivery);
            dispatcher.start();
        }
    }

    public final void stop() {
        if (this.cacheDispatcher != null) {
            this.cacheDispatcher.e = true;
            this.cacheDispatcher.interrupt();
        }

        NetworkDispatcher[] dispatchers = this.networkDispatchers;

        for (int index = 0; index < dispatchers.length; ++index) {
            NetworkDispatcher dispatcher = dispatchers[index];
            // Slots stay null until start has run, so calling stop before start only skips them.
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }

    }
}
