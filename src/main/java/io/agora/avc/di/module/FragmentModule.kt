/*
 * Collects the per-fragment injector modules into one include, so a component including this
 * module gets injector entries for the eleven listed fragments. A fragment left off the list has
 * no entry and cannot be injected this way.
 */
package io.agora.avc.di.module

import dagger.Module

/**
 * The fragment injectors, one module each (written as dagger.android's processor writes them).
 */
@Module(includes = [
    FragmentModule_ContributeIncomingFragment::class,
    FragmentModule_ContributeAudioScoringFragment::class,
    FragmentModule_ContributeCallRatingFragment::class,
    FragmentModule_ContributeLoginOperationFragment::class,
    FragmentModule_ContributeWeWorkSelectionFragment::class,
    FragmentModule_ContributeWebFragment::class,
    FragmentModule_ContributeWeworkWebFragment::class,
    FragmentModule_ContributeAudioFragment::class,
    FragmentModule_ContributeOperationFragment::class,
    FragmentModule_ContributeChatFragment::class,
    FragmentModule_ContributeChatInputFragment::class
])
/**
 * No members; the module exists only for its includes.
 */
abstract class FragmentModule
