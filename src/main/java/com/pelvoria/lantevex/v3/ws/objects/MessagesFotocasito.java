package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

/**
 * GetMessages' answer: the texts that the home's Messages view shows in turn.
 */
public class MessagesFotocasito implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> Messages;

    public List<String> getMessages() {
        return Messages;
    }
}
