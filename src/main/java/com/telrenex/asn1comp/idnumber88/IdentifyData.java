package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * an instance of the ASN.1 type "IDNumber88.IdentifyData".
 *       
 * ASN.1:
 * ---------------------------------
 * 
 * IdentifyData ::= SEQUENCE {
 *     realName UTF8String,
 *     userInfo SEQUENCE SIZE (1..MAX) OF AttributeTypeAndValue OPTIONAL
 * }
 * 
 * ---------------------------------
 *
 * @see IdentifyData.UserInfo
 */
public class IdentifyData extends Sequence
{


    // ===========================================================================

    /**
     * This static method returns an instance of TypeInfo class describing ASN.1 
     * structure of this class.
     *
     * @return The TypeInfo instance describing ASN.1 structure of this class.
     */
    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    public static final SequenceInfo c_typeinfo;
    static
    {
        // realName is mandatory (2) and userInfo optional (3). userInfo is referenced by the name
        // "IdentifyData$UserInfo", which must stay equal to the QName that UserInfo registers in
        // its own c_typeinfo. Since only the last field can be missing, each position has a single
        // decoder candidate.
        SequenceInfo ti = new SequenceInfo(new Tags(new short[] {16}, new XTags(0, null, "IdentifyData", null)), new QName("com.telrenex.asn1comp.idnumber88", "IdentifyData"), new QName("IDNumber88", "IdentifyData"), 18, null, new Fields(new SequenceFieldInfo[] {new
                        SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "UTF8String16")), "realName", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName
                        ("com.telrenex.asn1comp.idnumber88", "IdentifyData$UserInfo")), "userInfo", 1, 3, null)}), 0,
                        new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)12, 0)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)16, 1)})}), 0, null, null); c_typeinfo = ti;
    }


    // ===========================================================================

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.
     *
     */
    public IdentifyData()
    {
        // Slot 0 is realName and slot 1 is userInfo; both start null.
        super();
        // allocate component array 
        mComponents = new AbstractData[2];
    }


    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.  
     *
     * @param realName This <code>UTF8String16</code> corresponds
     * to the ASN.1 <code>realName</code> field. 
     */
    public IdentifyData(
        UTF8String16 realName)
    {
        // Leaves userInfo unassigned. This is the form to use when there are no attributes, since
        // an empty list falls below SIZE (1..MAX).
        super();

        // allocate component array 
        mComponents = new AbstractData[2];

        setRealName(realName);
    }

    /**
     * Class constructor.<br>
     * The array of components is also allocated by this constructor.  
     *
     * @param realName This <code>UTF8String16</code> corresponds
     * to the ASN.1 <code>realName</code> field. 
     * @param userInfo This <code>UserInfo</code> corresponds
     * to the ASN.1 <code>userInfo</code> field.
     */
    public IdentifyData(
        UTF8String16 realName, 
        UserInfo userInfo)
    {
        super();
        // allocate component array 
        mComponents = new AbstractData[2];

        setRealName(realName);
        // Pass a UserInfo holding at least one element; otherwise use the one-argument
        // constructor.
        setUserInfo(userInfo);
    }


    /**
     * Returns a new instance of the component type at the given index.
     *
     * @param index Index of the component to create.
     *
     * @return A new instance of the component type.
     */
    @Override
    public AbstractData createInstance(int index)
    {

        // Indices follow c_typeinfo, and anything but 0 or 1 ends in InternalError.
        switch(index)
        {
        case 0:
            return new UTF8String16();
        case 1:
            return new UserInfo();
        }
        throw new InternalError("AbstractCollection.createInstance()");

    }

    /**
     * Deletes the <code>userInfo</code> property of this instance.
     *
     */
    public void deleteUserInfo()
    {
        // The way to drop userInfo entirely, because an emptied list would still fall below the
        // minimum of one element.
        setComponentAbsent(1);
    }

    /** 
     * Access method for the <code>realName</code> property of this instance. 
     *
     * @return UTF8String16 The value of the <code>realName</code> property.
     *
     * @see #setRealName 
     */  
    public UTF8String16 getRealName()
    {
        return (UTF8String16)mComponents[0];
    }

    /**
     * Implements the abstract method of <code>AbstractData</code> to retrieve the 
     * <code>TypeInfo</code> object describing the type of this object.
     *
     * @return TypeInfo describing the ASN.1 type corresponding to this object.
     */
    @Override
    public TypeInfo getTypeInfo() 
    {
        return c_typeinfo;
    }

    /** 
     * Access method for the <code>userInfo</code> property of this instance. 
     * <p>
     * The presence of the <code>UserInfo</code> can be checked by calling {@link #hasUserInfo}.
     * If it is present the value can be obtained by calling {@link #getUserInfo}.
     * If it is already present and is not intended to be used anymore it should be removed by calling {@link #deleteUserInfo}.
     * If it is absent but it is intended to be used, a new {@link #setUserInfo} method can be called.
     * </p>
     *
     * @return UserInfo The value of the <code>userInfo</code> property.
     *
     * @see #setUserInfo 
     */  
    public UserInfo getUserInfo()
    {
        // Returns the slot as stored without consulting hasUserInfo.
        return (UserInfo)mComponents[1];
    }

    /** 
     * Checks the presence of the property <code>userInfo</code> of this instance.
     *
     * It will return <code>true</code> if the value has been set for the property <code>userInfo</code> by method {@link #setUserInfo}.
     *
     * @return boolean True if the value has been set for the property <code>userInfo</code>.
     *
     * @see #setUserInfo
     */  
    public boolean hasUserInfo()
    {
        return componentIsPresent(1);
    }

    /**
     * Initialize components array of the class.
     */
    @Override
    public void initComponents()
    {
        // The UserInfo put here has no elements, which is below its lower bound of 1. Add an
        // element or call deleteUserInfo before treating it as present.
        mComponents[0] = new UTF8String16();
        mComponents[1] = new UserInfo();
    }

    /**
     * This method returns boolean value, indicating whether or not the
     * type is PDU type.
     *
     * @return boolean value, indicating whether or not the type is PDU type.
     */
    @Override
    public boolean isPDU()
    {
        return true; 
    }

        
    /**
     * This method sets the value of the <code>realName</code> property of this instance.
     *
     * @param realName The value for the <code>realName</code> property.
     *
     * @see #getRealName
     */
    public void setRealName(UTF8String16 realName)
    {
        mComponents[0] = realName;
    }
        
    /**
     * This method sets the value of the <code>userInfo</code> property of this instance.
     *
     * @param userInfo The value for the <code>userInfo</code> property.
     *
     * @see #getUserInfo
     */
    public void setUserInfo(UserInfo userInfo)
    {
        // Stored by reference, so later add, insert, remove or set calls on the list are visible
        // through this instance.
        mComponents[1] = userInfo;
    }

    /**
     * an instance of the ASN.1 type "userInfo": a SEQUENCE OF
     * at least one AttributeTypeAndValue.
     *
     * @see AttributeTypeAndValue
     */
    public static class UserInfo extends SequenceOf
    {
        // ===========================================================================

        /**
         * This static method returns an instance of TypeInfo class describing ASN.1 
         * structure of this class.
         *
         * @return The TypeInfo instance describing ASN.1 structure of this class.
         */
        public static TypeInfo getStaticTypeInfo()
        {
            return c_typeinfo;
        }

        public static final ContainerInfo c_typeinfo;
        static
        {
            // SIZE (1..MAX) is expressed as a lower bound of 1 and a null upper bound, and the
            // Bounds repeat 1 with no maximum. Elements resolve through the AttributeTypeAndValue
            // name in pkix1explicit88.
            ContainerInfo ti = new ContainerInfo(new Tags(new short[] {16}, new XTags(0, null, "SEQUENCE_OF", null)), new QName("com.telrenex.asn1comp.idnumber88", "IdentifyData$UserInfo"), new QName("builtin", "SEQUENCE OF"), 18, new SizeConstraint(new ValueRangeConstraint(new
                        AbstractBounds(new INTEGER(1), null , 0))), new Bounds(new Long (1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"))); c_typeinfo = ti;
        }

        // ===========================================================================
        public UserInfo()
        {
            super();
        }

        /**
         * Creates new UserInfo with the array of elements.  
         *
         * @param userInfo The array of AttributeTypeAndValue ASN.1 elements.
         *
         * @see AttributeTypeAndValue
         */
        public UserInfo(
            AttributeTypeAndValue[] userInfo)
        {
            // Passing an empty array gives a list below the minimum size of 1.
            super(userInfo);
        }

        /**
         * The synchronized wrappers here only narrow the untyped SequenceOf element methods to
         * AttributeTypeAndValue.
         */
        public synchronized void add(AttributeTypeAndValue elem)
        {
            super.addElement(elem);
        }

        @Override
        public AbstractData createInstance()
        {
            // Always yields an AttributeTypeAndValue, matching the element type named in
            // c_typeinfo.
            return new AttributeTypeAndValue();
        }

        public synchronized AttributeTypeAndValue get(int i)
        {
            // The cast assumes the element at i is an AttributeTypeAndValue, which the typed add,
            // insert, set and array constructor ensure.
            return (AttributeTypeAndValue)super.getElement(i);
        }

        /**
         * Implements the abstract method of <code>AbstractData</code> to retrieve the 
         * <code>TypeInfo</code> object describing the type of this object.
         *
         * @return TypeInfo describing the ASN.1 type corresponding to this object.
         */
        @Override
        public TypeInfo getTypeInfo()
        {
            return c_typeinfo;
        }

        public synchronized void insert(AttributeTypeAndValue elem, int index)
        {
            super.insertElement(elem, index);
        }

        public synchronized void remove(AttributeTypeAndValue elem)
        {
            super.removeElement(elem);
        }

        public synchronized void set(AttributeTypeAndValue elem, int index)
        {
            super.setElement(elem, index);
        }
    }

}
