/*
 * Shows photo entries in a dialog list, one simple_list_item_1 row per entry, with each row's text
 * taken from the entry's toString.
 */
package com.lorronix.myanmarconsumersunion.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.lorronix.myanmarconsumersunion.model.UploadImage;

import java.util.List;

/**
 * Lists photo entries in a dialog.
 */
public class ListDialogAdapter extends ArrayAdapter<UploadImage> {

    public ListDialogAdapter(Context context, List<UploadImage> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
