/*
 * Presenter contract with a single start() method, which takes no arguments and returns nothing.
 */
package com.torrevex.base;

public interface BasePresenter {
    void start();
}
