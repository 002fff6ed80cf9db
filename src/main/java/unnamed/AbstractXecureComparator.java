package unnamed;

/**
 * 정규화한 값끼리 비교하는 비교기를 구현할때 상속할 클래스
 */
public abstract class AbstractXecureComparator extends MatchingRule {
	/**
	 * 두 값을 정규화하여 동일 여부 판단
	 * 
	 * @param storedValue
	 * @param targetValue
	 * @throws CertificateException2
	 */
	@Override
	public boolean matchValues(AttributeValue storedValue,
			AttributeValue targetValue) throws CertificateException2 {
		// Both sides go through the subclass's normalizeValue, so a match means the normalized
		// Strings are exactly equal.
		String sStoredValue = normalizeValue(storedValue);
		String sTargetValue = normalizeValue(targetValue);

		return sStoredValue.equals(sTargetValue);
	}
}
