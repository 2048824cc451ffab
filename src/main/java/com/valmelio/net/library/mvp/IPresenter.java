package com.valmelio.net.library.mvp;

/**
 * A presenter; the activity calls onDestroy from its own.
 */
public interface IPresenter {
    void onDestroy();
}
