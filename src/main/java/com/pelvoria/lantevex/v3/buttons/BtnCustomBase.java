/*
 * Base for the custom buttons. The constructors read the text colour, background drawable name,
 * size, text and font family from the ButtonCustom attributes and apply them. Every click is
 * routed to executeAction, which subclasses override. destroy() is an empty hook that subclasses
 * extend to drop their delegates.
 */
package com.pelvoria.lantevex.v3.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.UtilidadesApi4;
import com.pelvoria.lantevex.v3.utilities.Utilities;

public class BtnCustomBase extends Button {

    //region Variables globales
    private int size;
    private String text;
    private String color;
    private String backgroundColor;
    private String family;

    //endregion

    //region Contructores
    public BtnCustomBase(Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonCustom);

        // Attributes are read by index 0 to 4 within ButtonCustom, so that declaration must keep
        // the order colour, background, size, text, family. The size defaults to 14 when absent.
        this.color = a.getString(0);
        this.backgroundColor = a.getString(1);
        this.size = a.getInt(2, 14);
        this.text = a.getString(3);
        this.family = a.getString(4);
        // The fields must be set before createButton, which reads them. The TypedArray is recycled
        // only after every read.
        createButton(context);
        createAction(context);

        a.recycle();

    }

    public BtnCustomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonCustom);

        this.color = a.getString(0);
        this.backgroundColor = a.getString(1);
        this.size = a.getInt(2, 14);
        this.text = a.getString(3);
        this.family = a.getString(4);
        createButton(context);
        createAction(context);

        a.recycle();
    }
    //endregion

    //region Creadores
    private void createButton(Context context) {

        UtilidadesApi4.DisableButtonAccelerationHardware(this);

        // The background attribute holds a drawable name rather than a resource. For "btn_red"
        // this looks up R.drawable.btn_red at run time. An unknown name yields 0, and
        // setBackgroundResource(0) removes the background.
        int drawableId = this.getResources().getIdentifier(this.backgroundColor, "drawable", context.getPackageName());

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse.
        this.setTextColor(Color.parseColor(this.color));

        this.setBackgroundResource(drawableId);

        // setTextSize treats the int as sp.
        this.setTextSize(this.size);

        this.setText(this.text);

        this.setTypeface(TypeFaceProvider.getTypeFace(this.getContext(), this.family));
    }

    private void createAction(Context context){
        // Subclasses customise clicks through executeAction. A later setOnClickListener call would
        // replace this routing.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                executeAction(v);

            }
        });
    }
    //endregion

    //region Acción del boton
    protected void executeAction(View v){

    }
    //endregion

    //region Destroy
    public void destroy (){

    }
    //endregion

}
