/*
 * Shows apps as one text row each, reading every entry as a map with the keys "name" and "link";
 * tapping a row's text starts an ACTION_VIEW intent for its link from the given activity. The list
 * is kept by reference, so rows follow its current contents.
 */
package com.mellemex.lightningsticker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellemex.lightningsticker.R;

import java.util.ArrayList;
import java.util.HashMap;

/** One cell a listed app: its name, and a tap opens its link. */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<HashMap<String, String>> apps;

    public AdAdapter(Activity activity, ArrayList<HashMap<String, String>> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The listener is set again on each bind, so a recycled row opens the link of its current
        // entry, not of an earlier one.
        final HashMap<String, String> app = apps.get(position);
        holder.txtName.setText(app.get("name"));
        holder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.get("link"))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The whole inflated app_cell is used as the text view, so its root must be a TextView
            // or this cast throws.
            this.txtName = (TextView) itemView;
        }
    }
}
