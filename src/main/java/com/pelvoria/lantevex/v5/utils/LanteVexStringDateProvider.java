/*
 * Supplies StringDateProvider with this app's string resource ids for each relative-time word,
 * from R.string.ahora to R.string.dias. Every getter returns a fixed id and holds no state, so
 * callers must resolve the text against their own resources.
 */
package com.pelvoria.lantevex.v5.utils;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.utils.date.StringDateProvider;

public class LanteVexStringDateProvider extends StringDateProvider {

    @Override
    public int getNow() {
        return R.string.ahora;
    }

    @Override
    public int getSince() {
        return R.string.hace;
    }

    @Override
    public int getMinute() {
        return R.string.minuto;
    }

    @Override
    public int getMinutes() {
        return R.string.minutos;
    }

    @Override
    public int getHour() {
        return R.string.hora;
    }

    @Override
    public int getHours() {
        return R.string.horas;
    }

    @Override
    public int getYesterday() {
        return R.string.ayer;
    }

    @Override
    public int getDays() {
        return R.string.dias;
    }
}
