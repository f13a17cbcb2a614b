/*
 * Shows one advertisement's location on a Bing map together with optional layers of nearby points
 * of interest. onCreate starts a GetPois request around the advertisement's coordinates, builds
 * the map and wires the toolbar. onResume reloads the user's saved POI selection and redraws the
 * layers. The ad pin and service POIs are drawn by Runnables posted to _myHandler with _timeDelay,
 * while the Foursquare request starts at once. Three named EntityLayers are used: "poiAnuncio" for
 * the ad pin, "servicePoisLayer" for service POIs filtered by the selected category ids, and
 * "fourSquarePoisLayer" for venues. GetPoisOk and FourSquareOk refill them as results arrive.
 */
package com.pelvoria.lantevex.v3.amazon;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ZoomButton;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarDetail;
import com.pelvoria.lantevex.v3.map.PoisSelected;
import com.pelvoria.lantevex.v3.map.foursquare.PuntoFourSquare;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls.FourSquare;
import com.pelvoria.lantevex.v3.ws.calls.GetPois;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.Poi;
import com.pelvoria.lantevex.v3.ws.objects.Pois;

import java.util.ArrayList;
import java.util.Iterator;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.Point;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

public class MapDetail extends Menu_Activity implements GetPois.GetPoisDelegate, BingMapsView.MoveMapDelegate, FourSquare.FourSquareCallDelegate {

    private BingMapsView bingMapsView;
    /**
     * Delay in milliseconds applied to every Runnable posted on _myHandler.
     */
    int _timeDelay = 1000;
    private Handler _myHandler;
    private ToolbarDetail _toolbar;
    /**
     * Saved selection, re-read on every onResume. It is tested by substring match on an id wrapped
     * in single quotes, such as "'12'", and "'-1'" selects the Foursquare venues.
     */
    String _poisToShow;

    // Pois dependientes de los servicios
    GetPois _getPoisCall;
    /**
     * Stays null until GetPoisOk delivers a result; InitializePois skips the service layer while
     * it is null or empty.
     */
    Pois _poisServices;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_detail_kindle_amazon);

        // The advertisement keeps latitude in Y and longitude in X, as SetZoom also reads them;
        // both are parsed with Double.parseDouble, which throws on non-numeric text.
        _getPoisCall = new GetPois(this, Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getY()), Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getX()), 17, true);
        _getPoisCall.delegate = this;
        _getPoisCall.Start();
        // Must exist before CreateMap runs, because CreateMap posts SetZoom on it.
        _myHandler = new Handler();

        CreateMap();
        CreateElements();
    }

    @Override
    public void onResume() {
        super.onResume();
        Track.SendTracker(this, "21-MapDetail");
        PoisSelected aux = new PoisSelected();
        // Reloading on every resume lets a selection changed on another screen take effect when
        // this activity returns.
        _poisToShow = aux.getSaveSelectedPois(this);
        InitializePois();
    }

    @Override
    public void onDestroy() {
        _toolbar.destroy();
        _toolbar = null;
        bingMapsView.clearCache(true);
        bingMapsView.removeAllViewsInLayout();
        bingMapsView = null;

        // Drops pending Runnables so none of them touches bingMapsView after it has been set to
        // null above.
        _myHandler.removeCallbacksAndMessages(null);
        _myHandler = null;
        _getPoisCall = null;
        _poisServices = null;

        super.onDestroy();
    }

    private void CreateMap() {
        bingMapsView = (BingMapsView) findViewById(R.id.mapViewDetail);
        bingMapsView.clearCache(true);
        bingMapsView.loadMap();
        // Routes map move and click callbacks to this activity.
        bingMapsView.delegate = this;
        // Centers the map on the advertisement at zoom 16 once _timeDelay has passed.
        _myHandler.postDelayed(SetZoom, _timeDelay);
    }

    private void CreateElements() {
        // toolbar
        _toolbar = (ToolbarDetail) findViewById(R.id.ToolbarMapDetail);

        ZoomButton zoomOut = (ZoomButton) findViewById(R.id.mapDetailZoomOutBtn);
        zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ZoomButton zoomIn = (ZoomButton) findViewById(R.id.mapDetailZoomInBtn);
        zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zooming in is handed to the map view.
                bingMapsView.zoomIn();
            }
        });

        Advertisement ficha = AdvertisementShared.getInstance().getAdvertisement();

        BtnGoMail btnMail = (BtnGoMail)findViewById(R.id.ToolbarDetail_Mail);
        // Fills the mail button from the shared advertisement's ids; the last two arguments are
        // passed as empty strings.
        btnMail.fillTypeContact("Standard", ficha.getId(), ficha.getPromotionId(), ficha.getOfferTypeId(), ficha.getClientId(), "", "");

        findViewById(R.id.ToolbarDetail_Phone).setVisibility(View.VISIBLE);
        // Shows the phone button with the contact text, and hides it when the contact is empty.
        if (!AdvertisementShared.getInstance().getAdvertisement().getContact().equals(""))
            ((BtnPhone) findViewById(R.id.ToolbarDetail_Phone)).setText(AdvertisementShared.getInstance().getAdvertisement().getContact());
        else
            findViewById(R.id.ToolbarDetail_Phone).setVisibility(View.GONE);
    }

    ////////////////////////////////////////////////////////////CARGA DE LOS POIS//////////////////////////
    private void InitializePois() {
        // The ad pin is drawn only when ShowPoi is exactly "1".
        if (AdvertisementShared.getInstance().getAdvertisement().getShowPoi().equals("1"))
            _myHandler.postDelayed(AdPosition, _timeDelay);
        // Service POIs can be drawn only after GetPoisOk; that callback calls this method again,
        // which also redraws the ad pin and repeats the Foursquare step.
        if (_poisServices != null && _poisServices.getPois().size() > 0)
            _myHandler.postDelayed(AdServicePois, _timeDelay);
        AdFourSquare();
    }

    private void AdFourSquare() {

        // A selected "'-1'" asks Foursquare for up to 30 venues near the advertisement's latitude
        // and longitude; FourSquareOk receives the result.
        if (_poisToShow.contains("'-1'")) {
            double latitud = Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getY());
            double longitud = Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getX());
            String url = "https://api.foursquare.com/v2/venues/search?ll=" + latitud + "," + longitud + "&v=20140107&limit=30&client_id=YOUR_FOURSQUARE_CLIENT_ID&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET";
            FourSquare getFourCall = new FourSquare(MapDetail.this, url);
            getFourCall.delegate = this;
            getFourCall.Start();
        } else {
            // When Foursquare is not selected, an existing venue layer is emptied; a newly created
            // one is only cleared and never added to the map.
            EntityLayer myLayer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("fourSquarePoisLayer");
            if (myLayer == null) {
                myLayer = new EntityLayer("fourSquarePoisLayer");
            }
            myLayer.clear();
        }
    }

    private Runnable SetZoom = new Runnable() {
        @Override
        public void run() {
            Coordinate center = new Coordinate();
            center.Longitude = Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getX());
            center.Latitude = Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getY());
            bingMapsView.setCenterAndZoom(center, 16);
        }
    };

    /**
     * Rebuilds the ad pin layer from scratch on each run and recenters on the pin at zoom 16.
     */
    private Runnable AdPosition = new Runnable() {
        @Override
        public void run() {
            Coordinate coordinatePoi = new Coordinate();
            coordinatePoi.Longitude = Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getX());
            coordinatePoi.Latitude = Double.parseDouble(AdvertisementShared.getInstance().getAdvertisement().getY());
            EntityLayer myLayer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("poiAnuncio");
            if (myLayer == null) {
                myLayer = new EntityLayer("poiAnuncio");
            }
            myLayer.clear();
            PushpinOptions po = new PushpinOptions();
            // Advertisements whose IsDevelopment is "1" get a different pin image.
            if (AdvertisementShared.getInstance().getAdvertisement().getIsDevelopment().equals("1"))
                po.Icon = "file:///android_asset/poi_on.png";
            else
                po.Icon = "file:///android_asset/poi_anunci.png";
            po.Width = 84;     //Ancho y alto de la imagen png
            po.Height = 81;
            po.Anchor = new Point(4, 35);     //Posición relativa del punto a su imagen png (x e y)
            Pushpin location = new Pushpin(coordinatePoi, po);
            myLayer.add(location);
            // The layer is looked up by name first, so a second run reuses and refills the same
            // layer.
            bingMapsView.getLayerManager().addLayer(myLayer);
            bingMapsView.setCenterAndZoom(coordinatePoi, 16);
        }
    };

    private Runnable AdServicePois = new Runnable() {
        @Override
        public void run() {
            // InitializePois posts this only when _poisServices is non-null with at least one POI.
            if (_poisServices.getPois() != null) {

                EntityLayer myLayer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("servicePoisLayer");
                if (myLayer == null) {
                    myLayer = new EntityLayer("servicePoisLayer");
                }
                myLayer.clear();
                Iterator<Poi> iterator = _poisServices.getPois().iterator();
                while (iterator.hasNext()) {
                    Poi location = iterator.next();
                    // Keeps only the selected categories; e.g. category id "12" is drawn when
                    // _poisToShow contains "'12'".
                    if (_poisToShow != null && _poisToShow.contains("'" + location.getCategoryId() + "'")) {
                        PushpinOptions po = new PushpinOptions();
                        po.Width = 48;
                        po.Height = 48;
                        po.Anchor = new Point(4, 35);
                        String poiTitle = location.getName();
                        String poiDesc = location.getInfo();
                        // For category ids above 1000 the infobox subtitle comes from getInfoTelf
                        // instead of getInfo.
                        if (Integer.parseInt(location.getCategoryId()) > 1000)
                            poiDesc = location.getInfoTelf();

                        // Ids without a case, such as 16, 21 or anything above 1000, leave po.Icon
                        // unassigned.
                        switch (Integer.parseInt(location.getCategoryId())) {
                            case -1:
                                po.Icon = "file:///android_asset/poi_foursquare.png";
                                break;
                            case 2://Aparcamiento
                                po.Icon = "file:///android_asset/poi_aparcamiento.png";
                                break;
                            case 3://Cajero automatico
                                po.Icon = "file:///android_asset/poi_cajeroautomatico.png";
                                break;
                            case 4://Compras
                                po.Icon = "file:///android_asset/poi_compras.png";
                                break;
                            case 5://Comissaria de policia
                                po.Icon = "file:///android_asset/poi_comisariadepolicia.png";
                                break;
                            case 6://Educación Infantil
                                po.Icon = "file:///android_asset/poi_educacioninfantil.png";
                                break;
                            case 7://Educación Primaria
                                po.Icon = "file:///android_asset/poi_educacionprimaria.png";
                                break;
                            case 8://Secundaria y bachillerato
                                po.Icon = "file:///android_asset/poi_secundariabachiller.png";
                                break;
                            case 9://Formación profesional
                                po.Icon = "file:///android_asset/poi_formacionprofesional.png";
                                break;
                            case 10://Otro tipo de escuela
                                po.Icon = "file:///android_asset/poi_otrotipodeescuela.png";
                                break;
                            case 11://Estación de tren
                                po.Icon = "file:///android_asset/poi_tren.png";
                                break;
                            case 12://Farmacia
                                po.Icon = "file:///android_asset/poi_farmacia.png";
                                break;
                            case 13://Gasolinera
                                po.Icon = "file:///android_asset/poi_gasolinera.png";
                                break;
                            case 14://Hospital
                                po.Icon = "file:///android_asset/poi_hospital.png";
                                break;
                            case 15://Estación de metro
                                po.Icon = "file:///android_asset/poi_metro.png";
                                break;
                            case 17://Parada de tranvía
                                po.Icon = "file:///android_asset/poi_tranvia.png";
                                break;
                            case 18://Universidade
                                po.Icon = "file:///android_asset/poi_universidad.png";
                                break;
                            case 19://Centro de salud
                                po.Icon = "file:///android_asset/poi_cap.png";
                                break;
                            case 20://Guardería infantil
                                po.Icon = "file:///android_asset/poi_guarderia.png";
                                break;
                            case 22://Estadio de fútbol, balonmano..
                                po.Icon = "file:///android_asset/poi_estadio.png";
                                break;
                            case 23://Playa
                                po.Icon = "file:///android_asset/poi_playa.png";
                                break;
                            case 24://Museo
                                po.Icon = "file:///android_asset/poi_museo.png";
                                break;
                            case 25://Atracción turística
                                po.Icon = "file:///android_asset/poi_atraccionturistica.png";
                                break;
                            case 26://Área recreativa
                                po.Icon = "file:///android_asset/poi_arearecreativa.png";
                                break;
                            case 27://Campo de golf
                                po.Icon = "file:///android_asset/poi_campodegolf.png";
                                break;
                            case 28://Collado
                                po.Icon = "file:///android_asset/poi_collado.png";
                                break;
                            case 29://Cima
                                po.Icon = "file:///android_asset/poi_cima.png";
                                break;
                            case 30://Pista de esquí
                                po.Icon = "file:///android_asset/poi_pistadeeski.png";
                                break;
                        }
                        // Y is latitude and X is longitude, matching the Coordinate(latitude,
                        // longitude) order used in ClickCenterPoi.
                        Pushpin locationPoiService = new Pushpin(new Coordinate(Double.parseDouble(location.getY()), Double.parseDouble(location.getX())), po);
                        // Single quotes in the name and description become spaces before they are
                        // placed in the infobox HTML.
                        locationPoiService.Title = "<p class=infobox_tile>" + poiTitle.replace('\'', ' ') + "</p><br/><p class=infobox_subtile>" + poiDesc.replace('\'', ' ') + "</p>";
                        myLayer.add(locationPoiService);
                    }
                }

                // Added even when no POI matched the selection, in which case the layer is left
                // empty after the clear above.
                bingMapsView.getLayerManager().addLayer(myLayer);
                myLayer.updateLayer();
            }
        }
    };


    @Override
    public void BeforeGetPoi() {
    }

    @Override
    public void GetPois() {
    }

    @Override
    public void GetPoisOk(Pois object) {
        // Storing the result before InitializePois lets that method see the POIs and post
        // AdServicePois.
        _poisServices = object;
        InitializePois();
    }

    @Override
    public void GetPoisError() {
    }

    @Override
    public void MoveMap(Coordinate center, Coordinate topLeft, Coordinate topRight, Coordinate bottomRight, Coordinate bottomLeft, int zoom) {
    }

    @Override
    public void ClickEntityProperty(int propertyId, double latitude, double longitude) {
    }

    @Override
    public void ClickEntityClusted(double latitude, double longitude) {
    }

    @Override
    public void ClickCenterPoi(double latitude, double longitude) {
        Coordinate punto = new Coordinate(latitude, longitude);
        // Recenters on the clicked point while keeping the current zoom level.
        bingMapsView.setCenterAndZoom(punto, bingMapsView.getZoomLevel());
    }


    @Override
    public void BeforeFourSquare() {
    }

    @Override
    public void FourSquare() {
    }

    @Override
    public void FourSquareOk(ArrayList<PuntoFourSquare> venueList) {
        // Reuses or creates the venue layer and clears it, then adds one 48x48 pin per venue using
        // the venue's own icon URL.
        EntityLayer myLayer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("fourSquarePoisLayer");
        if (myLayer == null) {
            myLayer = new EntityLayer("fourSquarePoisLayer");
        }
        myLayer.clear();
        // With a null list the layer is only cleared and is neither added nor updated.
        if (venueList != null) {
            for (int i = 0; i < venueList.size(); i++) {
                PuntoFourSquare puntofs = venueList.get(i);
                PushpinOptions po = new PushpinOptions();
                po.Width = 48;
                po.Height = 48;
                po.Anchor = new Point(4, 35);
                po.Icon = puntofs.get_urlIcono();

                double lon = Double.parseDouble(puntofs.get_longitud());
                double lat = Double.parseDouble(puntofs.get_latitud());
                Pushpin locationPoiService = new Pushpin(new Coordinate(lat, lon), po);
                // The venue name and distance are HTML-encoded before being placed in the infobox
                // markup.
                locationPoiService.Title = "<p class=infobox_tile>" + TextUtils.htmlEncode(String.valueOf(puntofs.get_nombre())) + "</p><br/><p class=infobox_subtile>Situado a " + TextUtils.htmlEncode(String.valueOf(puntofs.get_distancia())) + " mestros.</p>";
                myLayer.add(locationPoiService);
            }

            bingMapsView.getLayerManager().addLayer(myLayer);
            myLayer.updateLayer();
        }
    }

    @Override
    public void FourSquareError(String message) {
    }
}
