/*
 * Maps the leading characters of a card number to a CardType.Brand constant by walking a fixed
 * decision tree of nested switch statements, one nesting level per character position. Before
 * reading position i, each branch checks that the length exceeds i, so a prefix too short to
 * settle the brand returns UNKNOWN instead of throwing. The walk returns at the first position
 * that decides the brand, so later characters are never read. Unmatched characters reach branches
 * returning UNKNOWN, except under the 56 branch, where they return MASTER_CARD. The class keeps no
 * state, and detect depends only on its argument.
 */
package com.squareup;

/**
 * Detects a card's brand from the leading digits of its number.
 */
public class CardBrandDetector {
  /**
   * Reads the argument only through length() and charAt(), so any CharSequence implementation is
   * accepted. On a partial number it can return UNKNOWN until enough leading characters are
   * present. Characters are compared as they are, with no trimming or removal of separators: "
   * 4111" returns UNKNOWN because its first character is a space, while "4111 1111" returns VISA
   * after reading one character.
   */
  public static CardType.Brand detect(CharSequence cardNumber) {
    // A null argument gets the same result as an unrecognized number rather than an exception.
    if (cardNumber == null) {
      return CardType.Brand.UNKNOWN;
    }
    // Every deeper level compares this length against the next index before calling charAt. That
    // keeps each read in bounds, since charAt at or past the length throws
    // IndexOutOfBoundsException.
    int length = cardNumber.length();
    // An empty sequence has no first character to switch on; this guard keeps charAt(0) in range.
    if (length < 1) {
      return CardType.Brand.UNKNOWN;
    }
    // Top-level dispatch on the first character. Only '2' through '7' lead anywhere, and '4' alone
    // decides VISA. A first character of '0', '1', '8', '9' or any non-digit reaches the final
    // default and returns UNKNOWN.
    switch (cardNumber.charAt(0)) {
      // Prefix 2 leads only to MASTER_CARD ranges: 2221 through 2229, 223 through 229, 23 through
      // 26, and 270, 271 and 2720. Other 2-prefixes, such as 220, 2220 or 2721, return UNKNOWN.
      case '2':
        // A lone "2" is not yet decided, because different second characters lead to MASTER_CARD
        // or UNKNOWN.
        if (length < 2) {
          return CardType.Brand.UNKNOWN;
        }
        // For the second character, 3 through 6 settle MASTER_CARD at once and 2 and 7 need more
        // characters. A 0, 1, 8, 9 or any non-digit gives UNKNOWN at the default below.
        switch (cardNumber.charAt(1)) {
          case '2':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            // Under 22 the third character splits: 3 through 9 settle MASTER_CARD, 2 needs a
            // fourth character, and 0 or 1 fall to UNKNOWN. Example: "2231" returns MASTER_CARD
            // after three reads, while "2210" returns UNKNOWN.
            switch (cardNumber.charAt(2)) {
              case '2':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                // For a fourth character after 222, any digit from 1 through 9 returns
                // MASTER_CARD, so "2221" and "2229" match.
                switch (cardNumber.charAt(3)) {
                  case '1':
                    return CardType.Brand.MASTER_CARD;
                  case '2':
                    return CardType.Brand.MASTER_CARD;
                  case '3':
                    return CardType.Brand.MASTER_CARD;
                  case '4':
                    return CardType.Brand.MASTER_CARD;
                  case '5':
                    return CardType.Brand.MASTER_CARD;
                  case '6':
                    return CardType.Brand.MASTER_CARD;
                  case '7':
                    return CardType.Brand.MASTER_CARD;
                  case '8':
                    return CardType.Brand.MASTER_CARD;
                  case '9':
                    return CardType.Brand.MASTER_CARD;
                  // Fourth character 0 is excluded, so "2220" returns UNKNOWN even though 2221
                  // onward matches.
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              case '3':
                return CardType.Brand.MASTER_CARD;
              case '4':
                return CardType.Brand.MASTER_CARD;
              case '5':
                return CardType.Brand.MASTER_CARD;
              case '6':
                return CardType.Brand.MASTER_CARD;
              case '7':
                return CardType.Brand.MASTER_CARD;
              case '8':
                return CardType.Brand.MASTER_CARD;
              case '9':
                return CardType.Brand.MASTER_CARD;
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Second characters 3 through 6 need no further reads, so the two-character input "23"
          // is already MASTER_CARD.
          case '3':
            return CardType.Brand.MASTER_CARD;
          case '4':
            return CardType.Brand.MASTER_CARD;
          case '5':
            return CardType.Brand.MASTER_CARD;
          case '6':
            return CardType.Brand.MASTER_CARD;
          // The 27 range is narrower. 270 and 271 return MASTER_CARD at the third character, 272
          // needs a fourth character equal to '0', and 273 through 279 return UNKNOWN. Example:
          // "2720" is MASTER_CARD, while "2721" and "273" are UNKNOWN.
          case '7':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              case '0':
                return CardType.Brand.MASTER_CARD;
              case '1':
                return CardType.Brand.MASTER_CARD;
              case '2':
                // The three-character input "272" returns UNKNOWN here, because only a following
                // '0' makes it MASTER_CARD.
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '0') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.MASTER_CARD;
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Reached for second characters 0, 1, 8 and 9, so "20", "21", "28" and "29" return
          // UNKNOWN.
          default:
            return CardType.Brand.UNKNOWN;
        }
      // Prefix 3 leads to DISCOVER_DINERS, JCB or AMERICAN_EXPRESS, depending on the second
      // character. "3" alone is undecided and returns UNKNOWN at the guard below.
      case '3':
        if (length < 2) {
          return CardType.Brand.UNKNOWN;
        }
        // For the second character, 4 and 7 give AMERICAN_EXPRESS; 6, 8 and 9 give
        // DISCOVER_DINERS; 0, 3 and 5 need more characters. A 1, 2 or non-digit returns UNKNOWN.
        switch (cardNumber.charAt(1)) {
          case '0':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            // Under 30, third characters 0 through 5 return DISCOVER_DINERS, 9 continues to a
            // fourth-character check, and 6, 7 and 8 return UNKNOWN. Example: "305" matches and
            // "306" does not.
            switch (cardNumber.charAt(2)) {
              // Only the exact prefix 3095 matches under 309. "3096" and the three-character "309"
              // both return UNKNOWN.
              case '9':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '5') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.DISCOVER_DINERS;
              case '0':
                return CardType.Brand.DISCOVER_DINERS;
              case '1':
                return CardType.Brand.DISCOVER_DINERS;
              case '2':
                return CardType.Brand.DISCOVER_DINERS;
              case '3':
                return CardType.Brand.DISCOVER_DINERS;
              case '4':
                return CardType.Brand.DISCOVER_DINERS;
              case '5':
                return CardType.Brand.DISCOVER_DINERS;
              default:
                return CardType.Brand.UNKNOWN;
            }
          // The 33 branch is the longest chain in the 3 family: the seven characters 3337100 must
          // match one by one before JCB is returned. Any mismatch or early end returns UNKNOWN, so
          // the six-character "333710" and "3337101" are both UNKNOWN.
          case '3':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(2) != '3') {
              return CardType.Brand.UNKNOWN;
            }
            if (length < 4) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(3) != '7') {
              return CardType.Brand.UNKNOWN;
            }
            if (length < 5) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(4) != '1') {
              return CardType.Brand.UNKNOWN;
            }
            if (length < 6) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(5) != '0') {
              return CardType.Brand.UNKNOWN;
            }
            if (length < 7) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(6) != '0') {
              return CardType.Brand.UNKNOWN;
            }
            return CardType.Brand.JCB;
          // Two characters are enough for AMERICAN_EXPRESS, so "34" returns it without any check
          // for a third character.
          case '4':
            return CardType.Brand.AMERICAN_EXPRESS;
          // Under 35, JCB covers 3528 and 3529 and 353 through 358. "350", "351", "359", "3527"
          // and the three-character "352" return UNKNOWN.
          case '5':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              // After 352 a fourth character is needed, and only 8 or 9 complete a JCB prefix.
              case '2':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '8':
                    return CardType.Brand.JCB;
                  case '9':
                    return CardType.Brand.JCB;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // Third characters 3 through 8 decide JCB at once, without reading a fourth
              // character.
              case '3':
                return CardType.Brand.JCB;
              case '4':
                return CardType.Brand.JCB;
              case '5':
                return CardType.Brand.JCB;
              case '6':
                return CardType.Brand.JCB;
              case '7':
                return CardType.Brand.JCB;
              case '8':
                return CardType.Brand.JCB;
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Second characters 6, 8 and 9 settle DISCOVER_DINERS with no further reads; for
          // example, "36" is enough.
          case '6':
            return CardType.Brand.DISCOVER_DINERS;
          case '7':
            return CardType.Brand.AMERICAN_EXPRESS;
          case '8':
            return CardType.Brand.DISCOVER_DINERS;
          case '9':
            return CardType.Brand.DISCOVER_DINERS;
          default:
            return CardType.Brand.UNKNOWN;
        }
      // A single '4' decides VISA with no length check beyond the first, so the one-character
      // input "4" already returns VISA.
      case '4':
        return CardType.Brand.VISA;
      // Prefix 5 holds the largest subtree. 51 through 55 and 57 are MASTER_CARD outright, and 50
      // holds only exact INTERAC prefixes of six or seven characters. 56 mixes INTERAC with
      // MASTER_CARD, and 58 mixes exact INTERAC prefixes with MASTER_CARD ranges. 59, and 5
      // followed by a non-digit, return UNKNOWN.
      case '5':
        if (length < 2) {
          return CardType.Brand.UNKNOWN;
        }
        switch (cardNumber.charAt(1)) {
          // Nothing under 50 is MASTER_CARD; only specific INTERAC prefixes match, grouped by a
          // third character of 0, 1, 2, 3, 4 or 7. Third characters 5, 6, 8 and 9 fall to UNKNOWN,
          // as does any 50 prefix shorter than its full pattern.
          case '0':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              // 5000 does not match. The fourth character must be 7, continuing to 500766, or 2,
              // continuing to 500235.
              case '0':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '7':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '6') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '6') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '2':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 501 branches on the fourth character into three families: 5017 followed by 77 or
              // 93, 5010 followed by 04 or 12, and 5011 followed by 18 or 19. Each needs all six
              // characters, so "50177" alone returns UNKNOWN.
              case '1':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '7':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '7':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '7') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '9':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '3') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '0':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '0':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '4') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '1':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '2') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '1') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(5)) {
                      case '8':
                        return CardType.Brand.INTERAC;
                      case '9':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 502 continues through 5021 (then 17 or 35) and 5022 (then 57), so the matches are
              // 502117, 502135 and 502257.
              case '2':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '1':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '7') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '3':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '5') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '2':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '7') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 503 accepts the single chain 503886, checked one character at a time.
              case '3':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '8') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '8') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '6') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.INTERAC;
              // 504 fans out on a fourth character of 1, 5, 6, 7 or 8, each leading to exact
              // six-character INTERAC prefixes such as 504195, 504593, 504661, 504795 or 504890.
              // Any other fourth character returns UNKNOWN.
              case '4':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '9') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '5':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '9':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '3') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '4':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '9') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '5':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '2') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '6':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '6') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '1') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '7':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '9':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '5') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '4':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '2') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '2':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '1') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '0':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '8') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '8':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '9') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(5)) {
                      case '9':
                        return CardType.Brand.INTERAC;
                      case '0':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 5076 is the only path under 507, and it is the one place under 50 that reads a
              // seventh character. With fifth character 0, "507600" matches at six characters,
              // while 507601 through 507609 need a seventh character from 0 through 6. With fifth
              // character 1, the sixth must be 0 and the seventh 0 through 6, so "5076100" matches
              // and "5076107" does not.
              case '7':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '6') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(4)) {
                  case '0':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    // A sixth character of 0 ends the match early; the stacked cases 1 through 9
                    // share one seventh-character test.
                    switch (cardNumber.charAt(5)) {
                      case '0':
                        return CardType.Brand.INTERAC;
                      case '1':
                      case '2':
                      case '3':
                      case '4':
                      case '5':
                      case '6':
                      case '7':
                      case '8':
                      case '9':
                        // A six-character input such as "507605" returns UNKNOWN here, even though
                        // "507600" of the same length matched above.
                        if (length < 7) {
                          return CardType.Brand.UNKNOWN;
                        }
                        switch (cardNumber.charAt(6)) {
                          case '0':
                            return CardType.Brand.INTERAC;
                          case '1':
                            return CardType.Brand.INTERAC;
                          case '2':
                            return CardType.Brand.INTERAC;
                          case '3':
                            return CardType.Brand.INTERAC;
                          case '4':
                            return CardType.Brand.INTERAC;
                          case '5':
                            return CardType.Brand.INTERAC;
                          case '6':
                            return CardType.Brand.INTERAC;
                          default:
                            return CardType.Brand.UNKNOWN;
                        }
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '1':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '0') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 7) {
                      return CardType.Brand.UNKNOWN;
                    }
                    // The accepted seventh characters are 0 through 6; 7, 8, 9 and non-digits
                    // return UNKNOWN.
                    switch (cardNumber.charAt(6)) {
                      case '0':
                        return CardType.Brand.INTERAC;
                      case '1':
                        return CardType.Brand.INTERAC;
                      case '2':
                        return CardType.Brand.INTERAC;
                      case '3':
                        return CardType.Brand.INTERAC;
                      case '4':
                        return CardType.Brand.INTERAC;
                      case '5':
                        return CardType.Brand.INTERAC;
                      case '6':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Second characters 1 through 5 return MASTER_CARD at once, so "51" through "55" are
          // decided with two characters.
          case '1':
            return CardType.Brand.MASTER_CARD;
          case '2':
            return CardType.Brand.MASTER_CARD;
          case '3':
            return CardType.Brand.MASTER_CARD;
          case '4':
            return CardType.Brand.MASTER_CARD;
          case '5':
            return CardType.Brand.MASTER_CARD;
          // In the 56 branch, default cases return MASTER_CARD instead of UNKNOWN. Any third
          // character other than 1 gives MASTER_CARD, and so does any divergence from 561066 after
          // the third character. Only inputs starting 561066 return INTERAC. Example: "562" and
          // "5611" give MASTER_CARD, while "561066" gives INTERAC.
          case '6':
            // The two-character "56" returns UNKNOWN because the third character is still needed.
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              case '1':
                // Each length guard returns UNKNOWN, so the partial prefixes "561", "5610" and
                // "56106" are UNKNOWN. Once six characters are present, any 56 input returns
                // MASTER_CARD or INTERAC.
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '0':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '6':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        // Only '6' gives INTERAC here. A non-digit in this position still gives
                        // MASTER_CARD, because the default makes no digit test.
                        switch (cardNumber.charAt(5)) {
                          case '6':
                            return CardType.Brand.INTERAC;
                          default:
                            return CardType.Brand.MASTER_CARD;
                        }
                      default:
                        return CardType.Brand.MASTER_CARD;
                    }
                  default:
                    return CardType.Brand.MASTER_CARD;
                }
              // Reached for every third character except '1', digits or not, so "56" followed by a
              // letter also returns MASTER_CARD.
              default:
                return CardType.Brand.MASTER_CARD;
            }
          // 57 is MASTER_CARD with two characters.
          case '7':
            return CardType.Brand.MASTER_CARD;
          // Under 58, third character 0 returns MASTER_CARD, and 1 continues into a mix of
          // MASTER_CARD ranges and INTERAC prefixes. 2, 3, 5, 8 and 9 lead only to exact INTERAC
          // prefixes, and 4, 6 and 7 return UNKNOWN.
          case '8':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              case '0':
                return CardType.Brand.MASTER_CARD;
              case '1':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                // Under 581, fourth characters 0 through 2 and 7 return MASTER_CARD, 3 narrows
                // further, and 6 and 8 lead to INTERAC prefixes. 4, 5 and 9 return UNKNOWN.
                switch (cardNumber.charAt(3)) {
                  case '0':
                    return CardType.Brand.MASTER_CARD;
                  case '1':
                    return CardType.Brand.MASTER_CARD;
                  case '2':
                    return CardType.Brand.MASTER_CARD;
                  case '3':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    // Under 5813, fifth characters 0 through 2 keep MASTER_CARD and 3 goes one
                    // level deeper. A 5 must be followed by 3 for INTERAC; other characters return
                    // UNKNOWN.
                    switch (cardNumber.charAt(4)) {
                      case '0':
                        return CardType.Brand.MASTER_CARD;
                      case '1':
                        return CardType.Brand.MASTER_CARD;
                      case '2':
                        return CardType.Brand.MASTER_CARD;
                      case '3':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        // The sixth character of 58133 splits a range: 581330 through 581338 are
                        // MASTER_CARD, and only 581339 is INTERAC.
                        switch (cardNumber.charAt(5)) {
                          case '0':
                            return CardType.Brand.MASTER_CARD;
                          case '1':
                            return CardType.Brand.MASTER_CARD;
                          case '2':
                            return CardType.Brand.MASTER_CARD;
                          case '3':
                            return CardType.Brand.MASTER_CARD;
                          case '4':
                            return CardType.Brand.MASTER_CARD;
                          case '5':
                            return CardType.Brand.MASTER_CARD;
                          case '6':
                            return CardType.Brand.MASTER_CARD;
                          case '7':
                            return CardType.Brand.MASTER_CARD;
                          case '8':
                            return CardType.Brand.MASTER_CARD;
                          case '9':
                            return CardType.Brand.INTERAC;
                          default:
                            return CardType.Brand.UNKNOWN;
                        }
                      // 581353 is the only INTERAC match reached through fifth character 5.
                      case '5':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '3') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  // 5816 requires fifth character 2 and a sixth character of 6, 7 or 8, giving
                  // INTERAC for 581626 through 581628.
                  case '6':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '2') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(5)) {
                      case '6':
                        return CardType.Brand.INTERAC;
                      case '7':
                        return CardType.Brand.INTERAC;
                      case '8':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '7':
                    return CardType.Brand.MASTER_CARD;
                  // 5818 holds the exact INTERAC prefixes 581809, 581828 and 581889, plus the
                  // nine-character 581890225.
                  case '8':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '0':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '9') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '2':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '8') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '8':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '9') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      // This is the longest 5818 chain: after 58189, the characters 0, 2, 2 and 5
                      // must follow. Nine characters are needed before INTERAC is returned, so
                      // "58189022" returns UNKNOWN.
                      case '9':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '0') {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (length < 7) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(6) != '2') {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (length < 8) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(7) != '2') {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (length < 9) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(8) != '5') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 582 accepts only 582163 and 582133, both through fourth character 1.
              case '2':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '1') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(4)) {
                  case '6':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '3':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 583 accepts 583360 and 583359 through fourth character 3.
              case '3':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '3') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(4)) {
                  case '6':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '0') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '5':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '9') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 585 accepts 585956 and 585831.
              case '5':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '9':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '6') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '8':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '1') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 588 covers 588609, 588654, 588833, 588988 and 588903, plus two ten-character
              // prefixes that start 5888900.
              case '8':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '6':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '0':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '9') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '5':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '4') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '8':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '3':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '3') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      // Ten characters are needed on this path: 58889007 followed by 08 or 59. A
                      // shorter input that ends anywhere in the chain returns UNKNOWN.
                      case '9':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '0') {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (length < 7) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(6) != '0') {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (length < 8) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(7) != '7') {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (length < 9) {
                          return CardType.Brand.UNKNOWN;
                        }
                        switch (cardNumber.charAt(8)) {
                          case '0':
                            if (length < 10) {
                              return CardType.Brand.UNKNOWN;
                            }
                            if (cardNumber.charAt(9) != '8') {
                              return CardType.Brand.UNKNOWN;
                            }
                            return CardType.Brand.INTERAC;
                          case '5':
                            if (length < 10) {
                              return CardType.Brand.UNKNOWN;
                            }
                            if (cardNumber.charAt(9) != '9') {
                              return CardType.Brand.UNKNOWN;
                            }
                            return CardType.Brand.INTERAC;
                          default:
                            return CardType.Brand.UNKNOWN;
                        }
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '9':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '8':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '8') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '0':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '3') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 589 accepts 589251, 589297, 589542 and 589781, each needing all six characters.
              case '9':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '2':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '5':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '1') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '9':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '7') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '5':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '4') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '2') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '7':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '8') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '1') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Reached for 59 and for a non-digit second character after 5.
          default:
            return CardType.Brand.UNKNOWN;
        }
      // Prefix 6 splits by the second character. 0 and 2 carry many exact INTERAC prefixes plus
      // the 6011 DISCOVER and 62 UNION_PAY ranges, and 3 mixes INTERAC, EFTPOS and MASTER_CARD. 4
      // and 5 are DISCOVER, 7 is MASTER_CARD, and 1, 6, 8 and 9 return UNKNOWN.
      case '6':
        if (length < 2) {
          return CardType.Brand.UNKNOWN;
        }
        switch (cardNumber.charAt(1)) {
          // Under 60, third characters 0, 6, 3 and 1 continue, and any other third character
          // returns UNKNOWN. Only 6011 is a range; the rest are six-character INTERAC prefixes.
          case '0':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              // 600 accepts only 600876.
              case '0':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '8') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '7') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '6') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.INTERAC;
              // 606 accepts 606357 and 606089.
              case '6':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '3':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '7') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '0':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '8') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '9') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 603 accepts 603682, 603683, 603164, 603210, 603214 and 603269.
              case '3':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '6':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '8') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(5)) {
                      case '2':
                        return CardType.Brand.INTERAC;
                      case '3':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '6') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '4') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '2':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '1':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        switch (cardNumber.charAt(5)) {
                          case '0':
                            return CardType.Brand.INTERAC;
                          case '4':
                            return CardType.Brand.INTERAC;
                          default:
                            return CardType.Brand.UNKNOWN;
                        }
                      case '6':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '9') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 601 mixes five six-character INTERAC prefixes with the four-character DISCOVER
              // prefix 6011.
              case '1':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '6':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '8') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '8') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '7':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '2') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  // 6011 returns DISCOVER at the fourth character without reading further, while
                  // neighbours such as 6016 and 6017 need six characters.
                  case '1':
                    return CardType.Brand.DISCOVER;
                  case '9':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '6') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '2') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '8':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '8') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '7') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Under 62, third characters 4, 5 and 6 are UNION_PAY outright, 1 and 3 lead to single
          // INTERAC prefixes, and 2, 7, 8 and 9 branch further. 0 returns UNKNOWN.
          case '2':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              // 621 accepts only 621749.
              case '1':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '7') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '4') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '9') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.INTERAC;
              // 623 accepts only 623423.
              case '3':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '4') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '2') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '3') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.INTERAC;
              // 624, 625 and 626 return UNION_PAY from three characters.
              case '4':
                return CardType.Brand.UNION_PAY;
              case '5':
                return CardType.Brand.UNION_PAY;
              case '6':
                return CardType.Brand.UNION_PAY;
              // 627 accepts only 627135 and 627740.
              case '7':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '5') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  case '7':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '4') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '0') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // Under 628, fourth characters 2 through 8 are UNION_PAY, and 0 leads to INTERAC
              // 628042 or 628068. 1 or 9 return UNKNOWN.
              case '8':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '0':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '4':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '2') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '6':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '8') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  // 6282 through 6288 are UNION_PAY after four characters, with no further reads.
                  case '2':
                    return CardType.Brand.UNION_PAY;
                  case '3':
                    return CardType.Brand.UNION_PAY;
                  case '4':
                    return CardType.Brand.UNION_PAY;
                  case '5':
                    return CardType.Brand.UNION_PAY;
                  case '6':
                    return CardType.Brand.UNION_PAY;
                  case '7':
                    return CardType.Brand.UNION_PAY;
                  case '8':
                    return CardType.Brand.UNION_PAY;
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 622 is the densest mix. 6220 leads to INTERAC 622033, 6221 splits further, 6222
              // through 6228 are UNION_PAY, and 6229 continues to a fifth character.
              case '2':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '0':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  // Under 6221, fifth characters 3 through 9 are UNION_PAY, and 2 needs a sixth
                  // character. 0 or 1 return UNKNOWN.
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '2':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        // The sixth character of 62212 decides: 2 gives INTERAC, 6 through 9 give
                        // UNION_PAY, and 0, 1, 3, 4 and 5 return UNKNOWN. Example: "622122" is
                        // INTERAC, "622126" is UNION_PAY and "622125" is UNKNOWN.
                        switch (cardNumber.charAt(5)) {
                          case '2':
                            return CardType.Brand.INTERAC;
                          case '6':
                            return CardType.Brand.UNION_PAY;
                          case '7':
                            return CardType.Brand.UNION_PAY;
                          case '8':
                            return CardType.Brand.UNION_PAY;
                          case '9':
                            return CardType.Brand.UNION_PAY;
                          default:
                            return CardType.Brand.UNKNOWN;
                        }
                      case '3':
                        return CardType.Brand.UNION_PAY;
                      case '4':
                        return CardType.Brand.UNION_PAY;
                      case '5':
                        return CardType.Brand.UNION_PAY;
                      case '6':
                        return CardType.Brand.UNION_PAY;
                      case '7':
                        return CardType.Brand.UNION_PAY;
                      case '8':
                        return CardType.Brand.UNION_PAY;
                      case '9':
                        return CardType.Brand.UNION_PAY;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '2':
                    return CardType.Brand.UNION_PAY;
                  case '3':
                    return CardType.Brand.UNION_PAY;
                  case '4':
                    return CardType.Brand.UNION_PAY;
                  case '5':
                    return CardType.Brand.UNION_PAY;
                  case '6':
                    return CardType.Brand.UNION_PAY;
                  case '7':
                    return CardType.Brand.UNION_PAY;
                  case '8':
                    return CardType.Brand.UNION_PAY;
                  // Under 6229, fifth characters 0 and 1 are UNION_PAY at once, and 2 needs a
                  // sixth character from 0 through 5. 3 through 9 return UNKNOWN. Example:
                  // "622925" is UNION_PAY and "622926" is UNKNOWN.
                  case '9':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '2':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        switch (cardNumber.charAt(5)) {
                          case '2':
                            return CardType.Brand.UNION_PAY;
                          case '3':
                            return CardType.Brand.UNION_PAY;
                          case '4':
                            return CardType.Brand.UNION_PAY;
                          case '0':
                            return CardType.Brand.UNION_PAY;
                          case '1':
                            return CardType.Brand.UNION_PAY;
                          case '5':
                            return CardType.Brand.UNION_PAY;
                          default:
                            return CardType.Brand.UNKNOWN;
                        }
                      case '1':
                        return CardType.Brand.UNION_PAY;
                      case '0':
                        return CardType.Brand.UNION_PAY;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              // 629 requires fourth character 4. Then 62944 accepts sixth characters 1 through 9
              // and 62945 accepts 0 through 4, all as INTERAC. So 629441 through 629454 match,
              // while 629440 and 629455 return UNKNOWN.
              case '9':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '4') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(4)) {
                  case '4':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(5)) {
                      case '7':
                        return CardType.Brand.INTERAC;
                      case '8':
                        return CardType.Brand.INTERAC;
                      case '9':
                        return CardType.Brand.INTERAC;
                      case '6':
                        return CardType.Brand.INTERAC;
                      case '5':
                        return CardType.Brand.INTERAC;
                      case '4':
                        return CardType.Brand.INTERAC;
                      case '3':
                        return CardType.Brand.INTERAC;
                      case '1':
                        return CardType.Brand.INTERAC;
                      case '2':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  case '5':
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(5)) {
                      case '0':
                        return CardType.Brand.INTERAC;
                      case '1':
                        return CardType.Brand.INTERAC;
                      case '2':
                        return CardType.Brand.INTERAC;
                      case '3':
                        return CardType.Brand.INTERAC;
                      case '4':
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              default:
                return CardType.Brand.UNKNOWN;
            }
          // Under 63, third character 6 leads to INTERAC 636129, 7 to EFTPOS 637204, and 9 to a
          // mix; other characters return UNKNOWN.
          case '3':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              case '6':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '1') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '2') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '9') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.INTERAC;
              // This is the only EFTPOS prefix in the tree, and all six characters of 637204 must
              // match.
              case '7':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(3) != '2') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '0') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '4') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.EFTPOS;
              // 639 mixes MASTER_CARD at 6390 with the INTERAC prefixes 639133, 639261, 639221 and
              // 639207.
              case '9':
                if (length < 4) {
                  return CardType.Brand.UNKNOWN;
                }
                switch (cardNumber.charAt(3)) {
                  case '1':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(4) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (length < 6) {
                      return CardType.Brand.UNKNOWN;
                    }
                    if (cardNumber.charAt(5) != '3') {
                      return CardType.Brand.UNKNOWN;
                    }
                    return CardType.Brand.INTERAC;
                  // 6390 is decided as MASTER_CARD at four characters, while its INTERAC siblings
                  // need six.
                  case '0':
                    return CardType.Brand.MASTER_CARD;
                  case '2':
                    if (length < 5) {
                      return CardType.Brand.UNKNOWN;
                    }
                    switch (cardNumber.charAt(4)) {
                      case '6':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '1') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '2':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '1') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      case '0':
                        if (length < 6) {
                          return CardType.Brand.UNKNOWN;
                        }
                        if (cardNumber.charAt(5) != '7') {
                          return CardType.Brand.UNKNOWN;
                        }
                        return CardType.Brand.INTERAC;
                      default:
                        return CardType.Brand.UNKNOWN;
                    }
                  default:
                    return CardType.Brand.UNKNOWN;
                }
              default:
                return CardType.Brand.UNKNOWN;
            }
          // 64 needs a third character, and 4 through 9 return DISCOVER. So "644" matches, while
          // "643" and "64" alone return UNKNOWN.
          case '4':
            if (length < 3) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(2)) {
              case '4':
                return CardType.Brand.DISCOVER;
              case '5':
                return CardType.Brand.DISCOVER;
              case '6':
                return CardType.Brand.DISCOVER;
              case '7':
                return CardType.Brand.DISCOVER;
              case '8':
                return CardType.Brand.DISCOVER;
              case '9':
                return CardType.Brand.DISCOVER;
              default:
                return CardType.Brand.UNKNOWN;
            }
          // 65 is DISCOVER with only two characters.
          case '5':
            return CardType.Brand.DISCOVER;
          // 67 is MASTER_CARD with two characters.
          case '7':
            return CardType.Brand.MASTER_CARD;
          // Reached for 61, 66, 68, 69 and for non-digit second characters.
          default:
            return CardType.Brand.UNKNOWN;
        }
      // Prefix 7 leads only to SQUARE_CAPITAL_CARD and SQUARE_GIFT_CARD_V2, and only through 77.
      // "7" alone, 70 through 76, 78 and 79 all return UNKNOWN.
      case '7':
        if (length < 2) {
          return CardType.Brand.UNKNOWN;
        }
        if (cardNumber.charAt(1) != '7') {
          return CardType.Brand.UNKNOWN;
        }
        if (length < 3) {
          return CardType.Brand.UNKNOWN;
        }
        // Under 77, third character 1 must continue exactly to 771227, and 8 leads to 778273 or
        // 778332. Other third characters return UNKNOWN.
        switch (cardNumber.charAt(2)) {
          case '1':
            if (length < 4) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(3) != '2') {
              return CardType.Brand.UNKNOWN;
            }
            if (length < 5) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(4) != '2') {
              return CardType.Brand.UNKNOWN;
            }
            if (length < 6) {
              return CardType.Brand.UNKNOWN;
            }
            if (cardNumber.charAt(5) != '7') {
              return CardType.Brand.UNKNOWN;
            }
            return CardType.Brand.SQUARE_CAPITAL_CARD;
          // Both paths under 778 return the same SQUARE_GIFT_CARD_V2 constant, each after six
          // matched characters.
          case '8':
            if (length < 4) {
              return CardType.Brand.UNKNOWN;
            }
            switch (cardNumber.charAt(3)) {
              case '2':
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '7') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '3') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.SQUARE_GIFT_CARD_V2;
              case '3':
                if (length < 5) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(4) != '3') {
                  return CardType.Brand.UNKNOWN;
                }
                if (length < 6) {
                  return CardType.Brand.UNKNOWN;
                }
                if (cardNumber.charAt(5) != '2') {
                  return CardType.Brand.UNKNOWN;
                }
                return CardType.Brand.SQUARE_GIFT_CARD_V2;
              default:
                return CardType.Brand.UNKNOWN;
            }
          default:
            return CardType.Brand.UNKNOWN;
        }
      // Catches first characters 0, 1, 8 and 9 and every non-digit first character.
      default:
        return CardType.Brand.UNKNOWN;
    }
  }
}
