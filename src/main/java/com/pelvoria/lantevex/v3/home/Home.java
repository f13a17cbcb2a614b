/*
 * Serves as the app's home screen and routes each incoming intent to the screen it asks for.
 * onCreate builds the left menu, the fast search view and the PTA button, then passes the launch
 * intent to Redirect. onNewIntent first checks the flag extras that show the update, minimum
 * version and no-internet dialogs, and otherwise calls Redirect too. Redirect tries push
 * NotificationType extras first, then data URI prefixes, and finally reopens the last saved
 * search. The StartApp extra on the activity's own intent makes that last step run at most once.
 * The _closeApp flag links the back-key dialog to onDestroy, which kills the process.
 */
package com.pelvoria.lantevex.v3.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog_MinVersion;
import com.pelvoria.lantevex.v3.commoncomponents.Dialog_UpdateVersion;
import com.pelvoria.lantevex.v3.constants.ConstantsCompilation;
import com.pelvoria.lantevex.v3.constants.Enums;
import com.pelvoria.lantevex.v3.demands.ListDemands;
import com.pelvoria.lantevex.v3.detail.Detail;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v5.home.InitializeApp;
import com.pelvoria.lantevex.v3.icons.IconMenu;
import com.pelvoria.lantevex.v3.list.List;
import com.pelvoria.lantevex.v3.management_area.ListUserProperties;
import com.pelvoria.lantevex.v3.management_area.contact.ListMessageActivity;
import com.pelvoria.lantevex.v3.pta.PTA;
import com.pelvoria.lantevex.v3.rss.ListadoNoticiasRSS;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Appirate;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.CheckVersion;
import com.pelvoria.lantevex.v3.ws.objects.Property;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class Home extends Menu_Appirate implements IconMenu.IconMenuDelegate{

    /**
     * Assigned in CreateElements and used by onResume and onActivityResult, so it must not be used
     * before onCreate has run.
     */
    private FastSearch _fastSearch;
    /**
     * Only the dialog's "Si" button sets this to true, and onDestroy reads it to decide whether to
     * end the whole process.
     */
    private Boolean _closeApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_v3);

        //LEFT MENU
        AddSlidingMenu();
        createToolBarDrawerToggle();

        //CREATE ELEMENTS INSIDE HOME
        CreateElements();

        // The launch intent goes through the same routing that onNewIntent uses for later intents.
        Redirect(getIntent());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Sent on every resume, not just on the first creation.
        Track.SendTracker(this, "19-Home");

        //VALIDAR APERTURA DE LA APLICACION CON CRASH
        if (UserGuestConstant.getGuestId().equals(""))
        {
            // An empty guest id on resume is treated as the app being reopened after a crash, so
            // initialisation is repeated after 500 ms.
            Handler mHandler = new Handler();
            mHandler.postDelayed(InicializarAfterCrash, 500);
        }

        //REFRESCAMOS EL BUSCADOR RAPIDO
        _fastSearch.FillData();
    }

    @Override
    public void onDestroy()
    {
        if(_closeApp)
        {
            // Runs only after the user confirmed closing, so the process ends as well as this
            // activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        super.onDestroy();
    }

    //LEFT MENU
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle gets the item first, and the superclass only sees items the toggle did
        // not handle.
        return drawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1891 updates the text, and the value comes
        // from the shared ParametersSearch suggestion selection rather than from data.
        if (resultCode == RESULT_OK && requestCode == 1891)
        {
            _fastSearch.UpdateSuggestText(ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestTextVisualize);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The first matching flag wins, in the order activitiesKill, checkversion, minversion and
        // nointernet. An intent with none of them is routed like a launch intent.
        if (intent.getBooleanExtra("activitiesKill", false)) {
            System.exit(0);
        } else if (intent.getBooleanExtra("checkversion", false)) {
            // The version object travels as a Serializable extra under checkversionObj, and the
            // minversion branch reads it the same way.
            Dialog_UpdateVersion _dialogUpdateVersion = new Dialog_UpdateVersion(this, (CheckVersion) intent.getSerializableExtra("checkversionObj"));
            _dialogUpdateVersion.show();
        } else if (intent.getBooleanExtra("minversion", false)) {
            Dialog_MinVersion _dialogMinVersion = new Dialog_MinVersion(this, (CheckVersion) intent.getSerializableExtra("checkversionObj"));
            _dialogMinVersion.show();
        } else if (intent.getBooleanExtra("nointernet", false)) {
            Dialog dialog = new Dialog(this);
            dialog.EstablecerTetxoDialog(getString(R.string.connectioInternetFailed));
            dialog.show();
        } else {
            Redirect(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass handles every key first, and this method returns false for all keys,
        // including back.
        super.onKeyDown(keyCode, event);

        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.HomeCloseApp))
                    .setCancelable(true)
                    .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The flag must be set before finish() so that onDestroy sees it and
                            // kills the process.
                            _closeApp = true;
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            _closeApp = false;
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        return false;
    }

    private void CreateElements()
    {
        //CREAMOS EL BUSCADOR RAPIDO
        _fastSearch = (FastSearch) findViewById(R.id.FastSearch);

        // On any market other than GooglePlay the PTA button is hidden, and INVISIBLE keeps the
        // space it takes in the layout.
        if (ConstantsCompilation.Market != Enums.MarketPlatform.GooglePlay)
        {
            findViewById(R.id.HomeBtnGoPTA).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the first matching branch runs. Each push branch compares the NotificationType extra
     * with a default of -1 when the extra is missing. Each branch that opens a screen also records
     * the menu option to mark as selected.
     */
    private void Redirect(Intent intent)
    {
        //REDIRECCION POR EL ESQUEMA PERSONALIZADO
        Uri uri = intent.getData();

        //REDIRECCION POR EL PUSH
        if (intent.getExtras() != null && intent.getExtras().getInt("NotificationType", -1) == Enums.NotificationType.Demands.getNotificationType())
        {
            UserGuestConstant.setOptionMenuSelected("MyDemands");
            startActivity(new Intent(this, ListDemands.class));
        }
        //PTA === USER PUBLICATION
        else if (intent.getExtras() != null && intent.getExtras().getInt("NotificationType", -1) == Enums.NotificationType.Pta.getNotificationType())
        {
            UserGuestConstant.setOptionMenuSelected("PTA");
            startActivity(new Intent(this, PTA.class));
        }
        //MESSAGE
        else if (intent.getExtras() != null && intent.getExtras().getInt("NotificationType", -1) == Enums.NotificationType.Message.getNotificationType())
        {
            UserGuestConstant.setOptionMenuSelected("MyContacts");
            startActivity(new Intent(this, ListMessageActivity.class));
        }
        //INFO
        else if (intent.getExtras() != null && intent.getExtras().getInt("NotificationType", -1) == Enums.NotificationType.Info.getNotificationType())
        {
            // The text comes from the push extra MessageInfo. dialog is inherited.
            dialog.setTitle("Lantevex");
            // Reads MessageInfo from the same extras that chose this branch.
            dialog.EstablecerTetxoDialog(intent.getExtras().getString("MessageInfo"));
            dialog.show();
        }
        //BLOG
        else if (intent.getExtras() != null && intent.getExtras().getInt("NotificationType", -1) == Enums.NotificationType.Blog.getNotificationType())
        {
            Track.SendTrackerClick(this, "26-News_PushOpen");
            UserGuestConstant.setOptionMenuSelected("News");
            startActivity(new Intent(this, ListadoNoticiasRSS.class));
        }
        //REDIRECCION PTA
        else if (uri != null && uri.toString().startsWith("lantevex://pta"))
        {
            UserGuestConstant.setOptionMenuSelected("PTA");
            startActivity(new Intent(this, PTA.class));
        }
        //REDIRECCION USUARIO
        else if (uri != null && uri.toString().startsWith("lantevex://account"))
        {
            UserGuestConstant.setOptionMenuSelected("MyProperties");
            startActivity(new Intent(this, ListUserProperties.class));
        }
        //REDIRECCION MAPA == DETAIL
        else if (uri != null && uri.toString().startsWith("lantevex://DetailMap/Detalle"))
        {
            // A single-property link builds its Detail intent straight from the URI path.
            UserGuestConstant.setOptionMenuSelected("LastSearch");
            RedirectDetail(uri);
        }
        //REDIRECCION MULTI == DETAIL
        else if (uri != null && (uri.toString().startsWith("lantevex://building") || Utilities.toLowerCase(uri.toString()).startsWith("http://pre.realestate.example/building/building_detail.aspx") || Utilities.toLowerCase(uri.toString()).startsWith("http://www.realestate.example/building/building_detail.aspx")))
        {
            UserGuestConstant.setOptionMenuSelected("LastSearch");
            RedirectDetailMulti(uri);
        }
        else if (ParametersSearch.getInstance().ExistLastSearch(this) && (getIntent().getExtras() == null || !getIntent().getExtras().getBoolean("StartApp", false)))
        {
            //COGEMOS LOS DATOS DE LA ULTIMA BUSQUEDA - SOLO CUANDO NO HAY UN INTENT
            //SOLO SE EJECUTA SI LA APP NO SE HA ARRANCADO YA
            UserGuestConstant.setOptionMenuSelected("LastSearch");
            // The saved search is loaded into the ParametersSearch singleton before List opens,
            // and List is shown in LIST mode.
            ParametersSearch.getInstance().LoadLastSearch(this);

            Navegation.getInstance().set_listType("LIST");

            startActivity(new Intent(this, List.class));
        }

        // This checks getIntent(), the activity's own intent, and not the parameter. After the
        // first Redirect it carries StartApp=true, so intents that arrive later through
        // onNewIntent never reopen the last search.
        if (getIntent().getExtras() == null || !getIntent().getExtras().getBoolean("StartApp", false))
        {
            getIntent().putExtra("StartApp", true);
        }
    }

    private void RedirectDetail(Uri uri)
    {
        String Id = uri.toString().replace("lantevex://DetailMap/Detalle/","").split("/")[0];
        String OfferId = "0";

        if (uri.toString().replace("lantevex://DetailMap/Detalle/","").split("/").length > 1)
        {
            OfferId = uri.toString().replace("lantevex://DetailMap/Detalle/","").split("/")[1];
        }
        String PeriodicityId = "0";

        if (uri.toString().replace("lantevex://DetailMap/Detalle/","").split("/").length > 2)
        {
            PeriodicityId = uri.toString().replace("lantevex://DetailMap/Detalle/","").split("/")[2];
        }

        Intent intentDetail = new Intent(this, Detail.class);
        intentDetail.putExtra("idAdv", Id);
        intentDetail.putExtra("x", "0");
        intentDetail.putExtra("y", "0");
        intentDetail.putExtra("offerTypeId", OfferId);
        intentDetail.putExtra("periodicityId", PeriodicityId);
        // -1 for IndexList, while RedirectDetailMulti passes 0 after filling the shared navigation
        // list.
        intentDetail.putExtra("IndexList", -1);
        startActivity(intentDetail);
    }

    /**
     * Reads the query parameters ai, tti, ppi and ids, then appends the main ad and each id from
     * ids to the shared Navegation list before opening Detail on the main ad. For example, ai=9
     * and ids=5_1;7_2 append ids 9, 5 and 7 and set the total to 3. The list is appended to and
     * not cleared here.
     */
    private void RedirectDetailMulti(Uri uri)
    {
        int totalAds = 1;
        String idAdv = "0";
        String offerTypeId = "0";
        String periodicityId = "0";
        String ids = "";

        try
        {
            //IT WILL BE NECESSARY TO REPLACE | FOR _, TO PARSE THE URL WITHOUT ENCODE THE URL COMPLETE
            String uriAux = URLDecoder.decode(uri.toString(), "UTF-8");
            // java.net.URI rejects a raw "|", so it is swapped for "_". An ids entry such as 5|1
            // then becomes 5_1, and the loop below splits it on "_".
            java.util.List<NameValuePair> parameters = URLEncodedUtils.parse(new URI(uriAux.replace("|", "_")), "UTF-8");
            //LEEMOS LOS PARAMETROS
            for (NameValuePair p : parameters)
            {
                if (p.getName().equals("ai"))
                {
                    idAdv = p.getValue();
                }
                else if (p.getName().equals("tti"))
                {
                    offerTypeId = p.getValue();
                }
                else if (p.getName().equals("ppi"))
                {
                    // A parameter written without "=" comes back with a null value, and this falls
                    // back to "0".
                    if (p.getValue() == null)
                    {
                        periodicityId = "0";
                    }
                    else
                    {
                        periodicityId = p.getValue();
                    }
                }
                else if (p.getName().equals("ids"))
                {
                    if (p.getValue() == null)
                    {
                        ids = "";
                    }
                    else
                    {
                        ids = p.getValue();
                    }
                }
            }

            //GENERAMOS LA NAVEGACION
            Property p = new Property();
            p.setId(idAdv);
            p.setOfferTypeId(offerTypeId);
            p.setPeriodicityId(periodicityId);
            // Nothing is added to the list when decoding or parsing fails, because both happen
            // earlier in the try block.
            Navegation.getInstance().get_list().add(p);

            if (!ids.equals(""))
            {
                String[] idsAdv = ids.split("\\;");
                if (idsAdv.length > 0)
                {
                    for (String anIdsAdv : idsAdv)
                    {
                        Property p1 = new Property();
                        String[] dataIdAdv = anIdsAdv.split("_");
                        // Only the part before the first "_" is kept. Every extra ad takes the
                        // main ad's offer type and periodicity "0".
                        p1.setId(dataIdAdv[0]);
                        p1.setOfferTypeId(offerTypeId);
                        p1.setPeriodicityId("0");
                        Navegation.getInstance().get_list().add(p1);
                        totalAds++;
                    }
                }
            }

            // Index 1 is paired with IndexList 0 in the intent below, and the count includes the
            // main ad.
            Navegation.getInstance().set_currentIndex(1);
            Navegation.getInstance().set_totalRegistersSelect(totalAds);
            Navegation.getInstance().set_listType("LIST");
            //VAMOS AL DETALLE
            Intent intentDetail = new Intent(this, Detail.class);
            intentDetail.putExtra("idAdv", idAdv);
            intentDetail.putExtra("x", "0");
            intentDetail.putExtra("y", "0");
            intentDetail.putExtra("offerTypeId", offerTypeId);
            intentDetail.putExtra("periodicityId", periodicityId);
            intentDetail.putExtra("IndexList", 0);
            startActivity(intentDetail);
        }
        catch (URISyntaxException | UnsupportedEncodingException ex)
        {
        }
    }

    //INIT APP AFTER CRASH
    private Runnable InicializarAfterCrash = new Runnable()
    {
        // Runs on the main thread 500 ms after onResume saw an empty guest id. It constructs
        // InitializeApp with afterCrash set to true.
        public void run()
        {
            new InitializeApp(Home.this, true);
        }

    };

    @Override
    public void OpenLeftMenu() {
        // Called by IconMenu through IconMenuDelegate, and opens the drawer from the left edge.
        drawerLayout.openDrawer(Gravity.LEFT);
    }
}
