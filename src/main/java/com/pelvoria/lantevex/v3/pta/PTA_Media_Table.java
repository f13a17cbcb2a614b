/*
 * Builds an editable grid of an ad's photos and videos, one ControlMediaDelete per cell, and
 * tracks which media the user has marked for deletion. CreateLayout inflates the container when
 * the view is constructed. LoadDataEdit then fills the photo table and the video table with rows
 * sized to the screen width, and keeps both media lists. A tap in a cell comes back through
 * DeleteMedia, which toggles the media id in a semicolon-separated string and, for videos, tells
 * the outer delegate whether one is now marked. GetMediasIdsToDelete reads that string,
 * SetInfoPropertyInsert stores it in PTAShared, and FillDataPreview uses it to skip marked media;
 * FillDataPreview needs LoadDataEdit to have run first so the lists are set.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.v3.ws.objects.ObjMedia;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;

import java.util.List;

public class PTA_Media_Table extends LinearLayout implements ControlMediaDelete.ControlMediaDeleteDelegate{



    /**
     * Points at whichever table LoadDataEdit is filling; once that method finishes, it refers to
     * the video table, which is the one onDestroy clears.
     */
    private TableLayout _tableLayout;

    /**
     * Holds "photos" or "videos" for the pass in progress; every branch in LoadDataEdit compares
     * against these two literals.
     */
    private String _mediasType = "";
    /**
     * Ids marked for deletion, each followed by a semicolon, e.g. "12;40;"; empty means nothing is
     * marked. Photos and videos share this one string.
     */
    private String _mediasDeleteIds = "";

    /**
     * Kept from LoadDataEdit so FillDataPreview can rebuild the preview lists; both stay null
     * until LoadDataEdit runs.
     */
    private List<ObjMedia> _photosList;
    private List<ObjMedia> _videoList;


    /**
     * Receives false from LoadDataEdit when the ad has at least one video; from DeleteMedia it
     * receives true when a video is newly marked and false when one is unmarked.
     */
    public interface PTA_Media_TableDelegate {
        void DeleteVideo(boolean delete);


    }
    /**
     * Must be set before LoadDataEdit runs on an ad with videos and before any video cell is
     * toggled, since both paths call it directly.
     */
    public PTA_Media_TableDelegate delegate;

    public PTA_Media_Table(Context context) {
        super(context);
        CreateLayout(context);
    }

    public PTA_Media_Table(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateLayout(context);
    }

    /**
     * Clears and drops the table held in _tableLayout; a second call does nothing because the
     * field is then null.
     */
    public void onDestroy(){
        if(_tableLayout != null){
            _tableLayout.removeAllViews();
            _tableLayout = null;
        }

    }

    /**
     * Inflates with this view as the attached root, so the later findViewById calls on this view
     * reach both tables and their count labels.
     */
    private void CreateLayout(Context context) {
        this.setVisibility(View.VISIBLE);
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pta_media_table, this, true);
    }

    /**
     * Cell width in pixels, from a dp integer resource; LoadDataEdit uses it both as each cell's
     * size and as the divisor for how many cells fit in a row.
     */
    private int GetPhotoSize(){
        return Utilities.TransformDpiToPixels(getResources().getInteger(R.integer.ptaWidthBaseImageTable));
    }

    /**
     * Runs two passes, photos then videos, with the same steps: pick the table, hide it and its
     * count label if the list is empty, else set the count text and rebuild the rows from scratch.
     */
    public void LoadDataEdit(ObjProperty advertisements){
        int widthPhoto = GetPhotoSize();
        int margin = (int) getContext().getResources().getDimension(R.dimen.margin16);

        int numMedias = 0;
        long idMedia = 0;
        String urlMedia = "";
        int numMediasByRows;
        ControlMediaDelete controlDelete;

        for(int mediasType = 0; mediasType < 2; mediasType++){
            if(mediasType == 0)
                _mediasType = "photos";
            else
                _mediasType = "videos";

            if(_mediasType.equals("photos")){
                _tableLayout = (TableLayout) findViewById(R.id.pta_adv_photos_table);
                numMedias = advertisements.getMediaList().size();

                _photosList = advertisements.getMediaList();

            }else if(_mediasType.equals("videos")){
                _tableLayout = (TableLayout) findViewById(R.id.pta_adv_video_table);
                numMedias = advertisements.getVideoList().size();
                _videoList = advertisements.getVideoList();
                if(numMedias > 0)
                    delegate.DeleteVideo(false);
            }

            // An empty list hides only this pass's table and label; the other table is left as it
            // is.
            if(numMedias == 0){
                _tableLayout.setVisibility(View.GONE);
                if(_mediasType.equals("photos")){
                    TextViewCustom numPhotos= (TextViewCustom)findViewById(R.id.pta_adv_photos_table_numPhotos);
                    numPhotos.setVisibility(View.GONE);
                }else if(_mediasType.equals("videos")){
                    TextViewCustom numVideos= (TextViewCustom)findViewById(R.id.pta_adv_photos_table_numVideos);
                    numVideos.setVisibility(View.GONE);
                }

            }else {

                // Cells per row is usable screen width over cell width, by integer division.
                // Example: width 1080, margin 48, cell 300 gives (1080 - 96) / 300 = 3.
                numMediasByRows = (Pantalla.getInstance().get_Ancho() - margin*2)  / widthPhoto; //METEMOS LOS MARGENES
                // Ceiling of numMedias over cells per row: 7 media at 3 per row gives 7 / 3 = 2,
                // plus 1 for the remainder, so 3 rows.
                int rows = numMedias / numMediasByRows + (numMedias % numMediasByRows >= 1 ? 1 : 0);

                String numMediasTitle = "";
                if(_mediasType.equals("photos")){
                    // Singular string for exactly one, plural for more; the count goes into the
                    // format resource as a string.
                    if(numMedias == 1)
                        numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumFotos), String.valueOf(numMedias));
                    else if(numMedias > 1)
                        numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumFotosPlural), String.valueOf(numMedias));

                    TextViewCustom numPhotos= (TextViewCustom)findViewById(R.id.pta_adv_photos_table_numPhotos);
                    numPhotos.setText(numMediasTitle);
                }else{
                    if(numMedias == 1)
                        numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumVideos), String.valueOf(numMedias));
                    else if(numMedias > 1)
                        numMediasTitle = String.format(getContext().getResources().getString(R.string.PTAEditNumVideosPlural), String.valueOf(numMedias));

                    TextViewCustom numPhotos= (TextViewCustom)findViewById(R.id.pta_adv_photos_table_numVideos);
                    numPhotos.setText(numMediasTitle);
                }
                // Clearing first keeps a repeated LoadDataEdit call from appending a second set of
                // rows.
                _tableLayout.removeAllViews();
                for (int row = 0; row < rows; row++) {
                    TableRow tableRow = new TableRow(getContext());
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without attaching, so it is added to tableRow explicitly once the
                    // row is complete.
                    View convertView = inflater.inflate(R.layout.row_pta_table_medias, tableRow, false);


                    //metodo para cargar la imagen left
                    if(_mediasType.equals("photos")) {
                        // The left slot holds the row's first media, index row * numMediasByRows,
                        // which always exists because a row is only counted when it has at least
                        // one item.
                        idMedia = advertisements.getMediaList().get(row * numMediasByRows).getMediaId();
                        urlMedia = advertisements.getMediaList().get(row * numMediasByRows).getMediaUrl();
                    }else if(_mediasType.equals("videos")){
                        idMedia = advertisements.getVideoList().get(row * numMediasByRows).getMediaId();
                        urlMedia = advertisements.getVideoList().get(row*numMediasByRows).getMediaUrl();
                    }

                    // The boolean is true only in the video pass.
                    controlDelete = new ControlMediaDelete(getContext(), widthPhoto, idMedia, _mediasType.equals("videos")? true : false);
                    // Makes this view the cell's ControlMediaDeleteDelegate, whose DeleteMedia is
                    // implemented below.
                    controlDelete.delegate = this;
                    controlDelete.LoadImage(getContext(), urlMedia);
                    LinearLayout lyMedias= (LinearLayout)convertView.findViewById(R.id.row_pta_table_medias_left);
                    lyMedias.addView(controlDelete);

                    //metodo para cargar la imagen right
                    //tenemos que saber si es la ultima imagen del ultimo row o si no
                    if (numMediasByRows > 1 && ((row * numMediasByRows) + numMediasByRows) <= numMedias) {
                        //nos permite cargar la imagen
                        if(_mediasType.equals("photos")) {
                            // The right slot takes the row's last index, row * n + n - 1, only
                            // when the row is full. With 7 media at 3 per row, rows 0 and 1 take
                            // indexes 2 and 5; row 2 would need 9 <= 7 and gets a placeholder.
                            idMedia = advertisements.getMediaList().get((row * numMediasByRows) + numMediasByRows -1).getMediaId();
                            urlMedia = advertisements.getMediaList().get((row * numMediasByRows) + numMediasByRows -1).getMediaUrl();
                        }else if(_mediasType.equals("videos")){
                            idMedia = advertisements.getVideoList().get((row * numMediasByRows) + numMediasByRows -1).getMediaId();
                            urlMedia = advertisements.getVideoList().get((row * numMediasByRows) + numMediasByRows -1).getMediaUrl();
                        }

                        controlDelete = new ControlMediaDelete(getContext(), widthPhoto, idMedia, _mediasType.equals("videos")? true : false);
                        controlDelete.delegate = this;
                        controlDelete.LoadImage(getContext(), urlMedia);
                    }
                    else {
                        // no cargamos la imagen pero tenemos que inicializar para que no genere error
                        controlDelete = new ControlMediaDelete(getContext(), widthPhoto, idMedia, _mediasType.equals("videos")? true : false);
                        // Placeholders get no delegate and no image and are INVISIBLE rather than
                        // GONE, so they still take up space in a short last row; they carry
                        // whatever id was last read.
                        controlDelete.setVisibility(View.INVISIBLE);
                    }
                    lyMedias= (LinearLayout)convertView.findViewById(R.id.row_pta_table_medias_right);
                    lyMedias.addView(controlDelete);


                    //va generando las columnas centrales de cada fila
                    for(int col = 1; col < numMediasByRows-1; col++){
                        // Middle columns run from 1 to n - 2 and fill the indexes between the left
                        // and right slots; in the last row of the 7-media example, index 7 is out
                        // of range and becomes a placeholder. With one or two cells per row, no
                        // middle column is made.
                        if((row * numMediasByRows) + col < numMedias){

                            //nos permite cargar la imagen
                            if(_mediasType.equals("photos")){
                                idMedia = advertisements.getMediaList().get((row*numMediasByRows)+col).getMediaId();
                                urlMedia = advertisements.getMediaList().get((row*numMediasByRows)+col).getMediaUrl();
                            }else if(_mediasType.equals("videos")){
                                idMedia = advertisements.getVideoList().get((row * numMediasByRows) + col).getMediaId();
                                urlMedia = advertisements.getVideoList().get((row * numMediasByRows) + col).getMediaUrl();
                            }

                            controlDelete = new ControlMediaDelete(getContext(), widthPhoto, idMedia, _mediasType.equals("videos")? true : false);
                            controlDelete.delegate = this;
                            controlDelete.LoadImage(getContext(), urlMedia);
                        }else{
                            // no cargamos la imagen pero tenemos que inicializar para que no genere error
                            controlDelete = new ControlMediaDelete(getContext(), widthPhoto, idMedia, _mediasType.equals("videos")? true : false);
                            controlDelete.setVisibility(View.INVISIBLE);
                        }
                        lyMedias= (LinearLayout)convertView.findViewById(R.id.row_pta_table_medias_center);
                        lyMedias.addView(controlDelete);

                    }

                    tableRow.addView(convertView);
                    // Each inflated row goes into its own TableRow before being added to the
                    // table.
                    _tableLayout.addView(tableRow, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }



    /**
     * Devuelve la lista con los Id de los medias que hay que borrar
     */
    public String GetMediasIdsToDelete(){
        // Returns the raw semicolon-terminated string, which may be empty.
        return  _mediasDeleteIds;
    }


    /**
     * Este metodo se llamara cuando vayamos a hacer un insert y se va a guardar en cache para su futura insercion
     */
    public  void SetInfoPropertyInsert(){
        // Hands the same string to the PTAShared singleton so it outlives this view.
        PTAShared.getInstance().setMediasIdsDelete(_mediasDeleteIds);
    }



    public  boolean FillDataPreview(Advertisement adv){
        // Appends the URL of every loaded media whose id is not marked, photos to the ad's media
        // list and videos to its video list. The added leading semicolon lets the first id match
        // as a whole, so id 4 does not match 40.
        for(ObjMedia mediaUrl : _photosList){
            if((";" + _mediasDeleteIds).indexOf(";" + mediaUrl.getMediaId() + ";") == -1)
                adv.getMediaList().add(mediaUrl.getMediaUrl());
        }

        for(ObjMedia mediaUrl : _videoList){
            if((";" + _mediasDeleteIds).indexOf(";" + mediaUrl.getMediaId() + ";") == -1)
                adv.getVideoList().add(mediaUrl.getMediaUrl());
        }


        // Always returns true.
        return  true;
    }


    /**
     * Marca o desmarca el media para borrar
     */
    @Override
    public void DeleteMedia(long _idMedia, boolean isVideo) {

        // Stays false when an id is unmarked, so the delegate hears true only for a newly marked
        // video.
        boolean deleteVideo = false;
        // Whole-id lookup: with "12;40;", the search for ";40;" runs on ";12;40;". Removal
        // replaces ";40;" with ";" to give ";12;", then drops the added first character, leaving
        // "12;".
        if((";" + _mediasDeleteIds).indexOf(";" + _idMedia + ";") > -1){
            //lo quitamos de la lista
            _mediasDeleteIds = (";" + _mediasDeleteIds).replace(";" + _idMedia + ";", ";").substring(1);
        }else {
            //añadimos el id del media a la lista
            _mediasDeleteIds += _idMedia + ";";

            if(isVideo)
                deleteVideo = true;

        }

        // Photo toggles never reach the outer delegate.
        if(isVideo)
            delegate.DeleteVideo(deleteVideo);
    }



}
