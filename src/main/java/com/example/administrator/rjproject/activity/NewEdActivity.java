package com.example.administrator.rjproject.activity;

/**
 * Education page (teacher_linear tile for visitors and teachers): the portal's web page.
 */
public class NewEdActivity extends VisitorMoreActivity {
}
