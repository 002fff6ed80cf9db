// Stand-in for the USIM SDK's certificate list (vendor library, not served).
package com.dalleria.service;

import java.util.ArrayList;

public class GetCertList {
    public ArrayList<GetCertList_Parcel> certlist = new ArrayList<GetCertList_Parcel>();
}
