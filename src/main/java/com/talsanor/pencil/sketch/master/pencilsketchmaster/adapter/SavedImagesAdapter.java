/*
 * Binds a list of saved image paths to a grid and sends taps back to the activity that builds it.
 * Each bind loads the path at that position into the item's image with Glide. The view holder
 * reports image, share and delete clicks, as the item's current adapter position, to the activity
 * through ImageActionListener. The list is kept by reference, so the activity's changes to it
 * appear once the adapter is notified.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

import java.util.ArrayList;

/**
 * The saved images' grid: each item shows its image with a share and a delete control, and hands
 * its position to the activity's ImageActionListener.
 */
public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.ViewHolder> {

    /** What the activity that builds the adapter does with an item. */
    public interface ImageActionListener {
        void onImageClick(int i);

        void onShareClick(int i);

        void showDeleteDialog(int i);
    }

    private final Activity activity;
    private final ImageActionListener listener;
    private final ArrayList<String> imagePaths;

    public SavedImagesAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        // Construction fails with ClassCastException unless the activity implements
        // ImageActionListener.
        this.listener = (ImageActionListener) activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads off the main thread and ties the request to the activity's lifecycle.
        // Calling into on a recycled holder replaces that view's earlier request.
        Glide.with(activity).load(imagePaths.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            image.setOnClickListener(this);
            itemView.findViewById(R.id.share_button).setOnClickListener(this);
            itemView.findViewById(R.id.delete_button).setOnClickListener(this);
        }

        public void onClick(View view) {
            // The position is read at click time, not bind time, so it stays correct after items
            // move. It is RecyclerView.NO_POSITION (-1) if the item has just been removed.
            int position = getAdapterPosition();
            if (view.getId() == R.id.share_button) {
                listener.onShareClick(position);
            } else if (view.getId() == R.id.delete_button) {
                listener.showDeleteDialog(position);
            } else {
                // Any other view using this listener, which here is only the image, counts as an
                // image tap.
                listener.onImageClick(position);
            }
        }
    }
}
