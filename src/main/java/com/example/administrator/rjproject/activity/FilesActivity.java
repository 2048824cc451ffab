/*
 * Builds a vertical list of Files that Gson parses from the "content" extra, shown by a
 * FilesAdapter whose download callback goes to DownloadUtils. The static DownloadUtils.isDowning
 * flag allows one download at a time: while it is set, a tap only shows a toast. A parse error is
 * printed and leaves the list empty.
 */
package com.example.administrator.rjproject.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.adapter.FilesAdapter;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.javabean.Files;
import com.example.administrator.rjproject.utils.DownloadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The files of a file-share post: the "content" extra is the post's JSON list of Files. Tapping
 * a file downloads it.
 */
public class FilesActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_files;
    }

    @Override
    public void initData() {
        RecyclerView recycler = findViewById(R.id.files_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        FilesAdapter adapter = new FilesAdapter(this, R.layout.files_item, "files");
        adapter.setOnDownloadListener(new FilesAdapter.OnDownloadListener() {
            @Override
            public void download(String url) {
                // A tap during a running download is refused, not queued; the user has to tap
                // again later.
                if (DownloadUtils.isDowning) {
                    Toast.makeText(MyApplication.getContextObject(), "有文件正在下载，请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    DownloadUtils.downloadFile(url);
                }
            }
        });
        recycler.setAdapter(adapter);
        try {
            // The TypeToken keeps the generic List<Files> type, so Gson builds Files objects
            // rather than maps. A missing extra makes fromJson return null, which the check skips.
            // Malformed JSON throws into the catch below.
            List<Files> files = new Gson().fromJson(getIntent().getStringExtra("content"), new TypeToken<List<Files>>() {
            }.getType());
            if (files != null) adapter.setDataList(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
