package com.welmenia.media.platform.api

import com.welmenia.media.model.BaseModel
import com.welmenia.media.network.Spider
import com.welmenia.media.platform.model.PlatformDetailModel
import com.welmenia.media.platform.model.PlatformPageModel
import com.welmenia.media.style.model.LabelModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The citizens' platform: appeals (type 1), reports (type 2) and social posts (type 3).
 */
interface PlatformService {
    /** model: type, content (keyword), isSelf (1 for the signed-in user's own), labelId. */
    @POST("api/content/client/questionClient/page")
    suspend fun getPage(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseModel<PlatformPageModel>

    @POST("api/content/client/questionClient/detail")
    suspend fun getDetail(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseModel<PlatformDetailModel>

    @POST("api/content/client/questionClient/add")
    suspend fun publish(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseModel<Any?>

    /** Hides a post from the signed-in user. */
    @POST("api/content/client/questionClient/shield")
    suspend fun shield(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseModel<Any?>

    /** The institutions an appeal can go to. */
    @GET("api/content/client/questionGroupClient/list")
    suspend fun getGroups(): BaseModel<List<LabelModel>>

    /** The topics of appeals ("2") or reports ("3"). */
    @GET("api/content/client/questionLabelClient/list")
    suspend fun getLabels(@Query("type") type: String?): BaseModel<List<LabelModel>>

    /**
     * Evaluated on every access, because it is a getter and not a stored value.
     */
    companion object {
        // Built from Spider.instance each time it is read.
        val service: PlatformService
            get() = Spider.instance.create(PlatformService::class.java)
    }
}
