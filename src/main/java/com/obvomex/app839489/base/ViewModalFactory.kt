/*
 * Turns a requested view model class into a new instance, passing it the one repository this
 * factory was built with after casting that repository to the type the view model needs.
 * ViewModelProvider calls create with the class it wants, and the branches are tried top to
 * bottom. The repository cast only succeeds when the supplied repository belongs to the matching
 * repository type, so each fragment must build its factory with the repository for its own view
 * model.
 */
package com.obvomex.app839489.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvomex.app839489.repository.BookmarkRepository
import com.obvomex.app839489.repository.CartRepository
import com.obvomex.app839489.repository.LoginRepository
import com.obvomex.app839489.repository.MyOrdersRepository
import com.obvomex.app839489.repository.ProductDetailsRepository
import com.obvomex.app839489.repository.ProfileRepository
import com.obvomex.app839489.repository.ReviewsRepository
import com.obvomex.app839489.repository.SplashRepository
import com.obvomex.app839489.ui.viewmodel.BookmarkViewModel
import com.obvomex.app839489.ui.viewmodel.CartViewModel
import com.obvomex.app839489.ui.viewmodel.LoginViewModel
import com.obvomex.app839489.ui.viewmodel.MyOrdersViewModel
import com.obvomex.app839489.ui.viewmodel.ProductDetailsViewModel
import com.obvomex.app839489.ui.viewmodel.ProfileViewModel
import com.obvomex.app839489.ui.viewmodel.ReviewsViewModel
import com.obvomex.app839489.ui.viewmodel.SplashViewModel

/** Builds the view model of a fragment from the repository the fragment supplies. */
class ViewModalFactory(private val repository: BaseRepository) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The closing cast to T cannot be checked at run time. It holds because the branch taken was
     * chosen by testing that same class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom is true when modelClass is SplashViewModel or one of its supertypes, so
        // the earliest matching branch wins. The cast throws ClassCastException when the stored
        // repository is not a SplashRepository.
        modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(repository as SplashRepository)
        modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(repository as LoginRepository)
        modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(repository as ProfileRepository)
        modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> MyOrdersViewModel(repository as MyOrdersRepository)
        modelClass.isAssignableFrom(CartViewModel::class.java) -> CartViewModel(repository as CartRepository)
        modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> ProductDetailsViewModel(repository as ProductDetailsRepository)
        modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> ReviewsViewModel(repository as ReviewsRepository)
        modelClass.isAssignableFrom(BookmarkViewModel::class.java) -> BookmarkViewModel(repository as BookmarkRepository)
        else -> throw IllegalArgumentException("ViewModel class not found")
    } as T
}
