package com.valmelio.net.library.mvp;

/**
 * A screen that receives its presenter's results as Messages.
 */
public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void handleMessage(Message message);
}
