/*
 * Retrofit endpoint that POSTs a contact login body to contacts/login; the Continuation parameter
 * is the Java form of a Kotlin suspend function, and the reply arrives wrapped in ApiResult.
 */
package com.zalsafen.lantevex.contact.data.datasource.api;

import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult;
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginRequestDto;
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactLoginApiInterface {

    @POST("contacts/login")
    Object addContactLogin(@Body ContactLoginRequestDto requestDto, Continuation<? super ApiResult<ContactLoginResponseDto>> continuation);
}
