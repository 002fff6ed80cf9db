package unnamed;

/**
 * Matching rule that applies an equality rule to the 
 * values of the attributes being compared. That is,
 * the rule is applied directly to the values transformed
 * by {@link AbstractXecureComparator#transform(AttributeValue)}.
 */
public abstract class ValueEqualityRule extends AbstractXecureComparator {

	@Override
	public boolean matchValues(AttributeValue lhs, AttributeValue rhs) throws CertificateException2 {
		return transform(lhs).equals(transform(rhs));
	}
	
}
