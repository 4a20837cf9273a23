/*
 * Adapts a list of UploadImage entries to a grid, one 80dp square ImageView per entry, with the
 * bitmap decoded from the entry's stored bytes each time getView runs.
 */
package com.lorronix.myanmarconsumersunion.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorronix.myanmarconsumersunion.model.UploadImage;

import java.util.ArrayList;

/**
 * The photo grid: one square image a cell, decoded from the entry's bytes.
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<UploadImage> images;

    public GridAdapter(Context context, ArrayList<UploadImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public UploadImage getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 80dp in pixels: at density 2.0 this is (int)(80 * 2.0) = 160 px, at 1.5 it is 120
            // px; the cast truncates any fraction.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Recycled cells keep their size and scale type and only swap the bitmap, which is decoded
        // again on every bind.
        byte[] bytes = images.get(position).getImgByteArray();
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        return imageView;
    }
}
