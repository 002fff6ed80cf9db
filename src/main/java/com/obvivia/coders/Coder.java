package com.obvivia.coders;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractDataPositions;
import com.obvivia.asn1.AbstractDataVisitor;
import com.obvivia.asn1.AbstractDataWithPositions;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.asn1.Position;
import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;
import com.obvivia.asn1.StorageManager;
import com.obvivia.asn1.VisitorException;
import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.storage.OSSStorageManager;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintCheckerException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * An abstract class where Coder functionality is made
 */
public abstract class Coder extends AbstractDataVisitor implements GenericCoder {

    public int mVariant = 0;
    public int mOptions = 0;
    public int mCompatibility = 0;
    public ASN1Project mProject = null;
    public ConstraintChecker mConstraintChecker = null;
    public Tracer mTracer = null;
    public int mOperation = cUNKNOWN;
    public Resolver mResolver = null;
    /**
     * Every Storage handed out by allocate, kept so that destroyAllocations can free them. The
     * list is created on the first allocation.
     */
    public Vector mAllocations = null;
    public StorageManager mStorageManager = null;
    /**
     * Reset to 0 by beginEncoding and beginDecoding. decValidate wraps errors for the caller only
     * at level 0.
     */
    public int mNestingLevel = 0;
    /**
     * Non-null only while positions are being captured: it is set by decodeWithPositions or passed
     * in by configure.
     */
    public AbstractDataPositions mPositions = null;
    public int mPDUSize = 0;

    // encode-decode context, passed on to nested coders
    public AbstractData mContainer = null;

    // Range of valid option values
    public static final int cDEBUG =                0x0000001,
                            cDEBUG_ERRS =           0x0000002,
                            cNOCONSTRAIN =          0x0000004,
                            cAUTOMATIC_ENCDEC =     0x0000008,
                            cIGNORE_DEFER_DECODING= 0x0000010,
                            cENCDEC_CONTAINED_VALUE=0x0000020,
                            cRELAX =                0x0000040,
                            cSTRICT_CODING =        0x0000080,
                            cCOMPACT =              0x0000080,
                            cMAX_NESTING_LEVEL =    0x0000040,
                            cNO_XML_DECLARATION =   0x0000100,
                            cRICH_DECODER_EXCEPTIONS = 0x0000200,
                            cXER_CODER_INTERFACE =  0x0000400,
                            cPOSITIONS =            0x0000800,
                            cVALID_OPTIONS =        0x0000eff;

    // Range of valid operation values
    public static final int cUNKNOWN =     0,
                            cENCODE =      1,
                            cDECODE =      2;

    /**
     * Returns all possible values for options that can be handled by this.
     * @return any integer value between 0 and cVALID_OPTIONS
     */
    public static int getValidOptions() {
        // setOption and setOptions filter through this mask. cCOMPACT shares its bit with
        // cSTRICT_CODING, and cMAX_NESTING_LEVEL shares its bit with cRELAX, so each pair is set,
        // cleared and tested together.
        return cVALID_OPTIONS;
    }

    /**
     * Creates a new instace of Coder without parameters.
     */
    public Coder() {
        this(null);
    }

    /**
     * Creates a new instace of Coder.
     * @param project the ASN1Project instance relative to which Coder will work
     */
    public Coder(ASN1Project project) {
        // These setters call overridable methods during construction, so subclass overrides run
        // before the subclass's own field initializers. Options and compatibility are masked by
        // validOptions and validCompatibilityOptions here.
        setProject(project);
        setVariant(defaultVariant());
        setOptions(defaultOptions());
        setCompatibility(defaultCompatibility());
        mOperation = cUNKNOWN;
    }

    /**
     * Creates a new instace of Coder.
     * @param project the ASN1Project instance relative to which Coder will work
     * @param variant Coder's variant selector, to be used when more
     *                than one coder implements the same encoding rules
     * @param options the options that will control Coder's behavior (when
     *                several Coders implement the same encoding, the default
     *                coder features can be customized by using an options word)
     * @param compatibility Coder's compatibility selector, to be used when it
     *                      is necessary to change coding rules accordingly with
     *                      another partner's application's behavior
     */
    public Coder(ASN1Project project, int variant, int options,
        int compatibility) {
        setProject(project);
        setVariant(variant);
        setOptions(options);
        setCompatibility(compatibility);
        mOperation = cUNKNOWN;
    }

    /**
     * Allocates automanaged storage from default StorageManager.
     * 
     * @param size
     *            desired Storage size.
     * @return newly allocated Storage.
     * @see #setStorageManager(StorageManager)
     * @see #getStorageManager
     */
    public final Storage allocate(int size)
            throws StorageException {
        StorageManager sm = getStorageManager();
        Storage storage = sm.allocate(size);
        if (mAllocations == null) {
            mAllocations = new Vector();
        }
        mAllocations.addElement(storage);
        return storage;
    }

    /**
     * Allocates automanaged storage for holding contents of field data
     * from appropriate StorageManager for given Storage size.
     * 
     * @param data
     *            field that will hold contents of resulting Storage.
     * @param size
     *            desired Storage size.
     * @return newly allocated Storage.
     */
    public final Storage allocate(AbstractData data, int size)
            throws StorageException {
        // Figure out what storage manager to use
        StorageManager sm = null;
        // A field that is itself a StorageManager supplies its own storage. Otherwise the coder's
        // manager is used.
        if (data instanceof StorageManager) {
            sm = (StorageManager) data;
        } else {
            sm = getStorageManager();
        }

        Storage storage = sm.allocate(size);
        if (mAllocations == null) {
            mAllocations = new Vector();
        }
        mAllocations.addElement(storage);
        return storage;
    }

    /**
     * To be called at the beginning of a decoding operation.
     */
    public final void beginDecoding() {
        // Restarts the nesting level so that decValidate wraps errors at the outermost level
        // again.
        mOperation = cDECODE;
        mNestingLevel = 0;
    }

    /**
     * To be called at the beginning of an encoding operation.
     */
    public final void beginEncoding() {
        mOperation = cENCODE;
        mNestingLevel = 0;
    }

    /**
     * Clears some compatibility options. Clears the compatibility flags that
     * are also valid for the current Coder instance
     * 
     * @param compatibility
     *            the compatibility options to be cleared
     * @return int value representing all compatibility options that were cleared
     *         successfully.
     */
    public int clearCompatibility(int compatibility) {
        // Clears every given bit, but reports only those inside the valid set.
        int result = compatibility & validCompatibilityOptions();
        mCompatibility &= ~compatibility;
        return result;
    }

    /**
     * Clears some coder options. Clears the options flags that are also valid
     * for the current Coder instance
     * 
     * @param option
     *            the options to be cleared
     * @return true if any of the given options was valid.
     */
    public boolean clearOption(int option) {
        int result;
        result = option & validOptions();
        // Bits outside the valid set are cleared too, but do not count toward the result.
        mOptions &= ~option;
        return (result != 0);
    }

    /**
     * Clears some coder options. Clears the options flags that are also valid
     * for the current Coder instance
     * 
     * @param option
     *            the options to be cleared
     * @return int value representing all options that were cleared successfully.
     */
    public int clearOptions(int option) {
        int result;
        result = option & validOptions();
        mOptions &= ~option;
        return result;
    }

    /**
     * Closes scope for the given field information.
     */
    public void closeScope(TypeInfo tip) throws DecoderException {
        // Scopes are tracked only with cAUTOMATIC_ENCDEC. mResolver is read directly, so
        // getResolver must have created it before this is called.
        if (getOption(cAUTOMATIC_ENCDEC)) {
            if (tip.isIncScope()) {
                mResolver.closeChildScope();
            } else {
                mResolver.closeScope();
            }
        }
    }

    /**
     * Passes options, compatibility, the positions map (only while positions are enabled) and the
     * container to a nested coder. Variant and project are not copied.
     */
    public void configure(Coder dst) {
        // Goes through the nested coder's own setters, so the values are masked by that coder's
        // valid sets.
        dst.setOptions(getOptions());
        dst.setCompatibility(getCompatibility());
        /* pass the positions object to nested coder */
        if (positionsEnabled())
            dst.mPositions = this.mPositions;
        /* assign encode-decode context to nested coder */
        dst.mContainer = this.mContainer;
    }

    /**
     * Indicates whether constraint checking is enabled.
     * 
     * @return true if and only if constraint checking has not been disabled
     *         for this Coder.
     */
    public final boolean constraintsEnabled() {
        return !getOption(cNOCONSTRAIN);
    }
    
    public final boolean decValidate(AbstractData data, TypeInfo tip)
            throws DecoderException {
        ConstraintChecker checker = getConstraintChecker();
        try {
            if (tip == null) {
                return checker.isValid(data);
            } else {
                return checker.isValid(data, tip);
            }
        } catch (ConstraintCheckerException ex) {
            DecoderException ex2 = new DecoderException(ex);
            // At the outermost level the error is wrapped with the value, as a rich exception when
            // enabled. Nested levels rethrow the plain one, so only the outermost call wraps it.
            if (mNestingLevel == 0) {
                throw toDecoderException(ex2, data);
            } else {
                throw ex2;
            }
        } catch (Exception e2) {
            // Any other failure inside the checker is reported as an other-error decoding failure
            // instead of escaping unchecked.
            DecoderException ex2 = new DecoderException(
                    ExceptionDescriptor._other_error, null, e2.toString() +
                    ", when checking constraints");
            if (mNestingLevel == 0) {
                throw toDecoderException(ex2, data);
            } else {
                throw ex2;
            }
        }
    }

    /**
     * Decodes <code>in</code> into this data.
     * 
     * @param in
     *            input stream with data.
     * @param container
     *            optional container for the decoded value.
     * @return container with decoded value.
     * @exception DecoderException
     *                thrown when error occurs.
     */
    public abstract AbstractData decode(InputStream in, AbstractData container)
            throws DecoderException;

    /**
     * Decodes a value of abstract class <code>AbstractData</code> from input
     * stream <code>in</code> with capturing positions in the encoded buffer
     * of decoded fields.
     * 
     * @param in
     *            input stream with data.
     * @param container
     *            optional container for the decoded value.
     * 
     * @return abstract data container
     * @exception DecoderException
     *                thrown when error occurs.
     */
    public AbstractDataWithPositions decodeWithPositions(InputStream in,
            AbstractData container) throws DecoderException {
        // A fresh map for each call, so positions from earlier calls are never mixed in.
        AbstractDataPositions positions = new AbstractDataPositions();
        // If validOptions excludes cPOSITIONS, setOption ignores it and positionsEnabled() stays
        // false.
        setOption(cPOSITIONS);
        this.mPositions = positions;
        AbstractData decodedData = null;

        try {
            decodedData = decode(in, container);
        } finally {
            // Runs even when decode throws. cPOSITIONS is cleared afterwards even if it was
            // already set before the call.
            clearOption(cPOSITIONS);
            this.mPositions = null;
        }
        return new AbstractDataWithPositions(decodedData, positions,
                mPDUSize);
    }

    /**
     * Indicates whether decode operation is being performed.
     * 
     * @return true if and only if a decode operation is in progress.
     */
    public boolean decoding() {
        // endDecoding leaves mOperation unchanged, so this stays true until the next begin call.
        return (mOperation == cDECODE);
    }

    /**
     * Returns default compatibility options.
     * @return int value representing default compatibility options.
     */
    public int defaultCompatibility() {
        return 0;
    }

    /**
     * Returns default coder options.
     * @return int value representing default options for the current Coder.
     */
    public int defaultOptions() {
        return 0;
    }

    /**
     * Returns default coder variant.
     * @return int value representing default variant for the current Coder.
     */
    public int defaultVariant() {
        return 0;
    }

    /**
     * Destroys all allocations performed by encode/decode process.
     */
    public void destroyAllocations() {
        // Frees every recorded storage. The list itself is kept; resetAllocations drops it.
        if (mAllocations != null) {
            int cnt = mAllocations.size();
            for (int i = 0; i < cnt; i++) {
                try {
                    ((Storage) mAllocations.elementAt(i)).deallocate();
                } catch (Exception ex) {
                    // Ignore failures so that the remaining storages are
                    // still deallocated.
                }
            }
        }
    }

    /**
     * Checks the constraints of the data being encoded.
     * 
     * @param data the value to be checked
     * @param tip optional type information to check against
     * @return true if the value satisfies its constraints
     */
    public final boolean encValidate(AbstractData data, TypeInfo tip)
            throws EncoderException {

        ConstraintChecker cc = getConstraintChecker();
        try {
            if (tip == null) {
                return cc.isValid(data);
            } else {
                return cc.isValid(data, tip);
            }
        } catch (ConstraintCheckerException ece) {
            // Unlike decValidate, the nesting level plays no part in how errors are thrown here.
            EncoderException ex2 = new EncoderException(ece);
            throw ex2;
        } catch (Exception e2) {
            EncoderException ex2 = new EncoderException(
                    ExceptionDescriptor._other_error, null, e2.toString() +
                    ", when checking constraints");
            EncoderException.wrapException(ex2, e2);
            throw ex2;
        }
    }

    /**
     * Encodes <code>data</code> into <code>OutputStream</code>.
     * 
     * @param data
     *            the value to be encoded.
     * @param out
     *            encoded data.
     * @return output stream with encoded data.
     * @exception EncoderException
     *                when error occurs.
     */
    public abstract OutputStream encode(AbstractData data, OutputStream out)
            throws EncoderException;

    /**
     * Indicates whether encode operation is being performed.
     * 
     * @return true if and only if an encode operation is in progress.
     */
    public boolean encoding() {
        return (mOperation == cENCODE);
    }

    /**
     * To be called at the end of a decoding operation.
     */
    public final void endDecoding() {
    }

    /**
     * To be called at the end of an encoding operation.
     */
    public final void endEncoding() {
    }

    /**
     * Return Coder of given EncodedBy descriptor tied to the project, or this
     * coder if no descriptor is given.
     * 
     * @param encodedBy
     *            descriptor of the encoding entity
     * @return a GenericCoder of given EncodedBy descriptor.
     */
    public GenericCoder getCoder(EncodedBy encodedBy) {
        // No descriptor means the value is coded by this coder itself.
        if (encodedBy == null)
            return this;

        GenericCoder coder = encodedBy.getCoder(mProject);

        // Only coders for which isImplementedByOSS() holds are cast to Coder and receive this
        // coder's settings. Others are returned as obtained.
        if (encodedBy.isImplementedByOSS()) {
            configure((Coder) coder);
        }

        return coder;
    }

    /**
     * Returns the current compatibility options for this Coder instance.
     * 
     * @return int value representing compatibility options for the current
     *         Coder.
     */
    public int getCompatibility() {
        return mCompatibility;
    }

    /**
     * Returns whether a compatibility flag has been set.
     * 
     * @param compatibility
     *            compatibility flag to be tested.
     * @return true if and only if the compatibility flag is set.
     */
    public boolean getCompatibility(int compatibility) {
        return ((compatibility & mCompatibility) != 0);
    }

    /**
     * Get constraint checker associated by this coder.
     */
    public final ConstraintChecker getConstraintChecker() {
        // Created on first use and then kept for the coder's lifetime.
        if (mConstraintChecker == null) {
            mConstraintChecker = new ConstraintChecker(this);
        }
        return mConstraintChecker;
    }

    /**
     * Returns the data in the <code>mContainer</code> field
     * @return AbstractData object bound to mContainer field
     */
    public AbstractData getContainer() {
        return mContainer;
    }

    /**
     * Returns a default tracer instance, used when no tracer has been set.
     * 
     * @return a default tracer for this coder
     */
    public abstract Tracer getDefaultTracer();

    public int getNumberOfPaddingBits() {
        return 0;
    }

    /**
     * Indicates whether a coder option has been set.
     * 
     * @return true if and only if the option is set.
     */
    public boolean getOption(int mOption) {
        return (mOption & mOptions) != 0;
    }

    /**
     * Returns options for this coder.
     * 
     * @return integer value containing coder options.
     */
    public int getOptions() {
        return mOptions;
    }

    public Position getPosition(Object field) {
        // mPositions is null outside position capture, so callers need positionsEnabled() to hold.
        return mPositions.get(field);
    }

    /**
     * BLOB positions share the map with ordinary field positions.
     */
    public Position getBLOBPosition(Object field) {
        return mPositions.get(field);
    }

    public ASN1Project getProject() {
        return mProject;
    }

    /**
     * Retrieve resolver used by this coder.
     */
    public final Resolver getResolver() {
        // Created on first request. openScope and closeScope need it to exist already.
        if (mResolver == null) {
            mResolver = new Resolver();
        }
        return mResolver;
    }

    /**
     * Get default storage manager. If application has not assigned default
     * storage manager, default will be used.
     * 
     * @return the assigned StorageManager or the default one.
     * @see #setStorageManager(StorageManager)
     */
    public StorageManager getStorageManager() {
        // Passing null to setStorageManager restores this fallback.
        if (mStorageManager == null) {
            return OSSStorageManager.getInstance();
        } else {
            return mStorageManager;
        }
    }

    public Tracer getTracer() {
        // The default tracer is fetched on every call and is never stored in mTracer.
        if (mTracer == null) {
            return getDefaultTracer();
        } else {
            return mTracer;
        }
    }

    /**
     * Returns current variant for this coder.
     * 
     * @return integer value representing current variant.
     */
    public int getVariant() {
        return mVariant;
    }

    /**
     * Returns <code>true</code> if PDU detection is available.
     * 
     * @return true if PDU detection option was set.
     */
    public boolean isPDUDetectionAvailable() {
        return false;
    }

    /**
     * Checks state of cSTRICT_CODING option.
     * 
     * @return true if strict coding is enabled.
     */
    public final boolean isStrictCodingEnabled() {
        // Also true when cCOMPACT is set, because both use the same bit.
        return ((mOptions & cSTRICT_CODING) != 0);
    }

    /**
     * Checks state of cXER_CODER_INTERFACE option.
     * @return true if cXER_CODER_INTERFACE option is set.
     */
    public boolean isXERCoderInterfaceEnabled() {
        return ((mOptions & cXER_CODER_INTERFACE) != 0);
    }

    /**
     * Opens scope for the given field information.
     */
    public void openScope(TypeInfo tip) {
        // Mirrors closeScope: the same isIncScope test chooses between a child scope and a plain
        // scope, so each open pairs with the matching close.
        if (getOption(cAUTOMATIC_ENCDEC)) {
            if (tip.isIncScope()) {
                mResolver.openChildScope();
            } else {
                mResolver.openScope();
            }
        }
    }

    /**
     * Checks state of cPOSITIONS option.
     * 
     * @return true if positions option is enabled.
     */
    public final boolean positionsEnabled() {
        return ((mOptions & cPOSITIONS) != 0);
    }

    /**
     * Pushes the allocations list of <code>this</code> Coder onto
     * <code>ex</code> if rich decoder exceptions are enabled.
     * 
     * @return true if <code>ex</code> was a non-null instance of
     *         RichDecoderException and <code>this</code> Coder instance
     *         collects rich decoder data
     */
    public boolean pushAllocations(DecoderException ex) {
        // The allocation list, which may be null, is handed over only when rich exceptions are
        // enabled.
        if (getOption(cRICH_DECODER_EXCEPTIONS) &&
                (ex instanceof RichDecoderException)) {
            RichDecoderException ex1 = (RichDecoderException) ex;
            return ex1.pushAllocations(mAllocations);
        } else {
            return false;
        }
    }

    /**
     * Store position for BLOB data
     * @param field
     * @param position
     */
    public void putBLOBPosition(Object field, Position position) {
        mPositions.put(field, position);
    }

    /**
     * Indicates whether coding is non-strict i.e. "relaxed".
     * 
     * @return true if cRELAX option is set.
     */
    public final boolean relaxedDecodingEnabled() {
        // Also true when cMAX_NESTING_LEVEL is set, because both use the same bit.
        return ((mOptions & cRELAX) != 0);
    }

    /**
     * Resets allocation list. For internal use only.
     * <p>
     * This method is intended to be used by custom StorageManager developers. It
     * should NOT be used by application developers.
     */
    public void resetAllocations() {
        // Drops the list without deallocating. Storages not freed earlier are no longer tracked by
        // this coder.
        if (mAllocations != null) {
            mAllocations = null;
        }
    }

    /**
     * Sets the current compatibility options for this Coder instance. Clears all
     * previously made settings.
     * 
     * @param compatibility
     *            the compatibility options to be set
     * @return int value from valid range.
     */
    public int setCompatibility(int compatibility) {
        // The base class accepts no compatibility bits, so the result is 0 unless
        // validCompatibilityOptions is overridden.
        mCompatibility = (compatibility & validCompatibilityOptions());
        return mCompatibility;
    }

    public void setContainer(AbstractData container) {
        this.mContainer = container;
    }

    /**
     * Sets option that controls coder behavior. Sets some options flags that are
     * also valid for the current Coder instance
     * 
     * @param option
     *            any value from the valid range.
     * @return true if any of the given options was set.
     */
    public boolean setOption(int option) {
        int result;
        result = option & validOptions();
        // Adds only the valid bits and keeps the options already set.
        mOptions |= result;
        return (result != 0);
    }

    /**
     * Sets options for the coder. All previously set options are reset. Sets
     * some options flags that are also valid for the current Coder instance
     * 
     * @param options
     *            any value from the valid range.
     * @return int value representing resulting options for this coder.
     */
    public int setOptions(int options) {
        // Replaces all options. Bits outside validOptions() are dropped.
        mOptions = (options & validOptions());
        return mOptions;
    }

    /**
     * Sets byte size of PDU being decoded, non-zero values indicate the PDU size
     * 
     * @param size
     *            size of PDU being decoded. Default value is 0.
     */
    public void setPDUSize(int size) {
        mPDUSize = size;
    }

    public void setProject(ASN1Project project) {
        mProject = project;
    }

    /**
     * Set default storage manager. This is the storage manager that will be used
     * by default by all encode and decode operations performed using the coder.
     * 
     * @param newValue
     *            desired default StorageManager, or null to use the default
     *            one.
     * @see StorageManager
     */
    public void setStorageManager(StorageManager newValue) {
        mStorageManager = newValue;
    }

    /**
     * Sets instance of a tracer to trace this coder functions.
     * 
     * @param tr
     *            tracer to be set for this coder.
     */
    public void setTracer(Tracer tr) {
        mTracer = tr;
    }

    /**
     * Sets variant for a coder.
     * 
     * @param variant
     *            new selected variant, must be from valid range of values
     *            returned by <code>int getVariant()</code>
     * @return currently active variant, that is the one just set if it is from a
     *         valid range of values, default variant otherwise
     */
    public int setVariant(int variant) {
        // An invalid variant falls back to the default rather than failing.
        mVariant = (validVariant(variant)) ? variant : defaultVariant();
        return mVariant;
    }

    /**
     * Like getPosition, these need mPositions to be set.
     */
    public void storePosition(AbstractData enclosing, AbstractData field, int index,
            Position position) {
        mPositions.put(enclosing, field, index, position);
    }

    public void storePosition(Object field, Position position) {
        mPositions.put(field, position);
    }

    /**
     * Creates a decoder exception of given exception descriptor. If the current
     * Coder instance has rich decoder exceptions enabled
     * (option <code>cRICH_DECODER_EXCEPTIONS</code> is set), a RichDecoderException 
     * instance is created.
     *
     * @param id the error descriptor for the exception
     * @param description the detailed text description of the error
     * @param message the short message describing the error
     * @param decData the current field in the decoding process
     * @param ti the type information associated with the current field
     * @param fi the field information associated with the current field
     * @param index the index in a container or -1 if not used
     * @param addContext true if the context stack should be updated
     * @return the decoder exception created
     */
    public DecoderException toDecoderException(
            ExceptionDescriptor id, String description, String message,
            AbstractData decData, TypeInfo ti, FieldInfo fi, int index,
            boolean addContext) {

        DecoderException decE;
        // Only the exception class is chosen here. The overload below adds the decoded data and
        // the context.
        if (getOption(cRICH_DECODER_EXCEPTIONS)) {
            decE = new RichDecoderException(id, description, message);
        } else {
            decE = new DecoderException(id, description, message);
        }

        return toDecoderException(decE, decData, ti, fi, index, addContext);
    }

    /**
     * Creates a RichDecoderException for the given e if this Coder instance
     * has option cRICH_DECODER_EXCEPTIONS set, otherwise e is simply wrapped.
     *
     * @param e the input exception
     * @param decData the current field in the decoding process
     * @return the wrapped decoder exception
     * @see #toDecoderException(Exception, AbstractData, TypeInfo, FieldInfo, int, boolean)
     */
    public DecoderException toDecoderException(Exception e,
            AbstractData decData) {

        DecoderException decE = null;

        if (getOption(cRICH_DECODER_EXCEPTIONS)) {
            decE = RichDecoderException.wrapDecoderException(e);
            // The decoded value is attached only when one is given.
            if (decData != null) {
                ((RichDecoderException) decE).setDecodedData(decData);
            }
        } else {
            decE = DecoderException.wrapException(e);
        }

        return decE;
    }

    /**
     * Creates a RichDecoderException for the given ex if this Coder instance
     * has option cRICH_DECODER_EXCEPTIONS set and pushes the decoded data,
     * the current field entity and the index (or field id) onto it.
     * Otherwise ex is simply wrapped.
     * <p>
     * A new entry is added to the context trace if flag addContext is true.
     *
     * @param ex the exception to be wrapped
     * @param decData the current field in the decoding process
     * @param ti the type information associated with the current field
     * @param fi the field information associated with the current field
     * @param index the index in a container or -1 if not used
     * @param addContext true if the context stack should be updated
     * @return the decoder exception created by wrapping ex
     */
    public DecoderException toDecoderException(Exception ex, AbstractData decData,
            TypeInfo ti, FieldInfo fi, int index, boolean addContext) {

        DecoderException decEx = null;
        if (getOption(cRICH_DECODER_EXCEPTIONS)) {
            RichDecoderException richEx = RichDecoderException.wrapDecoderException(ex);
            decEx = richEx;

            // No decoded data is pushed for a non-collection type while the
            // exception holds no decoded data
            if (richEx.getDecodedData() == null &&
                    ti != null &&
                    !(ti instanceof CollectionInfo) &&
                    !(ti instanceof ContainerInfo)) {
                decData = null;
            }

            // Determine the current entity and its index or field id
            int entity;
            int id;
            // Entity codes: 1 with neither field nor index, 2 with a field only (id is its field
            // id), 3 with an index only, 4 with both (id is the index). An index of -1 means no
            // index.
            if (fi == null && index == -1) {
                entity = 1;
                id = index;
            } else if (fi == null) {
                entity = 3;
                id = index;
            } else if (index == -1) {
                entity = 2;
                id = fi.getFieldId();
            } else {
                entity = 4;
                id = index;
            }

            richEx.pushData(decData, entity, id);
        } else {
            decEx = DecoderException.wrapException(ex);
        }

        // Context is appended to both rich and plain exceptions.
        if (addContext) {
            // Update context
            decEx.appendToContextTrace(
                    VisitorException.constructContext(ti, fi, index));
        }

        return decEx;

    }

    /**
     * Tests whether tracing should be performed, true if and only if cDEBUG is
     * enabled
     * 
     * @return true if cDEBUG option is set
     */
    public final boolean tracingEnabled() {
        return getOption(cDEBUG);
    }

    /**
     * Valid compatibility options for this Coder
     * 
     * @return integer value with all available compatibility options
     */
    public int validCompatibilityOptions() {
        // The base coder accepts no compatibility options.
        return 0;
    }

    /**
     * Number of valid options for this Coder
     * 
     * @return maximum integer value for available options
     */
    public int validOptions() {
        // Subclasses may narrow this set. setOption and setOptions mask against it, and the clear
        // methods use it only for their results.
        return getValidOptions();
    }

    /**
     * Tests whether the given selector is a valid variant for the given coder.
     * 
     * @param variant
     *            selector to be checked for validity
     * 
     * @return true if the given variant selector is a valid one, false
     *         otherwise.
     */
    public boolean validVariant(int variant) {
        // The base coder treats every variant as valid.
        return true;
    }
}
