/*
 * Implements RemoveMyPropertyAgent by passing the user id and property id straight to
 * MyPropertiesRepository and returning its Boolean Observable unchanged. No checks are made on
 * either id here.
 */
package com.zalsafen.lantevex.data.myProperties.agent;

import com.zalsafen.lantevex.data.myProperties.repository.MyPropertiesRepository;

import rx.Observable;

public class RemoveMyPropertyAgentImp implements RemoveMyPropertyAgent {

    private final MyPropertiesRepository myPropertiesRepository;

    public RemoveMyPropertyAgentImp(MyPropertiesRepository myPropertiesRepository) {
        this.myPropertiesRepository = myPropertiesRepository;
    }

    @Override
    public Observable<Boolean> removeMyProperty(long idUser, String idProperty) {

        return myPropertiesRepository.removeMyProperty(idUser, idProperty);
    }
}
