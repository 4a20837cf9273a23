/*
 * Turns each News post into a card inflated from the layout given to the constructor. It fills in
 * the title, date and author and, when the post has a media URL, an image that Picasso loads with
 * a placeholder. The layout must contain tvNewsTitle, tvNewsDate, tvNewsAuthor and ivNewsImage.
 */
package com.lorronix.myanmarconsumersunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.model.News;
import com.lorronix.myanmarconsumersunion.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Fills one news card a post: title, date, author and image.
 */
public class NewsAdapter extends ArrayAdapter<News> {

    private final int layoutResourceId;

    public NewsAdapter(Context context, int layoutResourceId, List<News> newsList) {
        super(context, layoutResourceId, newsList);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View card = convertView;
        if (card == null) {
            // attachToRoot is false because the list adds the card itself; the parent is passed so
            // the card's root layout params are kept.
            card = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        // The date line passes type "Date", so StringUtil shows the date alone and falls back to
        // the raw string when it does not parse.
        News news = getItem(position);
        ((TextView) card.findViewById(R.id.tvNewsTitle)).setText(news.getPostTitle());
        ((TextView) card.findViewById(R.id.tvNewsDate)).setText(StringUtil.getDayAndTime("Date", news.getPublishDate()));
        ((TextView) card.findViewById(R.id.tvNewsAuthor)).setText(news.getAuthorName());
        ImageView image = (ImageView) card.findViewById(R.id.ivNewsImage);
        if (!StringUtil.isEmpty(news.getFullMediaUrl())) {
            Picasso.with(getContext()).load(news.getFullMediaUrl()).placeholder(R.drawable.placeholder).into(image);
        }
        return card;
    }
}
