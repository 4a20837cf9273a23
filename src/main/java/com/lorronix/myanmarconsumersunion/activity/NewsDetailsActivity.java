/*
 * Shows one news article. The id and image link arrive as intent extras, the article is fetched by
 * id through NewsService, and the response fills the title, date, author line and a WebView. The
 * request runs on an io thread and its results arrive on the main thread; the subscription is kept
 * so onDestroy can cancel it. The Facebook button shares the link that the response supplies, so
 * sharing works only after the fetch has delivered. A stylesheet picked from the stored language
 * is placed before the article HTML when it is loaded.
 */
package com.lorronix.myanmarconsumersunion.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorronix.myanmarconsumersunion.MCUApplication;
import com.lorronix.myanmarconsumersunion.R;
import com.lorronix.myanmarconsumersunion.common.ServiceFactory;
import com.lorronix.myanmarconsumersunion.model.News;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;
import com.lorronix.myanmarconsumersunion.service.NewsService;
import com.lorronix.myanmarconsumersunion.util.StringUtil;
import com.squareup.picasso.Picasso;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailsActivity extends BasedActivity {
    @BindView(R.id.ivFeatureImage)
    ImageView ivFeatureImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.wvDetails)
    WebView wvDetails;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;
    @BindView(R.id.actionbar_titleview)
    TextView actionbar_titleView;
    @BindView(R.id.actionbar_back)
    ImageView actionbar_back;
    /**
     * Article id from the extras; getInt gives 0 when the key is absent.
     */
    int id;
    String authorName, shareUrl, imageLink;
    Activity activity;
    /**
     * CSS block placed before the article HTML, embedding the asset font chosen by language.
     */
    String myCustomStyleString;
    ShareDialog shareDialog;
    CallbackManager callbackManager;
    /**
     * Kept so onDestroy can cancel the request.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The SDK receives its app id and is initialised before the callback manager and share
        // dialog are created.
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        setContentView(R.layout.activity_news_details);

        ButterKnife.bind(this);
        // The system action bar is hidden; the layout's own title view and back image take its
        // place.
        getSupportActionBar().hide();
        // Extras are assumed to be present. The launching intent is kept on recreation, so they
        // are read every time.
        Bundle extras = getIntent().getExtras();
        id = extras.getInt("id");
        authorName = extras.getString("authorName");
        imageLink = extras.getString("imageLink");
        // Calls equals on the stored value directly, so this requires a LANGUAGE preference to be
        // set already, as MainActivity does on launch.
        if (((MCUApplication) getApplication()).getStringSharedPreferences("LANGUAGE").equals("my")) {
            actionbar_titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Zawgyi-One-20060620.ttf"));
            // The two stylesheets differ only in the font file they load from the app's assets.
            myCustomStyleString = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Zawgyi-One-20060620.ttf\")}body,* {font-family: MyFont; font-size: medium;text-align: left;color: #606060; word-spacing: 1px;}</style>";
        } else {
            myCustomStyleString = "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Lato-Light.ttf\")}body,* {font-family: MyFont; font-size: medium;text-align: left;color: #606060; word-spacing: 1px;}</style>";
        }
        actionbar_titleView.setText(R.string.toolnewsdetails);
        actionbar_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The reverse slide animation is set just before finish so the exit plays
                // backwards.
                overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
                finish();

            }
        });
        // The dialog shown here is dismissed in both onCompleted and onError.
        showProgressDialog();
        NewsService newsService = ServiceFactory.getService(NewsService.class);
        // subscribeOn moves the network call to an io thread and observeOn delivers the callbacks
        // on the main thread, which the view updates in onNext need.
        subscription = newsService.newsDetails(id).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<WebServiceResult<News>>() {
                    @Override
                    public void onCompleted() {

                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // The throwable's message is shown as an alert.
                        showAlert(e.getMessage());
                    }


                    @Override
                    public void onNext(final WebServiceResult<News> newsDetailWebServiceResult) {
                        // The article is rendered only when handleError accepts the result.
                        if (handleError(newsDetailWebServiceResult)) {

                            Log.d("New Details List", ">>>" + newsDetailWebServiceResult.getData().getNews().getPostContent());
                            tvTitle.setText(newsDetailWebServiceResult.getData().getNews().getPostTitle());
                            tvDate.setText(StringUtil.getDayAndTime("DateTime", newsDetailWebServiceResult.getData().getNews().getPublishDate().toString()));
                            tvPublish.setText(Html.fromHtml("<b>Published By <font color=#4e81bf>" + newsDetailWebServiceResult.getData().getNews().getAuthorName() + "</font></b>"));
                            wvDetails.getSettings().setJavaScriptEnabled(false);
                            wvDetails.getSettings().setAllowFileAccess(false);
                            wvDetails.setClickable(false);
                            wvDetails.setFocusable(false);
                            wvDetails.setFocusableInTouchMode(false);
                            // Loaded with an empty base URL, with the stylesheet first and the
                            // content inside a div that sets right-to-left direction.
                            wvDetails.loadDataWithBaseURL("", myCustomStyleString + "<div style=\"direction:rtl\">" + newsDetailWebServiceResult.getData().getNews().getPostContent() + "</div>", "text/html", "utf-8", null);

                            // shareUrl stays null until this response arrives; a share tapped
                            // earlier does nothing.
                            shareUrl = newsDetailWebServiceResult.getData().getNews().getLink();
                            // The feature image comes from the extras' link, not from the
                            // response, and is loaded only when that link is non-empty.
                            if (imageLink != null && !imageLink.equals("")) {
                                Picasso.with(getApplicationContext()).load(imageLink).into(ivFeatureImage);
                            }

                        }
                    }
                });
        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canShow checks whether the share dialog can show link content here. When it
                // cannot, or the link has not arrived yet, the tap does nothing.
                if (shareUrl != null && ShareDialog.canShow(ShareLinkContent.class)) {

                    // Link content built around the URL taken from the response.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()


                            .setContentTitle("Example Group")
                            .setContentDescription("")
                            .setContentUrl(Uri.parse(shareUrl))
                            .build();

                    ShareDialog.show(activity, linkContent);
                }
            }
        });
        // Swallow touches so the article view cannot be interacted with
        wvDetails.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from updating this activity's views once it is
        // destroyed.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation takes the same path as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the activity ends even if that
        // handling did not finish it.
        super.onBackPressed();
        finish();
    }


}
