/*
 * Tracks where a bit field lies in an encoding, as a start offset plus either one run or a list of
 * Segment runs. While the size is still open (mSize of -1), exclude and chopPadding cut ranges out
 * of the field, splitting it into segments whose last one stays open-ended. Once the size is set,
 * resolve rewrites positions that count from the start of another field's contents into that
 * field's real offsets. For an unfragmented field that is a plain shift; for a fragmented one it
 * walks the fragments and may split a segment into several.
 */
package com.obvivia.coders.per;

import com.obvivia.coders.BitField;

import java.util.Vector;

public class PerBitField extends BitField
{                      
    public PerBitField(int anOffset, boolean field)
    {
        super(anOffset);
        this.mIncludeLengthDeterminants = field;
    }

    /**
     * Removes the bit range from aByteOffset up to aBitResidual from the open field and reports
     * whether anything changed; an empty or reversed range changes nothing. With no segments, a
     * range starting at or before the field start only moves the start past it, so offset 10 and
     * range 8..14 give offset 14. A later range splits the field, so offset 10 and range 20..28
     * give segments (10, 10) and (28, open).
     */
    public boolean exclude(int aByteOffset, int aBitResidual)
    {
        // Cutting is allowed only while the size is still open; a field that already has a size
        // throws.
        if (mSize != -1) throw new IllegalStateException();
        if (aByteOffset >= aBitResidual) return false;
        int count;
        boolean result;
        if (mSegments == null)
        {
            if (aByteOffset <= mOffset)
            {
                if (aBitResidual <= mOffset) return false;
                mOffset = aBitResidual;
                return true;
            }
            mSegments = new Vector();
            mSegments.add(new Segment(mOffset, aByteOffset - mOffset));
            mSegments.add(new Segment(aBitResidual, -1));
            return true;
        }
        Segment segment = (Segment)mSegments.lastElement();
        // The range starts at or before the open last segment, so it may only trim that segment's
        // front, and it must not reach back into the segment before it.
        if (aByteOffset <= segment.getOffset())
        {
            if ((count = getNumberOfFragments()) > 1)
            {
                Segment previous = (Segment)mSegments.get(count - 2);
                if (previous.getOffset() + previous.getSize() > aByteOffset) throw new IllegalArgumentException("start");
            }
            if (aBitResidual <= segment.getOffset()) 
                result = false;
            else
            {          
                segment.ltrim(aBitResidual);
                result = true;                      
            }
        }
        else
        {
            // The range starts inside the open last segment: close that segment at the range start
            // and open a new one after the range.
            segment.rtrim(aByteOffset);
            mSegments.add(new Segment(aBitResidual, -1));
            result = true;
        }
        return result;
    }

    /**
     * Cuts only when the padding begins exactly at the start of an unsegmented field, which moves
     * the start to j; otherwise nothing changes and false is returned.
     */
    public boolean chopPadding(int i, int j)
    {
        if (i != mOffset || mSegments != null) return false;
        else return exclude(i, j);
    }

    /**
     * Returns null while the size is open. Otherwise it rewrites this field's positions, taken as
     * counting from the start of aBitField's contents, into aBitField's own offsets, and returns
     * this.
     */
    public PerBitField resolve(BitField aBitField)
    {
        if (mSize == -1) return null;
        // Walks aBitField's fragments in order, with fieldPosition holding the content position
        // where the current fragment starts, and places each segment by the fragments that hold
        // its first and last bit.
        if (aBitField.isFragmented())
        {
            boolean found = false;
            int count = getNumberOfFragments();
            int offset;
            int size;
            Segment segment = null;
            // A single run is handled through mOffset and mSize; segment stays null until the run
            // has to be split.
            if (count == 1)
            {
                offset = mOffset;
                size = mSize;
            }
            else
            {
                segment = (Segment)mSegments.firstElement();
                offset = segment.getOffset();
                size = segment.getSize();
            }
            int index = 0;
            int fieldPosition = 0;
            int firstFragment = -1;
            int firstShift = 0;
            int lastFragment = -1;
            int lastShift = 0;
            int fieldCount = aBitField.getNumberOfFragments();
            for (int fragment = 0; fragment < fieldCount; fragment++)
            {
                int fragmentSize = aBitField.getSize(fragment);
                // end of this fragment within the unfragmented field
                int fragmentEnd;
                // A negative fragment size marks an open last fragment that takes every remaining
                // position.
                if (fragmentSize < 0)
                    fragmentEnd = Integer.MAX_VALUE;
                else
                    fragmentEnd = fieldPosition + fragmentSize;
                // Each pass places the current segment, or breaks out to the next fragment when
                // the segment starts or ends beyond this one; firstFragment and firstShift carry
                // over between fragments.
                while (true)
                {
                    if (index >= count) break;

                    // the current segment starts within this fragment
                    boolean startFound = offset >= fieldPosition && fragmentEnd > offset;
                    // the current segment ends within this fragment
                    boolean endFound = startFound && size == 0;

                    if (startFound)
                    {
                        firstShift = offset - fieldPosition;
                        if (endFound)
                        {
                            lastFragment = fragment;
                            firstFragment = lastFragment;
                        } else
                        {
                            firstFragment = fragment;
                        }                    
                    } else 
                    if (offset >= fragmentEnd) 
                        break;


                    if (!endFound)
                    {
                        int end = offset + size;
                        if (end > fieldPosition && fragmentEnd >= end)
                        {
                            // lastShift is the index, within this fragment, of the segment's last
                            // bit.
                            lastShift = (end - fieldPosition) - 1;
                            lastFragment = fragment;
                            endFound = true;
                        } else
                        if (end - 1 >= fragmentEnd) 
                            break;
                    }
                    // the whole segment is located: map it onto the fragments of the field
                    if (endFound)
                    {
                        int newOffset = aBitField.getOffset(firstFragment) + firstShift;

                        // The segment fits inside one fragment, so only its start moves.
                        if (firstFragment == lastFragment)
                            if (segment == null)
                                mOffset = newOffset;
                            else
                                segment.move(newOffset);
                        else
                        {
                            // Example: fragments at 100 and 200 of 8 bits each and a run at 4 of 8
                            // bits give a first piece (104, 4), a last piece (200, 4), and mOffset
                            // 104.
                            int newSize = aBitField.getSize(firstFragment) - firstShift;
                            if (segment == null)
                            {
                                segment = new Segment(newOffset, newSize);
                                mSegments = new Vector();
                                mSegments.add(segment);
                            }
                            else
                                segment.move(newOffset, newSize);
                            // Fragments lying wholly inside the segment become full segments.
                            for (int j = firstFragment + 1; j < lastFragment; j++)
                            {
                                mSegments.add(++index, new Segment(aBitField.getOffset(j), aBitField.getSize(j)));
                            }


                            mSegments.add(++index, new Segment(aBitField.getOffset(lastFragment), lastShift + 1));
                            // count grows by the inserted pieces, and index already points at the
                            // last of them, so the next increment reaches the next original
                            // segment.
                            count += lastFragment - firstFragment;
                        }
                    }
                    if (++index < count)
                    {
                        segment = (Segment)mSegments.get(index);
                        offset = segment.getOffset();
                        size = segment.getSize();
                    }
                }
                if (index >= count)
                {
                    found = true;
                    break;
                }
                fieldPosition = fragmentEnd;
            }

            // The segments reach past the fragments that aBitField provides.
            if (!found)
            {
                throw new IllegalArgumentException();               
            }

            // mOffset follows the first segment so that it shows the new start.
            if (mSegments != null)
            {
                Segment first = (Segment)mSegments.firstElement();
                mOffset = first.getOffset();
            }
            return this;
        }
        // Unfragmented target: every position moves by the target's offset.
        if (mSegments == null)
        {
            mOffset += aBitField.getOffset();
            return this;
        }
        for (int j = 0; j < getNumberOfFragments(); j++)
        {
            Segment mSegment = (Segment)mSegments.get(j);
            mSegment.shift(aBitField.getOffset());
        }
        mOffset = ((Segment)mSegments.firstElement()).getOffset();

        return this;
    }

    /**
     * Stored as given by the constructor; nothing in this class reads it.
     */
    public boolean mIncludeLengthDeterminants;
}
