package com.obvivia.asn1;

/**
 * Base of REAL values. A value is set as a double or as decimal text; the text of the special
 * values is that of Java ("Infinity", "-Infinity", "NaN"), and of minus zero "-0.0".
 */
public abstract class AbstractReal extends AbstractData {

    protected double mValue;
    protected String mDecimal;

    public AbstractReal() {
    }

    public void setValue(double value) {
        mValue = value;
        mDecimal = null;
    }

    /**
     * @exception NumberFormatException when <code>value</code> is not a decimal number
     */
    public void setValue(String value) {
        mValue = Double.parseDouble(value);
        mDecimal = value;
    }

    public double doubleValue() {
        return mValue;
    }

    /**
     * The value as decimal text: as it was set, else the text of the double.
     */
    public String decimalValue() {
        return mDecimal != null ? mDecimal : Double.toString(mValue);
    }

    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof AbstractReal))
            return false;
        return Double.compare(mValue, ((AbstractReal)other).mValue) == 0;
    }

    public int hashCode() {
        long bits = Double.doubleToLongBits(mValue);
        return (int)(bits ^ (bits >>> 32));
    }
}
