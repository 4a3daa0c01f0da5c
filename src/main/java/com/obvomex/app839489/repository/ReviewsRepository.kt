/*
 * Empty repository that keeps an ApiInterface but makes no calls with it.
 */
package com.obvomex.app839489.repository

import com.obvomex.app839489.base.BaseRepository
import com.obvomex.app839489.network.ApiInterface

class ReviewsRepository(private val apiInterface: ApiInterface): BaseRepository() {

}
