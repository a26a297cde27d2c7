package com.a.a.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Thread-safe first-in first-out queue of records waiting to be sent.
 */
public class DataQueue extends ConcurrentLinkedQueue<Object> {
}
