/*
 * Binds a Category's title and makes its "more" link start ParentListActivity, passing the
 * category's object as the "object" extra.
 */
package com.example.administrator.rjproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.activity.ParentListActivity;

/**
 * Header of one Category: its title and a "more" link to the full list of that type.
 */
public class CategoryViewHolder extends BetterViewHolder<Category> {
    private TextView title, more;
    private Context context;

    public CategoryViewHolder(View itemView, Context context) {
        super(itemView);
        // The context is kept to start the list screen from the click.
        this.context = context;
        title = itemView.findViewById(R.id.parent_top_title);
        more = itemView.findViewById(R.id.parent_top_more);
    }

    @Override
    public void bindItem(final Category item) {
        title.setText(item.title);
        // The listener is set again on every bind because holders are reused, so a click opens the
        // item bound last.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ParentListActivity.class);
                intent.putExtra("object", item.object);
                context.startActivity(intent);
            }
        });
    }
}
