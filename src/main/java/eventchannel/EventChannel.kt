package eventchannel

import kotlinx.coroutines.channels.Channel

/**
 * The channel on which a relationship CTA manager hands each state whose scene transition starts
 * to the screen that animates it; a null clears the animation.
 */
typealias EventChannel<T> = Channel<T?>
