package io.agora.avc.app.enter

import android.app.Application
import io.agora.frame.base.BaseViewModel
import javax.inject.Inject

/**
 * The enter screen's view model.
 */
class EnterViewModel @Inject constructor(
    application: Application
) : BaseViewModel(application)
