/*
 * Shows Product entries in a RecyclerView and routes each tap by the entry's object type. News
 * opens ParentWebActivity, videos open VideoPlayActivity and docs open OfficeViewActivity. For
 * others, a confirmation dialog appears before DownloadUtils fetches the file. setData only swaps
 * the list reference, so the caller must call notifyDataSetChanged afterwards, as
 * ProductListViewHolder does. The context and display size are captured in onCreateViewHolder and
 * read later by binding and by showPop.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.OfficeViewActivity;
import com.example.administrator.rjproject.activity.ParentWebActivity;
import com.example.administrator.rjproject.activity.VideoPlayActivity;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.utils.DialogCircle;
import com.example.administrator.rjproject.utils.DownloadUtils;
import com.example.administrator.rjproject.utils.GlideLoadUtils;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    protected final String TAG = this.getClass().getSimpleName();
    private Context context;
    /** 数据源 */
    private List<Product> products;
    /**
     * Shared by all rows: it holds the entry bound or tapped most recently, and each use assigns
     * it before reading it.
     */
    private Product product;

    /** 重置数据 */
    public void setData(List<Product> products) {
        // The list is stored by reference; a null list makes getItemCount report zero.
        this.products = products;
    }

    @Override
    public ProductsAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent on every new holder, so Glide loads and startActivity calls use
        // the RecyclerView's context.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.parent_item, parent, false);
        // The display comes from the activity that MyApplication reports as last, not from the
        // parent. Its pixel width and height are kept in fields for showPop and refreshed on every
        // new holder.
        Display dm = MyApplication.getInstance().getLastAct().getWindowManager().getDefaultDisplay();
        width=dm.getWidth();
        height=dm.getHeight();
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // object must be non-null because equals is called on it. An unknown type falls into the
        // else branch and shows only the title and source.
        product = products.get(position);
        if(product.object.equals("news")){//新闻
            holder.title.setText(product.title);
            holder.name.setText(product.content);
            holder.from.setText("来源:"+product.from);
            holder.hint.setText(product.hint+"人已阅读");
            holder.avatar.setVisibility(View.GONE);
            holder.hint.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
        }else{
            if(product.object.equals("videos")){//视频
                holder.avatar.setVisibility(View.VISIBLE);
                GlideLoadUtils.getInstance().glideLoad(context,product.imageUrl,holder.avatar,R.mipmap.video_default);
            }else{
                holder.avatar.setVisibility(View.GONE);
            }
            holder.from.setText("来源:"+product.from);
            holder.hint.setVisibility(View.GONE);
            holder.title.setText(product.title);
            holder.name.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every bind, so a recycled row acts on the
        // position it was bound to last.
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                product = products.get(position);
                String object=product.object;
                // Types other than the four listed do nothing when tapped.
                if(object.equals("news")){//新闻
                    Intent intent = new Intent(context, ParentWebActivity.class);
                    intent.putExtra("yun_url",product.fileUrl);
                    context.startActivity(intent);
                }else if(object.equals("videos")){//视频
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("fileUrl", product.fileUrl);
                    intent.putExtra("title", product.title);
                    intent.putExtra("from", product.from);
                    context.startActivity(intent);
                }else if(object.equals("docs")){//文档
                    Intent intent = new Intent(context, OfficeViewActivity.class);
                    intent.putExtra("fileUrl",product.fileUrl);
                    context.startActivity(intent);
                }else if(object.equals("others")){//文件
                    // Only one download runs at a time: while DownloadUtils.isDowning is set, a
                    // toast is shown and no dialog opens.
                    if(DownloadUtils.isDowning){
                        Toast.makeText(MyApplication.getContextObject(), "有文件正在下载，请稍后", Toast.LENGTH_SHORT).show();
                    }else{
                        showPop(products.get(position).fileUrl);
                    }
                }
            }
        });
    }
    /**
     * Dialog views that each showPop call replaces; qd confirms and qx cancels.
     */
    TextView tv,qd,qx;
    DialogCircle newDialog;
    /**
     * Written by onCreateViewHolder, so they stay zero until a holder has been created.
     */
    int width,height;
    /**
     * Confirm dialog for downloading url. Half the width and a third of the height are used as
     * pixel sizes; for example, a 1080 x 1920 display gives 540 and 640. The dialog is not cancelable,
     * so only its two buttons close it.
     */
    private void showPop(final String url) {
        // Inflated with the application context, while the dialog itself is attached to the last
        // activity.
        View view=View.inflate(MyApplication.getContextObject(),R.layout.zf_pop,null);
        tv=view.findViewById(R.id.tv);
        qd=view.findViewById(R.id.qd);
        qx=view.findViewById(R.id.qx);
        int w= width/2;
        int h=height/3;
        newDialog = new DialogCircle(MyApplication.getInstance().getLastAct(),w, h, view, R.style.dialog);
        newDialog.setCancelable(false);
        tv.setText("确认下载文件吗?");
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the download with the url captured when the dialog opened, then closes
                // the dialog.
                DownloadUtils.downloadFile(url);
                newDialog.dismiss();
            }
        });
        newDialog.show();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }

    /**内部类*/
    public class ProductViewHolder extends RecyclerView.ViewHolder{
        TextView name,title;
        ImageView avatar;
        LinearLayout linear;
        TextView from,hint;
        /**
         * Each child view is looked up once here, so binding needs no further findViewById calls.
         */
        ProductViewHolder(View itemView) {
            super(itemView);
            name= itemView.findViewById(R.id.title_tv);
            avatar= itemView.findViewById(R.id.parent_iv);
            title= itemView.findViewById(R.id.parent_tv);
            linear= itemView.findViewById(R.id.linear);
            from= itemView.findViewById(R.id.from);
            hint= itemView.findViewById(R.id.hint);
        }
    }
}
