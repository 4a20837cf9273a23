/*
 * Shows a paged list of news items that can be refreshed by pulling down and extended by pulling
 * up. onCreateView binds the views, wraps newList in the adapter, wires item clicks to the details
 * screen, sets spinner views on the bounce scroller and requests page 1. The bounce listener
 * decides, per pull, whether to clear and reload from page 1 or to fetch the next page. newsList
 * runs the request on an io thread, appends results on the main thread and advances pageId only
 * after the stream completes; onDestroyView unsubscribes the last request.
 */
package com.lorronix.myanmarconsumersunion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.activity.NewsDetailsActivity;
import com.lorronix.myanmarconsumersunion.adapter.NewsAdapter;
import com.lorronix.myanmarconsumersunion.common.Constant;
import com.lorronix.myanmarconsumersunion.common.ServiceFactory;
import com.lorronix.myanmarconsumersunion.model.News;
import com.lorronix.myanmarconsumersunion.model.NewsWrapper;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.service.NewsService;
import com.lorronix.myanmarconsumersunion.util.BounceListener;
import com.lorronix.myanmarconsumersunion.util.BounceScroller;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFragment extends BasedFragment {

    /**
     * The adapter is built over newList itself, so adding to or clearing newList followed by
     * notifyDataSetChanged is how the screen is updated.
     */
    NewsAdapter adapter;
    SwipeToLoadLayout swipeToLoadLayout;
    List<News> newList;
    @BindView(R.id.lstNews)
    ListView lstNews;
    @BindView(R.id.bsNews)
    BounceScroller scroller;
    /**
     * Page number the next request will ask for; starts at 1 and is increased only in onCompleted.
     */
    int pageId = 1 ;
    boolean isAppend=false;
    /**
     * Language code read from shared preferences under "LANGUAGE" and sent with every request.
     */
    String language;
    /**
     * Holds only the most recent request; each newsList call overwrites it.
     */
    Subscription subscription;


    public NewsFragment() {
        // Required empty public constructor
    }

    //create new instance of newsFragment
    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView already reads this value before the first request; this reads it again once
        // the view exists.
        language = ((MCUApplication) getActivity().getApplication()).getStringSharedPreferences("LANGUAGE");
    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View newsView = inflater.inflate(R.layout.fragment_news, container, false);
        // Binding must come before any use of lstNews or scroller below, since those fields are
        // filled here.
        ButterKnife.bind( this, newsView);

        //set adapter
        newList = new ArrayList<>();
        adapter = new NewsAdapter(getActivity(), R.layout.news_card, newList);
        lstNews.setAdapter(adapter);

        // set item click listener for each item of listView
        lstNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item's id, author name and full media URL go to the details activity
                // as extras keyed "id", "authorName" and "imageLink".
                News news = adapter.getItem(position);
                Intent in = new Intent (getActivity(), NewsDetailsActivity.class);
                in.putExtra("id", news.getId());
                in.putExtra("authorName", news.getAuthorName());
                in.putExtra("imageLink", news.getFullMediaUrl());
                startActivity(in);
            }
        });

        //get language
        language = ((MCUApplication) getActivity().getApplication()).getStringSharedPreferences("LANGUAGE");
        // setListener returns the scroller, which allows the chained calls; enabling both ends
        // lets a top pull refresh and a bottom pull load more.
        scroller.setListener(bounceListener).enableHeader(true).enableFooter(true);

        //set header and footer
        setHeaderView();
        setFooterView();

        //set news data
        newsList(pageId);

        return newsView;
    }

    //set header View and layout param
    public void setHeaderView(){
        ProgressBar pb = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
        // Both spinners are 50 by 50 pixels, centred in their slot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        params.gravity = Gravity.CENTER;
        pb.setLayoutParams(params);
        pb.setIndeterminate(true);
        scroller.setHeaderView(pb);
    }

    public void setFooterView(){
        ProgressBar pb = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 50);
        params.gravity = Gravity.CENTER;
        pb.setLayoutParams(params);
        pb.setIndeterminate(true);
        scroller.setFooterView(pb);
    }


    /**
     * Assigned when the fragment is constructed, so it is ready before onCreateView hands it to
     * the scroller.
     */
    BounceListener bounceListener = new BounceListener() {
        @Override
        public void onOffset(boolean header, int offset) {

        }

        @Override
        public void onState(boolean header, BounceScroller.State newState) {
            String position= "header";
            if (!header) {
                position = "footer";
            }
            // Only STATE_FIT_EXTRAS starts a load; every other state change is ignored.
            if (newState == BounceScroller.State.STATE_FIT_EXTRAS) {
                if (position.equals("header")){
                    isAppend = false;
                    // The old items are cleared before page 1 is requested again, so refreshed
                    // items are not shown twice.
                    newList.clear();
                    adapter.notifyDataSetChanged();
                    pageId = 1;
                    showProgressDialog();
                    newsList(pageId);
                    // The state is reset right after the request starts, without waiting for the
                    // response; the progress dialog covers the wait.
                    scroller.resetState();

                }
                else {
                    // pageId was already advanced by the last completed request, so this asks for
                    // the next page: after page 1 completes, pageId is 2 and page 2 is fetched.
                    isAppend = true;
                    showProgressDialog();
                    newsList(pageId);
                    scroller.resetState();
                }
            }
        }
    };


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // onCreateView starts a new request when the view comes back.
        if (subscription != null) {
            // Unsubscribing stops a late response from touching newList and the adapter after the
            // view is gone.
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    // get data for news list api
    private void newsList(int page) {
        // On a pull, the listener has already shown the dialog, so it is shown twice on that path.
        showProgressDialog();
        boolean availableNetWorkConnection = isNetWorkAvailable();
        // The fetch happens only when a connection is available; otherwise the else branch runs.
        if (availableNetWorkConnection) {
            NewsService newsService = ServiceFactory.getService(NewsService.class);
            Observable<WebServiceResult<NewsWrapper>> newsObservable = newsService.newsList(Constant.max_posts, page, language);
            // subscribeOn sends the network call to the io scheduler, and observeOn delivers the
            // callbacks on the main thread where the list may be changed.
            subscription = newsObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<WebServiceResult<NewsWrapper>>() {
                @Override
                public void onCompleted() {
                    // On error onCompleted is not called, so pageId stays put and the next pull
                    // asks for the same page again.
                    pageId++;
                }

                @Override
                public void onError(Throwable e) {
                    NewsFragment.this.dismissProgressDialog();
                    showAlert(e.getMessage());
                }

                @Override
                public void onNext(WebServiceResult<NewsWrapper> newsWebServiceResult) {
                    // Items are appended only when handleError accepts the result; the dialog is
                    // dismissed either way.
                    if (handleError(newsWebServiceResult)) {
                        newList.addAll(newsWebServiceResult.getData().getNewsList());
                        adapter.notifyDataSetChanged();

                    }
                    dismissProgressDialog();
                }
            });
        }else {
            // Offline, no request is made and pageId is left unchanged.
            dismissProgressDialog();
            Toast toast = Toast.makeText(getContext(), "Connection is not available", Toast.LENGTH_SHORT);
            toast.show();
        }
    }



}
