/*
 * Parses a decimal number in NR1 (integer), NR2 (with a decimal mark) or NR3 (with an exponent)
 * form and exposes it as an integer mantissa and a power of ten. The constructor runs parseReal,
 * which records character positions and counts in the public fields. getMantissa, getExponent and
 * getScaledExponent then read mValue through those positions, so the fields must stay consistent
 * with the string. normalize trims trailing zeros by changing only mDigits and mScale, and
 * compareTo and toString are built from the same pieces.
 */
package com.obvivia.util;

import java.math.BigDecimal;
import java.math.BigInteger;

public class NRxReal {
	
	public static final char SPACE = ' ';
	public static final char PLUS = '+';
   public static final char COMMA = ',';
   public static final int MINUS = '-';
	public static final int DOT = '.';

	/**
	 * Bit flags OR-ed into mContains while parsing.
	 */
	public static final int C_NEG = 1;
	public static final int C_DIGIT = 2;
	public static final int C_MARK = 4;
	public static final int C_EXP = 8;
	public static final int C_EXP_DIG = 16;
	public static final int C_EXP_NEG = 32;

	/**
	 * The digit count of Long.MAX_VALUE, which decides whether an exponent can be handled as a
	 * long.
	 */
	public static final int MAX_DIGITS = Long.toString(Long.MAX_VALUE).length();

	public static final int cNR1 = 1;
	public static final int cNR2 = 2;
	public static final int cNR3 = 3;


	public String mValue = null;
	public int mContains = 0;
	public int mDigits = 0;
	/**
	 * Index in mValue of the first non-zero digit, or of the decimal mark when the integer part is
	 * only zeros; stays -1 until a significant character is seen.
	 */
	public int mFirstDigit = -1;
	public int mDecimalPos = -1;
	public int mExpStart = -1;
	public int mExpDigits = 0;
	/**
	 * Number of counted digits after the decimal mark; normalize lowers it, below zero once zeros
	 * of the integer part are removed.
	 */
	public int mScale = 0;
	/**
	 * Set by any digit of the integer part after its leading zeros, or by a non-zero fraction
	 * digit; without it the value counts as zero.
	 */
	public boolean mNonZero = false;
	public int mFormat = 0;

	public NRxReal(String value) throws NumberFormatException {
		mValue = value;
		mFormat = parseReal(mValue);
	}
	
	private final String getMantissa(boolean shortForm) {
		int pos; 
		int left = 0;
		int right = 0;
		

		if (mDigits <= 0 || isZero()) {
			if ((mContains & C_NEG) != 0) {
				return "-0";
			}
			else {
				return "0";
			}
		}
		else {
			pos = mFirstDigit;
			if (hasDecimalMark()) {
				if (mFirstDigit == mDecimalPos) {
					// no integer part: skip the leading zeros of the fraction
					pos++;
					int len = 0;
					// For example, "0.05" steps past the mark and one zero, leaving right = 1 and
					// the mantissa "5".
					while (len < mDigits && (Character.digit(mValue.charAt(pos), 10) == 0)) {
						pos++; len++;
					}
					right = mDigits - len;
				}
				else {
					// Digits before the mark; the rest come after it, so "-12.340" gives left 2,
					// right 3 and the mantissa "-12340".
					left = mDecimalPos - mFirstDigit;
					if (left > mDigits) left = mDigits;
					pos = mDecimalPos+1;
					right = mDigits - left;
				}
			}
			else {
				left = mDigits;
			}
			StringBuffer sb = new StringBuffer(left + 1 + right);
			// The short form omits the sign, although zero values above still return "-0".
			if (!shortForm && (mContains & C_NEG) != 0) {
				sb.append('-');
			}

			int p = mFirstDigit;
			if (left > 0) {
				sb.append(mValue.substring(p, p+left));
			}
			if (right > 0) {
				sb.append(mValue.substring(pos, pos+right));
			}
			return sb.toString();
		}
	}

	public int compareTo(NRxReal other) {
		boolean this0 = isZero();
		boolean other0 = other.isZero();
		// Two zeros compare by sign only: -0 orders below 0, and two zeros with the same sign are
		// equal.
		if (this0 && other0) {
				int mi = 0;
				if ((this.mContains & C_NEG) != 0) {
						mi--;
				}
				if ((other.mContains & C_NEG) != 0) {
						mi++;
				}
				return mi;
		}
		else {
				BigInteger valThis = new BigInteger(getMantissa());
				BigInteger valOther = new BigInteger(other.getMantissa());
				int expThis = Integer.parseInt(getScaledExponent());
				int expOther = Integer.parseInt(other.getScaledExponent());
		
				// A positive power is folded into the integer, and a non-positive one becomes the
				// BigDecimal scale: "1.5" becomes 15 with scale 1 and "2E-1" becomes 2 with scale
				// 1. Integer.parseInt throws NumberFormatException when a scaled exponent does not
				// fit an int.
				if (expThis > 0) {
						valThis = valThis.multiply(BigInteger.valueOf(10).pow(expThis));
						expThis = 0;
				}
				else {
						expThis = -expThis;
				}
				if (expOther > 0) {
						valOther = valOther.multiply(BigInteger.valueOf(10).pow(expOther));
						expOther = 0;
				}
				else {
						expOther = -expOther;
				}

				BigDecimal bThis = new BigDecimal(valThis, expThis);
				BigDecimal bOther = new BigDecimal(valOther, expOther);
				return bThis.compareTo(bOther);
		}
	}

	public final int getDecimalMarkPosition() {
		return mDecimalPos;
	}
	
	public final String getExponent() {
		if (hasExponent()) {
			int pos = 0;
			if (mExpDigits > 0) {				
			
				// Leading zeros of the exponent are skipped, so "1E-007" yields "-7"; an exponent
				// that is absent or all zeros gives "0".
				while (pos < mExpDigits && (Character.digit(mValue.charAt(mExpStart + pos), 10) == 0)) {
					pos++;
				}
				
				if (pos < mExpDigits) {
					if ((mContains & C_EXP_NEG) != 0) {
						return ("-" + mValue.substring(pos + mExpStart, mExpStart + mExpDigits));
					}
					else {
						return mValue.substring(pos + mExpStart, mExpStart + mExpDigits);
					}
				}
			}				
		}

		return "0";
	}
	
	public final int getFormat() {
		return mFormat;
	}
	
	public final String getMantissa() {
		return getMantissa(false);
	}
	
	public final int getScale() {
		return mScale;
	}
	
	/**
	 * The power of ten for the integer mantissa, found as exponent minus scale: "1.25E3" gives 3 -
	 * 2 = 1, meaning 125 × 10^1.
	 */
	public final String getScaledExponent() {
		String exp = getExponent();
		int sc = getScale();
		
		if (exp.equals("0")) {
			return Integer.toString(-sc);
		}
		else {
			if (sc == 0) {
				return exp;
			}
			else {
				// MAX_DIGITS is 19, so up to 18 digits, or a minus sign plus 18 digits, go through
				// long arithmetic, and longer exponents go through BigInteger.
				int le = exp.length();
				
				// exponents that may not fit into a long are handled as BigInteger
				if (le < MAX_DIGITS || (exp.charAt(0) == '-' && le <= MAX_DIGITS)) {
					long ie = Long.parseLong(exp) - sc;
					return Long.toString(ie);
				}
				else {
					BigInteger eb = new BigInteger(exp);
					return eb.subtract(new BigInteger(Integer.toString(sc))).toString();
				}
			}
		}
	}
	
	public final boolean hasDecimalMark() {
		return ((mContains & C_MARK) != 0);
	}
	
	public final boolean hasDigits() {
		return ((mContains & C_DIGIT) != 0);
	}
	
	public final boolean hasExpDigits() {
		return ((mContains & C_EXP_DIG) != 0);
	}
	
	public final boolean hasExponent() {
		return ((mContains & C_EXP) != 0);
	}
	
	public final boolean isZero() {
		return !mNonZero;
	}

	public void normalize() {
		boolean cont = true;
		if (isZero() || mDigits <= 0) return;
		// With a decimal mark among the counted digits, the last digit sits at mFirstDigit +
		// mDigits; without one it is one position earlier.
		int pos = mFirstDigit + mDigits;
		if (!hasDecimalMark()) pos--;
		
		while (cont && mDigits > 0) {
			char c = mValue.charAt(pos);
			// The mark is stepped over without changing the counts.
			if (c ==  '.' || c == ',') {
				pos--;
			}
			else {
				// Each trailing zero is removed from mDigits and mScale: "1.500" ends with mDigits
				// 2 and scale 1, and "1200" with mDigits 2 and scale -2. mValue itself is
				// unchanged.
				if (Character.digit(c, 10) == 0) {
					pos--;
					mDigits--;
					mScale--;
				}
				else {
					cont = false;
				}
			}
		}
		
	}
	
	
	// Parses the value and returns its format (cNR1, cNR2 or cNR3).
	public int parseReal(String val) throws NumberFormatException {
		int p = 0;
		int state = 0;
		int len;
			
		len = val.length();
		p = 0;
		while (p < len) {
			char c = val.charAt(p);
			// States are 0 for the sign, 1 for leading zeros, 2 for integer digits, 3 for fraction
			// digits, 4 for the required E (reached only by falling through), 5 for the exponent
			// sign and 6 for exponent digits. Cases without a break fall into the next case with
			// the same character, so a character one state rejects is tried by the following
			// state.
			switch (state) {
				case 0:
					if (c == SPACE) {
						break;
					}
					else 
						if (c == MINUS) {
							mContains |= C_NEG;
							state = 1;
							break;
						}
						else if (c == PLUS) {
							state = 1;
							break;
						}
						else {
							// Any other first character is not consumed here; it falls into state
							// 1.
							state = 1;
						}
				case 1: {
					// leading zeros
					if (Character.isDigit(c) && Character.digit(c, 10) == 0) {
						mContains |= C_DIGIT;
						break;
					}
					// The first non-zero digit, the mark or any other character starts the
					// significant part.
					mFirstDigit = p;
					state = 2;
				}
						
				case 2: {
					if (Character.isDigit(c)) {
						int di = Character.digit(c, 10);
						if (di >= 0 && di <= 9) {
							mNonZero = true;
							mDigits++;
							break;
						}
					}
					
					// A second mark is rejected: in state 3 it falls through to state 4 and
					// throws.
					if (c == '.' || c == ',') {
						state = 3;
						mContains |= C_MARK;
						mDecimalPos = p;
						break;
					}
				}
					
				case 3: {
					if (Character.isDigit(c)) {
						int di = Character.digit(c, 10);
						if (di >= 0 && di <= 9) {
							if (di != 0) {
								mNonZero = true;
							}
							mDigits++;
							break;
						}
					}
				}
				case 4: {
					if (c == 'E' || c == 'e') {
						mContains |= C_EXP;
						state = 5;
					}
					else {
						// Any character that no earlier state accepted ends up here.
						throw new NumberFormatException();
					}
					break;
				}
				case 5: {
					state = 6;
					if (c == MINUS) {
						mContains |= C_EXP_NEG;
						break;
					}
					else if (c == PLUS) {
						break;
					}
				}
				case 6: {
					if (Character.isDigit(c)) {
						int di = Character.digit(c, 10);
						if (di >= 0 && di <= 9) {
							if (mExpDigits == 0) {
								mExpStart = p;
							}
							
							mExpDigits++;
							break;
						}
					}
				
					throw new NumberFormatException();
				}
			}
			p++;
		}
		
		if (mDigits > 0) {
			mContains |= C_DIGIT;
		}
		if (mExpDigits > 0) {
			mContains |= C_EXP_DIG;
		}
		if (hasDecimalMark()) {
			// Counts fraction digits: "12.345" gives 0 + 5 - 2 = 3, and "0.05" gives 1 + 2 - 1 =
			// 2.
			if (mDigits > 0) mScale = mFirstDigit + mDigits - mDecimalPos;
		}
		// The exponent takes precedence, so "1.5E2" is NR3.
		if (hasExponent()) return cNR3;
		if (hasDecimalMark()) return cNR2;
		return cNR1;
	}

	public String toString() {
		if (mDigits <= 0 || isZero()) {
			if ((mContains & C_NEG) != 0) {
				return "-0";
			}
			else {
				return "0";
			}
		}

		if (mFormat == cNR3) {
			
			String mantissa = getMantissa(true);
			// Number of mantissa digits to the right of the point; Integer.parseInt throws
			// NumberFormatException if the exponent does not fit an int.
			int scale = mScale - Integer.parseInt(getExponent());
			
			if (scale == 0) {
				return (((mContains & C_NEG) != 0) ? "-" + mantissa : mantissa);
			}
			else {
				// shift is where the point falls in the mantissa. "1.25E1" gives mantissa "125",
				// scale 1, shift 2 and "12.5"; "5E2" gives scale -2 and "500"; "5E-3" gives shift
				// -2 and "0.005".
				int shift = mantissa.length() - scale;

				if (shift == 0) {
					return (((mContains & C_NEG) != 0) ? "-0." : "0.") + mantissa;
				}
				else 
				    if (shift > 0) {
    					StringBuffer mb = new StringBuffer(mantissa);
					    int p = 0;
					    while (p < -scale) {
						    mb.append('0');
						    p++;
					    }
					    if (mantissa.length() > shift) {
						    mb.insert(shift, '.');
					    }
					    if ((mContains & C_NEG) != 0) {
						    mb.insert(0, '-');
					    }
					    return mb.toString();
				    }
				    else {
    					StringBuffer mb = new StringBuffer(3 + mantissa.length() - shift);
					    mb.append((((mContains & C_NEG) != 0) ? "-0." : "0."));
					    int p = 0;
					    while (p < -shift) {
						    mb.append('0');
						    p++;
					    }
					    mb.append(mantissa);
					    return mb.toString();
				    }
			}
		}
		else {
			// NR1 and NR2 values are returned exactly as given, so normalize does not affect them.
			return mValue;
		}
	}
}
