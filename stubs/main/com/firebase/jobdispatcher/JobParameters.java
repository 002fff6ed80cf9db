// Stand-in for firebase-jobdispatcher's JobParameters (not served): the tag of the job being run.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
