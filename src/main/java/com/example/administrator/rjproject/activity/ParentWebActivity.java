package com.example.administrator.rjproject.activity;

/**
 * Shows the page at the "yun_url" extra (parent-school news, the new-user gift page).
 */
public class ParentWebActivity extends VisitorMoreActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("yun_url");
    }
}
