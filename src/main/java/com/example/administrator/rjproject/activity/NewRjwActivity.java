package com.example.administrator.rjproject.activity;

import com.example.administrator.rjproject.utils.ResterPop;

/**
 * The portal's web page. A visitor (extra login "false") is also offered registration, as in
 * MainActivity.
 */
public class NewRjwActivity extends VisitorMoreActivity {

    @Override
    public void initData() {
        super.initData();
        if ("false".equals(getIntent().getStringExtra("login"))) {
            ResterPop.registerPop(this);
        }
    }
}
