/*
 * Equality rule for octet strings, shared through one instance built when the class loads.
 * normalize returns each value unchanged, so comparisons work on the raw value as given.
 */
package unnamed;

public final class OctetStringRules
        extends ValueEqualityRule
{

  public static final OctetStringRules INSTANCE = new OctetStringRules();

  public static final String
          EQUALITY_NAME = BytesFormatter.convert("octetStringMatch"),

          ORDERING_NAME = BytesFormatter.convert("octetStringOrderingMatch"),

          SUBSTRINGS_NAME = BytesFormatter.convert("octetStringSubstringsMatch");

  public static OctetStringRules getInstance()
  {
    return INSTANCE;
  }

  @Override
  public AttributeValue normalize(AttributeValue value) {
    return value;
  }

}
