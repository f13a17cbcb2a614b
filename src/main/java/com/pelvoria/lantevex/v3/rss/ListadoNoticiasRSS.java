/*
 * Shows a list of news items from one of two feeds, chosen by an int extra, and opens a detail
 * screen for the tapped item. onCreate and onNewIntent store the feed type and start a News
 * request with this activity as its delegate. The BeforeGetNews, GetNewsOk and GetNewsError
 * callbacks drive the spinner and switch between the list layout and the error layout. The list
 * data is never held here: NoticiasAdapter and FillHolder both read the NewsListShared singleton,
 * so whatever the request leaves in it is what the rows show.
 */
package com.pelvoria.lantevex.v3.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.NewsListShared;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v3.ws.calls.News;
import com.pelvoria.lantevex.v3.ws.objects.NewsItem;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class ListadoNoticiasRSS extends Menu_Activity implements News.GetNewsDelegate {

    public static final int BLOG_LANTEVEX = 1;
    public static final int DECORATION = 2;
    /**
     * Extra key for the tapped row position passed to DetalleNoticiaRSS.
     */
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_RSS_TYPE = "type";
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private NoticiasAdapter adapter;
    private LinearLayout layoutOk;
    private RelativeLayout layoutError;
    private com.pelvoria.lantevex.v5.error.Error layoutDataError;
    /**
     * Feed type last read from an intent; createNews, onResume, the title logic and the row click
     * listener all read it.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listadonoticiasrss);
        createToolBar();
        // A missing extra falls back to BLOG_LANTEVEX.
        type = getIntent().getIntExtra(EXTRA_RSS_TYPE, BLOG_LANTEVEX);
        CreateElements(type);
        createNews();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the type, the fetch and the title are refreshed here; the list, the adapter and the
        // click listener from CreateElements are reused.
        type = intent.getIntExtra(EXTRA_RSS_TYPE, BLOG_LANTEVEX);
        createNews();
        if (type == BLOG_LANTEVEX) {
            getSupportActionBar().setTitle(getString(R.string.NewsRealState));
        } else {
            getSupportActionBar().setTitle(R.string.NewsDecoration);
        }
    }

    /**
     * Starts a new fetch on every call; the results arrive through the GetNewsDelegate callbacks
     * below.
     */
    private void createNews() {
        // Any type other than BLOG_LANTEVEX requests DECORATION, so unknown values fetch
        // decoration news.
        int newsType = BLOG_LANTEVEX;
        if (type != BLOG_LANTEVEX) {
            newsType = DECORATION;
        }
        News news = new News(this, newsType);
        news.delegate = this;
        news.Start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == BLOG_LANTEVEX) {
            Track.sendTracker(this, "editorial_news");
        } else {
            Track.sendTracker(this, "");
        }
    }

    @Override
    public void onDestroy() {
        // Clears the view references so a late callback does not use them after destruction.
        adapter = null;
        layoutOk = null;
        layoutError = null;
        layoutDataError = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        // Returns true for every item, so no menu item reaches the superclass handler.
        return true;
    }

    /**
     * Must run before createNews so that adapter and the layout fields exist when the fetch
     * callbacks arrive.
     */
    private void CreateElements(final int type) {
        ListView l = (ListView) this.findViewById(R.id.ListNews);
        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView adapterView, View view, int index, long id) {
                Intent intent = new Intent(ListadoNoticiasRSS.this, DetalleNoticiaRSS.class);
                // the current type, which onNewIntent may have changed
                intent.putExtra(EXTRA_RSS_TYPE, ListadoNoticiasRSS.this.type);
                intent.putExtra(EXTRA_INDEX, index);
                startActivity(intent);
            }
        });

        adapter = new NoticiasAdapter();
        l.setAdapter(adapter);

        layoutOk = (LinearLayout) this.findViewById(R.id.ListRssOk);
        layoutError = (RelativeLayout) this.findViewById(R.id.ListRssError);
        layoutDataError = (com.pelvoria.lantevex.v5.error.Error) this.findViewById(R.id.ListRssDataError);

        if (type == BLOG_LANTEVEX) {
            getSupportActionBar().setTitle(getString(R.string.NewsRealState));
        } else {
            getSupportActionBar().setTitle(R.string.NewsDecoration);
        }

    }

    /**
     * Strips the JSON date wrapper before formatting, e.g. "/Date(1500000000000)/" becomes
     * "1500000000000", which Utilities.convertDate formats with the dd/MM/yyyy pattern.
     */
    private String GetDate(String strJson) {
        return Utilities.convertDate(strJson.replace("/Date(", "").replace(")/", ""), DATE_FORMAT);
    }

    /**
     * Binds row index to the item at the same position in the shared news list, so index must stay
     * below that list's size.
     */
    public void FillHolder(final int index, ViewHolder hh) {

        NewsItem noticia = NewsListShared.getInstance().getList().get(index);

        hh.txtFecha.setText(GetDate(noticia.getPubDate()));
        hh.txtTitulo.setText(Html.fromHtml(noticia.getTitle()));

        // A null link hides the image; an empty link is sized first and then hidden; any other
        // link is sized from the dimension resources and loaded, with sinfoto as the placeholder.
        if (noticia.getImglnk() != null) {
            int widthPhoto = Utilities.TransformDpiToPixels(getResources().getInteger(R.integer.imageRssListWidth));
            int heightPhoto = Utilities.TransformDpiToPixels(getResources().getInteger(R.integer.imageRssListHeight));
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) hh.Img.getLayoutParams();
            param.height = heightPhoto;
            param.width = widthPhoto;

            hh.Img.setLayoutParams(param);
            hh.Img.setVisibility(View.VISIBLE);

            if (!noticia.getImglnk().equals("")) {
                ImagePicassoLoader.loadPicasso(this, noticia.getImglnk(), widthPhoto, heightPhoto, (ImageView) hh.Img.findViewById(R.id.HttpImage), R.drawable.sinfoto);
            } else {
                hh.Img.setVisibility(View.GONE);
            }

        } else {
            hh.Img.setVisibility(View.GONE);
        }
    }

    @Override
    public void BeforeGetNews() {
        getSpinner().showSpinner();
    }

    @Override
    public void GettingNews() {
    }


    /**
     * An empty list counts as success but shows the error layout with the no-data texts; both
     * branches notify the adapter so the rows match the shared list.
     */
    @Override
    public void GetNewsOk() {

        if (NewsListShared.getInstance().getList().size() == 0) {
            this.layoutDataError.fillDataError(getString(R.string.ListNoData1), getString(R.string.ListNoData2));
            layoutOk.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            layoutOk.setVisibility(LinearLayout.VISIBLE);
            layoutError.setVisibility(RelativeLayout.GONE);
            adapter.notifyDataSetChanged();
        }
        getSpinner().stopSpinner();
    }

    @Override
    public void GetNewsError(Boolean internetError) {
        if (internetError) {
            layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.connectioInternetFailed));
        } else {
            Track.sendTracker(this, "list");
            layoutDataError.fillDataError(getString(R.string.ListError1), getString(R.string.ListError2));
        }
        layoutError.setVisibility(RelativeLayout.VISIBLE);
        layoutOk.setVisibility(LinearLayout.GONE);
        getSpinner().stopSpinner();
    }

    /**
     * Adapter over the shared news list; getItem and getItemId both return the position instead of
     * the item.
     */
    public class NoticiasAdapter extends BaseAdapter {
        private LayoutInflater _mInflaterNew;

        public NoticiasAdapter() {
            _mInflaterNew = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return NewsListShared.getInstance().getList().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder hh;
            // Reuses a recycled row only if its tag is a ViewHolder; otherwise it inflates a new
            // row and caches its child views in the tag.
            if (v != null && v.getTag() instanceof ViewHolder) {
                hh = (ViewHolder) v.getTag();

            } else {
                v = _mInflaterNew.inflate(R.layout.row_newrss, parent, false);
                hh = new ViewHolder();
                hh.txtFecha = (TextViewCustom) v.findViewById(R.id.rownoticia_fecha);
                hh.txtTitulo = (TextViewCustom) v.findViewById(R.id.rownoticia_titulo);
                hh.Img = (RelativeLayout) v.findViewById(R.id.rownoticia_imagen);
                v.setTag(hh);

            }

            FillHolder(index, hh);
            return v;
        }

    }

    /**
     * Holds a row's date, title and image container so rebinding skips findViewById.
     */
    static class ViewHolder {
        public TextViewCustom txtFecha;
        public TextViewCustom txtTitulo;
        public RelativeLayout Img;
    }


}
