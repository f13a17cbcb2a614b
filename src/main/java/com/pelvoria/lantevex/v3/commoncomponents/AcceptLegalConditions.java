/*
 * Inflates a legal-conditions checkbox layout and reports each tap to an optional delegate,
 * passing the checkbox's new checked state. The caller assigns the public delegate field, and
 * destroy clears it.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.pelvoria.lantevex.R;

public class AcceptLegalConditions extends LinearLayout {

    //region Propierties
    private CheckBox checkBox;
    public AcceptLegalConditionsDelegate delegate;
    //endregion

    //region Constructor
    public AcceptLegalConditions(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.createLayout(context);
    }
    public AcceptLegalConditions(Context context) {
        super(context);

        this.createLayout(context);
    }
    //endregion

    public void destroy()
    {
        this.delegate = null;
    }
    //region Private Methods
    private void createLayout(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.accept__legal_conditions, this, true);

        checkBox = (CheckBox) this.findViewById(R.id.ContactCheckConditions);
        // CheckBox toggles before its click listener runs, so isChecked already reflects the state
        // after the tap. Taps are ignored while no delegate is set.
        checkBox.setOnClickListener(view -> {
            if (this.delegate != null)
                this.delegate.clickCheckLegalConditions(((CheckBox) view).isChecked());
        });
    }
    //endregion

    //region Delegate methods
    public interface AcceptLegalConditionsDelegate {
        public abstract void clickCheckLegalConditions(boolean valor);
    }
    //endregion
}
