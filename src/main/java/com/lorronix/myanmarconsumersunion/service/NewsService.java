/*
 * Retrofit interface for reading news, with one GET for a paged list and one for a single post.
 * Calls return RxJava Observables that send the request when subscribed.
 */
package com.lorronix.myanmarconsumersunion.service;

import com.lorronix.myanmarconsumersunion.model.News;
import com.lorronix.myanmarconsumersunion.model.NewsWrapper;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NewsService {

    /**
     * post_per_page sets the page size and page_no picks the page; lang is added to the query as
     * given.
     */
    @GET("zebra/v2/post-items/posts")
    Observable<WebServiceResult<NewsWrapper>> newsList(
            @Query("post_per_page") int postPerPage,
            @Query("page_no") int pageNo,
            @Query("lang") String language
    );

    /**
     * Fetches one post by its post_id and wraps the single News in the usual WebServiceResult.
     */
    @GET("zebra/v2/post-items/singlepost")
    Observable<WebServiceResult<News>> newsDetails(
            @Query("post_id") int postId
    );

}
