/*
 * Shows a screen where the user picks which point-of-interest categories appear on the map, and
 * saves that choice on accept. onCreate first loads the saved selection string and builds the
 * sections from an XML resource into groupPoises. It then hands that list to an expandable list
 * adapter. The first group holds a single map-type control, and each later group holds one
 * checkbox row per category. Checkbox clicks edit the shared poisToShow string in place, and only
 * actionAccept, reached through the ListPoisMenu delegate, stores it.
 */
package com.pelvoria.lantevex.v3.pois;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.map.PoisSelected;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ListPois extends Menu_Activity implements ListPoisMenu.ListPoisMenuDelegate
{	
	/**
	 * Set in createElements and used by the adapter to inflate rows, so it must exist before the
	 * list first draws.
	 */
	private LayoutInflater inflater;	
	/**
	 * Groups in display order: a group's index here is its position in the list, and loadSections
	 * adds the MAPVIEWS group first, at index 0.
	 */
	private ArrayList<GroupPois> groupPoises = new ArrayList<>();
	/**
	 * Created lazily on the first bind of group 0 and then reused as that group's only child view.
	 */
	private MapTypeControl mapTypeControl;
	/**
	 * Selected ids, each wrapped in single quotes and concatenated, e.g. "'2''11'"; rows read and
	 * edit it, and actionAccept saves it.
	 */
	public String poisToShow = "";
	
	/********* Eventos asociados a la actividad **********/
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);    	
    	Track.sendTracker(this, "poi_setting");
        setContentView(R.layout.list_pois);
        
        createToolBar();
        // Must run before createElements, because the group expansion there and the checkbox state
        // in each row read the groupPoises and poisToShow filled here.
        loadSections();
		createElements();		
    }
    
    @Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onResume()
	{		
		super.onResume();
	}
		
	@Override
	public void onPause()
	{
		super.onPause();
	}
			
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
		 
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		ListPoisMenu listPoisMenu = new ListPoisMenu();
		listPoisMenu.delegate = this;
		// A new ListPoisMenu is built on each call with this activity as delegate, so its accept
		// item ends in actionAccept.
		return super.onCreateOptionsMenu(listPoisMenu.createMenu(menu, this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	  // Home closes the screen without calling actionAccept, so edits to poisToShow are dropped.
	  // Every item returns true here; the accept item is handled by its own listener in
	  // ListPoisMenu.
	  switch (item.getItemId()) 
	  {
		  case android.R.id.home:
			  finish();
			  break;
	      default:
	          break;
	  }
	  return true;
	}
	
	/********* Funciones propias de la actividad **********/
    private void createElements()
	{		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
        // Obtenemos la referencia del ExpandableListView
        ExpandableListView list = (ExpandableListView) findViewById(R.id.expandableListPois);
        list.setGroupIndicator(null); // Eliminamos el colapsable del padre
        ListPoisAdapter _listAdapter = new ListPoisAdapter();
        // The click listener below returns true only for the MAPVIEWS group, which consumes the
        // click so that group cannot collapse while the others toggle normally.
        list.setAdapter(_listAdapter);
        
        //No collapse on first item (Map view control)
        list.setOnGroupClickListener((parent, v, groupPosition, id) -> groupPoises.get(groupPosition).type == GroupPois.Type.MAPVIEWS);

        //We expand all groups
        list.expandGroup(0);
        // Groups 0 to 4 are the map-type group plus the four category sections loadSections can
        // add; a section title matching none of those adds no group.
        list.expandGroup(1);
        list.expandGroup(2);
        list.expandGroup(3);
        list.expandGroup(4);
	}
	    	
	private void loadSections()
	{
		try
		{
			String titleSecction = "";
			
			PoisSelected poisSelected = new PoisSelected();
			// Loaded before any row binds, since getChildView sets each checkbox from whether its
			// quoted id occurs in this string.
			poisToShow = poisSelected.getSaveSelectedPois(this);
			
			ArrayList<ItemPoi> array = new ArrayList<>();
			
			// One empty placeholder makes getChildrenCount return 1 for the MAPVIEWS group, giving
			// exactly one child row to hold the map-type control.
			array.add(new ItemPoi());//no queremos ningun poi en la primera seccion
			fillSection(array, GroupPois.Type.MAPVIEWS);
		
			XmlResourceParser xrp = this.getResources().getXml(R.xml.opciones_pois);

	        while (xrp.getEventType() != XmlResourceParser.END_DOCUMENT) 
	        {
	        	// A nivel1 start tag opens a section by taking its nombre and starting a fresh
	        	// item list; each nivel2 start tag inside it adds an item built from its nombre
	        	// and id attributes.
	        	if (xrp.getEventType() == XmlResourceParser.START_TAG) 
	        	{
	        		String s = xrp.getName();
	        		if (s.equals("nivel1"))
	        		{
	        			titleSecction = xrp.getAttributeValue(null, "nombre");
	        			array = new ArrayList<>();
	        		}
		        	else if (s.equals("nivel2"))
		        	{
		        			ItemPoi itemPoi = new ItemPoi();
		        			itemPoi.setText(xrp.getAttributeValue(null, "nombre"));
		        			itemPoi.setPoiId(xrp.getAttributeValue(null, "id"));
		        			// getImage parses the id as an integer, so each nivel2 id must be a
		        			// decimal number.
		        			itemPoi.setImage(getImage(xrp.getAttributeValue(null, "id")));
		        			array.add(itemPoi);
				      }
	        	}

    			// On a nivel1 end tag the collected items become a group whose type is chosen by
    			// comparing the section title, ignoring case, with the localized section names.
    			// For example, a title equal to the PoisEducation string gives an EDUCATION group,
    			// and a title matching none of them is dropped.
    			if (xrp.getEventType() == XmlResourceParser.END_TAG)
    			{
    				if (xrp.getName().equals("nivel1"))
    				{
    					if(titleSecction.toLowerCase().equals(getResources().getString(R.string.PoisTransport).toLowerCase()))
    						fillSection(array, GroupPois.Type.TRANSPORTS);
    					else if(titleSecction.toLowerCase().equals(getResources().getString(R.string.PoisEducation).toLowerCase()))
    						fillSection(array, GroupPois.Type.EDUCATION);
    					else if(titleSecction.toLowerCase().equals(getResources().getString(R.string.PoisServices).toLowerCase()))
    						fillSection(array, GroupPois.Type.SERVICES);
    					else if(titleSecction.toLowerCase().equals(getResources().getString(R.string.PoisOther).toLowerCase()))
    						fillSection(array, GroupPois.Type.OTHER);
    				}
    			}
    			// Advances once per loop pass; both tag checks above look at the same event before
    			// moving on.
    			xrp.next();
	        }
	        xrp.close();
		}
		catch (XmlPullParserException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Appends a new group of the given type holding a copy of the items, so group positions follow
	 * the order of calls.
	 */
	private void fillSection(ArrayList<ItemPoi> list, GroupPois.Type type)
	{
		GroupPois groupSearch = new GroupPois();
		groupSearch.type = type;
		groupSearch.sectionItems.clear();
		groupSearch.sectionItems = new ArrayList<>(list);
		
		groupPoises.add(groupSearch);
	}

	/**
	 * Maps a numeric id to its icon; an id with no case, such as 16 or 21, leaves pic null. A null
	 * or non-numeric id makes Integer.parseInt throw NumberFormatException.
	 */
	public Drawable getImage(String id) 
	{
		Drawable pic = null;
		switch (Integer.parseInt(id)) 
		{
			case -1:
				pic = getResources().getDrawable(R.drawable.poi_foursquare);
				break;
			case 2:
				pic = getResources().getDrawable(R.drawable.poi_aparcamiento);
				break;
			case 3:
				pic = getResources().getDrawable(R.drawable.poi_cajeroautomatico);
				break;
				
			case 4:
				pic = getResources().getDrawable(R.drawable.poi_compras);
				break;
				
			case 5:
				pic = getResources().getDrawable(R.drawable.poi_comisariadepolicia);
				break;
	
			case 6:
				pic = getResources().getDrawable(R.drawable.poi_educacioninfantil);
				break;
				
			case 7:
				pic = getResources().getDrawable(R.drawable.poi_educacionprimaria);
				break;
				
			case 8:
				pic = getResources().getDrawable(R.drawable.poi_secundariabachiller);
				break;
	
			case 9:
				pic = getResources().getDrawable(R.drawable.poi_formacionprofesional);
				break;
				
			case 10:
				pic = getResources().getDrawable(R.drawable.poi_otrotipodeescuela);
				break;

			case 11:
				pic = getResources().getDrawable(R.drawable.poi_tren);
				break;
				
			case 12:
				pic = getResources().getDrawable(R.drawable.poi_farmacia);
				break;
				
			case 13:
				pic = getResources().getDrawable(R.drawable.poi_gasolinera);
				break;
	
			case 14:
				pic = getResources().getDrawable(R.drawable.poi_hospital);
				break;
				
			case 15:
				pic = getResources().getDrawable(R.drawable.poi_metro);
				break;

			case 17:
				pic = getResources().getDrawable(R.drawable.poi_tranvia);
				break;
				
			case 18:
				pic = getResources().getDrawable(R.drawable.poi_universidad);
				break;
				
			case 19:
				pic = getResources().getDrawable(R.drawable.poi_cap);
				break;

			case 20:
				pic = getResources().getDrawable(R.drawable.poi_guarderia);
				break;
				
			case 22:
				pic = getResources().getDrawable(R.drawable.poi_estadio);
				break;
				
			case 23:
				pic = getResources().getDrawable(R.drawable.poi_playa);
				break;

			case 24:
				pic = getResources().getDrawable(R.drawable.poi_museo);
				break;
				
			case 25:
				pic = getResources().getDrawable(R.drawable.poi_atraccionturistica);
				break;
				
			case 26:
				pic = getResources().getDrawable(R.drawable.poi_arearecreativa);
				break;

			case 27:
				pic = getResources().getDrawable(R.drawable.poi_campodegolf);
				break;
				
			case 28:
				pic = getResources().getDrawable(R.drawable.poi_collado);
				break;
				
			case 29:
				pic = getResources().getDrawable(R.drawable.poi_cima);
				break;

			case 30:
				pic = getResources().getDrawable(R.drawable.poi_pistadeeski);
				break;
		}
		return pic;
	}
	
	/********* Metodos del la inteface del objeto ListPoisMenu **********/
	
    @Override
	public void actionAccept() 
    {
    	Track.sendTracker(this, "21-Detail_SelectPoisMap");
    	PoisSelected poisSelected = new PoisSelected();
    	// The only place the edited selection is stored, as the quoted-id string built by the row
    	// checkboxes.
    	poisSelected.saveVisiblePois(this, poisToShow);
        finish();
	}
    
    /********* Fin de metodos del la inteface del objeto ListPoisMenu **********/
	
	/********* Clases del listView **********/
	public static class GroupPois
    {
		/**
		 * Section kinds; getGroupView maps each to its header title, and MAPVIEWS also blocks
		 * collapsing and hides the caret.
		 */
		public enum Type{ MAPVIEWS, TRANSPORTS, EDUCATION, SERVICES, OTHER }
        public Type type;
    	/**
    	 * Child items of this group, replaced with a copy in fillSection.
    	 */
    	ArrayList<ItemPoi> sectionItems;
    	
    	public GroupPois()
    	{
    		sectionItems = new ArrayList<>();
    	}
    }
    
	/**
	 * Adapter over groupPoises whose group and child ids are simply their positions; these are
	 * reported as stable, and the groups are built once in onCreate before the adapter is set.
	 */
	public class ListPoisAdapter extends BaseExpandableListAdapter
	{	
		public Object getChild(int groupPosition, int childPosition) 
		{
			return groupPoises.get(groupPosition).sectionItems.get(childPosition);
		}
		
		public long getChildId(int groupPosition, int childPosition) 
		{
			return childPosition;
		}
		
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
		{
			View v = convertView;

    		// Group 0 always gets the single shared MapTypeControl, ignoring convertView. For
    		// other groups a recycled MapTypeControl lacks the row views, so a fresh row is
    		// inflated instead of reusing it.
    		if (groupPosition == 0)//mapViewHeaders
    		{
    			if (mapTypeControl == null)
    				mapTypeControl = new MapTypeControl(ListPois.this);
    				
    			v = mapTypeControl;
    		}
    		else if (v == null || v instanceof MapTypeControl)
    			v = inflater.inflate(R.layout.row_list_pois, parent, false);
    		
    		if (groupPosition > 0)
    		{ 
	            TextView id = (TextView) v.findViewById(R.id.RowPoi_IdCategoria);
	            TextViewCustom text = (TextViewCustom) v.findViewById(R.id.RowPoi_Categoria);
	            ImageView image = (ImageView) v.findViewById(R.id.RowPoi_Imagen);
	            CheckBox check = (CheckBox) v.findViewById(R.id.RowPoi_check);

	            ItemPoi poiItem = (ItemPoi) getChild(groupPosition, childPosition);
	            id.setText(poiItem.getPoiId());
	            text.setText(poiItem.getText());
	            // Ids without an icon in getImage come back null and skip this call.
	            if (poiItem.getImage() != null)
	            	image.setImageDrawable(poiItem.getImage());

	            // The tags carry the id and name into the click listener, which reads them from
	            // the clicked view.
	            check.setTag(R.id.PoiId, id.getText());
	            check.setTag(R.id.PoiNombre, text.getText().toString());
	            check.setOnClickListener(checkPoi -> 
	            {
	                // By the time onClick runs, the checkbox has already toggled, so isChecked is
	                // the new state. Checking id 12 turns "'2'" into "'2''12'", and unchecking
	                // removes each "'12'" occurrence.
	                if (((CheckBox) checkPoi).isChecked()) 
	                {
	                    poisToShow = poisToShow + "'" + checkPoi.getTag(R.id.PoiId) + "'";
	                    Track.sendTracker(ListPois.this, "28-AñadirPoi_" + checkPoi.getTag(R.id.PoiNombre).toString());
	                } 
	                else 
	                {
	                    poisToShow = poisToShow.replace("'" + checkPoi.getTag(R.id.PoiId) + "'", "");
	                    Track.sendTracker(ListPois.this, "28-EliminarPoi_" + checkPoi.getTag(R.id.PoiNombre).toString());
	                }
	            });
	            // The surrounding quotes keep id 1 from matching inside "'12'". setChecked does
	            // not call the click listener, so rebinding leaves poisToShow unchanged.
	            check.setChecked(poisToShow.contains("'" + id.getText() + "'"));
    		}
            
            return v;
		}
		
		public int getChildrenCount(int groupPosition) 
		{
			return groupPoises.get(groupPosition).sectionItems.size();
		}
		
		public Object getGroup(int groupPosition) 
		{
			return groupPoises.get(groupPosition);
		}
		
		public int getGroupCount() 
		{
			return groupPoises.size();
		}
		
		public long getGroupId(int groupPosition) 
		{
			return groupPosition;
		}
		
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			if (v == null)
				v = inflater.inflate(R.layout.row_list_pois_header, parent, false);
			
	         // Cabecera del grupo, mostramos el título
	        TextViewCustom categoria = (TextViewCustom) v.findViewById(R.id.RowPoiHeader_Title);
	        TextView image = (TextView) v.findViewById(R.id.RowPoiHeader_Image);
			// The caret is a glyph from an icon font rather than a drawable, so the TextView needs
			// this typeface.
			Typeface face = TypeFaceProvider.getTypeFace(ListPois.this, "lantevex-iconset-basic");
			image.setTypeface(face);
			image.setIncludeFontPadding(false);

			if (isExpanded)
			{
				image.setText(getResources().getString(R.string.icon_caret_adalt));
			}
			else
			{
				image.setText(getResources().getString(R.string.icon_caret_abaix));
			}
			
			// Reset to visible because a recycled header from the MAPVIEWS group arrives with the
			// caret gone.
			image.setVisibility(View.VISIBLE);
	        
			if (groupPoises.get(groupPosition).type == GroupPois.Type.MAPVIEWS)
			{
				categoria.setText(getResources().getString(R.string.PoisMapType));
				image.setVisibility(View.GONE);
			}
			else if (groupPoises.get(groupPosition).type == GroupPois.Type.TRANSPORTS)
				categoria.setText(getResources().getString(R.string.PoisTransport));
			else if (groupPoises.get(groupPosition).type == GroupPois.Type.EDUCATION)
				categoria.setText(getResources().getString(R.string.PoisEducation));
			else if (groupPoises.get(groupPosition).type == GroupPois.Type.SERVICES)
				categoria.setText(getResources().getString(R.string.PoisServices));
			else if (groupPoises.get(groupPosition).type == GroupPois.Type.OTHER)
				categoria.setText(getResources().getString(R.string.PoisOther));
			
			return v;
		}

		public boolean hasStableIds() 
		{
			return true;
		}
		
		public boolean isChildSelectable(int groupPosition, int childPosition) 
		{
			return true; 
		}
	}
}
