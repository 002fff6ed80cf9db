/*
 * Resolves equality matching rules and returns the instance from each rule class's getInstance.
 * The input can be a rule name or OID, an attribute name with a schema, or an attribute syntax
 * OID. resolveEqualityRule tries an explicit equality OID first, then the attribute type's
 * declared equality rule, then a rule chosen from the attribute's syntax. It falls back to the
 * case-ignore IA5 rule whenever input is missing or nothing matches. Subclasses supply value
 * normalization and comparison, and either may fail with CallbackException.
 */
package unnamed;

import java.io.Serializable;

/**
 * Equality matching rule, looked up by rule name or OID, or by attribute syntax OID.
 */
public abstract class MatchingRule implements Serializable {

    public abstract AttributeValue normalizeValue(AttributeValue value) throws CallbackException;

    public abstract boolean matchValues(AttributeValue value, AttributeValue other) throws CallbackException;

    /**
     * Fallback for every lookup that finds nothing: missing names, unknown attributes, unmatched
     * names or unmatched syntax OIDs.
     */
    public static MatchingRule getDefaultMatchingRule() {
        return CaseIgnoreIA5MatchingRule.getInstance();
    }

    public static MatchingRule getMatchingRule(String ruleName) {
        // Null or empty names return the default without being formatted. Any other name is passed
        // through BytesFormatter.format and then compared with exact, case-sensitive equals.
        if(ruleName != null && ruleName.length() != 0) {
            ruleName = BytesFormatter.format(ruleName);
        } else {
            return getDefaultMatchingRule();
        }

        if(ruleName.equals(BooleanMatchingRule.MATCHING_RULE_NAME) || ruleName.equals("2.5.13.13")) {
            return BooleanMatchingRule.getInstance();
        } else if(ruleName.equals(CaseExactIA5MatchingRule.MATCHING_RULE_NAME) || ruleName.equals("2.5.13.5") || ruleName.equals("caseexactia5match") || ruleName.equals("1.3.6.1.4.1.1466.109.114.1")) {
            return CaseExactIA5MatchingRule.getInstance();
        } else if(ruleName.equals(CaseIgnoreListMatchingRule.MATCHING_RULE_NAME) || ruleName.equals("2.5.13.11")) {
            return CaseIgnoreListMatchingRule.getInstance();
        } else if(!ruleName.equals(CaseIgnoreIA5MatchingRule.MATCHING_RULE_NAME) && !ruleName.equals("2.5.13.2") && !ruleName.equals("caseignoreia5match") && !ruleName.equals("1.3.6.1.4.1.1466.109.114.2")) {
            if(!ruleName.equals(DistinguishedNameMatchingRule.MATCHING_RULE_NAME) && !ruleName.equals("2.5.13.1") && !ruleName.equals("uniquemembermatch") && !ruleName.equals("2.5.13.23")) {
                if(!ruleName.equals(GeneralizedTimeMatchingRule.MATCHING_RULE_NAME) && !ruleName.equals("2.5.13.27")) {
                    if(!ruleName.equals(IntegerMatchingRule.MATCHING_RULE_NAME) && !ruleName.equals("2.5.13.14")) {
                        if(!ruleName.equals(NumericStringMatchingRule.MATCHING_RULE_NAME) && !ruleName.equals("2.5.13.8")) {
                            if(!ruleName.equals(OctetStringRules.EQUALITY_NAME) && !ruleName.equals("2.5.13.17")) {
                                // Innermost case: the telephone rule's names return that rule, and
                                // anything still unmatched gets the default.
                                return !ruleName.equals(TelephoneNumberMatchingRule.MATCHING_RULE_NAME) && !ruleName.equals("2.5.13.20")?getDefaultMatchingRule():TelephoneNumberMatchingRule.getInstance();
                            } else {
                                return OctetStringRules.getInstance();
                            }
                        } else {
                            return NumericStringMatchingRule.getInstance();
                        }
                    } else {
                        return IntegerMatchingRule.getInstance();
                    }
                } else {
                    return GeneralizedTimeMatchingRule.getInstance();
                }
            } else {
                return DistinguishedNameMatchingRule.getInstance();
            }
        } else {
            return CaseIgnoreIA5MatchingRule.getInstance();
        }
    }

    public static MatchingRule getEqualityRule(String attrName, Schema schema) {
        // Same as resolveEqualityRule with no explicit equality OID, so the rule comes from the
        // schema or the default.
        return resolveEqualityRule(attrName, (String)null, schema);
    }

    public static MatchingRule resolveEqualityRule(String attrName, String equalityOid, Schema schema) {
        // An explicit equality OID overrides the schema entirely; attrName and schema are then not
        // consulted.
        if(equalityOid != null) {
            return getMatchingRule(equalityOid);
        } else if(attrName != null && schema != null) {
            AttributeType aType = schema.getAttributeType(attrName);
            // An attribute the schema does not know gets the default rule rather than null.
            if(aType == null) {
                return getDefaultMatchingRule();
            } else {
                equalityOid = aType.getEqualityName(schema);
                if(equalityOid != null) {
                    return getMatchingRule(equalityOid);
                } else {
                    // No equality rule is declared, so the choice falls back to the attribute's
                    // syntax; with no syntax either, the default is used.
                    String syntaxOid = aType.getSyntaxOid(schema);
                    return syntaxOid != null?getSyntaxByOid(syntaxOid):getDefaultMatchingRule();
                }
            }
        } else {
            return getDefaultMatchingRule();
        }
    }

    // Maps an attribute syntax OID to the equality matching rule used for it.
    public static MatchingRule getSyntaxByOid(String syntaxOid) {
        // syntaxOid must not be null, because equals is called on it directly; resolveEqualityRule
        // checks for null before calling. As in getMatchingRule, the first matching branch wins.
        if(syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.7")) {
            return BooleanMatchingRule.getInstance();
        } else if(syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.41")) {
            return CaseIgnoreListMatchingRule.getInstance();
        } else if(!syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.12") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.34")) {
            if(!syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.24") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.53")) {
                if(syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.27")) {
                    return IntegerMatchingRule.getInstance();
                } else if(syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.36")) {
                    return NumericStringMatchingRule.getInstance();
                } else {
                    // Seven listed OIDs map to OctetStringRules and one to the telephone rule; any
                    // OID not listed anywhere gets the case-ignore IA5 rule.
                    return !syntaxOid.equals("1.3.6.1.4.1.4203.1.1.2") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.5") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.8") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.9") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.10") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.28") && !syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.40")?(syntaxOid.equals("1.3.6.1.4.1.1466.115.121.1.50")?TelephoneNumberMatchingRule.getInstance():CaseIgnoreIA5MatchingRule.getInstance()):OctetStringRules.getInstance();
                }
            } else {
                return GeneralizedTimeMatchingRule.getInstance();
            }
        } else {
            return DistinguishedNameMatchingRule.getInstance();
        }
    }
}
