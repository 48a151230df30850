package com.zzxy.httplibrary

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import unnamed.ApiService
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client: form POSTs to the server at [baseUrl], answers read as [QdResponse] and
 * handed back on the main thread.
 *
 * The base URL is a setting: the system property [BASE_URL_PROPERTY] (or [baseUrl] set in code)
 * overrides [DEFAULT_BASE_URL]. The start and the tests point it at the loopback backend stand-in.
 */
object QdHttp {

    const val BASE_URL_PROPERTY = "app.baseUrl"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /** Failure code when no HTTP answer came (connection refused, timeout, unreadable body). */
    const val NET_ERROR = -1

    private val gson = Gson()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    }

    private var configuredUrl: String? = null
    private var retrofit: Retrofit? = null

    /** Always ends with "/", as Retrofit wants. */
    @JvmStatic
    var baseUrl: String
        get() {
            val url = configuredUrl ?: System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }
        set(value) {
            configuredUrl = value
        }

    /** The Retrofit [ApiService] on the current base URL (rebuilt when the URL changes). */
    @JvmStatic
    fun api(): ApiService {
        val url = baseUrl
        val current = retrofit
        val r = if (current != null && current.baseUrl().toString() == url) current else
            Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory(gson))
                .callbackExecutor { mainHandler.post(it) }
                .build().also { retrofit = it }
        return r.create(ApiService::class.java)
    }

    /** Runs [call] and reports its [QdResponse] on the main thread. */
    @JvmStatic
    fun <T> enqueue(call: retrofit2.Call<QdResponse<T>>, result: Result<T>) {
        call.enqueue(object : retrofit2.Callback<QdResponse<T>> {
            override fun onResponse(c: retrofit2.Call<QdResponse<T>>, response: retrofit2.Response<QdResponse<T>>) {
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    result.onFailed(true, response.code(), response.message())
                } else {
                    deliver(body, result)
                }
            }

            override fun onFailure(c: retrofit2.Call<QdResponse<T>>, t: Throwable) {
                if (!c.isCanceled) result.onFailed(true, NET_ERROR, t.message ?: t.toString())
            }
        })
    }

    /**
     * Form POST of [params] to [path] (relative to the base URL); the answer's data is read as
     * [dataType]. Returns the call, so the caller can cancel it.
     */
    @JvmStatic
    fun <T> post(path: String, params: Map<String, String?>, dataType: Type, result: Result<T>): Call {
        val form = FormBody.Builder()
        params.forEach { (k, v) -> form.add(k, v ?: "") }
        val request = Request.Builder().url(baseUrl + path.trimStart('/')).post(form.build()).build()
        val call = client.newCall(request)
        val responseType = TypeToken.getParameterized(QdResponse::class.java, dataType).type
        call.enqueue(object : Callback {
            override fun onResponse(c: Call, response: Response) {
                val body: QdResponse<T>? = try {
                    response.body()?.use { if (response.isSuccessful) gson.fromJson<QdResponse<T>>(it.charStream(), responseType) else null }
                } catch (e: Exception) {
                    null
                }
                mainHandler.post {
                    if (c.isCanceled) return@post
                    if (body == null) result.onFailed(true, response.code(), response.message())
                    else deliver(body, result)
                }
            }

            override fun onFailure(c: Call, e: IOException) {
                mainHandler.post { if (!c.isCanceled) result.onFailed(true, NET_ERROR, e.message ?: e.toString()) }
            }
        })
        return call
    }

    private fun <T> deliver(body: QdResponse<T>, result: Result<T>) {
        if (body.isSuccess()) result.onSuccess(body.data, body.code, body.msg ?: "")
        else result.onFailed(false, body.code, body.msg ?: "")
    }

    /** Where an answer goes: [onFailed]'s first flag is true when no valid HTTP answer came. */
    interface Result<T> {
        fun onSuccess(data: T?, code: Int, msg: String)
        fun onFailed(netError: Boolean, code: Int, msg: String)
    }

    /** Reads response bodies with Gson into the type the [ApiService] method declares. */
    private class GsonConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit):
                Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
            body.use { gson.fromJson<Any?>(it.charStream(), type) }
        }
    }
}
