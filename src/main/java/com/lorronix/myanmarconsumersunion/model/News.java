/*
 * Holds one news post as Gson fills it from the portal's JSON. There are no setters, and fields
 * are matched to JSON keys by name, so renaming a field changes what is read.
 */
package com.lorronix.myanmarconsumersunion.model;

/**
 * One news post. The single-post response wraps the post in "news".
 */
public class News {

    private int id;
    private String postTitle;
    private String postContent;
    private String publishDate;
    private String authorName;
    private String fullMediaUrl;
    private String link;
    /**
     * A News of the same type nested under the "news" key; Gson leaves it null when the JSON has
     * no such key.
     */
    private News news;

    public int getId() {
        return id;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    /**
     * In Constant.sdf's form.
     */
    public String getPublishDate() {
        return publishDate;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getFullMediaUrl() {
        return fullMediaUrl;
    }

    public String getLink() {
        return link;
    }

    public News getNews() {
        return news;
    }
}
