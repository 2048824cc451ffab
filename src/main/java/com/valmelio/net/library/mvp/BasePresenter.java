package com.valmelio.net.library.mvp;

/**
 * Base of the presenters; they hold nothing that needs releasing here.
 */
public abstract class BasePresenter implements IPresenter {

    @Override
    public void onDestroy() {
    }
}
