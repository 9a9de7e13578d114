/*
 * Each method adds one entry to a multibound map of ViewModel providers through @IntoMap, keyed by
 * the class named in @ViewModelKey. Fourteen view models are entered, and each is built by its own
 * @Inject constructor. Dagger rejects two entries with the same key when it builds the graph.
 */
package io.agora.avc.di.module

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import io.agora.avc.app.audio.AudioViewModel
import io.agora.avc.app.attendees.AttendeesViewModel
import io.agora.avc.app.bugReport.BugReportViewModel
import io.agora.avc.app.calling.IncomingViewModel
import io.agora.avc.app.developer.DeveloperViewModel
import io.agora.avc.app.enter.EnterViewModel
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.app.chat.ChatViewModel
import io.agora.avc.app.meeting.MeetingViewModel
import io.agora.avc.app.audioscoring.AudioScoringViewModel
import io.agora.avc.app.rating.call.CallRatingViewModel
import io.agora.avc.app.web.WebViewModel
import io.agora.avc.app.operation.OperationViewModel
import io.agora.avc.viewmodel.RoomViewModel
import io.agora.frame.di.module.ViewModelKey

/**
 * The view models the app's ViewModelProvider.Factory builds.
 */
@Module
abstract class ViewModelModule {

    /**
     * The key and the parameter type must name the same class; otherwise a request for the key
     * yields a view model of a different class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    /**
     * Unscoped: each lookup through the provider builds a new instance, and reuse across
     * configuration changes comes from the ViewModelProvider's store.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EnterViewModel::class)
    abstract fun bindEnterViewModel(viewModel: EnterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IncomingViewModel::class)
    abstract fun bindIncomingViewModel(viewModel: IncomingViewModel): ViewModel

    /**
     * The constructor's dependencies are resolved when the view model is requested, not when the
     * graph is built.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MeetingViewModel::class)
    abstract fun bindMeetingViewModel(viewModel: MeetingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioScoringViewModel::class)
    abstract fun bindAudioScoringViewModel(viewModel: AudioScoringViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CallRatingViewModel::class)
    abstract fun bindCallRatingViewModel(viewModel: CallRatingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WebViewModel::class)
    abstract fun bindWebViewModel(viewModel: WebViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DeveloperViewModel::class)
    abstract fun bindDeveloperViewModel(viewModel: DeveloperViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AudioViewModel::class)
    abstract fun bindAudioViewModel(viewModel: AudioViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AttendeesViewModel::class)
    abstract fun bindAttendeesViewModel(viewModel: AttendeesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OperationViewModel::class)
    abstract fun bindOperationViewModel(viewModel: OperationViewModel): ViewModel

    /**
     * This class lives in another package from the others but is keyed the same way.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RoomViewModel::class)
    abstract fun bindRoomViewModel(viewModel: RoomViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    abstract fun bindChatViewModel(viewModel: ChatViewModel): ViewModel

    /**
     * Adding a view model means adding an entry like this one; without it, the factory has no
     * provider for that class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BugReportViewModel::class)
    abstract fun bindBugReportViewModel(viewModel: BugReportViewModel): ViewModel
}
