/*
 * Binds file list rows from Files beans, showing each file's type, name and size, and an icon
 * chosen from the type string. A tap on a row hands the file's URL to the registered
 * OnDownloadListener. The layout must contain the file_type, file_count, file_name, iv_file and rl
 * view ids.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.javabean.Files;

public class FilesAdapter extends ListBaseAdapter {
    public void setOnDownloadListener(OnDownloadListener mOnAgreeListener) {
        this.mOnAgreeListener = mOnAgreeListener;
    }

    private OnDownloadListener mOnAgreeListener;
    private Context context;
    private int layout;
    private String flag;

    /**
     * This constructor leaves layout at 0 and flag null, so getLayoutId returns 0 unless the
     * three-argument constructor is used.
     */
    public FilesAdapter(Context context) {
        super(context);
    }

    public FilesAdapter(Context context, int layout, String flag) {
        super(context);
        this.context = context;
        this.layout = layout;
        this.flag = flag;
    }

    @Override
    public int getLayoutId() {
        return layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Unlike the other adapters, the flag is never read here: every row binds the same views.
        TextView file_type = (TextView) holder.getView(R.id.file_type);
        TextView file_count = (TextView) holder.getView(R.id.file_count);
        TextView file_name = (TextView) holder.getView(R.id.file_name);
        ImageView iv_file = (ImageView) holder.getView(R.id.iv_file);
        RelativeLayout rl =(RelativeLayout)holder.getView(R.id.rl);
        // Declared final so the click listener created below can capture this row's bean.
        final Files files = (Files) mDataList.get(position);
        file_type.setText(files.getType());
        file_name.setText(files.getName());
        file_count.setText(files.getSize());
        // The type string is shown as text and also picks the icon. A type matching no case sets
        // no icon, so a recycled row keeps whatever icon it last showed.
        switch (files.getType()) {
            case "PICTURE":
                iv_file.setImageResource(R.mipmap.file_picture);
                break;
            case "AUDIO":
                iv_file.setImageResource(R.mipmap.file_audio);
                break;
            case "VIDEO":
                iv_file.setImageResource(R.mipmap.file_video);
                break;
            case "TXT":
                iv_file.setImageResource(R.mipmap.file_txt);
                break;
            case "WORD":
                iv_file.setImageResource(R.mipmap.file_word);
                break;
            case "PPT":
                iv_file.setImageResource(R.mipmap.file_ppt);
                break;
            case "PDF":
                iv_file.setImageResource(R.mipmap.file_pdf);
                break;
            case "EXCEL":
                iv_file.setImageResource(R.mipmap.file_excel);
                break;
            case "DEFAULT":
                iv_file.setImageResource(R.mipmap.file_default);
                break;
        }
        // The whole row is the tap target. mOnAgreeListener is called without a null check, so
        // setOnDownloadListener must run before rows can be tapped.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAgreeListener.download(files.getUrl());
            }
        });
    }

    /**
     * Called with the tapped file's URL; starting the download is left to the implementer.
     */
    public interface OnDownloadListener {
        void download(String url);
    }
}
