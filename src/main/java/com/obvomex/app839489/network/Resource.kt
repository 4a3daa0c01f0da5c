package com.obvomex.app839489.network

import com.obvomex.app839489.network.response.ErrorBody

/**
 * Sealed class representing the result of an API call.
 *
 * @param T The type of data expected to be returned from the API call.
 */
sealed class Resource<out T> {

    /**
     * Represents a successful API call result.
     *
     * @param value The data returned from the API call.
     */
    data class Success<out T>( val value: T): Resource<T>()

    /**
     * Represents a failed API call result.
     *
     * @param isNetworkError Indicates whether the error is related to network connectivity.
     * @param errorCode The HTTP error code returned by the API (if available).
     * @param errorBody The error response body returned by the API (if available).
     * @param errorMessage Additional error message associated with the failure.
     */
    data class Failure(
        val isNetworkError: Boolean,
        val errorCode: Int?,
        val errorBody: ErrorBody?,
        val errorMessage: String = ""
    ) : Resource<Nothing>()

    /**
     * An empty companion object that gives the sealed class a place to attach extension functions.
     */
    companion object
}
