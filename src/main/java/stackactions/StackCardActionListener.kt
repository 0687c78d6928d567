/*
 * Reports a card action with its position, with and without add-ons.
 */
package stackactions

interface StackCardActionListener {
    fun onStackCardAction(stackCardActions: StackCardAction, position: Int, positionWithoutAddOn: Int)
}
