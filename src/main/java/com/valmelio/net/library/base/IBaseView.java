/*
 * Package-private contract for a screen: bind a layout, initialise views from the root view, load
 * data with saved state, run business logic, and handle clicks.
 */
package com.valmelio.net.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

interface IBaseView extends View.OnClickListener {

    int bindLayout();

    void initView(Bundle savedInstanceState, View view);

    void doBusiness();

    void initData(@Nullable Bundle savedInstanceState);

    /***
     * 点击事件
     */
    void onWidgetClick(View view);


}
