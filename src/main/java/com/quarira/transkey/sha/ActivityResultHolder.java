/*
 * Keeps one process-wide result code and Intent that any code can set and read back. It starts as
 * RESULT_CANCELED with no data, and reset returns it to that state.
 */
package com.quarira.transkey.sha;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultHolder {

  /**
   * getInstance returns whatever this public, reassignable field holds at the time of the call.
   */
  public static ActivityResultHolder INSTANCE = new ActivityResultHolder();

  public int    resultCode = Activity.RESULT_CANCELED;
  public Intent data       = null;


  public static ActivityResultHolder getInstance() {
    return ActivityResultHolder.INSTANCE;
  }


  public int getResultCode() {
    return this.resultCode;
  }


  public Intent getData() {
    return this.data;
  }


  public void reset() {
    this.resultCode = Activity.RESULT_CANCELED;
    this.data = null;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  public void setData(Intent data) {
    this.data = data;
  }


}
