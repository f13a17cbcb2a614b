/*
 * Reads and saves property profiles. Saving posts the model through a PropertyProfileService
 * obtained from retrofitBase and yields true when the response's Location header contains the
 * property id. Reading builds a profile locally from fixed values in mockPropertyProfile and emits
 * it at once, with no request.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model.PropertyProfileDataModel;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;

public class PropertyProfileApi {

    private RetrofitBase retrofitBase;
    private Context context;

    public PropertyProfileApi(final RetrofitBase retrofitBase, final Context context) {
        this.retrofitBase = retrofitBase;
        this.context = context;
    }

    public Observable<PropertyProfileDataModel> getFromPropertyId(final long propertyId) {
        PropertyProfileService propertyProfileApi = retrofitBase.createAdapter(PropertyProfileService.class, context);
        return mockPropertyProfile(propertyId);
    }

    private Observable<PropertyProfileDataModel> mockPropertyProfile(final long propertyId) {

        final long idPropertyApp = 135821241L;

        // The requested id is kept only when it equals idPropertyApp, and any other id becomes 0;
        // for example 135821241 yields 135821241, while 7 yields 0.
        final long propertyIdMap = (propertyId == idPropertyApp) ? propertyId : 0L;
        // Every other field is a fixed value independent of propertyId, so each request returns
        // the same user, rent 400, salary 900 and age 25.
        final long userId = 3190939L;
        final int rentPrice = 400;
        final String lesseeType = "";
        final int salary = 900;
        final int age = 25;
        final int weeks = 0;
        final int months = 0;
        final int years = 0;
        final String jobType = "";


        PropertyProfileDataModel propertyProfile = new PropertyProfileDataModel(
                propertyIdMap,
                userId,
                rentPrice,
                lesseeType,
                salary,
                age,
                weeks,
                months,
                years,
                jobType
        );

        // Observable.just emits this one profile and completes as soon as it is subscribed to.
        return Observable.just(propertyProfile);

    }


    public Observable<Boolean> savePropertyProfile(final PropertyProfileDataModel propertyProfileDataModel) {
        PropertyProfileService propertyProfileApi = retrofitBase.createAdapter(PropertyProfileService.class, context);

        return retrofitBase.callApi(
                propertyProfileApi
                        .savePropertyProfile(propertyProfileDataModel)
                        .map(response -> {
                            String urlResponse = "";
                            // The id as a decimal string, so 135821241 becomes "135821241", is
                            // looked for as a substring of the Location value; without a Location
                            // header the empty string makes the result false.
                            String propertyId = String.valueOf(propertyProfileDataModel.getPropertyId());
                            for (Header header : response.getHeaders()) {
                                if (header.getName().equalsIgnoreCase("location")) {
                                    urlResponse = header.getValue();
                                    break;
                                }
                            }
                            return urlResponse.contains(propertyId);
                        })
        );
    }


}
