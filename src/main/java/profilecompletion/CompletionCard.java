package profilecompletion;

import items.DisplayItem;

/**
 * A complete-your-profile card in a list: the member fills a missing detail (employer, college,
 * ...) through the search screen.
 */
public interface CompletionCard extends DisplayItem {

  /** The text already entered for the detail of the given kind, shown in the search box. */
  String getData(String type);
}
