package io.agora.avc.di.module

import dagger.Module
import io.agora.frame.di.component.BaseDialogFragmentSubcomponent

/**
 * Makes BaseDialogFragmentSubcomponent a child of any including component.
 */
@Module(subcomponents = [BaseDialogFragmentSubcomponent::class])
abstract class DialogFragmentModule
