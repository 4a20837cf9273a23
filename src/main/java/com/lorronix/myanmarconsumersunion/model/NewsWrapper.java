package com.lorronix.myanmarconsumersunion.model;

import java.util.List;

/**
 * A page of news posts.
 */
public class NewsWrapper {

    /**
     * Null, not empty, when the response has no newsList.
     */
    private List<News> newsList;

    public List<News> getNewsList() {
        return newsList;
    }
}
