/*
 * A LinearLayout holding one free-text comment control inflated from R.layout.pta_comment.
 * createLayout only looks the control up; its parameters and hint come from assignParameters,
 * which the host calls with a building-type key such as "2_1". Lifecycle calls are passed straight
 * through to the control. The comment is optional, so setInfoPropertyInsert and fillDataPreview
 * always return true and copy the text only when some is entered.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.objects.ParametersPTAShared;
import com.pelvoria.lantevex.v3.ws.objects.ObjProperty;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypePTA;
import com.zalsafen.lantevex.core.base.domain.model.Property;

public class PtaComment extends LinearLayout {

    private ControlEditText comment;

    public PtaComment (Context context) {
        super(context);
        createLayout(context);
    }

    public PtaComment (Context context, AttributeSet attrs) {
        super(context, attrs);
        createLayout(context);
    }

    public void onDestroy(){
        if (comment != null ) comment.onDestroy();
        comment = null;
    }

    public void saveState(Bundle outState) {
        comment.saveState(outState);
    }

    public void recoveryState(Bundle savedInstanceState) {
        comment.recoveryState(savedInstanceState);
    }

    /**
     * The comment is written to the shared draft file only while it is visible on screen.
     */
    public void saveDraft() {
        SharedPreferences pta_shared_preferences = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);

        if (comment.isShown()) comment.saveDraft(pta_shared_preferences);
    }

    public void loadDraft() {
        SharedPreferences pta_shared_preferences = getContext().getSharedPreferences("pta_shared_preferences", Context.MODE_PRIVATE);
        if(pta_shared_preferences!=null) {
            comment.loadDraft(pta_shared_preferences);
        }
    }

    public void loadDataEdit(ObjProperty property) {
        comment.loadDataEdit(property.getComments());
    }

    /**
     * CategoryId selects the parameter set in ParametersPTAShared, from which the "Comment"
     * parameter is taken.
     */
    public void assignParameters(String CategoryId){
        ParametersBuildingTypePTA parametersBuildingTypePTA = ParametersPTAShared.getInstance().GetParametersBuildingTypePTA(CategoryId);

        comment.initializeValues(ParametersPTAShared.getInstance().GetParameterPTA("Comment",parametersBuildingTypePTA), true);
        comment.setHint(getContext().getString(R.string.PtaCommentHint));
    }


    /**
     * An empty comment leaves PTAShared unchanged and never fails the check.
     */
    public boolean setInfoPropertyInsert() {
        if (comment.itContainsValue()) PTAShared.getInstance().setComments(comment.getSelectedValue());
        return true;
    }

    public boolean fillDataPreview(Property adv) {
        // The comment text becomes the preview's description.
        if (comment.itContainsValue()) adv.setDescription(comment.getSelectedValue());
        return true;
    }

    private void createLayout(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.pta_comment, this, true);

        comment = (ControlEditText) findViewById(R.id.pta_comment_advertiser);
    }
}
