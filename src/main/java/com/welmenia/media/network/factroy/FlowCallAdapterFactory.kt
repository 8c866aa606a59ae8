package com.welmenia.media.network.factroy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit service method return Flow<T>: each collection runs the call once on the IO
 * dispatcher and emits the body, or throws the failure.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Flow<Any?>> {
            override fun responseType(): Type = bodyType

            // flowOn moves the blocking execute onto IO, away from the collector's thread.
            override fun adapt(call: Call<Any>): Flow<Any?> = flow {
                // A Call runs only once, so each collection runs a clone.
                val response = call.clone().execute()
                // A non-2xx status is thrown to the collector.
                if (!response.isSuccessful) throw HttpException(response)
                emit(response.body())
            }.flowOn(Dispatchers.IO)
        }
    }

    companion object {
        @JvmStatic
        fun create() = FlowCallAdapterFactory()
    }
}
