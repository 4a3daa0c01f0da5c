/*
 * Empty repository whose constructor takes an ApiInterface without keeping it.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.ApiInterface

class ProductDetailsRepository(apiInterface: ApiInterface): BaseRepository() {
}
