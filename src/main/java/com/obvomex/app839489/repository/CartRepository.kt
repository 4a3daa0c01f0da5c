/*
 * Holds an ApiInterface and extends BaseRepository but declares no methods of its own.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.ApiInterface

class CartRepository(
    private val apiInterface: ApiInterface
) : BaseRepository() {
}
