package com.obvivia.metadata;

import java.io.Serializable;

/**
 * Where a time type falls in the PER encoding tables of X.691: its row in the main table, in the
 * date table and in the time table.
 */
public class PERTime implements Serializable {

    private final int mMainRow;
    private final int mDateRow;
    private final int mTimeRow;

    public PERTime(int mainRow, int dateRow, int timeRow) {
        mMainRow = mainRow;
        mDateRow = dateRow;
        mTimeRow = timeRow;
    }

    public int getMainRow() {
        return mMainRow;
    }

    public int getDateRow() {
        return mDateRow;
    }

    public int getTimeRow() {
        return mTimeRow;
    }

    /**
     * The fraction digits the table rows fix; the rows carry none, so the type's settings decide.
     */
    public int getFractionalDigits() {
        return 0;
    }
}
