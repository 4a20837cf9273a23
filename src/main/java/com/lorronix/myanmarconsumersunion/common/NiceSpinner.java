package com.lorronix.myanmarconsumersunion.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that drops down the attached list. It shows the picked entry and tells the listener
 * the entry's index in the attached list; the list view it reports carries the spinner's own id.
 * The entry already shown is not offered again.
 */
public class NiceSpinner extends AppCompatTextView {

    private List<String> dataSource = new ArrayList<>();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * Keeps the caller's list itself and shows its first entry.
     */
    public void attachDataSource(List<String> dataSource) {
        this.dataSource = dataSource;
        // An empty list shows no text.
        setText(dataSource.isEmpty() ? "" : dataSource.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showDropDown() {
        // Position of the shown text in the full list. It is -1 when the text is not in the list,
        // and then every entry is offered.
        final int shown = dataSource.indexOf(getText().toString());
        List<String> offered = new ArrayList<>(dataSource);
        if (shown >= 0) {
            offered.remove(shown);
        }
        ListView listView = new ListView(getContext());
        // The reported list view takes the spinner's id, so one listener shared by several
        // spinners can tell them apart.
        listView.setId(getId());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, offered));
        // Focusable, and as wide as the spinner.
        final PopupWindow popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps a position in the shortened list back to the full list: with shown = 1,
                // position 1 is entry 2.
                int index = shown >= 0 && position >= shown ? position + 1 : position;
                setText(dataSource.get(index));
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, index, id);
                }
            }
        });
        popupWindow.showAsDropDown(this);
    }
}
