/*
 * Shows the current property's location on a Google map, with mail and phone contact buttons and
 * optional markers for nearby services and Foursquare venues. The property comes from the
 * PropertyShared singleton, whose X and Y strings are parsed as longitude and latitude. The map
 * arrives asynchronously, so onResume and onMapLoaded both call onResumeMap, and the mapLoaded and
 * mapResumed flags let that work run once the map exists, whichever event comes first. A services
 * response flows through GetPoisOk into initializeServicesPois, which redraws the map and may
 * start a Foursquare search whose results are added in FourSquareOk.
 */
package com.pelvoria.lantevex.v3.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnGoMail;
import com.pelvoria.lantevex.v3.buttons.BtnPhone;
import com.pelvoria.lantevex.v3.commoncomponents.ToolbarDetail;
import com.pelvoria.lantevex.v3.constants.ConstantsMap;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls.FourSquare;
import com.pelvoria.lantevex.v3.ws.calls.GetPois;
import com.pelvoria.lantevex.v3.ws.objects.Poi;
import com.pelvoria.lantevex.v3.ws.objects.Pois;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelvoria.lantevex.v3.map.foursquare.PuntoFourSquare;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.property.repository.datasource.PropertyShared;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyWS;

import java.util.ArrayList;

public class MapDetail  extends Menu_Activity implements GetPois.GetPoisDelegate, FourSquare.FourSquareCallDelegate{

    /**
     * Inclusive latitude and longitude bounds; addPoi draws the property marker only for
     * coordinates inside this box.
     */
    private static final double MAX_LATITUDE = 44;
    private static final double MIN_LATITUDE = 25;
    private static final double MAX_LONGITUDE = 6;
    private static final double MIN_LONGITUDE = -20;
    private GoogleMap map;
    private MapView mapView;
    /**
     * mapLoaded turns true once the async callback has stored the map; mapResumed records whether
     * onResumeMap got past that check, so onMapLoaded knows whether it still has to run it.
     */
    private boolean mapLoaded;
    private boolean mapResumed;
    /**
     * Saved category selection; adServicePois and adFourSquare search it for each category id
     * wrapped in single quotes.
     */
    private String poisServicesToShow;
    private GetPois getPoisCall;
    private FourSquare fourSquareCall;
    private ToolbarDetail toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_detail);
        createToolBar();
        createElements();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs its lifecycle forwarded from the activity, and it is resumed before
        // onResumeMap touches the map.
        mapView.onResume();
        onResumeMap();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private void onResumeMap() {

        // Cleared first, so an early return below leaves onMapLoaded to run this again once the
        // map arrives.
        mapResumed = false;

        if (!mapLoaded || map == null) return;

        Track.sendTracker(MapDetail.this, "detail_map");
        map.setMapType(ConstantsMap.MAPTYPE);

        // The services request starts only for a non-empty X; Y is passed as latitude and X as
        // longitude, matching setZoomMap.
        if (PropertyShared.getInstance().getAdvertisement().getX() != null && !PropertyShared.getInstance().getAdvertisement().getX().equals("")) {
            getPoisCall = new GetPois(this, Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getY()), Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getX()), 17, true);
            getPoisCall.delegate = this;
            getPoisCall.Start();
        }

        // Read on every resume, so a changed saved selection applies when the user returns to this
        // screen.
        poisServicesToShow = new PoisSelected().getSaveSelectedPois(this);

        mapResumed = true;

    }


    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();

        toolbar.destroy();
        toolbar = null;

        // Detaching the delegates keeps pending responses from calling back into this destroyed
        // activity.
        if (getPoisCall != null && getPoisCall.delegate != null) getPoisCall.delegate = null;
        getPoisCall = null;
        if (fourSquareCall != null) fourSquareCall.delegate = null;
        fourSquareCall = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MapDetailMenu mapDetailMenu = new MapDetailMenu();
        boolean result = super.onCreateOptionsMenu(mapDetailMenu.createMenu(menu, this));
        return result;
    }

    public static final String NO_RECOMMENDER_ID = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    private void setZoomMap() {

        double longitude = Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getX());
        double latitude = Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getY());

        // Jumps straight to zoom 16 at the property, then animates to the same target and zoom
        // with a 65-degree tilt, and finally draws the property marker.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(16).bearing(0).tilt(65).build();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        addPoi();
    }

    private void createElements() {

        toolbar = (ToolbarDetail) findViewById(R.id.ToolbarMapDetail);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle("");


        // A MapView: this support-library activity can't hold the map SDK's AndroidX fragment.
        mapView = (MapView) findViewById(R.id.MapDetailMap);
        // Passing null restores no saved map state, so the map is set up fresh on each creation.
        mapView.onCreate(null);

        mapView.getMapAsync(googleMap -> onMapLoaded(googleMap));


        mapLoaded = false;
    }

    final void onMapLoaded(GoogleMap googleMap) {

        map = googleMap;

        mapLoaded = true;

        PropertyWS advertisement = PropertyShared.getInstance().getAdvertisement();
        BtnGoMail btnGoMail = (BtnGoMail) findViewById(R.id.ToolbarDetail_Mail);
        // The mail button gets the advertisement's ids and price with the Standard contact type.
        btnGoMail.fillTypeContact("Standard", advertisement.getId(), advertisement.getPromotionId(),
                advertisement.getOfferTypeId(), advertisement.getClientId(),
                advertisement.getPrice(), "");

        // The phone button is shown first and hidden again only when the advertisement's contact
        // string is empty.
        findViewById(R.id.ToolbarDetail_Phone).setVisibility(View.VISIBLE);
        if (!advertisement.getContact().equals("")) {
            BtnPhone btnPhone = (BtnPhone) findViewById(R.id.ToolbarDetail_Phone);
            btnPhone.fillTypeContact(   advertisement.getId(),
                    advertisement.getPromotionId(),
                    advertisement.getOfferTypeId(),
                    advertisement.getPrice(),
                    "", advertisement.getContact());
            btnPhone.setText(getString(R.string.PhoneButtonTitle));

            // On the 7-inch and 10-inch tablet device types the button shows the contact value
            // itself instead of the generic title.
            if (getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet7.getDeviceType() ||
                    getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.tablet10.getDeviceType()) {
                btnPhone.setText( advertisement.getContact());
            }
        } else {
            findViewById(R.id.ToolbarDetail_Phone).setVisibility(View.GONE);
        }

        // Centres and marks the property only when X is non-empty, then runs onResumeMap if
        // onResume came before the map was ready.
        if (map != null && advertisement.getX() != null && !advertisement.getX().equals("")) setZoomMap();
        if(!mapResumed)onResumeMap();

    }

    private void addPoi() {

        double longitude 	= Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getX());
        double latitude 	= Double.parseDouble(PropertyShared.getInstance().getAdvertisement().getY());

            // A property outside the bounding box gets no marker: latitude 40 with longitude -3
            // passes, while longitude 10 does not.
            if (isValidCoordinates(latitude, longitude)) {

            // The decoded resource is copied into a mutable ARGB_8888 bitmap, which then becomes
            // the marker icon.
            Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.poi_anunci).copy(Bitmap.Config.ARGB_8888, true);

            BitmapDrawable draw = new BitmapDrawable(getResources(),bm);

            Bitmap drawBmp = draw.getBitmap();

            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude,longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(drawBmp));
            map.addMarker(markerOptions);

        }

    }

    private void initializeServicesPois(Pois pois) {

        // Clearing removes every marker, so the property marker is added back before the service
        // markers go on.
        map.clear();
        addPoi();

        // A null or empty list skips the service markers but still goes on to the Foursquare step.
        if (pois != null && pois.getPois().size() > 0) {

            for (Poi poi : pois.getPois()) {
                adServicePois(poi);
            }
        }

        adFourSquare();

    }
    private void adServicePois(Poi poi) {

        int drawable;

        double longitude 	= Double.parseDouble(poi.getX());
        double latitude 	= Double.parseDouble(poi.getY());

        // Only selected categories are drawn; for id 2 the code looks for '2' with its quotes, so
        // a selection holding only '12' does not match.
        if (poisServicesToShow.contains("'" + poi.getCategoryId() + "'")) {

            // With no category object, the numeric category id picks a bundled icon; an unlisted
            // id, or a poi that has a category object, keeps 0 and gets the default marker.
            if (poi.getCategory() == null) {

                drawable = 0;

                switch (Integer.parseInt(poi.getCategoryId())) {

                    case 2:drawable = R.drawable.poi_aparcamiento; break;
                    case 3:drawable = R.drawable.poi_cajeroautomatico; break;
                    case 11:drawable = R.drawable.poi_tren; break;
                    case 13:drawable = R.drawable.poi_gasolinera; break;
                    case 12:drawable = R.drawable.poi_farmacia; break;
                    case 15:drawable = R.drawable.poi_metro; break;
                    case 17:drawable = R.drawable.poi_tranvia; break;
                    case 4:drawable = R.drawable.poi_compras; break;
                    case 20:drawable = R.drawable.poi_guarderia; break;
                    case 14:drawable = R.drawable.poi_hospital; break;
                    case 8:drawable = R.drawable.poi_secundariabachiller; break;
                    case 9:drawable = R.drawable.poi_formacionprofesional; break;
                    case 18:drawable = R.drawable.poi_universidad; break;
                    case 6:drawable = R.drawable.poi_educacioninfantil; break;
                    case 19:drawable = R.drawable.poi_cap; break;
                    case 10:drawable = R.drawable.poi_otrotipodeescuela; break;
                    case 7:drawable = R.drawable.poi_educacionprimaria; break;
                    case 22:drawable=R.drawable.poi_estadio;break;
                    case 5:drawable = R.drawable.poi_comisariadepolicia; break;
                    case 23:drawable=R.drawable.poi_playa;break;
                    case 24:drawable=R.drawable.poi_museo;break;
                    case 25:drawable=R.drawable.poi_atraccionturistica;break;
                    case 26:drawable=R.drawable.poi_arearecreativa;break;
                    case 27:drawable=R.drawable.poi_campodegolf;break;
                    case 28:drawable=R.drawable.poi_collado;break;
                    case 29:drawable=R.drawable.poi_cima;break;
                    case 30:drawable=R.drawable.poi_pistadeeski;break;
                    // -1 is the same id that adFourSquare checks before starting the venue search.
                    case -1:drawable=R.drawable.poi_foursquare;break;

                }

            } else {
                drawable = 0 ;
            }

            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).title(poi.getName())
                    .snippet(poi.getInfo()).icon(drawable == 0 ? BitmapDescriptorFactory.defaultMarker() : BitmapDescriptorFactory.fromResource(drawable));

            map.addMarker(markerOptions);

        }

    }

    private void adFourSquare() {

        // The search runs only when '-1' is selected, and it is centred on the current camera
        // target rather than on the property coordinates, asking for at most 30 venues.
        if (poisServicesToShow.contains("'-1'")) {
            // Vemos la posición actual del mapa para sacar los centros cercanos
            double lon 			= map.getCameraPosition().target.longitude;
            double lat 			= map.getCameraPosition().target.latitude;

            // Le pasamos como parámetro los datos para realizar la búsqueda
            String url      = "https://api.foursquare.com/v2/venues/search?ll=" +
                    lat  + "," + lon + "&v=20140107&limit=30&client_id=YOUR_FOURSQUARE_CLIENT_ID&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET";
            fourSquareCall = new FourSquare(this, url);
            fourSquareCall.delegate = this;
            fourSquareCall.Start();
        }
    }

    // Recuperamos el listado de lugares y los colocamos en el mapa
    // GetPois -------
    @Override
    public void BeforeGetPoi() {

    }

    @Override
    public void GetPois() {

    }

    @Override
    public void GetPoisOk(Pois pois) {
        // Each successful services response redraws the whole map through initializeServicesPois.
        initializeServicesPois(pois);

    }

    @Override
    public void GetPoisError() {

    }
    // ---------------------------

    // Listados de puntos de interes de FourSquare
    // FourSquare ----------------------------------
    @Override
    public void BeforeFourSquare() {

    }

    @Override
    public void FourSquare() {

    }

    @Override
    public void FourSquareOk(ArrayList<PuntoFourSquare> venueList) {
        // Each venue becomes a marker with its own bitmap icon and a distance snippet, so a
        // distance of 120 reads "Situado a 120 metros."; these markers are added without clearing
        // the map, and a null list adds nothing.
        if(venueList != null)
            // Convertimos los lugares en puntos de interes
            for (int i = 0; i < venueList.size(); i++) {

                PuntoFourSquare puntofs = venueList.get(i);
                Bitmap drawable = puntofs.get_icono();
                double lon 		= Double.parseDouble(puntofs.get_longitud());
                double lat 		= Double.parseDouble(puntofs.get_latitud());

                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lat,lon)).title(puntofs.get_nombre()).
                        snippet("Situado a " + puntofs.get_distancia() + " metros.").icon(BitmapDescriptorFactory.fromBitmap(drawable));
                map.addMarker(markerOptions);
            }
    }

    @Override
    public void FourSquareError(String error) {
    }

    /**
     * Both checks must hold, and the bounds are inclusive, so a latitude of exactly 25 or 44
     * passes.
     */
    private boolean isValidCoordinates(double latitude, double longitude) {
        return isValidLatitude(latitude) && isValidLongitude(longitude);
    }

    private boolean isValidLongitude(double longitude) {
        return longitude >= MIN_LONGITUDE && longitude <= MAX_LONGITUDE;
    }

    private boolean isValidLatitude(double latitude) {
        return latitude >= MIN_LATITUDE && latitude <= MAX_LATITUDE;
    }

}
