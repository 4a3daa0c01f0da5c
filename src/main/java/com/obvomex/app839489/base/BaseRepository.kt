/*
 * Runs suspending API calls on Dispatchers.IO and turns the outcome into a Resource. A result
 * becomes Success. An HTTP error becomes a Failure carrying its status code, the parsed ErrorBody
 * and, when present, a message; a 401 also triggers SessionManager's logout first. A socket
 * timeout becomes a Failure flagged true, and any other throwable becomes a Failure with no code
 * or body.
 */
package com.obvomex.app839489.base

import com.obvomex.app839489.base.utils.SessionManager
import com.obvomex.app839489.network.Resource
import com.obvomex.app839489.network.response.ErrorBody
import com.google.gson.Gson

import io.sentry.android.core.SentryLogcatAdapter

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

abstract class BaseRepository {
    suspend fun <T : Any> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        // Switching to IO lets callers start this from the main thread.
        return withContext(Dispatchers.IO) {
            try {
                return@withContext Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                when (throwable) {
                    is HttpException -> {
                        // Both branches build the same Failure. The 401 branch only adds the
                        // logout before it.
                        return@withContext if (throwable.code() == 401) {
                            SessionManager.handleUnauthorizedLogout()
                            handleError(throwable)
                        } else {
                            handleError(throwable)
                        }
                    }

                    is SocketTimeoutException -> {
                        // This is the only path that passes true as the first argument, and it
                        // carries no code or body.
                        return@withContext Resource.Failure(true, null, null)
                    }

                    else -> {
                        return@withContext handleError(throwable)
                    }
                }
            }
        }
    }

    private fun <T : Any> handleError(throwable: Throwable): Resource<T> {
        if (throwable is HttpException) {
            try {
                val gson = Gson()
                // Reads the HTTP error body as JSON. If parsing throws, the outer catch returns a
                // Failure with no code or body.
                val errorBody = gson.fromJson(
                    throwable.response()?.errorBody()?.charStream(),
                    ErrorBody::class.java
                )
                val errorBody1 = errorBody
                try {
                    // Message precedence is the first errors entry's message if it is non-empty,
                    // then the top-level message, then none. Example:
                    // {"errors":[{"message":"Invalid token"}],"message":"Bad"} yields "Invalid
                    // token".
                    if (errorBody1.errors?.get(0)?.message?.isNotEmpty() == true) {
                        return Resource.Failure(
                            false,
                            throwable.code(),
                            errorBody1,
                            errorBody1.errors?.get(0)?.message ?: ""
                        )
                    } else if (errorBody1.message.isNotEmpty()) {
                        return Resource.Failure(
                            false, throwable.code(), errorBody1, errorBody1.message
                        )
                    } else {
                        return Resource.Failure(
                            false, throwable.code(), errorBody1
                        )
                    }

                } catch (e: java.lang.Exception) {
                    return Resource.Failure(
                        false, throwable.code(), errorBody1
                    )
                }


            } catch (e: java.lang.Exception) {
                SentryLogcatAdapter.e("----->", throwable.toString())
                return Resource.Failure(
                    false, null, null
                )
            }


        } else {
            // Any error that is not an HTTP error is logged and reduced to a Failure without a
            // code or body.
            SentryLogcatAdapter.e("------->", throwable.toString())
            return Resource.Failure(
                false, null, null
            )
        }
    }

}
