/*
 * Checkbox-style row whose state is a boolean that flips each time its image is tapped, labelled
 * with translated text from a ParameterPTA. The parameter's name is the key under which that
 * boolean is saved to a Bundle or to SharedPreferences. Saves and loads through those two stores
 * do nothing until initializeValues has supplied a non-null parameter. Every path that changes the
 * flag also swaps the image between check_on and check_off, which keeps the picture and the flag
 * in step.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;

public class ControlCheck extends LinearLayout {

    private ImageView check;
    private TextView text;
    private ParameterPTA parameterPTA;
    private boolean checked;

    public ControlCheck(Context context) {
        super(context);
        checked = false;
        createLayout(context);
    }

    public ControlCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        checked = false;
        createLayout(context);
    }

    public void onDestroy() {
        this.parameterPTA = null;
    }

    /**
     * A null parameter hides the control and leaves any earlier parameter in place. A non-null one
     * has its selected value and description cleared, but the checked flag itself is not reset
     * here.
     */
    public void initializeValues(ParameterPTA parameterPTA) {
        setVisibility(VISIBLE);
        if (parameterPTA != null) {
            this.parameterPTA = parameterPTA;
            this.parameterPTA.setValueSelected("");
            this.parameterPTA.setValueDescriptionSelected("");
            text.setText(Utilities.TranslateText(getContext(), parameterPTA.getText()));
        } else {
            setVisibility(GONE);
        }
    }

    public void saveState(Bundle savedInstanceState) {
        if (parameterPTA != null) {
            savedInstanceState.putBoolean(parameterPTA.getParameterName(), checked);
        }
    }

    public void recoveryState(Bundle savedInstanceState) {
        if (parameterPTA != null) {

            // A missing key reads as false, so restoring from a Bundle that never saw this
            // parameter unchecks the box.
            checked = savedInstanceState.getBoolean(parameterPTA.getParameterName());
            if (checked) {
                check.setImageResource(R.drawable.check_on);
            } else {
                check.setImageResource(R.drawable.check_off);
            }
        }
    }

    public void saveDraft(SharedPreferences settings) {
        if (parameterPTA != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(parameterPTA.getParameterName(), checked);
            // commit writes synchronously, so the draft is stored by the time this returns.
            editor.commit();
        }
    }

    public void loadDraft(SharedPreferences settings) {
        if (parameterPTA != null) {
            checked = settings.getBoolean(parameterPTA.getParameterName(), false);
            if (checked) {
                check.setImageResource(R.drawable.check_on);
            } else {
                check.setImageResource(R.drawable.check_off);
            }
        }
    }

    public Boolean getSelectedValue() {
        return checked;
    }

    /**
     * Unlike the other loaders, this does not need a parameter, so it also works before
     * initializeValues.
     */
    public void loadDataEdit(boolean check) {
        checked = check;
        if (checked) {
            this.check.setImageResource(R.drawable.check_on);
        } else {
            this.check.setImageResource(R.drawable.check_off);
        }
    }

    private void createLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pta_control_check, this, true);

        check = (ImageView) findViewById(R.id.ControlCheckPTA_Image);
        check.setOnClickListener(view -> {
            // Tells the hosting PTA screen about the edit before flipping the flag; in any other
            // host only the flag and the image change.
            if (getContext() instanceof PTA) {
                ((PTA) getContext()).modify();
            }

            checked = !checked;
            if (checked) {
                check.setImageResource(R.drawable.check_on);
            } else {
                check.setImageResource(R.drawable.check_off);
            }
        });

        text = (TextView) findViewById(R.id.ControlCheckPTA_Text);
    }
}
