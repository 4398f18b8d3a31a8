package videorenderer

import player.ExoPlayerImpl

/**
 * Delivers the video renderer's events to the player's listener.
 */
class VideoEventDispatcher(val listener: ExoPlayerImpl.ComponentListener)
