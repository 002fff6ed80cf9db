/*
 * Defines the OCSP Version integer type with one named number, v1 = 0, and a static IntegerInfo
 * descriptor tagged 2, the universal INTEGER tag. Constructors pass int, long or short values to
 * INTEGER, and the getters expose the named-number constants and the shared descriptor.
 */
package com.telrenex.asn1comp.ocsp;

public class Version extends com.obvivia.asn1.INTEGER
{
    public Version()
    {
    }

    public Version(int i)
    {
        super(i);
    }

    public Version(long l)
    {
        super(l);
    }

    public Version(short s)
    {
        super(s);
    }

    // Named numbers:
    // v1(0)

    public static final Version v1 = new Version(0);

    // Constants
    public static final boolean cLinearNumbers = false;
    /**
     * Value of the first named number, v1 = 0, returned by getFirstNumber.
     */
    public static final long cFirstNumber = 0;

    public static final com.obvivia.metadata.IntegerInfo c_typeinfo;
    /**
     * Runs after v1 is initialised but before cNamedNumbers, because static fields and blocks run
     * in source order.
     */
    static 
    {
        com.obvivia.metadata.Tags tags;
        {
            short tagCodes[] = { 2 };
            com.obvivia.metadata.XTags xtags;
            {
               xtags = new com.obvivia.metadata.XTags(
                       0,
                       null, "Version", null);
            }
            tags = new com.obvivia.metadata.Tags(tagCodes, xtags);
        }
        com.obvivia.metadata.MemberList members;
        {
            com.obvivia.metadata.MemberListElement elements[];
            {
                com.obvivia.metadata.MemberListElement element0 = null;
                {
                    elements = new com.obvivia.metadata.MemberListElement[1];
                    element0 = new com.obvivia.metadata.MemberListElement("v1",
                        (long)0);
                    elements[0] = element0;
                }
            }
            members = new com.obvivia.metadata.MemberList(elements);
        }
        c_typeinfo = new com.obvivia.metadata.IntegerInfo(
            tags,
            new com.obvivia.metadata.QName(
                "com.telrenex.asn1comp.ocsp",
                "Version"),
            new com.obvivia.metadata.QName(
                "OCSP",
                "Version"),
                18,
                null, null, members);
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public long getFirstNumber()
    {
        return cFirstNumber;
    }

    /**
     * Returns the static array itself. cNamedNumbers is declared after v1, so its single entry is
     * the built v1 object; declaring it above v1 would leave a null element.
     */
    public com.obvivia.asn1.INTEGER[] getNamedNumbers()
    {
        return cNamedNumbers;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public boolean hasLinearNumbers()
    {
        return cLinearNumbers;
    }

    // Array of named numbers
    public static final Version[] cNamedNumbers = {
        v1
    };

}    // class Version
