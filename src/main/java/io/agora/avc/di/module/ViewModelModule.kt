package io.agora.avc.di.module

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import io.agora.avc.app.calling.IncomingViewModel
import io.agora.avc.app.enter.EnterViewModel
import io.agora.avc.app.master.MainViewModel
import io.agora.avc.app.chat.ChatViewModel
import io.agora.avc.app.meeting.MeetingViewModel
import io.agora.frame.di.module.ViewModelKey

/**
 * The view models the app's ViewModelProvider.Factory builds.
 */
@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EnterViewModel::class)
    abstract fun bindEnterViewModel(viewModel: EnterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(IncomingViewModel::class)
    abstract fun bindIncomingViewModel(viewModel: IncomingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MeetingViewModel::class)
    abstract fun bindMeetingViewModel(viewModel: MeetingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    abstract fun bindChatViewModel(viewModel: ChatViewModel): ViewModel
}
