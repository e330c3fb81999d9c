/*
 * Views receive their presenter of type T through setPresenter and can re-request by type string.
 */
package com.fenrenix.contract;

public interface BaseView<T> {

    void setPresenter(T presenter);
    void reRequest(String type);
}
