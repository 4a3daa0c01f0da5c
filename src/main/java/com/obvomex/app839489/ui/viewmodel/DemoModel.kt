/*
 * Empty view model with no constructor arguments, state or methods.
 */
package com.obvomex.app839489.ui.viewmodel

import androidx.lifecycle.ViewModel

class DemoModel : ViewModel()
