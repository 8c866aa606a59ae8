package com.welmenia.media.main.api

import com.welmenia.media.main.model.BottomModel
import com.welmenia.media.model.BaseModel
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Files on the static domain, fetched by their full URL.
 */
interface MainStaticService {
    @GET
    fun getBottomTab(@Url url: String): Flow<BaseModel<List<BottomModel>>>
}
