package com.telrenex.asn1comp.idnumber88;

    /**
        * Abstract representation for ASN.1 OPPMsgs.
        */
    public class OPPMsgs extends com.obvivia.asn1.SequenceOf {
        
        // The metadata for the OPPMsgs type.
        public static final com.obvivia.metadata.ContainerInfo c_typeinfo =
            new com.obvivia.metadata.ContainerInfo
            (  /* OPPMsgs Object Tags */
               new com.obvivia.metadata.Tags
                  (  /* Tag Bytes:  16 */
                     new short[] { 16 },
                     /*
                     [UNIVERSAL 16] SEQUENCE OF
                     	class    UNIVERSAL
                     	value    16
                     		SEQUENCE OF
                     */
                     new com.obvivia.metadata.XTags
                     (/* Class:    UNIVERSAL */
                         0,
                         null,
                         /* Value:    16 */
                         "OPPMsgs", null
                     ) // end XTags constructor
                  )  // end Tags constructor
               // end Object Tags,
            /* Class Name: */
            , new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "OPPMsgs")
            /* MetaData Name: */
            , new com.obvivia.metadata.QName("IDNumber88", "OPPMsgs")
            , 18
            /* Count Constraint Info */
            , new com.obvivia.metadata.SizeConstraint(
               new com.obvivia.metadata.ValueRangeConstraint(
                new com.obvivia.metadata.AbstractBounds
                (
                    /* Lower bound */
                    new com.obvivia.asn1.INTEGER(1),  // LOWER_BOUNDINCLUSIVE
                     /* Upper bound */
                    null,  // PLUS_INFINITY
                    0
                )
               )
            )  // end SizeConstraint
            /* Element Bounds Iterator */
            , new com.obvivia.metadata.Bounds(
               new Long(1),
               null
            )
            , /* Element Template */
            new com.obvivia.metadata.TypeInfoRef(
                /* MetaData Name: */
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.idnumber88", "OPPMsg")
            )  // end TypeInfoRef
            );
        
        /*
            * Default constructor for OPPMsgs class.
            */
        public OPPMsgs() {
            // Starts empty, which is below the SIZE lower bound of 1 recorded in c_typeinfo; at
            // least one OPPMsg must be added before the list meets that constraint.
            super();
        }
        
        /*
            * Custom constructor for OPPMsgs class.
            */
        public OPPMsgs(OPPMsg[] in_value) {
            // The array supplies the elements in order; an empty array gives a list below the
            // at-least-one bound.
            super(in_value);
        }
        
        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() { return (com.obvivia.metadata.TypeInfo)c_typeinfo; }
        
        /**
         * None of add, insert, remove or set checks the count against the lower bound, and remove
         * can bring the list back to zero. All are synchronized on this list.
         */
        public synchronized void add(OPPMsg obj) {
            super.addElement(
                obj
            );
        }
        
        @Override
        public com.obvivia.asn1.AbstractData createInstance() {
            // Must stay OPPMsg, the element template named in c_typeinfo, so that the cast in get
            // holds.
            return new OPPMsg();
        }
        
        public synchronized OPPMsg get(int index) {
            return (OPPMsg)super.getElement(index);
            
        }
        
        /** 
            * Return the TypeInfo object that describes the 
            * <b>OPPMsgs</b> 	type.
            * @return the TypeInfo object 
            */
        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() { return (com.obvivia.metadata.TypeInfo)c_typeinfo; }
        
        /**
         * Element first, index second.
         */
        public synchronized void insert(OPPMsg obj, int index) {
            super.insertElement( 
                obj
                , index);
            
        }
        
        /**
           * return true if SEQUENCE OF object is a PDU
           */
        @Override
        public boolean isPDU() {
            // Always true: this list can be encoded and decoded as a top-level value by itself.
            return true;
        }
        
        public synchronized void remove(OPPMsg obj) {
            super.removeElement( 
                obj
            );
        }
        
        public synchronized void set(OPPMsg obj, int index) {
            super.setElement( 
                obj
                , index);
        }
        
    }
