/*
 * Serializable holder for a list of suggestion Items, cut to at most 20 entries when set, along
 * with a flag named serverResult.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Suggest implements Serializable{

    private static final long serialVersionUID = 3955755037631343759L;
    private List<Item> Suggest;
    /**
     * This flag starts as false until setServerResult is called.
     */
    private boolean serverResult;

    public List<Item> getSuggest() {
        return Suggest;
    }

    public void setSuggest(List<Item> suggest) {
        // The passed list is trimmed in place from its end, so the caller's own list changes too.
        // A list of 25 loses indexes 24 down to 20 and keeps the first 20. A null argument throws
        // NullPointerException, and a list that cannot remove items throws
        // UnsupportedOperationException.
        while(suggest.size()>20){
            suggest.remove(suggest.size()-1);
        }
        Suggest = suggest;
    }

    public boolean isServerResult() {
        return serverResult;
    }

    public void setServerResult(boolean serverResult) {
        this.serverResult = serverResult;
    }
}
