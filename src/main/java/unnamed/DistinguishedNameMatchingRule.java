package unnamed;

/**
 * Implements the matching rule named distinguishedNameMatch. Two values that use this matching
 * rule will be considered matched if their Distinguished Names are equal.
 */
public final class DistinguishedNameMatchingRule
        extends MatchingRule
{
  /** The singleton instance of this matching rule. */
  public static final DistinguishedNameMatchingRule instance =
      new DistinguishedNameMatchingRule();



  /** The name of this matching rule. */
  public static final String MATCHING_RULE_NAME =
          BytesFormatter.normalize("distinguishedNameMatch");



  /**
   * Retrieves the singleton instance of this matching rule.
   *
   * @return  The singleton instance of this matching rule.
   */
  public static DistinguishedNameMatchingRule getInstance()
  {
    return instance;
  }



  /**
   * Normalizes the provided value using this matching rule.
   *
   * @param  value  The value to be normalized using this matchign rule.
   *
   * @return  The normalized version of the value.
   *
   * @throws  CertificateException2  If the provided value cannot be normalized
   *                                         using this matching rule.
   */
  @Override
  public AttributeValue normalizeValue(final AttributeValue value)
         throws CertificateException2
  {
    try
    {
      return new AttributeValue(
          new DistinguishedName(value.stringValue()).getCachedString());
    }
    catch (CertificateException2 le)
    {
      ErrorLogger.logException(le);
      throw new CertificateException2(
              LdapResultCode.INVALID_ATTRIBUTE_SYNTAX,
              le.getMessage(), le);
    }
  }



  /**
   * Indicates whether the provided values represent equal Distinguished Names.
   *
   * @param  value1  The first attribute value to use in the determination.
   * @param  value2  The second attribute value to use in the determination.
   *
   * @return  <CODE>true</CODE> if the values are considered equal via this matching
   *          rule, or <CODE>false</CODE> if not.
   *
   * @throws  CertificateException2  If the provided values cannot be compared using this matching
   *                                         rule.
   */
  @Override
  public boolean matchValues(final AttributeValue value1,
                                   final AttributeValue value2)
      throws CertificateException2
  {
    DistinguishedName dn1;
    try
    {
      dn1 = new DistinguishedName(value1.stringValue());
    }
    catch (CertificateException2 le)
    {
      ErrorLogger.logException(le);
      throw new CertificateException2(LdapResultCode.INVALID_ATTRIBUTE_SYNTAX,
                                              le.getMessage(), le);
    }

    DistinguishedName dn2;
    try
    {
      dn2 = new DistinguishedName(value2.stringValue());
    }
    catch (CertificateException2 le)
    {
      ErrorLogger.logException(le);
      throw new CertificateException2(LdapResultCode.INVALID_ATTRIBUTE_SYNTAX,
                                              le.getMessage(), le);
    }

    return dn1.equals(dn2);
  }
}
