package com.obvivia.metadata;

/**
 * The components of another type, named by the Java class that holds its metadata; looked up the
 * first time they are needed.
 */
public class FieldsRef extends Fields {

    private final QName mName;
    private Fields mFields;

    public FieldsRef(QName name) {
        super(null);
        mName = name;
    }

    private Fields resolve() throws MetadataException {
        if (mFields == null) {
            TypeInfo t = TypeInfo.lookup(mName);
            if (t instanceof CollectionInfo)
                mFields = ((CollectionInfo)t).getFields();
            else if (t instanceof ChoiceInfo)
                mFields = ((ChoiceInfo)t).getFields();
            if (mFields == null)
                throw new MetadataException("no fields in " + mName);
        }
        return mFields;
    }

    public int count() throws MetadataException {
        return resolve().count();
    }

    public FieldInfo getFieldInfo(int index) throws MetadataException {
        return resolve().getFieldInfo(index);
    }
}
