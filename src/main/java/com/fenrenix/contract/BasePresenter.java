/*
 * Base for every feature Presenter interface, each of which inherits start().
 */
package com.fenrenix.contract;

public interface BasePresenter {

    void start();
}
