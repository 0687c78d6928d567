package cards;

import items.DisplayItem;
import profilecompletion.CompletionCard;

/** Receives taps on the non-profile cards of a matches list (photo cards, complete-your-profile cards). */
public interface CardActionListener {

  void onCardAction(int position, DisplayItem item, String eventReferrer, String eventLoc);

  void onCompleteCard(int position, CompletionCard completionCard, String hintForText);
}
