/*
 * Pairs one AbstractData value with a name, a class name and an index for use in test runs. The
 * boolean, int and double constructors build the value reflectively: they load the named class,
 * create it with its no-argument constructor, cast it to BOOLEAN, INTEGER or Real and set the
 * primitive. The AbstractData constructor stores the given object as is.
 */
package com.obvivia.asn1;

public class TestValue
{


    public TestValue(AbstractData value, String valueName, String valueClass,
                     int valueIndex)
    {
        setValue(value);
        init(valueName, valueClass, valueIndex);
    }


    public TestValue(boolean value, String valueName,
                     String valueClass, int valueIndex)
    {
        // Any exception here is rethrown as an InternalError naming the class, without the
        // original exception attached, and that includes a failed cast when the class is not a
        // BOOLEAN.
        try
        {
            Class cl = Class.forName(valueClass);
            Object obj = cl.newInstance();
            BOOLEAN bv = (BOOLEAN)obj;
            bv.setValue(value);
            setValue(bv);
            init(valueName, valueClass, valueIndex);
        }
        catch (Exception e)
        {
            throw new InternalError("error locating the class "
                                            + valueClass + "!");
        }
    }


    public TestValue(int value, String valueName, String valueClass,
                     int valueIndex)
    {
        // Same pattern as the boolean constructor, with INTEGER as the required type.
        try
        {
            Class cl = Class.forName(valueClass);
            Object obj = cl.newInstance();
            INTEGER bv = (INTEGER)obj;
            bv.setValue(value);
            setValue(bv);
            init(valueName, valueClass, valueIndex);
        }
        catch (Exception e)
        {
            throw new InternalError("error locating the class "
                                            + valueClass + "!");
        }
    }


    public TestValue(double value, String valueName, String valueClass,
                     int valueIndex)
    {
        // Same pattern again, with Real as the required type; the double is set on the created
        // instance.
        try
        {
            Class cl = Class.forName(valueClass);
            Object obj = cl.newInstance();
            Real bv = (Real)obj;
            bv.setValue(value);
            setValue(bv);
            init(valueName, valueClass, valueIndex);
        }
        catch (Exception e)
        {
            throw new InternalError("error locating the class "
                                            + valueClass + "!");
        }
    }


    /**
     * Called last in each constructor, after the value is set; it only stores the three labels.
     */
    private void init(String valueName, String valueClass, int valueIndex)
    {
        setValueName(valueName);
        setValueClass(valueClass);
        setValueIndex(valueIndex);
    }


    public AbstractData getValue()
    {
        return mValue;
    }

    public String getValueClass()
    {
        return mValueClass;
    }

    public int getValueIndex()
    {
        return mValueIndex;
    }

    public String getValueName()
    {
        return mValueName;
    }

    public void setValue(AbstractData newVal)
    {
        mValue = newVal;
    }

    public void setValueClass(String newValueClass)
    {
        mValueClass = newValueClass;
    }

    public void setValueIndex(int newValueIndex)
    {
        mValueIndex = newValueIndex;
    }

    public void setValueName(String newValueName)
    {
        mValueName = newValueName;
    }


    public AbstractData mValue;
    public String mValueName;
    public String mValueClass;
    public int mValueIndex;
}
