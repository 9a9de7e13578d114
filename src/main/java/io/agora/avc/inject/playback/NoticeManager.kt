package io.agora.avc.inject.playback

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The notice manager RequestService and the meeting's view model factory are given; no caller in
 * the build uses a member of it yet.
 */
@Singleton
class NoticeManager @Inject constructor()
