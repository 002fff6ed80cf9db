package com.obvivia.asn1;

/**
 * Abstract base class for very large unconstrained container types.
 *
 */
public abstract class HugeContainer extends AbstractData implements
  Sizeable
{
  public ObjectStorage mValue = null;
  
  public HugeContainer()
  {
  }
  
  public HugeContainer(
    final ObjectStorage value)
  {
    mValue = value;
  }
  
  //
  // Abstract method overrides.
  //
  
  public final boolean abstractEqualTo(
    final AbstractData anotherObj)
  {
    // Throws ClassCastException if anotherObj is not a HugeContainer.
    return doEqualTo((HugeContainer)anotherObj);
  }

  public Object clone()
  {
    // The storage reference from super.clone() is shared until it is replaced by the copy below; a
    // null value stays null.
    HugeContainer c = (HugeContainer)super.clone();
    
    // Deep copy elements.
    if (mValue != null)
      c.setValue((ObjectStorage)mValue.copy());
    
    return c;
  }
  
  public void delete ()
  {
    // Release the storage used by the container.
    if (mValue != null)
    {
      // Releases the storage, then drops the reference so getSize() returns 0 and a second
      // delete() does nothing.
      mValue.deallocate();
      mValue = null;
    }
  }
  
  //
  // Instance methods.
  //
  
  /**
   * Abstract method to create a new container instance.
   * 
   * @return a new container instance.
   */
  public abstract AbstractData createInstance();

  public boolean doEqualTo (final HugeContainer cn)
  {
    if (this == cn)
      return true;
    else if (cn == null)
      return false;
    
    final ObjectStorage v1 = objectStorageValue();
    final ObjectStorage v2 = cn.objectStorageValue();
    
    // The same storage instance, or both null, is equal without reading any elements.
    if (v1 == v2)
      return true;
    else if ((v1 == null) || (v2 == null))
      return false;
    
    // Compare the size of each container.  We iterate over the element of each in parallel so it is
    // much easier if both are of the same size.
    final int s1 = getSize();
    // Sizes must match so the loop can read exactly s1 elements from each reader.
    if (s1 != cn.getSize() )
      return false;
    
    // Check each entry, for equality.
    
    ObjectReader r1 = null;
    ObjectReader r2 = null;
    try
    {
      r1 = v1.getReader();
      r2 = v2.getReader();
      
      for (int i = 0; i < s1; i++)
      {
        // Get elements at the current index in each array.
        final Object e1 = r1.readObject();
        final Object e2 = r2.readObject();
        
        // Elements at this index are equal of they are references to the same object, or are not
        // null and are "equal to" one another.
        if ((e1 != e2) && ((e1 == null) || (e2 == null) || (!e1.equals(e2)) ))
          return false;
      }
    }
    catch (final StorageException e)
    {
      // A storage failure while reading counts as unequal rather than propagating.
      return false;
    }
    finally
    {
      // Close failures are ignored so they cannot override the comparison result.
      if (r1 != null)
      {
        try
        {
          r1.close();
        }
        catch (final StorageException ignore){}
      }
      
      if (r2 != null)
      {
        try
        {
          r2.close();
        }
        catch (final StorageException ignore){}
      }
    }
    
    return true;
  }
  
  //
  // PDUValue : Sizeable methods.
  //
  
  public int getSize()
  {
    return mValue == null ? 0 : (int)mValue.getSize();
  }
  
  //
  // Object methods.
  //
  
  /**
   * Gets the storage holding the container's elements.
   * 
   * @return the storage holding the container's elements.
   */
  public ObjectStorage objectStorageValue()
  {
    return mValue;
  }
  
  public void setValue(final ObjectStorage value)
  {
    mValue = value;
  } 
}
