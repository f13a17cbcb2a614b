/*
 * Builds an editable grid of a property's photos and videos, each cell a ControlMediaDelete, and
 * tracks which ones the user marks for deletion. loadDataEdit fills two tables in turn and keeps
 * the lists it read in photosList and videolist. Cells report taps back through deleteMedia, which
 * updates mediasDeleteIds. fillDataPreview and setInfoPropertyInsert read that shared state, so
 * both depend on loadDataEdit having run first. Video mark changes are passed on through
 * PTAMediaTableDelegate.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.ObjMedia;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.zalsafen.lantevex.core.base.domain.model.Property;

import java.util.List;

public class PTAMediaTable extends LinearLayout implements ControlMediaDelete.ControlMediaDeleteDelegate{

	private TableLayout tableLayout;
	/**
	 * Must be set before loadDataEdit runs on a property with videos, and before any video cell is
	 * tapped, since both call it without a null check.
	 */
	public PTAMediaTableDelegate delegate;
	
	/**
	 * Filled only by loadDataEdit; fillDataPreview iterates both lists, so they are null until a
	 * load has run.
	 */
	private List<ObjMedia> photosList;
	private List<ObjMedia> videolist;

	/**
	 * Set to "photos" or "videos" for the table being built; every branch in the build loop keys
	 * off it.
	 */
	private String mediasType = "";
	/**
	 * Ids marked for deletion, each followed by ';', for example "15;22;". Lookups match a whole id
	 * between separators.
	 */
	private String mediasDeleteIds = "";

	/**
	 * Prefixing ';' lets the first id match too: with "15;22;", id 5 searches ";5;" in ";15;22;"
	 * and is not found.
	 */
	private boolean isMarkedForDelete(long id) {
		return (";" + mediasDeleteIds).contains(";" + id + ";");
	}
	
	public PTAMediaTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		createLayout(context);
	}
	
	public PTAMediaTable(Context context) {
		super(context);
		createLayout(context);
	}

	/**
	 * tableLayout holds whichever table loadDataEdit reached last, which is the video table after
	 * a full load.
	 */
	public void onDestroy(){
		if(tableLayout != null){
			tableLayout.removeAllViews();
			tableLayout = null;	
		}
	}
	
	private void createLayout(Context context) {
		setVisibility(VISIBLE);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pta_media_table, this, true); 

		  
	}
	
	/**
	 * Cell edge in pixels, converted from a dp resource; also the divisor for how many cells fit
	 * per row.
	 */
	private int getPhotoSize(){	
		return Utilities.TransformDpiToPixels(getResources().getInteger(R.integer.ptaWidthBaseImageTable));	
	}
	

	
	public void loadDataEdit(ObjProperty property) 
	{   
		int widthPhoto = getPhotoSize();
		int padding = (int) getContext().getResources().getDimension(R.dimen.margin16);
		int numMedias=0,mediaRows;
		int mediasByRows;
		long idMedia = 0;
		String urlMedia ="";
		
		ControlMediaDelete schMedia;
		
		// Pass 0 builds the photo table and pass 1 the video table, reusing the same locals and
		// the tableLayout field.
		for(int j=0;j<2;j++)
		{
			mediasType = j==0?"photos":"videos";
			if(mediasType.equals("photos"))
			{
				tableLayout = (TableLayout)findViewById(R.id.pta_adv_photos_table);
				numMedias = property.getMediaList().size();
				photosList = property.getMediaList();
			}
			else if(mediasType.equals("videos"))
			{
				tableLayout = (TableLayout)findViewById(R.id.pta_adv_video_table);
				numMedias = property.getVideoList().size();
				videolist = property.getVideoList();
				// Calls the delegate with false whenever the property has videos, before any cell
				// exists.
				if(numMedias>0)	delegate.deleteVideo(false);
			}
			
	        // With no items, the table and its count label are hidden and this pass builds
	        // nothing.
	        if(numMedias==0)
	        {
	        	tableLayout.setVisibility(GONE);
	        	if(mediasType.equals("photos"))findViewById(R.id.pta_adv_photos_table_numPhotos).setVisibility(GONE);
	        	else if(mediasType.equals("videos"))findViewById(R.id.pta_adv_photos_table_numVideos).setVisibility(GONE);
	        }
	        else
	        {
		        // Columns that fit across the screen minus padding on both sides, then rows by
		        // ceiling division. For example, width 1080, padding 48 and photo 300 give
		        // (1080-96)/300 = 3 columns, and 7 items give 7/3 + 1 = 3 rows.
		        mediasByRows = (Pantalla.getInstance().get_Ancho()-padding*2)/widthPhoto;
		        mediaRows = numMedias/mediasByRows+(numMedias%mediasByRows>=1?1:0);
		        
		        String numMediasTitle="";
		        if(mediasType.equals("photos"))
	        	{
		        	  if(numMedias == 1) numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumFotos), String.valueOf(numMedias));
					  else if(numMedias > 1) numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumFotosPlural), String.valueOf(numMedias));
				 	  ((TextViewCustom)findViewById(R.id.pta_adv_photos_table_numPhotos)).setText(numMediasTitle);
	        	}
	        	else		        	
	        	{	        		
					if(numMedias == 1) numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumVideos), String.valueOf(numMedias));
					else if(numMedias > 1) numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumVideosPlural), String.valueOf(numMedias));			
					((TextViewCustom)findViewById(R.id.pta_adv_photos_table_numVideos)).setText(numMediasTitle);
	        	}
		        
		        // Clears cells from any earlier load so a second call does not append duplicates.
		        tableLayout.removeAllViews();	        
		
				   for(int i = 0;i < mediaRows;i++)
				   {				       
					   TableRow tableRow = new TableRow(getContext());// one row per mediasByRows items
					   LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					   View rowView = layoutInflater.inflate(R.layout.row_pta_table_medias, tableRow, false);
					   
					   if(mediasType.equals("photos"))
					   {
						   // The left slot holds the first item of the row, index i*mediasByRows;
						   // it always exists because a row is only created when at least one item
						   // is left for it.
						   idMedia = property.getMediaList().get(i*mediasByRows).getMediaId();
						   urlMedia = property.getMediaList().get(i*mediasByRows).getMediaUrl();
					   }
					   else if(mediasType.equals("videos"))
					   {
						   idMedia = property.getVideoList().get(i*mediasByRows).getMediaId();
						   urlMedia = property.getVideoList().get(i*mediasByRows).getMediaUrl();
					   }
					   ControlMediaDelete schMedia1 = new ControlMediaDelete(getContext(),widthPhoto,idMedia,mediasType.equals("videos"));
					   schMedia1.delegate = this;
					   schMedia1.loadImage(getContext(),urlMedia);; 
					   ((LinearLayout)rowView.findViewById(R.id.row_pta_table_medias_left)).addView(schMedia1);		
					   
					   // The right slot gets a real item only when the row is full and has more
					   // than one column. For example, with 3 per row and 7 items, row 2 covers
					   // 6..8 and fails the test.
					   if(mediasByRows>1 && i*mediasByRows+mediasByRows<=numMedias)					   
					   {
						   if(mediasType.equals("photos"))
						   {
							   // The right slot takes the row's last item, index
							   // i*mediasByRows+mediasByRows-1, so with 3 columns row 0 places
							   // item 2 here.
							   idMedia = property.getMediaList().get(i*mediasByRows+mediasByRows-1).getMediaId();
							   urlMedia = property.getMediaList().get(i*mediasByRows+mediasByRows-1).getMediaUrl();
						   }
						   else if(mediasType.equals("videos"))
						   {
							   idMedia = property.getVideoList().get(i*mediasByRows+mediasByRows-1).getMediaId();
							   urlMedia = property.getVideoList().get(i*mediasByRows+mediasByRows-1).getMediaUrl();
						   }
						   schMedia = new ControlMediaDelete(getContext(),widthPhoto,idMedia,mediasType.equals("videos"));
						   schMedia.delegate = this;
						   schMedia.loadImage(getContext(),urlMedia);;
					   }
					   else
					   {
						   // A hidden placeholder is given no delegate; INVISIBLE still takes
						   // layout space, so partial rows keep their alignment.
						   schMedia = new ControlMediaDelete(getContext(),widthPhoto,idMedia,mediasType.equals("videos"));
						   schMedia.setVisibility(INVISIBLE);
					   }
					   ((LinearLayout)rowView.findViewById(R.id.row_pta_table_medias_right)).addView(schMedia);
					   
					   // Center slots get the items between first and last, k from 1 to
					   // mediasByRows-2, so with 3 columns only k=1 runs. In the 7-item example,
					   // row 2 puts item 6 on the left, and k=1 gives index 7, which is not below
					   // 7, so it becomes a placeholder.
					   for(int k=1;k<mediasByRows-1;k++)
					   {						   
						   if(i*mediasByRows+k<numMedias)
						   { 							   
							   if(mediasType.equals("photos"))
							   {
								   idMedia = property.getMediaList().get(i*mediasByRows+k).getMediaId();
								   urlMedia = property.getMediaList().get(i*mediasByRows+k).getMediaUrl();
							   }
							   else if(mediasType.equals("videos"))
							   {
								   idMedia = property.getVideoList().get(i*mediasByRows+k).getMediaId();
								   urlMedia = property.getVideoList().get(i*mediasByRows+k).getMediaUrl();
							   }
							   schMedia = new ControlMediaDelete(getContext(),widthPhoto,idMedia,mediasType.equals("videos"));
							   schMedia.delegate = this;
							   schMedia.loadImage(getContext(),urlMedia);;
						   }
						   else
						   {
							   schMedia = new ControlMediaDelete(getContext(),widthPhoto,idMedia,mediasType.equals("videos"));
							   schMedia.setVisibility(INVISIBLE);
						   }
						   ((LinearLayout)rowView.findViewById(R.id.row_pta_table_medias_center)).addView(schMedia);
					   }

					   tableRow.addView(rowView);
					   tableLayout.addView(tableRow,new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				   }
	        }
		}
	}
	
	/**
	 * Hands the current delete string to the shared PTAShared singleton; call it after the user
	 * has finished marking.
	 */
	public void setInfoPropertyInsert()
	{
		PTAShared.getInstance().setMediasIdsDelete(mediasDeleteIds);
	}
	
	/**
	 * Appends the URL of every unmarked photo and video to the lists adv already holds; it always
	 * returns true.
	 */
	public boolean fillDataPreview(Property adv) {
		
		 for (ObjMedia p : photosList) 
		 {
			 if(!isMarkedForDelete(p.getMediaId()))
				 adv.getMediaList().add(p.getMediaUrl());
			 
		 }
		 
		 for (ObjMedia p : videolist) 
		 {
			 if(!isMarkedForDelete(p.getMediaId()))
				 adv.getVideoList().add(p.getMediaUrl());
		 }
		 
		return true;    
	}
	
	/**
	 * Toggles the mark. A second tap removes the id together with its separator.
	 */
	@Override
	public void deleteMedia(long idMedia, boolean isVideo)
	{
		boolean deleteVideo=false;
		if(isMarkedForDelete(idMedia))
		{
			// Wrapping with ';' and then dropping the first character removes exactly one whole
			// id: removing 15 from "15;22;" goes ";15;22;", then ";22;", then "22;".
			mediasDeleteIds = (";" + mediasDeleteIds).replace(";" + idMedia + ";", ";").substring(1);
		}
		else
		{
			mediasDeleteIds+=idMedia+";";
			if(isVideo) deleteVideo=true;
		}

		// The delegate hears true only when a video is newly marked and false when its mark is
		// removed; photo taps notify nobody.
		if(isVideo) delegate.deleteVideo(deleteVideo);
	}

	public interface PTAMediaTableDelegate{ public void deleteVideo(boolean delete); }

}
