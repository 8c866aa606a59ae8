package com.welmenia.media.service.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.service.model.ServiceDataModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The services tab: the groups of services, and the contacts of a column by department.
 */
interface ServerService {
    @GET("api/content/client/serviceClient/list")
    fun getServiceList(): Observable<BaseModel<List<ServiceDataModel>>>

    @GET("api/content/client/serviceClient/contacts")
    fun getContacts(@Query("columnId") columnId: String): Observable<BaseModel<List<ServiceDataModel>>>
}
