/*
 * Holds one process-wide set of search criteria and fills it from Parameter objects.
 * fillParametersSearch picks a fill method by the parameter's display name, and each fill parses
 * the selected value into fields: plain numbers, 'from|to' ranges, or 'category_purchaseType'.
 * With nothing selected, each fill falls back to a default. Location and radius also read the
 * current suggestion, and category and offer build up a display text in adSendsText, so set the
 * suggestion and reset the fields before filling. A search's parameters and suggestion can be
 * written to cache files and made current again by LoadLastSearch.
 */
package com.pelvoria.lantevex.v3.search;

import android.content.Context;

import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Fields start at Java defaults (0 or null), except searchType. InitializeParameters is what gives
 * them the values the fill methods treat as empty.
 */
public class ParametersSearch {

	
	/**
	 * Created lazily by getInstance and never replaced, so every caller reads and writes the same
	 * criteria.
	 */
	private static ParametersSearch instance;
	
	private int categoryTypeId;

    private String subcategoryTypes;

	private int offerTypeId;

    private int periodicity;
	
	private int purchaseTypeId;
	
	private String locations;
	
	private String priceTo;
	private String priceFrom;
	
	private String surfaceTo;
	private String surfaceFrom;
	
	private int nRoomsFrom;
	private int nRoomsTo;

    private int nBathrooms;

	private String text;
	
	private Double x;
	private Double y;
	
	private int sort;

    private String conservationStates;

    private String extras;

    private int radio;

    private String mapBoundingBox;

    private String mapPolygon;

    private boolean disabledClustering;

    private int zoom;

	private String adSendsText;

	/**
	 * Only setSearchType and InitializeParameters change this; no fill method touches it.
	 */
	private Enums.SearchType  searchType = Enums.SearchType.General;

    private SuggestValuesSelected suggestValuesSelect;

	public static ParametersSearch getInstance(){
		if(instance == null)
			instance = new ParametersSearch();
		
		return instance;
	}

    public int getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(int p_category) {
        this.categoryTypeId = p_category;
    }

    public String getSubcategoryTypes() {
        return subcategoryTypes;
    }

    public void setSubcategoryTypes(String subcategoryTypes) {
        this.subcategoryTypes = subcategoryTypes;
    }

    public int getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(int offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public int getPeriodicity() {
        return periodicity;
    }

    public void setPeriodicity(int periodicity) {
        this.periodicity = periodicity;
    }

    public int getPurchaseTypeId() {
        return purchaseTypeId;
    }

    public void setPurchaseTypeId(int purchaseTypeId) {
        this.purchaseTypeId = purchaseTypeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String p_text) {
        this.text = p_text;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String p_locations) {
        this.locations = p_locations;
    }

    public String getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(String priceFrom) {
        this.priceFrom = priceFrom;
    }

    public String getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(String priceTo) {
        this.priceTo = priceTo;
    }

    public String getSurfaceFrom() {
        return surfaceFrom;
    }

    public void setSurfaceFrom(String surfaceFromSqm) {
        this.surfaceFrom = surfaceFromSqm;
    }

    public String getSurfaceTo() {
        return surfaceTo;
    }

    public void setSurfaceTo(String surfaceToSqm) {
        this.surfaceTo = surfaceToSqm;
    }

    public int getnRoomsFrom() {
        return nRoomsFrom;
    }

    public void setnRoomsFrom(int nRoomsFrom) {
        this.nRoomsFrom = nRoomsFrom;
    }

    public int getnRoomsTo() {
        return nRoomsTo;
    }

    public void setnRoomsTo(int nRoomsTo) {
        this.nRoomsTo = nRoomsTo;
    }

    public int getnBathrooms() {
        return nBathrooms;
    }

    public void setnBathrooms(int nBathrooms) {
        this.nBathrooms = nBathrooms;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getConservationStates() {
        return conservationStates;
    }

    public void setConservationStates(String conservationStates) {
        this.conservationStates = conservationStates;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getRadio() {
        return radio;
    }

    // Stored in metres; the value passed in is in kilometres
    public void setRadio(int radio) {
        // Example: setRadio(3) stores 3000, and set_Radio does the same. A value read with
        // getRadio must not be passed back in, or it is multiplied again.
        this.radio = radio*1000;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public SuggestValuesSelected getSuggestValuesSelect() {
        // Created on demand so callers always get an object. fillLocation and fillRadio read the
        // field directly, though, and treat null as no suggestion.
        if(suggestValuesSelect == null)
            suggestValuesSelect = new SuggestValuesSelected();
        return suggestValuesSelect;
    }

    public void setSuggestValuesSelect(SuggestValuesSelected suggestValuesSelect) {
        this.suggestValuesSelect = suggestValuesSelect;
    }

    /**
     * Private, and read only by fillParametersSearch, which captures it before dispatch.
     */
    private String getAdSendsText() {
		return adSendsText;
	}

	public void setAdSendsText(String adSendsText) {
		this.adSendsText = adSendsText;
	}

    public String getMapBoundingBox() {
        return mapBoundingBox;
    }

    public void setMapBoundingBox(String mapBoundingBox) {
        this.mapBoundingBox = mapBoundingBox;
    }

    public boolean isDisabledClustering() {
        return disabledClustering;
    }

    public void setDisabledClustering(boolean disabledClustering) {
        this.disabledClustering = disabledClustering;
    }

    public Enums.SearchType getSearchType() {
		return searchType;
	}

	public void setSearchType(Enums.SearchType searchType) {
		this.searchType = searchType;
	}

    /**
     * Matches the name exactly, case included, against each label in turn. A name that matches
     * none leaves every field as it was, and a null name throws. The fill methods parse numbers
     * with Integer.parseInt, so a non-numeric selection throws NumberFormatException out of here.
     */
    public void fillParametersSearch(Parameter param) {

        // Captured once before dispatch, so category and offer prefix their description to the
        // text as it stood. Location replaces it instead, so in a list the location must come
        // before category and offer. Example: location sets 'Centro', category 'Pisos' makes
        // 'Pisos Centro', and offer 'Venta' makes 'Venta Pisos Centro'.
        String AdSendsText = getAdSendsText();

        if (param.getParameterName().equals("Municipio, barrio...")) {
            fillLocation();

        } else if (param.getParameterName().equals("Tipo de inmueble")) {
            fillCategory(param, AdSendsText);
        } else if (param.getParameterName().equals("Tipo de vivienda")) {
            fillSubcategory(param);
        } else if (param.getParameterName().equals("Oferta")) {
            fillOffer(param, AdSendsText);
        } else if (param.getParameterName().equals("Periodicidad")) {
            fillPeriodicity(param);
        } else if (param.getParameterName().equals("Precio")) {
            fillPrice(param);
        } else if (param.getParameterName().equals("Superficie")) {
            fillSurface(param);
        } else if (param.getParameterName().equals("Habitaciones")) {
            fillRooms(param);
        } else if (param.getParameterName().equals("Ba\u00f1os")) {
            fillBathrooms(param);
        } else if (param.getParameterName().equals("Caracter\u00edsticas")) {
            fillExtras(param);
        } else if (param.getParameterName().equals("Estado del inmueble")) {
            fillConservationStates(param);
        } else if (param.getParameterName().equals("Radio")) {
            fillRadio(param);
        } else if (param.getParameterName().equals("Ordenar por")) {
            fillOrder(param);
        }
    }

    /**
     * A null or empty selection resets the sort to 0.
     */
    private void fillOrder(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setSort(Integer.parseInt(param.getValueSelected()));
        else
            setSort(0);
    }

    /**
     * A selected value is in kilometres and stored times 1000, so '2' gives 2000. With no
     * selection, a positive current radius is kept; otherwise it is set to 0. Last, whenever a
     * suggestion is held that is not a POI, the radius is forced to 0 whatever was selected.
     */
    private void fillRadio(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setRadio(Integer.parseInt(param.getValueSelected()));
        else if (getRadio() <= 0) {
            setRadio(0);
        }
        if (suggestValuesSelect != null && !suggestValuesSelect.SuggestIsPoi) {
            setRadio(0);
        }
    }

    /**
     * Stored as given, without parsing; null or empty becomes ''.
     */
    private void fillConservationStates(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setConservationStates(param.getValueSelected());
        else
            setConservationStates("");
    }

    /**
     * Same rule as fillConservationStates.
     */
    private void fillExtras(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setExtras(param.getValueSelected());
        else
            setExtras("");
    }

    /**
     * Null or empty means 0.
     */
    private void fillBathrooms(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setnBathrooms(Integer.parseInt(param.getValueSelected()));
        else
            setnBathrooms(0);
    }

    /**
     * Splits 'from|to' on a literal pipe. String.split drops trailing empty strings, which is why
     * the length checks are needed. Examples: '2|4' gives 2 and 4; '|3' gives 0 and 3; '2|' and
     * '2' both give 2 and 0; '|' gives an empty array.
     */
    private void fillRooms(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals("")) {
            String[] nrooms = param.getValueSelected().split("\\|");
            if (nrooms.length == 0 || nrooms[0].equals(""))
                setnRoomsFrom(0);
            else
                setnRoomsFrom(Integer.parseInt(nrooms[0]));

            if (nrooms.length < 2 || nrooms[1].equals(""))
                setnRoomsTo(0);
            else
                setnRoomsTo(Integer.parseInt(nrooms[1]));
        } else {
            setnRoomsFrom(0);
            setnRoomsTo(0);
        }
    }

    /**
     * Same 'from|to' split as fillRooms, but the bounds stay strings and a missing bound becomes
     * '0'. For example, '50|' gives from '50' and to '0'. The values are not checked to be
     * numeric.
     */
    private void fillSurface(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals("")) {
            String[] surfaces = param.getValueSelected().split("\\|");

            if (surfaces.length == 0 || surfaces[0].equals(""))
                setSurfaceFrom("0");
            else
                setSurfaceFrom(surfaces[0]);

            if (surfaces.length >= 2 && !surfaces[1].equals(""))
                setSurfaceTo(surfaces[1]);
            else
                setSurfaceTo("0");
        } else {
            setSurfaceFrom("0");
            setSurfaceTo("0");
        }
    }

    /**
     * Same parsing as fillSurface, applied to price.
     */
    private void fillPrice(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals("")) {
            String[] prices = param.getValueSelected().split("\\|");

            if (prices.length == 0 || prices[0].equals(""))
                setPriceFrom("0");
            else
                setPriceFrom(prices[0]);

            if (prices.length >= 2 && !prices[1].equals(""))
                setPriceTo(prices[1]);
            else
                setPriceTo("0");
        } else {
            setPriceFrom("0");
            setPriceTo("0");
        }
    }

    /**
     * Null or empty means 0.
     */
    private void fillPeriodicity(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setPeriodicity(Integer.parseInt(param.getValueSelected()));
        else
            setPeriodicity(0);
    }

    /**
     * The default offer type is 1. Unlike fillCategory, this prefixes the description with a space
     * even when the captured text is empty. A null description or text is joined as the word null
     * by string concatenation.
     */
    private void fillOffer(Parameter param, String AdSendsText) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setOfferTypeId(Integer.parseInt(param.getValueSelected()));
        else
            setOfferTypeId(1);

        setAdSendsText(param.getValueDescriptionSelected() + " " + AdSendsText);
    }

    private void fillSubcategory(Parameter param) {
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            setSubcategoryTypes(param.getValueSelected());
        else
            setSubcategoryTypes("");
    }

    // Value is either "category" or "category_purchaseType"
    private void fillCategory(Parameter param, String AdSendsText) {
        // With no selection only the category falls back to 2; the purchase type and display text
        // stay as they were.
        if (param.getValueSelected() != null && !param.getValueSelected().equals("")) {
            // '3_2' sets category 3 and purchase type 2. '3' sets only the category and leaves the
            // purchase type unchanged. Parts after the second are ignored.
            if (param.getValueSelected().split("_").length > 1) {
                setCategoryTypeId(Integer.parseInt(param.getValueSelected().split("_")[0]));
                setPurchaseTypeId(Integer.parseInt(param.getValueSelected().split("_")[1]));
            } else
                setCategoryTypeId(Integer.parseInt(param.getValueSelected()));

            // The captured text must not be null here; InitializeParameters ensures this by
            // setting it to ''. The check avoids a trailing space when the text is empty.
            if (AdSendsText.equals(""))
                setAdSendsText(param.getValueDescriptionSelected());
            else
                setAdSendsText(param.getValueDescriptionSelected() + " " + AdSendsText);
        } else
            setCategoryTypeId(2);
    }

    /**
     * Copies the whole suggestion into the search. SuggestRadius passes through setRadio, so it is
     * multiplied by 1000. The display text is replaced, not prefixed.
     */
    private void fillLocation() {

        if (suggestValuesSelect != null) {
            setLocations(suggestValuesSelect.SuggestLocationsCode);
            setText(suggestValuesSelect.SuggestText);
            setX(suggestValuesSelect.SuggestX);
            setY(suggestValuesSelect.SuggestY);
            setRadio(suggestValuesSelect.SuggestRadius);
            setZoom(suggestValuesSelect.SuggestZoom);
            setMapBoundingBox(suggestValuesSelect.SuggestMapBoundingBox);
            setDisabledClustering(suggestValuesSelect.SuggestDisableClustering);
            String AdSendsText = suggestValuesSelect.SuggestTextVisualize;
            setAdSendsText(AdSendsText);
        }
        else {
            // Without a suggestion, this uses the same defaults as InitializeParameters, including
            // zoom 6.
            setLocations("");
            setText("");
            setX(Double.parseDouble("0.0"));
            setY(Double.parseDouble("0.0"));
            setRadio(0);
            setZoom(6);
            setMapBoundingBox("");
            setDisabledClustering(false);
            setAdSendsText("");
        }
    }

    public String getMapPolygon() {
        return mapPolygon;
    }

    public void setMapPolygon(String mapPolygon) {
        this.mapPolygon = mapPolygon;
    }

    // The older screens' names of the accessors above.
    public int get_CategoryTypeId() { return getCategoryTypeId(); }
    public void set_CategoryTypeId(int v) { setCategoryTypeId(v); }
    public String get_SubcategoryTypes() { return getSubcategoryTypes(); }
    public void set_SubcategoryTypes(String v) { setSubcategoryTypes(v); }
    public int get_OfferTypeId() { return getOfferTypeId(); }
    public void set_OfferTypeId(int v) { setOfferTypeId(v); }
    public int get_Periodicity() { return getPeriodicity(); }
    public int get_PurchaseTypeId() { return getPurchaseTypeId(); }
    public void set_PurchaseTypeId(int v) { setPurchaseTypeId(v); }
    public String get_Text() { return getText(); }
    public void set_Text(String v) { setText(v); }
    public String get_Locations() { return getLocations(); }
    public void set_Locations(String v) { setLocations(v); }
    public String get_PriceFrom() { return getPriceFrom(); }
    public void set_PriceFrom(String v) { setPriceFrom(v); }
    public String get_PriceTo() { return getPriceTo(); }
    public void set_PriceTo(String v) { setPriceTo(v); }
    public String get_SurfaceFrom() { return getSurfaceFrom(); }
    public void set_SurfaceFrom(String v) { setSurfaceFrom(v); }
    public String get_SurfaceTo() { return getSurfaceTo(); }
    public void set_SurfaceTo(String v) { setSurfaceTo(v); }
    public int get_NRoomsFrom() { return getnRoomsFrom(); }
    public void set_NRoomsFrom(int v) { setnRoomsFrom(v); }
    public int get_NRoomsTo() { return getnRoomsTo(); }
    public void set_NRoomsTo(int v) { setnRoomsTo(v); }
    public int get_NBathrooms() { return getnBathrooms(); }
    public void set_NBathrooms(int v) { setnBathrooms(v); }
    public Double get_X() { return getX(); }
    /**
     * Takes a primitive double that is boxed on the way to setX, so unlike setX it cannot store
     * null.
     */
    public void set_X(double v) { setX(v); }
    public Double get_Y() { return getY(); }
    public void set_Y(double v) { setY(v); }
    public int get_Sort() { return getSort(); }
    public void set_Sort(int v) { setSort(v); }
    public String get_ConservationStates() { return getConservationStates(); }
    public void set_ConservationStates(String v) { setConservationStates(v); }
    public String get_Extras() { return getExtras(); }
    public void set_Extras(String v) { setExtras(v); }
    public int get_Radio() { return getRadio(); }
    /**
     * Passes through setRadio, so this also multiplies by 1000.
     */
    public void set_Radio(int v) { setRadio(v); }
    public int get_Zoom() { return getZoom(); }
    public void set_Zoom(int v) { setZoom(v); }
    public SuggestValuesSelected get_SuggestValuesSelect() { return getSuggestValuesSelect(); }
    public void set_SuggestValuesSelect(SuggestValuesSelected v) { setSuggestValuesSelect(v); }
    public String get_MapBoundingBox() { return getMapBoundingBox(); }
    public void set_MapBoundingBox(String v) { setMapBoundingBox(v); }
    public boolean is_DisabledClustering() { return isDisabledClustering(); }
    public void set_DisabledClustering(boolean v) { setDisabledClustering(v); }
    public void set_SearchType(Enums.SearchType v) { setSearchType(v); }

    public void FillParametersSearch(Parameter param) {
        fillParametersSearch(param);
    }

    /** Fills the search from every parameter of a building and offer type. */
    public void FillParametersSearch(ParametersBuildingTypeOfferType params) {
        // Fills in list order, which decides how adSendsText is built; a null list throws.
        for (Parameter param : params.getListParameters()) {
            fillParametersSearch(param);
        }
    }

    /** Puts every value of the search back to the one it takes when nothing is selected. */
    public void InitializeParameters() {
        // These match the empty branches of the fill methods: category 2, offer 1, zoom 6 and
        // ranges '0'. radio is assigned directly, so setRadio's multiplication does not apply.
        // mapPolygon and searchType, which no fill touches, are reset too, but suggestValuesSelect
        // is kept.
        categoryTypeId = 2;
        subcategoryTypes = "";
        offerTypeId = 1;
        periodicity = 0;
        purchaseTypeId = 0;
        locations = "";
        priceFrom = "0";
        priceTo = "0";
        surfaceFrom = "0";
        surfaceTo = "0";
        nRoomsFrom = 0;
        nRoomsTo = 0;
        nBathrooms = 0;
        text = "";
        x = 0.0;
        y = 0.0;
        sort = 0;
        conservationStates = "";
        extras = "";
        radio = 0;
        zoom = 6;
        mapBoundingBox = "";
        mapPolygon = "";
        disabledClustering = false;
        adSendsText = "";
        searchType = Enums.SearchType.General;
    }

    /**
     * Same reset as InitializeParameters, with nothing added.
     */
    public void InitializeParametersMicorsite() {
        InitializeParameters();
    }

    /** Keeps the parameters of a search under the file name given, to read them back later. */
    public void SaveParametersLastSearch(Context context, ParametersBuildingTypeOfferType params, String fileName) {
        CacheHandler.getInstance().SaveInCache(params, fileName, context);
    }

    /** Keeps the suggestion this search was made from under the file name given. */
    public void SaveSuggestLastSearch(Context context, String fileName) {
        // Goes through the getter, so with no suggestion a new empty one is saved rather than
        // null.
        CacheHandler.getInstance().SaveInCache(getSuggestValuesSelect(), fileName, context);
    }

    /**
     * Returns null when the file is missing, cannot be read, or holds another type.
     */
    public ParametersBuildingTypeOfferType ReadCacheLastSearch(Context context, String fileName) {
        Object params = readCache(context, fileName);
        return params instanceof ParametersBuildingTypeOfferType ? (ParametersBuildingTypeOfferType) params : null;
    }

    public SuggestValuesSelected ReadCacheLastSearchSuggestValues(Context context, String fileName) {
        Object values = readCache(context, fileName);
        return values instanceof SuggestValuesSelected ? (SuggestValuesSelected) values : null;
    }

    /** Makes the last search kept (lastSearch.srv and its suggestion) the current one. */
    public void LoadLastSearch(Context context) {
        // Both files are read before the reset. The suggestion is set before filling because
        // fillLocation and fillRadio read it, and a null suggestion read back leaves none set.
        // Without saved parameters the search stays at its defaults.
        ParametersBuildingTypeOfferType params = ReadCacheLastSearch(context, "lastSearch.srv");
        SuggestValuesSelected values = ReadCacheLastSearchSuggestValues(context, "lastSearchSuggest.srv");
        InitializeParameters();
        setSuggestValuesSelect(values);
        if (params != null) {
            FillParametersSearch(params);
        }
    }

    /** Whether a last search is kept (lastSearch.srv) for LoadLastSearch to make current. */
    public boolean ExistLastSearch(Context context) {
        // Reads and deserializes the whole file just to test it, so a corrupt or wrongly typed
        // file counts as absent.
        return ReadCacheLastSearch(context, "lastSearch.srv") != null;
    }

    // Reads an object from where CacheHandler.SaveInCache keeps the server cache (.srv) files.
    private Object readCache(Context context, String fileName) {
        File folder = CacheHandler.getInstance().isSaveSD() ? Utilities.GetFile(context) : context.getCacheDir();
        File file = new File(folder, fileName);
        if (!file.exists()) {
            return null;
        }
        // The stream is closed by try-with-resources. Any failure, such as a corrupt file or a
        // stored class that no longer matches, returns null just like a missing file.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

}
