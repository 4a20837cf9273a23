/*
 * Retrofit interface for sending a complaint, with text fields and attached files, as a multipart
 * POST. The path is relative and resolves against the Retrofit instance's base URL. The call
 * returns an RxJava Observable, so the request runs only once something subscribes.
 */
package com.lorronix.myanmarconsumersunion.service;

import com.lorronix.myanmarconsumersunion.model.SaveComplainResult;
import com.lorronix.myanmarconsumersunion.model.WebServiceResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ComplainService {

    @Multipart
    @POST("zebra/v2/complaint/create")
    Observable<WebServiceResult<SaveComplainResult>> saveComplainData(
            @Part("personal_full_name") RequestBody personal_full_name,
            @Part("p_address") RequestBody p_address,
            @Part("p_ph_no1") RequestBody p_ph_no1,
            @Part("p_nrc_no") RequestBody p_nrc_no,
            @Part("p_email") RequestBody p_email,
            @Part("c_name") RequestBody c_name,
            @Part("c_ph_no1") RequestBody c_ph_no1,
            @Part("c_address") RequestBody c_address,
            @Part("c_problem") RequestBody c_problem,
            @Part("problem_solve_plan") RequestBody problem_solve_plan,
            @Part("submitted_date") RequestBody submitted_date,
            @Part List<MultipartBody.Part> files
    );
}
