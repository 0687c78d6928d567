package scenelistener

/** Told when a scene shown in place of the stack reloaded the stack. */
interface StackSceneListener {
    fun onStackRefreshed()
}
