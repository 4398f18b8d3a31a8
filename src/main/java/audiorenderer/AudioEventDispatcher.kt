package audiorenderer

import player.ExoPlayerImpl

/**
 * Delivers the audio renderer's events to the player's listener.
 */
class AudioEventDispatcher(val listener: ExoPlayerImpl.ComponentListener)
