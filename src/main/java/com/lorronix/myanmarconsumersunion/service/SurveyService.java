/*
 * Retrofit interface that sends the survey answers as a form-encoded POST. The reply is read as
 * the same SaveComplainResult wrapper used for complaints. The call returns an RxJava Observable,
 * so the request is sent on subscription.
 */
package com.lorronix.myanmarconsumersunion.service;

import com.lorronix.myanmarconsumersunion.model.SaveComplainResult;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SurveyService {

    /**
     * Every answer is passed as a String, so multi-choice answers must be joined into one string
     * before this call. Retrofit leaves out any field whose value is null rather than sending it
     * empty.
     */
    @FormUrlEncoded
    @POST("zebra/v2/complaint/survey")
    Observable<WebServiceResult<SaveComplainResult>> saveSurveyData(
            @Field("age") String age,
            @Field("sex") String sex,
            @Field("location") String location,
            @Field("occupation") String occupation,
            @Field("consumer_rights") String consumer_rights,
            @Field("difficulties_services") String difficulties_services,
            @Field("family_experience") String family_experience,
            @Field("reason") String reason,
            @Field("suggestion") String suggestion
    );

}
