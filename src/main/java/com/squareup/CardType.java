package com.squareup;

/**
 * Card types known to {@link CardBrandDetector}.
 */
public class CardType {
  /** The brands that a card number's leading digits can name. */
  public enum Brand {
    VISA,
    MASTER_CARD,
    AMERICAN_EXPRESS,
    DISCOVER,
    DISCOVER_DINERS,
    JCB,
    UNION_PAY,
    INTERAC,
    EFTPOS,
    SQUARE_GIFT_CARD_V2,
    SQUARE_CAPITAL_CARD,
    UNKNOWN
  }
}
