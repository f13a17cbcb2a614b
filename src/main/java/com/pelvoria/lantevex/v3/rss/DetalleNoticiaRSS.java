/*
 * Shows one news article, picked by position from the shared news list, as styled HTML in a
 * WebView, and lets the user step to the previous or next article from the toolbar. onCreate reads
 * the list position and article type from the intent and asks NewDetail for the detail. NewDetail
 * reports back through the delegate callbacks, and on success LoadData reads the article from the
 * NewsItemShared singleton and renders it. DetalleNoticiaRSSMenu sends previous/next taps back
 * here, which move _index and fetch again. SetStateButtonsPaginator keeps the arrows hidden at
 * either end of the list, so _index stays in range.
 */
package com.pelvoria.lantevex.v3.rss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.objects.NewsItemShared;
import com.pelvoria.lantevex.v3.objects.NewsListShared;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.NewDetail;
import com.pelvoria.lantevex.v3.ws.objects.NewsItem;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

/**
 * Acts as delegate both for the toolbar paginator (previous/next) and for the NewDetail request
 * lifecycle.
 */
public class DetalleNoticiaRSS extends Menu_Activity implements DetalleNoticiaRSSMenu.DetalleNoticiaRSSMenuDelegate, NewDetail.GetNewDetailDelegate {

    private WebView _webView;
    private DetalleNoticiaRSSMenu _detalleNotiListMenu;
    private int _type;//0:Reformas 1:Inmuebles
    /**
     * Position in NewsListShared's list, and the only key used to pick both the article id and its
     * publication date.
     */
    private int _index;
    private NewDetail _newDetailCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detallenoticiarss);
        createToolBar();

        // Type defaults to 1 when the extra is absent, and index defaults to 0 (the first
        // article).
        _type = getIntent().getIntExtra("type", 1);
        _index = getIntent().getIntExtra("index", 0);

        CallDetail();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (_type == 1) {
            Track.sendTracker(this, "editorial_news_detail");
        } else {
            Track.sendTracker(this, "");
        }

    }


    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the WebView reference and the action bar title are set up again
        // after onDestroy-free restarts.
        CreateElements();
        // Does nothing until onCreateOptionsMenu has built the menu helper, so the call there
        // repeats this step.
        SetStateButtonsPaginator();

    }

    @Override
    public void onDestroy() {
        _webView = null;
        _newDetailCall = null;

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new helper is built each time the options menu is created, replacing any earlier one.
        _detalleNotiListMenu = new DetalleNoticiaRSSMenu();
        _detalleNotiListMenu.delegate = this;
        boolean res = super.onCreateOptionsMenu(_detalleNotiListMenu.createMenu(menu, this));

        SetStateButtonsPaginator();

        return res;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        // Consumes every item, and only the home (up) item finishes the activity.
        return true;
    }


    private void SetStateButtonsPaginator() {
        if (_detalleNotiListMenu != null) {
            // Both arrows are shown first and then hidden at the ends. With 5 articles, index 4
            // hides next; with 1 article, index 0 hides both.
            _detalleNotiListMenu.enabledItemMenuNext();
            _detalleNotiListMenu.enabledItemMenuPrevious();

            if (_index == 0) {
                _detalleNotiListMenu.disabledItemMenuPrevious();
            }

            if (_index == NewsListShared.getInstance().getList().size() - 1) {
                _detalleNotiListMenu.disabledItemMenuNext();
            }
        }
    }

    //region Methods Private

    @SuppressLint("SetJavaScriptEnabled")
    private void CreateElements() {

        _webView = (WebView) findViewById(R.id.DetailNewWebView);
        WebSettings webSettings = _webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        _webView.setHorizontalScrollBarEnabled(false);

        if (_type == 1) {
            getSupportActionBar().setTitle(getString(R.string.NewsRealState));
        } else {
            getSupportActionBar().setTitle(R.string.NewsDecoration);
        }

    }

    private void CallDetail() {

        // Precondition: _index must be within the list. The item id is a string, and parseInt
        // throws NumberFormatException if it is not numeric.
        int id_news = Integer.parseInt(NewsListShared.getInstance().getList().get(_index).getId());
        _newDetailCall = new NewDetail(this, id_news, _type);
        _newDetailCall.delegate = this;
        _newDetailCall.Start();

    }

    /**
     * Strips the "/Date(" and ")/" wrapper, so "/Date(1234)/" becomes "1234", which is then passed
     * to Utilities.convertDate with the dd/MM/yyyy pattern.
     */
    private String GetDate(String str) {
        String received = str.replace("/Date(", "");
        received = received.replace(")/", "");
        received = Utilities.convertDate(received, "dd/MM/yyyy");
        return received;
    }

    private void LoadData() {

        String title = NewsItemShared.getInstance().getNewsitem().getTitle();
        // The date comes from the list entry at _index, while title and summary come from the
        // detail held in NewsItemShared.
        String editor = "Redacción de lantevex " + GetDate(NewsListShared.getInstance().getList().get(_index).getPubDate());
        String htm = "" + NewsItemShared.getInstance().getNewsitem().getSummary();

        // The three font families point to the same asset font. Sizes come from integer resources,
        // written as pixel values.
        String shtm = "<head>" +
                "<style type=text/css>" +
                " @font-face" +
                "{" +
                "font-family:date;" +
                " src:url(file:///android_asset/fonts/Roboto-Light.ttf)" +
                "}" +
                " @font-face" +
                "{" +
                "font-family:cuerpo;" +
                " src:url(file:///android_asset/fonts/Roboto-Light.ttf)" +
                "}" +
                " @font-face" +
                "{" +
                "font-family:title;" +
                " src:url(file:///android_asset/fonts/Roboto-Light.ttf)" +
                "}" +
                " .newsdate" +
                "{" +
                "font-family:date;" +
                " font-size:" + getResources().getInteger(R.integer.rssdetailSubtile) + "px;" +
                " color:#999999" +
                "}" +
                " .newstitle" +
                "{" +
                "font-family:title;" +
                " font-size:" + getResources().getInteger(R.integer.rssDetailTitle) + "px;" +
                " }" +
                " body" +
                "{" +
                "font-family:cuerpo;" +
                " font-size:" + getResources().getInteger(R.integer.textNormalSize) + "px;" +
                "}" +
                "</style></head>" +
                "<body><div class=newstitle>" + title + "</div><br/><div class=newsdate>" + editor + "</div>" +
                "<div class=newsitem>" + htm + "</div>" +
                "<br/><br/><br/></body>";

        _webView.loadDataWithBaseURL(null, shtm, "text/html", "utf-8", null);


    }

    //endregion

    //region DetalleNoticiaRSS Delegates

    @Override
    public void previous() {
        // The previous arrow is hidden at index 0, which keeps this from going below zero.
        _index = _index - 1;
        SetStateButtonsPaginator();
        // Fetches the new article. The WebView keeps the old content until GetDetailNewOk calls
        // LoadData.
        CallDetail();

        if (_type == 1) {
            Track.sendTracker(this, "editorial_news_detail");
        } else {
            Track.sendTracker(this, "");
        }

    }

    @Override
    public void next() {
        // The next arrow is hidden at the last index, which keeps this within the list.
        _index = _index + 1;
        SetStateButtonsPaginator();
        CallDetail();

        if (_type == 1) {
            Track.sendTracker(this, "editorial_news_detail");
        } else {
            Track.sendTracker(this, "");
        }

    }

    //endregion

    //region NewDetail Delegates

    @Override
    public void BeforeGetDetailNew() {
        getSpinner().showSpinner();
    }

    @Override
    public void GettingDetailNew() {

    }

    @Override
    public void GetDetailNewOk() {
        // Renders before hiding the spinner, so the new content is in place when the spinner goes.
        LoadData();
        getSpinner().stopSpinner();
    }

    @Override
    public void GetDetailNewError(Boolean hasInternet) {
        // On failure the spinner stops and the WebView keeps whatever it showed before.
        getSpinner().stopSpinner();
    }

    //endregion

}
