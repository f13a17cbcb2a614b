/*
 * Converts an API-layer user model into the agent-layer UserDto as an RxJava Func1, so it can
 * serve as a map step. The two id fields are converted to numbers, and the other fields are copied
 * across unchanged.
 */
package com.zalsafen.lantevex.data.account.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.account.agent.model.UserDto;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.UserDataModel;

import rx.functions.Func1;

public class UserDtoMapper implements Func1<UserDataModel, UserDto> {

    @Override
    public UserDto call(UserDataModel userDataModel) {
        // Both id conversions run before the constructor call, so a failed conversion throws out
        // of call() and no UserDto is built.
        long userId = Long.valueOf(userDataModel.getUserId());
        int clientTypeId = Integer.valueOf(userDataModel.getClientTypeId());

        return new UserDto(userId,
                userDataModel.getUserName(),
                userDataModel.getName(),
                userDataModel.getPhone(),
                clientTypeId,
                userDataModel.getAuthenticationToken(),
                userDataModel.getPhotoUrl(),
                userDataModel.getError());
    }
}
